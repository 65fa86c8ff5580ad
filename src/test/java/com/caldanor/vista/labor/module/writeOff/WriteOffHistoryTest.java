/*
 * Covers the write-off history screens: the users of a ticket, the exchanges of a goods item, the
 * record search, and the store's main history tabs. Each test answers the relevant paths, builds
 * the activity with the extras its caller would pass and waits with Backend.idleUntil for requests
 * and list updates. Several tests switch the network off through the network helper to reach the
 * error view, then retry by tapping that view. backOnline switches the network back on after every
 * test. The RECORDS path and record answers come from WriteOffMainActivityTest, so both classes
 * share one answer format.
 */
package com.caldanor.vista.labor.module.writeOff;

import static com.caldanor.vista.labor.Backend.settle;
import static com.caldanor.vista.labor.Gestures.network;
import static com.caldanor.vista.labor.Gestures.pullDown;
import static com.caldanor.vista.labor.Gestures.pushUp;
import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.module.writeOff.WriteOffMainActivityTest.RECORDS;
import static com.caldanor.vista.labor.module.writeOff.WriteOffMainActivityTest.records;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffGoodsRecordListActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffMainActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffRecordListActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffSearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.FragmentActivity;

@RunWith(RobolectricTestRunner.class)
public class WriteOffHistoryTest {
    /**
     * Path for the records of who used a ticket.
     */
    static final String DETAILS = "/api-gateway/store-api/api/ticket/use/record/details";
    /**
     * Path for the orders that exchanged a goods item.
     */
    static final String ORDERS = "/api-gateway/store-api/api/ticket/queryMallOrderList";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs even when an assertion fails mid-test, so a test that left the network off does not
     * break the next one.
     */
    @After
    public void backOnline() {
        network(true);
    }

