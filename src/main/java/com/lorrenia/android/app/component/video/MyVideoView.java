/*
 * A VideoView that installs its own prepared, completion and error listeners on the superclass
 * once, in the constructor, and overrides the public setters so they only store the caller's
 * listeners, which the inner listeners forward to. This lets it keep a prepared flag, set on
 * prepare and cleared on a new path, stop or error, which MediaController.update checks before
 * asking for duration or position. start, pause and completion refresh the attached controller,
 * and a touch-down shows or hides it. setFullScreen notifies a listener and then turns the hosting
 * Activity's orientation.
 */
package com.lorrenia.android.app.component.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

/**
 * The forum's video player: a VideoView that tells whether its video is prepared, can be reset to
 * no video, works with this package's MediaController (a tap shows or hides it) and goes full
 * screen (landscape) and back (portrait), telling its OnScreenChangedListener first.
 */
public class MyVideoView extends VideoView {

    /**
     * setFullScreen ignores the returned boolean and always goes on to change the orientation.
     */
    public interface OnScreenChangedListener {
        /**
         * Called with the full-screen state being entered, before the screen turns.
         */
        boolean onScreenChanged(boolean fullScreen);
    }

    /**
     * True from onPrepared until setVideoPath, stopPlayback (also reached through reset) or an
     * error; while it is false the controller treats duration and position as 0.
     */
    private boolean prepared;
    private boolean fullScreen;
    private MediaController controller;
    private OnScreenChangedListener screenChangedListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;

    public MyVideoView(Context context) {
        this(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // super. is needed because the public setters below are overridden to store the caller's
        // listener; calling them here would only fill the forwarding field and would never
        // register the real callback.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        });
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (controller != null) {
                    // When the video ends, isPlaying turns false, so the controller's label and
                    // progress are refreshed.
                    controller.update();
                }
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            }
        });
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Cleared so the controller stops reading duration and position after an error.
                prepared = false;
                // Returning true keeps VideoView's own error dialog away; the screen reports it.
                if (errorListener != null) {
                    errorListener.onError(mp, what, extra);
                }
                return true;
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        // Stored rather than passed to VideoView; the listener installed in the constructor calls
        // it after setting prepared.
        preparedListener = l;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setVideoPath(String path) {
        // Cleared before the new path loads, so the previous video's state does not carry over
        // until onPrepared fires for the new one.
        prepared = false;
        super.setVideoPath(path);
    }

    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void stopPlayback() {
        prepared = false;
        super.stopPlayback();
    }

    /**
     * Stops and forgets the video, so nothing is played until a new path is set.
     */
    public void reset() {
        stopPlayback();
        // stopPlayback above, the overridden one, has already cleared prepared; a null URI then
        // leaves no video set.
        setVideoURI(null);
    }

    @Override
    public void start() {
        // The controller is refreshed after the state change, so its play/pause label matches the
        // new isPlaying.
        super.start();
        if (controller != null) {
            controller.update();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (controller != null) {
            controller.update();
        }
    }

    public void setMediaController(MediaController controller) {
        this.controller = controller;
    }

    public void setScreenChangedListener(OnScreenChangedListener listener) {
        screenChangedListener = listener;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        // The flag is set before the listener is called, so the listener and a later
        // controller.update both see the new state.
        this.fullScreen = fullScreen;
        if (screenChangedListener != null) {
            screenChangedListener.onScreenChanged(fullScreen);
        }
        // The orientation is requested whether or not a listener is set; if no Activity is found
        // in the context chain, nothing turns.
        Activity activity = findActivity();
        if (activity != null) {
            activity.setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private Activity findActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity is found, and returns null when the
        // chain ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (controller == null) {
            return super.onTouchEvent(ev);
        }
        // Only ACTION_DOWN toggles, so one tap toggles once; every event is consumed while a
        // controller is set, so VideoView's own touch handling does not run then.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        }
        return true;
    }
}
