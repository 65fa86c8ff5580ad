/*
 * Checks the my-posts screen against one canned list of two posts. The first post has a picture
 * and no likes; the second already carries the user's like. The test likes the first post, tries
 * to share it and opens its picture. It then opens the second post's details and feeds back a
 * deleted result, after which only the first post may remain.
 */
package com.caldanor.vista.labor.module.user;

import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.base.ShowFullImageActivity;
import com.caldanor.vista.labor.module.main.activity.WorkSpacePostDetailsActivity;
import com.caldanor.vista.labor.module.user.activity.UserNoteActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserNoteActivityTest {
    private static final String LIST = "/api-gateway/iask/api/qa/question/listByUserCode";
    private static final String PRAISE = "/api-gateway/user-act/api/thumbsUp/praise";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsMyPostsLikesSharesShowsImagesAndDropsADeletedOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserInfoManager.setLoginState(context, true);
        // Only the first record has filePath and userOrganName; the second is kept minimal.
        backend.answer(LIST, "{\"code\":\"P00000\",\"data\":{\"list\":["
                + "{\"id\":\"n1\",\"nickName\":\"小王\",\"userOrganName\":\"一车间\",\"question\":\"班组晨练打卡\",\"createTime\":\"2024-03-01\","
                + "\"filePath\":\"https://img.example/a.png\",\"praisePoints\":0,\"praiseStatus\":0,\"commonQuantity\":4,\"shareUrl\":\"https://h5.example/n1\"},"
                + "{\"id\":\"n2\",\"nickName\":\"小王\",\"question\":\"第二条\",\"praisePoints\":1,\"praiseStatus\":1}]}}");
        backend.answer(PRAISE, "{\"code\":\"P00000\"}");
        UserNoteActivity activity = Robolectric.buildActivity(UserNoteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getChildCount() == 2);
        // The list query is sent as a JSON body whose columnCode is "workmate".
        JSONObject query = new JSONObject(backend.last(LIST).body);
        assertEquals("workmate", query.getString("columnCode"));
        View first = list.getChildAt(0);
        assertEquals("班组晨练打卡", text(first, R.id.tv_message));
        assertEquals("一车间", text(first, R.id.tv_organization));
        // The discussion count is the record's commonQuantity, 4.
        assertEquals("4", text(first, R.id.tv_discuss_count));

        // like
        tap(first.findViewById(R.id.ll_favor));
        // praisePoints goes from 0 to 1 and the request carries state "1"; the row is looked up
        // again rather than reused.
        Backend.idleUntil(() -> "1".equals(text(list.getChildAt(0), R.id.tv_favor_count)));
        assertEquals("1", new JSONObject(backend.last(PRAISE).body).getString("state"));

        // share to WeChat moments: WeChat is not installed here
        tap(list.getChildAt(0).findViewById(R.id.rl_share));
        // The moments target of the share sheet is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wechat_space));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // the picture opens full screen
        tap(list.getChildAt(0).findViewById(R.id.iv_message));
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowFullImageActivity.class.getName(), image.getComponent().getClassName());
        // The "imgs" extra is a serializable list whose first element is the post's filePath.
        assertEquals("https://img.example/a.png", ((List<?>) image.getSerializableExtra("imgs")).get(0));

        // a post deleted in its details leaves the list
        tap(list.getChildAt(1));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkSpacePostDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("n2", details.getStringExtra("id"));
        // Feeds back RESULT_DELETED as if the details screen had deleted the post; the list then
        // drops n2, leaving the first post as the only row.
        shadowOf(activity).receiveResult(details, WorkSpacePostDetailsActivity.RESULT_DELETED, null);
        Backend.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("班组晨练打卡", text(list.getChildAt(0), R.id.tv_message));
    }
}
