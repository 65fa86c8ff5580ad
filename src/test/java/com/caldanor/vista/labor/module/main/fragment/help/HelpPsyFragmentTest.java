/*
 * Robolectric tests of HelpPsyFragment hosted alone in a bare FragmentActivity. One test answers
 * the banner, knowledge and module paths, then checks what each shows and which screen each tap
 * starts, including the ask entry. The other checks that a knowledge request stuck on 401 is
 * retried only once. The module path embeds the checked union code set before the fragment is
 * added, and the knowledge request must send the checked union id as laborId.
 */
package com.caldanor.vista.labor.module.main.fragment.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.Gestures;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.psychology.activity.PsyLawInformationActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.newpsy.activity.CommitPsyActivity;
import com.caldanor.vista.labor.module.newpsy.activity.OnLineTestActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The psychology tab (banner, knowledge list, module grid, ask), hosted as a plain fragment. */
@RunWith(RobolectricTestRunner.class)
public class HelpPsyFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * The application context, used to store the login and checked-union state the fragment reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();


    @Test
    public void theTabShowsBannerKnowledgeAndModulesAndAsks() {
        UserInfoManager.setLoginState(context, true);
        // The code set here appears in the module init path answered below, and the id is expected
        // as the knowledge request's laborId.
        UserInfoManager.setCheckLaborCode(context, "370100000000");
        UserInfoManager.setCheckLaborId(context, "O3701");
        // The banner's jump link is what a tap on the banner image must open in WebLinkActivity.
        backend.answer("/api-gateway/ment-api/api/banner/get", "{\"code\":\"P00000\",\"data\":{\"imgUrl\":\"https://img.example/b.png\",\"jump\":\"https://h5.example/psy\",\"name\":\"心理月\"}}");
        backend.answer("/law-api/api/mentalityConsultant/knowledge", "{\"code\":\"P00000\",\"data\":{\"totalPage\":1,\"currPage\":1,\"list\":["
                + "{\"id\":\"k1\",\"title\":\"如何缓解焦虑\",\"author\":\"心理中心\",\"url\":\"https://news.example/k1\",\"visitation\":2}]}}");
        // Two psychology modules: the first opens the knowledge articles, the second the online
        // test.
        backend.answer("/api-gateway/asp-api/api/app/v1/qlgh/370100000000/1/init", "{\"code\":\"P00000\",\"data\":{\"psychology_mod\":["
                + "{\"appCode\":\"xinlizhishi\",\"appName\":\"心理知识\",\"type\":\"1\"},{\"appCode\":\"zaixianjiance\",\"appName\":\"在线检测\",\"type\":\"1\"}]}}");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HelpPsyFragment fragment = new HelpPsyFragment();
        // commitNow attaches the fragment at once so getView is not null, and the idle then runs
        // work posted during creation.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        View root = fragment.getView();
        RecyclerView knowledge = root.findViewById(R.id.recyclerView);
        RecyclerView modules = root.findViewById(R.id.recyclerView_menu);
        // All three must hold, so the later taps find the banner shown, one knowledge row and both
        // modules bound.
        Backend.idleUntil(() -> knowledge.getAdapter().getItemCount() == 1 && modules.getAdapter().getItemCount() == 2
                && root.findViewById(R.id.ivWorkTopPic).getVisibility() == View.VISIBLE);
        assertEquals("O3701", backend.last("/law-api/api/mentalityConsultant/knowledge").param("laborId"));

        root.findViewById(R.id.ivWorkTopPic).performClick();
        Intent banner = shadowOf(host).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("https://h5.example/psy", banner.getStringExtra("link"));

        // The grid must be laid out before getChildAt returns rows; the same layout serves the
        // second module's tap below.
        Gestures.layOut(modules).getChildAt(0).performClick();
        Intent articles = shadowOf(host).getNextStartedActivity();
        assertEquals(PsyLawInformationActivity.class.getName(), articles.getComponent().getClassName());
        assertEquals("knowledge", articles.getStringExtra("tag"));
        assertEquals("psy", articles.getStringExtra("type"));
        modules.getChildAt(1).performClick();
        assertEquals(OnLineTestActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        View row = Gestures.layOut(knowledge).getChildAt(0);
        assertEquals("如何缓解焦虑", ((TextView) row.findViewById(R.id.tv_type_3_info)).getText().toString());

        root.findViewById(R.id.ll_ask).performClick();
        // The ask tap's start is expected only after posted work has run, hence the idle before
        // reading the next started intent.
        ShadowLooper.idleMainLooper();
        Intent ask = shadowOf(host).getNextStartedActivity();
        assertEquals(CommitPsyActivity.class.getName(), ask.getComponent().getClassName());
        // The tag extra is expected as 0, where the default -1 would show it was never put.
        assertEquals(0, ask.getIntExtra("tag", -1));
        assertEquals("", ask.getStringExtra("memberCode"));
    }

    @Test
    public void knowledgeThatKeepsAnswering401IsAskedForOnceMoreOnly() {
        // Every knowledge request answers 401 while the token path hands out a visitor token; no
        // login or checked union is set in this test.
        backend.status("/law-api/api/mentalityConsultant/knowledge", 401);
        backend.answer("/uac/oauth/token", "{\"access_token\":\"visit-2\",\"token_type\":\"bearer\"}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HelpPsyFragment()).commitNow();
        // Running out all queued work makes a third knowledge request visible to the count of 2.
        Backend.settle();
        assertEquals(2, backend.count("/law-api/api/mentalityConsultant/knowledge"));
    }
}
