/*
 * Checks the letters-to-the-chairman list and the reply screen it opens. The list answer holds two
 * letters, and only the first has a "reply" field, which alone decides the reply-state label.
 * Tapping that letter yields an Intent that is passed unchanged to build the details screen. The
 * details screen fetches the question and the answers from two separate paths, each keyed by the
 * letter id.
 */
package com.caldanor.vista.labor.module.user;

import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.chairman.activity.UserChairManEmailDetailsActivity;
import com.caldanor.vista.labor.module.user.activity.UserChairManEmailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserChairManEmailTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsMyLettersAndOpensTheChairmansReply() {
        // The second record has no "reply" key at all, which is what makes its row read "待回复".
        backend.answer("/ehome-api/ehome/chairman/email/me", "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":["
                + "{\"id\":\"q1\",\"content\":\"食堂能否延长开放时间\",\"creatTime\":\"2024-03-01 12:00\",\"reply\":\"已安排\"},"
                + "{\"id\":\"q2\",\"content\":\"建议增设母婴室\",\"creatTime\":\"2024-03-02 12:00\"}]}}");
        UserChairManEmailActivity activity = Robolectric.buildActivity(UserChairManEmailActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both records sit on a single page, so two child rows are expected.
        Backend.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("主席信箱", text(activity, R.id.tv_title));
        View replied = list.getChildAt(0);
        assertEquals("食堂能否延长开放时间", ((TextView) replied.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("已回复", ((TextView) replied.findViewById(R.id.tv_reply_state)).getText().toString());
        assertEquals("待回复", ((TextView) list.getChildAt(1).findViewById(R.id.tv_reply_state)).getText().toString());

        tap(replied);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserChairManEmailDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("q1", open.getStringExtra("id"));

        // The details paths are answered only now, because their requests are made only when the
        // details activity is built below.
        backend.answer("/api-gateway/iask/api/qa/question/q1", "{\"code\":\"P00000\",\"data\":{\"question\":\"食堂能否延长开放时间\","
                + "\"createTime\":\"2024-03-01 12:00\",\"isAnonymous\":0,\"nickName\":\"小王\",\"userOrganName\":\"一车间\"}}");
        backend.answer("/api-gateway/iask/api/qa/question/getAnswerByQuestionId/q1", "{\"code\":\"P00000\",\"data\":[{\"answer\":\"已安排\","
                + "\"createTime\":\"2024-03-03 09:00\"}]}");
        UserChairManEmailDetailsActivity details = Robolectric.buildActivity(UserChairManEmailDetailsActivity.class, open).setup().get();
        // Waits on both requests: the answer text comes from the answers path and the asker's
        // nickname from the question path, and either can land first.
        Backend.idleUntil(() -> "已安排".equals(text(details, R.id.tv_answer_content)) && "小王".equals(text(details, R.id.tv_question_name)));
        assertEquals("食堂能否延长开放时间", text(details, R.id.tv_content));
        assertEquals("一车间", text(details, R.id.tv_organization));
        // The answerer label is fixed text; no name in the answers response feeds it.
        assertEquals("主席", text(details, R.id.tv_answer_name));
        assertEquals("2024-03-03 09:00", text(details, R.id.tv_answer_time));
        // With an answer present, its content view is shown.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_answer_content).getVisibility());
    }
}
