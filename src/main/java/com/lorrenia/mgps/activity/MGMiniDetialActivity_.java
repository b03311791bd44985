/*
 * Adds view binding, intent-extra injection, resource loading and thread dispatch to
 * MGMiniDetialActivity, whose own methods do the screen's actual work. onCreate runs init_ first
 * (preferences, string resources, RPC client, extras) so those fields are set before the
 * superclass onCreate runs. It then inflates the layout, and setContentView fires the notifier
 * into onViewChanged, which binds views, attaches click listeners and finally calls afterViews.
 * UI-updating overrides re-post the superclass body to the main looper, while getDetailData and
 * checkDownlodingNumber run theirs on BackgroundExecutor. IntentBuilder_ starts the activity with
 * two Serializable extras under the same keys that injectExtras_ reads.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.customview.CirclePageIndicator;
import com.lorrenia.mgps.customview.ScrollTextViewLayout;
import com.lorrenia.mgps.dto.DetailResultBean;
import com.lorrenia.mgps.dto.ExtBean;
import com.lorrenia.mgps.pref.PrefDef_;
import com.lorrenia.mgps.rpc.RpcClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Each override here either schedules the superclass method on a chosen thread or feeds it views
 * and extras; the superclass body holds the behaviour.
 */
public final class MGMiniDetialActivity_ extends MGMiniDetialActivity implements HasViews, OnViewChangedListener {
    /**
     * The extra keys are shared by IntentBuilder_ (writing) and injectExtras_ (reading), so
     * changing one string changes both ends together.
     */
    public final static String INTENTDATE_EXTRA = "intentdate";
    public final static String EXT_BEAN_EXTRA = "extBean";
    /**
     * Holds the listeners registered in init_; only the setContentView overrides below fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the static current one, so the registration in init_
        // lands on onViewChangedNotifier_; the previous notifier is put back afterwards so later
        // registrations elsewhere are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so prefDef, the strings, recommendClient and the extras are
        // already set if the superclass onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers the override below, which calls onViewChanged; view fields
        // stay null until this line has run.
        setContentView(R.layout.mg_mini_detial_layout);
    }

    private void init_(Bundle savedInstanceState) {
        prefDef = new PrefDef_(this);
        // Goes to onViewChangedNotifier_ only because replaceNotifier was called just before
        // init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        netConnectExcption = resources_.getString(R.string.connect_server_excption);
        netExcption = resources_.getString(R.string.net_excption);
        recommendClient = new RpcClient_(this);
        // Extras are read here, before any view exists, so afterViews can already see extBean and
        // intentdate.
        injectExtras_();
    }

    /**
     * Every setContentView variant notifies after the superclass has installed the content, so the
     * lookups in onViewChanged search the new hierarchy; calling any of them again rebinds all
     * fields and reattaches listeners.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for building a launch intent from a plain Context; start it or call
     * startForResult on the returned builder.
     */
    public static MGMiniDetialActivity_.IntentBuilder_ intent(Context context) {
        return new MGMiniDetialActivity_.IntentBuilder_(context);
    }

