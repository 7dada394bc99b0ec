/*
 * Start screen that routes to other screens. Its two buttons open SovBuroNewsList and
 * ShowMayVideoYoutubeArticle, and the options menu either finishes the activity or opens
 * DesignPage. goToArticleActivity packs one article from messages, including its content field,
 * into a Bundle under Intent.EXTRA_INTENT and starts ShowArticleSovBuroNews; onItemClick forwards
 * to it. loadArticles reads a serialized article list from the raw save_object resource.
 */
package ru.tallefen.victoryday.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.List;

import ru.tallefen.victoryday.R;
import ru.tallefen.victoryday.model.Article;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	private static final int DIALOG_CONNECTION_REFUSED = 0;
	protected List<Article> messages;
	public static Boolean preferencesOnChanged = true;
    private ProgressDialog dialog;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.splash);

		Button howItWasButton = (Button) findViewById(R.id.howItWasButton);
        Button videoButton = (Button) findViewById(R.id.videoButton);
		howItWasButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				goToSovInformActivity();
			}
		});
        videoButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                goToVideoItemsActivity();
            }
        });
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			// The close button finishes the activity; any id other than DIALOG_CONNECTION_REFUSED
			// throws a RuntimeException.
			case DIALOG_CONNECTION_REFUSED: {
				return new AlertDialog.Builder(this).setTitle(
						getString(R.string.noConnection)).setPositiveButton(
						getString(R.string.alertDialogClose),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								MainActivity.this.finish();
							}
						}).create();
			}
			default:
				throw new RuntimeException();
		}
	}

	protected void initListners() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {

			// exit finishes this screen, develop opens the donation page, and every other item
			// goes to the default options handling.
			case R.id.exit:
				this.finish();
				return true;

			case R.id.develop:
				goToDevelopActivity();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void goToDevelopActivity() {
		Intent itemintent = new Intent(MainActivity.this, DesignPage.class);
		startActivity(itemintent);
	}

    private void goToSovInformActivity() {
        Intent itemintent = new Intent(MainActivity.this, SovBuroNewsList.class);
        startActivity(itemintent);
    }

    private void goToVideoItemsActivity() {
        Intent itemintent = new Intent(MainActivity.this, ShowMayVideoYoutubeArticle.class);
        startActivity(itemintent);
    }

	public void onItemClick(AdapterView parent, View v, int position, long id) {
		goToArticleActivity(position);

	}

	protected void goToArticleActivity(int position) {
		// Uses the same keys as AbstractNewslist.goToArticleActivity, plus "content" from the
		// article, and targets ShowArticleSovBuroNews.
		Intent itemintent = new Intent(MainActivity.this, ShowArticleSovBuroNews.class);
		Bundle b = new Bundle();
		b.putString("title", messages.get(position).name);
		b.putString("link", messages.get(position).link);
		b.putString("pubdate", messages.get(position).txtDate);
		b.putString("author", messages.get(position).author);
		b.putString("content", messages.get(position).content);
		itemintent.putExtra(Intent.EXTRA_INTENT, b);
		startActivity(itemintent);
	}

	/**
	 * The resource must hold a serialized List of Article objects; the cast is unchecked, and any
	 * exception (missing resource, wrong class, corrupt stream) is logged and the method returns
	 * null.
	 */
	public List<Article> loadArticles() {
		List<Article> articleList=null;

		try {
			InputStream inputStream = getResources().openRawResource(R.raw.save_object);
			ObjectInputStream ois = new ObjectInputStream(inputStream);

			articleList = (List<Article>) ois.readObject();
			ois.close();
		} catch (Exception ex) {
			// String.valueOf turns a null exception message into "null", since Log rejects a null
			// message.
			Log.v("Serialization Read Error : ", String.valueOf(ex.getMessage()));
			ex.printStackTrace();
		}

		return articleList;
	}

}
