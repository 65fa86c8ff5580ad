/*
 * Robolectric tests of the write-off store home screen. Each test gives the Backend rule JSON for
 * the role, record-list and goods-list endpoints. It then builds the activity with a store id and
 * name in its intent and waits through Backend.idleUntil until the lists or request counts settle.
 * Finally it checks row contents and the intents that taps start. The three tabs are read by their
 * index in the fragment manager, so the assertions depend on the fragments being added in the
 * order 0, 1, 2. The last test covers the store picker handing the chosen store to this home
 * screen.
 */
package com.caldanor.vista.labor.module.writeOff;

import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffCheckStoreActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffGoodsRecordListActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffMainActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffPersonAdministrationActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffRecordListActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffSearchActivity;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffCheckStoreBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WriteOffMainActivityTest {
    /**
     * These paths must equal the request paths the activity uses, since they key both the answers
     * and the later lookups through last and count.
     */
    static final String ROLE = "/api-gateway/store-api/api/ticket/use/verify/store/role";
    static final String RECORDS = "/api-gateway/store-api/api/ticket/use/record/list";
    static final String GOODS = "/api-gateway/store-api/api/ticket/queryMallGoodsList";

    /**
     * JUnit builds a new test instance per method, so each test gets its own Backend and no answer
     * given in one test carries into the next.
     */
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a one-record reply (id 11, activity_id A1, use_num 3) with the given paging fields;
     * name goes in unescaped, so it must hold no quote or backslash.
     */
    static String records(int pages, int current, String name) {
        return "{\"code\":\"P00000\",\"data\":{\"pages\":" + pages + ",\"current\":" + current + ",\"records\":["
                + "{\"id\":11,\"activity_id\":\"A1\",\"ticket_name\":\"" + name + "\",\"activity_name\":\"春季活动\",\"use_num\":3}]}}";
    }

    /**
     * setup() drives the activity through create, start and resume, so its fragments and first
     * requests exist when this returns.
     */
    private WriteOffMainActivity open() {
        Intent intent = new Intent(context, WriteOffMainActivity.class).putExtra("id", "S1").putExtra("name", "一号店");
        return Robolectric.buildActivity(WriteOffMainActivity.class, intent).setup().get();
    }

    /**
     * tab is a position in getFragments(); getView() is null until the fragment has built its
     * view, so call this only after open().
     */
    private static RecyclerView list(WriteOffMainActivity activity, int tab) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(tab);
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void theStoreHomeListsItsHistoryByKindAndOpensSearchClerksAndDetails() {
        backend.answer(ROLE, "{\"code\":\"P00000\",\"data\":{\"shopOwner\":true,\"merchantId\":77,\"cantCode\":\"370102\"}}");
        // The one answer serves every request to this path, which is why tabs 0 and 1 both show
        // this record; the second test counts two such requests.
        backend.answer(RECORDS, records(1, 1, "满50减10"));
        backend.answer(GOODS, "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":[{\"code\":\"G9\",\"commodityName\":\"保温杯\",\"useNum\":2}]}}");
        WriteOffMainActivity activity = open();
        // Replies arrive asynchronously, so the check waits until all three lists hold one row and
        // the clerk entry is shown before any assertion runs.
        Backend.idleUntil(() -> list(activity, 0).getAdapter().getItemCount() == 1 && list(activity, 1).getAdapter().getItemCount() == 1
                && list(activity, 2).getAdapter().getItemCount() == 1 && activity.findViewById(R.id.ll_person).getVisibility() == View.VISIBLE);

        assertEquals("一号店", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The store id comes from the intent extra "id" and reaches the goods request as its
        // storeId parameter.
        assertEquals("S1", backend.last(GOODS).param("storeId"));
        View coupon = row(list(activity, 0), 0);
        assertEquals("满50减10", ((TextView) coupon.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("所属活动：春季活动", ((TextView) coupon.findViewById(R.id.tv_activity_name)).getText().toString());
        // Tab 1 gets the same record JSON as tab 0 but hides the activity name, so the two tabs
        // render one record differently.
        assertEquals(View.GONE, row(list(activity, 1), 0).findViewById(R.id.tv_activity_name).getVisibility());
        assertEquals("保温杯", ((TextView) row(list(activity, 2), 0).findViewById(R.id.tv_name)).getText().toString());

        tap(coupon);
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // next activity started.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteOffRecordListActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("A1", details.getStringExtra("activityId"));
        assertEquals("2", details.getStringExtra("type"));
        // JSON id 11 must arrive as a long extra; a missing or int-typed extra would read as the
        // default 0 here.
        assertEquals(11L, details.getLongExtra("ticketId", 0));
        assertEquals("S1", details.getStringExtra("storeId"));

        tap(row(list(activity, 2), 0));
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteOffGoodsRecordListActivity.class.getName(), goods.getComponent().getClassName());
        // The commodity id is taken from the goods item's "code" field (G9), not from its name.
        assertEquals("G9", goods.getStringExtra("commodityId"));

        tap(activity.findViewById(R.id.tv_search));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteOffSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("S1", search.getStringExtra("storeId"));

        tap(activity.findViewById(R.id.ll_person));
        Intent clerks = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteOffPersonAdministrationActivity.class.getName(), clerks.getComponent().getClassName());
        // merchantId and cantCode come from the role reply and storeId from the opening intent.
        assertEquals(77L, clerks.getLongExtra("merchantId", 0));
        assertEquals("370102", clerks.getStringExtra("cantCode"));
        assertEquals("S1", clerks.getStringExtra("storeId"));
    }

    @Test
    public void aClerkSeesNoClerkManagement() {
        // Only the role endpoint is answered here; the record and goods requests get no primed
        // reply.
        backend.answer(ROLE, "{\"code\":\"P00000\",\"data\":{\"shopOwner\":false}}");
        WriteOffMainActivity activity = open();
        // The wait is on one role request and two record requests, so the visibility is checked
        // only after the role reply with shopOwner false has been requested.
        Backend.idleUntil(() -> backend.count(ROLE) == 1 && backend.count(RECORDS) == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_person).getVisibility());
    }

    @Test
    public void withSeveralStoresTheChosenOneOpensItsHome() {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds DataBean
        // objects rather than maps.
        List<WriteOffCheckStoreBean.DataBean> stores = new Gson().fromJson(
                "[{\"id\":\"S1\",\"name\":\"一号店\"},{\"id\":\"S2\",\"name\":\"二号店\"}]",
                new TypeToken<List<WriteOffCheckStoreBean.DataBean>>() { }.getType());
        // The cast selects the Serializable overload of putExtra; Gson builds an ArrayList here,
        // so the cast holds at runtime.
        Intent intent = new Intent(context, WriteOffCheckStoreActivity.class).putExtra("data", (Serializable) stores);
        WriteOffCheckStoreActivity activity = Robolectric.buildActivity(WriteOffCheckStoreActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);

        assertEquals("二号店", ((TextView) row(rv, 1).findViewById(R.id.tv_item_name)).getText().toString());
        tap(row(rv, 1));

        // The picker passes the chosen store as "id" and "name", the same extras that open() sets
        // for the home screen.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteOffMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("S2", home.getStringExtra("id"));
        assertEquals("二号店", home.getStringExtra("name"));
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.iv_item_gou).getVisibility());
        // Row 0 is checked with != VISIBLE because it may be either GONE or INVISIBLE; only the
        // tapped row shows the check mark.
        assertTrue(row(rv, 0).findViewById(R.id.iv_item_gou).getVisibility() != View.VISIBLE);
    }
}
