/*
 * Shows one list that mixes two row kinds: the user's vouchers and recommended games.
 * getItemViewType and getViewTypeCount tell the ListView which kind each row is, so it only hands
 * getView a recycled view of the matching layout. getView chooses the layout and the binding by
 * the runtime class of each item. The list must hold only AccountVoucher and
 * AccountVoucherGameBean objects, in the order the rows should appear.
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
import com.lorrenia.mgps.dto.AccountVoucher;
import com.lorrenia.mgps.dto.AccountVoucherGameBean;

import java.util.List;

/**
 * The user's vouchers (AccountVoucher: amount, title, least payment, end day) or, when there are
 * none, the recommended games (AccountVoucherGameBean: icon, name, the voucher they give). The
 * list is the screen's own; the screen changes it and calls notifyDataSetChanged.
 */
public class MyVoucherAdapter extends BaseAdapter {

    /**
     * View type ids; they must stay within 0 to getViewTypeCount() - 1.
     */
    private static final int TYPE_VOUCHER = 0;
    private static final int TYPE_GAME = 1;

    private final List<Object> items;
    private final Context context;

    public MyVoucherAdapter(List<Object> items, Context context) {
        this.items = items;
        this.context = context;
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

    /**
     * Two layouts are in use; this count lets the ListView keep a separate recycle pool for each.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not an AccountVoucherGameBean counts as a voucher row.
        return items.get(position) instanceof AccountVoucherGameBean ? TYPE_GAME : TYPE_VOUCHER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = items.get(position);
        // This test matches getItemViewType, so convertView, when given, was inflated from the
        // same layout as this row.
        if (item instanceof AccountVoucherGameBean) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.my_voucher_game_item, parent, false);
            }
            AccountVoucherGameBean game = (AccountVoucherGameBean) item;
            MyImageLoader.load((SimpleDraweeView) convertView.findViewById(R.id.voucher_game_icon), game.getIco_remote());
            ((TextView) convertView.findViewById(R.id.voucher_game_name)).setText(game.getGame_name());
            ((TextView) convertView.findViewById(R.id.voucher_game_info)).setText(game.getVoucher_info());
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_voucher_item, parent, false);
        }
        // Every item that is not a game row is cast here, so an object of any third type fails
        // with ClassCastException.
        AccountVoucher voucher = (AccountVoucher) item;
        ((TextView) convertView.findViewById(R.id.voucher_money)).setText(context.getString(R.string.voucher_money, voucher.getMoney()));
        ((TextView) convertView.findViewById(R.id.voucher_title)).setText(voucher.getTitle());
        ((TextView) convertView.findViewById(R.id.voucher_condition)).setText(
                context.getString(R.string.voucher_condition, voucher.getGame_name(), voucher.getUse_condition()));
        ((TextView) convertView.findViewById(R.id.voucher_end_time)).setText(context.getString(R.string.voucher_end_time, voucher.getEnd_time()));
        return convertView;
    }
}
