/*
 * Adds view binding, click wiring, intent-extra injection, preferences and thread routing on top
 * of MGMiniDetailActivity. In onCreate, init_ creates the preferences, registers this object for
 * view-change callbacks and reads the extras before the superclass onCreate runs. The later
 * setContentView inflates the layout and fires onViewChanged, which looks up every view field,
 * attaches click listeners and finally calls afterViews. UI-facing overrides re-post the
 * superclass call onto the main looper, while the data-fetching overrides run the superclass call
 * on BackgroundExecutor. The static intent factories return an IntentBuilder_ that stores the
 * three extras under the same keys injectExtras_ reads back.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorrenia.mgps.customview.MyGridView;
import com.lorrenia.mgps.customview.NoScrollListView;
import com.lorrenia.mgps.customview.PullableScrollView;
import com.lorrenia.mgps.customview.ScrollTextViewLayout;
import com.lorrenia.mgps.dto.DetailResultBean;
import com.lorrenia.mgps.dto.ExtBean;
import com.lorrenia.mgps.dto.InformationCommentBean;
import com.lorrenia.mgps.pref.PrefDef_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass that is the launchable form of the detail screen; it implements HasViews through
 * Activity.findViewById and OnViewChangedListener so it can be notified once its layout is set.
 */
public final class MGMiniDetailActivity_
    extends MGMiniDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_ (writing) and injectExtras_ (reading); renaming one side
     * alone would make the extra silently stay unset.
     */
    public final static String M_DETAIL_RESULT_BEAN_EXTRA = "mDetailResultBean";
    public final static String EXT_BEAN_EXTRA = "extBean";
    public final static String INTENTDATE_EXTRA = "intentdate";
    /**
     * Per-instance notifier that each setContentView overload fires; this activity registers
     * itself on it during init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here always run on the UI thread, whichever
     * thread calls the wrapped method.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ the current static notifier so that the registration inside
        // init_ lands on this instance's notifier; the previous one is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so prefDef and the injected extras are already set when the
        // superclass onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier swap is undone; the overridden setContentView fires
        // onViewChanged, so view fields are null during super.onCreate and first become usable in
        // afterViews.
        setContentView(R.layout.mg_mini_detail_layout);
    }

    /**
     * Setup that must precede super.onCreate: preferences, listener registration and the extras
     * from the launching intent.
     */
    private void init_(Bundle savedInstanceState) {
        prefDef = new PrefDef_(this);
        // Registers on whichever notifier is current, which is onViewChangedNotifier_ only because
        // onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * All three overloads notify after the superclass sets the content, so any later
     * setContentView call rebinds every view field and runs afterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for callers: each returns a builder bound to an Activity/Context, a framework
     * Fragment or a support Fragment, which decides how startForResult launches.
     */
    public static MGMiniDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new MGMiniDetailActivity_ .IntentBuilder_(context);
    }

    public static MGMiniDetailActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new MGMiniDetailActivity_ .IntentBuilder_(fragment);
    }

    public static MGMiniDetailActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MGMiniDetailActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Looks up each view by id in the current content; an id missing from the layout leaves its
     * field null, and a view whose type differs from the cast throws ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        AdLayout = ((RelativeLayout) hasViews.findViewById(R.id.AdLayout));
        downloadLine = ((ImageView) hasViews.findViewById(R.id.downloadLine));
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        downloadLayout = ((LinearLayout) hasViews.findViewById(R.id.downloadLayout));
        scroll_text = ((TextView) hasViews.findViewById(R.id.scroll_text));
        percent = ((TextView) hasViews.findViewById(R.id.percent));
        instalbutnLayout = ((RelativeLayout) hasViews.findViewById(R.id.instalbutnLayout));
        butnProgressBar = ((ProgressBar) hasViews.findViewById(R.id.butnProgressBar));
        recomListView = ((MyGridView) hasViews.findViewById(R.id.recomListView));
        lineView = hasViews.findViewById(R.id.lineView);
        recomContent = ((LinearLayout) hasViews.findViewById(R.id.recomContent));
        detial_mini_viewpager = ((ViewPager) hasViews.findViewById(R.id.detial_mini_viewpager));
        topBackground = ((ImageView) hasViews.findViewById(R.id.topBackground));
        biground = ((TextView) hasViews.findViewById(R.id.biground));
        progressbarLayout = ((RelativeLayout) hasViews.findViewById(R.id.progressbarLayout));
        relodingimag = ((ImageView) hasViews.findViewById(R.id.relodingimag));
        indecater = ((CirclePageIndicator) hasViews.findViewById(R.id.indecater));
        loding_layout = ((LinearLayout) hasViews.findViewById(R.id.loding_layout));
        detialIconImage = ((SimpleDraweeView) hasViews.findViewById(R.id.detialIconImage));
        commitListView = ((NoScrollListView) hasViews.findViewById(R.id.commitListView));
        imageLoading = ((ImageView) hasViews.findViewById(R.id.imageLoading));
        mParentScrollView = ((PullableScrollView) hasViews.findViewById(R.id.mParentScrollView));
        search_detial_image = ((ImageView) hasViews.findViewById(R.id.search_detial_image));
        loding_faile = ((LinearLayout) hasViews.findViewById(R.id.loding_faile));
        adHomeView = ((LinearLayout) hasViews.findViewById(R.id.adHomeView));
        fourmButn = ((Button) hasViews.findViewById(R.id.fourmButn));
        titleTextview = ((TextView) hasViews.findViewById(R.id.titleTextview));
        butn_showdownload = ((ImageView) hasViews.findViewById(R.id.butn_showdownload));
        container = ((RelativeLayout) hasViews.findViewById(R.id.container));
        download_bg = ((ImageView) hasViews.findViewById(R.id.download_bg));
        hasNewFinishedGameImage = ((ImageView) hasViews.findViewById(R.id.hasNewFinishedGameImage));
        appName = ((TextView) hasViews.findViewById(R.id.appName));
        backBtn = ((ImageView) hasViews.findViewById(R.id.backBtn));
        iWillUp = ((TextView) hasViews.findViewById(R.id.iWillUp));
        shareUser = ((TextView) hasViews.findViewById(R.id.shareUser));
        relateLayoutTab = ((RelativeLayout) hasViews.findViewById(R.id.relateLayoutTab));
        rLayoutTop = ((RelativeLayout) hasViews.findViewById(R.id.rLayoutTop));
        search_detial_back = ((ImageView) hasViews.findViewById(R.id.search_detial_back));
        tipsLayout = ((LinearLayout) hasViews.findViewById(R.id.tipsLayout));
        scroll_text_layout = ((ScrollTextViewLayout) hasViews.findViewById(R.id.scroll_text_layout));
        instalButtomButn = ((Button) hasViews.findViewById(R.id.instalButtomButn));
        {
            // This view and setNetwork are looked up only to attach a listener and are not kept in
            // fields; each null check skips the listener when the layout has no such view.
            View view = hasViews.findViewById(R.id.progress_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        progress_layout();
                    }

                }
                );
            }
        }
        {
            // Listeners on field-backed views reuse the fields just assigned above, so these
            // blocks must stay after the lookups.
            View view = search_detial_back;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        search_detial_back();
                    }

                }
                );
            }
        }
        {
            View view = relodingimag;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        relodingimag();
                    }

                }
                );
            }
        }
        {
            View view = instalButtomButn;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        instalButtomButn();
                    }

                }
                );
            }
        }
        {
            View view = fourmButn;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        fourmButn();
                    }

                }
                );
            }
        }
        {
            View view = backBtn;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        backBtn();
                    }

                }
                );
            }
        }
        {
            View view = search_detial_image;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        search_detial_image();
                    }

                }
                );
            }
        }
        {
            View view = iWillUp;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        iWillUp();
                    }

                }
                );
            }
        }
        {
            View view = downloadLayout;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        downloadLayout();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.setNetwork);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        setNetwork();
                    }

                }
                );
            }
        }
        // Called last so afterViews sees every field bound and every click listener attached.
        afterViews();
    }

    /**
     * Only keys present in the bundle overwrite their fields; a missing key keeps the field's
     * current value (null on first launch, the earlier value after setIntent), and a null bundle
     * changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(INTENTDATE_EXTRA)) {
                // getSerializable returns the deserialized object, so the cast fails with
                // ClassCastException if the caller stored a different type under this key.
                intentdate = ((IntentDateBean)(extras_.getSerializable(INTENTDATE_EXTRA)));
            }
            if (extras_.containsKey(EXT_BEAN_EXTRA)) {
                extBean = ((ExtBean)(extras_.getSerializable(EXT_BEAN_EXTRA)));
            }
            if (extras_.containsKey(M_DETAIL_RESULT_BEAN_EXTRA)) {
                mDetailResultBean = ((DetailResultBean)(extras_.getSerializable(M_DETAIL_RESULT_BEAN_EXTRA)));
            }
        }
    }

    /**
     * Re-reads extras whenever a new intent is set, so the three fields follow the latest intent;
     * keys it lacks keep their old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Posting means the dialog appears on a later main-loop turn, even when called from the UI
     * thread, so code right after the call cannot yet see the change.
     */
    @Override
    public void showDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MGMiniDetailActivity_.super.showDialog();
            }

        }
        );
    }

    @Override
    public void showLodingFailed() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MGMiniDetailActivity_.super.showLodingFailed();
            }

        }
        );
    }

    /**
     * The bean is captured by the runnable and passed to the superclass unchanged once the main
     * thread runs it.
     */
    @Override
    public void updateUI(final DetailResultBean detailResultBean) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MGMiniDetailActivity_.super.updateUI(detailResultBean);
            }

        }
        );
    }

    /**
     * Unlike the other UI wrappers this waits 300 ms before running the superclass method on the
     * main thread; calling it twice queues two delayed runs.
     */
    @Override
    public void setIsScrollAble() {
        handler_.postDelayed(new Runnable() {


            @Override
            public void run() {
                MGMiniDetailActivity_.super.setIsScrollAble();
            }

        }
        , 300);
    }

    @Override
    public void showLoding() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MGMiniDetailActivity_.super.showLoding();
            }

        }
        );
    }

    @Override
    public void updateNoOpenPoint() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MGMiniDetailActivity_.super.updateNoOpenPoint();
            }

        }
        );
    }

    /**
     * The message is captured final so the posted runnable can use it after this method has
     * returned.
     */
    @Override
    public void showToast(final String message) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MGMiniDetailActivity_.super.showToast(message);
            }

        }
        );
    }

    /**
     * The list reference is handed over as is; changes made to it before the post runs are visible
     * to the superclass method.
     */
    @Override
    public void notifyCommitData(final List<InformationCommentBean> commitDataBeans) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MGMiniDetailActivity_.super.notifyCommitData(commitDataBeans);
            }

        }
        );
    }

    /**
     * These counter updates run in posting order on the main thread, so two quick calls apply in
     * the order they were made.
     */
    @Override
    public void updateLine(final int downloadingNumber) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MGMiniDetailActivity_.super.updateLine(downloadingNumber);
            }

        }
        );
    }

    @Override
    public void updateDownloadingPoint(final int number) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MGMiniDetailActivity_.super.updateDownloadingPoint(number);
            }

        }
        );
    }

    @Override
    public void showMain() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MGMiniDetailActivity_.super.showMain();
            }

        }
        );
    }

    @Override
    public void showMessage(final String message) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MGMiniDetailActivity_.super.showMessage(message);
            }

        }
        );
    }

    @Override
    public void updateAdapter() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MGMiniDetailActivity_.super.updateAdapter();
            }

        }
        );
    }

    @Override
    public void onPraiseFail() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MGMiniDetailActivity_.super.onPraiseFail();
            }

        }
        );
    }

    /**
     * Runs the superclass fetch off the UI thread and returns at once; the UI wrappers above can
     * be called from this background work because they post to handler_.
     */
    @Override
    public void getDetailData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MGMiniDetailActivity_.super.getDetailData();
                } catch (Throwable e) {
                    // Any Throwable from the background call goes to the default
                    // uncaught-exception handler, the same place uncaught errors on other threads
                    // end up.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same background pattern as getDetailData: the caller returns before the superclass method
     * has run.
     */
    @Override
    public void checkDownlodingNumber() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MGMiniDetailActivity_.super.checkDownlodingNumber();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getGameCommentList() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MGMiniDetailActivity_.super.getGameCommentList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The comment bean is captured final and passed unchanged to the superclass call on the
     * background thread.
     */
    @Override
    public void postPraised(final InformationCommentBean bean) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MGMiniDetailActivity_.super.postPraised(bean);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fluent builder for the launch intent; at most one of the two fragment fields is set,
     * depending on which constructor was used.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MGMiniDetailActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MGMiniDetailActivity_.class);
        }

        /**
         * The fragment's activity becomes the intent context, and the fragment is kept so a result
         * request can be routed back through it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MGMiniDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MGMiniDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then the framework fragment, then an Activity context;
         * with any other Context it uses plain startActivity, so requestCode is dropped and no
         * result is returned.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The overload that takes an options bundle exists only from Jelly Bean on, so
                    // older devices launch without lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // ActivityCompat picks the options-aware launch where the platform
                        // supports it, so no version check is needed here.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        /**
         * Each setter stores its bean under the key injectExtras_ reads and returns the builder so
         * calls can be chained.
         */
        public MGMiniDetailActivity_ .IntentBuilder_ intentdate(IntentDateBean intentdate) {
            return super.extra(INTENTDATE_EXTRA, intentdate);
        }

        public MGMiniDetailActivity_ .IntentBuilder_ extBean(ExtBean extBean) {
            return super.extra(EXT_BEAN_EXTRA, extBean);
        }

        public MGMiniDetailActivity_ .IntentBuilder_ mDetailResultBean(DetailResultBean mDetailResultBean) {
            return super.extra(M_DETAIL_RESULT_BEAN_EXTRA, mDetailResultBean);
        }

    }

}
