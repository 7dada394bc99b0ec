/*
 * Shows one article using the parser chosen by the bundle's "parser" key, and only "nauka2" is
 * recognised here. onCreate configures the web view with JavaScript, plugins and a default text
 * encoding, then starts a fresh download each time, with no saved-state restore. A background
 * thread calls the parser for the link and posts the HTML to the view. An I/O failure posts the
 * connection dialog, whose button finishes the activity.
 */
package ru.tallefen.victoryday.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ru.tallefen.victoryday.R;
import ru.tallefen.victoryday.parsers.InformationParser;
import ru.tallefen.victoryday.parsers.VestiNaukaHtmlParser;
import ru.tallefen.victoryday.video.HTML5WebView;

public class ShowArticleVestiNauka extends Activity {

	private String theStory;

	private String moreInfo = null;
	private String webContent = null;
	private final static int DIALOG_CONNECTION_REFUSED  = 0;

	HTML5WebView content;

	private Handler mHandler;

	private InformationParser parser;

	private String link = null;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Sets parser and link before downloadContent reads them on its thread.
		fillPageParams();
		content = new HTML5WebView(this);

		WebSettings webSettings = content.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		// This is only a default; loadData below names UTF-8 in the MIME type of the data it
		// passes.
		webSettings.setDefaultTextEncodingName("windows-1251");

		mHandler = new Handler();

		downloadContent(content);
		setContentView(content.getLayout());
	}



	private void downloadContent(final WebView content){
		final ProgressDialog dialog = ProgressDialog.show(this, "",
				getString(R.string.loadingText), true);

		new Thread(new Runnable() {

			@Override
			public void run() {

				try {

					// A blocking network call, hence the separate thread; the view is touched only
					// inside content.post.
					webContent = parser.getArticleContent(link);
					content.post(new Runnable() {

						@Override
						public void run() {
							try {
								// URLEncoder turns spaces into '+' and real '+' into %2B, so
								// replacing '+' restores spaces only; for example, "x y" becomes
								// "x+y" and then "x y".
								content.loadData(URLEncoder.encode(webContent, "utf-8").replaceAll("\\+", " "), "text/html; charset=utf-8", "UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
					});
					dialog.cancel();
				} catch (IOException e) {

					// mHandler belongs to the UI thread, where showDialog must run.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							showDialog(DIALOG_CONNECTION_REFUSED);
						}
					});
				}
			}
		}).start();

	}

	private void fillPageParams(){
		Intent startingIntent = getIntent();

		if(startingIntent != null) {
			Bundle b = startingIntent.getBundleExtra(Intent.EXTRA_INTENT);
			if (b == null) {
				theStory = "bad bundle?";
			}
			else {
				// Any other value leaves parser unassigned.
				if(b.getString("parser").equals("nauka2")){
					parser = new VestiNaukaHtmlParser();
				}

				link = b.getString("link");
				theStory = b.getString("author") + " / "
						+ b.getString("pubdate");
				moreInfo = ">> " + link;
			}
		} else {
			theStory = "Information Not Found.";
		}
	}


	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DIALOG_CONNECTION_REFUSED: {
				return new AlertDialog.Builder(this)
						.setTitle(getString(R.string.noConnection))
						.setPositiveButton(getString(R.string.alertDialogClose),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {

										finish();

									}
								}).create();
			}
		}
		throw new RuntimeException();
	}
}
