/*
 * Article list fed by MayVideoHtmlParser. It sets the parser before handing off to the base
 * onCreate, which starts the first fetch. Rows open ShowArticle with the base extras plus a
 * "parser" tag of "victoryday".
 */
package ru.tallefen.victoryday.activities;

import android.content.Intent;
import android.os.Bundle;

import ru.tallefen.victoryday.parsers.MayVideoHtmlParser;

public class MayVideoList extends AbstractNewslist{

    @Override
    public void onCreate(Bundle icicle) {
        // Must come before super.onCreate, because that call starts a fetch thread that reads
        // parser.
        parser = new MayVideoHtmlParser();
        super.onCreate(icicle);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    protected void goToArticleActivity(int position) {
        Intent itemintent = new Intent(MayVideoList.this, ShowArticle.class);
        Bundle b = new Bundle();
        b.putString("title", messages.get(position).name);
        b.putString("link", messages.get(position).link);
        b.putString("pubdate", messages.get(position).txtDate);
        b.putString("author", messages.get(position).author);
        b.putString("parser", "victoryday");
        itemintent.putExtra(Intent.EXTRA_INTENT, b);
        startActivity(itemintent);
    }
}
