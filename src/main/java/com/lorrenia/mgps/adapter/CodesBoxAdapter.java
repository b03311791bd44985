/*
 * Binds each of the user's gift packages to a row built from codes_box_item. A row shows the
 * game's icon, the package name, the game name and the claimed code. It also shows an expiry
 * marker.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.dto.GiftPackageDataInfoBean;

import java.util.List;

/**
 * The user's gift packages: the game's icon, the package, its game, the code claimed and whether
 * it has expired. The list is the screen's own.
 */
public class CodesBoxAdapter extends BaseAdapter {

    private final Context context;
    private final List<GiftPackageDataInfoBean> items;

    public CodesBoxAdapter(Context context, List<GiftPackageDataInfoBean> items) {
        // The list is kept by reference, so the screen's changes show once it calls
        // notifyDataSetChanged.
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id of their own, so the position stands in and changes whenever the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; every field below is set on each bind, so nothing
        // from the previous package remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.codes_box_item, parent, false);
        }
        GiftPackageDataInfoBean bean = items.get(position);
        MyImageLoader.load((SimpleDraweeView) convertView.findViewById(R.id.gift_icon), bean.getIco_remote());
        ((TextView) convertView.findViewById(R.id.gift_name)).setText(bean.getGift_package_name());
        ((TextView) convertView.findViewById(R.id.gift_game_name)).setText(bean.getGame_name());
        ((TextView) convertView.findViewById(R.id.gift_code)).setText(context.getString(R.string.gift_code, bean.getGift_package_code()));
        // Only an overdue value of exactly 1 shows the marker; 0 or any other value hides it,
        // which also clears it on a recycled row.
        convertView.findViewById(R.id.gift_overdue).setVisibility(bean.getGift_package_overdue() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
