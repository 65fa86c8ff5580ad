/*
 * Drives the coupon screens under Robolectric, with the Backend rule answering the ticket-service
 * paths with canned JSON. The first test builds the three-tab coupon list and reads the first
 * fragment's list once the answer is bound. It then switches to the expired tab, and finally taps
 * the row it captured earlier to check the extras handed to the details screen. The other two
 * tests start the details screen from a hand-built Intent carrying those same extras. The last one
 * redeems a points coupon and checks the result code the screen reports back.
 */
package com.caldanor.vista.labor.module.user;

import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.user.activity.UserCardActivity;
import com.caldanor.vista.labor.module.user.activity.UserCardDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserCardTest {
    /**
     * One path serves every tab; the tabs differ only in the "type" parameter, which is "2" for
     * the expired tab.
     */
    private static final String COUPONS = "/api-gateway/ticket-service/api/app/getMycoupons";
    /**
     * Answered once per test but requested again after a redemption, and the third test counts on
     * that second request.
     */
    private static final String DETAILS = "/api-gateway/ticket-service/api/app/getTicketInfo";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theThreeTabsListTheCouponsAndARowOpensItsDetails() {
        // One record on one page, so the unused tab shows exactly one row; its id, kind "2" and
        // autoUse 0 come back later as extras.
        backend.answer(COUPONS, "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"current\":1,\"records\":[{\"id\":501,"
                + "\"redeemCode\":\"RC501\",\"kind\":\"2\",\"autoUse\":0,\"name\":\"50积分券\",\"startTime\":\"2024-03-01\",\"endTime\":\"2024-03-31\"}]}}");
        UserCardActivity activity = Robolectric.buildActivity(UserCardActivity.class).setup().get();
        // Index 0 is taken as the unused tab, so this relies on the order in which the fragments
        // were added to the manager.
        Fragment unusedTab = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = unusedTab.getView().findViewById(R.id.recyclerView);
        // Waits until the adapter has bound the single record; getChildAt(0) would return null
        // before that.
        Backend.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("卡券", text(activity, R.id.tv_title));
        View row = list.getChildAt(0);
        assertEquals("50积分券", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The validity line is the "有效期：" label followed by startTime and endTime joined with " ~
        // ".
        assertEquals("有效期：2024-03-01 ~ 2024-03-31", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());

        // the expired tab asks for type 2, and its header is marked
        tap(activity.findViewById(R.id.tv_card_already_timeout));
        // Page index 2 is the third tab; the underline checks below assume the page has already
        // changed.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // Waits on the outgoing request, not on rows, because the same canned answer would give
        // the same row count on every tab.
        Backend.idleUntil(() -> "2".equals(backend.last(COUPONS).param("type")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_line_card_already_timeout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_line_card_no_use).getVisibility());

        // a coupon of the unused tab opens its details
        tap(row);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCardDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The unused tab sends tag "0"; the details tests below build their intents with the same
        // value.
        assertEquals("0", details.getStringExtra("tag"));
        // The record id 501 travels as a long extra; a String extra would read back as the default
        // 0 and fail here.
        assertEquals(501L, details.getLongExtra("id", 0));
        assertEquals("2", details.getStringExtra("kind"));
        assertEquals(0, details.getIntExtra("autoUse", -1));
    }

    @Test
    public void detailsShowTheCodeShopsAndValidity() {
        // status "0" with showType "0" gives the unused label, a visible QR block and line code,
        // and a hidden redeem button, as asserted below.
        backend.answer(DETAILS, "{\"code\":\"P00000\",\"data\":{\"amount\":\"20\",\"status\":\"0\",\"showType\":\"0\","
                + "\"redeemCode\":\"RC777\",\"startTime\":\"2024-03-01\",\"endTime\":\"2024-03-31\",\"instruction\":\"到店出示\","
                + "\"kind\":\"1\",\"isMail\":0,\"businessInfo\":[{\"name\":\"一号店\",\"address\":\"泉城路1号\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCardDetailsActivity.class)
                .putExtra("tag", "0").putExtra("id", 777L).putExtra("redeemCode", "RC777").putExtra("kind", "1").putExtra("autoUse", 1);
        UserCardDetailsActivity activity = Robolectric.buildActivity(UserCardDetailsActivity.class, intent).setup().get();
        // The redeem code appearing shows that the details answer has been applied to the views.
        Backend.idleUntil(() -> "RC777".equals(text(activity, R.id.tv_redeem_code)));
        // The request's id is the long "id" extra, 777, sent as text.
        assertEquals("777", backend.last(DETAILS).param("id"));
        assertEquals("20", text(activity, R.id.tv_show_money));
        assertEquals(activity.getString(R.string.no_use), text(activity, R.id.tv_used_status));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_qr_code).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_line_code).getVisibility());
        assertEquals("2024-03-01", text(activity, R.id.tv_startTime));
        assertEquals("2024-03-31", text(activity, R.id.tv_endTime));
        assertEquals("到店出示", text(activity, R.id.tv_card_details));
        // The shop line is the name followed by the address in full-width parentheses.
        assertEquals("一号店（泉城路1号）", text(activity, R.id.tv_shop));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_score_exchange).getVisibility());
    }

    @Test
    public void aPointsCouponIsRedeemed() {
        // showType "1" with kind "2" is the points case: the redeem button appears and the code
        // block ll_code stays hidden.
        backend.answer(DETAILS, "{\"code\":\"P00000\",\"data\":{\"name\":\"50积分券\",\"status\":\"0\",\"showType\":\"1\","
                + "\"redeemCode\":\"RC501\",\"kind\":\"2\",\"isMail\":0}}");
        // The selfUse path is answered before the screen starts, so the tap below gets a reply.
        backend.answer("/api-gateway/ticket-service/api/app/ticket/selfUse", "{\"code\":\"P00000\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCardDetailsActivity.class)
                .putExtra("tag", "0").putExtra("id", 501L).putExtra("redeemCode", "RC501").putExtra("kind", "2").putExtra("autoUse", 0);
        UserCardDetailsActivity activity = Robolectric.buildActivity(UserCardDetailsActivity.class, intent).setup().get();
        TextView redeem = activity.findViewById(R.id.tv_score_exchange);
        Backend.idleUntil(() -> redeem.getVisibility() == View.VISIBLE);
        assertEquals("立即兑换", redeem.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_code).getVisibility());

        tap(redeem);
        // A successful redemption requests the details again, bringing the count to 2; the label
        // check waits for that reload.
        Backend.idleUntil(() -> backend.count(DETAILS) == 2);
        Backend.idleUntil(() -> "已兑换".contentEquals(redeem.getText()));
        assertEquals("POST", backend.last("/api-gateway/ticket-service/api/app/ticket/selfUse").method);
        // recordId is taken from the "id" extra, 501, and sent with a POST.
        assertEquals("501", backend.last("/api-gateway/ticket-service/api/app/ticket/selfUse").param("recordId"));
        assertFalse(redeem.isEnabled());
        // After redeeming, the screen sets result code 1009 for its caller.
        assertEquals(1009, shadowOf(activity).getResultCode());
    }
}
