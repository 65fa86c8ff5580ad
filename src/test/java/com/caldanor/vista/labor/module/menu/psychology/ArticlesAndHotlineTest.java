/*
 * Drives the article-list screen and the hotline screen under Robolectric, with a backend rule
 * that answers fixed JSON for each request path. Each list test opens the list activity through
 * open() with tag, type and title extras. It then waits until the adapter shows the stubbed rows
 * and checks the query parameters the screen sent. Finally it taps a laid-out row and reads the
 * Intent that the tap started. The hotline test uses no stub: tapping the call row must start a
 * dial Intent.
 */
package com.caldanor.vista.labor.module.menu.psychology;

import com.caldanor.vista.labor.Gestures;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.psychology.activity.PsyLawInformationActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.workersafe.activity.WorkerSafeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Law, psychology and rights-guide article lists; the 12351 hotline. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesAndHotlineTest {
    /**
     * Stubs registered with answer() belong to this test instance, and last(path) returns the
     * latest request to that path so its parameters can be checked.
     */
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an Intent with the three extras the list screen reads and runs it through setup().
     * This takes the activity through create, start and resume before the test touches any view.
     */
    private PsyLawInformationActivity open(String tag, String type, String title) {
        Intent intent = new Intent(context, PsyLawInformationActivity.class)
                .putExtra("tag", tag).putExtra("title", title).putExtra("type", type);
        return Robolectric.buildActivity(PsyLawInformationActivity.class, intent).setup().get();
    }

    @Test
    public void policyArticlesOfTheChosenUnionAreListedAndOpen() {
        // The union id stored here must reach the request as its laborId parameter, which is
        // checked once the list has filled.
        UserInfoManager.setCheckLaborId(context, "O3701");
        // One page with one article: totalPage 1 equals currPage 1, so no further page remains to
        // load.
        backend.answer("/law-api/api/lawLawyer/policy", "{\"code\":\"P00000\",\"data\":{\"totalPage\":1,\"currPage\":1,\"list\":["
                + "{\"id\":\"n1\",\"title\":\"劳动合同法解读\",\"author\":\"法律部\",\"url\":\"https://news.example/n1\",\"visitation\":5,\"publishedTime\":\"2026-02-01\"}]}}");
        PsyLawInformationActivity activity = open("policy", "law", "政策法规");
        assertEquals("政策法规", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The response arrives asynchronously, so reading the row count any earlier would see an
        // empty adapter.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("O3701", backend.last("/law-api/api/lawLawyer/policy").param("laborId"));

        // RecyclerView children exist only after a layout pass; without layOut, getChildAt(0)
        // would return null.
        View row = Gestures.layOut(list).getChildAt(0);
        assertEquals("劳动合同法解读", ((TextView) row.findViewById(R.id.tv_type_3_info)).getText().toString());
        tap(row);
        // The row tap must pass both the article url, as link, and its id, as itemId, to the web
        // screen.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example/n1", web.getStringExtra("link"));
        assertEquals("n1", web.getStringExtra("itemId"));
    }

    @Test
    public void aRightsGuideArticleFromTheSecondPageOpensWithItsOwnId() {
        // Page 1 of 2, so a load-more is still allowed after this response.
        backend.answer("/law-api/api/lawLawyer/lawHotList", "{\"code\":\"P00000\",\"data\":{\"totalPage\":2,\"currPage\":1,\"list\":["
                + "{\"id\":\"h1\",\"title\":\"工伤认定指南\",\"url\":\"https://news.example/h1\",\"visitation\":3}]}}");
        PsyLawInformationActivity activity = open("interpretation", "hot", "维权指南");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // With these extras the screen asks for type hotlaw, so the request value differs from the
        // type extra "hot".
        assertEquals("hotlaw", backend.last("/law-api/api/lawLawyer/lawHotList").param("type"));

        backend.answer("/law-api/api/lawLawyer/lawHotList", "{\"code\":\"P00000\",\"data\":{\"totalPage\":2,\"currPage\":2,\"list\":["
                + "{\"id\":\"h2\",\"title\":\"欠薪维权指南\",\"url\":\"https://news.example/h2\",\"visitation\":8}]}}");
        // Pulling up asks for the next page. The new stub answers page 2, and its row is appended,
        // so the list grows to two rows instead of being replaced.
        Gestures.pushUp(activity.findViewById(R.id.smartRefresh));
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2", backend.last("/law-api/api/lawLawyer/lawHotList").param("page"));

        // The second row is the page-2 article, so the tap must pass h2, not the first row's id.
        tap(Gestures.layOut(list).getChildAt(1));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://news.example/h2", web.getStringExtra("link"));
        assertEquals("h2", web.getStringExtra("itemId"));
    }

    @Test
    public void theHotlineScreenDials12351() {
        WorkerSafeActivity activity = Robolectric.buildActivity(WorkerSafeActivity.class).setup().get();
        tap(activity.findViewById(R.id.ll_call_phone));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number travels as a tel: URI. ACTION_DIAL only opens the dialer, so no call
        // permission is involved.
        assertEquals("tel:12351", dial.getData().toString());
    }
}
