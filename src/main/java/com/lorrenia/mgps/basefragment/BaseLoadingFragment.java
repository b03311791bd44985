package com.lorrenia.mgps.basefragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;

/**
 * A fragment that shows a loading view over its layout until its data is there, and a fail view
 * that loads again when tapped. The loading view lies in the layout's view getLoadingLayoutResID(),
 * getLoadingMarginTop() pixels below its top.
 */
public abstract class BaseLoadingFragment extends Fragment {

    private View loadingLayout;
    private View loadingProgress;
    private TextView loadingText;
    private boolean failed;

    protected abstract int getLayoutResID();

    /**
     * The id of the ViewGroup of the layout that holds the loading view.
     */
    protected abstract int getLoadingLayoutResID();

    protected abstract int getLoadingMarginTop();

    /**
     * Loads the fragment's data; the fail view calls it again.
     */
    protected abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResID(), container, false);
        ViewGroup holder = (ViewGroup) root.findViewById(getLoadingLayoutResID());
        loadingLayout = inflater.inflate(R.layout.base_loading_layout, holder, false);
        ((ViewGroup.MarginLayoutParams) loadingLayout.getLayoutParams()).topMargin = getLoadingMarginTop();
        holder.addView(loadingLayout);
        loadingProgress = loadingLayout.findViewById(R.id.base_loading_progress);
        loadingText = (TextView) loadingLayout.findViewById(R.id.base_loading_text);
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (failed) {
                    showLoadingLayout();
                    loadData();
                }
            }
        });
        showLoadingLayout();
        return root;
    }

    private void showLoadingLayout() {
        failed = false;
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.base_loading);
    }

    protected void hideLoadingLayout() {
        failed = false;
        loadingLayout.setVisibility(View.GONE);
    }

    protected void showFailLayout() {
        failed = true;
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
        loadingText.setText(R.string.base_loading_failed);
    }
}
