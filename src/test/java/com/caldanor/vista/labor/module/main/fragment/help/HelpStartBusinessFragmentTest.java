/*
 * Checks the employment help fragment: it looks up the city for the stored labor id, loads the job
 * fair banner and the business module grid, and each tap then starts its own screen. The host
 * comes from the StartedScreens rule, and taps go through the Gestures helpers. The grid only
 * fills if the fragment requests the exact init path stubbed here, whose code differs from the
 * city id in the city answer. Every started intent is read from the host's shadow in tap order, so
 * a tap that starts nothing must not come between a tap and its assertion.
 */
package com.caldanor.vista.labor.module.main.fragment.help;

import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.newjob.activity.JobChooseActivity;
import com.caldanor.vista.labor.module.newjob.activity.JobConsultActivity;
import com.caldanor.vista.labor.module.newjob.activity.MajorJobActivity;
import com.caldanor.vista.labor.module.newjob.activity.TrainPlanActivity;
import com.caldanor.vista.labor.module.newjob.activity.ZiActivity;
import com.caldanor.vista.labor.module.video.activity.JobVideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The employment help page: job fair, service grid, consultation, filters. */
@RunWith(RobolectricTestRunner.class)
public class HelpStartBusinessFragmentTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * Creates the host activity through start(Class, Intent); a null intent is passed because the
     * bare host needs no extras.
     */
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theJobFairGridConsultationAndFiltersOpenTheirScreens() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "token-1");
        // This labor id ends the city lookup path stubbed on the next line, so the two must match.
        UserInfoManager.setCheckLaborId(context, "O370100");
        backend.answer("/api-gateway/employ-api/app/emp/user/city/O370100", "{\"code\":\"P00000\",\"data\":{\"cityId\":\"370100\"}}");
        // The fair answer only carries a banner, so the wait below counts the request to its path
        // instead of checking a view.
        backend.answer("/api-gateway/employ-api/app/emp/job/fair", "{\"code\":\"P00000\",\"data\":{\"banner\":\"https://img.example/fair.png\"}}");
        backend.answer("/api-gateway/asp-api/api/app/v1/qlgh/370000000000/1/init", "{\"code\":\"P00000\",\"data\":{\"business_mod\":["
                + "{\"appName\":\"创业资讯\",\"appCode\":\"chuangyezixunzhengce\",\"type\":\"1\"},"
                + "{\"appName\":\"培训服务\",\"appCode\":\"peixunfuwu\",\"type\":\"1\"},"
                + "{\"appName\":\"培训视频\",\"appCode\":\"peixunshipin\",\"type\":\"1\"}]}}");
        FragmentActivity host = screens.start(FragmentActivity.class, null);
        HelpStartBusinessFragment fragment = new HelpStartBusinessFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = host.findViewById(R.id.recyclerView_menu);
        // Requires all three business_mod entries and exactly one fair request; a second fair
        // request would also keep this condition false.
        Backend.idleUntil(() -> grid.getAdapter().getItemCount() == 3 && backend.count("/api-gateway/employ-api/app/emp/job/fair") == 1);

        // row(grid, n) gives the child at position n, which follows the business_mod order: 0
        // opens ZiActivity, 1 TrainPlanActivity, and 2 JobVideoActivity with code employment.
        tap(row(grid, 0));
        assertEquals(ZiActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tap(row(grid, 1));
        assertEquals(TrainPlanActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tap(row(grid, 2));
        Intent video = shadowOf(host).getNextStartedActivity();
        assertEquals(JobVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("employment", video.getStringExtra("code"));
        // The fair banner image opens MajorJobActivity.
        tap(host.findViewById(R.id.ivWorkTopPic));
        assertEquals(MajorJobActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The online consultation row opens JobConsultActivity.
        tap(host.findViewById(R.id.ll_online));
        assertEquals(JobConsultActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // tvNa is tapped with no assertion of its own. The next intent read is expected to come
        // from tvChooseRule, so the check holds only if tvNa starts no screen.
        tap(host.findViewById(R.id.tvNa));
        tap(host.findViewById(R.id.tvChooseRule));
        Intent choose = shadowOf(host).getNextStartedActivity();
        assertEquals(JobChooseActivity.class.getName(), choose.getComponent().getClassName());
        // The chooser is expected to open with position 1 after the two taps.
        assertEquals(1, choose.getIntExtra("position", -1));
    }
}
