package com.caldanor.vista.labor.module.menu.marry;

import static com.caldanor.vista.labor.Gestures.loadMore;
import static com.caldanor.vista.labor.Gestures.network;
import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.module.menu.marry.MarryBrowseTest.everyTagShownWhileScrolling;
import static com.caldanor.vista.labor.module.menu.marry.MarryBrowseTest.oneUnknownThenDivorced;
import static com.caldanor.vista.labor.module.menu.marry.MarryBrowseTest.page;
import static com.caldanor.vista.labor.module.menu.marry.MarryBrowseTest.person;
import static com.caldanor.vista.labor.module.menu.marry.MarryTestSupport.animationsEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryLoveActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryPersonDetailsActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryShieldActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The people I like and the people I shielded. */
@RunWith(RobolectricTestRunner.class)
public class MarryListsTest {
    private static final String BASE = "/api-gateway/marriage-api/base/";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void thePeopleILikeArePagedOpenTheirProfileAndAFailedPageEndsTheLoading() {
        // This first page holds the eight people that oneUnknownThenDivorced builds, and the wait
        // below is for exactly those eight rows.
        backend.answer(BASE + "mylovelist", page(1, 3, oneUnknownThenDivorced(8)));
        MarryLoveActivity activity = Robolectric.buildActivity(MarryLoveActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefresh);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("我喜欢的", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Scrolls the list and checks the divorced tag on the rows as they are bound.
        everyTagShownWhileScrolling(list, "离异");

        // Tapping the eighth row opens the details screen. Its lvCode and userName extras are
        // taken from that row's data.
        tap(row(list, 7));
        animationsEnd();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarryPersonDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("LV37", open.getStringExtra("lvCode"));
        assertEquals("人7", open.getStringExtra("userName"));
        // Returning result code 0 with no data brings the list back before paging continues.
        shadowOf(activity).receiveResult(open, 0, null);
        animationsEnd();

        // The next page holds one more person, so a successful load appends it (8 + 1 = 9 rows),
        // and the request asks for page "2".
        backend.answer(BASE + "mylovelist", page(2, 3, person(40, "小青", 2, 0, 0)));
        loadMore(refresh, list);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 9);
        assertEquals("2", backend.last(BASE + "mylovelist").param("page"));

        // From here the list path answers 500. The third request is the failed page, and the wait
        // ends only once the layout has left the Loading state.
        backend.status(BASE + "mylovelist", 500);
        loadMore(refresh, list);
        Backend.idleUntil(() -> backend.count(BASE + "mylovelist") == 3 && refresh.getState() != RefreshState.Loading);
        backend.answer(BASE + "mylovelist", page(1, 1, person(41, "小紫", 1, 0, 0)));
        // autoRefresh returning true shows the failed page left the layout able to start a
        // refresh. The one-row answer then replaces all nine rows, so a refresh starts the list
        // over.
        assertTrue("a pull-to-refresh starts again", refresh.autoRefresh());
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void thePeopleIShieldedOpenTheirProfileAndANetworkLossWhilePagingCanBeRetried() {
        // The shield list has its own path but is paged, opened and checked the same way as the
        // liked list.
        backend.answer(BASE + "hatelist", page(1, 2, oneUnknownThenDivorced(8)));
        MarryShieldActivity activity = Robolectric.buildActivity(MarryShieldActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefresh);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("已屏蔽", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        everyTagShownWhileScrolling(list, "离异");

        tap(row(list, 7));
        animationsEnd();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarryPersonDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("LV37", open.getStringExtra("lvCode"));
        shadowOf(activity).receiveResult(open, 0, null);
        animationsEnd();

        // With the network off, loading more hides the refresh layout and does not leave it in
        // Loading. Tapping the error text after the network is back loads the list again from the
        // one-row answer.
        network(false);
        loadMore(refresh, list);
        assertEquals(View.GONE, refresh.getVisibility());
        assertTrue("the paging ends", refresh.getState() != RefreshState.Loading);
        network(true);
        backend.answer(BASE + "hatelist", page(1, 1, person(41, "小紫", 1, 0, 0)));
        tap(activity.findViewById(R.id.tv_error));
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue("it can be pulled to refresh again", refresh.autoRefresh());
    }

    @Test
    public void listsThatKeepAnswering401AreAskedForOnceMoreAndEndTheirRefresh() {
        // Both list paths keep answering 401 while the token path hands out a new token.
        backend.status(BASE + "mylovelist", 401).status(BASE + "hatelist", 401);
        backend.answer("/uac/oauth/token", "{\"access_token\":\"visit-2\",\"token_type\":\"bearer\"}");
        SmartRefreshLayout love = Robolectric.buildActivity(MarryLoveActivity.class).setup().get().findViewById(R.id.smartRefresh);
        SmartRefreshLayout shield = Robolectric.buildActivity(MarryShieldActivity.class).setup().get().findViewById(R.id.smartRefresh);
        // Waits until no work is left, then checks each list was requested exactly twice (the
        // first try plus one retry) and each layout is back to None.
        Backend.settle();
        assertEquals(2, backend.count(BASE + "mylovelist"));
        assertEquals(2, backend.count(BASE + "hatelist"));
        assertEquals(RefreshState.None, love.getState());
        assertEquals(RefreshState.None, shield.getState());
    }
}
