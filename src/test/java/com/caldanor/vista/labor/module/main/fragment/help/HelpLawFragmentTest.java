/*
 * Hosts the legal-help fragment in a bare FragmentActivity against two stubbed requests: the
 * module init for the checked labor code and the FAQ list. Tests wait until the module grid and
 * the question list hold the stubbed counts. They then click rows and read the activity the host
 * starts next. The online-lawyer entry depends on a member id read at click time. A module whose
 * name colour cannot be parsed falls back to grey.
 */
package com.caldanor.vista.labor.module.main.fragment.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.Gestures;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.law.activity.AskDetailsForLawActivity;
import com.caldanor.vista.labor.module.menu.law.activity.LawRightsProtectionInfoActivity;
import com.caldanor.vista.labor.module.menu.law.activity.LawyerListActivity;
import com.caldanor.vista.labor.module.menu.workersafe.activity.WorkerSafeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The legal-help tab (module grid, public FAQ list, legal aid and online lawyers), hosted as a plain fragment. */
@RunWith(RobolectricTestRunner.class)
public class HelpLawFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    private FragmentActivity host;

    /**
     * The init path embeds the labor code set on the line above, so changing one without the other
     * leaves the grid request unmatched.
     */
    @Before
    public void answer() {
        UserInfoManager.setCheckLaborCode(context, "370100000000");
        backend.answer("/api-gateway/asp-api/api/app/v1/qlgh/370100000000/1/init", "{\"code\":\"P00000\",\"data\":{\"legal_mod\":["
                + "{\"appCode\":\"12351\",\"appName\":\"12351热线\",\"type\":\"1\"},"
                + "{\"appCode\":\"weiquanzixun\",\"appName\":\"维权资讯\",\"type\":\"1\"},"
                + "{\"appCode\":\"falvwenda\",\"appName\":\"法律问答\",\"type\":\"1\"}]}}");
        // One question; its id "A-9" and sourceUserId "3" become extras of the detail screen.
        backend.answer("/api-gateway/legal-api/api/lawLawyer/queryFaqsList", "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":["
                + "{\"id\":\"A-9\",\"question\":\"加班费怎么算\",\"anonymity\":1,\"sourceUserId\":\"3\",\"sourceUserName\":\"小李\",\"sourceLaborName\":\"机械厂工会\",\"visitation\":4}]}}");
    }

    /**
     * The host is kept in a field so tests can read its started activities. commitNow attaches the
     * fragment synchronously, so getView() is set on return. The looper is then idled once so
     * queued work runs.
     */
    private HelpLawFragment show() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HelpLawFragment fragment = new HelpLawFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void theTabShowsModulesAndQuestionsAndOpensThem() {
        HelpLawFragment fragment = show();
        RecyclerView modules = fragment.getView().findViewById(R.id.recyclerView_menu);
        RecyclerView questions = fragment.getView().findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> modules.getAdapter().getItemCount() == 3 && questions.getAdapter().getItemCount() == 1);

        // Layout is needed before child 0 exists. The name cell shows the stubbed sourceUserName.
        View question = Gestures.layOut(questions).getChildAt(0);
        assertEquals("小李", ((TextView) question.findViewById(R.id.tv_name)).getText().toString());
        question.performClick();
        Intent thread = shadowOf(host).getNextStartedActivity();
        assertEquals(AskDetailsForLawActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("A-9", thread.getStringExtra("id"));
        // messageUserId is taken from the question's sourceUserId, not from any logged-in user.
        assertEquals("3", thread.getStringExtra("messageUserId"));

        // Module order follows the stub. Code 12351 at position 0 opens WorkerSafeActivity, and
        // weiquanzixun at position 1 opens LawRightsProtectionInfoActivity.
        Gestures.layOut(modules);
        assertEquals("维权资讯", ((TextView) modules.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        modules.getChildAt(0).performClick();
        assertEquals(WorkerSafeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        modules.getChildAt(1).performClick();
        assertEquals(LawRightsProtectionInfoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlineLawyersAreForMembersOnly() {
        // Logged in but with no member id, the tap only shows the not-member toast.
        UserInfoManager.setLoginState(context, true);
        HelpLawFragment fragment = show();
        fragment.getView().findViewById(R.id.ll_online).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.you_are_not_member), ShadowToast.getTextOfLatestToast());

        // The member id is set after the fragment is shown, and the second tap still opens the
        // lawyer list, so the check reads it at click time.
        UserInfoManager.setUserMemberId(context, "M-1");
        fragment.getView().findViewById(R.id.ll_online).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LawyerListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aModuleWithABadNameColourIsShownInGrey() {
        // The test expects one module, so this answer replaces the three-module one from the
        // @Before method. The colour "#12345" has five hex digits, fitting neither #RRGGBB nor
        // #AARRGGBB, so the name must show gray_666666.
        backend.answer("/api-gateway/asp-api/api/app/v1/qlgh/370100000000/1/init", "{\"code\":\"P00000\",\"data\":{\"legal_mod\":["
                + "{\"appCode\":\"12351\",\"appName\":\"12351热线\",\"type\":\"1\",\"nameColor\":\"#12345\"}]}}");
        HelpLawFragment fragment = show();
        RecyclerView modules = fragment.getView().findViewById(R.id.recyclerView_menu);
        Backend.idleUntil(() -> modules.getAdapter().getItemCount() == 1);
        TextView name = Gestures.row(modules, 0).findViewById(R.id.tv_name);
        assertEquals("12351热线", name.getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.gray_666666), name.getCurrentTextColor());
    }
}
