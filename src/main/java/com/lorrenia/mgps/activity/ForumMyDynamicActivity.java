/*
 * Shows the signed-in user's own forum posts in a pull-to-refresh list with a shortcut header, and
 * plays one attached video at a time in an overlay that follows its list row. Pages are fetched on
 * background threads by loadForumPostsData, merged into forumPosts on the UI thread, then
 * flattened by notifyAdapterDataChanged into listData rows for the adapter. Load progress and
 * failures are bit flags in loadingState, which changeLoadingState combines to choose the loading
 * view's message, while loadingPage and pageCount track the in-flight and last loaded page. Row
 * clicks and scrolling drive the player through callbackPlayVideo, which reads a command name and
 * string parameters from a Bundle and updates videoIndex, isActive and the container layout. The
 * activity also checks the account token, runs third-party sign-in through ShareSDK callbacks and
 * a Handler, and sends praise and delete requests with local list updates.
 */
package com.lorrenia.mgps.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.common.utils.NetWorkUtils;
import com.lorrenia.android.app.common.utils.SystemInfoUtils;
import com.lorrenia.android.app.component.video.MediaController;
import com.lorrenia.android.app.component.video.MyVideoView;
import com.lorrenia.android.app.component.video.MyVideoView.OnScreenChangedListener;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.DialogUtil_;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.Util.ForumUtil.ForumObserver;
import com.lorrenia.mgps.Util.ForumUtil_;
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.Logger;
import com.lorrenia.mgps.Util.RequestBeanUtil;
import com.lorrenia.mgps.Util.SignUtil;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.adapter.ForumProfileAdapter;
import com.lorrenia.mgps.adapter.ForumProfileAdapter.ViewBean;
import com.lorrenia.mgps.adapter.ForumProfileAdapter.ViewType;
import com.lorrenia.mgps.customview.ForumExtFuncPopWindow;
import com.lorrenia.mgps.customview.ForumExtFuncPopWindow_;
import com.lorrenia.mgps.customview.ForumLoadingView;
import com.lorrenia.mgps.customview.ForumLoadingView.ForumLoadingStateListener;
import com.lorrenia.mgps.customview.IXListViewLoadMore;
import com.lorrenia.mgps.customview.IXListViewRefreshListener;
import com.lorrenia.mgps.customview.MyDialog;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.dialog.ForumDialog;
import com.lorrenia.mgps.dialog.LodingDialog;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.AccountLoginresultData;
import com.lorrenia.mgps.dto.AccountReginBean;
import com.lorrenia.mgps.dto.AccountRegisterThirdwaiRequestBean;
import com.lorrenia.mgps.dto.AccountResultBean;
import com.lorrenia.mgps.dto.AccountResultMainBean;
import com.lorrenia.mgps.dto.AccountTokenTimeOutRequestBean;
import com.lorrenia.mgps.dto.AccountUserInfoRequestBean;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.dto.ForumBean.ForumPostsBean;
import com.lorrenia.mgps.dto.ForumBean.ForumProfilePostUserInfoBean;
import com.lorrenia.mgps.dto.ForumData;
import com.lorrenia.mgps.dto.ForumData.ForumPostsDeleteData;
import com.lorrenia.mgps.dto.ForumData.ForumPostsPraiseData;
import com.lorrenia.mgps.dto.ForumData.ForumProfilePostsData;
import com.lorrenia.mgps.dto.ForumRequestBean;
import com.lorrenia.mgps.dto.ForumResponse;
import com.lorrenia.mgps.dto.GameWorldResponse;
import com.lorrenia.mgps.dto.RewardBean;
import com.lorrenia.mgps.dto.ShareDataBean;
import com.lorrenia.mgps.pref.DynamicFragmentCallBack;
import com.lorrenia.mgps.pref.FragmentCallBack;
import com.lorrenia.mgps.pref.PrefDef_;
import com.lorrenia.mgps.ptr.PtrClassicFrameLayout;
import com.lorrenia.mgps.rpc.RpcAccountClient;
import com.lorrenia.mgps.rpc.RpcForumClient;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Handler.Callback receives the sign-in messages posted from the ShareSDK callbacks,
 * OnClickListener serves the two header shortcuts, OnScrollListener keeps the video overlay
 * aligned with its row, and PlatformActionListener receives authorization results.
 */
@EActivity(R.layout.mg_forum_my_dynamic_activity)
public class ForumMyDynamicActivity extends MyFragmentActivity implements android.os.Handler.Callback, OnClickListener, OnScrollListener, PlatformActionListener {
	@ViewById
	ImageView back_image;
	@ViewById
	RelativeLayout actionbarLayout;
	@ViewById
	TextView layout_title;
	/**
	 * Time of the last accepted login click, used for the two-second debounce in login().
	 */
	private long lastClick;
	private LodingDialog dialog;
	/**
	 * Cleared nowhere in the shown code but set back to true in each authorization callback;
	 * login() opens the login screen only while it is true.
	 */
	private boolean alowLogin = true;
	private boolean isWeichatLoding;
	/**
	 * Created in onResume only when there is no token; onComplete, onError and onCancel post to
	 * it, so handleMessage runs on the thread that created it.
	 */
	private Handler handler;
	LinearLayout myAccountSuccess;
	RelativeLayout accountFavorites;
	RelativeLayout accountCommit;
	private AccountReginBean reginBean;
	@ViewById
	XListView2 forum_posts_list;
	List<ForumBean.ForumPostsBean> forumPosts;
	/**
	 * Flattened adapter rows rebuilt from forumPosts on each notifyAdapterDataChanged; onPlayVideo
	 * indexes it by the clicked adapter position.
	 */
	volatile List<ViewBean> listData;
	ForumProfileAdapter forumProfileAdapter;
	@RestService
	RpcForumClient rpcForumClient;
	@RestService
	RpcAccountClient rpcAccountClient;
	@Pref
	PrefDef_ prefDef;
	@ViewById
	FrameLayout videoContainer;
	@ViewById
	RelativeLayout videoLayout;
	@ViewById
	MyVideoView video;
	@ViewById
	SimpleDraweeView cover;
	@ViewById
	ImageView play;
	@ViewById
	LinearLayout loadingLayout;
	/**
	 * True while the video is shown full screen; fullscreen() sets it and toggleFullScreen passes
	 * its inverse to the video view.
	 */
	boolean mFullScreenFlag;
	MediaController mediaController;
	/**
	 * Adapter index of the video now loaded, or -1 after stop(); a CMD_PLAY for the same index is
	 * ignored and CMD_PLAY_BACKGROUND does nothing while it is -1.
	 */
	int videoIndex;
	String videoUrl;
	String coverUrl;
	private String TAG = getClass().getSimpleName();
	/**
	 * Whether the video container should be visible; set by the play and background commands and
	 * read by refreshActive.
	 */
	boolean isActive = false;
	/**
	 * Last values from CMD_TRANSLATE_Y; only mOffsetY is applied as the container's vertical
	 * translation.
	 */
	int mTop = -1;
	int mOffsetY = -1;
	/**
	 * Cached inline video height in pixels; 0 means not computed yet.
	 */
	int videoDefaultHeight = 0;
	@ViewById
	PtrClassicFrameLayout mPtrFrame;

	ForumLoadingView loadingView;
	/**
	 * Values: LOADING 0, LOADING_FAILED 0x10, LOADING_SUCCESS 0x20; each specific failure is 0x10
	 * plus one low bit (network 0x11, DB 0x12, no records 0x14, posts 0x18), so OR-ing failures
	 * keeps the 0x10 bit and collects which causes occurred.
	 */
	private final int LOADING = 0;
	private final int LOADING_FAILED = 0x1 << 4;
	private final int LOADING_SUCCESS = 0x1 << 5;
	private final int LOADING_NETWORK_FAILED = 0x1 << 4 | 0x1;
	private final int LOADING_DB_FAILED = 0x1 << 4 | 0x1 << 1;
	private final int LOADING_SRV_NO_REC_FAILED = 0x1 << 4 | 0x1 << 2;
	private final int LOADING_SRV_POSTS_FAILED = 0x1 << 4 | 0x1 << 3;
	/**
	 * Accumulated state; written by changeLoadingState and also set directly in loadForumPostsData
	 * and notifyDeletePost.
	 */
	private int loadingState = LOADING;
	TextView my_post_tip;
	FragmentCallBack fragmentCallBack = null;
	DynamicFragmentCallBack dynamicFragmentCallBack = null;
	/**
	 * onResume runs the token check only when this equals 701; checkUserInfoFailed sets it back to
	 * 2.
	 */
	private int fromIndex = 2;
	@AfterViews
	void afterViews() {
		layout_title.setText("我的帖子");
		initViews();
	}

	@Click
	void back_image() {
		finish();
	}

