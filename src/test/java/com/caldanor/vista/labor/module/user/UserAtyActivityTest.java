/*
 * Checks the list of activities the user has joined. The answer is bound into rows showing the
 * title, a date range, the running state, the organizer and the view count. Tapping a row opens
 * WebLinkActivity for the activity page, and a result coming back from that page raises the row's
 * view count by one. The second test recreates the screen while the page is open, then delivers
 * the result to the new instance and expects it to reload its list.
 */
package com.caldanor.vista.labor.module.user;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.user.activity.UserAtyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserAtyActivityTest {
    /**
     * Path of the joined-activities list; both tests answer it with the same single-item page.
     */
    private static final String MY_JOINED = "/api-gateway/activity-api/base/list/my/join";
    /**
     * One page holding one entry: runningStatus 0, twelve views and a start and end time with
     * clock parts.
     */
    private static final String SPORTS_MEET = "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":[{"
            + "\"link\":\"https://h5.example/aty/9\",\"code\":\"A9\",\"title\":\"职工运动会\",\"coverPic\":\"https://img.example/9.png\","
            + "\"startTime\":\"2024-05-01 09:00:00\",\"endTime\":\"2024-05-03 18:00:00\",\"runningStatus\":0,\"type\":\"文体\","
            + "\"laborName\":\"市总工会\",\"browse\":12,\"discuss\":3}]}}";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheJoinedActivitiesAndCountsAVisit() {
        backend.answer(MY_JOINED, SPORTS_MEET);
        UserAtyActivity activity = Robolectric.buildActivity(UserAtyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("职工运动会", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Each time loses its clock part, the parts of each date are joined by dots, and start and
        // end are joined by a hyphen.
        assertEquals("2024.05.01-2024.05.03", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // runningStatus 0 is shown with the is_running string resource.
        assertEquals(activity.getString(R.string.is_running), ((TextView) row.findViewById(R.id.tv_activity_state)).getText().toString());
        assertEquals("市总工会", ((TextView) row.findViewById(R.id.tv_writer)).getText().toString());
        TextView reads = row.findViewById(R.id.tv_read_count);
        assertEquals("12", reads.getText().toString());

        tap(row);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/aty/9", web.getStringExtra("link"));
        assertEquals("A9", web.getStringExtra("itemId"));
        assertEquals("activity", web.getStringExtra("type"));
        // The default is false, so true shows the screen asked for the collect option.
        assertTrue(web.getBooleanExtra("hasCollect", false));

        // back from the activity page: one more view
        shadowOf(activity).receiveResult(web, Activity.RESULT_CANCELED, null);
        assertEquals("13", reads.getText().toString());
    }

    @Test
    public void aScreenRecreatedWhileTheActivityPageIsOpenTakesItsReturn() {
        backend.answer(MY_JOINED, SPORTS_MEET);
        ActivityController<UserAtyActivity> controller = Robolectric.buildActivity(UserAtyActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0));
        Intent web = shadowOf(controller.get()).getNextStartedActivity();

        // recreate destroys the activity and builds a new instance, so the result below reaches an
        // activity that never started the page itself.
        controller.recreate();
        shadowOf(controller.get()).receiveResult(web, Activity.RESULT_CANCELED, null);
        RecyclerView again = controller.get().findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> again.getChildCount() == 1);
        // The recreated screen fetches the list again and shows the served count of 12.
        assertEquals("12", ((TextView) again.getChildAt(0).findViewById(R.id.tv_read_count)).getText().toString());
        // Takes the controller through pause, stop and destroy so the recreated activity is torn
        // down before the test ends.
        controller.pause().stop().destroy();
    }
}