    /**
     * Keeps the platform fragment so startForResult can deliver the result to that fragment
     * instead of its activity.
     */
    public static MGMiniDetialActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MGMiniDetialActivity_.IntentBuilder_(fragment);
    }

    /**
     * Same as above for a support-library fragment, which takes precedence in startForResult.
     */
    public static MGMiniDetialActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MGMiniDetialActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Called through the notifier once a layout is set. A view id absent from the layout leaves
     * its field null, and that view then simply gets no click listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        detial_mini_viewpager = ((ViewPager) hasViews.findViewById(R.id.detial_mini_viewpager));
        progressbarLayout = ((RelativeLayout) hasViews.findViewById(R.id.progressbarLayout));
        shareBtn = ((ImageView) hasViews.findViewById(R.id.shareBtn));
        iWillUp = ((TextView) hasViews.findViewById(R.id.iWillUp));
        butnProgressBar = ((ProgressBar) hasViews.findViewById(R.id.butnProgressBar));
        relodingimag = ((ImageView) hasViews.findViewById(R.id.relodingimag));
        instalbutnLayout = ((RelativeLayout) hasViews.findViewById(R.id.instalbutnLayout));
        fourmButn = ((Button) hasViews.findViewById(R.id.fourmButn));
        instalButtomButn = ((Button) hasViews.findViewById(R.id.instalButtomButn));
        downloadLayout = ((LinearLayout) hasViews.findViewById(R.id.downloadLayout));
        download_bg = ((ImageView) hasViews.findViewById(R.id.download_bg));
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        loding_faile = ((LinearLayout) hasViews.findViewById(R.id.loding_faile));
        percent = ((TextView) hasViews.findViewById(R.id.percent));
        downloadLine = ((ImageView) hasViews.findViewById(R.id.downloadLine));
        scroll_text_layout = ((ScrollTextViewLayout) hasViews.findViewById(R.id.scroll_text_layout));
        appName = ((TextView) hasViews.findViewById(R.id.appName));
        hasNewFinishedGameImage = ((ImageView) hasViews.findViewById(R.id.hasNewFinishedGameImage));
        shareLayout = ((LinearLayout) hasViews.findViewById(R.id.shareLayout));
        butn_showdownload = ((ImageView) hasViews.findViewById(R.id.butn_showdownload));
        imageLoading = ((ImageView) hasViews.findViewById(R.id.imageLoading));
        detial_main_layout = ((RelativeLayout) hasViews.findViewById(R.id.detial_main_layout));
        scroll_text = ((TextView) hasViews.findViewById(R.id.scroll_text));
        indecater = ((CirclePageIndicator) hasViews.findViewById(R.id.indecater));
        detialIconImage = ((SimpleDraweeView) hasViews.findViewById(R.id.detialIconImage));
        tipsLayout = ((LinearLayout) hasViews.findViewById(R.id.tipsLayout));
        biground = ((TextView) hasViews.findViewById(R.id.biground));
        shareUser = ((TextView) hasViews.findViewById(R.id.shareUser));
        loding_layout = ((LinearLayout) hasViews.findViewById(R.id.loding_layout));
        if (iWillUp != null) {
            iWillUp.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MGMiniDetialActivity_.this.iWillUp();
                        }
                    });
        }
        if (fourmButn != null) {
            fourmButn.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MGMiniDetialActivity_.this.fourmButn();
                        }
                    });
        }
        if (relodingimag != null) {
            relodingimag.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MGMiniDetialActivity_.this.relodingimag();
                        }
                    });
        }
        // Views that have no field are looked up into the reused local variable only to attach
        // their click handlers.
        View view = hasViews.findViewById(R.id.downloadRLayout);
        if (view != null) {
            view.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MGMiniDetialActivity_.this.downloadRLayout();
                        }
                    });
        }
        view = hasViews.findViewById(R.id.setNetwork);
        if (view != null) {
            view.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MGMiniDetialActivity_.this.setNetwork();
                        }
                    });
        }
        if (instalButtomButn != null) {
            instalButtomButn.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MGMiniDetialActivity_.this.instalButtomButn();
                        }
                    });
        }
        if (loding_faile != null) {
            loding_faile.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MGMiniDetialActivity_.this.loding_faile();
                        }
                    });
        }
        view = hasViews.findViewById(R.id.progress_layout);
        if (view != null) {
            view.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MGMiniDetialActivity_.this.progress_layout();
                        }
                    });
        }
        if (shareBtn != null) {
            shareBtn.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MGMiniDetialActivity_.this.shareBtn();
                        }
                    });
        }
        view = hasViews.findViewById(R.id.loding_back);
        if (view != null) {
            view.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MGMiniDetialActivity_.this.loding_back();
                        }
                    });
        }
        // Called last so it can rely on every field above being assigned and every listener
        // attached.
        afterViews();
    }

    /**
     * Missing extras or missing keys leave extBean and intentdate unchanged rather than nulling
     * them; a value stored under a key with a different type makes the cast throw
     * ClassCastException.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXT_BEAN_EXTRA)) {
                extBean = ((ExtBean) extras_.getSerializable(EXT_BEAN_EXTRA));
            }
            if (extras_.containsKey(INTENTDATE_EXTRA)) {
                intentdate = ((IntentDateBean) extras_.getSerializable(INTENTDATE_EXTRA));
            }
        }
    }

    /**
     * Re-reads extras from the new intent, so keys present there overwrite the fields and absent
     * keys keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * The call returns at once, and the superclass body runs later on the main thread; this and
     * the other posted methods below may therefore be called from background tasks.
     */
    @Override
    public void serverConnectionException() {
        handler_ .post(
                new Runnable() {
                    @Override
                    public void run() {
                        MGMiniDetialActivity_.super.serverConnectionException();
                    }
                });
    }

    @Override
    public void showLodingFailed() {
        handler_ .post(
                new Runnable() {
                    @Override
                    public void run() {
                        MGMiniDetialActivity_.super.showLodingFailed();
                    }
                });
    }

    @Override
    public void showMain() {
        handler_ .post(
                new Runnable() {
                    @Override
                    public void run() {
                        MGMiniDetialActivity_.super.showMain();
                    }
                });
    }

    /**
     * The argument is captured in the runnable, so the value passed at call time is what the
     * superclass receives, even if it runs later.
     */
    @Override
    public void updateDownloadingPoint(final int number) {
        handler_ .post(
                new Runnable() {
                    @Override
                    public void run() {
                        MGMiniDetialActivity_.super.updateDownloadingPoint(number);
                    }
                });
    }

    @Override
    public void shareUtil() {
        handler_ .post(
                new Runnable() {
                    @Override
                    public void run() {
                        MGMiniDetialActivity_.super.shareUtil();
                    }
                });
    }

    @Override
    public void updateNoOpenPoint() {
        handler_ .post(
                new Runnable() {
                    @Override
                    public void run() {
                        MGMiniDetialActivity_.super.updateNoOpenPoint();
                    }
                });
    }

    /**
     * Only the reference is captured; the superclass sees the bean's state at the time the
     * runnable runs, not at the time of the call.
     */
    @Override
    public void updateUI(final DetailResultBean detailResultBean) {
        handler_ .post(
                new Runnable() {
                    @Override
                    public void run() {
                        MGMiniDetialActivity_.super.updateUI(detailResultBean);
                    }
                });
    }

    @Override
    public void showLoding() {
        handler_ .post(
                new Runnable() {
                    @Override
                    public void run() {
                        MGMiniDetialActivity_.super.showLoding();
                    }
                });
    }

    @Override
    public void updateLine(final int downloadingNumber) {
        handler_ .post(
                new Runnable() {
                    @Override
                    public void run() {
                        MGMiniDetialActivity_.super.updateLine(downloadingNumber);
                    }
                });
    }

    @Override
    public void netWorkException() {
        handler_ .post(
                new Runnable() {
                    @Override
                    public void run() {
                        MGMiniDetialActivity_.super.netWorkException();
                    }
                });
    }

    /**
     * The superclass body runs off the main thread, so any view work it does must go through the
     * posted methods above.
     */
    @Override
    public void checkDownlodingNumber() {
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        // Throwables are caught and handed to the process-wide default uncaught
                        // handler, with the worker thread, rather than being swallowed by the
                        // executor.
                        try {
                            MGMiniDetialActivity_.super.checkDownlodingNumber();
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                });
    }

    /**
     * Runs the superclass data fetch on a background thread; UI results have to come back through
     * the handler-posting overrides such as updateUI or showLodingFailed.
     */
    @Override
    public void getDetailData() {
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            MGMiniDetialActivity_.super.getDetailData();
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                });
    }

    /**
     * Fluent builder over ActivityIntentBuilder; each setter returns the builder, so calls can be
     * chained before start or startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MGMiniDetialActivity_.IntentBuilder_> {

        /**
         * At most one of these two fields is set, depending on the constructor used; that choice
         * decides which component startForResult launches from.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MGMiniDetialActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity is the context for the intent, so the fragment should be
            // attached when the builder is created.
            super(fragment.getActivity(), MGMiniDetialActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MGMiniDetialActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch priority: support fragment, then platform fragment, then an Activity context,
         * then any other context. The support-fragment path passes no lastOptions, and the
         * platform fragment drops them below JELLY_BEAN.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A non-Activity context, for example an Application, cannot receive a result,
                    // so the activity is started normally and requestCode is dropped.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // ActivityCompat handles the API-level check itself, so no version branch
                        // is needed on this path.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        /**
         * Stores extBean under EXT_BEAN_EXTRA; for example intent(ctx).extBean(bean).start() makes
         * injectExtras_ set extBean during the new activity's onCreate.
         */
        public MGMiniDetialActivity_.IntentBuilder_ extBean(ExtBean extBean) {
            return super.extra(EXT_BEAN_EXTRA, extBean);
        }

        /**
         * Stores the IntentDateBean under INTENTDATE_EXTRA, which injectExtras_ reads back into
         * intentdate.
         */
        public MGMiniDetialActivity_.IntentBuilder_ intentdate(IntentDateBean intentdate) {
            return super.extra(INTENTDATE_EXTRA, intentdate);
        }

    }

}
