/*
 * Checks that the help tab builds its pages from the stored module config, sorted by seqNo, and
 * that the "more" popup switches between those pages. The config is stored through OperateUtils
 * before MainActivity starts, so the tab is built from it. The test then opens the hub and
 * switches to the help tab. It checks the pager adapter's titles and fragment classes, then uses
 * the popup to jump to the web page and to the law page. Every Backend answer is registered before
 * the screen that requests it starts.
 */
package com.caldanor.vista.labor.module.main;

import static com.caldanor.vista.labor.HubTestSupport.MODULE_CONFIG;
import static com.caldanor.vista.labor.HubTestSupport.UPDATE_CHECK;
import static com.caldanor.vista.labor.HubTestSupport.answerHub;
import static com.caldanor.vista.labor.HubTestSupport.configModule;
import static com.caldanor.vista.labor.HubTestSupport.moduleConfig;
import static com.caldanor.vista.labor.HubTestSupport.moduleData;
import static com.caldanor.vista.labor.HubTestSupport.runUntil;
import static com.caldanor.vista.labor.HubTestSupport.startedBefore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.Gestures;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.InterfaceResultListener;
import com.caldanor.vista.labor.common.method.operate.OperateUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.view.popup.PopUpWindowForHelp;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.main.fragment.MainHelpFragment;
import com.caldanor.vista.labor.module.main.fragment.help.HelpLawFragment;
import com.caldanor.vista.labor.module.main.fragment.help.HelpPsyFragment;
import com.caldanor.vista.labor.module.main.fragment.help.HelpRescueFragment;
import com.caldanor.vista.labor.module.main.fragment.help.HelpStartBusinessFragment;
import com.caldanor.vista.labor.module.main.fragment.help.HelpWebFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The help tab orders its pages by the module config; the "more" popup moves between them. */
@RunWith(RobolectricTestRunner.class)
public class HelpTabTest {
    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theHelpPagesFollowTheirSequenceAndTheMorePopupSwitchesPages() {
        // Sets the first-open flag, the same flag the other hub tests set before every case.
        UserInfoManager.setFirstOpen(context, "1");
        // The module data holds exactly one rescue_mod service, which is why the rescue page's
        // list is later expected to hold one row.
        String data = moduleData("data-1", "\"rescue_mod\":[{\"appCode\":\"kunnan\",\"appName\":\"困难职工帮扶\",\"type\":\"2\",\"scope\":0,"
                + "\"appLink\":\"https://h5.example/#/rescue\",\"needTitle\":1}]");
        // The same JSON is both stored as if by an earlier start and answered by the server, so
        // the stored data and the fetched data agree.
        startedBefore(context, data);
        answerHub(backend, data);
        // the pages beside the one shown load their own lists
        backend.answer("/law-api/api/mentalityConsultant/knowledge", "{\"code\":\"P00000\",\"data\":{\"totalPage\":1,\"currPage\":1,\"list\":[]}}");
        backend.answer("/api-gateway/employ-api/app/emp/user/city/O370000000000", "{\"code\":\"P00000\",\"data\":{\"cityId\":\"370000\"}}");
        backend.answer("/api-gateway/legal-api/api/lawLawyer/queryFaqsList", "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":[]}}");
        // The help_mod parent has seqNo 0 and no parent of its own, so it is not a page. Its
        // children have seqNo 3, 1, 4 and 2, and a hand-written policy_web entry has seqNo 5 and
        // carries a link field. Sorted by seqNo they give the psychology, rescue, legal, business
        // and policy order asserted below.
        backend.answer(MODULE_CONFIG, moduleConfig(configModule("help_mod", "帮扶", "", 0),
                configModule("legal_mod", "法律", "help_mod", 3), configModule("psychology_mod", "心理", "help_mod", 1),
                configModule("business_mod", "就业", "help_mod", 4), configModule("rescue_mod", "救助", "help_mod", 2),
                "{\"moduleCode\":\"policy_web\",\"parentModuleCode\":\"help_mod\",\"moduleName\":\"政策\",\"seqNo\":5,\"link\":\"https://h5.example/#/policy\"}"));
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals.
        boolean[] stored = new boolean[1];
        OperateUtils.getInstance().getModuleConfig(new InterfaceResultListener() {
            @Override
            public void onSuccess() {
                stored[0] = true;
            }
        });
        // The config must be stored before MainActivity is created; otherwise the tab would not be
        // built from it.
        runUntil(() -> stored[0]);

