/*
 * Lists articles read from a serialized list in a raw resource and opens the tapped one in
 * ShowArticleSovBuroNews. Loading runs on a background thread behind a progress dialog. It
 * rebuilds messages, turns each article into a row map for LazyAdapter, and sets the adapter
 * through a post to the list view so the UI changes on the main thread. Row positions equal
 * indexes in messages, which is how a click finds its article, and a static flag decides whether
 * returning to the activity reloads the list.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.tallefen.victoryday.R;
import ru.tallefen.victoryday.model.Article;
import ru.tallefen.victoryday.utils.LazyAdapter;

public class SovBuroNewsList extends Activity implements OnItemClickListener {

	private final static int DIALOG_CONNECTION_REFUSED = 0;

	/**
	 * Static, so every instance shares it; it starts true, is cleared after each load, and
	 * onRestart reloads only while it is true.
	 */
	public static Boolean preferencesOnChanged = true;

	private ListView articleListUI;

	private ProgressDialog dialog;

	protected List<Article> messages;
	TextView textura;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.main);

		articleListUI = (ListView) findViewById(R.id.itemlistmain);

		initListners();
		fetchData("");
	}

	protected void fetchData(final String page) {

		dialog = ProgressDialog.show(this, "", getString(R.string.loadingText),
				true);

		new Thread(new Runnable() {

			@Override
			public void run() {

				// Order matters here, because messages must be rebuilt before updateTitles reads
				// it.
				fetchNewsFromSelectedBlogs(page);
				updateTitles();
				dialog.cancel();
				preferencesOnChanged = false;

			}

		}).start();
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

	private void fetchNewsFromSelectedBlogs(String page) {
		// A fresh list each time, so articles from an earlier load never stay alongside new ones.
		messages = new ArrayList<Article>();
		List<Article> ars = loadArticles();
		messages.addAll(ars);
	}

	private void updateTitles() {

		if (messages != null) {
			final ArrayList<HashMap<String, String>> row_records = new ArrayList<HashMap<String, String>>();

			for (Article msg : messages) {
				HashMap<String, String> map = new HashMap<String, String>();

				// The keys title, duration and author are the row fields handed to LazyAdapter;
				// the article's description fills "title" and its txtDate fills "duration".
				map.put("title", msg.description);
				map.put("duration", msg.txtDate);
				map.put("author", msg.author);
				row_records.add(map);
			}

			// This runs on the loader thread, so the adapter is set through post on the view's UI
			// thread.
			articleListUI.post(new Runnable() {

				@Override
				public void run() {
					articleListUI.setAdapter(new LazyAdapter(
							SovBuroNewsList.this, row_records));

				}
			});
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		initPage();
	}

	protected void initPage() {
		if (preferencesOnChanged) {
			fetchData("0");
		}
	}

	protected void initListners() {
		articleListUI.setOnItemClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
		}

	@Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Handle item selection
    	boolean ret;

        switch (item.getItemId()) {
        // Both handled items return true to consume the selection, and anything else goes to the
        // default handling.
        case R.id.exit:
        	finish();
            ret = true;
            break;
        case R.id.develop:
            ret = true;
        	goToDevelopActivity();
        	break;
        default:
        	ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		goToArticleActivity(position);
	}

	private void goToDevelopActivity() {
		Intent itemintent = new Intent(this,
				DesignPage.class);

		startActivity(itemintent);
	}

	protected void goToArticleActivity(int position) {

		Intent itemintent = new Intent(this,
				ShowArticleSovBuroNews.class);

		// Packs the article into a bundle under Intent.EXTRA_INTENT, the key
		// ShowArticleSovBuroNews reads. The article's full HTML travels as "content", so the next
		// screen needs no network.
		Bundle b = new Bundle();
		b.putString("title", messages.get(position).name);
		b.putString("link", messages.get(position).link);
		b.putString("pubdate", messages.get(position).txtDate);
		b.putString("author", messages.get(position).author);
		b.putString("content", messages.get(position).content);

		itemintent.putExtra(Intent.EXTRA_INTENT, b);

		startActivity(itemintent);

	}

	// Load the serialized article list from the raw resources
	public List<Article> loadArticles() {
		List<Article> list = null;
		try {
			// On any exception while opening, reading or closing, the error is logged and null is
			// returned.
			InputStream inputStream = getResources().openRawResource(R.raw.save_object);
			ObjectInputStream ois = new ObjectInputStream(inputStream);
			list = (List<Article>) ois.readObject();
			ois.close();
		} catch (Exception ex) {
			Log.v("Serialization Read Error : ", String.valueOf(ex.getMessage()));
			ex.printStackTrace();
		}
		return list;
	}
}
