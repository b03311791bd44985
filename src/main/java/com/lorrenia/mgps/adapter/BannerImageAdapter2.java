/*
 * Pages a ViewPager through banner images. Each page is the SimpleDraweeView held by its
 * BannerImage, so the same view object comes back every time that position is shown.
 * instantiateItem detaches that view from any earlier parent, starts loading the banner URL into
 * it with a placeholder drawable, and adds it to the container. The returned key is the view
 * itself, which is what isViewFromObject compares against. The list is copied in the constructor
 * and in setData, so later changes to the caller's list do not reach the adapter.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.LogUtil_;
import com.lorrenia.mgps.dto.BannerImage;

import java.util.ArrayList;

public class BannerImageAdapter2 extends PagerAdapter {
    private Context mContext;
    /**
     * Adapter-owned copy of the banners; getCount returns its size.
     */
    private ArrayList<BannerImage> mViewList = new ArrayList<BannerImage>();
    private String TAG = this.getClass().getSimpleName();

    public BannerImageAdapter2(Context context, ArrayList<BannerImage> viewList) {
        mContext = context;
        mViewList.clear();
        mViewList.addAll(viewList);
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    /**
     * Replaces the contents only; the caller still has to call notifyDataSetChanged so the pager
     * picks up the new count.
     */
    public void setData(ArrayList<BannerImage> viewList){
        if(mViewList==null){
            mViewList = new ArrayList<BannerImage>();
        }else{
            mViewList.clear();
        }
        mViewList.addAll(viewList);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Keys are the views themselves, because instantiateItem returns the view it attached.
        return view == object;
    }

    // Views are kept attached; instantiateItem detaches them before reuse.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LogUtil_.logError(TAG, "==>method instantiateItem() called.position="+position);
        // With no data, a new placeholder view is returned without being added to the container.
        if (mViewList == null || mViewList.size() == 0) {
            LogUtil_.logError(TAG, "==>data size is 0");
            SimpleDraweeView imageView = new SimpleDraweeView(mContext);
            MyImageLoader.load(imageView, "http://xxx.com");
            return imageView;
        }

        BannerImage bean = mViewList.get(position);
        SimpleDraweeView imageView = bean.getImageView();
        LogUtil_.logError(TAG, "==>check is instanced or not...");
        try{
            // A view can have only one parent, so addView below would throw if this view were
            // still attached, either to this container (destroyItem leaves it there) or to another
            // parent.
            ViewGroup vg = (ViewGroup) imageView.getParent();
            if (vg != null) {
                LogUtil_.logError(TAG, "==>view already instance, removing...");
                vg.removeView(imageView);
            }

            imageView = bean.getImageView();
            MyImageLoader.load(imageView, R.drawable.banner_normal_icon, bean.getUrl());
            LogUtil_.logError(TAG, "==>reset image view..."+bean.getUrl());
            container.addView(imageView);
            LogUtil_.logError(TAG, "==>added to container.");
        }catch (Exception e){
            // On failure the trace is printed and the view is still returned, possibly not
            // attached.
            e.printStackTrace();
        }



        return imageView;
    }
}
