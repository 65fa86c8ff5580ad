/*
 * Robolectric tests of the My tab inside MainActivity. They check the logged-in header,
 * certification, score, coupon count, the menu lists built from module data and where each entry
 * leads. They also check the forced change of an initial password after a login event, the
 * logged-out header, and a parent-union request stuck on 401. The @Before seeds a logged-in user,
 * switches on the three module flags, marks the hub as started before with DATA, and answers the
 * hub, score and coupon-count paths. Tests needing a logged-out tab override the login state after
 * it runs. openMyTab waits for startup, taps the tab and waits for the loaded state.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.Gestures;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.main.fragment.MyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The My tab: user, certification, menus and assets; its entries; the password prompts. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    /**
     * Answers requests by path and records them, for counts and for the last request's parameters.
     */
    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    /**
     * The application context, used both for the stored user state and for building intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The member-info count of 1 is what openMyTab takes as the sign that the tab has loaded.
     */
    private static final String MY_INFO = "/uac/api/v3/user_info/my_info";
    private static final String MEMBER_INFO = "/uac/api/v1/labor_member/my_info";
    /**
     * Two menu_mod_1 entries and one menu_mod_2 entry, matching the adapter counts of 2 and 1
     * asserted below; assets_mod names the coupon card "我的电子券".
     */
    private static final String DATA = moduleData("data-1",
            "\"menu_mod_1\":[" + module("我的活动", "wodehuodong", "1", 2, "") + "," + module("我的收藏", "wodeshoucang", "1", 2, "") + "]",
            "\"menu_mod_2\":[" + module("我的咨询", "wodezixun", "1", 2, "") + "]",
            "\"assets_mod\":[{\"appCode\":\"ticket\",\"appName\":\"我的电子券\"}]");

    /**
     * Runs before every test, so each starts from the same logged-in user and hub answers.
     */
    @Before
    public void loggedIn() {
        UserInfoManager.setFirstOpen(context, "1");
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "user-1");
        UserInfoManager.setUserCode(context, "u1");
        // The three switches are stored as the string "true" in the "MODULE" file; the menu and
        // coupon assertions run with all three set.
        SPUtils.put(context, "MODULE", "MODULE_MENU_1", "true");
        SPUtils.put(context, "MODULE", "MODULE_MENU_2", "true");
        SPUtils.put(context, "MODULE", "MODULE_ASSETS", "true");
        startedBefore(context, DATA);
        answerHub(backend, DATA);
        // The score arrives as the string "1280" and is expected verbatim in tv_score; the coupon
        // count 3 is expected as "3".
        backend.answer("/api-gateway/rule-search/api/sce/summarizing/my", "{\"code\":\"P00000\",\"data\":\"1280\"}");
        backend.answer("/api-gateway/ticket-service/api/app/getMyTicketNum", "{\"code\":\"P00000\",\"data\":3}");
    }

    /**
     * Both password flags are false here, unlike the login test, which sets the initial-password
     * flag to get the prompt; laborId L1 is the id the 401 test's parent-union path ends with.
     */
    private void answerUser() {
        backend.answer(MY_INFO, "{\"code\":\"P00000\",\"data\":{\"code\":\"u1\",\"phone\":\"13812345678\",\"nickname\":\"老王\","
                + "\"headAvatar\":\"https://img.example/a.png\",\"type\":1,\"weakPwd\":false,\"initPwd\":false,\"exireDays\":\"60\"}}");
        backend.answer(MEMBER_INFO, "{\"code\":\"P00000\",\"data\":{\"memberId\":\"m1\",\"fullName\":\"王五\",\"laborId\":\"L1\",\"state\":\"1\"}}");
    }

    /** The hub opened on the My tab, its refresh finished. */
    private MyFragment openMyTab(MainActivity main) {
        // Waiting for the single update check lets hub startup finish before the tab is tapped.
        runUntil(() -> backend.count(UPDATE_CHECK) == 1);
        Gestures.tap(main.findViewById(R.id.ll_my));
        // The fragment is found by type; get() throws if the tab has not created it.
        MyFragment my = (MyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get();
        SmartRefreshLayout refresh = my.getView().findViewById(R.id.smartRefresh);
        // Both must hold: member info fetched once and the refresh back to None, so the header and
        // lists show the answered data.
        runUntil(() -> backend.count(MEMBER_INFO) == 1 && refresh.getState() == RefreshState.None);
        return my;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theMyTabShowsTheMemberMenusAndAssetsAndItsEntriesOpenTheirScreens() {
        answerUser();
        MainActivity main = screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        View page = openMyTab(main).getView();

        assertEquals("老王", text(page, R.id.tv_username));
        // The certified text is expected with the member answer of state "1" in place.
        assertEquals(context.getString(R.string.certified), text(page, R.id.tv_authentication_state));
        assertEquals("编辑资料100%", text(page, R.id.tv_edit_progress));
        assertEquals(View.GONE, page.findViewById(R.id.tv_login).getVisibility());
        assertEquals("1280", text(page, R.id.tv_score));
        assertEquals("3", text(page, R.id.tv_card_count));
        assertEquals("我的电子券", text(page, R.id.tv_card));
        RecyclerView menu1 = page.findViewById(R.id.recyclerView_menu_1);
        assertEquals(2, menu1.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recyclerView_menu_2)).getAdapter().getItemCount());

        // Row 0 of the first menu is "我的活动", which opens UserAtyActivity; each nextStarted call
        // consumes one started intent.
        Gestures.row(menu1, 0).performClick();
        assertEquals("com.caldanor.vista.labor.module.user.activity.UserAtyActivity", nextStarted(main).getComponent().getClassName());
        Gestures.tap(page.findViewById(R.id.ll_card));
        assertEquals("com.caldanor.vista.labor.module.user.activity.UserCardActivity", nextStarted(main).getComponent().getClassName());
        // Logged in, tv_details opens the family screen; the logged-out test expects the same view
        // to open LoginActivity instead.
        Gestures.tap(page.findViewById(R.id.tv_details));
        assertEquals("com.caldanor.vista.labor.module.menu.workerfamily.activity.WorkerEFamilyNewActivity",
                nextStarted(main).getComponent().getClassName());
        Gestures.tap(page.findViewById(R.id.rL_contact_us));
        assertEquals("com.caldanor.vista.labor.module.user.activity.ContactUsActivity", nextStarted(main).getComponent().getClassName());
        // the header row (the raw id 2131231947 of the @OnClick list) has no case: a tap opens nothing
        assertEquals(2131231947, R.id.rl_header);
        Gestures.tap(page.findViewById(R.id.rl_header));
        // A null next activity shows the header tap started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void afterLoginAnInitialPasswordMustBeChangedFirst() {
        // Starting logged out makes the later login event a real change of state for the tab.
        UserInfoManager.setLoginState(context, false);
        MainActivity main = screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        runUntil(() -> backend.count(UPDATE_CHECK) == 1);
        Gestures.tap(main.findViewById(R.id.ll_my));

        // the login screen stores the account (here: an initial password) and announces the login
        UserInfoManager.setLoginState(context, true);
        // The flag is stored before the event is posted, since the tab reacts to the post and
        // reads the stored account then.
        UserInfoManager.setInitPwd(context, true);
        EventBus.getDefault().post("登录成功");
        // The prompt shows after the event is handled, so the test waits for a dialog rather than
        // checking at once.
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) forced.findViewById(R.id.tv_message)).getText().toString().contains("初始密码"));
        Gestures.tap(forced.findViewById(R.id.tv_confirm));
        Intent change = nextStarted(main);
        assertEquals("com.caldanor.vista.labor.module.login.activity.CheckPassWordActivity", change.getComponent().getClassName());
        // The change-password screen is expected with type 6; the default 0 would show the extra
        // was missing.
        assertEquals(6, change.getIntExtra("type", 0));
    }

    @Test
    public void loggedOutTheHeaderAsksToLogIn() {
        UserInfoManager.setLoginState(context, false);
        MainActivity main = screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        runUntil(() -> backend.count(UPDATE_CHECK) == 1);
        Gestures.tap(main.findViewById(R.id.ll_my));
        // The fragment is fetched directly, without openMyTab's wait on member info.
        View page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get().getView();

        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_login).getVisibility());
        // Logged out, the same view reads "立即认证" and leads to LoginActivity.
        assertEquals("立即认证", text(page, R.id.tv_details));
        Gestures.tap(page.findViewById(R.id.tv_details));
        assertEquals("com.caldanor.vista.labor.module.login.activity.LoginActivity", nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aParentUnionThatKeepsAnswering401IsAskedForOnceMoreAndTheRefreshEnds() {
        answerUser();
        // Every request for the parent union L1 answers 401 while the token path hands out new
        // tokens.
        backend.status("/api-gateway/asp-api/api/site/v1/portal/laborunion/L1", 401);
        backend.answer("/uac/oauth/token", "{\"access_token\":\"user-2\",\"refresh_token\":\"refresh-2\"}");
        // openMyTab returns only after the refresh is back to None, so getting past it shows the
        // refresh ends despite the failing request.
        openMyTab(screens.start(MainActivity.class, new Intent(context, MainActivity.class)));
        Backend.settle();
        // Two requests mean the original plus a single retry after the token refresh.
        assertEquals(2, backend.count("/api-gateway/asp-api/api/site/v1/portal/laborunion/L1"));
    }
}
