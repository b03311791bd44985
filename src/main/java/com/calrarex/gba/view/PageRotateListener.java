package com.calrarex.gba.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps the controller's currentPage on the page shown, so the automatic rotation goes on from a
 * page the player swiped to.
 */
class PageRotateListener implements ViewPager.OnPageChangeListener {
    final GameLoadingController owner;

    PageRotateListener(GameLoadingController owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        owner.currentPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
