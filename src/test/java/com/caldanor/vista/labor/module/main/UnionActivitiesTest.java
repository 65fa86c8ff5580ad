package com.caldanor.vista.labor.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.main.activity.ModuleActivityActivity;
import com.caldanor.vista.labor.module.main.activity.SearchAtyActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UnionActivitiesTest {
    static final String LIST = "/api-gateway/activity-api/base/list";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(Utils.class, "lastStartTarget", null);
        UserInfoManager.setCheckLaborId(context, "O3701");
        UserInfoManager.setCheckLaborCode(context, "370100000000");
        UserInfoManager.setCheckLaborName(context, "济南市总工会");
    }

    /** One page of activities; rows are named title{from}..title{from+n-1}. */
    static String page(int from, int n, int pageNum, int pages) {
        StringBuilder list = new StringBuilder();
        for (int i = from; i < from + n; i++) {
            if (list.length() > 0) list.append(',');
            list.append("{\"code\":\"A").append(i).append("\",\"title\":\"title").append(i)
                    .append("\",\"link\":\"https://portal.example/#/activity?id=").append(i)
                    .append("\",\"coverPic\":\"https://img.example/").append(i).append(".png\",\"browse\":").append(i)
                    .append(",\"startTime\":\"2026-05-01 09:00:00\",\"endTime\":\"2026-05-03 18:00:00\",\"runningStatus\":\"0\",\"laborName\":\"济南市总工会\",\"discuss\":2,\"ticketsCount\":-1}");
        }
        return "{\"code\":\"P00000\",\"data\":{\"pages\":" + pages + ",\"pageNum\":" + pageNum + ",\"list\":[" + list + "]}}";
    }

    static RecyclerView laidOut(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void theActivityModuleListsTheUnionsActivitiesPageByPageAndCountsAReadOnReturn() {
        backend.answer(LIST, page(1, 10, 1, 2));
        Activity activity = Robolectric.buildActivity(ModuleActivityActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 10);

        // a visitor sees only "all activities", under the plain title
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_tab).getVisibility());
        assertEquals("1", backend.last(LIST).param("page"));
        assertEquals("10", backend.last(LIST).param("limit"));
        assertEquals("O3701", backend.last(LIST).param("laborId"));

        // scrolling to the end loads page 2, the last one
        backend.answer(LIST, page(11, 3, 2, 2));
        laidOut(activity);
        rv.scrollBy(0, 100000);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals("2", backend.last(LIST).param("page"));

        // a row opens the activity page; coming back counts one more read on that row
        rv.scrollToPosition(0);
        laidOut(activity);
        View row = rv.getChildAt(0);
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://portal.example/#/activity?id=1", started.getStringExtra("link"));
        assertEquals("A1", started.getStringExtra("itemId"));
        assertEquals("activity", started.getStringExtra("type"));
        assertEquals("https://img.example/1.png", started.getStringExtra("sharePicUrl"));
        assertTrue(started.getBooleanExtra("hasCollect", false));
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_read_count)).getText().toString());

        activity.findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchAtyActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("3", search.getStringExtra("statusType"));
    }
}
