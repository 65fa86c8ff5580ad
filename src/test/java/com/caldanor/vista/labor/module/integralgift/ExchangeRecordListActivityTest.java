/*
 * Drives the exchange-record list screen under Robolectric, with a Backend rule that answers each
 * API path with canned JSON and records every request. The first test follows one user path: the
 * first page loads, pull-to-refresh replaces the rows, load-more appends page 2 and then stops,
 * and a tapped row passes its orderNum to the details screen, which fetches and shows that record.
 * The second test checks which placeholder replaces the list for an empty answer, for a lost
 * network with retry, and for an HTTP 500. Each answer is set before the setup or gesture that
 * sends its request.
 */
package com.caldanor.vista.labor.module.integralgift;

import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.Gestures;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.integralgift.activity.ExchangeRecordDetailsActivity;
import com.caldanor.vista.labor.module.integralgift.activity.ExchangeRecordListActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExchangeRecordListActivityTest {
    private static final String LIST = "/api-gateway/integral-mall/api/mall/order/list";
    private static final String DETAILS = "/api-gateway/integral-mall/api/mall/order/details";

    @Rule
    public final Backend backend = new Backend();

    /**
     * Builds one page of the list response with pages fixed at 2, so only page 1 and page 2 exist.
     * Each order id becomes both the orderNum and the suffix of the goods name: page(2, "B3")
     * gives one record with orderNum B3 and goods name 商品B3. The comma is skipped while the
     * builder is still empty, so the JSON array never starts with a separator.
     */
    private static String page(int pageNum, String... orders) {
        StringBuilder list = new StringBuilder();
        for (String order : orders) {
            list.append(list.length() == 0 ? "" : ",").append("{\"orderNum\":\"").append(order)
                    .append("\",\"goodsName\":\"商品").append(order).append("\",\"payIntegral\":50,")
                    .append("\"payTime\":\"2024-03-05 10:20:30.000\",\"postStatusName\":\"待发货\",\"postStatusColor\":\"#F13232\"}");
        }
        return "{\"code\":\"P00000\",\"data\":{\"pages\":2,\"pageNum\":" + pageNum + ",\"list\":[" + list + "]}}";
    }

    @Test
    public void pagesThroughTheRecordsAndOpensOne() {
        backend.answer(LIST, page(1, "A1", "A2"));
        ExchangeRecordListActivity activity = Robolectric.buildActivity(ExchangeRecordListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View refresh = activity.findViewById(R.id.smartRefresh);
        // Loading is asynchronous, so the test waits on the adapter count instead of reading rows
        // right after setup. The first request must ask for page 1 with limit 10.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", backend.last(LIST).param("page"));
        assertEquals("10", backend.last(LIST).param("limit"));
        assertEquals("兑换记录", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // rows of the first page as the user sees them
        View row = list.getChildAt(0);
        // Rows format their data: payIntegral 50 is shown with the 积分 suffix, and payTime loses
        // its millisecond fraction.
        assertEquals("商品A1", text(row, R.id.tvExchangeName));
        assertEquals("50积分", text(row, R.id.tvExchangeScore));
        assertEquals("2024-03-05 10:20:30", text(row, R.id.tvExchangeTime));
        assertEquals("待发货", text(row, R.id.tvExchangeState));

        // pull-to-refresh asks page 1 again and replaces the rows
        backend.answer(LIST, page(1, "B1", "B2"));
        Gestures.pullDown(refresh);
        // The test waits for a second LIST request and then for the new first row. The count stays
        // at 2 throughout, so only the changed text shows that the rows were replaced rather than
        // appended.
        Backend.idleUntil(() -> backend.count(LIST) == 2);
        Backend.idleUntil(() -> "商品B1".equals(text(list.getChildAt(0), R.id.tvExchangeName)));
        assertEquals("1", backend.last(LIST).param("page"));
        assertEquals(2, list.getAdapter().getItemCount());

        // load-more asks page 2 and appends; page 2 of 2 is the last, so no further load-more
        backend.answer(LIST, page(2, "B3"));
        // The refresh set the page back to 1, so this load-more must ask for page 2 and grow the
        // adapter from 2 to 3 rows.
        Gestures.pushUp(refresh);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("2", backend.last(LIST).param("page"));
        // pageNum 2 equals pages 2, so the list is exhausted and a second push-up sends nothing.
        // The layout returns to RefreshState.None, and the LIST count stays at 3: the first load,
        // the refresh and one load-more.
        Gestures.pushUp(refresh);
        Backend.settle();
        assertEquals(RefreshState.None, ((SmartRefreshLayout) refresh).getState());
        assertEquals(3, backend.count(LIST));

        // a row opens the details of that record
        tap(list.getChildAt(2));
        // The third row is B3, the appended record, so the started intent must carry B3 as its
        // orderNum extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeRecordDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B3", next.getStringExtra("orderNum"));

        backend.answer(DETAILS, "{\"code\":\"P00000\",\"data\":{\"orderNum\":\"B3\",\"goodsName\":\"商品B3\",\"payIntegral\":50,"
                + "\"payTime\":\"2024-03-05 10:20:30\",\"postStatusName\":\"已发货\",\"isPost\":1,\"receiverName\":\"张三\","
                + "\"receiverPhone\":\"13800138000\",\"receiveAddress\":\"济南市历下区\",\"shipRemark\":\"工作日送\"}}");
        // The captured intent is reused to build the details activity, so the details screen gets
        // the orderNum exactly as the list sent it. Its request must echo B3.
        ExchangeRecordDetailsActivity details = Robolectric.buildActivity(ExchangeRecordDetailsActivity.class, next).setup().get();
        TextView goods = details.findViewById(R.id.tvGoodsName);
        Backend.idleUntil(() -> "商品B3".contentEquals(goods.getText()));
        assertEquals("B3", backend.last(DETAILS).param("orderNum"));
        assertEquals("已发货", ((TextView) details.findViewById(R.id.tvExchangeState)).getText().toString());
        assertEquals("济南市历下区", ((TextView) details.findViewById(R.id.tvReceiveAddress)).getText().toString());
    }

    @Test
    public void showsTheEmptyNetworkAndInterfaceErrorPages() {
        // an empty answer: the empty page
        backend.answer(LIST, "{\"code\":\"P00000\",\"data\":{\"pages\":0,\"pageNum\":1,\"list\":[]}}");
        ExchangeRecordListActivity empty = Robolectric.buildActivity(ExchangeRecordListActivity.class).setup().get();
        // The empty page view exists only after the answer arrives, so the test waits for
        // tv_message to appear. An answer with pages 0 and an empty list also hides the refresh
        // layout.
        Backend.idleUntil(() -> empty.findViewById(R.id.tv_message) != null);
        assertEquals("暂无数据", ((TextView) empty.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.GONE, empty.findViewById(R.id.smartRefresh).getVisibility());

        // no network while loading more: the network-error page; its retry button reloads page 1,
        // and pull-to-refresh still works afterwards
        backend.answer(LIST, page(1, "C1"));
        ExchangeRecordListActivity offline = Robolectric.buildActivity(ExchangeRecordListActivity.class).setup().get();
        RecyclerView list = offline.findViewById(R.id.recyclerView);
        View refresh = offline.findViewById(R.id.smartRefresh);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The network is switched off only after page 1 has loaded, so the failure hits the
        // load-more and not the first load. The error page then takes the place of the hidden
        // refresh layout.
        Gestures.network(false);
        Gestures.pushUp(refresh);
        View retry = offline.findViewById(R.id.tv_error);
        assertNotNull(retry);
        assertEquals(View.GONE, refresh.getVisibility());
        Gestures.network(true);
        backend.answer(LIST, page(1, "D1", "D2"));
        // Retry reloads page 1, not page 2. It removes the error view and makes the refresh layout
        // visible again.
        tap(retry);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertNull(offline.findViewById(R.id.tv_error));
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals("1", backend.last(LIST).param("page"));
        // Counting from the current total keeps the check independent of the requests sent before;
        // one pull-down must add exactly one request.
        int before = backend.count(LIST);
        Gestures.pullDown(refresh);
        Backend.idleUntil(() -> backend.count(LIST) == before + 1);

        // a server error: the interface-error page
        backend.status(LIST, 500);
        ExchangeRecordListActivity failing = Robolectric.buildActivity(ExchangeRecordListActivity.class).setup().get();
        Backend.idleUntil(() -> failing.findViewById(R.id.tv_message) != null);
        assertEquals("数据异常，请联系管理员", ((TextView) failing.findViewById(R.id.tv_message)).getText().toString());
    }
}
