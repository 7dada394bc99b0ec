/*
 * Opens a fixed YouTube search-results page in the HTML5 web view instead of parsing an article,
 * so it takes nothing from the launching intent. A recreated activity restores the view's saved
 * state rather than reloading. The view's state is saved with the activity, loading stops in
 * onStop, and Back first hides a custom view such as full-screen video.
 */
package ru.tallefen.victoryday.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;

import ru.tallefen.victoryday.R;
import ru.tallefen.victoryday.parsers.InformationParser;
import ru.tallefen.victoryday.video.HTML5WebView;

public class ShowMayVideoYoutubeArticle extends Activity {

	private String theStory;

	private String moreInfo = null;
	private String webContent = null;
	private final static int DIALOG_CONNECTION_REFUSED  = 0;

	HTML5WebView content;

	private Handler hHandler;

	private InformationParser parser;

	private String link = null;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		content = new HTML5WebView(this);

		// Restoring the saved history keeps the user on the page they had reached instead of
		// returning to the search.
		if (icicle != null) {
			content.restoreState(icicle);
		}else{

		hHandler = new Handler();

		downloadContent(content);
		}
		setContentView(content.getLayout());
	}



	private void downloadContent(final WebView content){
		// The query is already percent-encoded, as loadUrl expects, so the URL is passed as is.
		content.loadUrl("http://www.youtube.com/results?search_query=%D0%94%D0%B5%D0%BD%D1%8C+%D0%BF%D0%BE%D0%B1%D0%B5%D0%B4%D1%8B+9+%D0%BC%D0%B0%D1%8F");
	}


	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {

			// Builds a connection-error dialog with one button that finishes the activity.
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
		if (keyCode == KeyEvent.KEYCODE_BACK && content.inCustomView()) {
			content.hideCustomView();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
