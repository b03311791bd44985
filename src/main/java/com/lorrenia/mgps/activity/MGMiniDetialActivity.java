/*
 * Shows one game's detail page and lets the user download, update, unzip, install or launch it.
 * After the views are bound, the page reads the intent extras and sets up the screenshot pager. It
 * then loads the details on a background thread through RpcClient and hands the first result to
 * updateUI on the UI thread. updateUI fills tags, the HTML description, screenshots and icon, and
 * sets up the shared downloadTask, whose numeric status picks the button text in updateButn. Click
 * handlers change that status and call DownloadTool. DownloadTaskEvent messages from the event bus
 * keep downloadTask in step, and checkDownlodingNumber refreshes the download badge and line
 * animation. detailAllbean stays null until a load succeeds, which is why most handlers check it
 * first.
 */
package com.lorrenia.mgps.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.db.manager.DownloadTaskManager;
import com.lorrenia.android.app.common.manager.DialogManager;
import com.lorrenia.android.app.common.utils.APKUtils;
import com.lorrenia.android.app.common.utils.APKUtils_;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.common.utils.NetWorkUtils;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.CommonUtil;
import com.lorrenia.mgps.Util.EventBusUtil;
import com.lorrenia.mgps.Util.ForumUtil_;
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.Util.IntentToDetialBean;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.RequestBeanUtil;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.customview.CirclePageIndicator;
import com.lorrenia.mgps.customview.ScrollTextViewLayout;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.DetailResultBean;
import com.lorrenia.mgps.dto.DetialShowImageBean;
import com.lorrenia.mgps.dto.ExtBean;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.dto.RecomRequestBean;
import com.lorrenia.mgps.dto.RequestAppDetialArgs;
import com.lorrenia.mgps.dto.ResultMainBean;
import com.lorrenia.mgps.dto.ShareBean;
import com.lorrenia.mgps.dto.TipBean;
import com.lorrenia.mgps.enums.Dtype;
import com.lorrenia.mgps.event.DownloadTaskEvent;
import com.lorrenia.mgps.pref.PrefDef_;
import com.lorrenia.mgps.rpc.RpcClient;
import com.papa.sim.statistic.StatFactory;
import com.papa.sim.statistic.Where;
import com.php25.PDownload.DownloadTool;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.annotations.rest.RestService;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail page for one game. The fields downloadTask and detailAllbean are shared by the load path,
 * the click handlers, onResume and the event subscriber.
 */
@EActivity(R.layout.mg_mini_detial_layout)
public class MGMiniDetialActivity extends BaseActivity {
	/**
	 * Screenshot views built in updateUI. The adapter copies them into its own list through
	 * setdata, so changing this list alone does not change the pager.
	 */
	private List<View> mPages;
	// screenshot pager adapter
	private ImageViewPagerAdapter mPagertopAdapter;
	@ViewById
	ImageView relodingimag, shareBtn, download_bg;
	@ViewById
	TextView biground, appName;
	@ViewById
	TextView shareUser;
	@ViewById
	RelativeLayout detial_main_layout;
	@ViewById
	LinearLayout shareLayout;
	@ViewById
	CirclePageIndicator indecater;
	@ViewById
	ImageView hasNewFinishedGameImage;
	@ViewById
	LinearLayout loding_layout;
	@ViewById
	LinearLayout loding_faile;
	@ViewById
	ScrollTextViewLayout scroll_text_layout;
	@ViewById
	LinearLayout tipsLayout;
	@ViewById
	LinearLayout downloadLayout;
	@ViewById
	SimpleDraweeView detialIconImage;
	@ViewById
	ProgressBar butnProgressBar;
	@ViewById
	TextView scroll_text;
	@ViewById
	ViewPager detial_mini_viewpager;
	@ViewById
	WebView webView;
	@ViewById
	ImageView butn_showdownload;
	@ViewById
	Button instalButtomButn;
	@ViewById
	Button fourmButn;
	@ViewById
	RelativeLayout progressbarLayout;
	@ViewById
	ImageView imageLoading;
	@ViewById
	ImageView downloadLine;
	@ViewById
	RelativeLayout instalbutnLayout;
	@Pref
	PrefDef_ prefDef;
	@ViewById
	TextView iWillUp;
	@ViewById
	TextView percent;
	/**
	 * Screenshot descriptors from the last loaded detail. updateUI makes one pager page from each
	 * entry.
	 */
	private List<DetialShowImageBean> showImageBeans;
	/**
	 * Required extra. afterViews and onResume read getCrc_link_type_val() on it outside any null
	 * check, so it must be non-null.
	 */
	@Extra
	IntentDateBean intentdate;
	/**
	 * Holds the same object as intentdate. getDetailData reads the game key from it, and so does
	 * onResume.
	 */
	private IntentDateBean intentDateBean;
	// start the download right after the details are loaded
	boolean defaultDown = false;
	/**
	 * Last loaded detail, null until getDetailData succeeds. updateButn, shareUtil and fourmButn
	 * do nothing while it is null.
	 */
	private DetailResultBean detailAllbean;
	private Context context;
	private LinearLayout.LayoutParams params;
	/**
	 * Current task for this game. updateUI replaces it, and so do onResume and onEventMainThread
	 * on statuses 5 and 11, so other code must not keep its own reference.
	 */
	private DownloadTask downloadTask;
	@RestService
	RpcClient recommendClient;
	/**
	 * Optional extra passed unchanged into the detail request built by RequestBeanUtil.
	 */
	@Extra
	ExtBean extBean;

