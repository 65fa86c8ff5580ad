/*
 * Loads FeedBackActivity for the chosen union, checks the filter fields of the list request and
 * the rows it renders, then opens one entry and starts new feedback. The chosen organ id stored in
 * UserInfoManager scopes the list request.
 */
package com.caldanor.vista.labor.module.main;

import com.caldanor.vista.labor.Gestures;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.common.activity.SubmitQuestionActivity;
import com.caldanor.vista.labor.module.main.activity.FeedBackActivity;
import com.caldanor.vista.labor.module.main.activity.FeedBackDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Published feedback of the chosen union, one opened, new feedback started. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void publishedFeedbackIsListedOpenedAndNewFeedbackStarts() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setCheckLaborId(context, "O3701");
        // The second item is anonymous and has no nickName, so its row shows the anonymous-user
        // label.
        backend.answer("/api-gateway/iask/api/qa/question/listFeedback", "{\"code\":\"P00000\",\"data\":{\"list\":["
                + "{\"id\":\"f-3\",\"visitation\":6,\"nickName\":\"老李\",\"question\":\"食堂能否延长开放时间\",\"createTime\":\"2026-02-10\"},"
                + "{\"id\":\"f-4\",\"visitation\":1,\"isAnonymous\":1,\"question\":\"希望增设母婴室\",\"createTime\":\"2026-02-12\"}]}}");
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list arrives asynchronously; the test waits until the adapter holds both items.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        String body = backend.last("/api-gateway/iask/api/qa/question/listFeedback").body;
        // Checked by substrings, so field order is free, but no spaces may sit around the colons.
        assertTrue(body, body.contains("\"columnCode\":\"feedback\"") && body.contains("\"answerOrganId\":\"O3701\"") && body.contains("\"isOpen\":\"1\""));

        // layOut forces the rows to exist before they are read by index.
        View first = Gestures.layOut(list).getChildAt(0);
        assertEquals("老李", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("匿名用户", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        tap(first);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("f-3", details.getStringExtra("id"));
        // Coming back from the details, even cancelled, raises the shown read count by one:
        // visitation 6 becomes 7.
        shadowOf(activity).receiveResult(details, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("7", ((TextView) first.findViewById(R.id.tv_read_count)).getText().toString());

        tap(activity.findViewById(R.id.tv_feedback));
        Intent submit = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmitQuestionActivity.class.getName(), submit.getComponent().getClassName());
        // Tag 3 is what the submit screen receives for new feedback.
        assertEquals(3, submit.getIntExtra("tag", 0));
    }
}
