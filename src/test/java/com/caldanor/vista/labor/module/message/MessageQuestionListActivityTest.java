/*
 * Checks the list of the user's own questions for the two areas chosen by the intent's code extra.
 * That code decides the type parameter on the request and which thread screen a row opens. Both
 * tests log in a user with a user code and answer one path. The psychology case pages to a second
 * page using totalPage and currPage, while the law case uses pages and pageNum, so the list must
 * read either paging shape.
 */
package com.caldanor.vista.labor.module.message;

import com.caldanor.vista.labor.Gestures;
import static com.caldanor.vista.labor.Gestures.tap;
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
import com.caldanor.vista.labor.module.menu.law.activity.AskDetailsActivity;
import com.caldanor.vista.labor.module.menu.law.activity.AskDetailsForLawActivity;
import com.caldanor.vista.labor.module.message.activity.MessageQuestionListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My questions per area (law, psychology), with paging, each opening its thread. */
@RunWith(RobolectricTestRunner.class)
public class MessageQuestionListActivityTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One path serves both areas; they differ only in the type query parameter.
     */
    private static final String PATH = "/law-api/api/lawLawyer/queryFaqsList/me";

    @Before
    public void memberIsLoggedIn() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserCode(context, "c-1");
    }

    /**
     * The code extra is the only input; it selects both the request type and the detail screen.
     */
    private MessageQuestionListActivity open(String code) {
        Intent intent = new Intent(context, MessageQuestionListActivity.class).putExtra("code", code);
        return Robolectric.buildActivity(MessageQuestionListActivity.class, intent).setup().get();
    }

    /**
     * Lays the list out before each lookup, because a newly added row has no child view until a
     * layout pass runs.
     */
    private static View row(RecyclerView list, int i) {
        return Gestures.layOut(list).getChildAt(i);
    }

    @Test
    public void myPsychologyQuestionsPageAndOpenTheirThread() {
        backend.answer(PATH, "{\"code\":\"P00000\",\"data\":{\"totalPage\":2,\"currPage\":1,\"list\":["
                + "{\"id\":\"55\",\"type\":\"mentality\",\"questionContent\":\"最近总是失眠\",\"questionTime\":\"2026-03-02\",\"anonymity\":1,\"questionUserName\":\"小王\",\"answerStatus\":1}]}}");
        // The psychology code must produce type mentality in the request.
        MessageQuestionListActivity activity = open("xinliwenda");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("mentality", backend.last(PATH).param("type"));
        // Answer status 1 must show the pending-reply state label.
        assertEquals("待回复", ((TextView) row(list, 0).findViewById(R.id.tv_state)).getText().toString());

        backend.answer(PATH, "{\"code\":\"P00000\",\"data\":{\"totalPage\":2,\"currPage\":2,\"list\":["
                + "{\"id\":\"56\",\"type\":\"mentality\",\"questionContent\":\"和同事相处很累\",\"anonymity\":1,\"answerStatus\":2}]}}");
        // The pull-up gesture asks for the next page; the reply is page 2 of 2, and its row is
        // appended, taking the count from one to two.
        Gestures.pushUp(activity.findViewById(R.id.smartRefresh));
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2", backend.last(PATH).param("page"));

        tap(row(list, 1));
        Intent thread = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskDetailsActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("56", thread.getStringExtra("id"));
        // A psychology row opens the shared question details screen with the row's id and an area
        // tag.
        assertEquals("psy", thread.getStringExtra("tag"));
    }

    @Test
    public void myLegalQuestionsListAndOpenTheLawThread() {
        // The law item names the lawyer who was asked; that name must reach the thread screen.
        backend.answer(PATH, "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":["
                + "{\"id\":\"A-9\",\"questionContent\":\"加班费怎么算\",\"anonymity\":1,\"questionUserId\":\"c-1\",\"questionUserName\":\"小王\","
                + "\"targetUserId\":\"7\",\"targetUserName\":\"张律师\",\"answerStatus\":2}]}}");
        MessageQuestionListActivity activity = open("falvwenda");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The law code must produce type law in the request.
        assertEquals("law", backend.last(PATH).param("type"));
        assertEquals("加班费怎么算", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());

        tap(row(list, 0));
        Intent thread = shadowOf(activity).getNextStartedActivity();
        // A law question opens its own detail screen, which also gets the lawyer's display name
        // taken from targetUserName.
        assertEquals(AskDetailsForLawActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("A-9", thread.getStringExtra("id"));
        assertEquals("张律师", thread.getStringExtra("messageUserName"));
    }
}
