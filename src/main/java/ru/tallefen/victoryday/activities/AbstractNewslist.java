/*
 * Shows a list of articles fetched by an InformationParser, which each subclass assigns before
 * calling onCreate. onCreate inflates the layout, registers the row click listener, then calls
 * fetchData("0"). That shows a progress dialog and starts a worker thread, which asks the parser
 * for the page, turns the articles into title/date/author rows and posts a LazyAdapter to the list
 * on the UI thread. An IOException instead posts the connection-refused dialog, whose button
 * finishes the activity. Tapping a row packs that article into a Bundle and opens an article
 * screen.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.tallefen.victoryday.R;
import ru.tallefen.victoryday.model.Article;
import ru.tallefen.victoryday.parsers.InformationParser;
import ru.tallefen.victoryday.utils.LazyAdapter;

public class AbstractNewslist extends Activity implements AdapterView.OnItemClickListener{

	private static final int DIALOG_CONNECTION_REFUSED = 0;
	private ListView articleList;
	protected List<Article> messages;
	protected InformationParser parser = null;
	/**
	 * Static, so one value is shared by this class and every subclass; each finished fetch sets it
	 * false, and initPage refetches page 0 on restart only while it is true.
	 */
	public static Boolean preferencesOnChanged = true;
	private ProgressDialog dialog;
	/**
	 * Created during field initialisation on the UI thread, so runnables posted to it run there;
	 * the worker thread uses it to show the error dialog.
	 */
	private Handler hHandler = new Handler();

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.main);

		articleList = (ListView) findViewById(R.id.itemlistmain);
		this.initListners();

		// The parser field must already be set here, because the worker thread started by
		// fetchData calls parser.getNewsByPage straight away.
		this.fetchData("0");
	}

	private void createPaging() {

		SeekBar sb = (SeekBar) findViewById(R.id.arrow);
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				// The seek bar position becomes the page string, e.g. progress 3 requests page
				// "3".
				int progress = seekBar.getProgress();
				fetchData(""+progress);
			}
		});
	}

	/**
	 * The dialog is shown on the calling thread and cancelled from the worker once the rows are
	 * handed off; the steps run in order, so updateTitles sees the list that
	 * fetchNewsFromSelectedBlogs just built.
	 */
	protected void fetchData(final String page) {
		dialog = ProgressDialog.show(this, "", getString(R.string.loadingText),
				true);
		new Thread(new Runnable() {
			public void run() {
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
			return new AlertDialog.Builder(this).setTitle(
					getString(R.string.noConnection)).setPositiveButton(
					getString(R.string.alertDialogClose),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							AbstractNewslist.this.finish();
						}
					}).create();
		}
		default:
			throw new RuntimeException();
		}
	}

	private void fetchNewsFromSelectedBlogs(String page) {
		// A fresh list replaces the old one on every fetch, so after an IOException messages is
		// empty rather than null and updateTitles installs an empty adapter.
		messages = new ArrayList<Article>();
		try {
			messages.addAll(parser.getNewsByPage(page));
		} catch (IOException e) {
			// Dialogs must be shown from the UI thread, hence the post through hHandler instead of
			// a direct call from the worker.
			hHandler.post(new Runnable() {
				public void run() {
					AbstractNewslist.this.showDialog(DIALOG_CONNECTION_REFUSED);
				}
			});
		}
	}

	private void updateTitles() {
		if (messages != null) {
			// Each article becomes a map keyed "title", "duration" (the date text) and "author",
			// in the same order as messages; the list is final so the posted runnable can capture
			// it.
			final ArrayList<HashMap<String, String>> row_records = new ArrayList<HashMap<String, String>>();
			for (Article msg : messages) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("title", msg.name);
				map.put("duration", msg.txtDate);
				map.put("author", msg.author);
				row_records.add(map);
			}

			// The adapter swap is posted to the list view so it runs on the UI thread, not on the
			// fetch thread.
			articleList.post(new Runnable() {
				public void run() {
					articleList.setAdapter(new LazyAdapter(
							AbstractNewslist.this, row_records));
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
			this.fetchData("0");
		}
	}

	protected void initListners() {
		articleList.setOnItemClickListener(this);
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

		case R.id.exit:
			this.finish();
			return true;

		default:
			// Any item other than exit falls through to the default options handling.
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * position indexes messages directly, which holds because updateTitles builds one row per
	 * article in list order.
	 */
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		goToArticleActivity(position);

	}

	/**
	 * Article fields travel as one Bundle under the Intent.EXTRA_INTENT extra.
	 */
	protected void goToArticleActivity(int position) {
		Intent itemintent = new Intent(AbstractNewslist.this, ShowArticle.class);
		Bundle b = new Bundle();
		b.putString("title", messages.get(position).name);
		b.putString("link", messages.get(position).link);
		b.putString("pubdate", messages.get(position).txtDate);
		b.putString("author", messages.get(position).author);
		itemintent.putExtra(Intent.EXTRA_INTENT, b);
		startActivity(itemintent);
	}

}
