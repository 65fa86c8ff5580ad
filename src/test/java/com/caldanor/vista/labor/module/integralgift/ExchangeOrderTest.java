/*
 * Walks an integral-mall exchange from the goods page to the submitted order against a fake
 * backend. Each screen is built from the intent the previous one started, and results are handed
 * back by hand. The goods details fill the goods page. The confirm page shows the default address
 * until another one is picked in the address list. The order is saved only when the result page
 * opens, and its request body is checked field by field. A second test shows that mailed goods
 * cannot be confirmed while the address list is empty.
 */
package com.caldanor.vista.labor.module.integralgift;

import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.address.activity.ReceivingAddressSelectActivity;
import com.caldanor.vista.labor.module.integralgift.activity.ExchangeRecordListActivity;
import com.caldanor.vista.labor.module.integralgift.activity.GoodsDetailsActivity;
import com.caldanor.vista.labor.module.integralgift.activity.OrderConfirmActivity;
import com.caldanor.vista.labor.module.integralgift.activity.OrderResultActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExchangeOrderTest {
    /**
     * Address list that both the confirm page and the select page load.
     */
    private static final String ADDRESSES = "/api-gateway/ticket-service/api/app/address/list";
    /**
     * Order save, called from the result page, not from the confirm page.
     */
    private static final String SAVE = "/api-gateway/integral-mall/api/mall/order/saveOrder";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void goodsDetailsToConfirmWithAChosenAddressToTheSubmittedOrderAndTheRecords() throws Exception {
        // The token set here must come back in the save request's authorization header.
        UserInfoManager.setUserToken(RuntimeEnvironment.getApplication(), "token-1");
        // There is only one ticket entry: 300 points, with 8 left of 10. isPost, exchangeType and
        // exchangeNum drive the texts checked below.
        backend.answer("/api-gateway/integral-mall/api/mall/goods/details", "{\"code\":\"P00000\",\"data\":{\"code\":\"G-7\","
                + "\"isPost\":1,\"kind\":\"2\",\"name\":\"保温杯\",\"coverPic\":\"https://img.example/cup.png\","
                + "\"startTime\":\"2024-01-01\",\"endTime\":\"2024-12-31\",\"exchangeType\":1,\"exchangeNum\":1,"
                + "\"details\":\"<p>不锈钢</p>\",\"state\":1,\"imgList\":[],"
                + "\"ticketList\":[{\"integral\":300,\"remainingNo\":8,\"totalNum\":10}]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("id", "7");
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, open).setup().get();
        Backend.idleUntil(() -> "保温杯".equals(text(goods, R.id.tvGoodsName)));
        assertEquals("7", backend.last("/api-gateway/integral-mall/api/mall/goods/details").param("id"));
        assertEquals("300", text(goods, R.id.tvScore));
        // isPost 1 is shown as mail delivery.
        assertEquals("邮寄", text(goods, R.id.tvPostType));
        assertEquals("库存:8/10件", text(goods, R.id.tvStorage));
        // exchangeType 1 with exchangeNum 1 reads as a limit of one per day.
        assertEquals("限每天兑换1件", text(goods, R.id.tvExchangeNum));

        tap(goods.findViewById(R.id.btnDoExchange));
        Intent confirmIntent = shadowOf(goods).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());

        // the confirm page shows the default address, and another one is chosen in the address list
        String addresses = "{\"code\":\"P00000\",\"data\":[{\"id\":1,\"address\":\"济南市历下区1号\",\"userName\":\"张三\",\"userPhone\":\"13800000001\",\"isDefault\":0},"
                + "{\"id\":2,\"address\":\"青岛市市南区2号\",\"userName\":\"李四\",\"userPhone\":\"13800000002\",\"isDefault\":1}]}";
        backend.answer(ADDRESSES, addresses);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, confirmIntent).setup().get();
        Backend.idleUntil(() -> "青岛市市南区2号".equals(text(confirm, R.id.tvReceiveAddress)));
        assertEquals("保温杯", text(confirm, R.id.tvGoodsName));
        assertEquals("300积分", text(confirm, R.id.tvGoodsScore));

        tap(confirm.findViewById(R.id.llAddress));
        Intent selectIntent = shadowOf(confirm).getNextStartedActivity();
        // The select screen is told it was opened from the confirm page.
        assertEquals("OrderConfirmActivity", selectIntent.getStringExtra("from"));
        ReceivingAddressSelectActivity select = Robolectric.buildActivity(ReceivingAddressSelectActivity.class, selectIntent).setup().get();
        RecyclerView rows = select.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // the row itself sits inside the swipe-menu frame
        tap(((View) rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_check).getParent()));
        // Confirming the pick returns RESULT_OK and records the chosen id, 1, as a Long in
        // UserInfoManager.
        tap(select.findViewById(R.id.tv_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(Long.valueOf(1), UserInfoManager.getLatestChooseAddress(select));
        // The select screen's result is passed to the confirm page by hand, which then shows the
        // first address and its receiver.
        shadowOf(confirm).receiveResult(selectIntent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("济南市历下区1号", text(confirm, R.id.tvReceiveAddress));
        assertEquals("张三", text(confirm, R.id.tvReceiverName));

        ((EditText) confirm.findViewById(R.id.etRemark)).setText("工作日送");
        tap(confirm.findViewById(R.id.btnConfirm));
        // The save answer is queued only after this point, since the save is made by the result
        // screen.
        Intent resultIntent = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        assertTrue(confirm.isFinishing());

        // the order is submitted and its number shown
        backend.answer(SAVE, "{\"code\":\"P00000\",\"data\":\"ORD-20240305\"}");
        // Opening the result screen sends the save. Its data holds the order number that is shown
        // after the label.
        OrderResultActivity result = Robolectric.buildActivity(OrderResultActivity.class, resultIntent).setup().get();
        Backend.idleUntil(() -> "兑换成功".equals(text(result, R.id.tvOrderResult)));
        assertEquals("订单编号:ORD-20240305", text(result, R.id.tvOrderId));
        // The save body carries the goods code, the delivery flag, the chosen receiver's name,
        // phone and address, and the remark typed above.
        JSONObject body = new JSONObject(backend.last(SAVE).body);
        assertEquals("G-7", body.getString("code"));
        assertEquals(1, body.getInt("isPost"));
        assertEquals("张三", body.getString("receiverName"));
        assertEquals("13800000001", body.getString("receiverPhone"));
        assertEquals("济南市历下区1号", body.getString("receiveAddress"));
        assertEquals("工作日送", body.getString("shipRemark"));
        // Only the end of the header is checked, so any prefix before the token passes.
        assertTrue(backend.last(SAVE).headers.get("authorization").endsWith("token-1"));

        // Copying the order number shows a clipboard toast, and the last tap opens the exchange
        // records.
        tap(result.findViewById(R.id.tvCopy));
        assertEquals("已复制至剪贴板", ShadowToast.getTextOfLatestToast());
        tap(result.findViewById(R.id.tvShowOrderList));
        assertEquals(ExchangeRecordListActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMailedGoodsCannotBeConfirmedWithoutAnAddress() {
        // An empty address list leaves the confirm page without an address.
        backend.answer(ADDRESSES, "{\"code\":\"P00000\",\"data\":[]}");
        // The extras the goods page would pass are set directly, with isPost 1 for mailed goods.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
                .putExtra("name", "保温杯").putExtra("score", 300).putExtra("code", "G-7").putExtra("isPost", 1).putExtra("kind", 2);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // The address request is awaited first so the tap below meets the page after its list has
        // loaded.
        Backend.idleUntil(() -> backend.count(ADDRESSES) == 1);
        tap(confirm.findViewById(R.id.btnConfirm));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // No screen is started, so no order goes further.
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
    }
}
