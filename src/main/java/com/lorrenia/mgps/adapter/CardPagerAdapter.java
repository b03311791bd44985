/*
 * Supplies a ViewPager with one CardFragment per GameDiscoverBean. The fragments are built up
 * front and kept in mFragments in the same order as mPostList, so pager position n matches the nth
 * bean. addCardList appends to both lists and setCardList replaces both. getItem returns the
 * prebuilt fragment instead of creating a new one.
 */
package com.lorrenia.mgps.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorrenia.mgps.dto.GameDiscoverBean;
import com.lorrenia.mgps.fragment.CardFragment;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;
    private List<GameDiscoverBean> mPostList;

    public CardPagerAdapter(FragmentManager fm, List<GameDiscoverBean> postList) {
        super(fm);
        mFragments = new ArrayList<>();

        // Only fragments built here also get the bean through setExtraGameDiscoverBean;
        // addCardList and setCardList use getInstance alone.
        for (GameDiscoverBean postBean : postList) {
            CardFragment fragment = CardFragment.getInstance(postBean);
            fragment.setExtraGameDiscoverBean(postBean);
            mFragments.add(fragment);
        }
        this.mPostList = postList;
    }

    public void addCardList(List<GameDiscoverBean> list){
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        for (GameDiscoverBean postBean : list){
            Fragment f = CardFragment.getInstance(postBean);
            fragmentList.add(f);
        }
        if(mFragments==null){
            mFragments = new ArrayList<Fragment>();
        }
        mFragments.addAll(fragmentList);
        // Appends into the list object passed to the constructor or setCardList, so the caller's
        // list grows as well.
        this.mPostList.addAll(list);
    }

    public List<GameDiscoverBean> getCardList(){
        return mPostList;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public List<Fragment> getFragments(){
        return mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be below getCount, which is the fragment list size and not the bean list
        // size.
        return mFragments.get(position);
    }

    public void setCardList( List<GameDiscoverBean> list) {
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        for (GameDiscoverBean postBean : list){
            Fragment f = CardFragment.getInstance(postBean);
            fragmentList.add(f);
        }
        mFragments = fragmentList;
        this.mPostList = list;

    }

    /**
     * Replaces only the fragments and leaves mPostList as it was, so the two lists can differ in
     * size afterwards.
     */
    public void setFragments(List<Fragment> fragments){
        this.mFragments = fragments;
    }
}
