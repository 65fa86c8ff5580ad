/*
 * Tests password login: the full path from the login entry screen to a successful login, the
 * server's message on wrong passwords with a picture captcha required from the third failure on,
 * and the local checks on empty fields. Backend answers the OAuth token and user-info endpoints,
 * and the tests read back the request parameters and what UserInfoManager stored.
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

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 密码登录：登录入口 → 密码登录 → token 与个人信息保存 → 回到进入登录前的页面
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reaches the password screen the way a user does: it taps the entry's password link and
     * builds the activity from the captured intent. The entry stays alive, so a test can later
     * check that it finishes.
     */
    private LoginPasswordActivity openFromLoginEntry(LoginActivity entry) {
        tap(entry.findViewById(R.id.tv_login_password));
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginPasswordActivity.class, next).setup().get();
    }

    @Test
    public void passwordLoginStoresTokenAndUserInfoAndClosesTheLoginScreens() {
        // A visitor token is stored beforehand; after login the user-info request must carry the
        // new user token, not this one.
        UserInfoManager.setVisitUserToken(context, "visit-1");
        // The token answer is a plain OAuth response without the code wrapper. Its access_token
        // user-1 is stored with the Bearer prefix.
        backend.answer("/uac/oauth/token", "{\"access_token\":\"user-1\",\"refresh_token\":\"refresh-1\",\"token_type\":\"bearer\",\"expires_in\":7200}");
        backend.answer("/uac/api/v3/user_info/my_info", "{\"code\":\"P00000\",\"data\":{\"id\":42,\"phone\":\"13800000000\",\"code\":\"U001\","
                + "\"loginName\":\"zhang\",\"nickname\":\"小张\",\"memberCode\":\"M9\",\"headAvatar\":\"http://img/a.png\",\"type\":1,"
                + "\"weakPwd\":true,\"initPwd\":false,\"exireDays\":\"5\"}}");
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginPasswordActivity activity = openFromLoginEntry(entry);

        type(activity, R.id.ed_login_username, "13800000000");
        type(activity, R.id.ed_login_password, "secret1");
        tap(activity.findViewById(R.id.tv_do_login));
        // Login takes two requests, the token and then the user info, so the test waits for the
        // screen to finish instead of stepping a fixed amount.
        Backend.idleUntil(activity::isFinishing);

        // The token request uses the password grant and sends the typed username and password as
        // form parameters.
        assertEquals("password", backend.last("/uac/oauth/token").param("grant_type"));
        assertEquals("13800000000", backend.last("/uac/oauth/token").param("username"));
        assertEquals("secret1", backend.last("/uac/oauth/token").param("password"));
        assertEquals("Bearer user-1", backend.last("/uac/api/v3/user_info/my_info").headers.get("authorization"));
        assertTrue(UserInfoManager.getLoginState(context));
        // The stored token keeps the Bearer prefix, the numeric id 42 is stored as the string
        // "42", and exireDays and weakPwd are kept as the server gave them.
        assertEquals("Bearer user-1", UserInfoManager.getUserToken(context));
        assertEquals("refresh-1", UserInfoManager.getRefreshToken(context));
        assertEquals("U001", UserInfoManager.getUserCode(context));
        assertEquals("42", UserInfoManager.getUserId(context));
        assertEquals("13800000000", UserInfoManager.getUserPhone(context));
        assertEquals("小张", UserInfoManager.getNickName(context));
        assertEquals("5", UserInfoManager.getExireDays(context));
        assertTrue(UserInfoManager.getWeakPwd(context));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Success also finishes the entry screen, which returns the user to the screen shown
        // before login.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndTheThirdFailureAsksForThePictureCode() {
        // The token path answers with status 400 and a JSON body; the screen shows that body's msg
        // as its toast.
        backend.answer("/uac/oauth/token", "{\"code\":\"S21003\",\"msg\":\"用户名或密码错误\"}").status("/uac/oauth/token", 400);
        backend.answer("/uac/api/v1/login_captcha", Backend.PICTURE);
        LoginPasswordActivity activity = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        View picCode = activity.findViewById(R.id.rl_pic_code);
        type(activity, R.id.ed_login_username, "zhang");
        type(activity, R.id.ed_login_password, "wrong1");

        // Each round waits until that attempt's request has been counted and the toast has
        // appeared. It then resets the toasts, so the next round cannot pass on an old one. The
        // picture-code row stays hidden after attempts 1 and 2 and appears after attempt 3.
        for (int i = 1; i <= 3; i++) {
            final int sent = i;
            tap(activity.findViewById(R.id.tv_do_login));
            Backend.idleUntil(() -> backend.count("/uac/oauth/token") == sent && "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            assertEquals(i < 3 ? View.GONE : View.VISIBLE, picCode.getVisibility());
        }
        // The third failure also fetches the captcha image, sending the typed username as the
        // phone parameter.
        Backend.idleUntil(() -> backend.count("/uac/api/v1/login_captcha") == 1);
        assertEquals("zhang", backend.last("/uac/api/v1/login_captcha").param("phone"));
        assertFalse(UserInfoManager.getLoginState(context));

        // 图片验证码为空时不发送；填写后随登录一起发送
        tap(activity.findViewById(R.id.tv_do_login));
        // With the row visible, an empty captcha is refused on the device and no request is sent.
        // Once filled in, it travels as the captcha parameter on the next token request, which
        // brings the count to 4.
        assertEquals("请输入图片验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.ed_pic_code, "a7k2");
        tap(activity.findViewById(R.id.tv_do_login));
        Backend.idleUntil(() -> backend.count("/uac/oauth/token") == 4);
        assertEquals("a7k2", backend.last("/uac/oauth/token").param("captcha"));
    }

    @Test
    public void emptyFieldsShowTheScreensPromptAndSendNothing() {
        LoginPasswordActivity activity = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        // The fields are checked before anything is sent, the username first and then the
        // password.
        tap(activity.findViewById(R.id.tv_do_login));
        assertEquals("请输入手机号/用户名", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.ed_login_username, "zhang");
        tap(activity.findViewById(R.id.tv_do_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // settle lets pending work run, so any request that had been queued would be counted; the
        // count must stay at 0.
        Backend.settle();
        assertEquals(0, backend.count("/uac/oauth/token"));
    }
}
