/*
 * Holds the server paths and reply bodies the start and hub screens need, and the helpers that
 * build them as JSON strings. answerHub() scripts a Backend with the replies MainActivity asks for
 * when it opens. startedBefore() writes the shared preferences an earlier start would leave,
 * letting a test skip the start-up path. The FIVE_TABS reply lists eight modules: the five shell
 * tabs plus banner, app and news. runUntil() and nextStarted() wait on the main looper while
 * moving its clock forward.
 */
package com.caldanor.vista.labor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.caldanor.vista.labor.core.util.SPUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers for the start and hub tests (splash, main shell, home, My page, help tab, all apps). */
public final class HubTestSupport {
    private HubTestSupport() {
    }

    /** The path of the module data (home grid, news, banners, my menus) for a union code. */
    public static String moduleDataPath(String laborCode) {
        // For "370000000000", this gives /api-gateway/asp-api/api/app/v1/qlgh/370000000000/1/init,
        // the path answerHub() answers.
        return "/api-gateway/asp-api/api/app/v1/qlgh/" + laborCode + "/1/init";
    }

    public static final String MODULE_CONFIG = "/api-gateway/asp-api/api/module/v1/qlgh/370000000000/init";
    public static final String PARAMETERS = "/api-gateway/asp-api/api/globalConf/v1/qlgh/1/init";
    public static final String SITES = "/api-gateway/asp-api/api/site/v1/qlgh/init";
    public static final String TOKEN = "/uac/oauth/token";

    /** The site list of the start-up path: the province, Jinan and Qingdao. */
    public static final String SITE_LIST = "{\"code\":\"P00000\",\"sign\":\"site-1\",\"data\":{\"siteList\":["
            + "{\"name\":\"山东省总工会\",\"orgCode\":\"370000000000\",\"orgId\":\"O370000000000\",\"siteGroup\":\"province\",\"siteExplain\":\"全省\"},"
            + "{\"name\":\"泉城工会\",\"orgName\":\"济南市总工会\",\"orgCode\":\"370100000000\",\"orgId\":\"O370100000000\",\"siteGroup\":\"city\"},"
            + "{\"name\":\"青岛工会\",\"orgName\":\"青岛市总工会\",\"orgCode\":\"370200000000\",\"orgId\":\"O370200000000\",\"siteGroup\":\"city\"}]}}";

    /** One module (tab, banner group, help tab) of the module config. */
    public static String configModule(String code, String name, String parent, int seqNo) {
        // Arguments are pasted in as they are, so they must not contain quotes or backslashes;
        // every module gets the same two font colours.
        return "{\"moduleCode\":\"" + code + "\",\"moduleName\":\"" + name + "\",\"parentModuleCode\":\"" + parent
                + "\",\"seqNo\":" + seqNo + ",\"fontColor\":\"#666666\",\"fontColorActive\":\"#F13232\"}";
    }

    /** A module config reply (ModuleBean) holding the given modules. */
    public static String moduleConfig(String... modules) {
        return "{\"code\":\"P00000\",\"sign\":\"module-1\",\"data\":[" + String.join(",", modules) + "]}";
    }

    /** The five tabs of the shell, named as the server names them. */
    public static final String FIVE_TABS = moduleConfig(configModule("home_mod", "首页", "", 0),
            configModule("activity_mod", "活动", "", 0), configModule("help_mod", "帮扶", "", 0),
            configModule("information_mod", "消息", "", 0), configModule("mine_mod", "我的", "", 0),
            configModule("banner_mod", "轮播", "", 0), configModule("app_mod", "应用", "", 0),
            configModule("news_mod", "资讯", "", 0));

    /** A module data reply; groups are JSON members such as "\"app_mod\":[...]". */
    public static String moduleData(String sign, String... groups) {
        // The comma is added only when groups exist: moduleData("s") gives data {"ur":[]}, and the
        // single group "\"app_mod\":[]" gives data {"ur":[],"app_mod":[]}.
        return "{\"code\":\"P00000\",\"sign\":\"" + sign + "\",\"data\":{\"ur\":[]" + (groups.length > 0 ? "," : "")
                + String.join(",", groups) + "}}";
    }

    public static final String UPDATE_CHECK = "/api-gateway/asp-api/api/version/v1/qlgh/1/123/update/check";
    public static final String POPUP = "/api-gateway/asp-api/api/popup/v1/qlgh/370000000000/1/1/123/init";

    /**
     * The answers MainActivity needs as it opens: no update, no splash ad for the next start, the
     * five tabs (asked again on a refresh), and the given module data for the home.
     */
    public static void answerHub(Backend backend, String moduleData) {
        // The file stays until it is overwritten, so a refresh that asks again gets the same tabs.
        backend.answer(MODULE_CONFIG, FIVE_TABS);
        backend.answer(UPDATE_CHECK, "{\"code\":\"P00000\",\"data\":{\"update\":false,\"latestVersionSn\":1}}");
        backend.answer("/api-gateway/asp-api/api/boot/v1/qlgh/370000000000/init", "{\"code\":\"P10007\"}");
        backend.answer(moduleDataPath("370000000000"), moduleData);
    }

    /** Stores what a finished start leaves behind: consent, tabs and module data. */
    public static void startedBefore(Context context, String moduleData) {
        // Writing firstOpen marks consent as given; the eight MODULE_ flags match the eight
        // modules of FIVE_TABS.
        SPUtils.put(context, "USER_INFO", "firstOpen", "1");
        for (String tab : new String[]{"HOME", "ACTIVITY", "HELP", "MESSAGE", "MINE", "BANNER", "MAIN_MENU", "NEWS"}) {
            SPUtils.put(context, "MODULE", "MODULE_" + tab, "true");
        }
        // Stores the module data and, separately from it, the sign data-1, whatever sign the
        // passed data holds.
        SPUtils.put(context, "APP_HISTORY", "APP_HISTORY_MODULE_DATA", moduleData);
        SPUtils.put(context, "APP_SIGN", "APP_SIGN_MODULE_DATA", "data-1");
    }

    /**
     * Runs the main looper, advancing its clock in steps (animations and delays run), until the
     * condition holds; network answers arrive on other threads meanwhile.
     */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        // Unlike Backend.idleUntil(), this does not wait for requests to finish; it checks only
        // the condition, before each step.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // Each step advances the looper clock by 100 ms, so delayed posts and animations
            // become due, then sleeps 10 ms of real time so the network threads can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more idle runs whatever the step that met the condition posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        // Uses a one-element array because the lambda may not assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity() removes the intent it returns, so a second call waits for the
        // activity started after it.
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
