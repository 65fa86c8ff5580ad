/*
 * Drives the online consultation screen under Robolectric, with the Backend rule serving a canned
 * JSON reply per path and StartedScreens starting the activity. The one test logs in, waits for
 * the tutor list on the first pager page, and checks the tutor row's time text and the intent its
 * ask button records. It then taps the second tab, waits for that page's questions, and checks
 * that a question row opens its page link. Each check reads either a request the backend recorded
 * or the next activity Robolectric recorded.
 */
package com.caldanor.vista.labor.module.newjob;

import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.newjob.activity.JobConsultActivity;
import com.caldanor.vista.labor.module.newjob.activity.SubmitNewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Online consultation: the tutors (a member asks one) and everyone's questions. */
@RunWith(RobolectricTestRunner.class)
public class JobConsultTest {
    /**
     * Prefix shared by both consultation paths answered below.
     */
    private static final String API = "/api-gateway/employ-api/app";

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before the test so the screen starts logged in.
     */
    @Before
    public void loggedIn() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "token-1");
        // This organisation id is what the tutor list request must carry as organId.
        UserInfoManager.setCheckLaborId(context, "O370100");
    }

    @Test
    public void aMemberAsksATutorAndEveryonesQuestionsOpenTheirPage() {
        UserInfoManager.setUserMemberId(context, "M1");
        backend.answer(API + "/consult/teacher/list", "{\"code\":\"P00000\",\"data\":{\"list\":[{\"id\":\"7\",\"name\":\"王导师\",\"startTime\":\"09:00\",\"endTime\":\"17:00\",\"refundNum\":3,\"teacherCode\":\"T7\"}]}}");
        backend.answer(API + "/consult/person/qst/list", "{\"code\":\"P00000\",\"data\":{\"list\":[{\"content\":\"如何申请创业贷款\",\"userName\":\"李四\",\"views\":\"5\",\"url\":\"https://h5.example/q/1\"}]}}");
        JobConsultActivity consult = screens.start(JobConsultActivity.class, null);
        // The first pager child holds the tutor list. It is looked up right after start, before
        // any reply is bound, so the wait below polls its adapter.
        RecyclerView tutors = ((ViewPager) consult.findViewById(R.id.consultViewPager)).getChildAt(0).findViewById(R.id.recyclerView);
        // Loading is asynchronous, so this idles until the single answered tutor is bound.
        Backend.idleUntil(() -> tutors.getAdapter().getItemCount() == 1);
        assertEquals("O370100", backend.last(API + "/consult/teacher/list").param("organId"));
        // The row joins startTime and endTime with a hyphen, so "09:00" and "17:00" give
        // "09:00-17:00".
        assertEquals("09:00-17:00", ((TextView) row(tutors, 0).findViewById(R.id.tv_time)).getText().toString());
        tap(row(tutors, 0).findViewById(R.id.tv_ask));
        Intent ask = shadowOf(consult).getNextStartedActivity();
        assertEquals(SubmitNewActivity.class.getName(), ask.getComponent().getClassName());
        // The tutor question is marked with tag 4. workTeacherId is taken from teacherCode T7, not
        // from the id 7.
        assertEquals(4, ask.getIntExtra("tag", 0));
        assertEquals("T7", ask.getStringExtra("workTeacherId"));

        // everyone's questions on the second tab open their page
        tap(withText(consult.findViewById(R.id.slidingTabLayout), "大家在问"));
        // The second pager child is read only after the tab tap; its list holds everyone's
        // questions.
        RecyclerView questions = ((ViewPager) consult.findViewById(R.id.consultViewPager)).getChildAt(1).findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> questions.getAdapter().getItemCount() == 1);
        tap(row(questions, 0));
        // The question's url field arrives as the link extra of the started page.
        assertEquals("https://h5.example/q/1", shadowOf(consult).getNextStartedActivity().getStringExtra("link"));
    }
}
