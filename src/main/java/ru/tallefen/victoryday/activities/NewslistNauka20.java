/*
 * Article list fed by VestiNaukaHtmlParser. It follows the same pattern as the other lists: set
 * the parser, then let the base onCreate fetch page 0. Rows open ShowArticleVestiNauka rather than
 * ShowArticle, with a "parser" tag of "nauka2".
 */
package ru.tallefen.victoryday.activities;

import android.content.Intent;
import android.os.Bundle;

import ru.tallefen.victoryday.parsers.VestiNaukaHtmlParser;

public class NewslistNauka20 extends AbstractNewslist{

    @Override
    public void onCreate(Bundle icicle) {
        // Must come before super.onCreate, because that call starts a fetch thread that reads
        // parser.
        parser = new VestiNaukaHtmlParser();
        super.onCreate(icicle);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    protected void goToArticleActivity(int position) {
        Intent itemintent = new Intent(NewslistNauka20.this, ShowArticleVestiNauka.class);
        Bundle b = new Bundle();
        b.putString("title", messages.get(position).name);
        b.putString("link", messages.get(position).link);
        b.putString("pubdate", messages.get(position).txtDate);
        b.putString("author", messages.get(position).author);
        b.putString("parser", "nauka2");
        itemintent.putExtra(Intent.EXTRA_INTENT, b);
        startActivity(itemintent);
    }
}