	/**
	 * Animation last loaded by startLineAnimation. Each start loads a new one.
	 */
	private Animation animation;
	@StringRes(resName = "connect_server_excption")
	String netConnectExcption;
	@StringRes(resName = "net_excption")
	String netExcption;
	/**
	 * Registers on the event bus before anything else; onDestroy unregisters. The extra's payload
	 * is either an icon and name to show at once, or a Boolean that asks for the download to start
	 * once details load. The pager and indicator are bound while the page list is still empty, and
	 * the load runs in the background after the loading panel is shown.
	 */
	@AfterViews
	void afterViews() {
		EventBusUtil.getInstance().register(this);
		context = this;
		download_bg.setVisibility(View.VISIBLE);
		intentDateBean = intentdate;
		// If reading the payload throws, the error is printed and ignored. The page then loads
		// without the early icon and name, and defaultDown stays false.
		try {
			if(intentDateBean.getObject() != null && intentDateBean.getObject() instanceof
					IntentToDetialBean){
				IntentToDetialBean detialBean = (IntentToDetialBean) intentDateBean.getObject();
				MyImageLoader.load(detialIconImage, detialBean.getIconUrl());
				appName.setText(detialBean.getAppName());
			} else if(intentDateBean.getObject() != null &&
					intentDateBean.getObject() instanceof Boolean)
				defaultDown = (Boolean) intentDateBean.getObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The adapter's constructor makes its own empty list, so mPages only reaches the pager
		// later, through setdata.
		mPages = new ArrayList<>();
		mPagertopAdapter = new ImageViewPagerAdapter(mPages);
		detial_mini_viewpager.setAdapter(mPagertopAdapter);
		indecater.setViewPager(detial_mini_viewpager);
		showLoding();
		getDetailData();
		// The visit is reported each time the views are built, whatever the result of the load.
		StatFactory.getInstance(this).sendVisitGamePage(
				intentDateBean.getCrc_link_type_val(), AccountUtil_.getInstance_(this).getUid());
	}

	@Background
	void getDetailData() {
		if (NetWorkUtils.isNetworkConnected(this)) {
			try {
				// 0 is sent as the uid when no account is stored.
				int uid = 0;
				AccountBean accountBean = AccountUtil_.getInstance_(context)
						.getAccountData();
				if (accountBean != null) {
					uid = accountBean.getUid();
				}
				RecomRequestBean<RequestAppDetialArgs> detailBean = RequestBeanUtil
						.getInstance(this).getAppDetialBean(
								intentDateBean.getCrc_link_type_val(), uid, extBean);
				ResultMainBean<List<DetailResultBean>> detialBeanAll = recommendClient
						.getAppDetialData(detailBean);
				// A flag of 0 is treated the same as a missing response.
				if (detialBeanAll != null && detialBeanAll.getFlag() != 0) {
					List<DetailResultBean> datas = detialBeanAll.getMessages()
							.getData();
					if (datas.size() != 0) {
						DetailResultBean detialResultBean = datas.get(0);
						updateUI(detialResultBean);
						showMain();
					} else {
						showLodingFailed();
					}
				} else {
					showLodingFailed();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// error
				showLodingFailed();
			}
		} else {
			showLodingFailed();
		}
	}

	/**
	 * Runs on the UI thread with the first detail entry. It fills the page and works out
	 * downloadTask before it builds the screenshot pages. If defaultDown is set, it finally runs
	 * the install button action.
	 */
	@UiThread
	void updateUI(DetailResultBean detailResultBean) {
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(
				getResources().getDimensionPixelSize(R.dimen.detail_tipsitem_magin),
				0,
				getResources().getDimensionPixelSize(R.dimen.detail_tipsitem_magin),
				0);

		// add tips view
		List<TipBean> tipBeans = detailResultBean.getTag_info();
		UtilsMy.addTipsInView(tipBeans, tipsLayout, this);
		// the describe data
		String describeStr = detailResultBean.getDescribe();
		// The description is HTML and is loaded as data with UTF-8 given as both the page and
		// default encoding.
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.loadData(describeStr, "text/html;charset=UTF-8", "utf-8");
		// Support JavaScript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		// Asks the parent not to intercept touches, so the WebView gets its own scroll gestures.
		webView.getParent().requestDisallowInterceptTouchEvent(true);

		// images data
		showImageBeans = detailResultBean.getPic_info();
		// Only a forum_switch of 1 shows the forum button; any other value hides it.
		if (detailResultBean.getForum_switch() == 1) {
			fourmButn.setVisibility(View.VISIBLE);
		} else {
			fourmButn.setVisibility(View.GONE);
		}
		// Stored before updateButn below, because updateButn does nothing while detailAllbean is
		// null.
		detailAllbean = detailResultBean;
		// share user
		if (StringUtils.isNotEmpty(detailResultBean.getSharer())) {
			shareUser.setText("分享者：" + detailResultBean.getSharer());
		} else {
			shareUser.setText("分享者：喔喔网友");
		}
		// util status
		downloadTask = DownloadTaskManager.getInstance().getByGameId(
				detailResultBean.getCrc_sign_id());
		if (downloadTask == null) {// If the current has not been download, take
									// the way to download
			downloadTask = detailResultBean.getDownloadtaskDown();
			if (UtilsMy.checkIsAndroidGame(detailResultBean.getTag_info())) {
				downloadTask.setFileType(Dtype.android.name());
				boolean b = APKUtils_.getInstance_(this).checkInstall(this,
						detailResultBean.getPackage_name());
				if (b) {
					APKUtils.APKInfo apkInfo = APKUtils_.getInstance_(this)
							.getInstallAPKInfo(this, detailResultBean.getPackage_name());

					if (StringUtils.isNotEmpty(detailResultBean.getVer())
							&& apkInfo.getVersionCode() < Integer.parseInt(detailResultBean.getVer())) {
						downloadTask.setStatus(9);
					} else {
						downloadTask.setStatus(5);
					}
				} else {// Not installed
					// Status 0 falls to the last branch of updateButn, which shows the download
					// label.
					downloadTask.setStatus(0);
				}
			} else {
				downloadTask.setStatus(0);
			}
		} else {// Download information with native updates and download types
			downloadTask.setDownloadType(detailResultBean.getDownloadType());
			downloadTask.setScreenshot_pic(detailResultBean.getScreenshot_pic());
		}
		updateButn();

		// Rebuilt from scratch so that a reload does not leave extra pages. Each page is a
		// SimpleDraweeView with center crop, at the same index as its descriptor.
		mPages.clear();

		for (int i = 0; i < showImageBeans.size(); i++) {
			SimpleDraweeView imageView = new SimpleDraweeView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			MyImageLoader.load(imageView, showImageBeans.get(i).getRemote().getPath());
			mPages.add(i, imageView);
		}

		// Copies the pages into the adapter and calls notifyDataSetChanged.
		mPagertopAdapter.setdata(mPages);
		// icon
		MyImageLoader.load(detialIconImage, R.drawable.main_normal_icon, detailResultBean.getIco_remote(),
				MyImageLoader.makeRoundParams(context));
		appName.setText(detailResultBean.getGame_name());
		// Runs the same path as a tap on the install button, after the button state has been set.
		if (defaultDown) {
			instalButtomButn();
		}
	}

	/**
	 * Shows the connect-server string as a long message through DialogManager, on the UI thread.
	 */
	@UiThread
	void serverConnectionException() {
		DialogManager.getInstance().makeText(this, netConnectExcption, Toast.LENGTH_LONG);
	}

	/**
	 * Same as serverConnectionException, but with the network-error string.
	 */
	@UiThread
	void netWorkException() {
		DialogManager.getInstance().makeText(this, netExcption, Toast.LENGTH_LONG);
	}


	/**
	 * Tap on the progress area. Status 2 pauses and sets 3, and status 3 or 6 restarts the
	 * download and sets 2; other statuses are ignored. The status is set locally and updateButn is
	 * called right away, so the icon changes before any DownloadTaskEvent arrives.
	 */
	@Click
	void progress_layout() {
		if (downloadTask != null) {
			if (downloadTask.getStatus() == 2) {
				// 暂停
				downloadTask.setStatus(3);
				DownloadTool.pause(downloadTask);
				updateButn();
			} else if (downloadTask.getStatus() == 3
					|| downloadTask.getStatus() == 6) {
				downloadTask.setKeyword(Where.detail.name());
				DownloadTool.download(downloadTask, context);
				// 继续下载
				downloadTask.setStatus(2);
				updateButn();
			}
		}
	}



	/**
	 * Main button; its action depends on the status. 2 or 10 pauses, 12 does nothing, 13 unzips, 5
	 * launches the game, 9 updates, 11 installs the APK, and any other status starts a download.
	 * Unlike progress_layout, it never calls updateButn itself: the label changes on the next
	 * event handled by onEventMainThread or on onResume.
	 */
	@Click
	void instalButtomButn() {

		if (downloadTask != null) {// Download information is displayed after
									// downloading
			if (downloadTask != null
					&& (downloadTask.getStatus() == 2 || downloadTask.getStatus() == 10)) {
				downloadTask.setStatus(3);
				DownloadTool.pause(downloadTask);
				// 检测下载队伍
				checkDownlodingNumber();
			} else {
                // Status 12 is labelled as unzipping in updateButn, so a tap does nothing here.
                if (downloadTask.getStatus() == 12) {
                    // unzipping: nothing to do
                } else {
                    if (downloadTask.getStatus() == 13) {
                        // 开始解压
                        DownloadTool.unzip(this, downloadTask);
                    } else if (downloadTask.getStatus() == 5) {// 已经安装了这个版本，就开始打开游戏
                        UtilsMy.startGame(this, downloadTask);
                        checkDownlodingNumber();
                    } else if (downloadTask.getStatus() == 9) {
                        if (NetWorkUtils.isNetworkConnected(this)) {
                            // 开始更新
                            switch (downloadTask.getDownloadType()) {
                                case 0:
                                case 1:
                                    // A null or empty crc_link_type_val skips the whole update.
                                    if (downloadTask.getCrc_link_type_val() != null &&
                                            !downloadTask.getCrc_link_type_val().equals("")) {
                                        DownloadTool.delDownloadTask(downloadTask);// 先删除配置文件和原包文件

                                        downloadTask.setVer(detailAllbean.getVer());
                                        downloadTask.setVer_name(detailAllbean.getVer_name());
                                        downloadTask.setUrl(detailAllbean.getDown_url_remote());// 重新配置下载链接
                                        downloadTask.setCfg_ver(detailAllbean.getCfg_ver());
                                        downloadTask.setCfg_ver_name(detailAllbean.getCfg_ver_name());

                                        downloadTask.setCfg_down_url(detailAllbean.getCfg_down_url());// 重新后去配置链接
                                        downloadTask.setKeyword(Where.detail.name());
                                        DownloadTool.download(downloadTask, context);
                                    }
                                    break;
                                case 2:// 仅仅需要下载配置文件
                                    UtilsMy.updatePeizhiwenjian(downloadTask);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            ToastUtils.getInstance(this).showToastSystem("无网络连接");
                        }
                    } else if (11 == downloadTask.getStatus()) {// 开始安装
                        UtilsMy.startInstallApk(downloadTask, this);
                    } else {
                        downloadTask.setKeyword(Where.detail.name());
                        // If details have not loaded, no download is started, but the status below
                        // is still set to 2.
                        if (detailAllbean != null) {
                            UtilsMy.downloadGame(this, downloadTask,
                                    detailAllbean.getTp_down_url(), detailAllbean.getOther_down_switch(),
                                    detailAllbean.getCdn_down_switch());
                        }
                        downloadTask.setStatus(2);

                        // Four text entries for the scroll layout, which is then started.
                        String[] mutiString = {"", "size", "", "size"};
                        scroll_text_layout.setTextArray(mutiString);
                        scroll_text_layout.setIsStop(false);
                        scroll_text_layout.startScroll();

                        // Refreshes the badge count and line animation on a background thread.
                        checkDownlodingNumber();
                    }
                }
			}
		}
	}

	@Click
	void shareBtn() {
		shareUtil();
	}

	/**
	 * Opens the download center and clears the new-finished flag in preferences along with its
	 * badge, so onResume keeps the badge hidden until the flag is set again.
	 */
	@Click
	void downloadRLayout() {
		DownloadCenterActivity_.intent(context).start();
		scroll_text_layout.stopScroll();
		imageLoading.setVisibility(View.GONE);
		prefDef.isNewFinishedGame().put(false);
		hasNewFinishedGameImage.setVisibility(View.GONE);
	}

	// 分享工具
	@UiThread
	void shareUtil() {
		ShareBean shareBean = new ShareBean();
		if (detailAllbean != null) {
			shareBean.setImageUrl(detailAllbean.getIco_remote());
			shareBean.setText(detailAllbean.getInfo());
			shareBean.setTitle("好玩的游戏《" + detailAllbean.getGame_name()
					+ "》,快来一起玩！");
			shareBean.setQqUrl("http://share.example/?aid=YOUR_AID");// 链接地址
			shareBean.setqZoneShareUrl("http://share.example/?aid=YOUR_AID");
			shareBean.setWechatFriendUrl("http://share.example/?aid=YOUR_AID");
			shareBean.setWechatShareUrl("http://share.example/?aid=YOUR_AID");
			shareBean.setWeiboShareUrl("http://share.example/?aid=YOUR_AID");
			shareBean.setFrom(2);// 分类
			CommonUtil.shareUtil(context, shareBean);
		}
	}

	/**
	 * The progress panel and the install-button panel are shown one at a time; these two helpers
	 * swap them.
	 */
	private void showProgress() {
		instalbutnLayout.setVisibility(View.GONE);
		progressbarLayout.setVisibility(View.VISIBLE);
	}

	private void showInstallButn() {
		instalbutnLayout.setVisibility(View.VISIBLE);
		progressbarLayout.setVisibility(View.GONE);
	}

	// update button
	private void updateButn() {
		if (detailAllbean != null && downloadTask != null) {
			instalButtomButn
					.setBackgroundResource(R.drawable.detial_simple_install_selecter);
			if (downloadTask.getStatus() == 9) {
				showInstallButn();
				instalButtomButn.setText("更新");
				butn_showdownload
						.setImageResource(R.drawable.detail_comment_download_continue);
			} else if (downloadTask.getStatus() == 12) {
				showInstallButn();
				instalButtomButn.setText("解压中..");
				butn_showdownload
						.setImageResource(R.drawable.detail_comment_download_continue);
				butnProgressBar.setProgress((int) downloadTask.getProgress());
			} else if (downloadTask.getStatus() == 13) {
				showInstallButn();
				instalButtomButn.setText("解压");
				butn_showdownload
						.setImageResource(R.drawable.detail_comment_download_continue);
			} else if (downloadTask.getStatus() == 11) {// 这里需要手动判断是否是安装状态
				showInstallButn();
				instalButtomButn.setText("安装");
				butn_showdownload
						.setImageResource(R.drawable.detail_comment_download_continue);
			} else if (downloadTask.getStatus() == 5) {
				showInstallButn();
				instalButtomButn
						.setBackgroundResource(R.drawable.detial_simple_open_selecter);
				instalButtomButn.setText("启动");
				butn_showdownload
						.setImageResource(R.drawable.detail_comment_download_continue);
			} else if (downloadTask.getStatus() == 2) {// 正在下载
				showProgress();
				butn_showdownload
						.setImageResource(R.drawable.detail_comment_download_pause);
				UtilsMy.wrapDownloadTask(downloadTask);
				butnProgressBar.setProgress((int) downloadTask.getProgress());
				percent.setText(downloadTask.getProgress() + "%");// % 或者其它信息显示
			} else if (downloadTask.getStatus() == 3
					|| downloadTask.getStatus() == 6) {// 暂停
				showProgress();
				butn_showdownload
						.setImageResource(R.drawable.detail_comment_download_continue);
				UtilsMy.wrapDownloadTask(downloadTask);
				butnProgressBar.setProgress((int) downloadTask.getProgress());
				percent.setText(downloadTask.getProgress() + "%");// % 或者其它信息显示
			} else if (downloadTask.getStatus() == 10) {// 等待
				showInstallButn();
				instalButtomButn.setText("等待　" + detailAllbean.getSize() + "M");
				butn_showdownload
						.setImageResource(R.drawable.detail_comment_download_continue);
			} else {
				showInstallButn();
				instalButtomButn.setText("下载　" + detailAllbean.getSize() + "M");
				butn_showdownload
						.setImageResource(R.drawable.detail_comment_download_continue);
				if (detailAllbean != null) {
					UtilsMy.setDetialButn(instalButtomButn,
							detailAllbean.getDown_status(), detailAllbean.getSize());
				}
			}
			instalButtomButn.setVisibility(View.VISIBLE);
			shareBtn.setVisibility(View.VISIBLE);

		}
	}

	// zhengzai jiazai
	@UiThread
	void showLoding() {
		loding_layout.setVisibility(View.VISIBLE);
		loding_faile.setVisibility(View.GONE);
		detial_main_layout.setVisibility(View.VISIBLE);
	}

	// jiazaishibai
	@UiThread
	void showLodingFailed() {
		detial_main_layout.setVisibility(View.GONE);
		loding_faile.setVisibility(View.VISIBLE);
		loding_layout.setVisibility(View.GONE);
	}

	/**
	 * Retry from the failure panel. The spinner is shown again before the background load starts.
	 */
	@Click
	void relodingimag() {
		showLoding();
		getDetailData();
	}

	/**
	 * Shows the share row and main layout once a load has succeeded.
	 */
	@UiThread
	void showMain() {
		shareLayout.setVisibility(View.VISIBLE);
		loding_faile.setVisibility(View.GONE);
		loding_layout.setVisibility(View.GONE);
		detial_main_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * download counts.
	 */
	@Background
	void checkDownlodingNumber() {
		int num = DownloadTaskManager.getInstance().queryAllDownloadingNumber();
		int downloadingNumber = DownloadTaskManager.getInstance().queryDownloadingNumber();
		//update line
		updateLine(downloadingNumber);
		//update counts
		if (num != 0) {
			updateDownloadingPoint(num);
		} else { // no downloading task.
			updateNoOpenPoint();
		}
	}

	@UiThread
	void updateLine(int downloadingNumber) {
		if (downloadingNumber == 0) {
			stopLineAnimation();
		} else {
			downloadLine.setImageResource(R.drawable.line_blue_detail_bg);
			startLineAnimation();
		}
	}

	/**
	 * Counts under 100 use a square badge of round_large_size. Larger counts get a wider dp70
	 * badge with a 7dp top margin converted to pixels (14 px at density 2.0) and a 4 px left
	 * margin. The params are changed in place, so those margins stay set if the count later drops
	 * below 100.
	 */
	@UiThread
	void updateDownloadingPoint(int number) {
		if(number < 100){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) biground
					.getLayoutParams();
			params.width = getResources().getDimensionPixelOffset(R.dimen.round_large_size);
			params.height = getResources().getDimensionPixelOffset(R.dimen.round_large_size);
			biground.setLayoutParams(params);
			biground.setCompoundDrawables(null, null, null, null);
			biground.setBackgroundResource(R.drawable.mygame_big_round);
			biground.setPadding(1, 0, 0, 1);
		} else {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)biground.getLayoutParams();
			params.width = getResources().getDimensionPixelOffset(R.dimen.dp70);
			params.height = getResources().getDimensionPixelOffset(R.dimen.round_large_size);
			int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,7,getResources().getDisplayMetrics());
			params.setMargins(4,top,0,0);
			biground.setGravity(Gravity.CENTER);
			biground.setLayoutParams(params);
			biground.setCompoundDrawables(null, null, null, null);
			biground.setBackgroundResource(R.drawable.message_round);
			biground.setPadding(1 , 0 , 2 , 1);
		}
		biground.setVisibility(View.VISIBLE);
		biground.setText(number + "");
	}


	/**
	 * Called when no task is counted: stops the line animation and hides and clears the badge.
	 */
	@UiThread
	void updateNoOpenPoint() {
		// update line animation
		stopLineAnimation();
		// update number
		biground.setVisibility(View.GONE);
		biground.setText("");
	}

	/**
	 * Clears the running animation before hiding the image and switching the line back to white.
	 */
	void stopLineAnimation() {
		imageLoading.clearAnimation();
		downloadLine.setImageResource(R.drawable.line_white_detail_bg);
		imageLoading.setVisibility(View.GONE);
	}

	/**
	 * Loads a new translate animation on each call. setFillAfter keeps the image where the
	 * animation ends. The listener's callbacks are empty.
	 */
	void startLineAnimation() {
		downloadLine.setImageResource(R.drawable.line_blue_detail_bg);
		animation = AnimationUtils.loadAnimation(context, R.anim.img_translate);
		animation.setFillAfter(true);
		imageLoading.setVisibility(View.VISIBLE);
		imageLoading.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
	}

	/**
	 * Runs on each return to the page; on the first run detailAllbean is usually still null. The
	 * stored task looked up by crc_link_type_val takes the place of the detail's task. For a task
	 * whose plugin_num is "46", the install check is redone: installed gives 9 or 5 by
	 * versionCode, and not installed with a stored status of 5 gives 11. The button is then
	 * redrawn.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (prefDef.isNewFinishedGame().get()) {
			hasNewFinishedGameImage.setVisibility(View.VISIBLE);
		} else {
			hasNewFinishedGameImage.setVisibility(View.GONE);
		}
		scroll_text_layout.setDrawable(getResources().getDrawable(
				R.drawable.papa_download_detail_butn));

		// update counts.
		checkDownlodingNumber();

		DownloadTask downloadTask1 = DownloadTaskManager.getInstance()
				.getByGameId(intentDateBean.getCrc_link_type_val());
		if (detailAllbean != null) {
			// util status
			downloadTask = detailAllbean.getDownloadtaskDown();
		}
		if (downloadTask1 != null) {
			downloadTask = downloadTask1;
		}
		if (downloadTask != null && "46".equals(downloadTask.getPlugin_num())) {
			Boolean isInstall = APKUtils_.getInstance_(this).checkInstall(this,
					downloadTask.getPackageName());
			if (isInstall) {// 检测到本机安装了
				APKUtils.APKInfo apkInfo = APKUtils_.getInstance_(this)
						.getInstallAPKInfo(this, downloadTask.getPackageName());

				if (StringUtils.isNotEmpty(downloadTask.getVer())
						&& apkInfo.getVersionCode() < Integer.parseInt(downloadTask.getVer())) {
					downloadTask.setStatus(9);
				} else {
					downloadTask.setStatus(5);
				}
			} else {
				if (downloadTask1 != null
						&& downloadTask1.getStatus() == 5) {
					downloadTask.setStatus(11);
				}
			}
		}
		updateButn();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusUtil.getInstance().unregister(this);
	}

	/**
	 * Runs on the main thread. A matching task, compared by crc_link_type_val, first gets its
	 * status, path and size copied over. Statuses 5 and 11 then replace downloadTask with the
	 * event's own object. Status 8 only updates the progress bar and returns before updateButn.
	 * All other statuses go on to updateButn. The event task's crc_link_type_val must be non-null.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DownloadTaskEvent downloadTaskEvent) {
		DownloadTask downloadTaskhand = downloadTaskEvent.getDownloadTask();
		if (downloadTaskhand != null && downloadTask != null) {
			if (downloadTaskhand.getCrc_link_type_val().equals(
					downloadTask.getCrc_link_type_val())) {// 判断是同一个游戏
				downloadTask.setStatus(downloadTaskhand.getStatus());
				downloadTask.setPath(downloadTaskhand.getPath());
				downloadTask.setSize(downloadTaskhand.getSize());
			}
		}
		switch (downloadTaskEvent.getStatus()) {
		case 2:
			checkDownlodingNumber();
			break;
		case 3:
		case 6:
		case 7:
		case 10:
			checkDownlodingNumber();
			break;
		case 5:// 整体完成
		case 11:
			if (downloadTaskhand != null && downloadTask != null) {
				if (downloadTaskhand.getCrc_link_type_val().equals(
						downloadTask.getCrc_link_type_val())) {// 判断是同一个游戏
					downloadTask = downloadTaskhand;
				}
			}
			checkDownlodingNumber();
			break;
		case 8:// 进度
			if (downloadTask != null && downloadTask.getPath() != null) {
				// 更新进度条
				UtilsMy.wrapDownloadTask(downloadTask);
				butnProgressBar.setProgress((int) downloadTask.getProgress());
				percent.setText(downloadTask.getProgress() + "%");// % 或者其它信息显示
			}
			return;// 防止无用刷新界面
		default:
			break;
		}
		updateButn();
	}

	/**
	 * If this page is the root of its task, the main activity is started with clear-top before
	 * finishing, so going back lands in the app instead of leaving it.
	 */
	@Click
	void loding_back() {
		if (isTaskRoot()) {
			Intent intent = new Intent();
			intent.setClass(this, MGMainActivity_.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		finish();
	}

	/**
	 * Opens the forum for this game once details have loaded. forum_id is narrowed to int.
	 */
	@Click
	void fourmButn() {
		if (detailAllbean != null) {
			ForumBean forumBean = new ForumBean();
			forumBean.setFid((int) detailAllbean.getForum_id());
			ForumUtil_.getInstance_(this);
			ForumUtil_.goForumActivity(this, forumBean);
		}
	}

	/**
	 * Without a stored account, shows a message and opens login with the arguments 0 and 2;
	 * otherwise opens the upload page with that account.
	 */
	@Click
	void iWillUp() {
		AccountBean accountBean = AccountUtil_.getInstance_(this)
				.getAccountData();
		if (accountBean == null) {
			ToastUtils.getInstance(this).showToastSystem("让大伙知道分享者的大名");
			IntentUtil.getInstance().goMyAccountLoginActivity(context, 0, 2);
		} else {
			UploadActivity_.intent(this).accountBean(accountBean).start();
		}
	}

	/**
	 * Handles only the first back press, with a repeat count of 0, using the same root check as
	 * loding_back. Repeated or other keys go to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && 0 == event.getRepeatCount()) {
			if (isTaskRoot()) {
				Intent intent = new Intent();
				intent.setClass(this, MGMainActivity_.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Retry without showLoding, so the failure panel stays visible until the background load ends.
	 */
	@Click
	void loding_faile() {
		getDetailData();
	}

	@Click
	void setNetwork() {
		UtilsMy.setNetWorlk(this);
	}

	/**
	 * Page adapter.
	 */
	public class ImageViewPagerAdapter extends PagerAdapter {
		public List<View> mListViews;

		public ImageViewPagerAdapter(List<View> mListViews) {
			setdata(mListViews);
		}

		public void setdata(List<View> listViews) {
			if (listViews != null && mListViews != null) {
				mListViews.clear();
				mListViews.addAll(listViews);
			} else {
				mListViews = new ArrayList<View>();
			}
			notifyDataSetChanged();

		}

		/**
		 * Removes the view at this position from the pager container.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mListViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		/**
		 * Adds the page view to the container at index 0 and returns the view itself as the key;
		 * isViewFromObject matches on identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		/**
		 * Returns null, so the pager saves no adapter state.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

}
