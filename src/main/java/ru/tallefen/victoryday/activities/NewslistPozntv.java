/*
 * Article list fed by PoznavatelnoeTVHtmlParser. It sets the parser, then the base onCreate
 * fetches page 0 and fills the list. Tapping a row opens ShowArticle for that article.
 */
package ru.tallefen.victoryday.activities;

import android.content.Intent;
import android.os.Bundle;

import ru.tallefen.victoryday.parsers.PoznavatelnoeTVHtmlParser;

public class NewslistPozntv extends AbstractNewslist {

	@Override
	public void onCreate(Bundle icicle) {
		// Must come before super.onCreate, because that call starts a fetch thread that reads
		// parser.
		parser = new PoznavatelnoeTVHtmlParser();
		super.onCreate(icicle);
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	/**
	 * Same extras as the base version plus a "parser" tag of "pozntv".
	 */
	@Override
	protected void goToArticleActivity(int position) {
		Intent itemintent = new Intent(NewslistPozntv.this, ShowArticle.class);
		Bundle b = new Bundle();
		b.putString("title", messages.get(position).name);
		b.putString("link", messages.get(position).link);
		b.putString("pubdate", messages.get(position).txtDate);
		b.putString("author", messages.get(position).author);
		b.putString("parser", "pozntv");
		itemintent.putExtra(Intent.EXTRA_INTENT, b);
		startActivity(itemintent);
	}
}
