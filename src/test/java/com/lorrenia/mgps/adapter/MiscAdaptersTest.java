/*
 * Tests several list and pager adapters on their own, using a bare Activity as context and as the
 * place started activities are recorded. RecyclerView rows are read by idling the main looper and
 * laying out the list at a fixed size, then collecting the name and any visible progress text. The
 * portrait chooser is fed rows inserted straight into the database. Time formatting is checked
 * with the default time zone pinned to UTC+8 and restored afterwards.
 */
package com.lorrenia.mgps.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.business.RecomDatabeanBusiness;
import com.lorrenia.mgps.customview.SquareLayout;
import com.lorrenia.mgps.db.manager.HeadPortraitTableManager;
import com.lorrenia.mgps.db.tables.HeadPortraitTable;
import com.lorrenia.mgps.dto.AppBeanMain;
import com.lorrenia.mgps.dto.GameDiscoverBean;
import com.lorrenia.mgps.dto.GameTransferBean;
import com.lorrenia.mgps.dto.RecomDatabean;
import com.lorrenia.mgps.dto.ServiceStateForMore;
import com.lorrenia.mgps.fragment.CardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MiscAdaptersTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own set-up Activity and
     * its own record of started activities.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void chooseAdapterMarksThePreselectedThenTheChosenPortrait() {
        // The first row's id is the icon_checked drawable id and its picture URL is empty. The
        // other two ids are the next integers, with remote URLs, and the third URL matches the one
        // preselected at 274.
        DBManager.getInstance(null).getHelper().getHeadPortraitTableDao().executeRaw(
                "insert into HeadPortraitTable (id, head_portrait_pic) values (?, ?), (?, ?), (?, ?)",
                String.valueOf(R.drawable.icon_checked), "",
                String.valueOf(R.drawable.icon_checked + 1), "http://img.example/a.png",
                String.valueOf(R.drawable.icon_checked + 2), "http://img.example/b.png");
        List<HeadPortraitTable> rows = HeadPortraitTableManager.getInstance().findAll();
        FrameLayout parent = new FrameLayout(activity);
        ChooseAdapter adapter = new ChooseAdapter(activity, rows, "http://img.example/b.png", false);
        assertEquals(3, adapter.getCount());

        View first = adapter.getView(0, null, parent);
        SquareLayout layout = (SquareLayout) first.findViewById(R.id.itemLayout);
        // Expects the first item's layout background to come from the resource whose id equals
        // that row's id.
        assertEquals(R.drawable.icon_checked, shadowOf(layout.getBackground()).getCreatedFromResId());
        // An item that was never selected has no check mark drawable, while the item whose URL
        // matches the preselected one shows icon_checked.
        assertNull(checkMark(adapter.getView(1, null, parent)).getBackground());
        assertEquals(R.drawable.icon_checked, checkedRes(adapter.getView(2, null, parent)));

        adapter.setSelectIcon(1);
        assertEquals(1, adapter.getSelectIcon());
        assertEquals(R.drawable.icon_checked, checkedRes(adapter.getView(1, null, parent)));
        // After the choice moves to position 1, the old item's mark becomes a ColorDrawable with
        // alpha 0: a transparent background rather than the null of an item that was never marked.
        assertEquals(0, ((ColorDrawable) checkMark(adapter.getView(2, null, parent)).getBackground()).getAlpha());
    }

    @Test
    public void interstingListAdapterShowsAndTapsAnEntryWithoutGameInfo() {
        // The entry holds one empty AppBeanMain with no game info, and tapping install must start
        // no activity.
        RecomDatabean entry = new RecomDatabean();
        entry.setSub(Arrays.asList(new AppBeanMain()));
        InterstingListAdapter adapter = new InterstingListAdapter(activity,
                Arrays.asList(new RecomDatabeanBusiness(entry)));
        View row = adapter.getView(0, null, new FrameLayout(activity));
        row.findViewById(R.id.mgListviewItemInstall).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void detialimoreServiceAdapterShowsTypeInfoAndTime() {
        TimeZone zone = TimeZone.getDefault();
        // Formatting follows the default zone, so it is pinned to Asia/Shanghai (UTC+8) and
        // restored in finally so that later tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            DetialimoreServiceAdapter adapter = new DetialimoreServiceAdapter(activity);
            adapter.getItems().add(server(1, "双线1服", 1462068000L));
            adapter.getItems().add(server(2, "1-3服合区", 1462154400L));
            FrameLayout parent = new FrameLayout(activity);

            View row = adapter.getView(0, null, parent);
            assertEquals("开服", text(row, R.id.messageType));
            assertEquals("双线1服", text(row, R.id.message));
            // The time is in seconds: 1462068000 is 2016-05-01 02:00:00 UTC, which is 10:00:00 in
            // UTC+8; the second server is exactly 86400 later.
            assertEquals("2016-05-01 10:00:00", text(row, R.id.date));
            assertTrue(row.findViewById(R.id.messageType).getBackground() != null);
            // Passing the first row back as convertView checks that a recycled row is rebound and
            // does not keep type 1's text.
            row = adapter.getView(1, row, parent);
            assertEquals("合服", text(row, R.id.messageType));
            assertEquals("1-3服合区", text(row, R.id.message));
            assertEquals("2016-05-02 10:00:00", text(row, R.id.date));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void gameTransferAdaptersBindAddAndRemoveRows() throws Exception {
        RecyclerView list = recycler();
        GameTransferListAdapter_ adapter = GameTransferListAdapter_.getInstance_(activity);
        list.setAdapter(adapter);
        SparseArray<GameTransferBean> items = new SparseArray<GameTransferBean>();
        items.put(0, transfer("A", 40));
        items.put(1, transfer("B", 50));
        items.put(2, transfer("C", 60));
        adapter.addAll(items);
        // While sending, each row shows its progress, giving "name N%".
        adapter.setSending(true);
        assertEquals(Arrays.asList("A 40%", "B 50%", "C 60%"), rows(list));

        // B has key 1 and also sits at position 1. The history case at 362 shows that
        // removeFromMiddleItem takes the key.
        adapter.removeFromMiddleItem(1);
        assertEquals(Arrays.asList("A 40%", "C 60%"), rows(list));
        // removeItem takes a position: C (key 2) is now at position 1 and is removed.
        adapter.removeItem(1);
        assertEquals(Arrays.asList("A 40%"), rows(list));
        // With sending off, progress is hidden, so the rows show names only.
        adapter.setSending(false);
        Thread other = new Thread() {
            @Override
            public void run() {
                // Adds from a non-main thread; the row shows up once rows() idles the main looper,
                // and it lands at position 1 after A.
                adapter.addItem(1, transfer("D", 0));
            }
        };
        other.start();
        other.join();
        assertEquals(Arrays.asList("A", "D"), rows(list));
        adapter.clear();
        assertEquals(0, rows(list).size());

        RecyclerView history = recycler();
        GameTransferHistoryAdapter_ historyAdapter = GameTransferHistoryAdapter_.getInstance_(activity);
        history.setAdapter(historyAdapter);
        SparseArray<GameTransferBean> done = new SparseArray<GameTransferBean>();
        done.put(7, transfer("Y", 100));
        done.put(3, transfer("X", 100));
        historyAdapter.addAll(done);
        // A SparseArray keeps its keys sorted, so key 3 (X) comes before key 7 (Y) whatever the
        // put order.
        assertEquals(Arrays.asList("X", "Y"), rows(history));
        // With only two rows, 3 can only be a key, and it removes X.
        historyAdapter.removeFromMiddleItem(3);
        assertEquals(Arrays.asList("Y"), rows(history));
    }

    @Test
    public void cardPagerAdapterMakesOneCardFragmentPerGame() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        // The pager needs an id for the fragment manager to attach page fragments, and it must be
        // in the content view before the adapter is set.
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        List<GameDiscoverBean> games = new ArrayList<GameDiscoverBean>();
        games.add(discover("Alpha"));
        games.add(discover("Beta"));
        CardPagerAdapter adapter = new CardPagerAdapter(host.getSupportFragmentManager(), games);
        pager.setAdapter(adapter);
        // Idling runs the pending fragment transactions, so the first pages' fragments have views
        // for cardName to read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getCount());
        assertEquals("Alpha", cardName(adapter.getItem(0)));

        adapter.addCardList(Arrays.asList(discover("Gamma")));
        adapter.notifyDataSetChanged();
        // Jumping without smooth scroll to page 2 makes the pager create the new Gamma page at
        // once.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getCount());
        assertEquals(3, adapter.getCardList().size());
        assertTrue(adapter.getItem(2) instanceof CardFragment);
        // cardName reads getView() of the fragment getItem returns, so this passes only if getItem
        // gives back the instance the pager attached; a newly made fragment would have no view.
        assertEquals("Gamma", cardName(adapter.getItem(2)));
    }

    private static ImageView checkMark(View item) {
        return (ImageView) item.findViewById(R.id.itemImageChoice);
    }

    private static int checkedRes(View item) {
        return shadowOf(checkMark(item).getBackground()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ServiceStateForMore server(int type, String info, long time) {
        ServiceStateForMore bean = new ServiceStateForMore();
        bean.setType(type);
        bean.setServer_info(info);
        bean.setServer_time(time);
        return bean;
    }

    private static GameTransferBean transfer(String name, int progress) {
        GameTransferBean bean = new GameTransferBean();
        bean.setName(name);
        bean.setSize(1024L * 1024L);
        bean.setProgress(progress);
        return bean;
    }

    private static GameDiscoverBean discover(String name) {
        GameDiscoverBean bean = new GameDiscoverBean();
        bean.setGame_name(name);
        return bean;
    }

    private static String cardName(Fragment fragment) {
        return text(fragment.getView(), R.id.card_name);
    }

    private RecyclerView recycler() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Without an item animator, removals and inserts show in the next layout with no pending
        // animation keeping old children on screen.
        list.setItemAnimator(null);
        activity.setContentView(list);
        return list;
    }

    /**
     * The shown rows, top to bottom: the name, and the progress where it shows.
     */
    private static List<String> rows(RecyclerView list) {
        // Idling first runs any posted adapter updates, such as the one made from the other
        // thread, before the list is measured and laid out at 480 by 800. Only laid-out children
        // are read, so rows beyond the 800 px height would be missed; the tests use at most three.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = text(row, R.id.name);
            View progress = row.findViewById(R.id.progress);
            // A row lacking the progress view, or with it hidden, is reported by its name alone.
            rows.add(progress != null && progress.getVisibility() == View.VISIBLE
                    ? name + " " + ((TextView) progress).getText() : name);
        }
        return rows;
    }
}
