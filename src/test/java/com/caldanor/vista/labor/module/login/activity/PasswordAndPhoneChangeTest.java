/*
 * Covers the password-check screen in its two modes and the phone-change flow, always as a user
 * logged in by loggedIn before each test. In type 6 the user cannot go back and, once the old
 * password is accepted, must enter a new one twice. Success then logs the user out, opens the
 * login screen and posts an EventBus message, which the test collects through onEvent. Type 2 can
 * simply be left. The phone test goes from account settings through the password check to the
 * new-phone screen, which sends an SMS code and then the change request.
 */
package com.caldanor.vista.labor.module.login.activity;

import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.common.bean.EbMessage;
import com.caldanor.vista.labor.module.user.activity.AccountAndSecurityActivity;
import com.caldanor.vista.labor.standin.BackendStandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改密码前校验原密码（type 2 可返回，type 6 必须修改）；更换手机号
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndPhoneChangeTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects the msg of every EbMessage posted while this instance is registered. Only the
     * forced-change test registers, so the list stays empty in the other tests.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EbMessage message) {
        events.add(message.getMsg());
    }

    @Before
    public void loggedIn() {
        // The login state, token and phone are stored before any activity is built. The token
        // becomes the Bearer header on requests, and the phone becomes the masked text on the
        // change-phone screen.
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "user-c");
        UserInfoManager.setUserPhone(context, "13812345678");
    }

    /**
     * Builds the check screen with an int type extra; the tests use 6 for the forced change and 2
     * for the optional one.
     */
    private CheckPassWordActivity open(int type) {
        Intent intent = new Intent(context, CheckPassWordActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(CheckPassWordActivity.class, intent).setup().get();
    }

    @Test
    public void forcedChangeChecksTheOldPasswordThenSetsANewOneAndLogsOut() throws Exception {
        // Registering before the flow starts lets the message posted on success be captured. It is
        // undone at the end of the test.
        EventBus.getDefault().register(this);
        CheckPassWordActivity activity = open(6);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_back).getVisibility());
        // With the back icon hidden, back is refused: the activity keeps running and a toast asks
        // the user to change the password first.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("请先修改密码", ShadowToast.getTextOfLatestToast());

        // Answering the check with S21001 makes the screen show the wrong-old-password toast and
        // keep the new-password section hidden. The typed old password is sent as the oldPassword
        // parameter.
        backend.answer("/uac/api/v1/user_info/my_info/password/check", "{\"code\":\"S21001\"}");
        type(activity, R.id.ed_old_password, "old-pass");
        tap(activity.findViewById(R.id.tv_btn));
        Backend.idleUntil(() -> "输入原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_new).getVisibility());
        assertEquals("old-pass", backend.last("/uac/api/v1/user_info/my_info/password/check").param("oldPassword"));
        assertEquals("Bearer user-c", backend.last("/uac/api/v1/user_info/my_info/password/check").headers.get("authorization"));

        backend.answer("/uac/api/v1/user_info/my_info/password/check", "{\"code\":\"P00000\"}");
        // Tapping again resends the same old password, and this time the success answer reveals
        // ll_new. From here the button serves the new-password step.
        tap(activity.findViewById(R.id.tv_btn));
        Backend.idleUntil(() -> activity.findViewById(R.id.ll_new).getVisibility() == View.VISIBLE);
        type(activity, R.id.ed_new_password, "newpass1");
        type(activity, R.id.ed_confirm_password, "newpass2");
        // Mismatched entries are rejected on the device with a toast, before any request is sent.
        tap(activity.findViewById(R.id.tv_btn));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.ed_confirm_password, "newpass1");
        // Both the policy check and the change are answered with success; answer returns the
        // Backend, so the two calls chain.
        backend.answer("/uac/api/global/policy/pwd/check", Backend.OK).answer("/uac/api/v2/user_info/my_info/password/change", Backend.OK);
        tap(activity.findViewById(R.id.tv_btn));
        Backend.idleUntil(activity::isFinishing);

        // The change endpoint takes a JSON body, not form parameters. It pairs the old password
        // from the check step with the new one.
        JSONObject body = new JSONObject(backend.last("/uac/api/v2/user_info/my_info/password/change").body);
        assertEquals("old-pass", body.getString("oldPassword"));
        assertEquals("newpass1", body.getString("newPassword"));
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // Success clears the login state, starts LoginActivity and posts the message 30501, which
        // onEvent collected.
        assertFalse(UserInfoManager.getLoginState(context));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(events.contains("30501"));
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void optionalChangeCanBeLeft() {
        // Type 2 shows tv_tips, and its back icon finishes the screen.
        CheckPassWordActivity activity = open(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tips).getVisibility());
        tap(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneIsChangedAfterThePasswordCheckWithTheNewPhonesSmsCode() {
        // The account screen asks for the WeChat binding when it is set up, so that path needs an
        // answer; here it is a not-bound code.
        backend.answer("/uac/api/wechat/v1/binding", "{\"code\":\"S21030\",\"msg\":\"未绑定\"}");
        AccountAndSecurityActivity account = Robolectric.buildActivity(AccountAndSecurityActivity.class).setup().get();
        tap(account.findViewById(R.id.rl_change_phone));
        Intent intent = shadowOf(account).getNextStartedActivity();
        ChangeTelActivity changeTel = Robolectric.buildActivity(ChangeTelActivity.class, intent).setup().get();
        // The stored phone is shown with its middle four digits masked.
        assertEquals("您当前的手机号138****5678", ((TextView) changeTel.findViewById(R.id.tv_this_tel)).getText().toString());
        backend.answer("/uac/api/v1/user_info/my_info/password/check", "{\"code\":\"P00000\"}");
        type(changeTel, R.id.ed_input, "secret9");
        tap(changeTel.findViewById(R.id.tv_btn));
        // The next screen starts only after the asynchronous check returns, so the test waits for
        // a started intent before taking it.
        Backend.idleUntil(() -> shadowOf(changeTel).peekNextStartedActivity() != null);
        Intent next = shadowOf(changeTel).getNextStartedActivity();
        assertEquals(SetUpNewTelActivity.class.getName(), next.getComponent().getClassName());

        // All three new-phone endpoints are answered before the screen is built; the get-code tap
        // leads to the SMS request, whose success toast the test waits for.
        backend.answer("/uac/api/v1/user_info/check/phone", "{\"code\":\"S21007\"}");
        backend.answer("/uac/api/v1/user_info/my_info/change/phone", "{\"code\":\"P00000\",\"msg\":\"修改成功\"}");
        backend.answer("/uac/api/v2/sms", Backend.OK);
        SetUpNewTelActivity newTel = Robolectric.buildActivity(SetUpNewTelActivity.class, next).setup().get();
        type(newTel, R.id.ed_reg_username, "13987654321");
        tap(newTel.findViewById(R.id.tv_get_reg_code));
        Backend.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The SMS request for the new phone already carries the user's Bearer token.
        assertEquals("Bearer user-c", backend.last("/uac/api/v2/sms").headers.get("authorization"));
        type(newTel, R.id.ed_code, "1122");
        tap(newTel.findViewById(R.id.tv_do_bind));
        Backend.idleUntil(newTel::isFinishing);

        // The change sends the new phone and the typed code as parameters. On success the stored
        // phone is updated, and the user returns to account settings with CLEAR_TOP set, so the
        // screens above it are dropped.
        BackendStandIn.Request change = backend.last("/uac/api/v1/user_info/my_info/change/phone");
        assertEquals("13987654321", change.param("phone"));
        assertEquals("1122", change.param("verification_code"));
        assertEquals("13987654321", UserInfoManager.getUserPhone(context));
        Intent back = shadowOf(newTel).getNextStartedActivity();
        assertEquals(AccountAndSecurityActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
