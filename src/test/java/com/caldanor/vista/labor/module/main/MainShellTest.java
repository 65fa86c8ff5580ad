/*
 * Checks the MainActivity shell. The stored module config decides which bottom tabs appear and
 * what they are named. The selected tab is coloured red and the others grey, and the message tab
 * sends a logged-out user to login. The popup notice dialog is checked, as are the update dot on
 * the my tab and the settings entry that acknowledges it. storeModuleConfig must run before
 * openHub, so that the shell reads the stored config when it is created. Every case also has the
 * hub's empty module data answered by the @Before method.
 */
package com.caldanor.vista.labor.module.main;

import static com.caldanor.vista.labor.HubTestSupport.FIVE_TABS;
import static com.caldanor.vista.labor.HubTestSupport.MODULE_CONFIG;
import static com.caldanor.vista.labor.HubTestSupport.POPUP;
import static com.caldanor.vista.labor.HubTestSupport.UPDATE_CHECK;
import static com.caldanor.vista.labor.HubTestSupport.answerHub;
import static com.caldanor.vista.labor.HubTestSupport.configModule;
import static com.caldanor.vista.labor.HubTestSupport.moduleConfig;
import static com.caldanor.vista.labor.HubTestSupport.moduleData;
import static com.caldanor.vista.labor.HubTestSupport.nextStarted;
import static com.caldanor.vista.labor.HubTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.Gestures;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.InterfaceResultListener;
import com.caldanor.vista.labor.common.method.operate.OperateUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.main.fragment.MainHelpFragment;
import com.caldanor.vista.labor.module.main.fragment.MyFragment;
import com.caldanor.vista.labor.module.main.fragment.activity.MainActivityFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shell's five tabs from the module config; the popup notice and the update dot. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets the first-open flag and answers the hub with module data that has only a sign, so the
     * home tab has nothing to draw.
     */
    @Before
    public void consentGiven() {
        UserInfoManager.setFirstOpen(context, "1");
        answerHub(backend, moduleData("data-1"));
    }

    /** The module config as the start stores it (OperateUtils.getModuleConfig, called by SplashActivity). */
    private void storeModuleConfig(String config) {
        backend.answer(MODULE_CONFIG, config);
        boolean[] done = new boolean[1];
        OperateUtils.getInstance().getModuleConfig(new InterfaceResultListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        runUntil(() -> done[0]);
    }

    /** MainActivity as SplashActivity starts it. */
    private MainActivity openHub() {
        MainActivity main = screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        // The one update-check request marks that the shell has started.
        runUntil(() -> backend.count(UPDATE_CHECK) == 1);
        return main;
    }

    private static int color(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void theTabsAreShownNamedAndColouredByTheStoredConfig() {
        // These four tabs leave out the activity tab, so ll_activity is GONE; the help tab takes
        // its label from the config's module name.
        storeModuleConfig(moduleConfig(configModule("home_mod", "首页", "", 0), configModule("help_mod", "帮扶", "", 0),
                configModule("information_mod", "消息", "", 0), configModule("mine_mod", "我的", "", 0)));
        MainActivity main = openHub();

        assertEquals(View.GONE, main.findViewById(R.id.ll_activity).getVisibility());
        assertEquals("帮扶", ((TextView) main.findViewById(R.id.tv_help)).getText().toString());
        // The home tab is selected at start and coloured #F13232; an unselected tab is #666666.
        assertEquals(Color.parseColor("#F13232"), color(main, R.id.tv_main));
        assertEquals(Color.parseColor("#666666"), color(main, R.id.tv_help));

        Gestures.tap(main.findViewById(R.id.ll_help));
        assertTrue(shown(main) instanceof MainHelpFragment);
        // The colours swap on the tap, so exactly one tab is red at a time.
        assertEquals(Color.parseColor("#F13232"), color(main, R.id.tv_help));
        assertEquals(Color.parseColor("#666666"), color(main, R.id.tv_main));

        // the message tab asks a logged-out user to log in and stays where it was
        Gestures.tap(main.findViewById(R.id.ll_message));
        // The tap starts LoginActivity but does not switch the shown fragment.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(shown(main) instanceof MainHelpFragment);

        // back once warns, back again within two seconds leaves the app
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The first back press only warns; the second, sent at once, finishes the activity.
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theActivityTabShowsAVisitorTheUnionsActivitiesAndATapOnItAgainReloadsThem() {
        // FIVE_TABS includes the activity tab, and the list answer comes from UnionActivitiesTest.
        storeModuleConfig(FIVE_TABS);
        backend.answer(UnionActivitiesTest.LIST, UnionActivitiesTest.page(1, 2, 1, 1));
        MainActivity main = openHub();

        Gestures.tap(main.findViewById(R.id.ll_activity));
        assertTrue(shown(main) instanceof MainActivityFragment);
        // For a visitor the activity page's ll_tab row is INVISIBLE.
        assertEquals(View.INVISIBLE, shown(main).getView().findViewById(R.id.ll_tab).getVisibility());
        Backend.idleUntil(() -> backend.count(UnionActivitiesTest.LIST) == 1);
        // Tapping the tab that is already selected requests the list again, which the count of 2
        // proves.
        Gestures.tap(main.findViewById(R.id.ll_activity));
        runUntil(() -> backend.count(UnionActivitiesTest.LIST) == 2);
    }

    /**
     * Returns the fragment that is not hidden in the fl_main container, or null if every fragment
     * there is hidden.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden() && fragment.getId() == R.id.fl_main) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void thePopupNoticeShowsAndANewVersionPutsADotOnTheMyTab() {
        storeModuleConfig(moduleConfig(configModule("home_mod", "首页", "", 0), configModule("mine_mod", "我的", "", 0)));
        backend.answer(POPUP, "{\"code\":\"P00000\",\"data\":{\"type\":3,\"closeable\":1,\"urlOrContent\":0,"
                + "\"title\":\"停电通知\",\"content\":\"本周六系统维护\",\"url\":\"\"}}");
        // The server reports version 5 while version 3 is saved locally, so the newer version has
        // to raise the dots.
        backend.answer(UPDATE_CHECK, "{\"code\":\"P00000\",\"data\":{\"update\":true,\"latestVersionSn\":5}}");
        UserInfoManager.saveUpdateVersion(context, 3);
        MainActivity main = openHub();

        runUntil(() -> notice(main) != null);
        // The notice pages are created asynchronously, so the test waits for a child before
        // reading the title and content.
        ViewPager pages = notice(main).getDialog().findViewById(R.id.viewPager_notification);
        runUntil(() -> pages.getChildCount() > 0);
        assertEquals("停电通知", ((TextView) pages.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("本周六系统维护", ((TextView) pages.findViewById(R.id.tv_content)).getText().toString());
        Gestures.tap(notice(main).getDialog().findViewById(R.id.iv_close));
        // After the close tap the dialog is no longer showing, so notice returns null.
        assertNull(notice(main));

        runUntil(() -> main.findViewById(R.id.iv_my_red_point).getVisibility() == View.VISIBLE);
        Gestures.tap(main.findViewById(R.id.ll_my));
        MyFragment my = (MyFragment) shown(main);
        // The settings row of the my page carries its own dot alongside the dot on the tab.
        assertEquals(View.VISIBLE, my.getView().findViewById(R.id.iv_setting_red_point).getVisibility());

        // opening the settings acknowledges the version: both dots go and it is remembered
        Gestures.tap(my.getView().findViewById(R.id.rL_option));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_my_red_point).getVisibility());
        // Opening the settings saved the server's version 5 in place of the 3.
        assertEquals(5, UserInfoManager.getUpdateVersion(context));
    }

    private static DialogFragment notice(MainActivity main) {
        // The notice is looked up by the "mainNotificationDialog" tag and counts only while its
        // dialog exists and is showing.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("mainNotificationDialog");
        return fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                && ((DialogFragment) fragment).getDialog().isShowing() ? (DialogFragment) fragment : null;
    }
}
