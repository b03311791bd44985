/*
 * List adapter for the emulator's save-state slots. It fetches SaveState records from the emulator
 * and binds each row's cover, date, title and owner, showing the list in reverse order. One shared
 * StateButtonClickListener per row handles both buttons: it either overwrites the slot or loads
 * it, and loading while the current game is unsaved goes through a confirmation dialog. Every
 * notifyDataSetChanged first reloads the records from the emulator, so saving and deleting refresh
 * the list.
 */
package com.calrarex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrarex.gba.Emulator;
import com.calrarex.gba.SaveState;
import com.calrarex.gba.Account;
import com.calrarex.gba.aso.R;

import java.io.File;
import java.util.ArrayList;

public class SaveStateAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Raw list of SaveState records, replaced on every notifyDataSetChanged. Indices into it are
	 * the reversed positions computed in getView.
	 */
	ArrayList states;
	Emulator emulator;
	private OnStateLoadedListener listener = null;

	public SaveStateAdapter(Activity activity, Emulator emulator) {
		this.activity=activity;
		this.emulator = emulator;
		states = emulator.getStates().loadStates();
	}

	/**
	 * Writes the current game to the path of the record at this list index (not a reversed row
	 * position), then reloads the list.
	 */
	public void saveStateAt(int position) {
		emulator.saveGameState(((SaveState)states.get(position)).path, 0);
		notifyDataSetChanged();
	}

	public void setStateLoadedListener(OnStateLoadedListener listener) {
		this.listener = listener;
	}

	public void loadState(String path) {
		File file = new File(path);
		emulator.loadGameState(file,true);

		// The listener, if one is set, is called once loadGameState has returned.
		if (listener != null) {
			listener.onStateLoaded();
		}

	}

	public void deleteState(int position) {
		File file = new File(((SaveState)states.get(position)).path);
		// Only an existing file is deleted and its record removed. The notifyDataSetChanged that
		// follows reloads states from the emulator, so the shown list matches what loadStates now
		// returns.
		if (file.exists()) {
			file.delete();
			states.remove(position);
		}
		notifyDataSetChanged();
	}

	public void showOverwriteDialog(final String path) {

		// Builds a fresh dialog on each call from the dlg_requset_save_state layout. Its two
		// buttons get a DismissClickListener and a LoadStateClickListener for path.
		final Dialog dialog = new Dialog(activity, R.style.dialog_error);

		// 设置布局见面
		dialog.setContentView(R.layout.dlg_requset_save_state);
		Button okButton = (Button) dialog
				.findViewById(R.id.bt_request_save_state_ok);
		Button cancelButton = (Button) dialog
				.findViewById(R.id.bt_request_save_state_cancel);
		okButton.setOnClickListener(new DismissClickListener(this, dialog));
		cancelButton.setOnClickListener(new LoadStateClickListener(this, path, dialog));

		dialog.show();

	}

	public int getCount() {
		return states.size();
	}

	public Object getItem(int position) {
		return states.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		SaveStateHolder holder = null;
		if (convertView != null) {
			holder = (SaveStateHolder) convertView.getTag();
		} else {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.item_state, null);
			holder = new SaveStateHolder(this);
			holder.cover = (ImageView) convertView.findViewById(R.id.StateImage);
			holder.name = (TextView) convertView.findViewById(R.id.StateName);
			holder.info = (TextView) convertView.findViewById(R.id.StateInfo);
			holder.owner = (TextView) convertView.findViewById(R.id.StateOwner);
			holder.score = (TextView) convertView.findViewById(R.id.StateScore);
			holder.coverButton = (Button) convertView.findViewById(R.id.settings_state_cover_state);
			holder.loadButton = (Button) convertView.findViewById(R.id.settings_state_load_state);
			convertView.setTag(holder);

		}

		// Rows are shown in reverse order. With 3 states, row 0 binds states[2] and row 2 binds
		// states[0]. The listener gets this reversed index, so its clicks act on the record the
		// row displays.
		int realPos = (getCount() - (position + 1));
	
		Emulator emulator = SaveStateAdapter.this.emulator;
		// One listener serves both buttons and tells them apart by view id.
		StateButtonClickListener buttonListener = new StateButtonClickListener(this, emulator , realPos);

		holder.coverButton
				.setOnClickListener(buttonListener);
		holder.loadButton.setOnClickListener(buttonListener);

		holder.setCover(((SaveState)states.get(realPos)).imagePath);
		holder.info.setText(((SaveState)states.get(realPos)).date);
		holder.name.setText(((SaveState)states.get(realPos)).title);
		// get owner
		Account account = Account.getInstance().loadAccount(
				new File(((SaveState)states.get(realPos)).path));

		if (account != null)
			holder.owner.setText(account.nickName);
		else
			holder.owner.setText("");

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Reloading before super means every refresh, including those from saveStateAt,
		// deleteState and StateButtonClickListener, shows the emulator's current records.
		states = emulator.getStates().loadStates();
		super.notifyDataSetChanged();
	}

}
