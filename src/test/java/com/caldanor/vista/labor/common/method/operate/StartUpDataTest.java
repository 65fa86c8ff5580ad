/*
 * Checks that the start-up requests store their answers in shared preferences and that later calls
 * send those stored values back. Each test sets canned answers or HTTP statuses on the backend
 * rule and fires one UacUtils or OperateUtils call. Because the requests finish asynchronously, it
 * then runs Backend.idleUntil until a listener field changes. The first test keeps the chain in
 * order, since the parameter request must carry the visitor token that the token call just stored.
 * The other tests seed preferences first, to show that failed refreshes keep them and that stored
 * signs go out as the "sign" parameter.
 */
package com.caldanor.vista.labor.common.method.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.common.method.InterfaceResultListener;
import com.caldanor.vista.labor.common.method.sp.SPGetSetUtils;
import com.caldanor.vista.labor.common.method.uac.UacUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start-up calls SplashActivity chains store what the app later reads. */
@RunWith(RobolectricTestRunner.class)
public class StartUpDataTest {
    /**
     * Serves the canned answers and records each request, so the tests can check the path,
     * headers, parameters and body that were sent.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * The application context the code under test writes its preferences through, so get() reads
     * exactly what it stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each flag stays false until its callback runs, which is what the idleUntil conditions poll.
     */
    static class Done extends InterfaceResultListener {
        boolean success;
        boolean error;
        /**
         * Set by onSuccessP0, which the module-config call fires as well as onSuccess.
         */
        boolean p0;

        @Override
        public void onSuccess() {
            success = true;
        }

        @Override
        public void onSuccessP0() {
            p0 = true;
        }

        @Override
        public void onError() {
            error = true;
        }
    }

    /**
     * body stays null until onSuccess hands over the raw response, so waiting on body != null
     * means the request has completed.
     */
    static class Body extends OnResultListener {
        String body;
        boolean error;

        @Override
        public void onSuccess(String data) {
            body = data;
        }

        @Override
        public void onError(String message) {
            error = true;
        }
    }

    /**
     * The "" default makes a missing key read as the empty string rather than null. String.valueOf
     * turns a value stored as a non-string into text, so it can be compared with "true".
     */
    private static String get(Context context, String file, String key) {
        return String.valueOf(SPUtils.get(context, file, key, ""));
    }

