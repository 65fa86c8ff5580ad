/*
 * Robolectric tests of the screen that lists the user's own activities, run against the Backend
 * rule's canned answers. open() builds the screen with a name extra that becomes its title. The
 * tests cover binding a row and counting a view after the web page reports back, the empty page,
 * dates without a time part, and a list request that keeps failing with 401.
 */
package com.caldanor.vista.labor.module.menu.workerfamily;

import static com.caldanor.vista.labor.Gestures.layOut;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.detail.MeActivityActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyActivitiesTest {
    private static final String MINE = "/api-gateway/activity-api/base/list/my";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume, so the list request is already
     * queued when this returns.
     */
    private MeActivityActivity open() {
        // the e-home menu's "staff_activty" entry passes the module name
        Intent intent = new Intent(context, MeActivityActivity.class).putExtra("name", "员工活动");
        return Robolectric.buildActivity(MeActivityActivity.class, intent).setup().get();
    }

    @Test
    public void myRunningActivitiesOpenAndCountAView() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "tk");
        backend.answer(MINE, "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":[{\"code\":\"a1\",\"title\":\"职工运动会\","
                + "\"link\":\"https://portal.example/#/activity?id=a1\",\"startTime\":\"2024-05-01 09:00\",\"endTime\":\"2024-05-03 18:00\",\"browse\":7,\"ticketsCount\":-1}]}}");
        MeActivityActivity activity = open();
        assertEquals("员工活动", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The list is asked for with runningStatus 0, and the row below shows 进行中.
        assertEquals("0", backend.last(MINE).param("runningStatus"));
        assertEquals("Bearer tk", backend.last(MINE).headers.get("authorization"));
        // The rows only exist as child views after a layout pass, so layOut must run before
        // getChildAt.
        layOut(rv);
        // "2024-05-01 09:00" and "2024-05-03 18:00" become dates joined with a dash and written
        // with dots.
        assertEquals("2024.05.01-2024.05.03", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("进行中", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_activity_state)).getText().toString());

        // The tap starts WebLinkActivity with the type "activity" and the row's code as itemId.
        tap(rv.getChildAt(0));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("activity", web.getStringExtra("type"));
        assertEquals("a1", web.getStringExtra("itemId"));
        // Feeding back RESULT_READ raises the row's shown count from browse 7 to 8; the list is
        // laid out again to read the rebound row.
        shadowOf(activity).receiveResult(web, WebLinkActivity.RESULT_READ, null);
        layOut(rv);
        assertEquals("8", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_read_count)).getText().toString());
    }

    @Test
    public void noActivitiesShowsTheEmptyPage() {
        // pages 0 and an empty list; the empty-page view is added after the answer arrives, so the
        // test waits for tv_message to exist.
        backend.answer(MINE, "{\"code\":\"P00000\",\"data\":{\"pages\":0,\"pageNum\":1,\"list\":[]}}");
        MeActivityActivity activity = open();
        Backend.idleUntil(() -> activity.findViewById(R.id.tv_message) != null);
        assertEquals("暂无活动", ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void datesWithoutATimeBindTheRow() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "tk");
        // These dates have no time part and must still produce the same formatted range as the
        // timed ones.
        backend.answer(MINE, "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":[{\"code\":\"a1\",\"title\":\"职工运动会\","
                + "\"startTime\":\"2024-05-01\",\"endTime\":\"2024-05-03\",\"browse\":7}]}}");
        MeActivityActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        layOut(rv);
        assertEquals("2024.05.01-2024.05.03", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void myActivitiesThatKeepAnswering401AreAskedForOnceMoreOnly() {
        // Every list request answers 401, and the token endpoint is answered, so the screen can
        // refresh its token and retry.
        backend.status(MINE, 401);
        backend.answer("/uac/oauth/token", "{\"access_token\":\"visit-2\",\"token_type\":\"bearer\"}");
        open();
        Backend.settle();
        // Exactly two requests: the first one and a single retry, with no loop while the 401s
        // continue.
        assertEquals(2, backend.count(MINE));
    }
}
