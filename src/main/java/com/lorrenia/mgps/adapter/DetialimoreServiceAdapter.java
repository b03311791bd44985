/*
 * Shows a list of ServiceStateForMore entries, one row each, using a lazily created list that
 * callers fill through getItems. Each row is inflated once and later reused, with its text views
 * cached in a holder stored in the view's tag. A row shows the entry's server info, a type label
 * on a fixed-colour background, and the formatted server time.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.DateUtils;
import com.lorrenia.mgps.Util.TipViewUtil;
import com.lorrenia.mgps.dto.ServiceStateForMore;

import java.util.ArrayList;
import java.util.List;

public class DetialimoreServiceAdapter extends BaseAdapter {

	/**
	 * Null until getItems first runs; getCount reports 0 until then.
	 */
	private List<ServiceStateForMore> items;
	private Context context;

	public DetialimoreServiceAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Expects the list to exist, since getCount returns 0 while it is null.
		ServiceStateForMore bean = items.get(position);
		// This local name hides the field for the rest of the method.
		String items = bean.getServer_info();
		ViewHolderService holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.game_detialmore_service_item_layout, null);
			holder = new ViewHolderService();
			holder.message = (TextView) convertView.findViewById(R.id.message);
			holder.messageType = (TextView) convertView
					.findViewById(R.id.messageType);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.dateMorning = (TextView) convertView
					.findViewById(R.id.dateMorning);

			// The tag lets a reused row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderService) convertView.getTag();
		}
		holder.messageType
				.setBackgroundDrawable(TipViewUtil.getDrawableUseColor(context, "#3ca4fd"));
		holder.messageType.setVisibility(View.VISIBLE);
		// Type 1 gets one label; every other value, including 0, gets the other.
		if (bean.getType() == 1) {
			holder.messageType.setText("开服");
		} else {
			holder.messageType.setText("合服");
		}
		holder.message.setText(items);
		holder.date.setText(DateUtils.longToStrTimeLongtime(bean
				.getServer_time()));

		return convertView;
	}

	/**
	 * Creates the list on first call so callers can add entries to it directly.
	 */
	public List<ServiceStateForMore> getItems() {
		if (items == null) {
			items = new ArrayList<ServiceStateForMore>();
		}
		return items;
	}

	public class ViewHolderService {
		public TextView date;
		public TextView dateMorning;
		TextView message;
		public TextView messageType;
	}

}
