/*
 * Checks LogicUtils against the BackendStandIn server through the Backend rule. Four account calls
 * run at once and must reach the server with the login token and the union id. Role code lists and
 * home modules must set and clear the stored role flags. A location request refused with 401 must
 * be sent once more after a new token is obtained, but only once.
 */
package com.caldanor.vista.labor.common.method.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LogicUtilsTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Keeps the raw string onSuccess receives; a field that is still null means that call has not
     * answered.
     */
    static class Body extends OnResultListener {
        String body;

        @Override
        public void onSuccess(String data) {
            body = data;
        }
    }

    @Test
    public void signInScoreAndCouponsComeFromTheServer() {
        // Login state, token and labor id are stored before the calls, because the sign-in request
        // is checked for the bearer header and the laborId parameter built from them.
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "u-1");
        UserInfoManager.setLaborId(context, "O370100");
        backend.answer("/user-api/api/me/sign/info", "{\"code\":\"P00000\",\"data\":{\"sign\":false}}");
        backend.answer("/user-api/api/me/sign", "{\"code\":\"P00000\",\"msg\":\"签到成功\"}");
        backend.answer("/api-gateway/rule-search/api/sce/summarizing/my", "{\"code\":\"P00000\",\"data\":{\"score\":120}}");
        backend.answer("/api-gateway/ticket-service/api/app/getMyTicketNum", "{\"code\":\"P00000\",\"data\":3}");

        Body info = new Body();
        Body sign = new Body();
        Body score = new Body();
        Body cards = new Body();
        LogicUtils.getInstance().getSignState(info);
        LogicUtils.getInstance().signIn(sign);
        LogicUtils.getInstance().getScoreV2(score);
        LogicUtils.getInstance().getCardCountV2(cards);
        // Waits until every callback has run and no request is left out.
        Backend.idleUntil(() -> info.body != null && sign.body != null && score.body != null && cards.body != null);

        // The bodies equal the answered JSON exactly, so onSuccess receives the reply text
        // unchanged.
        assertEquals("{\"code\":\"P00000\",\"data\":{\"score\":120}}", score.body);
        assertEquals("{\"code\":\"P00000\",\"data\":3}", cards.body);
        assertEquals("POST", backend.last("/user-api/api/me/sign").method);
        assertEquals("O370100", backend.last("/user-api/api/me/sign").param("laborId"));
        assertEquals("Bearer u-1", backend.last("/user-api/api/me/sign").headers.get("authorization"));
    }

    @Test
    public void roleFlagsFollowTheRoleCodesAndTheHomeModules() {
        // A list holding these codes sets the clerk flag and returns true, while the hr flag stays
        // false.
        assertTrue(LogicUtils.getInstance().saveUR(Arrays.asList("DY", "YYGLY")));
        assertTrue(UserInfoManager.getIsClerk(context));
        assertFalse(UserInfoManager.getHr(context));
        // An empty list returns false and clears the flag the previous call set, so each call
        // overwrites the flags rather than adding to them.
        assertFalse(LogicUtils.getInstance().saveUR(Collections.<String>emptyList()));
        assertFalse(UserInfoManager.getIsClerk(context));

        MainFragmentBean.DataBean withShop = GsonHelper.getInstance().convert(
                "{\"common_app_mod\":[{\"appCode\":\"ShangJiaFuWu\"}]}", MainFragmentBean.DataBean.class);
        // A ShangJiaFuWu app in common_app_mod is enough to make checkIsClerk true and store the
        // SJFW flag; an empty data bean clears it again.
        assertTrue(LogicUtils.getInstance().checkIsClerk(withShop));
        assertTrue(UserInfoManager.getHasSJFW(context));
        assertFalse(LogicUtils.getInstance().checkIsClerk(new MainFragmentBean.DataBean()));
        assertFalse(UserInfoManager.getHasSJFW(context));
    }

    @Test
    public void theCityListIsAskedForOnceMoreAfterARenewedTokenAndNotAgain() {
        // init() comes first so that LogicUtils has a context before it makes requests.
        LogicUtils.getInstance().init(context);
        // Every location request gets 401, and the token path hands out a new token.
        backend.status("/uac/api/v1/pub/cant/list/location", 401);
        backend.answer("/uac/oauth/token", "{\"access_token\":\"visit-2\",\"token_type\":\"bearer\"}");

        LogicUtils.getInstance().getLocationData();
        // settle() waits out the first request, the token call and the repeat alike.
        Backend.settle();

        // Exactly 2: the first try and one retry with the new token; the retry's own 401 starts no
        // third request.
        assertEquals(2, backend.count("/uac/api/v1/pub/cant/list/location"));
    }
}
