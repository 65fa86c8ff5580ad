/*
 * Covers the rights-protection hub. A @Before step stores the chosen union's id and code and stubs
 * the hot-guide and news endpoints, and open() waits until both lists are drawn. The first test
 * follows the three navigation buttons from a union whose stored parent code equals its own code.
 * The second test stores a different parent code, so the consultation button first asks, through a
 * dialog, to switch the chosen union to the parent. That test then checks the newly stored union,
 * the broadcasts sent and the restart of the main screen.
 */
package com.caldanor.vista.labor.module.menu.safeguarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.menu.law.activity.LawConsultationActivity;
import com.caldanor.vista.labor.module.menu.psychology.activity.PsyLawInformationActivity;
import com.caldanor.vista.labor.module.menu.safeguarding.activity.WantSafeguardingRightsActivity;
import com.caldanor.vista.labor.module.menu.workersafe.activity.WorkerSafeActivity;

import org.apmem.tools.layouts.FlowLayout;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The rights-protection hub: hot guides, law news, 12351, legal consultation or a switch to the parent union. */
@RunWith(RobolectricTestRunner.class)
public class WantSafeguardingRightsActivityTest {
    /**
     * Holds the per-test stubs and records the requests the screen sends.
     */
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every test starts with union O3701 and code 370100000000 chosen
     * and both endpoints answered; the tests vary only the parent code.
     */
    @Before
    public void answer() {
        UserInfoManager.setCheckLaborId(context, "O3701");
        UserInfoManager.setCheckLaborCode(context, "370100000000");
        // Two guides with no paging fields; each becomes one tag view in the flow layout.
        backend.answer("/law-api/api/lawLawyer/lawHotList", "{\"code\":\"P00000\",\"data\":{\"list\":["
                + "{\"id\":\"h1\",\"title\":\"工伤认定\",\"url\":\"https://news.example/h1\"},{\"id\":\"h2\",\"title\":\"欠薪维权\",\"url\":\"https://news.example/h2\"}]}}");
        // A single news page holding one item.
        backend.answer("/law-api/api/lawLawyer/law", "{\"code\":\"P00000\",\"data\":{\"totalPage\":1,\"currPage\":1,\"list\":["
                + "{\"id\":\"n1\",\"title\":\"劳动合同法解读\",\"url\":\"https://news.example/n1\",\"visitation\":5}]}}");
    }

    /**
     * Both requests are asynchronous and independent, so the wait covers two tag views and one
     * news row. Returning earlier would let assertions race the responses.
     */
    private WantSafeguardingRightsActivity open() {
        WantSafeguardingRightsActivity activity = Robolectric.buildActivity(WantSafeguardingRightsActivity.class).setup().get();
        FlowLayout tags = activity.findViewById(R.id.flowLayout);
        RecyclerView news = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> tags.getChildCount() == 2 && news.getAdapter().getItemCount() == 1);
        return activity;
    }

    @Test
    public void theHubShowsGuidesAndNewsAndLeadsToHelp() {
        // This parent code equals the checked code set in @Before, which is the case the test
        // treats as the union being its own parent.
        UserInfoManager.setParentLaborCode(context, "370100000000");
        WantSafeguardingRightsActivity activity = open();
        assertEquals("O3701", backend.last("/law-api/api/lawLawyer/law").param("laborId"));
        // The second tag shows the second guide's title, so the tags follow the order of the
        // response.
        assertEquals("欠薪维权", ((TextView) ((FlowLayout) activity.findViewById(R.id.flowLayout)).getChildAt(1).findViewById(R.id.tv_tag)).getText().toString());

        // The main looper is idled after each click, so any posted work that starts an activity
        // runs before getNextStartedActivity is read.
        activity.findViewById(R.id.tv_more).performClick();
        ShadowLooper.idleMainLooper();
        Intent guides = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsyLawInformationActivity.class.getName(), guides.getComponent().getClassName());
        // The more link opens the list screen with type hot, the same extra the rights-guide list
        // test uses.
        assertEquals("hot", guides.getStringExtra("type"));
        activity.findViewById(R.id.iv_call_12351).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(WorkerSafeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the chosen union is its own parent: straight to legal consultation
        activity.findViewById(R.id.iv_law).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LawConsultationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUnionUnderTheProvinceIsSwitchedToTheProvinceFirst() {
        // A parent code that differs from the checked code 370100000000 makes the consultation
        // button offer a switch instead of opening consultation.
        UserInfoManager.setParentLaborCode(context, "370000000000");
        WantSafeguardingRightsActivity activity = open();
        activity.findViewById(R.id.iv_law).performClick();
        // Only the confirm path is exercised; the switch below happens after this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        // The new id is the letter O followed by the parent code, and the new code is the parent
        // code itself. No stub supplies the name.
        assertEquals("O370000000000", UserInfoManager.getCheckLaborId(context));
        assertEquals("370000000000", UserInfoManager.getCheckLaborCode(context));
        assertEquals("山东省总工会", UserInfoManager.getCheckLaborName(context));
        // Every broadcast the application sent during the test is searched, so the order of the
        // two is not asserted.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "showMain".equals(i.getAction())));
        // The refreshCard broadcast must also carry showHide "1".
        assertTrue(sent.stream().anyMatch(i -> "refreshCard".equals(i.getAction()) && "1".equals(i.getStringExtra("showHide"))));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP makes the existing MainActivity come to the front, and the
        // activities above it in the task are removed.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
