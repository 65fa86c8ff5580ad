/*
 * Robolectric tests drive the merchant list, merchant search and merchant details screens against
 * the Backend rule, which answers request paths with canned JSON and records each request it
 * receives. Each test builds an activity, waits with Backend.idleUntil until the answers are
 * bound, then checks the parameters of the last recorded request, the text of the bound rows and
 * the intent the screen started. A labor code is stored before every test. The filter popups are
 * read from the activity's private fields by name, so those names must stay in step with the
 * activity.
 */
package com.caldanor.vista.labor.module.menu.member;

import static com.caldanor.vista.labor.Gestures.pushUp;
import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.menu.member.activity.BusinessDetailsActivity;
import com.caldanor.vista.labor.module.menu.member.activity.BusinessSearchActivity;
import com.caldanor.vista.labor.module.menu.member.activity.MemberServicesActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import razerdp.basepopup.BasePopupWindow;

@RunWith(RobolectricTestRunner.class)
public class MemberServicesTest {
    /**
     * DETAILS ends in B1, the id that stores() gives its only merchant, so the details path
     * matches the merchant the list returns.
     */
    static final String LIST = "/api-gateway/store-api/api/store/list";
    static final String CLASSIFY = "/api-gateway/store-api/api/store/classify";
    static final String DISTRICTS = "/api-gateway/store-api/api/store/districts";
    static final String DETAILS = "/api-gateway/store-api/api/store/details/B1";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void union() {
        // Runs before every test, so each screen starts with this labor code already stored for
        // the application context.
        UserInfoManager.setCheckLaborCode(context, "370100000000");
    }

    /**
     * Always answers with exactly one merchant, id B1, so each page adds one row. pages and
     * pageNum decide whether more pages remain: stores(2, 1, ...) reports page 1 of 2, so a
     * pull-up asks for page 2. The assertions "热度12" and "优惠券 3" come from browse 12 and ticketNum
     * 3.
     */
    static String stores(int pages, int pageNum, String name) {
        return "{\"code\":\"P00000\",\"data\":{\"pages\":" + pages + ",\"pageNum\":" + pageNum + ",\"list\":[{\"id\":\"B1\",\"name\":\"" + name
                + "\",\"browse\":12,\"ticketNum\":3,\"address\":\"历下区泉城路1号\"}]}}";
    }

    /** Taps a row of a list inside one of the screen's filter popups. */
    private static void pick(MemberServicesActivity activity, String popup, int list, int position) {
        BasePopupWindow window = ReflectionHelpers.getField(activity, popup);
        tap(row(window.findViewById(list), position));
    }

    @Test
    public void merchantsAreListedFilteredAndPagedAndOpenTheirDetails() {
        backend.answer(CLASSIFY, "{\"code\":\"P00000\",\"data\":[{\"itemCode\":\"food\",\"itemValue\":\"餐饮\"}]}");
        // The tree runs province, city, districts, and the city's first child "全部" repeats the
        // city code. Row 1 of the right-hand list is therefore 历下区 370102, and tv_area reads 济南市
        // followed by 历下区.
        backend.answer(DISTRICTS, "{\"code\":\"P00000\",\"data\":{\"name\":\"山东省\",\"code\":\"370000\",\"next\":[{\"name\":\"济南市\",\"code\":\"370100\","
                + "\"next\":[{\"name\":\"全部\",\"code\":\"370100\"},{\"name\":\"历下区\",\"code\":\"370102\"}]}]}}");
        backend.answer(LIST, stores(2, 1, "泉城茶社"));
        MemberServicesActivity activity = Robolectric.buildActivity(MemberServicesActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefresh);
        // The first page and one call each for districts and classify must be done; the popups are
        // built from those answers, hence the second wait.
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1 && backend.count(DISTRICTS) == 1 && backend.count(CLASSIFY) == 1);
        Backend.idleUntil(() -> ReflectionHelpers.getField(activity, "popUpWindowArea") != null
                && ReflectionHelpers.getField(activity, "popUpWindowClassify") != null);

        // The first load queries by city and sorts by browse.
        assertEquals("city", backend.last(LIST).param("queryType"));
        assertEquals("true", backend.last(LIST).param("browse"));
        View first = row(rv, 0);
        assertEquals("泉城茶社", text(first, R.id.tv_business_name));
        assertEquals("热度12", text(first, R.id.tv_business_hot_count));
        assertEquals("优惠券 3", text(first, R.id.tv_activity));

