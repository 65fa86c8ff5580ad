/*
 * Tests the truck-driver menu screen, which draws its module grid from a menu JSON string.
 * truckMenu() builds that JSON from six fixed native modules plus extra entries, using the shared
 * module() helper. The first test stores the menu in the app-history preferences, then taps every
 * row and matches each one to the screen it must start. The second test serves the menu from the
 * backend. It checks that the rows hide their edit control and that the fourth module() argument
 * gates login and membership.
 */
package com.caldanor.vista.labor.module.menu.truckdriver;

import static com.caldanor.vista.labor.Gestures.layOut;
import static com.caldanor.vista.labor.UnionHomeTestSupport.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.module.detail.FamilyMessageActivity;
import com.caldanor.vista.labor.module.detail.LawNewActivity;
import com.caldanor.vista.labor.module.detail.MeActivityActivity;
import com.caldanor.vista.labor.module.detail.PsyNewActivity;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.menu.union.activity.UnionMatrixActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.workspace.activity.WorkSpaceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TruckDriverActivityTest {
    /**
     * The menu endpoint under the province code; only the second test stubs it.
     */
    private static final String MENU = "/api-gateway/asp-api/api/app/v1/unionapp/370000000000/1/init";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Name and code pairs; this order is the order of the rows and of the screens array in the
     * first test.
     */
    private static final String[][] NATIVE = {
            {"员工活动", "staff_activty"}, {"职工留言板", "message_board"}, {"心理咨询", "psychological"},
            {"法律服务", "legal_service"}, {"企业专区", "laborMatrixEnterprise"}, {"工友圈", "workmate"}};

    /**
     * A comma follows every native entry and extra is appended last, so extra must be non-empty or
     * the JSON array ends in a trailing comma.
     */
    private static String truckMenu(String extra) {
        StringBuilder mods = new StringBuilder();
        for (String[] m : NATIVE) {
            mods.append(module(m[0], m[1], "1", 0, "")).append(',');
        }
        mods.append(extra);
        // The modules sit under truck_family_mod inside data.
        return "{\"code\":\"P00000\",\"sign\":\"\",\"data\":{\"truck_family_mod\":[" + mods + "]}}";
    }

    /**
     * The first test reads the adapter count right after this returns, so the cached menu must
     * already be in place once setup() finishes.
     */
    private TruckDriverActivity open() {
        // the main menu's "truck_family" entry: no extras
        return Robolectric.buildActivity(TruckDriverActivity.class, new Intent(context, TruckDriverActivity.class)).setup().get();
    }

    @Test
    public void eachListedModuleOpensItsScreen() {
        // Logged in, so no row in this test is diverted to the login screen.
        UserInfoManager.setLoginState(context, true);
        // Seven rows: the six native modules plus a map module with third argument "2" and a link,
        // which goes to the web screen.
        SPUtils.put(context, "APP_HISTORY", "APP_HISTORY_MODULE_DATA", truckMenu(module("司机之家地图", "map", "2", 0, "https://portal.example/#/map")));
        TruckDriverActivity activity = open();
        RecyclerView menu = activity.findViewById(R.id.menuRecyclerView);
        assertEquals(7, menu.getAdapter().getItemCount());
        layOut(menu);
        // The indexes line up with NATIVE followed by the map entry: the enterprise code opens
        // UnionMatrixActivity and the workmate code opens WorkSpaceActivity.
        Class<?>[] screens = {MeActivityActivity.class, FamilyMessageActivity.class, PsyNewActivity.class,
                LawNewActivity.class, UnionMatrixActivity.class, WorkSpaceActivity.class, WebLinkActivity.class};
        // getNextStartedActivity removes each Intent it returns, so each loop pass sees only the
        // Intent from its own click.
        for (int i = 0; i < screens.length; i++) {
            menu.getChildAt(i).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only the map row carries a link to check.
            if (i == 6) {
                assertEquals("https://portal.example/#/map", started.getStringExtra("link"));
            }
            // Only the first four screens are checked for the module's display name in the name
            // extra.
            if (i < 4) {
                assertEquals(NATIVE[i][0], started.getStringExtra("name"));
            }
        }

        // Idling the looper lets a posted activity start run before the Intent is read.
        activity.findViewById(R.id.ivGood).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("入会的十大好处", shadowOf(activity).getNextStartedActivity().getStringExtra("titleName"));
    }

    @Test
    public void aMenuLoadedFromTheNetworkHasNoEditButtonsAndGatesLoginAndMembership() {
        // Two extra rows with fourth arguments 1 and 2 make eight rows; no menu is cached, so the
        // grid waits for this answer.
        backend.answer(MENU, truckMenu(module("会员服务", "ticket", "1", 1, "") + "," + module("我的活动", "wodehuodong", "1", 2, "")));
        TruckDriverActivity activity = open();
        RecyclerView menu = activity.findViewById(R.id.menuRecyclerView);
        Backend.idleUntil(() -> menu.getAdapter().getItemCount() == 8);
        layOut(menu);
        // Rows loaded from the network keep their edit control hidden.
        assertNotEquals(View.VISIBLE, menu.getChildAt(0).findViewById(R.id.iv_module_operation).getVisibility());

        // scope 2: login needed
        menu.getChildAt(7).performClick();
        // The user is not logged in yet, so the eighth row, with fourth argument 2, starts the
        // login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // scope 1: a logged-in user who is not a member is told so
        UserInfoManager.setLoginState(context, true);
        // The user is now logged in, but no membership was stored, so the seventh row only shows a
        // toast.
        menu.getChildAt(6).performClick();
        assertEquals(context.getString(R.string.you_are_not_member), ShadowToast.getTextOfLatestToast());
    }
}
