/*
 * Exercises the three tabs of the collection screen. A single canned answer for the records path
 * serves every tab, and each fragment reads its own field of that answer. The tab helper finds a
 * tab's list by the "type" argument each fragment carries, not by its position. The posts tab is
 * used to like, unlike and try to share a post, and the news and activities tabs are then checked
 * after tapping their headers.
 */
package com.caldanor.vista.labor.module.user;

import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.user.activity.UserCollectionActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCollectionActivityTest {
    private static final String RECORDS = "/api-gateway/user-act/api/collection/queryUserRecords";
    private static final String PRAISE = "/api-gateway/user-act/api/thumbsUp/praise";

    @Rule
    public final Backend backend = new Backend();

    /**
     * Matches on the fragment's "type" argument, so it works whatever order the fragments were
     * added in, and throws AssertionError when no fragment carries that type.
     */
    private static RecyclerView tab(UserCollectionActivity activity, String type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.equals(fragment.getArguments().getString("type"))) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no " + type + " tab");
    }

    @Test
    public void theTabsListCollectedPostsNewsAndActivitiesAndAPostIsLikedUnlikedAndShared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The login flag is set before the screen is built, so the screen starts logged in.
        UserInfoManager.setLoginState(context, true);
        // one path serves the three tabs (the type parameter differs): posts read data.records,
        // news and activities read data.list
        backend.answer(RECORDS, "{\"code\":\"P00000\",\"data\":{"
                + "\"records\":[{\"id\":\"p1\",\"nickName\":\"小王\",\"question\":\"周末一起打球\",\"createTime\":\"2024-03-01\","
                + "\"praisePoints\":2,\"praiseStatus\":0,\"commonQuantity\":1,\"shareUrl\":\"https://h5.example/p1\"}],"
                + "\"list\":[{\"id\":\"n1\",\"title\":\"职工疗休养开始报名\",\"url\":\"https://h5.example/n1\",\"laborName\":\"市总工会\","
                + "\"runningStatus\":1,\"startTime\":\"2024-04-01 09:00:00\",\"endTime\":\"2024-04-02 09:00:00\"}]}}");
        // One praise answer is reused for both the like and the unlike request.
        backend.answer(PRAISE, "{\"code\":\"P00000\"}");
        UserCollectionActivity activity = Robolectric.buildActivity(UserCollectionActivity.class).setup().get();
        RecyclerView posts = tab(activity, "posts");
        Backend.idleUntil(() -> posts.getChildCount() == 1);
        View post = posts.getChildAt(0);
        assertEquals("小王", text(post, R.id.tvUserName));
        assertEquals("周末一起打球", text(post, R.id.tvMessage));
        // The count shown is the record's praisePoints, 2.
        assertEquals("2", text(post, R.id.tvFavorCount));

        // like, then unlike
        tap(post.findViewById(R.id.llFavor));
        // A like raises the count from 2 to 3; the row is looked up again here instead of reusing
        // the post view captured earlier.
        Backend.idleUntil(() -> "3".equals(text(posts.getChildAt(0), R.id.tvFavorCount)));
        JSONObject like = new JSONObject(backend.last(PRAISE).body);
        assertEquals("p1", like.getString("itemId"));
        // A like sends state "1", and type names the tab the item belongs to, here "posts".
        assertEquals("1", like.getString("state"));
        assertEquals("posts", like.getString("type"));
        tap(posts.getChildAt(0).findViewById(R.id.llFavor));
        // Unliking returns the count to 2 and sends state "0".
        Backend.idleUntil(() -> "2".equals(text(posts.getChildAt(0), R.id.tvFavorCount)));
        assertEquals("0", new JSONObject(backend.last(PRAISE).body).getString("state"));

        // share to a WeChat friend: WeChat is not installed here
        tap(posts.getChildAt(0).findViewById(R.id.rlShare));
        // The share sheet is the most recently shown dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wechat_friend));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // the news tab
        tap(activity.findViewById(R.id.rl_information));
        // The news tab is page index 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView news = tab(activity, "news");
        Backend.idleUntil(() -> news.getChildCount() == 1);
        // The news title comes from the data.list entry.
        assertEquals("职工疗休养开始报名", text(news.getChildAt(0), R.id.tv_type_3_info));

        // the activities tab
        tap(activity.findViewById(R.id.rl_activity));
        // The activities tab requests its records after the header tap, with type "activity", so
        // the test waits for that request before reading rows.
        Backend.idleUntil(() -> "activity".equals(backend.last(RECORDS).param("type")));
        RecyclerView activities = tab(activity, "activity");
        Backend.idleUntil(() -> activities.getChildCount() == 1);
        assertEquals("职工疗休养开始报名", text(activities.getChildAt(0), R.id.tv_title));
        // The record's runningStatus of 1 produces the is_over label.
        assertEquals(activity.getString(R.string.is_over), text(activities.getChildAt(0), R.id.tv_activity_state));
    }
}
