/*
 * Checks the electronic member card against values stored through UserInfoManager. A logged-out
 * user is sent to LoginActivity, while a logged-in user sees the organization, a masked name and
 * the authentication time. When the full name is empty, a masked phone is shown instead. Each case
 * builds a fresh activity after changing the stored values, so each screen reads them at setup.
 */
package com.caldanor.vista.labor.module.user;

import static com.caldanor.vista.labor.Gestures.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.user.activity.CodeShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CodeShowActivityTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheMembersCardDataAndAsksALoggedOutUserToLogIn() {
        UserInfoManager.setLoginState(context, false);
        // setup runs the activity through create, start and resume, so the login redirect has
        // already been started when get returns.
        CodeShowActivity loggedOut = Robolectric.buildActivity(CodeShowActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setLaborName(context, "济南市总工会");
        UserInfoManager.setFullName(context, "张三丰");
        UserInfoManager.setUserPhone(context, "13800138000");
        UserInfoManager.setUserMemberCode(context, "M370100001");
        UserInfoManager.setUserMemberAuthenticationTime(context, "2023-06-01");
        CodeShowActivity card = Robolectric.buildActivity(CodeShowActivity.class).setup().get();
        assertEquals("电子会员卡", text(card, R.id.tv_title));
        assertEquals("济南市总工会", text(card, R.id.tv_organization));
        // With a three-character name, the middle character is replaced by an asterisk.
        assertEquals("张*丰", text(card, R.id.tv_name));
        assertEquals("2023-06-01", text(card, R.id.tv_add_time));

        // without a real name the masked phone is shown
        UserInfoManager.setFullName(context, "");
        CodeShowActivity byPhone = Robolectric.buildActivity(CodeShowActivity.class).setup().get();
        // The eleven-digit phone keeps its first three and last four digits, and the four in
        // between become asterisks.
        assertEquals("138****8000", text(byPhone, R.id.tv_name));
    }
}
