/*
 * Starts the app through its launcher intent and follows the start to the home. The path covers
 * privacy consent on first start, the visitor token, parameters, module config and site list, an
 * optional stored ad, and fallbacks when calls fail. `answerStartUp` stubs all four start-up
 * calls, and each test then changes stored values or statuses to pick a branch. `StartedScreens`
 * supplies the launched activity, and `nextStarted` and `runUntil` wait for starts and conditions.
 */
package com.caldanor.vista.labor.module.splash;

import static com.caldanor.vista.labor.HubTestSupport.FIVE_TABS;
import static com.caldanor.vista.labor.HubTestSupport.MODULE_CONFIG;
import static com.caldanor.vista.labor.HubTestSupport.PARAMETERS;
import static com.caldanor.vista.labor.HubTestSupport.SITES;
import static com.caldanor.vista.labor.HubTestSupport.SITE_LIST;
import static com.caldanor.vista.labor.HubTestSupport.TOKEN;
import static com.caldanor.vista.labor.HubTestSupport.nextStarted;
import static com.caldanor.vista.labor.HubTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.splash.activity.SplashActivity;
import com.caldanor.vista.labor.module.visit.BrowseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The start as a launcher starts it: privacy consent, start-up data, the ad, the home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * Supplies the started SplashActivity through `screens.start`, alongside the per-test
     * `Backend`.
     */
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The token answer supplies the visitor token that the parameters call is later checked to
     * carry. The other three fill stored module and site data.
     */
    private void answerStartUp() {
        backend.answer(TOKEN, "{\"access_token\":\"visitor-1\"}");
        backend.answer(PARAMETERS, "{\"code\":\"P00000\",\"sign\":\"param-1\",\"data\":[]}");
        backend.answer(MODULE_CONFIG, FIVE_TABS);
        backend.answer(SITES, SITE_LIST);
    }

    /** SplashActivity started by the manifest's MAIN/LAUNCHER intent. */
    private SplashActivity launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return screens.start(SplashActivity.class, intent);
    }

    /**
     * Returns the first DialogFragment attached to the splash, or null. A null result is how the
     * tests tell that consent was not asked.
     */
    private static DialogFragment privacyDialog(SplashActivity splash) {
        for (Fragment fragment : splash.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void firstStartAsksConsentThenLoadsTheStartUpDataAndOpensTheHome() {
        answerStartUp();
        SplashActivity splash = launch();

        DialogFragment privacy = privacyDialog(splash);
        assertNotNull("first start shows the privacy page", privacy);
        // Agreeing triggers the start-up calls and opens the home, with no ad configured.
        privacy.getDialog().findViewById(R.id.tv_i_know).performClick();

        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Consent is recorded as first-open "1" plus the license flag. The token is stored with
        // "Bearer " in front of the raw access_token.
        assertEquals("1", UserInfoManager.getFirstOpen(context));
        assertTrue(UserInfoManager.getAgreeLicense(context));
        assertEquals("Bearer visitor-1", UserInfoManager.getVisitToken(context));
        assertEquals("首页", SPUtils.get(context, "MODULE", "MODULE_HOME_NAME", ""));
        assertEquals(SITE_LIST, SPUtils.get(context, "APP_HISTORY", "APP_HISTORY_SITE", ""));
        // the parameters are asked for with the visitor token the first call brought
        assertEquals("Bearer visitor-1", backend.last(PARAMETERS).headers.get("authorization"));
    }

    @Test
    public void refusingTwiceLeavesForBrowsingAndTheNextStartAsksAgain() {
        answerStartUp();
        SplashActivity splash = launch();
        // The first refusal does not leave at once; it raises a second dialog that offers
        // browse-only mode.
        privacyDialog(splash).getDialog().findViewById(R.id.tv_i_not_agree).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) second.findViewById(R.id.tv_message)).getText().toString().contains("仅浏览模式"));
        TextView browse = second.findViewById(R.id.tv_cancel);
        assertEquals("仅浏览", browse.getText().toString());
        browse.performClick();

        assertEquals(BrowseActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // After leaving for browsing, first-open stays empty and no token call is made, so the
        // next start asks for consent again.
        assertEquals("", UserInfoManager.getFirstOpen(context));
        assertEquals(0, backend.count(TOKEN));
    }

    /** Consent given at an earlier start, and a stored five-second ad. */
    private void laterStartWithAnAd() throws Exception {
        answerStartUp();
        // First-open "1" skips the consent dialog. Status 1, time 5 and the picture name make the
        // splash show a stored ad.
        UserInfoManager.setFirstOpen(context, "1");
        SPUtils.put(context, "SPLASH", "SPLASH_STATUS", 1);
        SPUtils.put(context, "SPLASH", "SPLASH_TIME", 5);
        SPUtils.put(context, "SPLASH", "SPLASH_PICTURE", "ad-1.png");
        // The ad picture is looked up by the stored name in the external pictures directory, so a
        // small file is written there.
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "ad-1.png"))) {
            out.write(new byte[]{1, 2, 3});
        }
    }

    @Test
    public void aLaterStartSkipsConsentAndShowsTheStoredAdUntilSkipped() throws Exception {
        laterStartWithAnAd();
        SplashActivity splash = launch();
        assertNull("consent was given before", privacyDialog(splash));
        View ad = splash.findViewById(R.id.rl_ad);
        runUntil(() -> ad.getVisibility() == View.VISIBLE);
        TextView skip = splash.findViewById(R.id.tv_skip);
        assertTrue(skip.getText().toString().startsWith("跳过("));
        // While the ad counts down, nothing has been started yet; only skip or the countdown leads
        // to the home.
        assertNull(org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());

        skip.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheAdOpensNoHomeLater() throws Exception {
        laterStartWithAnAd();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        View ad = controller.get().findViewById(R.id.rl_ad);
        runUntil(() -> ad.getVisibility() == View.VISIBLE);

        // The activity is destroyed while the ad shows. Idling 10 seconds, past the 5-second ad,
        // must still start nothing.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void aFailedCallFallsBackToTheStoredCopyOrOffersRetry() {
        answerStartUp();
        // Stored copies of parameters and modules let those two failures fall back silently. Only
        // the site list, with no stored copy, makes the retry dialog appear.
        UserInfoManager.setFirstOpen(context, "1");
        // parameters and modules of an earlier start are stored; the sites are not
        SPUtils.put(context, "APP_SIGN", "APP_SIGH_PARAMETER", "param-0");
        SPUtils.put(context, "APP_SIGN", "APP_SIGH_MODULE", "module-0");
        backend.status(PARAMETERS, 500);
        backend.status(MODULE_CONFIG, 500);
        backend.status(SITES, 500);

        SplashActivity splash = launch();
        runUntil(() -> backend.count(SITES) == 1 && ShadowDialog.getLatestDialog() != null);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("系统繁忙，请稍后重试！！", ((TextView) retry.findViewById(R.id.tv_message)).getText().toString());

        // The site answer is fixed before retry. Retry repeats only the sites call, so sites are
        // counted twice and parameters once.
        backend.answer(SITES, SITE_LIST);
        TextView again = retry.findViewById(R.id.tv_confirm);
        assertEquals("重试", again.getText().toString());
        again.performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals(2, backend.count(SITES));
        assertEquals(1, backend.count(PARAMETERS));
    }

    /**
     * A stored site list makes a failed sites call go straight to the home without any dialog. The
     * stored copy is left as it was.
     */
    @Test
    public void aFailedSiteCallWithStoredSitesGoesStraightToTheHome() {
        answerStartUp();
        UserInfoManager.setFirstOpen(context, "1");
        SPUtils.put(context, "APP_HISTORY", "APP_HISTORY_SITE", SITE_LIST);
        backend.status(SITES, 500);

        SplashActivity splash = launch();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(SITE_LIST, SPUtils.get(context, "APP_HISTORY", "APP_HISTORY_SITE", ""));
    }
}
