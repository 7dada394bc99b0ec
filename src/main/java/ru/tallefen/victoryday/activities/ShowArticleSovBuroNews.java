/*
 * Displays an article whose HTML arrives ready-made in the launching intent's bundle under
 * "content", so nothing is fetched. onCreate loads that string straight into the HTML5 web view,
 * or restores the view's saved state when the activity is recreated. The view's state is saved
 * with the activity, loading stops in onStop, and Back first hides a custom view.
 */
package ru.tallefen.victoryday.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ru.tallefen.victoryday.R;
import ru.tallefen.victoryday.parsers.InformationParser;
import ru.tallefen.victoryday.video.HTML5WebView;

public class ShowArticleSovBuroNews extends Activity {

	private String theStory;

	private String moreInfo = null;
	private String articleContent = null;
	private final static int DIALOG_CONNECTION_REFUSED  = 0;

	HTML5WebView content;

	private Handler hHandler;

	private InformationParser parser;

	private String link = null;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Fills articleContent, which the load below needs, so it must come first.
		fillPageParams();
		content = new HTML5WebView(this);

		if (icicle != null) {
			content.restoreState(icicle);
		}else{

		hHandler = new Handler();

			try {
				// Percent-encodes the HTML for loadData, then turns URLEncoder's '+' for spaces
				// back into spaces; real '+' signs stay as %2B, so "x y+z" ends as "x y%2Bz".
				content.loadData(URLEncoder.encode(articleContent, "utf-8").replaceAll("\\+", " "), "text/html; charset=utf-8", "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		setContentView(content.getLayout());
	}


	private void fillPageParams(){
		Intent startingIntent = getIntent();

		if(startingIntent != null) {
			Bundle b = startingIntent.getBundleExtra(Intent.EXTRA_INTENT);
			if (b == null) {
				theStory = "bad bundle?";
			}
			else {
				link = b.getString("link");
				theStory = b.getString("author") + " / "
						+ b.getString("pubdate");
				// The HTML is kept as given, while other bundle keys such as "title" are not read
				// here.
				articleContent = b.getString("content");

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

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		content.saveState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		content.stopLoading();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = false;
		// Back hides a shown custom view and consumes the key; other keys go to the default
		// handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && content.inCustomView()) {
			content.hideCustomView();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
