/*
 * Covers three helper screens of the join flow: the union name search in UserDataEditActivity (tag
 * 5), the ChooseMemberActivity it opens, and ChooseCompanyActivity for the work unit name. Both
 * search tests share one search path and one two-union answer, an A0 entry first and a B0 entry
 * second. A pick travels back in one of two ways. From the union search it returns as an activity
 * result with code 10001. From the work unit screen it is posted as a PassName event on the
 * default EventBus, which this test instance listens to only around the final tap.
 */
package com.caldanor.vista.labor.module.menu.join;

import static com.caldanor.vista.labor.Gestures.layOut;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.menu.join.activity.UserDataEditActivity;
import com.caldanor.vista.labor.module.menu.newjoin.ChooseCompanyActivity;
import com.caldanor.vista.labor.module.menu.newjoin.ChooseMemberActivity;
import com.caldanor.vista.labor.module.menu.newjoin.model.PassName;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JoinHelpersTest {
    /**
     * The one search path that both the name search and the member chooser query, with different
     * params.
     */
    private static final String SEARCH = "/api-gateway/es-api/search/company";
    /**
     * Both entries share district 370102. The name search takes position 0 and expects its
     * organ_id and A0, while the member chooser expects both rows and taps position 1.
     */
    private static final String UNIONS = "{\"code\":\"P00000\",\"data\":{\"content\":["
            + "{\"name\":\"历下区总工会\",\"union_code\":\"370102\",\"organ_id\":\"O370102\",\"district\":\"370102\",\"unionType\":\"A0\"},"
            + "{\"name\":\"历下区职工之家\",\"union_code\":\"370102B\",\"organ_id\":\"O370102B\",\"district\":\"370102\",\"unionType\":\"B0\"}]}}";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the intent with tag 5 and the county extras. countryId 370102 is what the search
     * later sends as its district param.
     */
    private UserDataEditActivity openUnionSearch() {
        // as ApplyJoinUnionActivity's union row opens it (tag 5), after a county was picked
        Intent intent = new Intent(context, UserDataEditActivity.class)
                .putExtra("title", "单位工会名称").putExtra("tag", 5).putExtra("inputStr", "")
                .putExtra("countryId", "370102").putExtra("company_area", "山东省济南市历下区")
                .putExtra("company_area_code", "370102").putExtra("lastCountryId", "370102");
        return Robolectric.buildActivity(UserDataEditActivity.class, intent).setup().get();
    }

    @Test
    public void aUnionFoundByNameIsReturnedToTheJoinForm() {
        backend.answer(SEARCH, UNIONS);
        UserDataEditActivity activity = openUnionSearch();
        // In this mode tv_finish is invisible, so a pick is made by tapping a result rather than
        // finishing the input.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_finish).getVisibility());
        ((EditText) activity.findViewById(R.id.ed_input)).setText("历下");
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // typing is debounced, then the search runs
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("历下", backend.last(SEARCH).param("name"));
        assertEquals("370102", backend.last(SEARCH).param("district"));

        layOut(rv);
        // Tapping row 0 finishes the screen with result 10001, carrying name as input, organ_id as
        // inputId and unionType.
        tap(rv.getChildAt(0));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(10001, shadowOf(activity).getResultCode());
        assertEquals("历下区总工会", result.getStringExtra("input"));
        assertEquals("O370102", result.getStringExtra("inputId"));
        assertEquals("A0", result.getStringExtra("unionType"));
    }

    @Test
    public void aMemberHomePickedByCountyClosesTheSearch() {
        backend.answer(SEARCH, UNIONS);
        UserDataEditActivity search = openUnionSearch();
        // tvJoin opens ChooseMemberActivity. Its intent is reused to build that screen, so the
        // extras set by the search screen reach it.
        tap(search.findViewById(R.id.tvJoin));
        Intent choose = shadowOf(search).getNextStartedActivity();
        assertEquals(ChooseMemberActivity.class.getName(), choose.getComponent().getClassName());

        ChooseMemberActivity member = Robolectric.buildActivity(ChooseMemberActivity.class, choose).setup().get();
        RecyclerView rv = member.findViewById(R.id.rlList);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        // The chooser searches by type B0 within the same district as the search screen.
        assertEquals("B0", backend.last(SEARCH).param("unionType"));
        assertEquals("370102", backend.last(SEARCH).param("district"));
        layOut(rv);
        tap(rv.getChildAt(1));
        assertTrue(member.isFinishing());
        // the pick is posted on the bus, which also closes the union search
        assertTrue(search.isFinishing());
    }

    /**
     * Holds the last PassName received; it stays null until the subscribed tap posts one.
     */
    private PassName passed;

    /**
     * EventBus calls this only while this test instance is registered on the default bus.
     */
    @Subscribe
    public void onName(PassName name) {
        passed = name;
    }

    @Test
    public void theWorkUnitsFullNameIsPassedBack() {
        ChooseCompanyActivity activity = Robolectric.buildActivity(ChooseCompanyActivity.class,
                new Intent(context, ChooseCompanyActivity.class)).setup().get();
        // With empty input only a toast is shown, and the test is not yet registered, so nothing
        // is caught from this tap.
        tap(activity.findViewById(R.id.tv_finish));
        assertEquals("请输入工作单位名称", ShadowToast.getTextOfLatestToast());
        // Runs queued main-thread work from the refused tap before the input is filled.
        ShadowLooper.idleMainLooper();

        ((EditText) activity.findViewById(R.id.ed_input)).setText(" 济南二机床集团有限公司 ");
        // Registered right before the tap and unregistered in finally, so a failing tap cannot
        // leave this instance on the shared default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            tap(activity.findViewById(R.id.tv_finish));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertNotNull(passed);
        // The leading and trailing spaces typed in are expected to be trimmed before the name is
        // posted.
        assertEquals("济南二机床集团有限公司", passed.getCompanyName());
        assertTrue(activity.isFinishing());
    }
}
