package com.lorrenia.mgps.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;

/**
 * The loading state of a forum screen, laid over its content.
 * <ul>
 * <li>1: loading: a spinner and "loading".</li>
 * <li>2: loaded: the view is gone.</li>
 * <li>4: no data: the failure picture and a message ("no data" unless setFailedMsg gave one).</li>
 * <li>9: no network: picture, message ("network failed" unless set) and the reload button.</li>
 * <li>10: empty: picture, the message set, and the reload button only as setReloadingVisibility
 * asks.</li>
 * <li>16: failed: picture, message ("failed" unless set) and the reload button.</li>
 * </ul>
 * A message given by setFailedMsg serves the next change only. The reload button calls the
 * listener's onReloading; a tap on the picture or the message calls its onEvent. reset() forgets
 * the message and the visibilities set.
 */
public class ForumLoadingView extends FrameLayout {

    /**
     * What the screen does on the view's buttons; both do nothing unless overridden.
     */
    public static class ForumLoadingStateListener {

        public void onReloading() {
        }

        public void onEvent(View v) {
        }
    }

    private View progress;
    private TextView loadingText;
    private View failedImg;
    private TextView failedMsg;
    private View reloading;

    private ForumLoadingStateListener listener;
    private String failedMsgText;
    private int reloadingVisibility = View.GONE;
    private int state;

    public ForumLoadingView(Context context) {
        this(context, null);
    }

    public ForumLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForumLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.forum_common_loading_view, this, true);
        progress = findViewById(R.id.forum_loading_progress);
        loadingText = (TextView) findViewById(R.id.forum_loading_text);
        failedImg = findViewById(R.id.forum_loading_failed_img);
        failedMsg = (TextView) findViewById(R.id.forum_loading_failed_msg);
        reloading = findViewById(R.id.forum_loading_reload);
        // Taps on the view stay here, away from the content under it.
        setClickable(true);
        reloading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReloading();
                }
            }
        });
        OnClickListener event = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEvent(v);
                }
            }
        };
        failedImg.setOnClickListener(event);
        failedMsg.setOnClickListener(event);
        change(1);
    }

    public void setListener(ForumLoadingStateListener listener) {
        this.listener = listener;
    }

    public void setFailedMsg(String msg) {
        failedMsgText = msg;
    }

    /**
     * The reload button's visibility in state 10; the other states decide it themselves.
     */
    public void setReloadingVisibility(int visibility) {
        reloadingVisibility = visibility;
        if (state == 10) {
            reloading.setVisibility(visibility);
        }
    }

    public void setFailedImgVisibility(int visibility) {
        failedImg.setVisibility(visibility);
    }

    public void reset() {
        failedMsgText = null;
        reloadingVisibility = View.GONE;
        failedImg.setVisibility(View.VISIBLE);
        failedMsg.setText("");
    }

    public void change(int state) {
        this.state = state;
        if (state == 2) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        boolean loading = state == 1;
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        loadingText.setVisibility(loading ? View.VISIBLE : View.GONE);
        failedImg.setVisibility(loading ? View.GONE : View.VISIBLE);
        failedMsg.setVisibility(loading ? View.GONE : View.VISIBLE);
        switch (state) {
            case 4:
                failedMsg.setText(message(R.string.forum_common_loading_no_data));
                reloading.setVisibility(View.GONE);
                break;
            case 9:
                failedMsg.setText(message(R.string.forum_common_loading_network_failed));
                reloading.setVisibility(View.VISIBLE);
                break;
            case 10:
                failedMsg.setText(message(R.string.forum_common_loading_no_data));
                reloading.setVisibility(reloadingVisibility);
                break;
            case 16:
                failedMsg.setText(message(R.string.forum_common_loading_failed));
                reloading.setVisibility(View.VISIBLE);
                break;
            default:
                reloading.setVisibility(View.GONE);
                break;
        }
    }

    private String message(int fallback) {
        String msg = failedMsgText != null ? failedMsgText : getResources().getString(fallback);
        failedMsgText = null;
        return msg;
    }
}
