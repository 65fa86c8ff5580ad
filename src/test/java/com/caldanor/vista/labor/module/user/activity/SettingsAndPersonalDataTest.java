/*
 * Drives the settings and personal-data screens under Robolectric against canned answers
 * registered through the Backend rule, then asserts on views, recorded requests, toasts and
 * UserInfoManager state. The @Before method stores a logged-in user, and every test starts from
 * that user's token, code and phone. Each test registers its answers before building the activity,
 * because the screens send their requests during setup. Backend.idleUntil then waits for the
 * asynchronous responses, since asserting straight after setup would be too early. The settings
 * tests cover the update-check hint, logout and the logged-out layout, and the personal-data test
 * covers profile display, navigation and avatar upload.
 */
package com.caldanor.vista.labor.module.user.activity;

import static com.caldanor.vista.labor.Gestures.pickInAlbum;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.work.activity.ApplyNewStatusActivity;
import com.caldanor.vista.labor.module.menu.work.activity.ApplyWorkActivity;
import com.caldanor.vista.labor.module.user.bean.MessageCheckUpdate;
import com.caldanor.vista.labor.standin.BackendStandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置：账号与安全入口、新版本提示、退出登录；个人资料：显示资料、更换头像
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndPersonalDataTest {
    @Rule
    public final Backend backend = new Backend();

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Filled by onEvent only while the test is registered on the default EventBus, so it holds
     * just the messages posted during the check-update tap.
     */
    private final List<MessageCheckUpdate> updates = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageCheckUpdate message) {
        updates.add(message);
    }

    @Before
    public void loggedIn() {
        // Tests that need a logged-out user override this flag in their own body, which runs after
        // @Before.
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "user-s");
        UserInfoManager.setUserCode(context, "U5");
        UserInfoManager.setUserPhone(context, "13566667777");
    }

    @Test
    public void settingsShowTheNewVersionHintAndLogOutClearsTheLogin() {
        // The check answers update true, which the screen turns into the new-version text and the
        // red dot asserted below.
        backend.answer("/api-gateway/asp-api/api/version/v1/qlgh/1/123/update/check", "{\"code\":\"P00000\",\"data\":{\"update\":true,\"latestVersionSn\":99}}");
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        TextView version = activity.findViewById(R.id.tv_version);
        // The version text changes only after the asynchronous answer arrives, so an assertion
        // right after setup would race the request.
        Backend.idleUntil(() -> "发现新版本".equals(version.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_update_red_point).getVisibility());
        // The token was stored as user-s, and the header carries it with a Bearer prefix.
        assertEquals("Bearer user-s", backend.last("/api-gateway/asp-api/api/version/v1/qlgh/1/123/update/check").headers.get("authorization"));

        // Registering only around the tap keeps any event posted during activity setup out of the
        // list, so exactly one message is expected.
        EventBus.getDefault().register(this);
        tap(activity.findViewById(R.id.rl_check_update));
        EventBus.getDefault().unregister(this);
        assertEquals(1, updates.size());
        // With an update pending, the tap also opens the store page for the app's package id.
        Intent store = shadowOf(context).getNextStartedActivity();
        assertEquals("market://details?id=com.caldanor.vista.labor", store.getDataString());

        tap(activity.findViewById(R.id.tv_login_out));
        // Logout goes through a confirmation dialog, and the logoff call is made only after its
        // confirm button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Waiting on isFinishing ensures the logoff request has completed and the local login data
        // was cleared before the checks.
        Backend.idleUntil(activity::isFinishing);
        assertEquals("POST", backend.last("/uac/api/v1/logoff").method);
        assertEquals("Bearer user-s", backend.last("/uac/api/v1/logoff").headers.get("authorization"));
        assertFalse(UserInfoManager.getLoginState(context));
        // The stored token was emptied, but the getter still returns the Bearer prefix, so the
        // expected value is the bare prefix and not an empty string.
        assertEquals("Bearer ", UserInfoManager.getUserToken(context));
        assertEquals("", UserInfoManager.getUserCode(context));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsWithoutLoginOfferNeitherAccountNorLogOut() {
        // Overrides the logged-in state set in @Before before the activity reads it during setup.
        UserInfoManager.setLoginState(context, false);
        backend.answer("/api-gateway/asp-api/api/version/v1/qlgh/1/123/update/check", "{\"code\":\"P00000\",\"data\":{\"update\":false,\"latestVersionSn\":1}}");
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // These two visibilities are decided at setup from the login flag alone, so no waiting is
        // needed.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_account_security).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_login_out).getVisibility());
        // Waits until the single update check is answered, so the tap below sees update false and
        // shows the up-to-date toast instead of opening the store.
        Backend.idleUntil(() -> backend.count("/api-gateway/asp-api/api/version/v1/qlgh/1/123/update/check") == 1);
        tap(activity.findViewById(R.id.rl_check_update));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalDataShowsTheMemberDataAndUploadsANewAvatarFromTheAlbum() throws Exception {
        // Both profile endpoints must be answered before setup: my_info supplies the nickname and
        // avatar, and labor_member supplies the union membership details.
        backend.answer("/uac/api/v3/user_info/my_info", "{\"code\":\"P00000\",\"data\":{\"phone\":\"13566667777\",\"code\":\"U5\","
                + "\"nickname\":\"小李\",\"memberCode\":\"M-55\",\"headAvatar\":\"http://img/old.png\",\"type\":1}}");
        backend.answer("/uac/api/v1/labor_member/my_info", "{\"code\":\"P00000\",\"data\":{\"memberId\":\"m5\",\"fullName\":\"李四五\","
                + "\"laborName\":\"历下区总工会\",\"state\":\"3\",\"politicalStatus\":\"群众\",\"migrantworker\":\"1\",\"joinDate\":\"2020-05-01\","
                + "\"struPathName\":\"山东省总工会/济南市总工会/历下区总工会\"}}");
        UserPersonalDataActivity activity = Robolectric.buildActivity(UserPersonalDataActivity.class).setup().get();
        TextView workPlace = activity.findViewById(R.id.tv_work_place);
        // The work-place text comes from laborName in the second response, so waiting on it
        // ensures that answer has been applied before the other fields are read.
        Backend.idleUntil(() -> "历下区总工会".equals(workPlace.getText().toString()));
        assertEquals("小李", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("2020-05-01", ((TextView) activity.findViewById(R.id.tv_add_time)).getText().toString());
        // State code 3 is expected to show as this label, and migrantworker 1 as the yes label two
        // lines down.
        assertEquals("保留", ((TextView) activity.findViewById(R.id.tv_member_state)).getText().toString());
        assertEquals("群众", ((TextView) activity.findViewById(R.id.tvPolitical)).getText().toString());
        assertEquals("是", ((TextView) activity.findViewById(R.id.tvWorkState)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_card).getVisibility());
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.iv_qr_code)).getDrawable());
        // Three rows are expected in the status list for this member.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.statusRecyclerView)).getAdapter().getItemCount());
        // Loading the membership also stores its memberId, so other screens can read m5 from
        // UserInfoManager.
        assertEquals("m5", UserInfoManager.getMemberId(context));
        tap(activity.findViewById(R.id.rl_worker));
        assertEquals(ApplyWorkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity.findViewById(R.id.rl_new_status));
        assertEquals(ApplyNewStatusActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // 相册选图后上传到头像上传接口
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permissions granted just above let the avatar tap go straight to picking, without
        // stopping at a permission request.
        backend.answer("/uac/api/v1/user_info/head_avatar/upload", "{\"code\":\"P00000\",\"data\":\"http://img/new.png\"}");
        tap(activity.findViewById(R.id.iv_header));
        // A real four-byte file is written because the upload reads the picked file's contents
        // into a multipart body.
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        pickInAlbum(picture);
        // Success shows only as a toast, so the test waits for it before inspecting the recorded
        // upload.
        Backend.idleUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.Request upload = backend.last("/uac/api/v1/user_info/head_avatar/upload");
        assertEquals("POST", upload.method);
        assertTrue(upload.headers.get("content-type").startsWith("multipart/form-data"));
        // The picked image is sent as a multipart part named file.
        assertTrue(upload.body.contains("name=\"file\""));
        assertEquals("Bearer user-s", upload.headers.get("authorization"));
        // The URL returned in data replaces the old headAvatar in storage.
        assertEquals("http://img/new.png", UserInfoManager.getHeadAvatar(context));
    }
}
