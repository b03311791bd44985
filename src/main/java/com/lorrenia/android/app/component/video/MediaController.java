/*
 * A control bar, inflated from a layout, that drives the MyVideoView given to setMediaPlayer: a
 * play/pause button, a seek bar with position/duration text, and a full-screen toggle.
 * setAnchorView adds the bar at the bottom of the anchor's parent. show makes it visible, starts a
 * once-a-second progress refresh while the video plays and, unless ignoreFrom was called, posts a
 * hide after HIDE_AFTER_MS. hide and detaching from the window cancel both posted runnables.
 * update reads the player's state and is also called by MyVideoView when it starts, pauses or
 * completes.
 */
package com.lorrenia.android.app.component.video;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;

import java.util.Locale;

/**
 * The control bar of a MyVideoView: play/pause, a seek bar with the times, and full screen. It
 * sits along the bottom of its anchor's parent. After show() it hides itself again after a few
 * seconds, unless ignoreFrom() was called: then it stays until hide().
 */
public class MediaController extends FrameLayout {

    /**
     * Delay before the bar hides itself; each show() removes the pending hide and posts a new one,
     * so the countdown restarts from the last show().
     */
    private static final int HIDE_AFTER_MS = 3000;

    private MyVideoView player;
    private final Button playButton;
    private final Button fullScreenButton;
    private final SeekBar seekBar;
    private final TextView time;
    /**
     * Cleared for good by ignoreFrom; nothing in this class sets it back to true.
     */
    private boolean autoHide = true;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Refreshes the bar now and reschedules itself every second only while the bar is visible and
     * the video is playing, so a pause or hide ends the loop until the next show().
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            update();
            if (isShowing() && player != null && player.isPlaying()) {
                postDelayed(this, 1000);
            }
        }
    };

    public MediaController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.forum_common_media_controller, this, true);
        playButton = (Button) findViewById(R.id.forum_media_play);
        fullScreenButton = (Button) findViewById(R.id.forum_media_fullscreen);
        seekBar = (SeekBar) findViewById(R.id.forum_media_progress);
        time = (TextView) findViewById(R.id.forum_media_time);
        // The seek bar works in thousandths of the duration, so a progress of 500 means halfway
        // whatever the video's length.
        seekBar.setMax(1000);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                // Showing again after the toggle refreshes the play/pause label and restarts the
                // auto-hide countdown.
                show();
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.setFullScreen(!player.isFullScreen());
                    update();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null && player.getDuration() > 0) {
                    // Converts progress back to milliseconds: for a 90000 ms video and progress
                    // 250, 90000*250/1000 = 22500 ms; the long cast keeps the product from
                    // overflowing int, and the duration > 0 check skips videos with no length yet.
                    player.seekTo((int) ((long) player.getDuration() * progress / 1000));
                    update();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // While the thumb is held, the pending hide is cancelled so the bar cannot vanish
                // mid-drag; the show() in onStopTrackingTouch schedules a fresh hide.
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                show();
            }
        });
    }

    /**
     * Keeps the bar shown until hide(), instead of hiding it a few seconds after show().
     */
    public void ignoreFrom() {
        autoHide = false;
        // Also cancels a hide that an earlier show() has already posted.
        removeCallbacks(hideRunnable);
    }

    public void setMediaPlayer(MyVideoView player) {
        this.player = player;
        update();
    }

    /**
     * Places the bar along the bottom of the anchor's parent.
     */
    public void setAnchorView(View anchor) {
        // The anchor must already be in a ViewGroup. If it has no parent, or the bar is already in
        // that parent, nothing changes.
        ViewGroup parent = (ViewGroup) anchor.getParent();
        if (parent == null || getParent() == parent) {
            return;
        }
        // A view can have only one parent, so the bar is taken out of its old parent before being
        // added to the new one.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup.LayoutParams params;
        // Layout params are chosen by parent type so the bar lands at the bottom of a
        // RelativeLayout or FrameLayout; any other parent gets plain full-width params with no
        // bottom placement.
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params = rp;
        } else if (parent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        parent.addView(this, params);
    }

    public void show() {
        setVisibility(VISIBLE);
        update();
        // Removing before posting keeps exactly one progress loop and at most one pending hide,
        // however often show() is called.
        removeCallbacks(progressRunnable);
        post(progressRunnable);
        removeCallbacks(hideRunnable);
        if (autoHide) {
            postDelayed(hideRunnable, HIDE_AFTER_MS);
        }
    }

    public void hide() {
        removeCallbacks(hideRunnable);
        removeCallbacks(progressRunnable);
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    void update() {
        if (player == null) {
            return;
        }
        boolean playing = player.isPlaying();
        playButton.setText(playing ? R.string.forum_common_video_pause : R.string.forum_common_video_play);
        fullScreenButton.setText(player.isFullScreen() ? R.string.forum_common_video_exit_fullscreen
                : R.string.forum_common_video_fullscreen);
        // Until the player is prepared, duration and position are read as 0, so the bar shows
        // progress 0 and "00:00/00:00".
        int duration = player.isPrepared() ? player.getDuration() : 0;
        int position = player.isPrepared() ? player.getCurrentPosition() : 0;
        // Position in thousandths: 45000 ms of 180000 ms gives 45000*1000/180000 = 250; a duration
        // of 0 gives 0 and avoids dividing by zero.
        seekBar.setProgress(duration > 0 ? (int) ((long) position * 1000 / duration) : 0);
        time.setText(format(position) + "/" + format(duration));
    }

    private static String format(int ms) {
        // Negative times clamp to 0. Minutes are not capped at 59, so 3725000 ms becomes 3725 s
        // and shows as "62:05".
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The posted runnables are removed so they do not run on a view that has left its window.
        removeCallbacks(hideRunnable);
        removeCallbacks(progressRunnable);
        super.onDetachedFromWindow();
    }
}