        MainActivity main = screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        // The single update-check request serves as the sign that the shell has finished starting.
        runUntil(() -> backend.count(UPDATE_CHECK) == 1);
        Gestures.tap(main.findViewById(R.id.ll_help));
        // The help fragment is found by type among the activity's fragments; get() throws if the
        // tap did not add it.
        MainHelpFragment help = (MainHelpFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainHelpFragment).findFirst().get();
        ViewPager pages = help.getView().findViewById(R.id.viewPager);
        ViewPagerAdapter adapter = (ViewPagerAdapter) pages.getAdapter();

        String[] titles = {"心理", "救助", "法律", "就业", "政策"};
        // policy_web is the only entry with a link, and it becomes a HelpWebFragment; each other
        // module code maps to its own fragment class.
        Class<?>[] kinds = {HelpPsyFragment.class, HelpRescueFragment.class, HelpLawFragment.class,
                HelpStartBusinessFragment.class, HelpWebFragment.class};
        // Five pages: only the children of help_mod, not help_mod itself.
        assertEquals(titles.length, adapter.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], adapter.getPageTitle(i));
            assertEquals(kinds[i], adapter.getItem(i).getClass());
        }

        // the rescue page lists the rescue services of the module data
        runUntil(() -> shownPage(help, pages, 1) != null);
        // Position 1 is rescue, the second by seqNo.
        RecyclerView rescue = shownPage(help, pages, 1).getView().findViewById(R.id.recyclerView);
        assertEquals(1, rescue.getAdapter().getItemCount());

        // "more" lists every page; picking the last one shows the web page with its link (once the
        // tab's module reload, which builds the popup anew, has landed)
        Backend.settle();
        Gestures.tap(help.getView().findViewById(R.id.ll_more));
        PopUpWindowForHelp more = ReflectionHelpers.getField(help, "popUpWindowForHelp");
        assertTrue(more.isShowing());
        RecyclerView items = more.findViewById(R.id.recyclerView);
        // The popup has one row per pager page.
        assertEquals(5, items.getAdapter().getItemCount());
        // Row 4 matches pager position 4, the policy page.
        Gestures.row(items, 4).performClick();
        runUntil(() -> pages.getCurrentItem() == 4 && shownPage(help, pages, 4) != null);
        WebView web = shownPage(help, pages, 4).getView().findViewById(R.id.webView);
        // The WebView loads the link from the policy_web config entry.
        assertEquals("https://h5.example/#/policy", shadowOf(web).getLastLoadedUrl());

        // the law page, shown for the first time, has the tab's modules loaded again; the user
        // stays on it
        int configs = backend.count(MODULE_CONFIG);
        Gestures.tap(help.getView().findViewById(R.id.ll_more));
        // Row 2 is the law page, which has not been shown until now.
        Gestures.row(items, 2).performClick();
        runUntil(() -> backend.count(MODULE_CONFIG) == configs + 1 && shownPage(help, pages, 2) != null);
        assertEquals(2, pages.getCurrentItem());
        assertEquals(HelpLawFragment.class, shownPage(help, pages, 2).getClass());
    }

    /** The page the pager shows at a position (the pager keeps its first instance of each page). */
    private static Fragment shownPage(MainHelpFragment help, ViewPager pages, int position) {
        // FragmentPagerAdapter tags each page it creates as "android:switcher:<pager
        // id>:<position>", so the tag finds the live instance.
        Fragment page = help.getChildFragmentManager().findFragmentByTag("android:switcher:" + pages.getId() + ":" + position);
        // A page counts as shown only once its view exists; until then null is returned, so the
        // callers keep waiting.
        return page != null && page.getView() != null ? page : null;
    }
}
