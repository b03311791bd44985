package com.lorrenia.mgps.baseactivity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.customview.ForumLoadingView;

/**
 * A screen that loads its content: once its layout is set, a loading view covers the container
 * whose view id getLoadingLayoutResID() gives, until hideLoadingLayout(); showFailLayout() turns
 * it into the failure view, whose reload button shows the loading again and calls loadData().
 */
public abstract class BaseLoadingActivity extends Activity {

    private ForumLoadingView loadingView;

    /** The view id of the container (a ViewGroup of the layout) that the loading view covers. */
    public abstract int getLoadingLayoutResID();

    public abstract void loadData();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View container = findViewById(getLoadingLayoutResID());
        if (container instanceof ViewGroup) {
            loadingView = new ForumLoadingView(this);
            loadingView.setBackgroundResource(R.color.activity_default_background);
            loadingView.setListener(new ForumLoadingView.ForumLoadingStateListener() {
                @Override
                public void onReloading() {
                    loadingView.change(1);
                    loadData();
                }
            });
            ((ViewGroup) container).addView(loadingView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hideLoadingLayout() {
        if (loadingView != null) {
            loadingView.change(2);
        }
    }

    public void showFailLayout() {
        if (loadingView != null) {
            loadingView.change(16);
        }
    }
}