	@Override
	protected void onPause() {
		// Stops and resets playback whenever the activity leaves the foreground, so a later play
		// needs a fresh CMD_PLAY.
		stop();
		super.onPause();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandle;
		// In landscape the first back press is consumed to leave full screen instead of finishing;
		// forcing the flag true makes toggleFullScreen ask the video view for non-full-screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mFullScreenFlag = true;
			toggleFullScreen();
			isHandle = true;
		} else {
			isHandle = super.onKeyDown(keyCode, event);
		}
		return isHandle;
	}

	/**
	 * Command names travel as strings under KEY_MEDIACMD and are matched with name() in
	 * callbackPlayVideo.
	 */
	public enum MediaCmd {
		CMD_PLAY, CMD_PLAY_BACKGROUND, CMD_PAUSE, CMD_STOP, CMD_FULLSCREEN, CMD_TRANSLATE_Y
	}

	public static final String KEY_MEDIACMD = "key_mediacmd";
	public static final String KEY_MEDIACMDPARAMS = "key_mediacmd_params";

	/**
	 * Dispatches one media command from a Bundle: KEY_MEDIACMD holds a MediaCmd name and
	 * KEY_MEDIACMDPARAMS a string array whose meaning depends on the command. For example
	 * onPlayVideo sends CMD_PLAY with {"5", videoSrc, thumbUrl}.
	 */
	public void callbackPlayVideo(Bundle arg1) {
		if (arg1 != null) {
			String mediacmd = arg1.getString(KEY_MEDIACMD);
			// Callers store a String[] with putStringArray; reading it as Object[] works because
			// Java arrays are covariant, and each element is cast back to String below.
			Object[] obj = (Object[]) arg1.get(KEY_MEDIACMDPARAMS);
			Logger.log("callbackPlayVideo", "cmd=" + mediacmd, "params=" + obj.toString());
			if (mediacmd.equals(MediaCmd.CMD_PLAY.name())) {
				String videoUrl = null;
				String coverUrl = null;
				if (obj != null) {
					for (int i = 0; i < obj.length; i++) {
						String val = (String) obj[i];
						switch (i) {
						case 0:
							// Parameter 0 is the adapter index; asking again for the index already
							// loaded returns at once, otherwise the old video is stopped (which
							// sets videoIndex to -1) before the new index is recorded.
							int index = Integer.parseInt(val);
							if (index == videoIndex) {
								return;
							} else {
								stop();
								videoIndex = index;
							}
							break;
						case 1:
							videoUrl = val;
							break;
						case 2:
							coverUrl = val;
							break;
						}
					}
					Logger.log("CMD_PLAY", "videoUrl=" + videoUrl, "coverUrl=" + coverUrl);
					videoContainer.setVisibility(View.VISIBLE);
					video.setVisibility(View.VISIBLE);
					isActive = true;
					// The inline size and padding are applied before play() so the container has
					// its portrait height when playback starts.
					setVideoContainerParams();
					play(videoUrl, coverUrl);
				}

			} else if (mediacmd.equals(MediaCmd.CMD_PLAY_BACKGROUND.name())) {
				// Parameter 0 is "true" to hide and stop the video or "false" to show it again;
				// nothing happens when no video index is set.
				if (videoIndex != -1 && obj != null) {
					String val = (String) obj[0];
					boolean isBackground = Boolean.parseBoolean(val);
					if (isBackground) {
						videoContainer.setVisibility(View.GONE);
						video.setVisibility(View.GONE);
						isActive = false;
						stop();
					} else {
						if (videoIndex != -1) {
							videoContainer.setVisibility(View.VISIBLE);
							video.setVisibility(View.VISIBLE);
							isActive = true;
						}
					}
				}

			} else if (mediacmd.equals(MediaCmd.CMD_PAUSE.name())) {
				pause();
			} else if (mediacmd.equals(MediaCmd.CMD_STOP.name())) {
				stop();
			} else if (mediacmd.equals(MediaCmd.CMD_FULLSCREEN.name())) {
				// fullscreen() chooses the direction from the current orientation, so the
				// parameters read here do not change which way it goes.
				boolean fullscreen = false;
				String p1 = "false";
				String p2 = "false";
				if (obj != null) {
					for (int i = 0; i < obj.length; i++) {
						if (i == 0) {
							p1 = (String) obj[0];
						}
						if (i == 1) {
							p2 = (String) obj[1];
						}
					}
					fullscreen = Boolean.parseBoolean(p1);
				}
				fullscreen();
			} else if (mediacmd.equals(MediaCmd.CMD_TRANSLATE_Y.name())) {

				String p1 = "0";
				String p2 = "0";
				if (obj != null) {
					for (int i = 0; i < obj.length; i++) {
						if (i == 0) {
							p1 = (String) obj[0];
						}
						if (i == 1) {
							p2 = (String) obj[1];
						}
					}
					// Parameter 0 is the action bar's bottom and parameter 1 the played row's top,
					// both in pixels, as built by notifyPlayViewOffset.
					int top = Integer.parseInt(p1);
					int offset = Integer.parseInt(p2);
					Logger.log("CMD_TRANSLATE_Y", "top=" + top, "offset=" + offset);
					offsetContainer(top, offset);
				}
			}
		}
	}

	/**
	 * Starts, restarts or pauses playback for a URL pair and stores it as the current one before
	 * calling playVideo.
	 */
	void play(String videoUrl, String coverUrl) {
		// A second play of the URL that is already playing acts as a pause toggle.
		if (this.videoUrl != null && this.videoUrl.equals(videoUrl) && video.isPlaying()) {
			pause();
			return;
		}
		if (video != null) {
			// Same URL already prepared: restart from the beginning; any other case resets the
			// player so a new path can be set.
			if (video.isPrepared() && this.videoUrl.equals(videoUrl)) {
				video.seekTo(0);
				resume();
			} else {
				video.reset();
			}
		}
		{
			this.videoUrl = videoUrl;
			this.coverUrl = coverUrl;
		}
		// An empty URL stops the player rather than trying to load it.
		if (StringUtils.isEmpty(this.videoUrl)) {
			stop();
		} else {
			cover.setVisibility(View.GONE);
			play.setVisibility(View.GONE);
			playVideo();
		}
	}

	/**
	 * Wires the video view to a media controller and either resumes a prepared stream or sets a
	 * new path, whose preparation later calls resume() through the prepared listener.
	 */
	private void playVideo() {
		String videoUrl = this.videoUrl;
		String coverUrl = this.coverUrl;

		cover.setVisibility(View.VISIBLE);
		cover.setScaleType(ImageView.ScaleType.FIT_XY);
		MyImageLoader.load(cover, coverUrl);
		LinearLayout loadingView = this.loadingLayout;
		// The controller is created once and kept hidden; later calls reuse it.
		if (mediaController == null) {
			mediaController = new MediaController(this);
			mediaController.ignoreFrom();
			mediaController.hide();
			mediaController.setVisibility(View.GONE);
		}
		if (video.isPlaying()) {
			if (video != null) {
				video.stopPlayback();
				loadingView.setVisibility(View.GONE);
			}
			if (mediaController != null) {
				mediaController.setVisibility(View.GONE);
			}
		}
		video.setVisibility(View.VISIBLE);
		mediaController.setAnchorView(video);
		mediaController.setMediaPlayer(video);
		video.setMediaController(mediaController);
		video.requestFocus();
		loadingView.setVisibility(View.VISIBLE);
		// resume() calls back into playVideo only when the video is not prepared, and this branch
		// calls resume() only when it is, so the two do not loop.
		if (video.isPrepared() && !video.isPlaying()) {
			resume();
			Logger.log("play a last video ...");
		} else {
			video.setVideoPath(videoUrl);
			Logger.log("play a new video ...");
		}

		// Listeners are registered again on every call; completion and errors both send the video
		// to the background, which hides and stops it.
		video.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer m) {
				playBackground(true);
			}
		});
		// Preparation finishing is what starts playback for a new path: resume() hides the loading
		// and cover views and calls start().
		video.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				resume();
			}
		});
		video.setOnErrorListener(new OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				playBackground(true);
				ToastUtils.getInstance(video.getContext()).showToastSystem("视频播放失败");
				return false;
			}
		});
		video.setScreenChangedListener(new OnScreenChangedListener() {
			@Override
			public boolean onScreenChanged(boolean fullscreen) {
				Logger.log("onScreenChanged", "fullscreen=" + fullscreen);
				fullscreen();
				return false;
			}
		});
		play.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setVisibility(View.GONE);
				resume();
			}
		});
	}

	/**
	 * Pausing brings back the play button; its click handler in playVideo resumes.
	 */
	void pause() {
		if (video != null & video.isPlaying()) {
			video.pause();
			play.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Starts a prepared video and hides the overlays, or falls back to playVideo to load the
	 * stored URL.
	 */
	void resume() {
		if (video != null & video.isPrepared()) {
			loadingLayout.setVisibility(View.GONE);
			cover.setVisibility(View.GONE);
			play.setVisibility(View.GONE);
			video.start();
			if (mediaController != null) {
				mediaController.setVisibility(View.GONE);
			}
		} else {
			playVideo();
		}
	}

	/**
	 * Rewinds, stops and resets the player and clears videoIndex, so the next CMD_PLAY for any
	 * index is accepted.
	 */
	void stop() {
		if (video != null) {
			video.seekTo(0);
			video.stopPlayback();
			videoIndex = -1;
			video.reset();
			loadingLayout.setVisibility(View.GONE);
			if (mediaController != null) {
				mediaController.setVisibility(View.GONE);
			}
			play.setVisibility(View.VISIBLE);
			// In portrait the container is hidden; in landscape toggleFullScreen is called with
			// the current flag instead.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				videoContainer.setVisibility(View.GONE);
				isActive = false;
			} else {
				toggleFullScreen();
			}
		}
	}

	/**
	 * Full-screen layout: the container and the inner video layout fill the parent with no padding
	 * and the container is moved to the top.
	 */
	RelativeLayout.LayoutParams resetVideoContainerParams() {
		RelativeLayout.LayoutParams videoParams;
		videoParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
		if (videoParams != null) {
			videoParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			videoParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			videoContainer.setPadding(0, 0, 0, 0);
		}
		if (videoLayout != null) {
			FrameLayout.LayoutParams videoLayoutParams = (FrameLayout.LayoutParams) videoLayout.getLayoutParams();
			if (videoLayoutParams != null) {
				videoLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
			}
			videoContainer.setTop(0);
		}
		return videoParams;
	}

	/**
	 * Inline layout: the inner video layout gets the default height from getVideoDefaultHeight,
	 * the container wraps it with the post-item side padding and video top and bottom padding.
	 */
	void setVideoContainerParams() {
		if (videoLayout != null) {
			FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) videoLayout.getLayoutParams();
			if (l != null) {
				l.height = getVideoDefaultHeight(this);
			}
			RelativeLayout.LayoutParams videoParams;
			videoParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
			int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			int l1 = getResources().getDimensionPixelSize(R.dimen.mg_forum_post_item_padding);
			int t = getResources().getDimensionPixelSize(R.dimen.mg_forum_item_video_padding_top);
			int b = getResources().getDimensionPixelSize(R.dimen.mg_forum_item_video_padding_bottom);
			if (videoParams != null) {
				videoParams.height = height;
				videoContainer.setPadding(l1, t, l1, b);
			}
			videoLayout.postInvalidate();
		}
	}

	/**
	 * Height keeps a 1.8 width-to-height ratio for the screen width minus both side paddings.
	 * Example: width 1080 and padding 30 give (1080 - 60) / 1.8 = 566.6, stored as 566. The first
	 * computed value is kept for later calls.
	 */
	int getVideoDefaultHeight(Context ctx) {
		if (ctx == null) {
			return 0;
		}
		if (videoDefaultHeight == 0) {
			Resources res = ctx.getResources();
			int sw = res.getDisplayMetrics().widthPixels;
			float radioDefault = 1.8f;
			int pdaddingLR = res.getDimensionPixelSize(R.dimen.mg_forum_post_item_padding);
			videoDefaultHeight = (int) (((sw - pdaddingLR * 2) * 1.0f) / radioDefault);
		}
		return videoDefaultHeight;
	}

	/**
	 * Mirrors isActive into the container's visibility.
	 */
	void refreshActive() {
		if (isActive) {
			videoContainer.setVisibility(View.VISIBLE);
		} else {
			videoContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * In landscape the container's top is set to 0 and its translation to minus that top, which is
	 * 0; in portrait it is translated down by offsetY so it sits over the played row.
	 */
	void offsetContainer(int top, int offsetY) {
		Logger.log("offsetContainer", "mTop=" + mTop, "mOffsetY=" + mOffsetY);
		boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		if (isLandscape) {
			videoContainer.setTop(0);
			int tY = videoContainer.getTop();
			ViewHelper.setTranslationY(videoContainer, -tY);
		} else {
			mTop = top;
			mOffsetY = offsetY;
			ViewHelper.setTranslationY(videoContainer, mOffsetY);
		}

	}

	/**
	 * Flips between the two layouts by orientation: landscape returns to the inline layout with
	 * the list and action bar shown, portrait switches to the full-screen layout with them hidden.
	 */
	void fullscreen() {
		boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		if (isLandscape) {
			mFullScreenFlag = false;
			showUserUi();
			setVideoContainerParams();

			offsetContainer(0, 0);
		} else {
			mFullScreenFlag = true;
			hideUserUi();
			resetVideoContainerParams();
		}
	}

	/**
	 * Passes the inverse of mFullScreenFlag, so with the flag true the video view is asked to
	 * leave full screen.
	 */
	void toggleFullScreen() {
		if (video != null) {
			video.setFullScreen(!mFullScreenFlag);
		}
	}

	private void showUserUi() {
		actionbarLayout.setVisibility(View.VISIBLE);
		mPtrFrame.setVisibility(View.VISIBLE);
	}

	private void hideUserUi() {
		mPtrFrame.setVisibility(View.GONE);
		actionbarLayout.setVisibility(View.GONE);
	}

	/**
	 * The header, posts list, adapter and listData are built before loadDynamicData, since the
	 * load results are written into them on the UI thread.
	 */
	void initViews() {
		dialog = DialogUtil_.getInstance_(ForumMyDynamicActivity.this).getLodingDialog(ForumMyDynamicActivity.this);
		initSuccessViews();
		accountData = AccountUtil_.getInstance_(getApplicationContext()).getAccountData();
		loadDynamicData();
	}



	/**
	 * Shows the loading view only when no posts are held yet, then records the DB step and
	 * requests page 1.
	 */
	void loadDynamicData() {
		if (forumPosts == null || forumPosts.size() == 0) {
			changeLoadingState(LOADING);
		}
		loadDBData();
		loadForumPostsData(1);
	}

	/**
	 * Only adds the DB failure bit, so later server failures combine with it in changeLoadingState
	 * to form the masks it tests.
	 */
	private void loadDBData() {
		changeLoadingState(LOADING_DB_FAILED);
	}

	/**
	 * pageCount is the last page that returned posts; loadingPage is 0 when idle, the page number
	 * while a request is in flight, and -1 once a page came back empty.
	 */
	private int pageCount = 0;
	private int loadingPage = 0;
	private AccountBean accountData;

	/*
	 * 加载服务器数据
	 */
	@Background
	void loadForumPostsData(int page) {
		// Runs on a background thread. Fetches one page of the user's posts, hands them to
		// processPostsInfo on the UI thread and reports the outcome through changeLoadingState.
		if (NetWorkUtils.isNetworkConnected(ForumMyDynamicActivity.this)) {
			// Drops a second request for the page already in flight. Example: with pageCount 2,
			// two load-more triggers both ask for page 3 and the second returns here.
			if (page == loadingPage) {
				return;
			}
			//检测登录信息
			if (loadingPage == -1) {
				// After the no-more state, the list indicators are stopped and the marker is
				// cleared so this request can proceed.
				stopXlistRefreshAndLoadMore();
				loadingPage = 0;
			}
			loadingPage = page;
			// Without an account no request is made; the posts-failed bit is recorded and
			// loadingPage is set back to idle here because this return comes before the try block
			// and its finally.
			if (accountData == null) {
                {
                    stopXlistRefreshAndLoadMore();
                    changeLoadingState(LOADING_SRV_POSTS_FAILED);
                }
				loadingPage = 0;
				return;
			}
			try {
				//请求我的帖子
				if (page > 1) {
					showMoreLoading();
				}
				// Uses ForumUtil.limit as the page size and sends the account's uid and token with
				// the device IMEI.
				ForumResponse<ForumData.ForumProfilePostsData> response = rpcForumClient.getForumProfilePosts(accountData.getUid(), accountData.getToken(), page, ForumUtil.limit, RequestBeanUtil.getInstance(getApplicationContext()).getImei());
				// A null response counts as no records only for page 1; for later pages the list
				// is left as it is.
				if (response == null) {
					loadingPage = 0;
					if (page == 1) {
						changeLoadingState(LOADING_SRV_NO_REC_FAILED);
					}
					return;
				}
				ForumData.ForumProfilePostsData data = response.getData();
				// Error 701 starts a background account check; the page data is still processed
				// below.
				if (response.getError() == 701) {
					checkUserInfo();
				}
				List<ForumBean.ForumPostsBean> posts = null;
				if (data != null) {
					posts = data.getPosts_list();
				}
				// Posted to the UI thread, so forumPosts is changed there even though this method
				// runs in the background.
				processPostsInfo(posts, page);
				if (posts == null || posts.size() == 0) {
					//无帖子
					loadingPage = -1;
					// Resets the state to the DB bits (0x12) and clears everything else, including a
					// previous success. This lets the page-1 "no records" state below take effect.
					loadingState = LOADING_DB_FAILED;
					// Only an empty first page shows the no-records state; an empty later page
					// just marks the end of the list.
					if (page == 1) {
						changeLoadingState(LOADING_SRV_NO_REC_FAILED);
					}
					stopXlistRefreshAndLoadMore();
				} else {
					//有帖子
					pageCount = page;
					// pageCount advances only when a page brought posts, so the next load-more
					// asks for pageCount + 1.
					changeLoadingState(LOADING_SUCCESS);
				}
			} catch (Exception e) {
				changeLoadingState(LOADING_SRV_POSTS_FAILED);
				showToast("加载失败，再试试吧~");
				e.printStackTrace();
			} finally {
				// Keeps -1 so mHandler still switches the list to its no-more state; any other
				// value returns to idle.
				if (loadingPage != -1) {
					loadingPage = 0;
				}
				stopXlistRefreshAndLoadMore();
			}
		} else {
			// Offline path: the request is not sent and only the toast and indicator reset happen.
			if (loadingPage != -1) {
				loadingPage = 0;
			}
			showToast(getString(R.string.net_connect_failed));
            // The network failure view is shown only before any page has loaded, so a filled list
            // stays in place.
            if (pageCount < 1) {
                changeLoadingState(LOADING_NETWORK_FAILED);
            }
			stopXlistRefreshAndLoadMore();
		}
	}

	/**
	 * Page 1 replaces the held posts and resets pageCount; later pages append. A null or empty
	 * list still triggers the adapter rebuild.
	 */
	@UiThread
	void processPostsInfo(List<ForumBean.ForumPostsBean> posts, int page) {
		if (page == 1) {
			forumPosts.clear();
			pageCount = 1;
		}
		if (posts != null && posts.size() != 0) {
			forumPosts.addAll(posts);
		}
		stopXlistRefreshAndLoadMore();
		notifyAdapterDataChanged();
	}

	private void initSuccessViews() {
		// The inflated layout holds the shortcuts, the unread badge, the post tip and the loading
		// view, and becomes a list header.
		myAccountSuccess = (LinearLayout) LayoutInflater.from(ForumMyDynamicActivity.this).inflate(R.layout.my_account_center_loginsuccess_layout, null);
		accountFavorites = (RelativeLayout) myAccountSuccess.findViewById(R.id.accountFavorites);
		accountCommit = (RelativeLayout) myAccountSuccess.findViewById(R.id.accountCommit);
		accountFavorites.setOnClickListener(this);
		accountCommit.setOnClickListener(this);
		unreadMessageCountBadge = (TextView) myAccountSuccess.findViewById(R.id.unreadMessageCountBadge);
		unreadMessageCountBadge.setVisibility(View.GONE);
		my_post_tip = (TextView) myAccountSuccess.findViewById(R.id.my_post_tip);
		loadingView = (ForumLoadingView) myAccountSuccess.findViewById(R.id.loadingView);
		initForumObserver();
		// The header is added before setAdapter, which older ListView versions require for header
		// views.
		forum_posts_list.addHeaderView(myAccountSuccess);
		forum_posts_list.setPreLoadCount(ForumUtil.preloadCount);
		// Pull-to-refresh checks the network first; offline it only stops the indicators.
		forum_posts_list.setPullRefreshEnable(new IXListViewRefreshListener() {
			@Override
			public void onRefresh() {
                if (!NetWorkUtils.isNetworkConnected(ForumMyDynamicActivity.this)) {
					showToast(getResources().getString(R.string.net_connect_failed));
					stopXlistRefreshAndLoadMore();
				} else {
                    // Clearing loadingPage lets page 1 be requested even after the no-more marker
                    // or an unfinished request.
                    loadingPage=0;
                    forum_posts_list.showPullLoad();
                    loadDynamicData();
				}
			}
		});
		// Load-more requests the page after the last one that returned posts.
		forum_posts_list.setPullLoadEnable(new IXListViewLoadMore() {
			@Override
			public void onLoadMore() {
                if (!NetWorkUtils.isNetworkConnected(ForumMyDynamicActivity.this)) {
					showToast(getResources().getString(R.string.net_connect_failed));
					stopXlistRefreshAndLoadMore();
				} else {
                    loadForumPostsData(pageCount + 1);
					// loadForumPostsData returns before its request runs, so this reads the value
					// left by the earlier load, which is -1 after an empty page.
					if (loadingPage == -1) {
						stopXlistRefreshAndLoadMore();
					}
				}
			}
		});
		// Created here, so forumPosts is null until initSuccessViews has run.
		forumPosts = new ArrayList<>();
		forum_posts_list.setOnScrollListener(this);
		listData = new ArrayList<>();
		forumProfileAdapter = new ForumProfileAdapter(this);
		forumProfileAdapter.setForumPostsOnClickListener(mForumPostsOnClickListener);
		forum_posts_list.setAdapter(forumProfileAdapter);
		// Touches are fed to mGestureDetector to catch flings; returning false leaves scrolling to
		// the list.
		forum_posts_list.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mGestureDetector.onTouchEvent(event);
				return false;
			}
		});
	}

	TextView unreadMessageCountBadge;

	/**
	 * The matching removeForumObserver call is in onDestroy.
	 */
	private void initForumObserver() {
		ForumUtil_.getInstance_(this).addObserver(mForumObserver);
	}

	private void removeForumObserver() {
		ForumUtil_.getInstance_(this).removeObserver(mForumObserver);
	}

	private ForumObserver mForumObserver = new ForumObserver() {
		@Override
		public void onProfilePostsUserInfo(ForumProfilePostUserInfoBean user_info) {
			super.onProfilePostsUserInfo(user_info);
		}
	};

	/**
	 * Each return to the foreground rereads the account, prepares sign-in state when there is no
	 * token, and reloads through updateUi.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (dialog != null && dialog.isShowing() && isWeichatLoding) {
			dialog.dismiss();
		}
		// 701 runs a background check of whether the token is still valid on this device.
		switch (fromIndex) {
		case 701:
			// 请求是否登录状态
			tokenHasLodingByOther();
			break;
		}
		accountData = AccountUtil_.getInstance_(getApplicationContext()).getAccountData();
		// With no token, a registration bean is prepared with intentFrom, and the Handler and
		// ShareSDK are set up for the authorization callbacks.
		if (accountData == null || !StringUtils.isNotEmpty(accountData.getToken())) {
			reginBean = new AccountReginBean();
			reginBean.setSource(intentFrom);
			handler = new Handler(this);
			ShareSDK.initSDK(this);
		}
		updateUi();
	}

	/**
	 * Background request for page 1 with a limit of 0, used only for the user info block; its
	 * unread count goes to the badge and to any registered fragment callbacks.
	 */
	@Background
	void pullMyProfileInfo() {
		if (NetWorkUtils.isNetworkConnected(ForumMyDynamicActivity.this)) {
			try {
				AccountUtil_ accountUtil = AccountUtil_.getInstance_(getApplicationContext());
				AccountBean accountBean = accountUtil.getAccountData();
				if (accountBean != null && accountBean.getUid() != 0) {
					ForumResponse<ForumData.ForumProfilePostsData> response = rpcForumClient.getForumProfilePosts(accountBean.getUid(), accountBean.getToken(), 1, 0, RequestBeanUtil.getInstance(getApplicationContext()).getImei());
					if (response != null) {
						ForumProfilePostsData data = response.getData();
						if (data != null) {
							ForumProfilePostUserInfoBean userInfoBean = data.getUser_info();
							checkMessageInfoSuccess(userInfoBean);
							Bundle arg1 = new Bundle();
							// Bundle key "UnReadMessage" carries the unread count to both
							// callbacks.
							arg1.putInt("UnReadMessage", userInfoBean.getUnread_message());
							if (dynamicFragmentCallBack != null) {
								dynamicFragmentCallBack.callbackDynamicPoint(arg1);
							}
							if (fragmentCallBack != null) {
								fragmentCallBack.callbackUnReadMessage(arg1);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Runs on the UI thread: refreshes the cached account, shows the header and list, rebuilds the
	 * rows from the held posts, then starts the profile pull and a fresh load.
	 */
	@UiThread
	void updateUi() {
		accountData = AccountUtil_.getInstance_(getApplicationContext()).getAccountData();
		if (dynamicFragmentCallBack != null) {
			dynamicFragmentCallBack.callbackDynamic(null);
		}
		myAccountSuccess.setVisibility(View.VISIBLE);
		mPtrFrame.setVisibility(View.VISIBLE);
		notifyAdapterDataChanged();
		// 拉取我的动态信息
		pullMyProfileInfo();
		loadDynamicData();
	}

	/**
	 * Background check of the cached account against the server: error 0 updates the stored
	 * profile, 701 signs out and opens login, other codes and exceptions change nothing.
	 */
	@Background
	void checkUserInfo() {
		if (accountData == null) {
			checkUserInfoFailed(0);
		} else if (!NetWorkUtils.isNetworkConnected(ForumMyDynamicActivity.this)) {
			showMessage(getString(R.string.net_connect_failed));
			changeLoadingState(LOADING_NETWORK_FAILED);
		} else {
			try {
				AccountUserInfoRequestBean requestbean = new AccountUserInfoRequestBean();
				requestbean.setUid(accountData.getUid() + "");
				requestbean.setToken(accountData.getToken());
				requestbean.setSign(SignUtil.getSign(requestbean));
				AccountResultMainBean<AccountBean> result = rpcAccountClient.getUserInfo(requestbean.getParams());
				if (result != null) {
					if (0 == result.getError()) {
						checkUserInfoSuccess(result.getData());
					} else if (701 == result.getError()) {
						checkUserInfoFailed(701);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Copies the server's profile fields onto the cached account, keeping its token, then saves
	 * it.
	 */
	@UiThread
	void checkUserInfoSuccess(AccountBean accountBean) {
		if (accountBean != null) {
			accountData.setNickname(accountBean.getNickname());
			accountData.setAvatarSrc(accountBean.getAvatarSrc());
			accountData.setPapaMoney(accountBean.getPapaMoney());
			accountData.setGender(accountBean.getGender());
			accountData.setUid(accountBean.getUid());
			AccountUtil_.getInstance_(getApplicationContext()).saveAccountData(accountData, getApplicationContext());
		}

	}

	/**
	 * Shows the badge only for a positive count; a zero count leaves the badge as it was.
	 */
	@UiThread
	void checkMessageInfoSuccess(ForumProfilePostUserInfoBean userInfoBean) {
		if (unreadMessageCountBadge != null && userInfoBean != null && userInfoBean.getUnread_message() > 0) {
			unreadMessageCountBadge.setText(userInfoBean.getUnread_message() + "");
			unreadMessageCountBadge.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Login origin code sent with the registration bean and with the login intent.
	 */
	private int intentFrom;

	/**
	 * Stores the origin, resets fromIndex so onResume does not repeat the token check, clears the
	 * saved account and opens the login screen.
	 */
	@UiThread
	void checkUserInfoFailed(int indexFrom) {

		intentFrom = indexFrom;
		fromIndex = 2;
		AccountUtil_.getInstance_(getApplicationContext()).accountLoginOut(getApplicationContext());
		ToastUtils.getInstance(ForumMyDynamicActivity.this).showToastSystem("验证登录失败，请重新登录.");
		loginOutSuccess();

	}

	@UiThread
	void loginOutSuccess() {
        IntentUtil.getInstance().goMyAccountLoginActivity(ForumMyDynamicActivity.this);
	}

	/**
	 * Background request asking whether the token was replaced; error 801 shows a toast saying the
	 * account was signed in on another device.
	 */
	@Background
	void tokenHasLodingByOther() {
		if (NetWorkUtils.isNetworkConnected(ForumMyDynamicActivity.this)) {
			try {
				AccountBean accountBean = AccountUtil_.getInstance_(getApplicationContext()).getAccountData();
				if (accountBean != null) {
					AccountTokenTimeOutRequestBean requestBean = new AccountTokenTimeOutRequestBean();
					requestBean.setUid(accountBean.getUid());
					requestBean.setDevice_id(SystemInfoUtils.getInstance(getApplicationContext()).getDeviceId());
					requestBean.setToke(accountBean.getToken());
					requestBean.setSign(SignUtil.getSign(requestBean));
					GameWorldResponse<AccountResultMainBean> result = rpcAccountClient.getTokenTimeOutMessage(requestBean.getParams());
					if (result != null) {
						if (result.getError() == 801) {
							showToast("你的帐号已从其他设备登录，请重新登录。");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@UiThread
	void showToast(String msg) {
		ToastUtils.getInstance(ForumMyDynamicActivity.this).showToastSystem(msg);
	}

	/**
	 * Opens the login screen, ignoring clicks that come within two seconds of the last accepted
	 * one.
	 */
	@Click
	void login() {
		// Example: lastClick 10000 ms, click at 11500 ms gives 1500, which is not over 2000, so it
		// is ignored; a click at 12100 ms passes and becomes the new lastClick.
		if ((System.currentTimeMillis() - lastClick) > 2*1000) {
			lastClick = System.currentTimeMillis();
			if (alowLogin) {
                MyAccountLoginActivity_.intent(ForumMyDynamicActivity.this).intentFrom(intentFrom).start();
			}
		}
	}

	void showLoding() {
		dialog.showdialog();
	}

	/**
	 * Dismisses the loading dialog and unregisters the forum observer before the activity goes
	 * away.
	 */
	@Override
	public void onDestroy() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		removeForumObserver();
		super.onDestroy();
	}

	@UiThread
	void showLodingDismis() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Background third-party login: builds a signed registration request from the platform user
	 * id, type, name, gender and avatar, then saves the account and refreshes the UI on success.
	 * The loading dialog is dismissed in all paths.
	 */
	@Background
	void login(int type, String userId, String name, int sex, String userIcon) {
		if (NetWorkUtils.isNetworkConnected(ForumMyDynamicActivity.this)) {
			try {
				AccountRegisterThirdwaiRequestBean thirdRequestbean = new AccountRegisterThirdwaiRequestBean();
				thirdRequestbean.setUnique_id(userId);
				thirdRequestbean.setType(type);
				thirdRequestbean.setSource(intentFrom);
                thirdRequestbean.setAvatar_src(userIcon == null ? "" : userIcon);
                thirdRequestbean.setGender(sex);
				thirdRequestbean.setAccount(name);

				String mac = SystemInfoUtils.getInstance(getApplicationContext()).getMacAddress();
				thirdRequestbean.setMac(mac);

				String deviceId = SystemInfoUtils.getInstance(getApplicationContext()).getDeviceId();
				// Without a device id the MAC address is sent in its place.
				if (!StringUtils.isNotEmpty(deviceId)) {
					deviceId = mac;
				}
				thirdRequestbean.setDevice_id(deviceId);

				// The signature is computed last, after every field is set, so it is taken over
				// the final request.
				thirdRequestbean.setSign(SignUtil.getSign(thirdRequestbean));

				AccountResultBean<AccountLoginresultData<AccountBean>> result = rpcAccountClient.reginByThirdWay(thirdRequestbean.getParams());
				if (result != null && 0 == result.getError()) {

					// The server can answer error 0 yet report failure in the data; that case
					// shows the server's message.
					if (result.getData().is_success()) {
						AccountUtil_.getInstance_(getApplicationContext()).saveAccountData(result.getData().getUser_info(), this);
						UtilsMy.updateUserPurchaseInfo(ForumMyDynamicActivity.this, result.getData().getGame_list_permission());
						UtilsMy.afterLogin(ForumMyDynamicActivity.this);
						loginSuccess(result.getData().getUser_info(), result.getData().getReward());
					} else {
						error(result.getData().getError_msg());
					}
				} else {
					error("连接失败，请稍后再试。");
				}
			} catch (Exception e) {
				e.printStackTrace();
				showMessage("登录失败");
			} finally {
				showLodingDismis();
			}
		} else {
			showMessage("没有网络，请先检查网络。");
			showLodingDismis();
		}
	}

	@UiThread
	void error(String error_msg) {
		ToastUtils.getInstance(ForumMyDynamicActivity.this).showToastSystem(error_msg);
	}

	/**
	 * Saves the account and rebuilds the screen, which reloads posts now that a token exists.
	 */
	@UiThread
	void loginSuccess(AccountBean user_info, RewardBean rewardBean) {
		AccountUtil_.getInstance_(getApplicationContext()).saveAccountData(user_info, getApplicationContext());
		showLodingDismis();
		updateUi();
	}

	/**
	 * Handles the messages posted from the authorization callbacks: 2 is a cancel toast, 4 carries
	 * the platform profile; any other value, such as the 3 sent on error, is ignored.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 2: {
			ToastUtils.getInstance(ForumMyDynamicActivity.this).showToastSystem("取消授权");
		}
			break;
		// Turns the platform profile map into the login type, name and gender, then starts the
		// background login.
		case 4: {
			isWeichatLoding = false;
			String name = "";
			int sex = 1;
			ShareDataBean shareDataBean = (ShareDataBean) msg.obj;
			HashMap<String, Object> hashMap = shareDataBean.getRes();
			Set<String> hashMapdata = hashMap.keySet();
			Iterator<String> it = hashMapdata.iterator();
			String type = shareDataBean.getType();
			int loginType = -1;
			// Login types are 1 for QQ, 2 for Wechat and 3 for SinaWeibo, and -1 for any other
			// platform. Only one name can match, so the shared iterator is read once.
			if (type.equals(QQ.NAME)) {
				loginType = 1;
				while (it.hasNext()) {
					String key = it.next();
					if (key.equals("nickname")) {
						name = (String) hashMap.get(key);
					}
					if (key.equals("gender")) {
						String gender = (String) hashMap.get(key);
						// QQ gender is text: "男" maps to 1, anything else including empty to 2; a
						// missing key keeps the default 1.
						if (StringUtils.isNotEmpty(gender) && gender.equals("男")) {
							sex = 1;
						} else {
							sex = 2;
						}
					}
				}
			}
			if (type.equals(Wechat.NAME)) {
				loginType = 2;
				while (it.hasNext()) {
					String key = it.next();
					if (key.equals("nickname")) {
						name = (String) hashMap.get(key);
					}
					if (key.equals("sex")) {
						// Wechat sends gender as an Integer that is used as the sex code directly.
						sex = (Integer) hashMap.get(key);
					}
				}
			}

			if (type.equals(SinaWeibo.NAME)) {
				loginType = 3;
				while (it.hasNext()) {
					String key = it.next();
					if (key.equals("name")) {
						name = (String) hashMap.get(key);
					}
					if (key.equals("gender")) {
						String gender = (String) hashMap.get(key);
						// Weibo gender is text: "m" maps to 1, anything else to 2.
						if (StringUtils.isNotEmpty(gender) && gender.equals("m")) {
							sex = 1;
						} else {
							sex = 2;
						}
					}
				}
			}
			// The dialog can be cancelled with back but not by touching outside while the login
			// request runs.
			showLoding();
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			login(loginType, shareDataBean.getUserId(), name, sex, shareDataBean.getUserIcon());
		}

			break;

		default:
			break;
		}
		// Returning false lets any other handling of the message continue.
		return false;
	}

	/**
	 * Header shortcuts: commit opens the profile comments screen, favorites opens the profile
	 * favorites screen.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.accountCommit:
			ForumUtil.goForumProfileCommentActivity(view.getContext());
			break;
		case R.id.accountFavorites:
			ForumUtil.goForumProfileFavoritesActivity(view.getContext());
			break;
		}
	}

	/** 授权成功执行 */
	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		alowLogin = true;
		showLodingDismis();
		// Only the user-info action produces a login; the profile is bundled into a ShareDataBean
		// and posted to the Handler as message 4.
		if (action == Platform.ACTION_USER_INFOR) {
			String id = plat.getDb().getUserId();
			String name = plat.getDb().getUserName();
			String type = plat.getName();
			ShareDataBean shareDataBean = new ShareDataBean();
			shareDataBean.setType(type);
			shareDataBean.setUserId(id);
			shareDataBean.setUserIcon(plat.getDb().getUserIcon());
			shareDataBean.setRes(res);
			Log.v("info", id + "   " + name);
			Message msg = new Message();
			msg.what = 4;
			msg.obj = shareDataBean;
			handler.sendMessage(msg);
		}
	}

	/** 授权失败执行 */
	@Override
	public void onError(Platform plat, int action, Throwable t) {
		showLodingDismis();
		alowLogin = true;
		String expName = t.getClass().getSimpleName();
		// Exception class names are compared as strings to detect that the WeChat client is
		// missing or does not support the action.
		if ("WechatClientNotExistException".equals(expName) || "WechatTimelineNotSupportedException".equals(expName) || "WechatFavoriteNotSupportedException".equals(expName)) {
			showMessage("没有安装微信客端，请先安装微信客户端。");
		} else {
			showMessage("授权失败");
		}
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(3);
		}
		t.printStackTrace();
	}

	/** 取消授权执行 */
	@Override
	public void onCancel(Platform plat, int action) {
		showLodingDismis();
		alowLogin = true;
		if (action == Platform.ACTION_USER_INFOR) {
			// Cancelling the user-info action posts message 2, which shows the cancel toast.
			handler.sendEmptyMessage(2);
		}
	}

	/**
	 * Background delete of a post by pid; on success the post is removed from the list on the UI
	 * thread.
	 */
	@Background
	void deletePosts(Context context, int pid) {
		try {
			if (NetWorkUtils.isNetworkConnected(context)) {
				ForumRequestBean.ForumPostsDeleteRequestBean request = ForumUtil.getForumPostsDeleteParam(context, pid);
				// A null request from ForumUtil ends the call with no toast.
				if (request != null) {
					ForumResponse<ForumPostsDeleteData> res = rpcForumClient.deletePosts(request.getParams());
					ForumData.ForumPostsDeleteData data = null;
					if (res != null) {
						data = res.getData();
					}
					if (data != null && data.isResult()) {
						notifyDeletePost(pid, true);
						showToast("帖子删除成功");
					} else {
						showToast("帖子删除失败");
					}
				}
			} else {
				showToast("删除失败，请检查网络");
			}
		} catch (Exception e) {
			showToast("帖子删除失败");
			e.printStackTrace();
		}
	}

	/**
	 * Removes the first post with the pid and rebuilds the rows; when the list becomes empty the
	 * no-records view is shown.
	 */
	@UiThread
	void notifyDeletePost(int pid, boolean isDeleteSuccess) {
		if (isDeleteSuccess) {
			if (forumPosts != null && forumPosts.size() != 0) {
				for (int i = 0; i < forumPosts.size(); i++) {
					ForumBean.ForumPostsBean bean = forumPosts.get(i);
					if (bean.getPid() == pid) {
						forumPosts.remove(bean);
						if (forumPosts.size() == 0) {
							// Setting 0x16 directly clears a success state so changeLoadingState
							// is not ignored; the same 0x16 then matches the no-records mask and
							// shows "还没有发布帖子~".
							loadingState = LOADING_SRV_NO_REC_FAILED | LOADING_DB_FAILED;
							changeLoadingState(LOADING_SRV_NO_REC_FAILED | LOADING_DB_FAILED);
						}
						stopXlistRefreshAndLoadMore();
						notifyAdapterDataChanged();
						return;
					}
				}
			}
			ToastUtils.getInstance(this).showToastSystem("删除成功");
		} else {
			ToastUtils.getInstance(this).showToastSystem("删除失败");
		}
	}

	private ForumDialog forumDialog;

	/**
	 * The dialog and its cancel button are set up once; the confirm listener is replaced on each
	 * call so it deletes the pid passed this time.
	 */
	private void showPromptDialog(final int pid) {
		if (forumDialog == null) {
			forumDialog = new ForumDialog(this);
			forumDialog.setPositiveText("确定");
			forumDialog.setNegativeText("取消");
			forumDialog.setContentVisibility(View.GONE);
			forumDialog.setTitle("确定要删除该帖吗？").setNegativeListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					forumDialog.dismiss();
				}
			});
		}
		forumDialog.setPositiveListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deletePosts(v.getContext(), pid);
				forumDialog.dismiss();
			}
		});
		if (!forumDialog.isShowing()) {
			forumDialog.show();
		}
	}

	/**
	 * Stops the list's refresh and load-more indicators through mHandler; a running
	 * pull-to-refresh is left visible for 3000 ms first.
	 */
	@UiThread
	void stopXlistRefreshAndLoadMore() {
		if (forum_posts_list.isRefreshing()) {
			mHandler.sendEmptyMessageDelayed(0, 3000);
		} else {
			mHandler.sendEmptyMessage(0);
		}
	}

	// 结束下拉刷新和加载更多
	Handler mHandler = new Handler() {
		// Runs on the thread whose looper was current when the activity object was created; -1 in
		// loadingPage switches the list to its no-more state.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			forum_posts_list.stopRefresh();
			forum_posts_list.stopLoadMore();
			if (loadingPage == -1) {
				forum_posts_list.setNoMore();
			}
		};
	};

	/**
	 * Appends the rows for each post in order; a null or empty list adds nothing.
	 */
	private void setPostViewsData(List<ForumBean.ForumPostsBean> posts) {
		if (posts != null && posts.size() != 0) {
			for (int i = 0; i < posts.size(); i++) {
				setPostViewData(posts.get(i));
			}
		}
	}

	/**
	 * Each post becomes rows in a fixed order: header, subject if not blank, message if not blank,
	 * one video or image thumbnail row, footer. Example: subject, blank message and two pictures
	 * give header, subject, image thumbnail, footer.
	 */
	private void setPostViewData(ForumBean.ForumPostsBean posts) {
		ViewBean bean;
		AccountBean accountBean = AccountUtil_.getInstance_(this).getAccountData();
		// The header marks the post as the user's own when its uid equals the saved account's uid.
		bean = new ViewBean(ViewType.POST_HEADER, new ViewBean.PostHeader(false, posts.getAvatar_src(), posts.getNickname(), posts.getAdd_time(), posts.getFirst() > 0, posts.getPid(), posts.getFid(), accountBean != null && posts.getUid() == accountBean.getUid(),posts.getVip_level(),posts.getSvip_level()));
		listData.add(bean);
		if (posts.getSubject() != null && !StringUtils.isEmpty(posts.getSubject().trim())) {
			bean = new ViewBean(ViewType.POST_SUBJECT, new ViewBean.PostSubject(posts.getBest() > 0, posts.getSubject(), posts.getPid(), posts.getFid(), posts.getHelp() > 0, posts.getHelp_money() + "", posts.getTag_info()));
			listData.add(bean);
		}
		// Without a subject the help and tag markers are drawn inside the message row instead.
		boolean showTagInMessage = posts.getSubject() == null || StringUtils.isEmpty(posts.getSubject().trim());
		if (!StringUtils.isEmpty(posts.getMessage()) && !StringUtils.isEmpty(posts.getMessage().trim())) {
			SpannableStringBuilder ssb = ForumUtil.getPostSSB(this, posts.getMessage(), showTagInMessage, posts.getHelp() > 0, posts.getHelp_money() + "", posts.getTag_info());
			ViewBean.PostMessage item = new ViewBean.PostMessage(showTagInMessage && posts.getBest() > 0, posts.getMessage(), posts.getPid(), posts.getFid(), showTagInMessage && posts.getHelp() > 0, posts.getHelp_money() + "", showTagInMessage ? posts.getTag_info() : null, ssb);
			bean = new ViewBean(ViewType.POST_MESSAGE, item);
			listData.add(bean);
			// Message layout is prepared here, before the row is displayed.
			forumProfileAdapter.getLayoutManager().initLayout(item);
		}
		List<ForumBean.ForumPostsBean.ResBean> resBeans = posts.getRs_list();
		List<String> picRawList = new ArrayList<>();
		boolean isContainVideo = posts.isAttach_video();
		String videoSrc = "";
		String videoThumbnail = "";
		String actionBarTitle = "";
		// Picture raw URLs are collected in order; only the first video resource supplies the
		// thumbnail and source.
		for (int i = 0; resBeans != null && i < resBeans.size(); i++) {
			ForumBean.ForumPostsBean.ResBean resBean = resBeans.get(i);
			if (resBean.getType().equals("pic")) {
				picRawList.add(resBean.getRaw());
			} else if (resBean.getType().equals("video")) {
				if (StringUtils.isEmpty(videoSrc)) {
					videoThumbnail = resBean.getThumb();
					videoSrc = resBean.getRaw();
				}
			}
		}
		// Title for the video view: the subject, else the message, else empty.
		if (StringUtils.isNotEmpty(posts.getSubject())) {
			actionBarTitle = posts.getSubject();
		} else if (StringUtils.isNotEmpty(posts.getMessage())) {
			actionBarTitle = posts.getMessage();
		}
		// A post flagged with a video shows the video row even if it also has pictures; otherwise
		// any resources produce the image row.
		if (isContainVideo) {
			bean = new ViewBean(ViewType.POST_VIDEO_THUMBNAIL, new ViewBean.PostVideoThumbnail(videoThumbnail, videoSrc, actionBarTitle));
			listData.add(bean);
		} else if (!(resBeans == null || resBeans.size() == 0)) {
			bean = new ViewBean(ViewType.POST_IMAGE_THUMBNAIL, new ViewBean.PostImageThumbnail(resBeans, picRawList, posts.getPid()));
			listData.add(bean);
		}
		bean = new ViewBean(ViewType.POST_FOOTER, new ViewBean.PostFooter(posts.getPid(), posts.getFid(), posts.getFname(), posts.getView(), posts.getCommit(), posts.getPraise(), posts.is_praise(), false));
		listData.add(bean);
	}

	/**
	 * Synchronized so two rebuilds cannot interleave their clear and refill of listData; the
	 * adapter update is then posted to the UI thread.
	 */
	synchronized void notifyAdapterDataChanged() {

		if (listData == null) {
			listData = new ArrayList<ViewBean>();
		}
		listData.clear();
		setPostViewsData(forumPosts);
		notifyAdapter();
	}

	/**
	 * Hands the rebuilt rows to the adapter and redraws the list.
	 */
	@UiThread
	void notifyAdapter() {
		forumProfileAdapter.setItems(listData);
		forumProfileAdapter.notifyDataSetChanged();
	}

	/**
	 * Ignored entirely once the state is success. LOADING resets the view, LOADING_SUCCESS hides
	 * it, any failure value is OR-ed in and the combined bits pick the message. Example: DB 0x12
	 * then no records 0x14 give 0x16, which matches only the no-records mask.
	 */
	@UiThread
	void changeLoadingState(int extend) {
		if (loadingState != LOADING_SUCCESS) {
			if (extend == LOADING_SUCCESS) {
				loadingState = LOADING_SUCCESS;
				loadingView.change(2);
				loadingView.setVisibility(View.GONE);
			} else if (extend == LOADING) {
				loadingState = LOADING;
				loadingView.reset();
				loadingView.change(1);
			} else {
				// Masks below: loadFailed 0x1A, noRecFailed 0x16, testFailed 0x1F; the first test
				// uses 0x1B and the second 0x11.
				loadingState |= extend;
				int loadFailed = (LOADING_SRV_POSTS_FAILED | LOADING_DB_FAILED);
				int noRecFailed = (LOADING_SRV_NO_REC_FAILED | LOADING_DB_FAILED);
				int testFailed = (LOADING_SRV_NO_REC_FAILED | LOADING_DB_FAILED | LOADING_SRV_POSTS_FAILED | LOADING_NETWORK_FAILED);
				// Example: LOADING, then DB 0x12, then offline 0x11 give 0x13; 0x13 & 0x11 = 0x11,
				// so with no posts held the network message is shown.
				if (checkFailed(LOADING_NETWORK_FAILED | LOADING_DB_FAILED | LOADING_SRV_POSTS_FAILED) || (checkFailed(LOADING_NETWORK_FAILED) && (forumPosts == null || forumPosts.size() == 0))) {
					// Each matched branch sets the state to plain 0x10, so the next failure is
					// combined with only that bit.
					loadingState = LOADING_FAILED;
					loadingView.setFailedMsg("网络连接失败，再试试吧~");
					loadingView.setListener(new ForumLoadingStateListener() {
						@Override
						public void onReloading() {
							super.onReloading();
							loadDynamicData();
						}

						@Override
						public void onEvent(View v) {
							super.onEvent(v);
						}
					});
					loadingView.change(9);

				} else if (checkFailed(loadFailed)) {
					// Example: DB 0x12 plus a request exception 0x18 give 0x1A, which matches
					// here.
					loadingState = LOADING_FAILED;
					loadingView.setFailedMsg("加载失败，再试试吧~");
					loadingView.setListener(new ForumLoadingStateListener() {
						@Override
						public void onReloading() {
							super.onReloading();
							loadDynamicData();
						}

						@Override
						public void onEvent(View v) {
							super.onEvent(v);
						}
					});
					loadingView.change(16);
				} else if (checkFailed(noRecFailed)) {
					// The no-records view reloads on retry, and its event button opens the main
					// forum section through a link intent.
					loadingState = LOADING_FAILED;
					loadingView.setFailedMsg("还没有发布帖子~");
					loadingView.setListener(new ForumLoadingStateListener() {
						@Override
						public void onReloading() {
							super.onReloading();
							loadDynamicData();
						}

						@Override
						public void onEvent(View v) {
                            if (fragmentCallBack != null) {
                                fragmentCallBack.callbackForumWelcome(null);
                            }
                            IntentDateBean intentDateBean = new IntentDateBean();
                            intentDateBean.setLink_type(StaticFinalNumberUtil.LINK_TYPE_APP_MODULE);
                            intentDateBean.setJump_type(StaticFinalNumberUtil.JUMP_TYPE_APP_FORUM);
                            IntentUtil.getInstance().intentActivity(v.getContext(), intentDateBean);
						}
					});
					loadingView.change(10);
				} else if (checkFailed(testFailed)) {
					// Catches any remaining combination that contains all four failure causes.
					loadingState = LOADING_FAILED;
					loadingView.setFailedMsg("加载失败，再试试吧~");
					loadingView.setListener(new ForumLoadingStateListener() {
						@Override
						public void onReloading() {
							super.onReloading();
							loadDynamicData();
						}

						@Override
						public void onEvent(View v) {
						}
					});
					loadingView.change(16);
				}
			}
			// The post tip is shown only in the success state.
			if (loadingState == LOADING_SUCCESS) {
				my_post_tip.setVisibility(View.VISIBLE);
			} else {
				my_post_tip.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * True only when every bit of the mask is set. Example: state 0x13 with mask 0x11 gives 0x11,
	 * so it passes; state 0x12 gives 0x10, so it fails.
	 */
	boolean checkFailed(int failed) {
		return ((loadingState & failed) == failed);
	}

	@UiThread
	void showMoreLoading() {
	}

	ForumProfileAdapter.ForumPostsOnClickListener mForumPostsOnClickListener = new ForumProfileAdapter.ForumPostsOnClickListener() {
		@Override
		public void onPraise(int pid) {
			final Context context = ForumMyDynamicActivity.this;
			// Not logged in shows a toast, a tourist account gets the completion dialog, otherwise
			// the count is changed locally before the request is sent.
			if (!isLogined(context)) {
				showMessage(context.getString(R.string.forum_user_not_login));
			} else if (!validAccount()) {
				showDialog();
			} else {
				refreshPraiseChanged(pid);
				praisePosts(pid);
			}
		}

		@Override
		public void onGoFurumPost(int pid) {
			// The opened post screen receives a bean holding only the pid.
			Context context = ForumMyDynamicActivity.this;
			ForumBean.ForumPostsBean forumPostsBean = new ForumBean.ForumPostsBean();
			forumPostsBean.setPid(pid);
			ForumUtil.goForumPostActivity(context, forumPostsBean);
		}

		@Override
		public void onDelete(int pid) {
            // Opens the extra-functions popup for the post; nothing opens when the pid is not in
            // the list.
            show(getForumPostsBeanByPid(pid));
		}

		@Override
		public void onGoFurum(int fid) {
			Context context = ForumMyDynamicActivity.this;
			ForumBean forumbean = new ForumBean();
			forumbean.setFid(fid);
			ForumUtil.goForumActivity(context, forumbean);
		}

		@Override
		public void onPlayVideo(int position) {
			// position is an index into listData and must point at a video thumbnail row for the
			// cast to hold. It becomes currentPlayPosition and the CMD_PLAY index.
			ViewBean viewBean = listData.get(position);
			ViewBean.PostVideoThumbnail videoBean = (ViewBean.PostVideoThumbnail) viewBean.getObj();
			currentPlayPosition = position;
			Bundle arg1 = new Bundle();
			arg1.putString(ForumMyDynamicActivity.KEY_MEDIACMD, ForumMyDynamicActivity.MediaCmd.CMD_PLAY.name());
			arg1.putStringArray(ForumMyDynamicActivity.KEY_MEDIACMDPARAMS, new String[] { currentPlayPosition + "", videoBean.videoSrc, videoBean.thumnailUrl });
			callbackPlayVideo(arg1);
			notifyPlayViewOffset();
		}
	};

	ForumExtFuncPopWindow.IForumExtFuncListener iForumExtFuncListener = new ForumExtFuncPopWindow.IForumExtFuncListener() {
		@Override
		public void onDelete(int pid, boolean result) {
			// Deletes from the popup reuse notifyDeletePost, so they update the list the same way
			// as deletePosts.
			notifyDeletePost(pid, result);
		}

		@Override
		public void onReport(ForumBean.ForumPostsBean bean) {

		}

		@Override
		public void onBest(ForumBean.ForumPostsBean bean) {
			// Updates only the matching cached post; the rows are rebuilt on the next
			// notifyAdapterDataChanged.
			ForumBean.ForumPostsBean posts = getForumPostsBeanByPid(bean.getPid());
			if (posts != null) {
				posts.setBest(bean.getBest());
			}
		}

		@Override
		public void onReply(int pid) {

		}

		@Override
		public void onFavorite(ForumPostsBean bean) {
			ForumBean.ForumPostsBean posts = getForumPostsBeanByPid(bean.getPid());
			if (posts != null) {
				posts.setIs_favorite(bean.is_favorite());
			}
		}

		@Override
		public void onCancel() {

		}
	};

	/**
	 * Linear search returning the first post with the pid, or null.
	 */
	ForumBean.ForumPostsBean getForumPostsBeanByPid(int pid) {
		ForumBean.ForumPostsBean bean = null;
		if (forumPosts != null) {
            for (ForumBean.ForumPostsBean temp : forumPosts) {
                if (pid == temp.getPid()) {
                    bean = temp;
                    break;
                }
            }
		}
		return bean;
	}

	/**
	 * Anchors the popup on the bottom view; a null bean opens nothing.
	 */
	void show(ForumPostsBean forumpostsBean) {
		if (forumpostsBean != null) {
			View view = findViewById(com.calrarex.gba.aso.R.id.bottom);
			ForumExtFuncPopWindow extFuncPopWindow = ForumExtFuncPopWindow_.getInstance_(this);
			extFuncPopWindow.setForumExtFuncListener(iForumExtFuncListener);
			extFuncPopWindow.show(view, forumpostsBean);
		}
	}

	/************************** ListView view notify ******************************/
	int currentPlayPosition = -1;

	/**
	 * When scrolling stops the video is hidden if its row has left the screen, and image loading
	 * paused by a fling resumes.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			playBackground(!isPlayPositionVisible());
			if (Fresco.getImagePipeline().isPaused()) {
				Fresco.getImagePipeline().resume();
			}
			break;
		}
	}

	/**
	 * Each scroll step realigns the video container with its row.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		notifyPlayViewOffset();
	}

	/**
	 * Landscape hides the list and pins the container to the top; portrait shows the list again.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (accountData != null && !StringUtils.isNotEmpty(accountData.getToken())) {
			}
			mPtrFrame.setVisibility(View.GONE);
			offsetContainer(0, 0);
		} else {
			mPtrFrame.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Treats currentPlayPosition as two rows below its list position. Example: index 5 counts as
	 * visible when the first visible position is at most 7 and the last at least 5.
	 */
	boolean isPlayPositionVisible() {
		boolean isVisible = false;
		if (currentPlayPosition == -1) {
			return isVisible;
		}
		int firstVisibleItem = forum_posts_list.getFirstVisiblePosition();
		int lastVisibleItem = forum_posts_list.getLastVisiblePosition();
		if (currentPlayPosition >= firstVisibleItem - 2 && currentPlayPosition <= lastVisibleItem) {
			isVisible = true;
		} else {
			isVisible = false;
		}
		return isVisible;
	}

	/**
	 * Shows or hides the video by the same window as isPlayPositionVisible, then sends
	 * CMD_TRANSLATE_Y with the action bar's bottom and the row's top.
	 */
	void notifyPlayViewOffset() {
		int position = currentPlayPosition, startPosition = currentPlayPosition;
		if (startPosition == -1) {
			return;
		}
		int firstVisibleItem = forum_posts_list.getFirstVisiblePosition();
		int lastVisibleItem = forum_posts_list.getLastVisiblePosition();
		if (currentPlayPosition >= firstVisibleItem - 2 && currentPlayPosition <= lastVisibleItem) {
			playBackground(false);
			// Child index of the played row within the visible children. Example: index 5 with
			// first visible position 4 gives child 3.
			position = currentPlayPosition - firstVisibleItem + 2;
		} else {
			playBackground(true);
		}
		View v = forum_posts_list.getChildAt(position);
		if (v != null) {
			View view = getWindow().findViewById(R.id.actionbarLayout);
			int top = view.getBottom();
			forum_posts_list.getTop();
			int offsetY = v.getTop();
			Bundle arg1 = new Bundle();
			arg1.putString(ForumMyDynamicActivity.KEY_MEDIACMD, ForumMyDynamicActivity.MediaCmd.CMD_TRANSLATE_Y.name());
			arg1.putStringArray(ForumMyDynamicActivity.KEY_MEDIACMDPARAMS, new String[] { top + "", offsetY + "" });
			callbackPlayVideo(arg1);
		}
	}

	/**
	 * true hides and stops the video; false shows the container again if a video index is set.
	 */
	void playBackground(boolean isBackground) {
		Bundle arg1 = new Bundle();
		arg1.putString(ForumMyDynamicActivity.KEY_MEDIACMD, ForumMyDynamicActivity.MediaCmd.CMD_PLAY_BACKGROUND.name());
		arg1.putStringArray(ForumMyDynamicActivity.KEY_MEDIACMDPARAMS, new String[] { isBackground + "" });
		callbackPlayVideo(arg1);
	}

	/**
	 * Orientation value 1 is Configuration.ORIENTATION_PORTRAIT: portrait switches to landscape
	 * with the full-screen window flag, any other value returns to portrait and clears the
	 * full-screen and no-limits flags.
	 */
	public void orientation() {
		if (this.getResources().getConfiguration().orientation == 1) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			WindowManager.LayoutParams attr = this.getWindow().getAttributes();
			attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.getWindow().setAttributes(attr);
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	/**
	 * Flips the praise flag and moves the count by one, so calling it twice restores the post.
	 * Example: 10 and not praised becomes 11 and praised; a second call gives 10 and not praised.
	 */
	@UiThread
	void refreshPraiseChanged(int curPid) {
		if (forumPosts != null && forumPosts.size() != 0) {
            for (ForumBean.ForumPostsBean temp : forumPosts) {
                if (temp.getPid() != curPid) {
                    continue;
                } else {
                    temp.setPraise(temp.is_praise() ? (temp.getPraise() - 1) : (temp.getPraise() + 1));
                    temp.setIs_praise(!temp.is_praise());
                    notifyAdapterDataChanged();
                    break;
                }
            }
		}
	}

	/**
	 * Background praise request after the local toggle; the paths below that undo the toggle call
	 * refreshPraiseChanged a second time.
	 */
	@Background
	void praisePosts(int curPid) {
		try {
			if (ForumUtil.isLogined(ForumMyDynamicActivity.this)) {
				ForumRequestBean.ForumPostsPraiseRequestBean request = ForumUtil.getForumPostsPraiseRequestParam(this, curPid);
				request.setDevice_id(RequestBeanUtil.getInstance(getApplicationContext()).getImei());
				ForumResponse<ForumPostsPraiseData> response = rpcForumClient.praiseForumPosts(request.getParams());
				if (response != null) {
					// 706: the post has already been praised
					if (response.getError() == 706) {
						// Undoes the local toggle made in onPraise before showing the dialog.
						refreshPraiseChanged(curPid);
						showDialog();
					} else {
						ForumPostsPraiseData data = response.getData();
						if (data.isResult()) {
						}
						ForumUtil.saveForumPostsPraiseRequestResult(request, data);
					}
				}
			} else {
				// Not logged in: opens login and shows a toast instead of sending the request.
				ForumUtil.login(this);
				ToastUtils.getInstance(ForumMyDynamicActivity.this).showToastSystem("尚未登录，请先登录！");
			}
		} catch (Exception e) {
			// An exception also undoes the local toggle.
			refreshPraiseChanged(curPid);
			e.printStackTrace();
		}
	}

	/**
	 * Creates the completion dialog once; a dialog already showing is left as it is.
	 */
	@UiThread
	void showDialog() {
		if (mDialog == null) {
			mDialog = DialogUtil_.getInstance_(ForumMyDynamicActivity.this).showCompleteDialog(ForumMyDynamicActivity.this);
		} else if (mDialog.isShowing()) {
			return;
		}
		mDialog.show();
	}

	private void dialogDismiss() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	/**
	 * Valid means an account is saved and it is not a tourist account.
	 */
	boolean validAccount() {
		AccountBean accountBean = this.accountBean(this);
		return accountBean != null && !AccountUtil_.getInstance_(this).isTourist();
	}

	/**
	 * Logged in means an account is saved and its token is not empty.
	 */
	private boolean isLogined(Context context) {
		AccountBean accountBean = accountBean(context);
		return !((accountBean == null) || !StringUtils.isNotEmpty(accountBean.getToken()));
	}

	private AccountBean accountBean(Context ctx) {
		return AccountUtil_.getInstance_(ctx).getAccountData();
	}

	MyDialog mDialog = null;

	@UiThread
	void showMessage(String message) {
		ToastUtils.getInstance(ForumMyDynamicActivity.this).showToastSystem(message);
	}

	/**
	 * A fling pauses Fresco's image pipeline; onScrollStateChanged resumes it when the list
	 * becomes idle.
	 */
	GestureDetector mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			Fresco.getImagePipeline().pause();
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	});

}