    /**
     * Returns the root view of the fragment at the given index in the activity's fragment manager,
     * taken as the page for that tab.
     */
    private static View page(FragmentActivity activity, int tab) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(tab);
        return fragment.getView();
    }

    /**
     * Reads the tv_name text of a row in the page's recyclerView.
     */
    private static String name(View page, int position) {
        return ((TextView) row(page.findViewById(R.id.recyclerView), position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void aTicketsRecordsShowWhoUsedItAfterARetry() throws Exception {
        backend.answer(DETAILS, "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"current\":1,\"records\":[{\"user_name\":\"张三\",\"create_time\":\"2024-03-01 10:00\"}]}}");
        Intent intent = new Intent(context, WriteOffRecordListActivity.class)
                .putExtra("activityId", "A1").putExtra("type", "2").putExtra("ticketId", 11L).putExtra("storeId", "S1");
        // Going offline before setup makes the first load fail, which shows tv_error.
        network(false);
        WriteOffRecordListActivity activity = Robolectric.buildActivity(WriteOffRecordListActivity.class, intent).setup().get();
        Backend.idleUntil(() -> activity.findViewById(R.id.tv_error) != null);
        network(true);
        // Tapping the error view retries the load now that the network is back.
        tap(activity.findViewById(R.id.tv_error));
        Backend.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.smartRefresh).getVisibility());

        // The details request is a JSON body built from all four intent extras.
        JSONObject sent = new JSONObject(backend.last(DETAILS).body);
        // ticketId was passed as a long and is sent as a number.
        assertEquals(11, sent.getInt("ticketId"));
        assertEquals("2", sent.getString("type"));
        assertEquals("A1", sent.getString("activityId"));
        assertEquals("S1", sent.getString("storeId"));
        View first = row(activity.findViewById(R.id.recyclerView), 0);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2024-03-01 10:00", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aGoodsRecordsShowWhoExchangedIt() {
        backend.answer(ORDERS, "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":[{\"userName\":\"李四\",\"createTime\":\"2024-03-02 09:30\"}]}}");
        Intent intent = new Intent(context, WriteOffGoodsRecordListActivity.class).putExtra("commodityId", "G9").putExtra("storeId", "S1");
        WriteOffGoodsRecordListActivity activity = Robolectric.buildActivity(WriteOffGoodsRecordListActivity.class, intent).setup().get();
        Backend.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);

        // The goods records request sends commodityId and storeId as query parameters, with no
        // JSON body.
        assertEquals("G9", backend.last(ORDERS).param("commodityId"));
        assertEquals("S1", backend.last(ORDERS).param("storeId"));
        assertEquals("李四", ((TextView) row(activity.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aNewSearchAsksForPageOneAgainAndCanPageOn() {
        backend.answer(RECORDS, records(2, 1, "满50减10"));
        Intent intent = new Intent(context, WriteOffSearchActivity.class).putExtra("storeId", "S1");
        WriteOffSearchActivity activity = Robolectric.buildActivity(WriteOffSearchActivity.class, intent).setup().get();
        // Tab 0 is the coupon page, whose refresh layout and rows are checked.
        View coupons = page(activity, 0);
        SmartRefreshLayout refresh = coupons.findViewById(R.id.smartRefresh);
        // The refresh state returns to None only after the opening load has finished.
        Backend.idleUntil(() -> refresh.getState() == RefreshState.None);

        // the first search finds a single page: no more to load
        backend.answer(RECORDS, records(1, 1, "满50减10"));
        // The opening answer reported two pages, so pushing up asks for page 2, and the new answer
        // reports only one.
        pushUp(refresh);
        // The opening load made two requests, so one load-more brings the count to 3.
        Backend.idleUntil(() -> backend.count(RECORDS) == 3 && refresh.getState() == RefreshState.None);
        assertEquals("2", backend.last(RECORDS).param("page"));

        EditText input = activity.findViewById(R.id.ed_search_input);
        input.setText("满50");
        tap(activity.findViewById(R.id.tv_btn));
        // A search refetches both tabs, adding two requests and taking the count from 3 to 5.
        Backend.idleUntil(() -> backend.count(RECORDS) == 5 && refresh.getState() == RefreshState.None);
        // the coupon tab (type 2) asks for page 1 of the search
        assertEquals("满50", backend.lastWith(RECORDS, "type", "2").param("ticketName"));
        // The page number goes back to 1 for the new search, even though page 2 was loaded before.
        assertEquals("1", backend.lastWith(RECORDS, "type", "2").param("page"));

        // a later search with more pages pages on
        backend.answer(RECORDS, records(3, 1, "满100减20"));
        // This answer reports three pages, so loading more after the search is allowed.
        input.setText("满100");
        tap(activity.findViewById(R.id.tv_btn));
        // Again two requests per search take the count from 5 to 7, and the new name in the first
        // row confirms that the coupon tab applied it.
        Backend.idleUntil(() -> backend.count(RECORDS) == 7 && "满100减20".equals(name(coupons, 0)));
        pushUp(refresh);
        Backend.idleUntil(() -> backend.count(RECORDS) == 8);
        // The load-more keeps the current search text and asks for page 2 of it.
        assertEquals("满100", backend.last(RECORDS).param("ticketName"));
        assertEquals("2", backend.last(RECORDS).param("page"));
    }

    @Test
    public void theHistoryComesBackAfterANetworkErrorAndAFailedPage() {
        // Offline from the start, so the coupon tab's first load fails into its error view.
        network(false);
        backend.answer(RECORDS, records(2, 1, "满50减10"));
        Intent intent = new Intent(context, WriteOffMainActivity.class).putExtra("id", "S1").putExtra("name", "一号店");
        WriteOffMainActivity activity = Robolectric.buildActivity(WriteOffMainActivity.class, intent).setup().get();
        View coupons = page(activity, 0);
        // The error view is looked up inside the coupon page, since each tab shows its own.
        Backend.idleUntil(() -> coupons.findViewById(R.id.tv_error) != null);

        network(true);
        tap(coupons.findViewById(R.id.tv_error));
        SmartRefreshLayout refresh = coupons.findViewById(R.id.smartRefresh);
        RecyclerView rv = coupons.findViewById(R.id.recyclerView);
        // The retry brings back the single record answered above.
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals("满50减10", name(coupons, 0));

        // a next page that fails leaves pull-to-refresh working
        backend.status(RECORDS, 500);
        // This load-more gets the 500 status set just above.
        pushUp(refresh);
        // The retried first load was request 1, so the failed page makes the count 2.
        Backend.idleUntil(() -> backend.count(RECORDS) == 2);
        // Settling lets the failure finish being handled before the next gesture.
        settle();
        backend.answer(RECORDS, records(2, 1, "满100减20"));
        // A pull-down after the failed page still reloads, and the first row shows the new answer.
        pullDown(refresh);
        Backend.idleUntil(() -> "满100减20".equals(name(coupons, 0)));
    }
}
