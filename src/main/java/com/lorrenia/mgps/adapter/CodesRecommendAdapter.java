/*
 * Binds recommended gift packages to rows built from codes_recommend_item and hands claims back to
 * the screen. Each bind sets the icon, the name and the codes left. It then chooses the claim
 * button's text and enabled state from the package's status and count. The button's click handler
 * sends the bound package to the screen's Handler, so the claim itself runs in the handler's code
 * on that handler's thread.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.dto.GiftPackageDataInfoBean;

import java.util.List;

/**
 * Gift packages recommended to a user who has none: the game's icon, the package, the codes left
 * and a claim button. A tap on the button sends the package (Message.obj) to the screen's handler,
 * which claims it. Claimed packages (status 1) and those with no code left can't be claimed.
 */
public class CodesRecommendAdapter extends BaseAdapter {

    private final Context context;
    private final List<GiftPackageDataInfoBean> items;
    /**
     * Receives one Message per tap, carrying the tapped package in obj.
     */
    private final Handler handler;

    public CodesRecommendAdapter(Context context, List<GiftPackageDataInfoBean> items, Handler handler) {
        this.context = context;
        // Kept by reference; the screen updates it and calls notifyDataSetChanged to refresh the
        // buttons.
        this.items = items;
        this.handler = handler;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.codes_recommend_item, parent, false);
        }
        // final so the click handler created below captures this bind's package and not a later
        // one from a recycled row.
        final GiftPackageDataInfoBean bean = items.get(position);
        MyImageLoader.load((SimpleDraweeView) convertView.findViewById(R.id.gift_icon), bean.getIco_remote());
        ((TextView) convertView.findViewById(R.id.gift_name)).setText(bean.getGift_package_name());
        ((TextView) convertView.findViewById(R.id.gift_surplus)).setText(context.getString(R.string.gift_surplus, bean.getGift_package_surplus()));
        Button get = (Button) convertView.findViewById(R.id.gift_get);
        // Status is checked before the count: a package with status 1 and 5 codes left shows as
        // already claimed. With status 0 and 0 codes left it shows none left, and with status 0
        // and 3 left it can be claimed.
        if (bean.getGift_package_status() == 1) {
            get.setText(R.string.gift_got);
            // A disabled button does not deliver clicks, so the handler below only fires for
            // packages that can be claimed.
            get.setEnabled(false);
        } else if (bean.getGift_package_surplus() <= 0) {
            get.setText(R.string.gift_none_left);
            get.setEnabled(false);
        } else {
            get.setText(R.string.gift_get);
            // Re-enabled explicitly, because a recycled row may come from a package whose button
            // was disabled.
            get.setEnabled(true);
        }
        // Replaces the listener left by the row's previous bind, so each tap sends the package
        // shown now.
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // obtainMessage draws from the message pool and targets this handler; what stays
                // 0, so the handler can tell claims apart only by obj.
                Message msg = handler.obtainMessage();
                msg.obj = bean;
                handler.sendMessage(msg);
            }
        });
        return convertView;
    }
}
