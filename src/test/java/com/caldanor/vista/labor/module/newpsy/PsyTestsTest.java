/*
 * Checks the psychological-test screens against canned gauge-type and gauge-list answers.
 * OnLineTestActivity builds one pager page per type, each page requests its own tests, and a row
 * opens WebLinkActivity with the test's target and name. Both screens ask only once more after a
 * 401 and a token refresh. RecommendTestActivity, after a confirm dialog, posts the chosen test's
 * id on the default EventBus and finishes. Screens are built directly with Robolectric, and the
 * Backend rule waits for or settles the background requests.
 */
package com.caldanor.vista.labor.module.newpsy;

import static com.caldanor.vista.labor.Gestures.layOut;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.newpsy.activity.OnLineTestActivity;
import com.caldanor.vista.labor.module.newpsy.activity.RecommendTestActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Online psychological tests per type, and recommending one. */
@RunWith(RobolectricTestRunner.class)
public class PsyTestsTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Two types and one test. The list answer is matched by path, so it serves every type's
     * request and each page shows the same single test.
     */
    private void answerTypesAndTests() {
        backend.answer("/api-gateway/ment-api/api/gauge/type",
                "{\"code\":\"P00000\",\"data\":[{\"code\":\"mood\",\"value\":\"情绪\"},{\"code\":\"work\",\"value\":\"职场\"}]}");
        backend.answer("/api-gateway/ment-api/api/gauge/list", "{\"code\":\"P00000\",\"data\":{\"list\":["
                + "{\"id\":\"g1\",\"name\":\"焦虑自评\",\"cnt\":\"120\",\"count\":\"20\",\"intro\":\"了解焦虑程度\",\"target\":\"https://h5.example/test/g1\"}]}}");
    }

    @Test
    public void testsAreListedPerTypeAndOneOpens() {
        answerTypesAndTests();
        OnLineTestActivity activity = Robolectric.buildActivity(OnLineTestActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.onLineViewPager);
        // The pager's adapter arrives with the type answer, and the list exists only once a page's
        // fragment has its view, so both are awaited before either is read.
        Backend.idleUntil(() -> pager.getAdapter() != null && activity.findViewById(R.id.psyTestRecyclerView) != null);
        // One page per type, each titled by the type's value, so index 1 is the second type.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("职场", pager.getAdapter().getPageTitle(1).toString());
        RecyclerView list = activity.findViewById(R.id.psyTestRecyclerView);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // each type page asks for its own tests (the pager keeps the neighbour page ready)
        Backend.idleUntil(() -> backend.count("/api-gateway/ment-api/api/gauge/list") == 2);

        // Rows are tapped only after layOut, because a list that has not been laid out has no
        // child views.
        tap(layOut(list).getChildAt(0));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/test/g1", web.getStringExtra("link"));
        assertEquals("焦虑自评", web.getStringExtra("titleName"));
    }

    @Test
    public void testTypesThatKeepAnswering401AreAskedForOnceMoreOnly() {
        // The type request always answers 401 while the token endpoint answers normally. Settling
        // lets any retry run, and a count of two means one original request plus a single resend.
        backend.status("/api-gateway/ment-api/api/gauge/type", 401);
        backend.answer("/uac/oauth/token", "{\"access_token\":\"visit-2\",\"token_type\":\"bearer\"}");
        Robolectric.buildActivity(OnLineTestActivity.class).setup();
        Backend.settle();
        assertEquals(2, backend.count("/api-gateway/ment-api/api/gauge/type"));
    }

    @Test
    public void recommendedTestsThatKeepAnswering401AreAskedForOnceMoreOnly() {
        // Types answer normally here, so the 401 is confined to the list request the recommend
        // screen makes.
        backend.answer("/api-gateway/ment-api/api/gauge/type", "{\"code\":\"P00000\",\"data\":[{\"code\":\"mood\",\"value\":\"情绪\"}]}");
        backend.status("/api-gateway/ment-api/api/gauge/list", 401);
        backend.answer("/uac/oauth/token", "{\"access_token\":\"visit-2\",\"token_type\":\"bearer\"}");
        Intent intent = new Intent(context, RecommendTestActivity.class).putExtra("jumpUrl", "https://h5.example/recommend");
        Robolectric.buildActivity(RecommendTestActivity.class, intent).setup();
        Backend.settle();
        assertEquals(2, backend.count("/api-gateway/ment-api/api/gauge/list"));
    }

    public static class Recommended {
        final List<String> ids = new ArrayList<>();

        @Subscribe
        public void on(String id) {
            ids.add(id);
        }
    }

    @Test
    public void aConfirmedRecommendationIsPostedAndTheScreenCloses() {
        answerTypesAndTests();
        Recommended recommended = new Recommended();
        // Registered before the screen starts and unregistered in finally, because the default bus
        // is shared by the whole process and a leftover subscriber would keep receiving posts from
        // other tests.
        EventBus.getDefault().register(recommended);
        try {
            Intent intent = new Intent(context, RecommendTestActivity.class).putExtra("jumpUrl", "https://h5.example/recommend");
            RecommendTestActivity activity = Robolectric.buildActivity(RecommendTestActivity.class, intent).setup().get();
            Backend.idleUntil(() -> activity.findViewById(R.id.recommendRecyclerView) != null
                    && ((RecyclerView) activity.findViewById(R.id.recommendRecyclerView)).getAdapter().getItemCount() == 1);
            RecyclerView list = layOut(activity.findViewById(R.id.recommendRecyclerView));
            // The row shows the test's intro field as its description.
            assertEquals("了解焦虑程度", ((TextView) list.getChildAt(0).findViewById(R.id.tvRecommendDes)).getText().toString());

            tap(list.getChildAt(0));
            // Confirming the dialog must post exactly one id, "g1" taken from the answer's id
            // field, and then finish the screen.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
            assertEquals(1, recommended.ids.size());
            assertEquals("g1", recommended.ids.get(0));
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(recommended);
        }
    }
}