    @Test
    public void startUpChainStoresTokenParametersModulesAndSites() {
        // The answer carries only access_token, yet the stored visit token reads back with a
        // "Bearer " prefix.
        backend.answer("/uac/oauth/token", "{\"access_token\":\"v-1\"}");
        // The two confKey entries land in APP_PARAMETER under other names: onekey_grey becomes
        // ONE_KEY_GRAY and account_close becomes sp_is_close. The top-level sign ps1 becomes the
        // stored parameter sign.
        backend.answer("/api-gateway/asp-api/api/globalConf/v1/qlgh/1/init",
                "{\"code\":\"P00000\",\"sign\":\"ps1\",\"data\":[{\"confKey\":\"onekey_grey\",\"confValue\":\"true\"},"
                        + "{\"confKey\":\"account_close\",\"confValue\":\"true\"}]}");
        // Three module shapes. banner_mod has only a code and is stored as MODULE_BANNER = "true".
        // home_mod's name goes to MODULE_HOME_NAME. legal, whose parent is help_mod, is kept as
        // JSON under MODULE_HELP_OTHER.
        backend.answer("/api-gateway/asp-api/api/module/v1/qlgh/370000000000/init",
                "{\"code\":\"P00000\",\"sign\":\"ms1\",\"data\":[{\"moduleCode\":\"banner_mod\"},"
                        + "{\"moduleCode\":\"home_mod\",\"moduleName\":\"首页\",\"fontColor\":\"#333333\"},"
                        + "{\"moduleCode\":\"legal\",\"parentModuleCode\":\"help_mod\",\"moduleName\":\"法律\",\"seqNo\":2}]}");
        // Kept in a variable because the whole response body is expected back verbatim in
        // APP_HISTORY_SITE.
        String sites = "{\"code\":\"P00000\",\"sign\":\"ss1\",\"data\":{\"siteList\":[{\"name\":\"济南\",\"orgCode\":\"370100\"}]}}";
        backend.answer("/api-gateway/asp-api/api/site/v1/qlgh/init", sites);

        Done token = new Done();
        UacUtils.getInstance().getVisitToken(token);
        Backend.idleUntil(() -> token.success);
        assertEquals("Bearer v-1", UserInfoManager.getVisitToken(context));

        Done parameter = new Done();
        OperateUtils.getInstance().getInitParameter(parameter);
        Backend.idleUntil(() -> parameter.success);
        assertEquals("true", get(context, "APP_PARAMETER", "ONE_KEY_GRAY"));
        assertEquals("true", get(context, "APP_PARAMETER", "sp_is_close"));
        assertEquals("ps1", SPGetSetUtils.getInstance().getParameterSign());
        // The parameter request runs after the token call because its authorization header is the
        // visit token stored just before.
        assertEquals("Bearer v-1", backend.last("/api-gateway/asp-api/api/globalConf/v1/qlgh/1/init").headers.get("authorization"));

        Done modules = new Done();
        OperateUtils.getInstance().getModuleConfig(modules);
        Backend.idleUntil(() -> modules.success);
        // The module call reports through onSuccessP0 as well as onSuccess.
        assertTrue(modules.p0);
        assertEquals("true", get(context, "MODULE", "MODULE_BANNER"));
        assertEquals("首页", get(context, "MODULE", "MODULE_HOME_NAME"));
        assertTrue(get(context, "MODULE", "MODULE_HELP_OTHER").contains("\"moduleName\":\"法律\""));
        assertEquals("ms1", SPGetSetUtils.getInstance().getModuleConfigSign());

        Body site = new Body();
        OperateUtils.getInstance().getSiteData(site);
        Backend.idleUntil(() -> site.body != null);
        // The site body is stored unchanged, not parsed into fields.
        assertEquals(sites, get(context, "APP_HISTORY", "APP_HISTORY_SITE"));

        // the next start sends the stored sign back
        OperateUtils.getInstance().getSiteData(new Body());
        // The listener of this second call is thrown away, so the wait counts requests on the
        // backend instead.
        Backend.idleUntil(() -> backend.count("/api-gateway/asp-api/api/site/v1/qlgh/init") == 2);
        // ss1 is the sign field of the first site answer, now sent back as a query parameter.
        assertEquals("ss1", backend.last("/api-gateway/asp-api/api/site/v1/qlgh/init").param("sign"));
    }

    @Test
    public void aFailedRefreshKeepsWhatWasStoredBefore() {
        // Seeds values that a failed refresh must not overwrite. APP_SIGH_PARAMETER is the key
        // getParameterSign reads, as the final assertion shows.
        SPUtils.put(context, "APP_HISTORY", "APP_HISTORY_SITE", "old sites");
        SPUtils.put(context, "APP_SIGN", "APP_SIGH_PARAMETER", "ps0");
        // Both endpoints answer 500, so each call ends in onError.
        backend.status("/api-gateway/asp-api/api/site/v1/qlgh/init", 500);
        backend.status("/api-gateway/asp-api/api/globalConf/v1/qlgh/1/init", 500);

        Body site = new Body();
        OperateUtils.getInstance().getSiteData(site);
        Done parameter = new Done();
        OperateUtils.getInstance().getInitParameter(parameter);
        // Both requests are in flight together; the wait ends only when both have reported an
        // error.
        Backend.idleUntil(() -> site.error && parameter.error);

        assertEquals("old sites", get(context, "APP_HISTORY", "APP_HISTORY_SITE"));
        assertEquals("ps0", SPGetSetUtils.getInstance().getParameterSign());
    }

    @Test
    public void moduleDataIsHandedOnWithTheStoredSign() {
        // The module-data sign that getModuleData sends back as its "sign" parameter.
        SPUtils.put(context, "APP_SIGN", "APP_SIGN_MODULE_DATA", "md7");
        // This labour code becomes a path segment of the module-data URL.
        UserInfoManager.setCheckLaborCode(context, "370100000000");
        backend.answer("/api-gateway/asp-api/api/app/v1/qlgh/370100000000/1/init", "{\"code\":\"S10021\"}");

        Body body = new Body();
        OperateUtils.getInstance().getModuleData(body);
        Backend.idleUntil(() -> body.body != null);

        // The response is handed to the listener verbatim, even with a non-P00000 code.
        assertEquals("{\"code\":\"S10021\"}", body.body);
        assertEquals("md7", backend.last("/api-gateway/asp-api/api/app/v1/qlgh/370100000000/1/init").param("sign"));
    }
}
