/*
 * Extends MGPapaMainFragmentNew to set up its fields, views and threads. onCreate fills the
 * preferences, string and RPC client fields and registers a receiver for the account uid-change
 * broadcast. onCreateView supplies the root view, and onViewCreated triggers onViewChanged, which
 * binds the view fields, attaches click handlers and finally calls afterViews. The display
 * overrides re-post the parent's version to the main looper (goneNotice after a 2000 ms delay).
 * The load and save overrides run the parent's version on BackgroundExecutor. The receiver
 * registered in onCreate is removed in onDestroy.
 */
package com.lorrenia.mgps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.dto.BannerBean;
import com.lorrenia.mgps.dto.FastEntry;
import com.lorrenia.mgps.dto.RecomDatabean;
import com.lorrenia.mgps.dto.VipPopData;
import com.lorrenia.mgps.pref.PrefDef_;
import com.lorrenia.mgps.ptr.PtrClassicFrameLayout;
import com.lorrenia.mgps.rpc.RpcClient_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MGPapaMainFragmentNew_
        extends com.lorrenia.mgps.activity.MGPapaMainFragmentNew
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listener that init_ registers and later fires onViewChanged, passing this
     * fragment as the HasViews source once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before creation and after onDestroyView, and
     * findViewById depends on it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes registerOnViewChangedListener in init_ attach
        // here. The previous notifier is put back at the end, so later registrations elsewhere do
        // not land on this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so prefDef, the strings and recommendClient are
        // already set when the parent's onCreate runs. It also adds the action to intentFilter1_,
        // which must happen before the registerReceiver call below.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered on the host Activity; AccountChange runs for each broadcast matching the
        // single action in intentFilter1_. It is paired with unregisterReceiver in onDestroy.
        getActivity().registerReceiver(AccountChangeReceiver_, intentFilter1_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups only search contentView_, so this returns null outside the window between
        // onCreateView and onDestroyView. The null checks in onViewChanged then skip attaching
        // listeners.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view from the parent takes precedence. Otherwise the fragment's own layout is
        // inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.mgpapa_mainfragment_new_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById stops handing out views from the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Uses getActivity() for the preferences, resources and RPC client, so the fragment must
     * already be attached; this holds when init_ is called from onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        prefDef = new PrefDef_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getActivity().getResources();
        netConnectException = resources_.getString(R.string.connect_server_excption);
        netExcption = resources_.getString(R.string.net_excption);
        recommendClient = new RpcClient_(getActivity());
        // This is the only action in the filter, so the receiver reacts to this broadcast alone.
        intentFilter1_.addAction("com.lorrenia.android.app.mgsim.broadcast.account_status_uidchange");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listeners registered with this notifier (this fragment, from
        // init_). View lookups therefore resolve against the fresh contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * build() returns an MGPapaMainFragmentNew_ rather than the parent class, so the setup and
     * thread dispatch in this class take effect.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null. The field is still assigned, but a click listener is attached
        // only when the view is non-null.
        ivFloatad = (SimpleDraweeView) hasViews.findViewById(R.id.ivFloatad);
        searchBack = (TextView) hasViews.findViewById(R.id.searchBack);
        listview = (XListView2) hasViews.findViewById(R.id.listview);
        imageLoading = (ImageView) hasViews.findViewById(R.id.imageLoading);
        loding_layout = (LinearLayout) hasViews.findViewById(R.id.loding_layout);
        movetoTop = (ImageView) hasViews.findViewById(R.id.movetoTop);
        loding_faile = (LinearLayout) hasViews.findViewById(R.id.loding_faile);
        updateNotice = (TextView) hasViews.findViewById(R.id.updateNotice);
        mPtrFrame = (PtrClassicFrameLayout) hasViews.findViewById(R.id.mPtrFrame);
        if (ivFloatad != null) {
            ivFloatad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MGPapaMainFragmentNew_.this.ivFloatad();
                }
            });
        }
        if (movetoTop != null) {
            movetoTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MGPapaMainFragmentNew_.this.movetoTop();
                }
            });
        }
        {
            // The share, setNetwork and relodingimag views are not kept in fields; only their
            // click handlers are attached.
            View view = hasViews.findViewById(R.id.share);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MGPapaMainFragmentNew_.this.share();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.setNetwork);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MGPapaMainFragmentNew_.this.setNetwork();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.relodingimag);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MGPapaMainFragmentNew_.this.relodingimag();
                    }
                });
            }
        }
        if (searchBack != null) {
            searchBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MGPapaMainFragmentNew_.this.searchBack();
                }
            });
        }
        // afterViews runs last, so every view field and click listener above is already in place
        // when it runs.
        afterViews();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so AccountChange is no longer called once the
        // fragment is destroyed.
        getActivity().unregisterReceiver(AccountChangeReceiver_);
        super.onDestroy();
    }

    /**
     * Filled by init_ before the receiver is registered with it in onCreate.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver AccountChangeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MGPapaMainFragmentNew_.this.AccountChange();
        }
    };
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread the
     * caller is on. They run in the order they were posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MGPapaMainFragmentNew> {

        @Override
        public MGPapaMainFragmentNew build() {
            MGPapaMainFragmentNew_ fragment_ = new MGPapaMainFragmentNew_();
            // args holds whatever was set through FragmentBuilder's argument methods before
            // build().
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void showMain() {
        // The post happens even when the caller is already on the main thread. The call returns at
        // once, and the parent's showMain runs on a later pass of the message loop.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.showMain();
            }
        });
    }

    @Override
    public void showLoding() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.showLoding();
            }
        });
    }

    @Override
    public void showLodingFailed() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.showLodingFailed();
            }
        });
    }

    @Override
    public void showVipPopData(final List<VipPopData> vipPopDatas) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.showVipPopData(vipPopDatas);
            }
        });
    }

    @Override
    public void showHomeFloatad() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.showHomeFloatad();
            }
        });
    }

    @Override
    public void serverConnectionException() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.serverConnectionException();
            }
        });
    }

    @Override
    public void vipDataNull() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.vipDataNull();
            }
        });
    }

    @Override
    public void updateBanner(final List<BannerBean> bannerBeanListB) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.updateBanner(bannerBeanListB);
            }
        });
    }

    @Override
    public void showFloatad(final List<RecomDatabean> fightDataBeans) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.showFloatad(fightDataBeans);
            }
        });
    }

    @Override
    public void updateAllViews(final boolean isFromDatabase, final List<RecomDatabean> guessYouLikes, final List<RecomDatabean> toptip, final List<RecomDatabean> gamerecommend_left, final List<RecomDatabean> gamerecommend_right, final List<RecomDatabean> gamerecommend_top, final List<RecomDatabean> gameinterest_top, final List<RecomDatabean> gameinterest_middle, final List<RecomDatabean> gameinterest_bottom, final List<RecomDatabean> gameinterest_more, final List<RecomDatabean> gamebroadcast_top, final List<RecomDatabean> gamebroadcast_bottom, final List<RecomDatabean> gamebroadcast_more, final List<BannerBean> bannerBeans, final List<RecomDatabean> recentlysN, final List<RecomDatabean> hotSingleGame,
                                 final List<RecomDatabean> hotSingleGameListTop, final List<RecomDatabean> hotSingleGameListMore, final List<RecomDatabean> gamebroadcastBottom2, final List<RecomDatabean> hotOnlineGame, final List<RecomDatabean> hotOnlineGameListTop, final List<RecomDatabean> hotOnlineGameListMore) {
        // All 22 lists are forwarded unchanged, in the parent's parameter order, on the main
        // thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.updateAllViews(isFromDatabase, guessYouLikes, toptip, gamerecommend_left, gamerecommend_right, gamerecommend_top, gameinterest_top, gameinterest_middle, gameinterest_bottom, gameinterest_more, gamebroadcast_top, gamebroadcast_bottom, gamebroadcast_more, bannerBeans, recentlysN, hotSingleGame, hotSingleGameListTop, hotSingleGameListMore, gamebroadcastBottom2, hotOnlineGame, hotOnlineGameListTop, hotOnlineGameListMore);
            }
        });
    }

    @Override
    public void setWillPlayAd(final FastEntry lists) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.setWillPlayAd(lists);
            }
        });
    }

    @Override
    public void lodingDataFromNet() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.lodingDataFromNet();
            }
        });
    }

    @Override
    public void goneNotice() {
        // Delays the parent's goneNotice by 2000 ms on the main thread. For example, a call at t=0
        // hides the notice at about t=2 s.
        handler_.postDelayed(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.goneNotice();
            }
        }, 2000);
    }

    @Override
    public void netWorkException() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.netWorkException();
            }
        });
    }

    @Override
    public void showMessage(final String message) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.showMessage(message);
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void updateListFooter() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MGPapaMainFragmentNew_.super.updateListFooter();
            }
        });
    }

    @Override
    public void saveBannerToDB(final List<BannerBean> bannerBeanListB) {
        // Runs the parent's saveBannerToDB off the calling thread, with zero delay, so database
        // work does not block the UI.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MGPapaMainFragmentNew_.super.saveBannerToDB(bannerBeanListB);
                } catch (Throwable e) {
                    // Errors are handed to the default uncaught-exception handler rather than
                    // being lost inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveData(final List<RecomDatabean> guessYouLikes, final List<RecomDatabean> topTip, final List<RecomDatabean> gamerecommendLeft, final List<RecomDatabean> gamerecommendRight, final List<RecomDatabean> gamerecommendTop, final List<RecomDatabean> gameinterestTop, final List<RecomDatabean> gameinterestMiddle, final List<RecomDatabean> gameinterestBottom, final List<RecomDatabean> gameinterestMore, final List<RecomDatabean> gamebroadcastTop, final List<RecomDatabean> gamebroadcastBottom, final List<RecomDatabean> gamebroadcastMore, final List<BannerBean> banners, final List<RecomDatabean> recentlysN, final List<RecomDatabean> hotSingleGame,
                         final List<RecomDatabean> hotSingleGameListTop, final List<RecomDatabean> hotSingleGameListMore, final List<RecomDatabean> gamebroadcastBottom2, final List<RecomDatabean> hotOnlineGame, final List<RecomDatabean> hotOnlineGameListTop, final List<RecomDatabean> hotOnlineGameListMore) {
        // Same dispatch as saveBannerToDB; the same 21 list references are passed through to the
        // parent on the background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MGPapaMainFragmentNew_.super.saveData(guessYouLikes, topTip, gamerecommendLeft, gamerecommendRight, gamerecommendTop, gameinterestTop, gameinterestMiddle, gameinterestBottom, gameinterestMore, gamebroadcastTop, gamebroadcastBottom, gamebroadcastMore, banners, recentlysN, hotSingleGame, hotSingleGameListTop, hotSingleGameListMore, gamebroadcastBottom2, hotOnlineGame, hotOnlineGameListTop, hotOnlineGameListMore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadDBDate() {
        // Reads stored data off the main thread; results reach the UI only through the posting
        // overrides above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MGPapaMainFragmentNew_.super.loadDBDate();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void lodeBannerDate() {
        // Banner loading runs in the background with the same error forwarding as the other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MGPapaMainFragmentNew_.super.lodeBannerDate();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getVipData() {
        // The VIP data request runs in the background; its results are shown through
        // showVipPopData or vipDataNull, which post back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MGPapaMainFragmentNew_.super.getVipData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getHomeFloatad() {
        // The floating-ad request runs in the background; showHomeFloatad posts its display back
        // to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MGPapaMainFragmentNew_.super.getHomeFloatad();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
