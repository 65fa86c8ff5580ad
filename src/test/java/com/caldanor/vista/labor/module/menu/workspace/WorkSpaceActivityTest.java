/*
 * Tests the workmate channel screen. One request returns the channels, which become ViewPager
 * pages, and each page's fragment loads its posts by category and page. Liking, opening and
 * returning from post details then update the rows. Setup stores the checked labor id and answers
 * both list paths, and tests that need more pages re-answer the posts path before each load-more
 * gesture. A result from the details screen drives two flows: a changed post refetches the page it
 * lies on, and a deleted post's row is removed.
 */
package com.caldanor.vista.labor.module.menu.workspace;

import static com.caldanor.vista.labor.Gestures.layOut;
import static com.caldanor.vista.labor.Gestures.loadMore;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.UnionHomeTestSupport.posts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.main.activity.PostCardActivity;
import com.caldanor.vista.labor.module.main.activity.WorkSpacePostDetailsActivity;
import com.caldanor.vista.labor.module.menu.workspace.activity.WorkSpaceActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkSpaceActivityTest {
    /**
     * The channel and post requests send JSON bodies, since the tests read page and column from
     * the body rather than from query parameters.
     */
    private static final String CHANNELS = "/api-gateway/iask/api/qa/question/categoryList";
    private static final String POSTS = "/api-gateway/iask/api/qa/question/listPostByCategoryId";
    private static final String PRAISE = "/api-gateway/user-act/api/thumbsUp/praise";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void channels() {
        // Only the checked labor id is set here; login is set per test, so the changed and deleted
        // test runs logged out.
        UserInfoManager.setCheckLaborId(context, "O3701");
        // Two channels make two pager pages; only the first page's fragment is inspected.
        backend.answer(CHANNELS, "{\"code\":\"P00000\",\"data\":{\"list\":[{\"id\":\"c1\",\"name\":\"生活\"},{\"id\":\"c2\",\"name\":\"工作\"}]}}");
        backend.answer(POSTS, posts(1, 10, 2, 1));
    }

    private WorkSpaceActivity open() {
        // the main menu's "workmate" entry: no extras
        return Robolectric.buildActivity(WorkSpaceActivity.class, new Intent(context, WorkSpaceActivity.class)).setup().get();
    }

    /**
     * The fragments exist only after the channel reply is handled, so the method first waits for
     * the pager to have an adapter and a child page, then for the ten posts of page 1, and then
     * lays the list out.
     */
    private RecyclerView firstChannelList(WorkSpaceActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Backend.idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = page.getView().findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        layOut(rv);
        return rv;
    }

    @Test
    public void channelsListTheirPostsPageByPageAndAPostIsLiked() throws Exception {
        UserInfoManager.setLoginState(context, true);
        WorkSpaceActivity activity = open();
        RecyclerView rv = firstChannelList(activity);
        // The channel request names its column, workmate, in the JSON body.
        assertEquals("workmate", new JSONObject(backend.last(CHANNELS).body).getString("column"));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("帖子1", ((TextView) rv.getChildAt(0).findViewById(R.id.tvMessage)).getText().toString());

        // Two more posts make twelve; the refresh layout is the list's direct parent, so it is
        // reached through getParent.
        backend.answer(POSTS, posts(11, 12, 2, 2));
        SmartRefreshLayout refresh = (SmartRefreshLayout) rv.getParent();
        loadMore(refresh, rv);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        JSONObject second = new JSONObject(backend.last(POSTS).body);
        // The page number is an integer in the JSON body, 2 for the first load-more.
        assertEquals(2, second.getInt("page"));

        layOut(rv);
        // Loading more may leave the list scrolled, so it is brought back to the top and laid out
        // again before the first row is tapped.
        rv.scrollToPosition(0);
        layOut(rv);
        backend.answer(PRAISE, Backend.OK);
        tap(rv.getChildAt(0).findViewById(R.id.llFavor));
        Backend.idleUntil(() -> "2".contentEquals(((TextView) rv.getChildAt(0).findViewById(R.id.tvFavorCount)).getText()));
        JSONObject like = new JSONObject(backend.last(PRAISE).body);
        assertEquals("p1", like.getString("itemId"));
        // The like body carries the post id, state "1" as a string and the item type.
        assertEquals("1", like.getString("state"));
        assertEquals("posts", like.getString("type"));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPostChangedInItsDetailsIsReloadedFromItsOwnPage() throws Exception {
        WorkSpaceActivity activity = open();
        RecyclerView rv = firstChannelList(activity);
        // Twenty posts across two pages set up the case where a changed row must be refetched from
        // its own page, not from the page loaded last.
        backend.answer(POSTS, posts(11, 20, 3, 2));
        loadMore((SmartRefreshLayout) rv.getParent(), rv);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 20);

        // open the 4th post (page 1) and come back with "changed"
        rv.scrollToPosition(0);
        layOut(rv);
        // Child 3 is the fourth post, p4; its intent carries the post id and the author's user id.
        tap(rv.getChildAt(3));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkSpacePostDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("p4", details.getStringExtra("id"));
        assertEquals("u4", details.getStringExtra("postUserId"));

        // This page-1 reply differs only in the fourth post's text, so seeing that text proves the
        // row was refreshed from it.
        backend.answer(POSTS, posts(1, 10, 3, 1).replace("帖子4", "帖子4（已评论）"));
        // Counting before the result is delivered lets the wait detect exactly the one refetch it
        // causes.
        int asked = backend.count(POSTS);
        shadowOf(activity).receiveResult(details, WorkSpacePostDetailsActivity.RESULT_CHANGED, null);
        Backend.idleUntil(() -> backend.count(POSTS) == asked + 1);
        // Position 3 lies among the first ten rows, so page 1 is requested, not page 2, which was
        // loaded last.
        assertEquals(1, new JSONObject(backend.last(POSTS).body).getInt("page"));
        layOut(rv);
        Backend.idleUntil(() -> "帖子4（已评论）".contentEquals(((TextView) rv.getChildAt(3).findViewById(R.id.tvMessage)).getText()));

        // deleted in its details: the row goes
        tap(rv.getChildAt(3));
        // The deleted result removes the row with no wait: 20 becomes 19.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), WorkSpacePostDetailsActivity.RESULT_DELETED, null);
        assertEquals(19, rv.getAdapter().getItemCount());
    }

    @Test
    public void onlyAMemberInGoodStandingMayPost() {
        // A logged-in user with a member id; member state 3 makes the add button show a toast
        // instead of opening the form.
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserMemberId(context, "m1");
        UserInfoManager.setMemberState(context, "3");
        WorkSpaceActivity activity = open();
        firstChannelList(activity);
        View add = activity.findViewById(R.id.iv_add_tips);
        assertEquals(View.VISIBLE, add.getVisibility());
        tap(add);
        assertEquals("会员处于保留状态", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();

        // The test changes the stored state without reopening, and the next tap must open the
        // form, so the button reads the state again on each tap.
        UserInfoManager.setMemberState(context, "1");
        tap(add);
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostCardActivity.class.getName(), post.getComponent().getClassName());
        // The post form receives the index of the current channel page, 0 for the first.
        assertEquals(0, post.getIntExtra("checkPosition", -1));
    }
}
