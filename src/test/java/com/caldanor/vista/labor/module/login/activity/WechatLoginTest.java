/*
 * Exercises login through the WeChat SDK. The entry screen starts authorization, and wechatAnswers
 * plays the SDK's part by handing an auth response to WXEntryActivity, which must then finish. The
 * entry exchanges the delivered code for the account's nickname, openid and unionid, and asks for
 * a token with the unionid. It then either logs in or, when the server answers that the account is
 * not bound, opens BindWechatActivity. Binding logs in by SMS code first and then sends the
 * binding request with the new user token.
 */
package com.caldanor.vista.labor.module.login.activity;

import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.standin.BackendStandIn;
import com.caldanor.vista.labor.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 微信登录：登录页发起授权，微信回调页广播code，未绑定的微信账号绑定手机号
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /** 微信把授权结果交给回调页（SDK 调用 onResp） */
    public static WXEntryActivity wechatAnswers(int errCode, String code) {
        // Only create is run, because onResp is called directly. The idle lets posted work reach
        // the entry before the callback is checked to have finished.
        WXEntryActivity callback = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        callback.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(callback.isFinishing());
        return callback;
    }

    @Test
    public void unboundWechatAccountIsBoundToAPhoneWithAnSmsCode() throws Exception {
        UserInfoManager.setVisitUserToken(context, "visit-w");
        backend.answer("/uac/api/wechat/v1/user_info", "{\"code\":\"P00000\",\"data\":{\"nickname\":\"微信小王\",\"openid\":\"o-1\",\"unionid\":\"u-1\"}}");
        // The token call fails with status 400 and S21020, and the entry must still read this as
        // not bound rather than as a plain error.
        backend.answer("/uac/oauth/token", "{\"code\":\"S21020\",\"msg\":\"该微信未绑定\"}").status("/uac/oauth/token", 400);
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(entry.findViewById(R.id.ll_wechat_login));
        // The tap only toasts that WeChat must be installed, yet the code delivered next is still
        // taken up.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        // Waits for both the token request and the start of the bind screen, since the start
        // follows the token call's refusal.
        Backend.idleUntil(() -> backend.count("/uac/oauth/token") == 1 && shadowOf(entry).peekNextStartedActivity() != null);
        assertEquals("wx-code-1", backend.last("/uac/api/wechat/v1/user_info").param("code"));
        // pfCode 1 is sent along with the code.
        assertEquals("1", backend.last("/uac/api/wechat/v1/user_info").param("pfCode"));
        assertEquals("wechat", backend.last("/uac/oauth/token").param("grant_type"));
        assertEquals("u-1", backend.last("/uac/oauth/token").param("unionid"));
        Intent bindIntent = shadowOf(entry).getNextStartedActivity();
        assertEquals(BindWechatActivity.class.getName(), bindIntent.getComponent().getClassName());
        // The openid from the user-info reply reaches the bind screen as an extra.
        assertEquals("o-1", bindIntent.getStringExtra("openid"));

        // Replies switch to success before the bind screen opens; the token path now serves the
        // SMS login.
        backend.answer("/uac/oauth/token", "{\"access_token\":\"user-w\",\"refresh_token\":\"r-w\"}");
        backend.answer("/uac/api/wechat/v1/binding", Backend.OK);
        backend.answer("/uac/api/v2/sms", Backend.OK);
        BindWechatActivity bind = Robolectric.buildActivity(BindWechatActivity.class, bindIntent).setup().get();
        type(bind, R.id.ed_login_phone, "13500000005");
        tap(bind.findViewById(R.id.tv_get_check_code));
        Backend.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13500000005", backend.last("/uac/api/v2/sms").param("phone"));
        type(bind, R.id.ed_login_captcha, "5566");
        tap(bind.findViewById(R.id.tv_do_bind));
        Backend.idleUntil(bind::isFinishing);

        // The last token request is the SMS login made while binding, not the refused WeChat one.
        BackendStandIn.Request login = backend.last("/uac/oauth/token");
        assertEquals("sms", login.param("grant_type"));
        assertEquals("5566", login.param("verification_code"));
        BackendStandIn.Request binding = backend.last("/uac/api/wechat/v1/binding");
        JSONObject body = new JSONObject(binding.body);
        assertEquals("微信小王", body.getString("wxNickName"));
        assertEquals("o-1", body.getString("openid"));
        assertEquals("u-1", body.getString("unionid"));
        assertEquals(1, body.getInt("source"));
        // The binding request carries the token just obtained from the SMS login, not the visitor
        // token.
        assertEquals("Bearer user-w", binding.headers.get("authorization"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserInfoManager.getLoginState(context));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void boundWechatAccountLogsInAndACancelledAuthSendsNothing() {
        backend.answer("/uac/api/wechat/v1/user_info", "{\"code\":\"P00000\",\"data\":{\"nickname\":\"n\",\"openid\":\"o-2\",\"unionid\":\"u-2\"}}");
        backend.answer("/uac/oauth/token", "{\"access_token\":\"user-x\"}");
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // 未发起微信登录时送来的code不被采用
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-0");
        // settle runs the posted work; no user-info request shows that the unrequested code was
        // dropped.
        Backend.settle();
        assertEquals(0, backend.count("/uac/api/wechat/v1/user_info"));

        tap(entry.findViewById(R.id.ll_wechat_login));
        // A cancelled authorization toasts and sends nothing, yet the login stays pending: the
        // next code is accepted without another tap.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        Backend.settle();
        assertEquals("已取消授权", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count("/uac/api/wechat/v1/user_info"));

        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-2");
        Backend.idleUntil(entry::isFinishing);
        // A bound account logs in directly, and the stored user token has the Bearer prefix.
        assertEquals("Bearer user-x", UserInfoManager.getUserToken(context));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
