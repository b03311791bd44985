/*
 * Builds the save-slot dialogs. An options dialog for a list row offers overwrite or delete, each
 * opening a yes/no confirmation; a yes saves or deletes through the adapter, refreshes the slot
 * panel and shows a toast. All three dialogs reuse the dlg_exit layout, and each wires its two
 * buttons to one listener that tells them apart by view id. The panel must be set with setView;
 * until then updateStateView does nothing.
 */
package com.calrarex.gba;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrarex.gba.aso.R;
import com.calrarex.ui.SaveStateAdapter;

public class StateDialogs {
    /**
     * Locks the activity to landscape on any broadcast; its cast needs context to be an
     * EmuActivity.
     */
    private final BroadcastReceiver receiver = new OrientationReceiver(this);
    /**
     * Package-visible so OrientationReceiver can reach it.
     */
    Context context;

	private View view;
	
	public StateDialogs(Context c){
		this.context = c;
	}
	
    /**
     * With no states the add button shows and the warning footer hides. A full or negative count
     * hides add and shows the warning, and any count in between shows add and hides the warning.
     * Example with a limit of 10: 0 takes the first branch, 4 the third, 10 the second. Only the
     * last two branches show the list and stretch it to fill its parent.
     */
    private void updateStateView(int saveStateCount, int saveStateLimit) { 
        if (view != null) {
            View addButton = view.findViewById(R.id.settings_state_add_state);
            View footer = view.findViewById(R.id.settings_state_warning);
            ListView gridview = (ListView)view.findViewById(R.id.settings_state_list);
           
            if (saveStateCount == 0) {
                addButton.setVisibility(View.VISIBLE);
                footer.setVisibility(View.GONE);

            } else if (saveStateCount <= 0 || saveStateCount >= saveStateLimit) {
                addButton.setVisibility(View.GONE);
                footer.setVisibility(View.VISIBLE);
                
                gridview.setVisibility(View.VISIBLE);
                gridview.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
           
            } else {
            	addButton.setVisibility(View.VISIBLE);
                footer.setVisibility(View.GONE);

                gridview.setVisibility(View.VISIBLE);
                gridview.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            }
        }
    }
	
	/**
	 * Returns the dialog unshown; StateOptionClickListener shows it.
	 */
	final Dialog createCoverDialog(SaveStateAdapter adapter, int position) {
        
		LayoutInflater inflater = LayoutInflater.from(context);
    	// Inflated with no parent because StateDialog installs it as its content in onCreate.
    	View contentView = inflater.inflate(R.layout.dlg_exit, null);
    	Dialog dialog = new StateDialog(this, context, contentView, R.style.dialog_error);
		Button bt_exitdlg = (Button) contentView
				.findViewById(R.id.bt_exitdlg);
		TextView tv_doc_exit_dlg = (TextView) contentView
				.findViewById(R.id.tv_doc_exit_dlg);
		tv_doc_exit_dlg.setText(R.string.isCover);
		Button bt_back_exitdlg = (Button) contentView
				.findViewById(R.id.bt_back_exitdlg);
		// Yes goes on bt_exitdlg, the id CoverClickListener treats as confirm.
		bt_exitdlg.setText(context.getResources().getString(R.string.DlgYes));
		bt_back_exitdlg.setText(context.getResources().getString(R.string.DlgNo));
		
		CoverClickListener onClick = new CoverClickListener(this, adapter, position, dialog);
		
		bt_exitdlg.setOnClickListener(onClick);
		bt_back_exitdlg.setOnClickListener(onClick);
	     
		return dialog;
	}
    
    /**
     * Same layout and wiring as createCoverDialog; only the message and the listener run on
     * confirm differ.
     */
    final Dialog createDeleteDialog(SaveStateAdapter adapter, int position) {
        
		LayoutInflater inflater = LayoutInflater.from(context);
    	View contentView = inflater.inflate(R.layout.dlg_exit, null);
    	Dialog dialog = new StateDialog(this, context, contentView, R.style.dialog_error);
		Button bt_exitdlg = (Button) contentView
				.findViewById(R.id.bt_exitdlg);
		TextView tv_doc_exit_dlg = (TextView) contentView
				.findViewById(R.id.tv_doc_exit_dlg);
		tv_doc_exit_dlg.setText(R.string.isDelete);
		Button bt_back_exitdlg = (Button) contentView
				.findViewById(R.id.bt_back_exitdlg);
		bt_exitdlg.setText(context.getResources().getString(R.string.DlgYes));
		bt_back_exitdlg.setText(context.getResources().getString(R.string.DlgNo));
		
		DeleteClickListener onClick = new DeleteClickListener(this, adapter, position, dialog);
		
		bt_exitdlg.setOnClickListener(onClick);
		bt_back_exitdlg.setOnClickListener(onClick);
		
		return dialog;
	}

    /**
     * Mirrors the row against the adapter count: with 4 entries, row 0 maps to index 3 and row 3
     * to index 0.
     */
    final void saveState(SaveStateAdapter adapter, int position) {
		adapter.saveStateAt(adapter.getCount() - position - 1);
		// Reads the count after the adapter call so the panel reflects the change.
		updateStateView(adapter.getCount(), SaveStates.maxSlots);
        Toast.makeText(this.context, R.string.state_saved_tip, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Uses the same mirrored index as saveState.
	 */
	final void deleteState(SaveStateAdapter adapter, int position) {
		adapter.deleteState(adapter.getCount() - position - 1);
		// Deleting the only entry drops the count to 0, which brings back the add button and hides
		// the warning.
		updateStateView(adapter.getCount(), SaveStates.maxSlots);
        Toast.makeText(this.context, R.string.state_deleted_tip, Toast.LENGTH_SHORT).show();
	}
    
    public void setView(View view) {
    	this.view = view;
    }
    
    /**
     * Unlike the two confirmation builders, this one shows its own dialog. Overwrite sits on
     * bt_exitdlg and delete on bt_back_exitdlg, which is how StateOptionClickListener's id test
     * picks the next dialog.
     */
    public void showOptionsDialog(SaveStateAdapter adapter, int position) {
    	LayoutInflater inflater = LayoutInflater.from(context);
    	View contentView = inflater.inflate(R.layout.dlg_exit, null);
    	Dialog dialog = new StateDialog(this, context, contentView, R.style.dialog_error);
		Button bt_exitdlg = (Button) contentView
				.findViewById(R.id.bt_exitdlg);
		TextView tv_doc_exit_dlg = (TextView) contentView
				.findViewById(R.id.tv_doc_exit_dlg);
		tv_doc_exit_dlg.setText(R.string.stateOption);
		Button bt_back_exitdlg = (Button) contentView
				.findViewById(R.id.bt_back_exitdlg);
		bt_exitdlg.setText(context.getResources().getString(R.string.stateOptCover));
		bt_back_exitdlg.setText(context.getResources().getString(R.string.stateOptDelete));
		
		StateOptionClickListener onClick = new StateOptionClickListener(this, adapter, position, dialog);
		
		bt_exitdlg.setOnClickListener(onClick);
		bt_back_exitdlg.setOnClickListener(onClick);
		
		dialog.show();
    }
}
