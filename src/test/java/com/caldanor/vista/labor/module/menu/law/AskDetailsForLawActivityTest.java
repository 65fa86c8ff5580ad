/*
 * Covers the legal Q&A thread from the asker's side: reading it, sending a follow-up that is
 * mailed to the lawyer, and rating the answer once. The thread comes from two endpoints registered
 * in @Before: case/msg for the question and qa/list for the conversation. Both are registered
 * before open() builds the activity with the extras the lawyer page passes. Sending is checked end
 * to end: the qa/add request carries the thread id and the URL-encoded text, and the mail that
 * follows goes to the lawyer named in the extras and the thread. Rating checks the score sent, the
 * disabled button and the result code.
 */
package com.caldanor.vista.labor.module.menu.law;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.law.activity.AskDetailsForLawActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

/** A legal Q&A thread, opened as LawyerDetailsActivity opens a row of the lawyer's public Q&A. */
@RunWith(RobolectricTestRunner.class)
public class AskDetailsForLawActivityTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void askerIsLoggedIn() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserId(context, 1L);
        UserInfoManager.setUserCode(context, "c-1");
        UserInfoManager.setNickName(context, "小王");
        // anonymity 1 leaves the asker's name shown and faqsOpen 2 gives the public label. The two
        // comma-separated faqsImg entries become two image rows, and targetUserId 7 matches the
        // messageUserId extra.
        backend.answer("/api-gateway/legal-api/api/lawLawyer/case/msg", "{\"code\":\"P00000\",\"data\":{\"list\":[{\"id\":\"A-9\","
                + "\"question\":\"加班费怎么算\",\"faqs_create_time\":\"2026-03-01 10:00\",\"anonymity\":1,\"faqsOpen\":2,"
                + "\"faqsImg\":\"https://img.example/1.jpg,https://img.example/2.jpg\",\"sourceUserId\":\"1\",\"sourceUserName\":\"小王\","
                + "\"sourceLaborName\":\"市总工会\",\"targetUserId\":\"7\",\"targetUserName\":\"张律师\",\"userId\":\"1\",\"if_comment\":\"0\"}]}}");
        // One conversation entry, written by creator 7, the lawyer.
        backend.answer("/api-gateway/legal-api/api/lawLawyer/conversation/qa/list", "{\"code\":\"P00000\",\"data\":["
                + "{\"creatorId\":\"7\",\"userId\":\"1\",\"content\":\"按1.5倍工资计算\",\"createTime\":\"2026-03-01 11:00\",\"targetUserName\":\"张律师\"}]}");
    }

    /**
     * The lawyer's name and id arrive as extras; messageUserCode and messageUserAvatar are empty
     * strings.
     */
    private AskDetailsForLawActivity open() {
        Intent intent = new Intent(context, AskDetailsForLawActivity.class)
                .putExtra("id", "A-9").putExtra("informationMainId", "").putExtra("informationId", "")
                .putExtra("messageUserName", "张律师").putExtra("messageUserCode", "")
                .putExtra("messageUserAvatar", "").putExtra("messageUserId", "7");
        AskDetailsForLawActivity activity = Robolectric.buildActivity(AskDetailsForLawActivity.class, intent).setup().get();
        RecyclerView answers = activity.findViewById(R.id.recyclerView_answer);
        // Waits only until an adapter is set, not for a row count, so a test that reads rows lays
        // the list out itself.
        Backend.idleUntil(() -> answers.getAdapter() != null);
        return activity;
    }

    @Test
    public void showsTheThreadAndTheAskersReplyGoesToTheLawyer() throws Exception {
        backend.answer("/api-gateway/imail-api/mail/outbox/send", "{\"code\":\"P00000\",\"data\":{\"id\":\"m-2\",\"postTime\":\"2026-03-01 12:00\",\"msgRealm\":\"law\","
                + "\"detailUrl\":\"{\\\"type\\\":\\\"native\\\",\\\"target\\\":\\\"lawReply\\\",\\\"info\\\":{\\\"itemId\\\":\\\"A-9\\\"}}\"}}");
        AskDetailsForLawActivity activity = open();

        assertEquals("加班费怎么算", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("小王", ((TextView) activity.findViewById(R.id.tv_question_name)).getText().toString());
        assertEquals("公开提问", ((TextView) activity.findViewById(R.id.tv_public)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        RecyclerView answers = activity.findViewById(R.id.recyclerView_answer);
        // The list is measured and laid out at 1080 by 1920 so that child 0 exists before its text
        // is read.
        answers.measure(0, 0);
        answers.layout(0, 0, 1080, 1920);
        assertEquals("按1.5倍工资计算", ((TextView) answers.getChildAt(0).findViewById(R.id.tv_help_a)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_bottom).getVisibility());

        ((EditText) activity.findViewById(R.id.ed_input)).setText("周末加班呢");
        // qa/add is registered just before sending. The wait below is on the mail, the last
        // request the send makes.
        backend.answer("/api-gateway/legal-api/api/lawLawyer/conversation/qa/add", Backend.OK);
        tap(activity.findViewById(R.id.tv_send));
        Backend.idleUntil(() -> backend.count("/api-gateway/imail-api/mail/outbox/send") == 1);
        assertEquals("A-9", backend.last("/api-gateway/legal-api/api/lawLawyer/conversation/qa/add").param("adviceId"));
        // The appeal parameter arrives URL-encoded, so it is decoded as UTF-8 before comparing.
        assertEquals("周末加班呢", URLDecoder.decode(backend.last("/api-gateway/legal-api/api/lawLawyer/conversation/qa/add").param("appeal"), "utf-8"));
        // the asker's reply is mailed to the lawyer, not back to the asker
        String mail = backend.last("/api-gateway/imail-api/mail/outbox/send").body;
        assertTrue(mail, mail.contains("\"rcvName\":\"张律师\""));
        // 7 is the lawyer's id, given both as the messageUserId extra and as the thread's
        // targetUserId.
        assertTrue(mail, mail.contains("7"));
    }

    @Test
    public void theAskerRatesTheAnswerOnce() {
        backend.answer("/api-gateway/legal-api/api/lawLawyer/updateScore", "{\"code\":\"P00000\"}");
        AskDetailsForLawActivity activity = open();
        TextView evaluate = activity.findViewById(R.id.tv_evaluate);
        assertEquals(View.VISIBLE, evaluate.getVisibility());

        tap(evaluate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4.5f);
        tap(dialog.findViewById(R.id.tv_submit));
        Backend.idleUntil(() -> "已评价".contentEquals(evaluate.getText()));

        assertEquals("A-9", backend.last("/api-gateway/legal-api/api/lawLawyer/updateScore").param("faqsId"));
        assertEquals("4", backend.last("/api-gateway/legal-api/api/lawLawyer/updateScore").param("score"));
        // After one rating the button is disabled, so this screen allows only one rating; the
        // result code is then 1003.
        assertFalse(evaluate.isEnabled());
        assertEquals(1003, shadowOf(activity).getResultCode());
    }
}
