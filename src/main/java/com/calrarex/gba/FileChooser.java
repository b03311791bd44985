package com.calrarex.gba;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks a file. It lists the folder of the intent's data (a file Uri, or the folder of that file;
 * external storage without one): ".." for the parent, the folders, then the files whose names end
 * in one of the "filters" extra (all files without it). A folder opens; a file is returned as the
 * result's data. The "title" extra is the screen's title.
 */
public class FileChooser extends ListActivity {
	private final List<File> files = new ArrayList<File>();
	private String[] filters;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			setTitle(title);
		}
		filters = getIntent().getStringArrayExtra("filters");
		Uri data = getIntent().getData();
		File folder = data == null ? null : new File(data.getPath());
		while (folder != null && !folder.isDirectory()) {
			folder = folder.getParentFile();
		}
		show(folder == null ? Environment.getExternalStorageDirectory() : folder);
	}

	private void show(File folder) {
		files.clear();
		List<String> names = new ArrayList<String>();
		if (folder.getParentFile() != null) {
			files.add(folder.getParentFile());
			names.add("..");
		}
		File[] list = folder.listFiles();
		if (list == null) {
			list = new File[0];
		}
		Arrays.sort(list);
		for (int pass = 0; pass < 2; pass++) {
			for (File file : list) {
				if (pass == 0 ? file.isDirectory() : file.isFile() && accepts(file.getName())) {
					files.add(file);
					names.add(file.getName());
				}
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	private boolean accepts(String name) {
		if (filters == null) {
			return true;
		}
		for (String filter : filters) {
			if (name.toLowerCase().endsWith(filter)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File file = files.get(position);
		if (file.isDirectory()) {
			show(file);
		} else {
			setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			finish();
		}
	}
}
