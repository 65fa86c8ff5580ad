/*
 * One test walks five home-grid entries from an app_mod section, at indexes 0 to 4. Entries 0 and
 * 1 are H5 links. Entry 2 is a mini program, and entries 3 and 4 are apps that are not installed.
 * The location fix comes from the system property "union.location", and noGps clears it after each
 * test so no fix carries over. The test checks that a failed fix stores nothing and a later fix
 * stores latitude and longitude. It also checks that uninstalled targets only show toasts. Entry 4
 * fetches an open id first, and its request's parameter and header are checked.
 */
package com.caldanor.vista.labor.module.main;

import static com.caldanor.vista.labor.HubTestSupport.UPDATE_CHECK;
import static com.caldanor.vista.labor.HubTestSupport.answerHub;
import static com.caldanor.vista.labor.UnionHomeTestSupport.module;
import static com.caldanor.vista.labor.HubTestSupport.moduleData;
import static com.caldanor.vista.labor.HubTestSupport.nextStarted;
import static com.caldanor.vista.labor.HubTestSupport.runUntil;
import static com.caldanor.vista.labor.HubTestSupport.startedBefore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.Gestures;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.main.activity.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** H5 services that need the location, mini programs and partner apps, from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class OtherServicesTest {
    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void noGps() {
        // Runs even when the test fails, so a later test never starts with a fix.
        System.clearProperty("union.location");
    }

    @Test
    public void locationServicesGetTheFixAndOtherAppsAreLaunchedAsTheCodeSays() {
        // The grant lets the location entries reach the fix itself.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        UserInfoManager.setFirstOpen(context, "1");
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "user-1");
        UserInfoManager.setUserCode(context, "u1");
        UserInfoManager.setUserPhone(context, "13800000000");
        backend.answer("/uac/api/third_party/v1/open_id", "{\"code\":\"P00000\",\"data\":\"open-9\"}");
        String data = moduleData("data-1", "\"app_mod\":["
                + module("妈妈小屋", "mamaxiaowu", "2", 0, "https://h5.example/#/mama") + ","
                + module("阵地导航", "zhendi", "2", 0, "https://h5.example/#/map") + ","
                + module("小程序", "wx_mini", "3", 0, "gh_123456") + ","
                + module("厚道上岗", "houdaoshangang", "1", 0, "") + ","
                + module("日结", "lnrjzclh", "1", 2, "") + "]");
        startedBefore(context, data);
        answerHub(backend, data);
        MainActivity main = screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        runUntil(() -> backend.count(UPDATE_CHECK) == 1);
        RecyclerView grid = main.findViewById(R.id.recyclerView_menu);

        // 定位失败（无GPS）时不把0,0存为位置，下次进入再定位
        Gestures.row(grid, 0).performClick();
        // Even without a fix the web screen opens. Settle lets the failed lookup finish before the
        // empty latitude is checked.
        nextStarted(main);
        Backend.settle();
        assertEquals("", UserInfoManager.getParentLat(context));
        // The property's first two fields come back as latitude and longitude in the asserts
        // below.
        System.setProperty("union.location", "36.65,117.12,济南市");
        Gestures.row(grid, 0).performClick();
        Intent web = nextStarted(main);
        assertEquals("com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity", web.getComponent().getClassName());
        assertEquals("https://h5.example/#/mama", web.getStringExtra("link"));
        // The fix is stored asynchronously after the screen starts, hence the wait.
        runUntil(() -> "36.65".equals(UserInfoManager.getParentLat(context)));
        assertEquals("117.12", UserInfoManager.getParentLon(context));

        // Entry 1 opens the location-aware web screen rather than WebLinkActivity.
        Gestures.row(grid, 1).performClick();
        assertEquals("com.caldanor.vista.labor.module.menu.web.activity.WebLinkLocationActivity",
                nextStarted(main).getComponent().getClassName());

        // WeChat and the partner apps are not installed here
        Gestures.row(grid, 2).performClick();
        // No WeChat is installed, so entry 2 only shows a toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        Gestures.row(grid, 3).performClick();
        assertEquals("请先安装该应用", ShadowToast.getTextOfLatestToast());
        // Entry 3 already left the same text, so reset lets runUntil wait for the toast from entry
        // 4 only.
        ShadowToast.reset();
        Gestures.row(grid, 4).performClick();
        // Entry 4's toast follows the open id request, so it arrives asynchronously.
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先安装该应用", ShadowToast.getTextOfLatestToast());
        assertEquals("lubanshuangchuang", backend.last("/uac/api/third_party/v1/open_id").param("clientId"));
        assertEquals("Bearer user-1", backend.last("/uac/api/third_party/v1/open_id").headers.get("authorization"));
        // None of the three app entries started a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
