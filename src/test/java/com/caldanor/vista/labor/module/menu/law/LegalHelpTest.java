/*
 * Walks the legal-help screens: the consultation home with its lawyer strip and public questions,
 * the full lawyer list, and one lawyer's page with paged public Q&A. Each test registers JSON
 * answers for the legal-api paths, builds the screen and waits for the lists to fill. It then lays
 * the lists out to read rows and tap them. Navigation is checked through the next started Intent
 * and its extras, and paging through the page parameter of the last request.
 */
package com.caldanor.vista.labor.module.menu.law;

import static com.caldanor.vista.labor.Gestures.layOut;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.common.activity.SubmitQuestionForLawActivity;
import com.caldanor.vista.labor.module.menu.law.activity.AskDetailsForLawActivity;
import com.caldanor.vista.labor.module.menu.law.activity.LawConsultationActivity;
import com.caldanor.vista.labor.module.menu.law.activity.LawyerDetailsActivity;
import com.caldanor.vista.labor.module.menu.law.activity.LawyerListActivity;
import com.caldanor.vista.labor.module.menu.psychology.activity.PsyLawInformationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Legal consultation home, the lawyer list and a lawyer's page with the public Q&A. */
@RunWith(RobolectricTestRunner.class)
public class LegalHelpTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Two lawyers shared by the home and list tests. The first row's practisyear 8 and hours 09:00
     * to 17:00 are read back in formatted form, and userId is what opening or asking passes as id.
     */
    private static final String LAWYERS = "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":["
            + "{\"userId\":\"7\",\"lawyer_name\":\"张律师\",\"lawyer_icon\":\"\",\"startime\":\"09:00\",\"endTime\":\"17:00\",\"practisyear\":\"8\",\"answerCount\":31},"
            + "{\"userId\":\"9\",\"lawyer_name\":\"刘律师\",\"lawyer_icon\":\"\",\"startime\":\"13:00\",\"endTime\":\"18:00\",\"practisyear\":\"3\",\"answerCount\":5}]}}";

    @Test
    public void theConsultationHomeShowsLawyersAndPublicQuestionsAndLeadsOn() {
        backend.answer("/api-gateway/legal-api/api/lawLawyer/lawLawyerList", LAWYERS);
        backend.answer("/api-gateway/legal-api/api/lawLawyer/queryFaqsList", "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":["
                + "{\"id\":\"A-9\",\"question\":\"加班费怎么算\",\"faqs_create_time\":\"2026-03-01\",\"anonymity\":2,\"sourceUserId\":\"3\",\"visitation\":4}]}}");
        LawConsultationActivity activity = Robolectric.buildActivity(LawConsultationActivity.class).setup().get();
        RecyclerView lawyers = activity.findViewById(R.id.recyclerView_people);
        RecyclerView questions = activity.findViewById(R.id.recyclerView_ask);
        Backend.idleUntil(() -> lawyers.getAdapter().getItemCount() == 2 && questions.getAdapter().getItemCount() == 1);
        // The home asks for at most four lawyers, sending limit "4".
        assertEquals("4", backend.last("/api-gateway/legal-api/api/lawLawyer/lawLawyerList").param("limit"));

        assertEquals("张律师", text(layOut(lawyers).getChildAt(0), R.id.tv_name));
        View question = layOut(questions).getChildAt(0);
        assertEquals("加班费怎么算", text(question, R.id.tv_content));
        // anonymity 2 shows the anonymous label in place of a user name.
        assertEquals("匿名用户", text(question, R.id.tv_username));

        tap(question);
        Intent thread = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskDetailsForLawActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("A-9", thread.getStringExtra("id"));
        // Coming back from the thread raises the row's read count by one even with
        // RESULT_CANCELED: visitation 4 becomes 5.
        shadowOf(activity).receiveResult(thread, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("5", text(question, R.id.tv_read_count));

        tap(lawyers.getChildAt(1));
        // The second lawyer's userId, 9, is passed as the id extra.
        assertEquals("9", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        // ll_btn_1 opens the information screen with tag "policy" and type "law".
        tap(activity.findViewById(R.id.ll_btn_1));
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsyLawInformationActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("policy", policy.getStringExtra("tag"));
        assertEquals("law", policy.getStringExtra("type"));
    }

    @Test
    public void aLoggedInUserAsksALawyerFromTheList() {
        // Logged in here, so tapping the row's ask button opens the question form directly.
        UserInfoManager.setLoginState(context, true);
        backend.answer("/api-gateway/legal-api/api/lawLawyer/lawLawyerList", LAWYERS);
        LawyerListActivity activity = Robolectric.buildActivity(LawyerListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        View row = layOut(list).getChildAt(0);
        // practisyear "8" appears inside the years label, and startime and endTime are joined with
        // " - ".
        assertEquals("执业8年", text(row, R.id.tv_work_years));
        assertEquals("09:00 - 17:00", text(row, R.id.tv_time));

        tap(row.findViewById(R.id.tv_ask));
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmitQuestionForLawActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("7", ask.getStringExtra("id"));
        // The question form gets the lawyer's userId as id, tag 1 and the lawyer's name.
        assertEquals(1, ask.getIntExtra("tag", 0));
        assertEquals("张律师", ask.getStringExtra("messageUserName"));
    }

    @Test
    public void aLawyersPageShowsTheProfileAndPagesThroughThePublicQuestions() {
        backend.answer("/api-gateway/legal-api/api/lawLawyer/get", "{\"code\":\"P00000\",\"data\":{\"lawyerName\":\"张律师\",\"url\":\"\","
                + "\"startime\":\"09:00\",\"endTime\":\"17:00\",\"answerCount\":31,\"answerPercent\":\"98%\",\"averageScope\":\"4.8\",\"introduction\":\"劳动争议方向\",\"userId\":\"7\"}}");
        backend.answer("/api-gateway/legal-api/api/lawLawyer/listPublicFaqs", "{\"code\":\"P00000\",\"data\":{\"pages\":2,\"pageNum\":1,\"list\":["
                + "{\"id\":\"A-1\",\"question\":\"试用期能辞退吗\",\"anonymity\":1,\"sourceUserName\":\"小李\",\"sourceUserId\":\"3\"}]}}");
        // The lawyer's id 7 comes only from the id extra and is sent as the userId of
        // listPublicFaqs.
        Intent intent = new Intent(context, LawyerDetailsActivity.class).putExtra("id", "7");
        LawyerDetailsActivity activity = Robolectric.buildActivity(LawyerDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1
                && "张律师".contentEquals(((TextView) activity.findViewById(R.id.tv_username)).getText()));
        // answerPercent is shown as sent, percent sign included.
        assertEquals("98%", ((TextView) activity.findViewById(R.id.tv_answer_feedback_rate_count)).getText().toString());
        assertEquals("7", backend.last("/api-gateway/legal-api/api/lawLawyer/listPublicFaqs").param("userId"));

        // the second page of the lawyer's public questions
        backend.answer("/api-gateway/legal-api/api/lawLawyer/listPublicFaqs", "{\"code\":\"P00000\",\"data\":{\"pages\":2,\"pageNum\":2,\"list\":["
                + "{\"id\":\"A-2\",\"question\":\"竞业限制怎么补偿\",\"anonymity\":1,\"sourceUserName\":\"小赵\",\"sourceUserId\":\"4\"}]}}");
        list.scrollBy(0, 3000);   // onto the last row
        // The first answer reported pages 2, so reaching the last row requests page 2, and the
        // answer registered just above is the one returned.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2", backend.last("/api-gateway/legal-api/api/lawLawyer/listPublicFaqs").param("page"));
        // The second page's row is appended after the first page's row, not put in its place.
        assertEquals("竞业限制怎么补偿", text(layOut(list).getChildAt(1), R.id.tv_content));
        assertEquals("试用期能辞退吗", text(list.getChildAt(0), R.id.tv_content));
    }
}
