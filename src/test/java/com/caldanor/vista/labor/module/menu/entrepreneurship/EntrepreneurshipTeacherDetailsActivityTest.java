/*
 * Opens the tutor detail screen with the id and userId extras, stubs the tutor info and the
 * question list, and then checks both the outgoing requests and the bound views. The two extras
 * feed different calls: id "12" ends the info path, while userId "T-12" is sent as teacherCode on
 * the question list request. The screen is only read once both the name and the list have been
 * bound.
 */
package com.caldanor.vista.labor.module.menu.entrepreneurship;

import com.caldanor.vista.labor.Gestures;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.entrepreneurship.activity.EntrepreneurshipTeacherDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tutor's page, opened with the extras the tutor list (TeacherFragment) puts: id and userId. */
@RunWith(RobolectricTestRunner.class)
public class EntrepreneurshipTeacherDetailsActivityTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheTutorAndTheQuestionsAskedOfThem() {
        // The token stored here is expected back as the authorization header, with a "Bearer "
        // prefix.
        UserInfoManager.setUserToken(context, "token-1");
        backend.answer("/api-gateway/employ-api/app/consult/teacher/info/12", "{\"code\":\"P00000\",\"data\":{\"name\":\"周导师\",\"headImg\":\"\","
                + "\"startime\":\"08:00\",\"endTime\":\"12:00\",\"answerCount\":40,\"answerPercent\":\"90%\",\"averageScope\":\"4.6\",\"introduction\":\"餐饮创业\"}}");
        backend.answer("/api-gateway/employ-api/app/consult/person/qst/list", "{\"code\":\"P00000\",\"data\":{\"list\":["
                + "{\"question\":\"开小吃店要办哪些证\",\"anonymity\":1,\"sourceUserName\":\"小孙\",\"targetUserName\":\"周导师\",\"faqs_answer\":\"营业执照和食品经营许可证\"}]}}");
        // The id extra becomes the last segment of the info path, and userId becomes the
        // teacherCode param.
        Intent intent = new Intent(context, EntrepreneurshipTeacherDetailsActivity.class).putExtra("id", "12").putExtra("userId", "T-12");
        EntrepreneurshipTeacherDetailsActivity activity = Robolectric.buildActivity(EntrepreneurshipTeacherDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TextView name = activity.findViewById(R.id.tv_username);
        // contentEquals compares the CharSequence from getText directly. The wait ends only when
        // both responses have been bound.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1 && "周导师".contentEquals(name.getText()));

        assertEquals("Bearer token-1", backend.last("/api-gateway/employ-api/app/consult/teacher/info/12").headers.get("authorization"));
        assertEquals("T-12", backend.last("/api-gateway/employ-api/app/consult/person/qst/list").param("teacherCode"));
        // answerPercent is shown as the string it arrives as, "90%", with no formatting.
        assertEquals("90%", ((TextView) activity.findViewById(R.id.tv_answer_feedback_rate_count)).getText().toString());
        // The list has to be laid out before its first row exists to read question and answer
        // from.
        View row = Gestures.layOut(list).getChildAt(0);
        assertEquals("开小吃店要办哪些证", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("营业执照和食品经营许可证", ((TextView) row.findViewById(R.id.tv_answer_content)).getText().toString());
        // tv_ask is expected to stay hidden on this screen as opened here.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_ask).getVisibility());
    }
}
