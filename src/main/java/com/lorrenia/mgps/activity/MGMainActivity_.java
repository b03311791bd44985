/*
 * Adds the extra reading, view binding and Intent building that MGMainActivity declares through
 * annotations. In onCreate the extras are read first, then MGMainActivity.onCreate registers its
 * receiver. setContentView then inflates mg_main_layout and fires the notifier, whose
 * onViewChanged binds the four views and runs afterViews. Because of this order, afterViews always
 * sees firstTab and intentDateBean already read. setIntent reads the extras again, which lets
 * MGMainActivity.onNewIntent act on the new values.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorrenia.android.app.component.video.MyVideoView;
import com.lorrenia.android.app.mgsim.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MGMainActivity_
    extends MGMainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These are the same strings MGMainActivity.onNewIntent checks with hasExtra.
     */
    public final static String FIRST_TAB_EXTRA = "firstTab";
    public final static String INTENT_DATE_BEAN_EXTRA = "intentDateBean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ register this activity on its own
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the old notifier is restored, but notifyViewChanged is called on this
        // activity's own notifier field, where init_ registered it.
        setContentView(R.layout.mg_main_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing key keeps the field's current value. With no firstTab the home tab default
        // stays, and a later intent without intentDateBean leaves the earlier bean in place.
        if (extras_ != null && extras_.containsKey(FIRST_TAB_EXTRA)) {
            firstTab = extras_.getInt(FIRST_TAB_EXTRA);
        }
        if (extras_ != null && extras_.containsKey(INTENT_DATE_BEAN_EXTRA)) {
            intentDateBean = ((com.lorrenia.mgps.Util.IntentDateBean) extras_.getSerializable(INTENT_DATE_BEAN_EXTRA));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The extras are read again right after the new intent is stored; onNewIntent checks
        // firstTab only after calling setIntent, so it gets the new value.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static MGMainActivity_.IntentBuilder_ intent(Context context) {
        return new MGMainActivity_.IntentBuilder_(context);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so the bound views follow whichever content was
        // set last.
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
     * HasViews asks for findViewById(int) returning View; the platform's is generic.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are bound before afterViews, which installs listeners on them.
        main_tab_group = ((RadioGroup) hasViews.findViewById(R.id.main_tab_group));
        main_tab_community = ((RadioButton) hasViews.findViewById(R.id.main_tab_community));
        videoContainer = ((FrameLayout) hasViews.findViewById(R.id.videoContainer));
        video = ((MyVideoView) hasViews.findViewById(R.id.video));
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MGMainActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, MGMainActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                // Android requires this flag when an activity is started from a context that is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        public MGMainActivity_.IntentBuilder_ firstTab(int firstTab) {
            return super.extra(FIRST_TAB_EXTRA, firstTab);
        }

    }
}
