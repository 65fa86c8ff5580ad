/*
 * Checks the browse-only entry. BrowseActivity first obtains a visitor token, then shows
 * NewsFragment, whose module data decides the news tabs; the first tab lists news that open
 * without sharing. The first test answers the token, the module data for code 370000000000 and the
 * news_union search, then follows a row and the open button. The second test hosts NewsFragment on
 * a plain activity. It checks that an error answer closes the loading dialog, and that a host
 * destroyed right after opening has still sent its own request.
 */
package com.caldanor.vista.labor.module.visit;

import static com.caldanor.vista.labor.HubTestSupport.TOKEN;
import static com.caldanor.vista.labor.HubTestSupport.moduleData;
import static com.caldanor.vista.labor.HubTestSupport.moduleDataPath;
import static com.caldanor.vista.labor.HubTestSupport.nextStarted;
import static com.caldanor.vista.labor.HubTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.Gestures;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.main.fragment.main.MainNewsFragment;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.splash.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Browse only — BrowseActivity (as the refusal dialog starts it) with NewsFragment's tabs. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Path of the first tab's list; its last segment equals the appCode of the first module entry.
     */
    private static final String NEWS = "/api-gateway/es-api/search/news/news_union";

    @Test
    public void browsingShowsTheNewsTabsOfTheModuleDataAndOpensNewsUnshared() {
        // Answers the token request. The stored visit token gains a "Bearer " prefix, which is
        // checked after the tabs appear.
        backend.answer(TOKEN, "{\"access_token\":\"visitor-2\"}");
        // Module data lists two news tabs, and each entry's appName becomes its page title in the
        // same order.
        backend.answer(moduleDataPath("370000000000"), moduleData("data-1",
                "\"news_mod\":[{\"appCode\":\"news_union\",\"appName\":\"工会要闻\"},{\"appCode\":\"news_notice\",\"appName\":\"通知公告\"}]"));
        backend.answer(NEWS, "{\"code\":\"P00000\",\"data\":{\"totalPage\":1,\"currPage\":1,\"list\":["
                + "{\"id\":\"n1\",\"url\":\"https://app.example/#/newsDetail?id=n1\",\"title\":\"技能大赛开幕\"},"
                + "{\"id\":\"n2\",\"url\":\"https://app.example/#/newsDetail?id=n2\",\"title\":\"送温暖活动\"}]}}");

        BrowseActivity browse = screens.start(BrowseActivity.class, new Intent(context, BrowseActivity.class));
        // NewsFragment is added once the visitor token has come
        runUntil(() -> browse.findViewById(R.id.newsViewPager) != null);
        ViewPager pager = browse.findViewById(R.id.newsViewPager);
        runUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("工会要闻", pager.getAdapter().getPageTitle(0));
        assertEquals("Bearer visitor-2", UserInfoManager.getVisitToken(context));

        // The news pages are child fragments of the fragment in fl_container, and index 0 is the
        // first tab's page.
        Fragment news = browse.getSupportFragmentManager().findFragmentById(R.id.fl_container)
                .getChildFragmentManager().getFragments().get(0);
        RecyclerView list = news.getView().findViewById(R.id.recyclerView);
        // Waits for both the two rows and the recorded request, since the list fills only after
        // the response.
        runUntil(() -> list.getAdapter().getItemCount() == 2 && backend.last(NEWS) != null);
        // oId is the module code with an "O" in front: "370000000000" becomes "O370000000000".
        assertEquals("O370000000000", backend.last(NEWS).param("oId"));
        assertEquals(MainNewsFragment.class, news.getClass());

        Gestures.row(list, 0).performClick();
        Intent detail = nextStarted(browse);
        assertEquals(WebLinkActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://app.example/#/newsDetail?id=n1", detail.getStringExtra("link"));
        // The default of true makes this check strict: it passes only if "hasShare" is present and
        // false.
        assertFalse(detail.getBooleanExtra("hasShare", true));

        // The open button leaves browse mode by starting SplashActivity.
        Gestures.tap(browse.findViewById(R.id.tvGoOpen));
        assertEquals(SplashActivity.class.getName(), nextStarted(browse).getComponent().getClassName());
    }

    /** NewsFragment added to a plain screen as BrowseActivity adds it; its loading dialog shows. */
    private static ActivityController<FragmentActivity> newsOpened() {
        // A plain FragmentActivity host leaves out BrowseActivity's token step. commitNow attaches
        // the fragment synchronously, so its loading dialog is already showing when this returns.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        return host;
    }

    @Test
    public void anUnusableModuleAnswerEndsTheLoadingAndOneAfterLeavingIsDropped() {
        backend.answer(moduleDataPath("370000000000"), "{\"code\":\"E0001\"}");
        newsOpened();
        // The latest dialog is the loading one shown when the module request starts.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Lets the error answer arrive; an unusable answer must still close the loading dialog.
        Backend.settle();
        assertFalse(loading.isShowing());

        backend.answer(moduleDataPath("370000000000"), moduleData("data-1", "\"news_mod\":[{\"appCode\":\"news_union\",\"appName\":\"工会要闻\"}]"));
        // This host gets a valid answer but is paused, stopped and destroyed before any settling.
        // The count of two shows it still sent its request, one per opened host.
        newsOpened().pause().stop().destroy();
        Backend.settle();
        assertEquals(2, backend.count(moduleDataPath("370000000000")));
    }
}
