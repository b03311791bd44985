/*
 * Shows the recommended games of a detail page as grid cells, each with an icon and a name, from a
 * list the caller supplies and does not copy. getView binds one RecommendGameBean to a cell,
 * reusing a recycled cell when one is given. A tap builds an IntentDateBean for an app-detail link
 * and hands it to IntentUtil to open that game's page.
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
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.Util.IntentToDetialBean;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.dto.RecommendGameBean;

import java.util.List;

/**
 * The games a detail page recommends, icon and name in a grid; a tap opens the game's own detail
 * page, which shows the icon and name while it loads.
 */
public class GameDetailRecomAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<RecommendGameBean> games;

    public GameDetailRecomAdapter(Context context, List<RecommendGameBean> games) {
        this.mContext = context;
        this.games = games;
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflating only when no recycled view is offered keeps scrolling cheap; a reused cell
        // gets every field and the listener set again below.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.detail_recom_item, parent, false);
        }
        final RecommendGameBean game = games.get(position);
        // main_normal_icon is the placeholder drawable shown until the remote icon arrives.
        MyImageLoader.load((SimpleDraweeView) view.findViewById(R.id.recomIcon), R.drawable.main_normal_icon, game.getIco_remote());
        ((TextView) view.findViewById(R.id.recomName)).setText(game.getGame_name());
        // The listener is replaced on each bind, so a recycled cell opens the game now at its
        // position, not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentDateBean bean = new IntentDateBean();
                bean.setLink_type(StaticFinalNumberUtil.LINK_TYPE_APP_DETIAL);
                // The game's crc sign id fills both link values.
                bean.setLink_type_val(game.getCrc_sign_id());
                bean.setCrc_link_type_val(game.getCrc_sign_id());
                // The icon and name go along so the detail page can show them before it loads.
                bean.setObject(new IntentToDetialBean(game.getIco_remote(), game.getGame_name()));
                IntentUtil.getInstance().intentActivity(mContext, bean);
            }
        });
        return view;
    }
}
