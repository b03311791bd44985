/*
 * Reads the cheat file beside the ROM into a Cheats object whose entry list is also the list the
 * adapter shows, so changing that list and calling notifyDataSetChanged is all a refresh needs.
 * The static editingCheat tells the dialog which case it is in: null for a new cheat, an entry for
 * a rename.
 */
package com.calrarex.gba.view;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrarex.gba.CheatEntry;
import com.calrarex.gba.Cheats;
import com.calrarex.gba.aso.R;

/**
 * Lists the cheats of the ROM given as the intent's data (a file Uri). The menu adds a cheat; a
 * tap on one renames it. Both go through the new_cheat dialog and CheatDialogClickListener.
 */
public class CheatsActivity extends ListActivity {
	/**
	 * Null while adding, the tapped entry while renaming; being static, it is one value for every
	 * instance of this screen.
	 */
	static CheatEntry editingCheat;
	Cheats cheatManager;
	ArrayAdapter<CheatEntry> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri rom = getIntent().getData();
		// Without a ROM there is no cheat file to name, so the screen closes and cheatManager and
		// adapter stay null.
		if (rom == null) {
			finish();
			return;
		}
		cheatManager = new Cheats(Cheats.fileFor(rom.getPath()));
		// The adapter wraps cheatManager.entries itself, so a row's position is that entry's
		// index; rows show each entry's toString text.
		adapter = new ArrayAdapter<CheatEntry>(this, android.R.layout.simple_list_item_1, cheatManager.entries);
		setListAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.cheats, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_add_cheat) {
			// Cleared so the dialog keeps the code field shown and a confirm adds rather than
			// renames.
			editingCheat = null;
			showCheatDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		editingCheat = cheatManager.entries.get(position);
		showCheatDialog();
	}

	/**
	 * A rename shows only the name field.
	 */
	private void showCheatDialog() {
		View view = getLayoutInflater().inflate(R.layout.new_cheat, null);
		if (editingCheat != null) {
			((TextView) view.findViewById(R.id.cheat_name)).setText(editingCheat.name);
			view.findViewById(R.id.cheat_code).setVisibility(View.GONE);
		}
		new AlertDialog.Builder(this).setTitle(R.string.new_cheat).setView(view)
				.setPositiveButton(android.R.string.ok, new CheatDialogClickListener(this))
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * Appends the cheat, rewrites the whole cheat file through save, then refreshes the list; the
	 * entry stays listed even when save prints an IOException.
	 */
	void addCheat(String code, String name) {
		CheatEntry cheat = new CheatEntry(cheatManager);
		cheat.name = name;
		cheat.code = code;
		cheatManager.entries.add(cheat);
		cheatManager.save();
		adapter.notifyDataSetChanged();
	}
}
