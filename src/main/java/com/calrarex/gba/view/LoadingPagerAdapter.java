/*
 * Supplies the controller's prebuilt page layouts to the loading pager. The page count follows
 * pageViews, which initPager fills in step with pageLayouts.
 */
package com.calrarex.gba.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class LoadingPagerAdapter extends PagerAdapter {
    final GameLoadingController owner;

    LoadingPagerAdapter(GameLoadingController owner) {
        this.owner = owner;
    }


    @Override
    public int getCount() {
        return owner.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the stored layout and returns it as the page key, which isViewFromObject matches by
        // identity.
        container.addView((View) owner.pageLayouts.get(position));
        return owner.pageLayouts.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) owner.pageLayouts.get(position));
    }

}
