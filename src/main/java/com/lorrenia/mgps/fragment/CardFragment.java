/*
 * Shows one card: getInstance stores a GameDiscoverBean in the fragment's arguments, and
 * onCreateView reads it back, loads its picture URL into a SimpleDraweeView and sets the game name
 * text.
 */
package com.lorrenia.mgps.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.dto.GameDiscoverBean;

/**
 * One card of the discover pager: the game's picture and name.
 */
public class CardFragment extends Fragment {

    private static final String EXTRA_GAME_DISCOVER_BEAN = "gameDiscoverBean";

    /**
     * A fragment must keep a public no-argument constructor so the system can recreate it, so the
     * bean travels through the arguments rather than a constructor parameter.
     */
    public static CardFragment getInstance(GameDiscoverBean bean) {
        CardFragment fragment = new CardFragment();
        fragment.setExtraGameDiscoverBean(bean);
        return fragment;
    }

    /**
     * Kept in the arguments, so the card survives being recreated.
     */
    public void setExtraGameDiscoverBean(GameDiscoverBean bean) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_GAME_DISCOVER_BEAN, bean);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card_fragment, container, false);
        // The arguments must already hold the bean here; without setExtraGameDiscoverBean,
        // getArguments would return null before the picture loads.
        GameDiscoverBean bean = (GameDiscoverBean) getArguments().getSerializable(EXTRA_GAME_DISCOVER_BEAN);
        MyImageLoader.load((SimpleDraweeView) view.findViewById(R.id.card_pic), bean.getPic_remote());
        ((TextView) view.findViewById(R.id.card_name)).setText(bean.getGame_name());
        return view;
    }
}
