/*
 * Checks two guide screens that come before a sport session. The sit-up introduction, opened with
 * a meet id and a draw link, starts the session on the server and opens the camera screen with
 * sportType "2" once the camera is allowed. When a camera refusal has been saved, it sends nothing
 * and opens nothing. The running guide opens a settings detail screen for the power option, which
 * in turn opens the system settings. The sports path and the started-activity helper come from
 * SportMeetTest, and text reading comes from Gestures.
 */
package com.caldanor.vista.labor.module.runningmap;

import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static com.caldanor.vista.labor.module.runningmap.SportMeetTest.SPORTS;
import static com.caldanor.vista.labor.module.runningmap.SportMeetTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.runningmap.activity.JumpRopeActivity;
import com.caldanor.vista.labor.module.runningmap.activity.RunReadyActivity;
import com.caldanor.vista.labor.module.runningmap.activity.RunSettingDetailActivity;
import com.caldanor.vista.labor.module.runningmap.activity.YangIntroduceActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sit-up introduction and the running settings guide. */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {
    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        UserInfoManager.setLoginState(app, true);
        UserInfoManager.setUserToken(app, "token-1");
    }

    private YangIntroduceActivity sitUpIntroduction() {
        // Both extras are expected to be forwarded to the camera screen, as the first test checks.
        return Robolectric.buildActivity(YangIntroduceActivity.class, new Intent(app, YangIntroduceActivity.class)
                .putExtra("meetId", "M1").putExtra("drawUrl", "https://draw.example/d")).setup().get();
    }

    @Test
    public void sitUpIntroductionStartsTheCameraSessionOnceTheCameraIsAllowed() throws Exception {
        // The camera permission is granted before the screen is built, so the start tap goes
        // straight to the server request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        YangIntroduceActivity intro = sitUpIntroduction();
        assertEquals("仰卧起坐", text(intro, R.id.tv_title));
        // The start reply is registered after setup but before the tap, which is when the request
        // is sent.
        backend.answer(SPORTS + "/join/start", Backend.OK);
        tap(intro.findViewById(R.id.rlYangStart));
        Intent session = started(intro);
        assertEquals("sitUps", new JSONObject(backend.last(SPORTS + "/join/start").body).getString("sportsProject"));
        assertEquals(JumpRopeActivity.class.getName(), session.getComponent().getClassName());
        // sportType "2" selects sit-ups on the camera screen; skipping uses "1".
        assertEquals("2", session.getStringExtra("sportType"));
        assertEquals("M1", session.getStringExtra("meetId"));
        assertEquals("https://draw.example/d", session.getStringExtra("drawUrl"));
    }

    @Test
    public void refusedCameraStartsNoSession() {
        // A saved refusal and no granted camera permission are expected to stop the start tap
        // before any request is made.
        UserInfoManager.savaCameraRefuse(app, "已选择");
        YangIntroduceActivity intro = sitUpIntroduction();
        tap(intro.findViewById(R.id.rlYangStart));
        // Settling lets any asynchronous request run, so a late join/start would still be caught
        // by the null check.
        Backend.settle();
        assertNull(backend.last(SPORTS + "/join/start"));
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void runningGuideLeadsToTheSettings() {
        RunReadyActivity ready = Robolectric.buildActivity(RunReadyActivity.class, new Intent(app, RunReadyActivity.class)
                .putExtra("sportsProject", "running").putExtra("meetId", "M1")).setup().get();
        // The power-setting row opens the guide with type "power", which picks the detail screen's
        // title and picture.
        tap(ready.findViewById(R.id.rlPowerSetting));
        Intent guide = started(ready);
        assertEquals(RunSettingDetailActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("power", guide.getStringExtra("type"));

        RunSettingDetailActivity detail = Robolectric.buildActivity(RunSettingDetailActivity.class, guide).setup().get();
        assertEquals("关闭省电限制", text(detail, R.id.tv_title));
        // The picture is checked by the resource it was created from, since a Drawable cannot be
        // compared directly.
        assertEquals(R.drawable.ic_sport_guide_save_power,
                shadowOf(((ImageView) detail.findViewById(R.id.ivPicture)).getDrawable()).getCreatedFromResId());
        tap(detail.findViewById(R.id.tvGoSetting));
        // The go-setting button launches the general system settings action.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(detail).getNextStartedActivity().getAction());
    }
}
