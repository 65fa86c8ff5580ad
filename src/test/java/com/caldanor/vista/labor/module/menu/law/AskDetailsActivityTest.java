/*
 * Covers the psychology Q&A thread from the asker's side: replying through the shared submit
 * screen and rating the counsellor's answer. The @Before method logs in a user whose id 1 and code
 * c-1 equal the thread's questionId and questionCode. It also registers thread 55 with a single
 * discussList entry. open() builds the thread with the list's extras and waits for that one answer
 * row, so every test starts with the thread loaded. Results are checked in three places: the form
 * fields and JSON bodies the backend received, a row saved through the DAO session, and the result
 * codes set on the activities.
 */
package com.caldanor.vista.labor.module.menu.law;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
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
import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.common.activity.SubmitQuestionActivity;
import com.caldanor.vista.labor.module.menu.law.activity.AskDetailsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A psychology Q&A thread, opened as the "my questions" list opens it; the asker replies and rates. */
@RunWith(RobolectricTestRunner.class)
public class AskDetailsActivityTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void askerIsLoggedIn() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserId(context, 1L);
        UserInfoManager.setUserCode(context, "c-1");
        UserInfoManager.setNickName(context, "小王");
        // anonymity 2 makes the asker show as the anonymous label, and answerCode c-8 is the code
        // the reply is addressed to.
        backend.answer("/law-api/api/mentalityConsultant/queryFaqs/55", "{\"code\":\"P00000\",\"data\":{\"id\":55,\"question\":\"最近总是失眠\","
                + "\"questionId\":\"1\",\"questionName\":\"小王\",\"questionCode\":\"c-1\",\"questionLaborName\":\"市总工会\",\"anonymity\":2,"
                + "\"answerId\":\"8\",\"answerName\":\"陈老师\",\"answerCode\":\"c-8\",\"createTime\":\"2026-03-02\",\"faqsOpen\":1,\"scope\":\"0\","
                + "\"discussList\":[{\"userId\":\"8\",\"userName\":\"陈老师\",\"answer\":\"先规律作息\",\"time\":\"2026-03-02 20:00\"}]}}");
    }

    /**
     * informationMainId and informationId are passed as empty strings rather than left out.
     */
    private AskDetailsActivity open() {
        Intent intent = new Intent(context, AskDetailsActivity.class)
                .putExtra("id", "55").putExtra("tag", "psy").putExtra("informationMainId", "").putExtra("informationId", "");
        AskDetailsActivity activity = Robolectric.buildActivity(AskDetailsActivity.class, intent).setup().get();
        RecyclerView answers = activity.findViewById(R.id.recyclerView_answer);
        // discussList holds one entry, so an item count of 1 means the thread request has been
        // answered and bound.
        Backend.idleUntil(() -> answers.getAdapter() != null && answers.getAdapter().getItemCount() == 1);
        return activity;
    }

    @Test
    public void theAskerRepliesToTheCounsellorThroughTheSubmitScreen() {
        backend.answer("/law-api/api/mentalityConsultant/replyFaqs", "{\"code\":\"P00000\"}");
        // The mail answer's detailUrl is itself a JSON string, escaped inside the outer JSON.
        backend.answer("/api-gateway/imail-api/mail/outbox/send", "{\"code\":\"P00000\",\"data\":{\"id\":\"m-5\",\"postTime\":\"2026-03-03 08:00\",\"msgRealm\":\"mental\","
                + "\"detailUrl\":\"{\\\"type\\\":\\\"native\\\",\\\"target\\\":\\\"mentalReply\\\",\\\"info\\\":{\\\"itemId\\\":\\\"55\\\",\\\"anonymous\\\":true}}\"}}");
        AskDetailsActivity details = open();
        assertEquals("最近总是失眠", ((TextView) details.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("匿名用户", ((TextView) details.findViewById(R.id.tv_question_name)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_bottom).getVisibility());

        tap(details.findViewById(R.id.tv_reply));
        Intent reply = shadowOf(details).getNextStartedActivity();
        assertEquals(SubmitQuestionActivity.class.getName(), reply.getComponent().getClassName());
        // The submit screen opens in reply mode: tag 6, addressed to the counsellor's answerCode.
        // questionAnonymity is 1 for a thread whose anonymity is 2.
        assertEquals(6, reply.getIntExtra("tag", 0));
        assertEquals("c-8", reply.getStringExtra("messageUserCode"));
        assertEquals(1, reply.getIntExtra("questionAnonymity", 0));

        // The reply screen is built from the Intent the thread started, so it gets exactly those
        // extras.
        SubmitQuestionActivity submit = Robolectric.buildActivity(SubmitQuestionActivity.class, reply).setup().get();
        assertEquals("回复", ((TextView) submit.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) submit.findViewById(R.id.edit_ask)).setText("谢谢老师，我试试");
        tap(submit.findViewById(R.id.tv_submit));
        // Waits for the submit screen to finish; by then both the reply request and the mail have
        // been recorded, as the asserts below check.
        Backend.idleUntil(submit::isFinishing);

        // replyFaqs is sent as a form body, and formField reads its id and answer fields.
        assertEquals("55", Backend.formField(backend.last("/law-api/api/mentalityConsultant/replyFaqs"), "id"));
        assertEquals("谢谢老师，我试试", Backend.formField(backend.last("/law-api/api/mentalityConsultant/replyFaqs"), "answer"));
        // The anonymous flag sits inside an escaped nested JSON string in the mail body, so the
        // backslashes are removed before that match.
        String mail = backend.last("/api-gateway/imail-api/mail/outbox/send").body;
        assertTrue(mail, mail.contains("\"msgRealm\":\"mental\"") && mail.contains("\"rcvName\":\"陈老师\""));
        // the asker asked anonymously, so the reply goes out anonymously too
        assertTrue(mail, mail.replace("\\", "").contains("\"anonymous\":true"));
        // Sending the reply stores exactly one conversation row in the local database.
        assertEquals(1, MyApplication.getDaoSession().getConversationBeanDao().loadAll().size());
        // The submit screen ends with result code 10001, the same code handed back to the thread
        // next.
        assertEquals(10001, shadowOf(submit).getResultCode());

        // back on the thread, the answers are loaded again and the caller is told
        shadowOf(details).receiveResult(reply, 10001, null);
        // A count of 2 is the request made by open() plus the reload.
        Backend.idleUntil(() -> backend.count("/law-api/api/mentalityConsultant/queryFaqs/55") == 2);
        // 999 is the result code the thread leaves for the screen that opened it.
        assertEquals(999, shadowOf(details).getResultCode());
    }

    @Test
    public void theAskerRatesTheCounsellorsAnswer() {
        backend.answer("/law-api/api/mentalityConsultant/updateScore", "{\"code\":\"P00000\"}");
        AskDetailsActivity details = open();
        TextView evaluate = details.findViewById(R.id.tv_evaluate);
        assertEquals(View.VISIBLE, evaluate.getVisibility());

        // Tapping evaluate opens a rating dialog. A rating of 5 is sent as score "5", with the
        // thread id 55 as faqsId.
        tap(evaluate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(5f);
        tap(dialog.findViewById(R.id.tv_submit));
        // Once updateScore answers, the button text changes to the rated label and the thread sets
        // result code 1003.
        Backend.idleUntil(() -> "已评价".contentEquals(evaluate.getText()));
        assertEquals("55", backend.last("/law-api/api/mentalityConsultant/updateScore").param("faqsId"));
        assertEquals("5", backend.last("/law-api/api/mentalityConsultant/updateScore").param("score"));
        assertEquals(1003, shadowOf(details).getResultCode());
    }
}
