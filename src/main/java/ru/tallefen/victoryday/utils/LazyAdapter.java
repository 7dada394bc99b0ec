/*
 * Backs a ListView with a list of string maps: each map becomes one list_row whose title, duration
 * and author text views show that map's values under those keys. The list is held by reference, so
 * the row count is its size at each call.
 */
package ru.tallefen.victoryday.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import ru.tallefen.victoryday.R;

/**
 * Rows of the list screens: one list_row per record, showing its "title", "duration" and
 * "author" values.
 */
public class LazyAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;

	public LazyAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		this.activity = activity;
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A row the ListView offers for reuse is kept; list_row is inflated only when none is
		// offered.
		View row = convertView;
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.list_row, parent, false);
		}
		// All three fields are set on every call, so a reused row keeps none of its earlier
		// record's text.
		HashMap<String, String> record = data.get(position);
		((TextView) row.findViewById(R.id.title)).setText(record.get("title"));
		((TextView) row.findViewById(R.id.duration)).setText(record.get("duration"));
		((TextView) row.findViewById(R.id.author)).setText(record.get("author"));
		return row;
	}
}
