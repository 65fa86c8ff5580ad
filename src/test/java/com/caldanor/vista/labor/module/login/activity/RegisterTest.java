/*
 * Covers registration from the login entry: the phone check that must pass before any SMS is sent,
 * and the picture code the screen asks for when the SMS call is refused. It also covers the area
 * picker fed from stored location data, the agreement links and the final submit. open taps the
 * register link on a fresh LoginActivity and builds RegisterActivity from the intent it started,
 * so the screen gets whatever extras the entry passes. Requests are answered and recorded by the
 * Backend rule, and toasts and view states are read after the looper has run.
 */
package com.caldanor.vista.labor.module.login.activity;

import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.UrlManager;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 注册：手机号、短信验证码（被拒绝时要图片验证码）、地区、协议，提交
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fails unless the register tap started RegisterActivity, then builds that screen from the
     * same intent.
     */
    private RegisterActivity open() {
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(entry.findViewById(R.id.tv_register));
        Intent intent = shadowOf(entry).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    @Test
    public void phoneCodeAreaAndAgreementAreSubmitted() throws Exception {
        // The location data is a province, city and district tree with one entry at each level.
        // The district code 370102 is what registration later sends as cantCode.
        UserInfoManager.setVisitUserToken(context, "visit-r");
        UserInfoManager.setLocationData(context, "{\"code\":\"P00000\",\"data\":{\"name\":\"山东省\",\"code\":\"370000\",\"next\":["
                + "{\"name\":\"济南市\",\"code\":\"370100\",\"next\":[{\"name\":\"历下区\",\"code\":\"370102\"}]}]}}");
        // S21007 from the phone check lets the SMS request go out; S21008, in the other test,
        // stops it.
        backend.answer("/uac/api/v1/user_info/check/phone", "{\"code\":\"S21007\"}");
        backend.answer("/uac/api/v2/sms", Backend.OK);
        RegisterActivity activity = open();

        type(activity, R.id.ed_reg_username, "13600000003");
        tap(activity.findViewById(R.id.tv_get_reg_code));
        Backend.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13600000003", backend.last("/uac/api/v1/user_info/check/phone").param("phone"));
        assertEquals("13600000003", backend.last("/uac/api/v2/sms").param("phone"));
        // While no SMS has been refused, the picture-code row stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_pic_code).getVisibility());

        tap(activity.findViewById(R.id.rl_area_check));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without scrolling takes the first entry at each level below the province, so
        // the label joins the city and district names.
        tap(picker.findViewById(R.id.btnSubmit));
        assertEquals("济南市历下区", ((TextView) activity.findViewById(R.id.tv_area_check)).getText().toString());

        // 协议链接打开H5
        tap(activity.findViewById(R.id.tv_agreement));
        // Each link starts WebLinkActivity with its URL in the link extra.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(UrlManager.URL_USER_AGREEMENT, web.getStringExtra("link"));
        tap(activity.findViewById(R.id.tv_pravicy));
        assertEquals(UrlManager.URL_PRIVACY_POLICY, shadowOf(activity).getNextStartedActivity().getStringExtra("link"));

        // Submit is refused by toast until the agreement box is checked; the register reply is
        // only set after that.
        type(activity, R.id.ed_code, "8642");
        tap(activity.findViewById(R.id.tv_do_reg));
        assertEquals("请阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.checkbox_agree)).setChecked(true);
        backend.answer("/uac/api/v5/user_info", Backend.OK);
        tap(activity.findViewById(R.id.tv_do_reg));
        Backend.idleUntil(activity::isFinishing);
        JSONObject body = new JSONObject(backend.last("/uac/api/v5/user_info").body);
        assertEquals("13600000003", body.getString("phone"));
        assertEquals("8642", body.getString("verification_code"));
        // cantCode carries the district code chosen in the picker, not the city or province code.
        assertEquals("370102", body.getString("cantCode"));
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takenPhoneSendsNoCodeAndARefusedCodeAsksForThePictureCode() {
        // A taken phone shows the server's msg, sends no SMS, and leaves the button enabled for
        // another try.
        backend.answer("/uac/api/v1/user_info/check/phone", "{\"code\":\"S21008\",\"msg\":\"该手机号已注册\"}");
        RegisterActivity activity = open();
        type(activity, R.id.ed_reg_username, "13600000004");
        tap(activity.findViewById(R.id.tv_get_reg_code));
        Backend.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.count("/uac/api/v2/sms"));
        assertTrue(activity.findViewById(R.id.tv_get_reg_code).isEnabled());

        backend.answer("/uac/api/v1/user_info/check/phone", "{\"code\":\"S21007\"}");
        // S21009 from the SMS call makes the screen fetch a picture code for the same phone and
        // show that row.
        backend.answer("/uac/api/v2/sms", "{\"code\":\"S21009\",\"msg\":\"请输入图片验证码\"}");
        tap(activity.findViewById(R.id.tv_get_reg_code));
        Backend.idleUntil(() -> backend.count("/uac/api/v1/register_captcha") == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_pic_code).getVisibility());
        assertEquals("13600000004", backend.last("/uac/api/v1/register_captcha").param("phone"));

        // Once the row is shown, sending needs the picture code. Its value then goes out as the
        // captcha parameter, and the button disables for the countdown.
        tap(activity.findViewById(R.id.tv_get_reg_code));
        assertEquals("请输入图片验证码", ShadowToast.getTextOfLatestToast());
        backend.answer("/uac/api/v2/sms", "{\"code\":\"P00000\"}");
        type(activity, R.id.ed_pic_code, "x9y8");
        tap(activity.findViewById(R.id.tv_get_reg_code));
        Backend.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("x9y8", backend.last("/uac/api/v2/sms").param("captcha"));
        assertFalse(activity.findViewById(R.id.tv_get_reg_code).isEnabled());
    }
}
