/*
 * Covers binding a phone number and the account and security screen. The @Before step logs in with
 * a token and a phone, and the tests check that requests carry a bearer header built from that
 * token. The first test binds a new phone through a signed SMS request and a code. The second goes
 * from settings to account and security, unbinds and rebinds WeChat with the wechatAnswers helper
 * delivering the authorization result, then posts an event that closes both screens. The third
 * deletes the account and checks that the saved login is cleared.
 */
package com.caldanor.vista.labor.module.user.activity;

import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.type;
import static com.caldanor.vista.labor.module.login.activity.PhoneLoginAndForgetPasswordTest.md5;
import static com.caldanor.vista.labor.module.login.activity.WechatLoginTest.wechatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.module.common.bean.EbMessage;
import com.caldanor.vista.labor.standin.BackendStandIn;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 绑定手机号；账号与安全（手机号、微信绑定和解绑）
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test; the first test clears the phone again afterwards.
     */
    @Before
    public void loggedIn() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "user-a");
        UserInfoManager.setUserPhone(context, "13811112222");
    }

    @Test
    public void bindPhoneSignsTheSmsWithTheSaltAndSavesTheBoundPhone() throws Exception {
        // An empty phone makes the bind screen start with no bound number.
        UserInfoManager.setUserPhone(context, "");
        // check/phone is answered with S21007, and the SMS is still requested after it, as the
        // checks below show.
        backend.answer("/uac/api/v1/user_info/check/phone", "{\"code\":\"S21007\"}");
        backend.answer("/uac/api/v1/user_info/my_info/change/phone", "{\"code\":\"P00000\",\"msg\":\"绑定成功\"}");
        backend.answer("/uac/api/v2/sms", Backend.OK);
        UserBindPhoneActivity activity = Robolectric.buildActivity(UserBindPhoneActivity.class).setup().get();
        TextView getCode = activity.findViewById(R.id.tv_get_reg_code);
        type(activity, R.id.ed_reg_username, "13722223333");
        tap(activity.findViewById(R.id.tv_get_reg_code));
        Backend.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored token user-a is sent as "Bearer user-a".
        assertEquals("Bearer user-a", backend.last("/uac/api/v1/user_info/check/phone").headers.get("authorization"));
        BackendStandIn.Request sms = backend.last("/uac/api/v2/sms");
        // sign is the md5 of the salt, then the phone, then the same request's _t parameter,
        // concatenated in that order; changing the order or the timestamp breaks the match.
        assertEquals(md5("YOUR_SMS_SIGN_SALT" + "13722223333" + sms.param("_t")), sms.param("sign"));
        // The countdown shows its first tick, 59 seconds, right after the send.
        assertEquals("59秒", getCode.getText().toString());

        type(activity, R.id.ed_code, "4455");
        tap(activity.findViewById(R.id.tv_do_bind));
        // A successful bind finishes the activity.
        Backend.idleUntil(activity::isFinishing);
        BackendStandIn.Request bind = backend.last("/uac/api/v1/user_info/my_info/change/phone");
        assertEquals("13722223333", bind.param("phone"));
        assertEquals("4455", bind.param("verification_code"));
        // The newly bound phone is saved through UserInfoManager.
        assertEquals("13722223333", UserInfoManager.getUserPhone(context));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountAndSecurityShowsThePhoneAndBindsAndUnbindsWechat() throws Exception {
        // A binding answer that carries wxNickName makes the account show as bound.
        backend.answer("/uac/api/wechat/v1/binding", "{\"code\":\"P00000\",\"data\":{\"wxNickName\":\"老王\",\"openid\":\"o-9\",\"unionid\":\"u-9\"}}");
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.rl_account_security));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountAndSecurityActivity.class.getName(), intent.getComponent().getClassName());
        AccountAndSecurityActivity activity = Robolectric.buildActivity(AccountAndSecurityActivity.class, intent).setup().get();
        TextView bindButton = activity.findViewById(R.id.tv_unbind_or_bind);
        TextView nickname = activity.findViewById(R.id.tv_nickname);
        // The saved phone 13811112222 is masked, keeping its first three and last four digits.
        assertEquals("138****2222", ((TextView) activity.findViewById(R.id.tv_phone_num)).getText().toString());
        // The delete row stays hidden here; the third test shows it after setting sp_is_close.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_go_delete).getVisibility());
        // Waits until the binding answer turns the button into "解绑".
        Backend.idleUntil(() -> "解绑".equals(bindButton.getText().toString()));
        assertEquals("老王", nickname.getText().toString());

        backend.answer("/uac/api/wechat/v1/unbundling", "{\"code\":\"P00000\"}");
        // Tapping while bound sends the unbind request.
        tap(activity.findViewById(R.id.tv_unbind_or_bind));
        Backend.idleUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("绑定", bindButton.getText().toString());
        assertEquals(View.GONE, nickname.getVisibility());

        // 绑定：发起微信授权，回调页把code广播回来
        backend.answer("/uac/api/wechat/v1/user_info", "{\"code\":\"P00000\",\"data\":{\"nickname\":\"新微信\",\"openid\":\"o-10\",\"unionid\":\"u-10\"}}");
        // This replaces the earlier binding answer, so the binding post after authorization gets a
        // reply without user data.
        backend.answer("/uac/api/wechat/v1/binding", "{\"code\":\"P00000\"}");
        tap(activity.findViewById(R.id.tv_unbind_or_bind));
        // Delivers ERR_OK with code "wx-code-9", which is then sent to user_info as its "code"
        // parameter.
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-9");
        Backend.idleUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wx-code-9", backend.last("/uac/api/wechat/v1/user_info").param("code"));
        JSONObject body = new JSONObject(backend.last("/uac/api/wechat/v1/binding").body);
        // The binding body takes the nickname from the user_info answer and sends it as
        // wxNickName, together with the openid.
        assertEquals("新微信", body.getString("wxNickName"));
        assertEquals("o-10", body.getString("openid"));
        assertEquals("解绑", bindButton.getText().toString());
        assertEquals("新微信", nickname.getText().toString());

        // 修改密码成功(30501)后关闭
        EventBus.getDefault().post(new EbMessage("30501", null));
        // Both screens are already finishing right after the post, with no idling in between.
        assertTrue(activity.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void deleteAccountIsOfferedWhenTheServerAllowsItAndLogsOut() {
        // The sp_is_close flag stored as "true" under APP_PARAMETER is what makes the delete row
        // visible.
        SPUtils.put(context, "APP_PARAMETER", "sp_is_close", "true");
        backend.answer("/uac/api/wechat/v1/binding", "{\"code\":\"S21030\"}");
        AccountAndSecurityActivity account = Robolectric.buildActivity(AccountAndSecurityActivity.class).setup().get();
        assertEquals(View.VISIBLE, account.findViewById(R.id.rl_go_delete).getVisibility());
        tap(account.findViewById(R.id.rl_go_delete));
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertEquals(DeleteUserActivity.class.getName(), intent.getComponent().getClassName());
        DeleteUserActivity activity = Robolectric.buildActivity(DeleteUserActivity.class, intent).setup().get();

        tap(activity.findViewById(R.id.tv_btn));
        // Until the agreement box is checked, the button only shows this toast.
        assertEquals("请先阅读并同意注销须知", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.checkbox_agree));
        backend.answer("/uac/api/v1/account/close", Backend.OK);
        tap(activity.findViewById(R.id.tv_btn));
        // The button opens a confirmation dialog, and its confirm button sends the close request.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Backend.idleUntil(activity::isFinishing);
        assertEquals("POST", backend.last("/uac/api/v1/account/close").method);
        assertEquals("Bearer user-a", backend.last("/uac/api/v1/account/close").headers.get("authorization"));
        // After closing the account, the login flag is false and the saved phone is empty.
        assertFalse(UserInfoManager.getLoginState(context));
        assertEquals("", UserInfoManager.getUserPhone(context));
        // Runs pending main-thread work; the account screen only finishes after it has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(account.isFinishing());
    }
}
