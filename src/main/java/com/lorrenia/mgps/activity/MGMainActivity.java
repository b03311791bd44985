package com.lorrenia.mgps.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioGroup;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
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

    /**
     * The tab to show first (StaticFinalNumberUtil's fragment numbers), when a link opens the
     * main screen on a tab.
     */
    @Extra
    int firstTab = StaticFinalNumberUtil.mgPapaMainFragment;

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
        int checkedId = R.id.main_tab_home;
        for (int i = 0; i < main_tab_group.getChildCount(); i++) {
            if (tabOf(main_tab_group.getChildAt(i).getId()) == firstTab) {
                checkedId = main_tab_group.getChildAt(i).getId();
            }
        }
        main_tab_group.check(checkedId);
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
        if (tab == StaticFinalNumberUtil.mgPapaMainFragment) {
            return MGPapaMainFragmentNew_.builder().build();
        }
        if (tab == StaticFinalNumberUtil.fightFragment) {
            return MGFightFragment2_.builder().build();
        }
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
