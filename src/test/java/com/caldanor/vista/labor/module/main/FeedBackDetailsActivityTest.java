/*
 * Opens FeedBackDetailsActivity by id, as the list screen does. It checks that the question, its
 * pictures and the union's answer are filled from two requests: the question fetched by id, and
 * its answers fetched by question id. The two replies can arrive in either order, so the test
 * waits until both text views hold text.
 */
package com.caldanor.vista.labor.module.main;

import static com.caldanor.vista.labor.Gestures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.main.activity.FeedBackDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A published feedback with its pictures and the union's answer, opened by id as FeedBackActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackDetailsActivityTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /** The picture Glide was asked to load into this view. */
    private static String loading(View view) {
        // Reads what Glide stored on the view under its custom-view-target tag id, as text.
        // String.valueOf gives "null" when nothing is there, and the test looks for the file name
        // in that text.
        return String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void showsTheQuestionPicturesAndAnswerEachWithItsOwnAvatar() {
        // filePath holds both pictures in one comma-separated string, and the picture grid shows
        // them as two items.
        backend.answer("/api-gateway/iask/api/qa/question/f-3", "{\"code\":\"P00000\",\"data\":{\"id\":\"f-3\",\"nickName\":\"老李\","
                + "\"headAvatar\":\"https://img.example/asker.png\",\"userOrganName\":\"机械厂工会\",\"question\":\"食堂能否延长开放时间\","
                + "\"createTime\":\"2026-02-10\",\"filePath\":\"https://img.example/p1.jpg,https://img.example/p2.jpg\"}}");
        // The only answer in the array fills the answer views, including its own avatar.
        backend.answer("/api-gateway/iask/api/qa/question/getAnswerByQuestionId/f-3", "{\"code\":\"P00000\",\"data\":[{"
                + "\"userOrganName\":\"市总工会\",\"createTime\":\"2026-02-11\",\"answer\":\"已协调延长至晚八点\",\"headAvatar\":\"https://img.example/union.png\"}]}");
        Intent intent = new Intent(context, FeedBackDetailsActivity.class).putExtra("id", "f-3");
        FeedBackDetailsActivity activity = Robolectric.buildActivity(FeedBackDetailsActivity.class, intent).setup().get();
        Backend.idleUntil(() -> text(activity, R.id.tv_answer_content).length() > 0 && text(activity, R.id.tv_content).length() > 0);

        assertEquals("老李", text(activity, R.id.tv_question_name));
        assertEquals("食堂能否延长开放时间", text(activity, R.id.tv_content));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("市总工会", text(activity, R.id.tv_answer_name));
        assertEquals("已协调延长至晚八点", text(activity, R.id.tv_answer_content));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_head).getVisibility());
        // Each avatar goes to its own view: the asker's to the question header, the union's to the
        // answer header.
        assertTrue(loading(activity.findViewById(R.id.iv_header_question)), loading(activity.findViewById(R.id.iv_header_question)).contains("asker.png"));
        assertTrue(loading(activity.findViewById(R.id.iv_header_answer)), loading(activity.findViewById(R.id.iv_header_answer)).contains("union.png"));
    }
}
