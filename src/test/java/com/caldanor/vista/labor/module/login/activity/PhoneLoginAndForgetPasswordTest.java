/*
 * Drives the SMS-code login and the forgotten-password reset through real activities under
 * Robolectric. The Backend rule answers each request path with a canned body and records what the
 * screens send. Each test taps and types through Gestures and follows started intents with next.
 * It waits on the main looper with Backend.idleUntil until a toast or a finishing screen shows
 * that the asynchronous call has returned. It then reads the recorded requests back by path, and
 * finally checks the login state in UserInfoManager, which the screens and the test share through
 * the application context.
 */
package com.caldanor.vista.labor.module.login.activity;

import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.standin.BackendStandIn;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;

/**
 * 验证码登录；忘记密码：验证码 → 重置密码 → 回到登录入口
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginAndForgetPasswordTest {
    /**
     * Each test gets its own Backend. A path's reply is changed by calling answer again, and sent
     * requests are read back with last and count.
     */
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Rebuilds the expected request signature. The UTF-8 bytes are hashed, read as a positive
     * BigInteger (signum 1) and printed as 32 lowercase hex digits, so leading zeros are kept: a
     * digest whose first byte is 0x0a prints as "0a…", not "a…".
     */
    public static String md5(String text) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
    }

    /**
     * Takes the intent that from last started and fails unless it targets type. It then builds the
     * target through setup with that same intent, so the extras reach it. getNextStartedActivity
     * consumes the intent, so a second call for the same start gets null and fails with a
     * NullPointerException.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void smsCodeIsSignedAndCountsDownThenPhoneAndCodeLogIn() throws Exception {
        // The SMS request must carry the visitor token as its bearer header, so the token is
        // stored before any screen opens.
        UserInfoManager.setVisitUserToken(context, "visit-1");
        // The token and user-info replies are set up front, although the login tap only comes at
        // the end.
        backend.answer("/uac/oauth/token", "{\"access_token\":\"user-2\",\"refresh_token\":\"r-2\",\"token_type\":\"bearer\"}");
        backend.answer("/uac/api/v3/user_info/my_info", "{\"code\":\"P00000\",\"data\":{\"phone\":\"13900000001\",\"code\":\"U2\",\"type\":1}}");
        backend.answer("/uac/api/v2/sms", Backend.OK);
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(entry.findViewById(R.id.tv_login_phone));
        LoginPhoneActivity activity = next(entry, LoginPhoneActivity.class);
        TextView getCode = activity.findViewById(R.id.tv_get_check_code);
        // LoginPhoneActivity serves both flows; its title shows which mode the starting screen
        // asked for.
        assertEquals("验证码登录", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        // Ten digits: the number check rejects this locally with a toast, and nothing is sent.
        type(activity, R.id.ed_input, "1390000000");
        tap(activity.findViewById(R.id.tv_get_check_code));
        assertEquals("请检查输入手机号是否正确", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.ed_input, "13900000001");
        tap(activity.findViewById(R.id.tv_get_check_code));
        // The send completes asynchronously, so the main looper is run until the success toast
        // appears.
        Backend.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.Request sms = backend.last("/uac/api/v2/sms");
        assertEquals("POST", sms.method);
        assertEquals("13900000001", sms.param("phone"));
        // The sign is the MD5 of salt, phone and the _t value the request itself carried, so the
        // test reads _t back instead of depending on the clock.
        assertEquals(md5("YOUR_SMS_SIGN_SALT" + "13900000001" + sms.param("_t")), sms.param("sign"));
        assertEquals("Bearer visit-1", sms.headers.get("authorization"));
        // Sending disables the button while the countdown runs.
        assertFalse(getCode.isEnabled());
        // After 30 seconds the label still shows a remaining count ending in the seconds unit.
        // After 31 more (61 in all) the countdown has ended, the retry label is back and the
        // button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(getCode.getText().toString().endsWith("秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // Logging in with no code entered is refused locally by a toast.
        tap(activity.findViewById(R.id.tv_btn));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.ed_input_2, "246810");
        tap(activity.findViewById(R.id.tv_btn));
        // A successful login finishes this screen, and the login entry beneath it must finish too.
        Backend.idleUntil(activity::isFinishing);
        BackendStandIn.Request token = backend.last("/uac/oauth/token");
        assertEquals("sms", token.param("grant_type"));
        assertEquals("13900000001", token.param("phone"));
        assertEquals("246810", token.param("verification_code"));
        // The code U2 from the user-info reply is what gets stored as the user code.
        assertTrue(UserInfoManager.getLoginState(context));
        assertEquals("U2", UserInfoManager.getUserCode(context));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndLeadsBackToTheLoginEntry() throws Exception {
        // The reset runs with only the visitor token, which the forget request must carry.
        UserInfoManager.setVisitUserToken(context, "visit-3");
        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_forget_password));
        LoginPhoneActivity phone = next(login, LoginPhoneActivity.class);
        assertEquals("忘记密码", ((TextView) phone.findViewById(R.id.tv_name)).getText().toString());
        type(phone, R.id.ed_input, "13700000002");
        type(phone, R.id.ed_input_2, "1357");
        // In forget mode the button only carries phone and code on to the reset screen. The settle
        // and the zero token count confirm that no login is attempted.
        tap(phone.findViewById(R.id.tv_btn));
        ResetPassWordForForgetActivity reset = next(phone, ResetPassWordForForgetActivity.class);
        Backend.settle();
        assertEquals(0, backend.count("/uac/oauth/token"));

        // Local checks first. Differing fields give the mismatch toast, and matching
        // five-character passwords give the minimum-length toast.
        type(reset, R.id.ed_input, "abc123");
        type(reset, R.id.ed_input_2, "abc124");
        tap(reset.findViewById(R.id.tv_btn));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.ed_input, "abc12");
        type(reset, R.id.ed_input_2, "abc12");
        tap(reset.findViewById(R.id.tv_btn));
        assertEquals("请输入最少6位密码", ShadowToast.getTextOfLatestToast());
        // The emoji is a surrogate pair. Only the first field changes, so the fields still differ,
        // yet the latest toast is the emoji one.
        type(reset, R.id.ed_input, "abc123\uD83D\uDE00");
        tap(reset.findViewById(R.id.tv_btn));
        assertEquals("请不要输入表情符号", ShadowToast.getTextOfLatestToast());

        // 强度不够：显示服务器的提示，不提交
        backend.answer("/uac/api/global/policy/pwd/check", "{\"code\":\"S20001\",\"msg\":\"密码强度不够\"}");
        // A weak-strength reply shows the server's msg text, and the forget request is never sent.
        type(reset, R.id.ed_input, "abc123");
        type(reset, R.id.ed_input_2, "abc123");
        tap(reset.findViewById(R.id.tv_btn));
        Backend.idleUntil(() -> "密码强度不够".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.count("/uac/api/v1/user_info/my_info/password/forget"));

        // Both calls now succeed. The button is tapped again without retyping, so both fields
        // still hold abc123.
        backend.answer("/uac/api/global/policy/pwd/check", "{\"code\":\"P00000\"}");
        backend.answer("/uac/api/v1/user_info/my_info/password/forget", Backend.OK);
        tap(reset.findViewById(R.id.tv_btn));
        Backend.idleUntil(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.Request forget = backend.last("/uac/api/v1/user_info/my_info/password/forget");
        JSONObject body = new JSONObject(forget.body);
        assertEquals("13700000002", body.getString("phone"));
        assertEquals("1357", body.getString("verification_code"));
        assertEquals("abc123", body.getString("password"));
        assertEquals("Bearer visit-3", forget.headers.get("authorization"));
        // The strength check receives the new password in a JSON body, separately from the forget
        // request.
        assertEquals("abc123", new JSONObject(backend.last("/uac/api/global/policy/pwd/check").body).getString("password"));
        // Success returns to LoginActivity with CLEAR_TOP so the screens above it are dropped, and
        // the user stays logged out.
        Intent back = shadowOf(reset).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(UserInfoManager.getLoginState(context));
    }
}
