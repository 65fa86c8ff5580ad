/*
 * Tests one union's news page, opened with the ORGAN_* and banner extras. News comes from the
 * global search endpoint, filtered by oId and paged by page. A row tap starts the web screen, and
 * a RESULT_READ result raises that row's read count. The other tests check that a failed load-more
 * requests the same page number again and that an empty result shows the empty view.
 */
package com.caldanor.vista.labor.module.menu.union;

import static com.caldanor.vista.labor.Gestures.loadMore;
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
import com.caldanor.vista.labor.module.menu.union.activity.UnionMatrixDetailsActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnionMatrixDetailsActivityTest {
    /**
     * The only endpoint this screen calls in these tests.
     */
    private static final String NEWS = "/api-gateway/es-api/search/news/global";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    private UnionMatrixDetailsActivity open() {
        // the extras the hubs put after matrix/information/labor/{id}
        Intent intent = new Intent(context, UnionMatrixDetailsActivity.class)
                .putExtra("ORGAN_CODE", "370100000000")
                .putExtra("ORGAN_NAME", "济南市总工会")
                .putExtra("ORGAN_ID", "O370100")
                .putExtra("banner", "");
        return Robolectric.buildActivity(UnionMatrixDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheUnionsNewsAndOpensOne() {
        // Two pages, so loading more is possible; the item starts at 4 reads.
        backend.answer(NEWS, "{\"code\":\"P00000\",\"data\":{\"totalPage\":2,\"currPage\":1,\"list\":["
                + "{\"id\":\"n1\",\"url\":\"https://portal.example/#/newsDetail?id=n1\",\"title\":\"阵地开放日\",\"laborName\":\"济南市总工会\",\"visitation\":4}]}}");
        UnionMatrixDetailsActivity activity = open();

        assertEquals("济南市总工会", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // An empty banner extra hides the banner image.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_banner).getVisibility());
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The ORGAN_ID extra is sent as oId, and the first request asks for page 1.
        assertEquals("O370100", backend.last(NEWS).param("oId"));
        assertEquals("1", backend.last(NEWS).param("page"));

        // Lays out the list at 1080 by 1920 pixels so that its child views exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.getChildAt(0);
        assertEquals("阵地开放日", ((TextView) row.findViewById(R.id.tv_type_3_info)).getText().toString());
        tap(row);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), started.getComponent().getClassName());
        // The link extra is the item url unchanged.
        assertEquals("https://portal.example/#/newsDetail?id=n1", started.getStringExtra("link"));

        // back from the article: one more read
        shadowOf(activity).receiveResult(started, WebLinkActivity.RESULT_READ, null);
        assertEquals("5", ((TextView) row.findViewById(R.id.tv_read_count)).getText().toString());
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() {
        // Three pages, so both load-more attempts are allowed.
        backend.answer(NEWS, "{\"code\":\"P00000\",\"data\":{\"totalPage\":3,\"currPage\":1,\"list\":["
                + "{\"id\":\"n1\",\"url\":\"https://portal.example/#/newsDetail?id=n1\",\"title\":\"阵地开放日\",\"laborName\":\"济南市总工会\",\"visitation\":4}]}}");
        UnionMatrixDetailsActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefresh);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);

        // From here on the endpoint answers with HTTP status 500.
        backend.status(NEWS, 500);
        loadMore(refresh, rv);
        // Waits for the second request and for the refresh layout to leave the Loading state
        // before the next attempt.
        Backend.idleUntil(() -> backend.count(NEWS) == 2 && refresh.getState() != RefreshState.Loading);
        assertEquals("2", backend.last(NEWS).param("page"));

        loadMore(refresh, rv);
        Backend.idleUntil(() -> backend.count(NEWS) == 3);
        // The failure did not advance the page counter: 1 loaded, 2 failed, 2 asked again.
        assertEquals("the failed page again", "2", backend.last(NEWS).param("page"));
    }

    @Test
    public void anEmptyListShowsTheEmptyPage() {
        // totalPage 0 and an empty list.
        backend.answer(NEWS, "{\"code\":\"P00000\",\"data\":{\"totalPage\":0,\"currPage\":1,\"list\":[]}}");
        UnionMatrixDetailsActivity activity = open();
        // The empty view becomes available in the activity's addView field once the response has
        // been handled.
        Backend.idleUntil(() -> activity.addView != null);
        assertEquals("暂无资讯", ((TextView) activity.addView.findViewById(R.id.tv_message)).getText().toString());
    }
}
