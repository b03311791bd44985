/*
 * Shows every forum group as a tab page of a pager, with one forum list fragment per group, and
 * keeps a list of followed forums that it hands back to the caller. After the views bind, it reads
 * the followed list from the launching intent, sets up the tabs and pager, and fetches the groups
 * on a background thread. The results go to the UI thread, which fills the pager and merges each
 * forum's follow flag into the list. Follow changes from child screens or page fragments update
 * the list and are pushed to every page. Leaving returns the list as a string under result code 2.
 */
package com.lorrenia.mgps.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.android.app.common.utils.NetWorkUtils;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.Util.RequestBeanUtil;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.callbacks.ForumAllCallback;
import com.lorrenia.mgps.customview.ForumLoadingView;
import com.lorrenia.mgps.customview.SlidingTabLayout1;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.dto.ForumData.ForumForumGroupData;
import com.lorrenia.mgps.dto.ForumData.ForumForumGroupsData;
import com.lorrenia.mgps.dto.ForumResponse;
import com.lorrenia.mgps.fragment.ForumsFragment;
import com.lorrenia.mgps.rpc.RpcForumClient;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@EActivity(R.layout.mg_forum_all_activity)
public class ForumAllActivity extends FragmentActivity implements
		ForumAllCallback {
	/**
	 * Result code set on both exit paths, together with the followedForums extra.
	 */
	public static final int RESULT_CODE_FORUM_ALL_INFO = 2;
	/**
	 * Intent extra holding the caller's followed forums as a string that ForumUtil parses into
	 * beans.
	 */
	public static final String KEY_FORUM_FOLLOWED_LIST = "key_forum_followed_list";

	@ViewById
	ImageView back_image;
	@ViewById
	TextView layout_title;
	@ViewById
	SlidingTabLayout1 mTab;
	@ViewById
	ForumLoadingView loadingView;
	@ViewById
	ViewPager mPager;
	PagerAdapter mAdapter;

	/**
	 * 加载状态
	 */
	private final int LOADING = 0;
	/**
	 * The failure bit is 16 and the success bit is 32; each failure kind adds its own low bit to
	 * 16, so network is 17, database 18 and server 24, and several failures can be ORed together.
	 */
	private final int LOADING_FAILED = 1 << 4;
	private final int LOADING_SUCCESS = 1 << 5;

	private final int LOADING_NETWORK_FAILED = LOADING_FAILED + (1 << 0);// 加载失败（网络问题）
	private final int LOADING_DB_FAILED = LOADING_FAILED + (1 << 1);// 加载失败（本地数据问题）
	private final int LOADING_SRV_FAILED = LOADING_FAILED + (1 << 3);// 加载失败（服务器数据问题）

	/**
	 * Bitmask of the failures reported so far; each loadData call resets it to 0 unless success
	 * was already recorded.
	 */
	private int loadingState = LOADING;

	@RestService
	RpcForumClient rpcForumClient;

	/**
	 * Followed-forum cache that the add, remove and refresh methods edit and setResult4Request
	 * serializes; entries are matched by fid.
	 */
	List<ForumBean> followedForums = new ArrayList<ForumBean>();
	/**
	 * Groups from the last non-empty server response; null until then, which the fill, tab and
	 * follow methods all check.
	 */
	List<ForumForumGroupData> datas;

	@AfterViews
	void afterViews() {
		// The followed list is read first so that the server follow flags merge into it, and init
		// attaches the adapter before any data can arrive.
		getIntentInfo();
		init();
		loadData();
	}

	public void getIntentInfo() {
		try {
			String followedForumsStr = getIntent().getStringExtra(
					KEY_FORUM_FOLLOWED_LIST);
			// A null parse result becomes an empty list; a thrown exception is only logged and
			// leaves the initial empty list.
			followedForums = ForumUtil.convert2ForumBeanList(followedForumsStr);
			if (followedForums == null) {
				followedForums = new ArrayList<ForumBean>();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 依次从数据库和服务器加载数据
	 */
	private void loadData() {
		changeLoadingState(LOADING);
		// The database step only reports its failure bit, so the screen shows failure once the
		// server also fails and success as soon as the server succeeds.
		loadFromDb();
		loadFromSrv();
	}

	@Background
	void loadFromSrv() {
		if (NetWorkUtils.isNetworkConnected(this)) {
			try {
				// Without a stored account, the request carries uid 0 and an empty token along
				// with the device id.
				int uid = 0;
				String deviceId = RequestBeanUtil.getInstance(this).getImei();
				String token = "";
				AccountBean accountBean = AccountUtil_.getInstance_(this)
						.getAccountData();
				if (accountBean != null) {
					uid = accountBean.getUid();
					token = accountBean.getToken();
				}
				ForumResponse<ForumForumGroupsData> response = rpcForumClient
						.getForumGroupsData(uid, token, deviceId);

				// Only error code 0 with a non-null group list counts as success; any other
				// response, a null response or an exception reports the server failure bit.
				if (response != null && response.getError() == 0) {
					ForumForumGroupsData _data = response.getData();
					if (_data != null && _data.getList() != null) {
						List<ForumForumGroupData> _forumGroups = _data
								.getList();

						// Success is reported even for an empty list, although updateUi then
						// leaves the pager unchanged.
						updateUi(_forumGroups);

						changeLoadingState(LOADING_SUCCESS);
					} else {
						changeLoadingState(LOADING_SRV_FAILED);
					}
				} else {
					changeLoadingState(LOADING_SRV_FAILED);

				}

			} catch (Exception e) {
				changeLoadingState(LOADING_SRV_FAILED);
				e.printStackTrace();
			}
		} else {
			showToast(getString(R.string.net_connect_failed));
			changeLoadingState(LOADING_NETWORK_FAILED);
		}
	}

	@UiThread
	void showToast(String msg) {
		ToastUtils.getInstance(this).showToastSystem(msg);
	}

	private void loadFromDb() {
		changeLoadingState(LOADING_DB_FAILED);

	}

	@UiThread
	void updateUi(List<ForumForumGroupData> datas) {
		if (datas != null && datas.size() != 0) {
			this.datas = datas;
			fillData();
			refreshFollowForums();

		}
	}

	@UiThread
	void fillData() {
		if (datas != null && datas.size() != 0) {
			((ForumPagerAdapter) mAdapter).setItems(datas);
			mAdapter.notifyDataSetChanged();
			mPager.setCurrentItem(0);
			mTab.setViewPager(mPager);
		}
		refreshTabCount();
	}

	private void init() {

		layout_title.setText("全部专区");

		String color = "#ffF28A2A";
		mTab.setIndicatorRatioH(.8f);
		// The 16dp padding and 14dp text size are converted to pixels by screen density; for
		// example, 16dp becomes 32px at density 2.0.
		mTab.setTabPaddingLeftRight((int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
						.getDisplayMetrics())));

		mTab.setDividerColor(Color.TRANSPARENT);
		mTab.setIndicatorColor(Color.parseColor(color));
		mTab.setTextSize((int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 14, getResources()
						.getDisplayMetrics())));
		mAdapter = new ForumPagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mAdapter);
		// Keeps up to four pages alive on each side of the current one, so with five groups or
		// fewer no page fragment is destroyed while swiping.
		mPager.setOffscreenPageLimit(4);
		mTab.setViewPager(mPager);
		refreshTabCount();

	}

	@UiThread
	void refreshTabCount() {
		// Tabs show only for two or more groups; up to four tabs stretch across the width, and
		// more keep their natural width and scroll. For example, 3 groups give stretched tabs, 6
		// give scrolling tabs and 1 hides the strip.
		if (datas != null && datas.size() > 1) {
			mTab.setVisibility(View.VISIBLE);
			if (datas.size() <= 4) {
				mTab.setShouldExpand(true);
			} else {
				mTab.setShouldExpand(false);
			}
		} else {
			mTab.setShouldExpand(true);
			mTab.setVisibility(View.GONE);
		}
		mTab.notifyDataSetChanged();
	}

	@Click
	void back_image() {
		setResult4Request();
		finish();
	}

	/**
	 * 加载状态按位累积：数据库和服务器都加载失败时显示失败，网络失败时显示网络错误
	 * 
	 * @param state
	 */
	@UiThread
	void changeLoadingState(int state) {
		// Once success is recorded, every later call returns early, the LOADING reset included.
		if (loadingState == LOADING_SUCCESS)
			return;

		if (state == LOADING_SUCCESS) {
			loadingState = LOADING_SUCCESS;
			loadingView.change(2);
		} else if (state == LOADING) {
			loadingState = LOADING;
			loadingView.reset();
			loadingView.change(1);
		} else {
			// Failure bits are ORed in and then matched as whole masks. For example, database 18
			// then server 24 gives 26, which matches the database-and-server mask and shows the
			// retry message; database 18 then network 17 gives 19, which matches only the network
			// mask. Each branch sets the state to 16, and a retry resets it to 0.
			loadingState = loadingState | state;
			int fail = LOADING_NETWORK_FAILED | LOADING_DB_FAILED
					| LOADING_SRV_FAILED;
			int loadFailed = LOADING_DB_FAILED | LOADING_SRV_FAILED;

			if (checkFailed(-11)) {
				loadingState = LOADING_FAILED;
				loadingView
						.setListener(new ForumLoadingView.ForumLoadingStateListener() {
							@Override
							public void onEvent(View v) {
								super.onEvent(v);

							}

							@Override
							public void onReloading() {
								// A retry reruns the whole load, resetting the state and fetching
								// from the server again.
								loadData();
							}
						});
				loadingView.change(9);
			} else if (checkFailed(fail) || checkFailed(loadFailed)) {
				loadingState = LOADING_FAILED;
				loadingView.setFailedMsg("加载失败，再试试吧~");
				loadingView
						.setListener(new ForumLoadingView.ForumLoadingStateListener() {
							@Override
							public void onReloading() {
								loadData();
							}
						});
				loadingView.change(16);
			} else if (checkFailed(LOADING_NETWORK_FAILED)) {

				loadingState = LOADING_FAILED;
				loadingView
						.setListener(new ForumLoadingView.ForumLoadingStateListener() {
							@Override
							public void onEvent(View v) {
								super.onEvent(v);

							}

							@Override
							public void onReloading() {
								loadData();
							}
						});
				loadingView.change(9);

			}

		}
	}

	boolean checkFailed(int val) {
		// True only when every bit of val is set in the state; for example, state 26 against mask
		// 26 is true, and state 18 against 26 is false.
		return (loadingState & val) == val;
	}

	@Override
	public void onBackPressed() {
		setResult4Request();
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 1 carries one forum whose follow state changed; a full JSON bean is
		// preferred, and otherwise a bean is built from the fid and follow extras, which default
		// to 0 and false.
		if (resultCode == 1 && data != null) {
			data.getStringExtra("followedForums");
			int followChangedForumFid = data
					.getIntExtra("followChangedForumFid", 0);
			boolean followChangedForumIsFollow = data.getBooleanExtra(
					"followChangedForumIsFollow", false);
			String followChangedForumStr = data
					.getStringExtra("followChangedForum");
			ForumBean bean = new ForumBean();
			if (StringUtils.isNotEmpty(followChangedForumStr)) {
				bean = JsonMapper.getInstance().fromJson(
						followChangedForumStr, ForumBean.class);
			} else {
				bean.setFid(followChangedForumFid);
				bean.setIs_follow(followChangedForumIsFollow);
			}
			refreshFollowForums(bean);
		}
	}

	void refreshFollowForums() {
		// Flattens the forums of every group, then adds each forum flagged as followed and removes
		// each one that is not, matching by fid; forums not in any group keep the state the intent
		// gave them.
		List<ForumBean> forums = new ArrayList<ForumBean>();
		for (int i = 0; datas != null && i < datas.size(); i++) {
			ForumForumGroupData data = datas.get(i);
			forums.addAll(data.getList());
		}
		if (forums != null && forums.size() != 0) {
			for (int i = 0; i < forums.size(); i++) {
				ForumBean forumBean = forums.get(i);
				if (forumBean.is_follow()) {
					addToFollowedForums(forumBean);
				} else {
					removeFromFollowedForums(forumBean);
				}
			}
		}
	}

	/***
	 * 
	 * @param followChangedForumBean
	 *            关注状态发生变化的版块
	 */
	void refreshFollowForums(ForumBean followChangedForumBean) {

		followedRecordChange(followChangedForumBean);
		// Pages the fragment manager already holds (also after recreation) are found by their
		// pager tag; getItem builds and keeps any other page, so every group gets a fragment.
		for (int i = 0; i < mPager.getAdapter().getCount(); i++) {
			FragmentPagerAdapter adapter = (FragmentPagerAdapter) mPager
					.getAdapter();
			Fragment f = getSupportFragmentManager().findFragmentByTag(
					"android:switcher:" + mPager.getId() + ":"
							+ adapter.getItemId(i));
			if (f == null) {
				f = adapter.getItem(i);
			}
			if (f instanceof ForumsFragment) {
				((ForumsFragment) f)
						.notifyFollowStateChanged(followChangedForumBean);
			}
		}
	}

	void followedRecordChange(ForumBean bean) {
		// 刷新已关注版块缓存
		if (bean != null) {
			// A null bean changes nothing; a followed bean replaces any entry with the same fid,
			// and an unfollowed one removes it.
			if (bean.is_follow()) {
				addToFollowedForums(bean);
			} else {
				removeFromFollowedForums(bean);
			}
		}
	}

	@Override
	public void followForum(Bundle arg) {
		// Page fragments call this through the callback interface with the bean as JSON under
		// followChangedBean; a missing or empty string is ignored.
		if (arg != null) {
			String followChangedBeanStr = arg
					.getString("followChangedBean", "");
			if (StringUtils.isNotEmpty(followChangedBeanStr)) {
				ForumBean bean = JsonMapper.getInstance().fromJson(
						followChangedBeanStr, ForumBean.class);
				refreshFollowForums(bean);
			}
		}
	}

	void addToFollowedForums(ForumBean forumBean) {
		if (followedForums == null) {
			followedForums = new ArrayList<ForumBean>();
		}
		// Removing by fid first keeps one entry per forum, so a re-followed forum is replaced by
		// the newer bean and moves to the end.
		removeFromFollowedForums(forumBean);
		followedForums.add(forumBean);

	}

	void removeFromFollowedForums(ForumBean forumBean) {
		if (followedForums == null) {
			followedForums = new ArrayList<ForumBean>();
		}
		if (followedForums.size() > 0) {
			for (int i = 0; i < followedForums.size(); i++) {
				ForumBean alreadyFollowedForum = followedForums.get(i);

				// Only the first entry with a matching fid is removed, since the loop stops there.
				if (alreadyFollowedForum.getFid() == forumBean.getFid()) {
					followedForums.remove(i);
					break;
				}

			}
		}
	}

	void refreshFollowedForums(List<ForumBean> forumBeans) {
		// Replaces the cache with the given beans only for a logged-in user with both lists
		// non-null; otherwise the cache is left unchanged.
		if (ForumUtil.isLogined(this) && followedForums != null
				&& forumBeans != null) {
			followedForums.clear();
			followedForums = new ArrayList<ForumBean>();
			followedForums.addAll(forumBeans);
		}
	}

	void setResult4Request() {
		Intent intent = new Intent();
		String followedForumStr = ForumUtil.convert(followedForums);
		intent.putExtra("followedForums", followedForumStr);
		setResult(RESULT_CODE_FORUM_ALL_INFO, intent);
	}

	/**
	 * Adapter with one ForumsFragment per group, each tab titled with its group title.
	 */
	class ForumPagerAdapter extends FragmentPagerAdapter {
		private List<ForumForumGroupData> items;
		private List<Fragment> fragments = new ArrayList<Fragment>();

		public ForumPagerAdapter(FragmentManager supportFragmentManager) {
			super(supportFragmentManager);
		}

		public void setItems(List<ForumForumGroupData> datas) {
			this.items = datas;
		}

		@Override
		public Fragment getItem(int position) {
			// Returns null while there are no items; a position already held in the fragments list
			// reuses that fragment, and any other position creates one for its group and appends
			// it.
			Fragment f = null;
			if (items != null && items.size() != 0) {
				if (position < fragments.size()) {
					f = fragments.get(position);
				} else {
					f = ForumsFragment.getNewInstance(items.get(position),
							position);
					fragments.add(f);
				}
			}
			return f;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return (items != null && items.size() != 0) ? items.get(position)
					.getGroup_title() : super.getPageTitle(position);
		}

		@Override
		public int getCount() {
			// Zero pages until setItems, so the pager stays empty until data arrives.
			return items != null ? items.size() : 0;
		}

	}

}
