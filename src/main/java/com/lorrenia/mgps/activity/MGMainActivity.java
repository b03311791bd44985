package com.lorrenia.mgps.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioGroup;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The main screen: a tab bar over the home, community and battle tabs
 * (StaticFinalNumberUtil.mgPapaMainFragment, communityFragment, fightFragment).
 */
@EActivity(R.layout.mg_main_layout)
public class MGMainActivity extends FragmentActivity {

    /**
     * The video commands of the forum screens (their names travel in a Bundle).
     */
    public enum MediaCmd {
        CMD_PLAY, CMD_PLAY_BACKGROUND, CMD_PAUSE, CMD_STOP, CMD_FULLSCREEN, CMD_TRANSLATE_Y
    }

    @ViewById
    RadioGroup main_tab_group;

    private final SparseArray<Fragment> tabFragments = new SparseArray<Fragment>();
    private int currentTab = -1;

    @AfterViews
    void afterViews() {
        main_tab_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(tabOf(checkedId));
            }
        });
        main_tab_group.check(tabButton(getIntent().getIntExtra(KEY_TAB, StaticFinalNumberUtil.mgPapaMainFragment)));
    }

    /**
     * The extra naming the tab to open (StaticFinalNumberUtil.mgPapaMainFragment, communityFragment,
     * fightFragment); the home tab without it. The screen is single-task, so a later start with
     * the extra comes to onNewIntent.
     */
    public static final String KEY_TAB = "tab";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra(KEY_TAB)) {
            main_tab_group.check(tabButton(intent.getIntExtra(KEY_TAB, StaticFinalNumberUtil.mgPapaMainFragment)));
        }
    }

    private int tabButton(int tab) {
        return tab == StaticFinalNumberUtil.communityFragment ? R.id.main_tab_community
                : tab == StaticFinalNumberUtil.fightFragment ? R.id.main_tab_fight : R.id.main_tab_home;
    }

    private int tabOf(int checkedId) {
        if (checkedId == R.id.main_tab_community) {
            return StaticFinalNumberUtil.communityFragment;
        } else if (checkedId == R.id.main_tab_fight) {
            return StaticFinalNumberUtil.fightFragment;
        }
        return StaticFinalNumberUtil.mgPapaMainFragment;
    }

    /**
     * The fragment of a tab, made the first time the tab is shown; null for a tab whose screen is
     * not there.
     */
    protected Fragment createTabFragment(int tab) {
        return null;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void showTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = tabFragments.get(currentTab);
        if (current != null) {
            transaction.hide(current);
        }
        Fragment next = tabFragments.get(tab);
        if (next == null) {
            next = createTabFragment(tab);
            if (next != null) {
                tabFragments.put(tab, next);
                transaction.add(R.id.main_content, next);
            }
        } else {
            transaction.show(next);
        }
        transaction.commitAllowingStateLoss();
        currentTab = tab;
    }
}
