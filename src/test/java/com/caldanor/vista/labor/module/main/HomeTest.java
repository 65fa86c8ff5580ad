/*
 * Exercises the home tab, MainFragment inside MainActivity. openHome seeds the module data both as
 * stored and as answered, starts the hub, and waits for the update check. grid and tap reach the
 * menu RecyclerView and return the intent a tap started. The cases cover the banner, grid, news
 * and points display together with pull-to-refresh, routing from every grid app code with its
 * extras, the login and member gates, a code with no route, banner and deep-link routing, and an
 * update answer without data.
 */
package com.caldanor.vista.labor.module.main;

import static com.caldanor.vista.labor.HubTestSupport.UPDATE_CHECK;
import static com.caldanor.vista.labor.HubTestSupport.answerHub;
import static com.caldanor.vista.labor.UnionHomeTestSupport.module;
import static com.caldanor.vista.labor.HubTestSupport.moduleData;
import static com.caldanor.vista.labor.HubTestSupport.moduleDataPath;
import static com.caldanor.vista.labor.HubTestSupport.nextStarted;
import static com.caldanor.vista.labor.HubTestSupport.runUntil;
import static com.caldanor.vista.labor.HubTestSupport.startedBefore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.Gestures;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.main.fragment.main.MainFragment;
import com.caldanor.vista.labor.module.main.fragment.main.MainNewsFragment;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab, opening a service from the grid, a banner and a deep link. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * NEWS is the list request of the first news tab; SCORE is the points request whose answer
     * fills tv_score.
     */
    private static final String NEWS = "/api-gateway/es-api/search/news/news_union";
    private static final String SCORE = "/api-gateway/rule-search/api/sce/summarizing/my";

    @Before
    public void consentGiven() {
        UserInfoManager.setFirstOpen(context, "1");
    }

    /**
     * A logged-in user with member id "m1" and member state "1". Each routes test and the banner
     * count rely on this being a full member.
     */
    private void logInAsMember() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "user-1");
        UserInfoManager.setUserCode(context, "u1");
        UserInfoManager.setUserPhone(context, "13800000000");
        UserInfoManager.setUserMemberId(context, "m1");
        UserInfoManager.setMemberState(context, "1");
    }

    /** The hub with the given module data stored by an earlier start and answered by the server. */
    private MainFragment openHome(String data) {
        startedBefore(context, data);
        answerHub(backend, data);
        MainActivity main = screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        // the home draws the stored module data at once; the shell checks for updates meanwhile
        runUntil(() -> backend.count(UPDATE_CHECK) == 1);
        return home;
    }

    private static RecyclerView grid(MainFragment home) {
        return home.getView().findViewById(R.id.recyclerView_menu);
    }

    /** Taps the grid entry at a position, as a user does, and returns what it started. */
    private static Intent tap(MainFragment home, int position) {
        // nextStarted consumes the started intent, so each tap is checked against only its own
        // start.
        Gestures.tap(Gestures.row(grid(home), position));
        return nextStarted(home.getActivity());
    }

    @Test
    public void theHomeShowsTheUnionBannerGridNewsAndPointsAndPullReloads() {
        logInAsMember();
        // The score comes back as a string, and the same "1280" is later expected verbatim in
        // tv_score.
        backend.answer(SCORE, "{\"code\":\"P00000\",\"data\":\"1280\"}");
        backend.answer(NEWS, "{\"code\":\"P00000\",\"data\":{\"totalPage\":1,\"currPage\":1,\"list\":["
                + "{\"id\":\"n1\",\"url\":\"https://app.example/#/newsDetail?id=n1\",\"title\":\"技能大赛开幕\"}]}}");
        // The first banner has scope 0 and two poster URLs joined by ';'; the second has scope 1.
        // The two app_mod entries become two grid cells, and the two news_mod entries become two
        // news tabs.
        MainFragment home = openHome(moduleData("data-1",
                "\"banner_mod\":[{\"appName\":\"冬送温暖\",\"posterApp\":\"https://img.example/b1.png;https://img.example/b1s.png\",\"scope\":0,\"appLink\":\"https://app.example/#/newsDetail?id=9\"},"
                        + "{\"appName\":\"会员日\",\"posterApp\":\"https://img.example/b2.png\",\"scope\":1,\"appLink\":\"https://app.example/#/vote\"}]",
                "\"app_mod\":[" + module("职工之家", "workerHome", "1", 0, "") + "," + module("意见反馈", "feedback", "1", 0, "") + "]",
                "\"news_mod\":[{\"appCode\":\"news_union\",\"appName\":\"工会要闻\"},{\"appCode\":\"news_notice\",\"appName\":\"通知公告\"}]"));
        View page = home.getView();

        // The title is fixed text; it does not come from the module data.
        assertEquals("山东省总工会", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        runUntil(() -> "1280".equals(((TextView) page.findViewById(R.id.tv_score)).getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.banner).getVisibility());
        // The banner view's first child is the ViewPager that holds one page per visible banner.
        ViewPager banners = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        // Both the scope 0 and the scope 1 banner appear for the member; the visitor case further
        // down sees only scope 0.
        assertEquals("a member sees both banners", 2, banners.getAdapter().getCount());
        assertEquals(2, grid(home).getAdapter().getItemCount());
        assertEquals("职工之家", ((TextView) Gestures.row(grid(home), 0).findViewById(R.id.tv_menu_item)).getText().toString());

        SlidingTabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("工会要闻", tabs.getTitleView(0).getText().toString());
        // The home's first child fragment is the page of the first news tab.
        Fragment first = home.getChildFragmentManager().getFragments().get(0);
        RecyclerView news = first.getView().findViewById(R.id.recyclerView);
        // Waits for both the row and the request count, so the list has exactly one entry from
        // exactly one request.
        runUntil(() -> news.getAdapter().getItemCount() == 1 && backend.count(NEWS) == 1);
        assertEquals(MainNewsFragment.class, first.getClass());
        // A news row opens WebLinkActivity, with the row title as itemTitle and sharing enabled.
        Gestures.row(news, 0).performClick();
        Intent detail = nextStarted(home.getActivity());
        assertEquals(WebLinkActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("技能大赛开幕", detail.getStringExtra("itemTitle"));
        assertTrue(detail.getBooleanExtra("hasShare", false));

        // pull to refresh loads the module data again and ends the refresh
        int loads = backend.count(moduleDataPath("370000000000"));
        SmartRefreshLayout refresh = page.findViewById(R.id.smartRefresh);
        refresh.autoRefresh();
        // The refresh must also return to RefreshState.None; a reload that never finished the
        // refresh would hang the layout in its refreshing state.
        runUntil(() -> backend.count(moduleDataPath("370000000000")) == loads + 1 && refresh.getState() == RefreshState.None);
        // The reload sends as sign the sign of the data already held, the "data-1" that was passed
        // to moduleData.
        assertEquals("data-1", backend.last(moduleDataPath("370000000000")).param("sign"));
    }

    @Test
    public void eachGridCodeOpensItsScreenWithItsExtras() {
        logInAsMember();
        String[][] routes = {
                {"marriage", "module.menu.marry.activity.MarryMainActivity"},
                {"workerHome", "module.menu.workerfamily.activity.WorkerEFamilyNewActivity"},
                {"rightsProtection", "module.menu.safeguarding.activity.WantSafeguardingRightsActivity"},
                {"laborMatrixEnterprise", "module.menu.union.activity.UnionMatrixActivity"},
                {"joinLabor", "module.menu.join.activity.LaborMixNewActivity"},
                {"truck_family", "module.menu.truckdriver.TruckDriverActivity"},
                {"workmate", "module.menu.workspace.activity.WorkSpaceActivity"},
                {"huiyuanyouhui", "module.menu.member.activity.MemberServicesActivity"},
                {"feedback", "module.main.activity.FeedBackActivity"},
                {"jitixieshang", "module.team.activity.CollectiveMainActivity"},
                {"jiuyechuangye", "module.newjob.activity.WorkAppActivity"},
                {"psychological", "module.detail.PsyNewActivity"},
                {"legal_service", "module.detail.LawNewActivity"},
                {"cadre", "module.cadre.activity.CadreAdministrationMainActivity"},
                {"eqhd", "module.main.activity.ModuleActivityActivity"},
                {"wodehuodong", "module.user.activity.UserAtyActivity"},
                {"ticket", "module.user.activity.UserCardActivity"},
                {"mall", "module.integralgift.activity.ScoreShopActivity"},
                {"more", "module.main.activity.MainAllModuleActivity"},
                {"sports", "module.runningmap.activity.SportJoinV2Activity"},
                {"ai_sports", "module.runningmap.activity.SportMainV2Activity"},
                {"laborMatrix", "module.menu.union.activity.UnionMatrixDetailsActivity"},
                {"shangjiafuwu", "module.writeOff.activity.WriteOffMainActivity"},
        };
        // Builds the app_mod array with one cell per route in table order, so grid position i is
        // routes[i]; every cell uses "1" and 2 for the module arguments.
        StringBuilder apps = new StringBuilder();
        for (String[] route : routes) {
            apps.append(apps.length() > 0 ? "," : "").append(module("应用" + route[0], route[0], "1", 2, ""));
        }
        // The sports route reads the meet id from this summary answer before it starts its screen.
        backend.answer("/api-gateway/labor-sports/api/meet/validMeetSummary", "{\"code\":\"P00000\",\"data\":{\"meetId\":\"m7\"}}");
        backend.answer("/api-gateway/labor-sports/api/meet/detail", "{\"code\":\"P00000\",\"data\":{\"state\":2,\"isJoin\":1,\"agreement\":\"协议\"}}");
        // The laborMatrix route first asks for an organ id and then fetches labor/<that id>, so
        // the two answers are chained through "org9".
        backend.answer("/api-gateway/cms-api/matrix/information/getDistrictOrganId", "{\"code\":\"P00000\",\"data\":\"org9\"}");
        backend.answer("/api-gateway/cms-api/matrix/information/labor/org9", "{\"code\":\"P00000\",\"data\":{\"ORGAN_CODE\":\"370100\",\"ORGAN_NAME\":\"济南服务站\",\"ORGAN_ID\":\"org9\",\"banner\":\"\"}}");
        // The shangjiafuwu route takes its id and name extras from the first store in this list.
        backend.answer("/api-gateway/store-api/api/ticket/use/user/store/list", "{\"code\":\"P00000\",\"data\":[{\"id\":\"s1\",\"name\":\"一号店\"}]}");
        MainFragment home = openHome(moduleData("data-1", "\"app_mod\":[" + apps + "]"));
        // One grid cell per route proves that no code was filtered out for a logged-in member.
        assertEquals(routes.length, grid(home).getAdapter().getItemCount());

        for (int i = 0; i < routes.length; i++) {
            Intent started = tap(home, i);
            // The app code is the failure message, so a mismatch names the route that went wrong.
            assertEquals(routes[i][0], "com.caldanor.vista.labor." + routes[i][1], started.getComponent().getClassName());
            switch (routes[i][0]) {
                case "psychological":
                case "legal_service":
                    // These two routes pass the cell's appName, "应用" followed by the code, as the
                    // name extra.
                    assertEquals("应用" + routes[i][0], started.getStringExtra("name"));
                    break;
                case "laborMatrixEnterprise":
                    assertEquals("laborMatrixEnterprise", started.getStringExtra("moduleAppCode"));
                    break;
                case "mall":
                    // No SCORE answer is registered in this case, and the mall screen gets a score
                    // of 0.
                    assertEquals(0, started.getIntExtra("score", -1));
                    break;
                case "sports":
                    // meetId "m7" comes from the validMeetSummary answer; from is the fixed "2".
                    assertEquals("m7", started.getStringExtra("meetId"));
                    assertEquals("2", started.getStringExtra("from"));
                    break;
                case "ai_sports":
                    // ai_sports does not use the summary's m7: its meetId is "1", and isJoin is 1
                    // like the isJoin of the detail answer.
                    assertEquals("1", started.getStringExtra("meetId"));
                    assertEquals(1, started.getIntExtra("isJoin", -1));
                    break;
                case "laborMatrix":
                    // The organ name comes from the second, chained matrix answer.
                    assertEquals("济南服务站", started.getStringExtra("ORGAN_NAME"));
                    break;
                case "shangjiafuwu":
                    assertEquals("s1", started.getStringExtra("id"));
                    assertEquals("一号店", started.getStringExtra("name"));
                    break;
                default:
            }
        }
    }

    @Test
    public void loginAndMemberGatesStopAndAnUnknownCodeAsksForAnUpgrade() {
        MainFragment home = openHome(moduleData("data-1", "\"app_mod\":[" + module("入会", "joinLabor", "1", 2, "") + ","
                + module("会员优惠", "huiyuanyouhui", "1", 1, "") + "," + module("新功能", "brand_new", "1", 0, "") + "]"));

        // Logged out, the first cell starts LoginActivity instead of its own screen; tap consumes
        // that intent.
        assertEquals("com.caldanor.vista.labor.module.login.activity.LoginActivity", tap(home, 0).getComponent().getClassName());

        // Logged in but with no member id, the member-services cell shows the not-a-member toast.
        UserInfoManager.setLoginState(context, true);
        Gestures.row(grid(home), 1).performClick();
        assertEquals(context.getString(R.string.you_are_not_member), ShadowToast.getTextOfLatestToast());
        UserInfoManager.setUserMemberId(context, "m1");
        // Member state "4" gives the transfer-out toast instead. Neither toast starts a screen, so
        // no intent is left after the login intent was consumed.
        UserInfoManager.setMemberState(context, "4");
        Gestures.row(grid(home), 1).performClick();
        assertEquals("会员处于转出状态", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home.getActivity()).getNextStartedActivity());

        // brand_new has no route, so the tap shows the upgrade dialog instead of starting
        // anything.
        Gestures.row(grid(home), 2).performClick();
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请前往应用商店升级APP到最新版！", shadowOf(upgrade).getMessage().toString());
    }

    @Test
    public void aBannerAppLinkAndADeepLinkOpenTheirModules() {
        String data = moduleData("data-1",
                "\"banner_mod\":[{\"appName\":\"会员日\",\"posterApp\":\"https://img.example/b2.png\",\"scope\":1,\"appLink\":\"https://app.example/#/vote\"},"
                        + "{\"appName\":\"婚恋交友\",\"posterApp\":\"https://img.example/b3.png\",\"scope\":0,\"appLink\":\"qlghapp://marriage\"}]",
                "\"app_mod\":[" + module("婚恋交友", "marriage", "1", 0, "") + "," + module("意见反馈", "feedback", "1", 0, "") + "]");
        MainFragment home = openHome(data);
        ViewPager banners = (ViewPager) ((ViewGroup) home.getView().findViewById(R.id.banner)).getChildAt(0);
        // Without a login only the scope 0 banner stays, so pager child 0 is the marriage banner.
        assertEquals("a visitor sees only the open banner", 1, banners.getAdapter().getCount());
        // The pager must be laid out before it has child views to click.
        Gestures.layOut(banners);
        banners.getChildAt(0).performClick();
        assertEquals("com.caldanor.vista.labor.module.menu.marry.activity.MarryMainActivity",
                nextStarted(home.getActivity()).getComponent().getClassName());

        // a push or launcher deep link names the app code after qlghapp://
        Intent link = new Intent(context, MainActivity.class).putExtra("extInfo", "{\"link\":\"qlghapp://feedback\"}");
        MainActivity main = screens.start(MainActivity.class, link);
        assertEquals("com.caldanor.vista.labor.module.main.activity.FeedBackActivity", nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void anUpdateCheckAnsweredWithoutDataLeavesTheHubRunning() {
        String data = moduleData("data-1");
        startedBefore(context, data);
        answerHub(backend, data);
        // The update answer has a success code but no data object; the hub must neither crash nor
        // treat it as a new version.
        backend.answer(UPDATE_CHECK, "{\"code\":\"P00000\"}");
        MainActivity main = screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        runUntil(() -> backend.count(UPDATE_CHECK) == 1);
        // Lets every pending request and callback run before the activity's state is checked.
        Backend.settle();
        assertFalse(main.isDestroyed());
        // The dot of the my tab stays hidden, because no version came back.
        assertTrue(main.findViewById(R.id.iv_my_red_point).getVisibility() != View.VISIBLE);
    }
}