        // sort by newest, then the next page keeps that order
        tap(activity.findViewById(R.id.ll_sort));
        // Row 1 of the sort popup is 最新, which switches the query from browse to createTime=true.
        pick(activity, "popUpWindowSort", R.id.recyclerView, 1);
        // Waiting for RefreshState.None lets the reload the sort caused finish, so the pull-up
        // below starts from an idle refresh layout.
        Backend.idleUntil(() -> backend.count(LIST) == 2 && refresh.getState() == RefreshState.None);
        assertEquals("true", backend.last(LIST).param("createTime"));
        assertEquals("最新", ((TextView) activity.findViewById(R.id.tv_sort)).getText().toString());
        pushUp(refresh);
        // the swipe's fling is stopped: one still running when page 2 lands would ask for page 3
        rv.stopScroll();
        // The third request is the load-more call for page 2, and it keeps createTime.
        Backend.idleUntil(() -> backend.count(LIST) == 3);
        assertEquals("2", backend.last(LIST).param("page"));
        assertEquals("true", backend.last(LIST).param("createTime"));
        // Page 2 is appended to page 1, so there are two rows.
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 2);

        // classify and district start again at page 1
        tap(activity.findViewById(R.id.ll_classify));
        pick(activity, "popUpWindowClassify", R.id.recyclerView, 1);
        // A filter change replaces the paging, so the fourth request goes back to page 1.
        Backend.idleUntil(() -> backend.count(LIST) == 4);
        assertEquals("food", backend.last(LIST).param("classify"));
        assertEquals("1", backend.last(LIST).param("page"));
        tap(activity.findViewById(R.id.ll_area));
        pick(activity, "popUpWindowArea", R.id.recyclerView_right, 1);
        Backend.idleUntil(() -> backend.count(LIST) == 5);
        assertEquals("370102", backend.last(LIST).param("district"));
        // Choosing a district switches queryType from city to area.
        assertEquals("area", backend.last(LIST).param("queryType"));
        assertEquals("济南市历下区", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());

        // Page 1 replaces the list, so one row remains to tap.
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        tap(row(rv, 0));
        // getNextStartedActivity consumes the intent, so a later call sees only activities started
        // after this one.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("B1", details.getStringExtra("id"));
        assertEquals("泉城茶社", details.getStringExtra("title"));
    }

    @Test
    public void aDistrictTreeWithoutCitiesStillListsTheMerchants() {
        // The tree has no next array at all, so no city or district rows can be built.
        backend.answer(DISTRICTS, "{\"code\":\"P00000\",\"data\":{\"name\":\"济南市\",\"code\":\"3701\"}}");
        backend.answer(LIST, stores(1, 1, "泉城茶社"));
        MemberServicesActivity activity = Robolectric.buildActivity(MemberServicesActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1 && backend.count(DISTRICTS) == 1);
        // settle drains the remaining work, so a popup built late would still show up before the
        // assertion.
        Backend.settle();

        assertEquals("泉城茶社", text(row(rv, 0), R.id.tv_business_name));
        tap(activity.findViewById(R.id.ll_area));
        // Without cities the area popup is never created, and tapping ll_area leaves the field
        // null.
        assertNull(ReflectionHelpers.getField(activity, "popUpWindowArea"));
    }

    @Test
    public void aMerchantIsFoundByName() {
        backend.answer(LIST, stores(1, 1, "泉城茶社"));
        BusinessSearchActivity activity = Robolectric.buildActivity(BusinessSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.ed_search_input);
        input.setText("茶社");
        assertEquals("搜索", ((TextView) activity.findViewById(R.id.tv_btn)).getText().toString());
        // The IME search action sends the list request with the input text as name, still querying
        // by city.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);

        assertEquals("茶社", backend.last(LIST).param("name"));
        assertEquals("city", backend.last(LIST).param("queryType"));
        tap(row(rv, 0));
        assertEquals(BusinessDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDetailsShowTheCouponsAndAMemberTakesOne() {
        // A single coupon with recStatus 0; its times carry hours and minutes, while the row shows
        // only dates.
        backend.answer(DETAILS, "{\"code\":\"P00000\",\"data\":{\"name\":\"泉城茶社\",\"address\":\"历下区泉城路1号\",\"businessHours\":\"08:00~22:00\","
                + "\"ticketList\":[{\"id\":\"T1\",\"name\":\"满50减10\",\"amount\":\"10\",\"startTime\":\"2024-03-01 00:00\",\"endTime\":\"2024-03-31 23:59\",\"recStatus\":0}]}}");
        Intent intent = new Intent(context, BusinessDetailsActivity.class).putExtra("id", "B1").putExtra("title", "泉城茶社");
        BusinessDetailsActivity activity = Robolectric.buildActivity(BusinessDetailsActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);

        assertEquals("营业时间：08:00~22:00", ((TextView) activity.findViewById(R.id.tv_business_hours)).getText().toString());
        View coupon = row(rv, 0);
        assertEquals("满50减10", text(coupon, R.id.tv_ticket_name));
        // "2024-03-01 00:00" and "2024-03-31 23:59" are cut to their dates, joined with a dash and
        // written with slashes.
        assertEquals("2024/03/01-2024/03/31", text(coupon, R.id.tv_time));
        assertEquals("￥10", text(coupon, R.id.tv_show_money));

        // logged out: to the login screen, nothing is taken
        tap(coupon.findViewById(R.id.iv_get_ticket));
        // settle runs any pending work, so a ticket request, had one been sent, would be counted
        // below.
        Backend.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, backend.count("/api-gateway/store-api/api/ticket/get/ticket/T1"));

        // Once logged in, the same tap sends the ticket request for T1, answered with Backend.OK.
        UserInfoManager.setLoginState(context, true);
        backend.answer("/api-gateway/store-api/api/ticket/get/ticket/T1", Backend.OK);
        tap(coupon.findViewById(R.id.iv_get_ticket));
        Backend.idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again after the update, and its button now shows the received
        // drawable.
        ImageView taken = row(rv, 0).findViewById(R.id.iv_get_ticket);
        assertEquals(R.drawable.icon_receive_immediately_small_have_received, shadowOf(taken.getDrawable()).getCreatedFromResId());
        // A successful take starts no screen, unlike the logged-out tap that opened the login
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
