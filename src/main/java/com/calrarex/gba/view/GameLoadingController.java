/*
 * Shows and hides the game-loading overlay, a pager of four avatar pages whose starting order is
 * randomly rotated. Showing builds the pages and adapter, wires the back image to the ROM chooser,
 * and starts a scheduler. Every 3 s the scheduler advances currentPage and posts to pageHandler,
 * which moves the pager. Hiding stops the scheduler, drops pending page messages and fades the
 * overlay, which is then detached from its parent.
 */
package com.calrarex.gba.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calrarex.gba.FileChooser;
import com.calrarex.gba.aso.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GameLoadingController {
    Context context;
    public GameLoadingController(Context context){
        this.context=context;
    }
    ViewPager pager;
    int pageIndex=0;

    int[]avatarResIds;
    private int[]colorResIds;
    ArrayList pageViews;
    ArrayList pageLayouts;
    private LoadingPagerAdapter adapter;
    /**
     * Index the pager shows next; written by PageRotateTask on the scheduler thread and read by
     * PageSwitchHandler.
     */
    int currentPage;
    /**
     * Both handlers are created with the controller, so their messages run on the looper of the
     * thread that constructs it.
     */
    Handler hideHandler=new LoadingHideHandler(this);
    Handler pageHandler=new PageSwitchHandler(this);

    private ScheduledExecutorService scheduler;

    private Animation fadeOutView(View targetView) {
        AlphaAnimation aa = new AlphaAnimation(100, 0);
        aa.setDuration(2);
        // When the animation ends, the listener hides the view and detaches it.
        aa.setAnimationListener(new RemoveViewOnAnimationEnd(this, targetView));
        if(targetView != null && aa != null) {
            targetView.startAnimation(aa);
        }
        return aa;
    }

    void launchRomChooser(Context context) {
        Intent i = new Intent(context, FileChooser.class);
        i.putExtra("title", context.getResources().getString(R.string.title_select_rom));
        // Request code 1 tags the chooser's result when it comes back to the activity.
        i.putExtra("filters", new String[]{".gba", ".bin", ".zip"});
        ((Activity) context).startActivityForResult(i, 1);
    }

    private void initPager(){
        avatarResIds=new int[]{R.drawable.emu_avatar_1,R.drawable.emu_avatar_2,R.drawable.emu_avatar_3,R.drawable.emu_avatar_4};
        colorResIds=new int[]{R.color.game_loading_1,R.color.game_loading_2,R.color.game_loading_3,R.color.game_loading_4};
        int[]avatarCopy=new int[avatarResIds.length];
        int[]colorCopy=new int[avatarResIds.length];
        //深度拷贝数组：
        for(int kk=0;kk<avatarResIds.length;kk++){
            avatarCopy[kk]=avatarResIds[kk];
            colorCopy[kk]=colorResIds[kk];
        }
        // rotate both arrays so they start at a random position
       int offset=randomOffset()-1;
        for(int ii=0;ii<avatarCopy.length;ii++){
            avatarResIds[ii]=avatarCopy[offset];
            colorResIds[ii]=colorCopy[offset];
            offset++;
           // The wrap point is fixed at index 3, matching the four entries filled above.
           if(offset>3) offset=0;
        }

        pageViews=new ArrayList();
        pageLayouts=new ArrayList();
        LayoutInflater inflater=LayoutInflater.from(context);
        for (int i = 0; i < avatarResIds.length; i++) {
            // Each page keeps its image view and its layout in two lists that share indices; the
            // adapter shows the layouts.
            FrameLayout frameLayout=(FrameLayout)inflater.inflate(R.layout.emu_loading_pager_item,null);
            ImageView pageView=(ImageView)frameLayout.findViewById(R.id.iv_emu_loading_pager_item);
            pageView.setBackgroundResource(avatarResIds[i]);
            pageViews.add(pageView);
            pageLayouts.add(frameLayout);
        }
        pager=(ViewPager)((Activity)context).findViewById(R.id.vp_loading);
        adapter = new LoadingPagerAdapter(this);
        pager.setAdapter(adapter);

        pager.setOnPageChangeListener(new PageRotateListener(this));

    }

    private void startAutoRotate(){
        // Stops any earlier scheduler so that showing the overlay twice does not run two rotation
        // tasks.
        if(scheduler != null) scheduler.shutdownNow();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(new PageRotateTask(this), 3000, 3000, TimeUnit.MILLISECONDS);
    }


    public int randomOffset(){
        double userDefTime = Math.random();
        // Math.random is in [0,1), so four times it truncates to 0..3, giving a result of 1..4.
        return (int)(4.0*userDefTime)+1;
    }

    public void setLoadingVisible(boolean show) {
        View gameLoading = ((Activity) context).findViewById(R.id.i_game_loading);
        int visibility = show ? View.VISIBLE : View.GONE;
        if(show){
            gameLoading.setVisibility(visibility);
            initPager();
            startAutoRotate();

            ImageView ivLoadBack=(ImageView)gameLoading.findViewById(R.id.iv_loading_back);

            ivLoadBack.setOnClickListener(new RomChooserClickListener(this));

        }else {
            if(scheduler != null) {
                scheduler.shutdownNow();
                scheduler = null;
            }
            // Drops page switches the scheduler already posted, so none reaches the pager after
            // hiding starts.
            pageHandler.removeCallbacksAndMessages(null);
            fadeOutView(gameLoading);
        }
    }
}
