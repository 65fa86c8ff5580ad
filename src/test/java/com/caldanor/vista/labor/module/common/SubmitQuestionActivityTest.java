/*
 * Exercises the question form for two of its tags against a fake backend. Tag 3 posts feedback to
 * the QA save endpoint and closes the screen. Tag 2 posts a chairman mailbox letter and stays open
 * when the backend refuses it. Text made only of spaces is turned away before any request is sent.
 * Each test opens the screen through open and reads the sent form fields out of the recorded
 * request.
 */
package com.caldanor.vista.labor.module.common;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.common.activity.SubmitQuestionActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitQuestionActivityTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every test runs logged in. The labor id set here is what the feedback test later finds as
     * answerOrganId.
     */
    @Before
    public void logIn() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "token");
        UserInfoManager.setCheckLaborId(context, "O3701");
    }

    /**
     * tag chooses which form the screen shows; id is passed empty in every test.
     */
    private SubmitQuestionActivity open(int tag) {
        Intent intent = new Intent(context, SubmitQuestionActivity.class).putExtra("tag", tag).putExtra("id", "");
        return Robolectric.buildActivity(SubmitQuestionActivity.class, intent).setup().get();
    }

    @Test
    public void feedbackIsSentWithItsColumnAndTheScreenCloses() {
        backend.answer("/api-gateway/iask/api/qa/question/save", Backend.OK);
        SubmitQuestionActivity activity = open(3);
        assertEquals("意见反馈", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // For feedback the type row is hidden, so no type needs picking before submit.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_type).getVisibility());

        ((EditText) activity.findViewById(R.id.edit_ask)).setText("食堂饭菜太咸");
        ((CheckBox) activity.findViewById(R.id.checkbox_public)).setChecked(true);
        tap(activity.findViewById(R.id.tv_submit));
        // The save runs asynchronously, so the test waits for the screen to close, which marks
        // success.
        Backend.idleUntil(activity::isFinishing);

        String path = "/api-gateway/iask/api/qa/question/save";
        assertEquals("食堂饭菜太咸", Backend.formField(backend.last(path), "question"));
        assertEquals("feedback", Backend.formField(backend.last(path), "columnCode"));
        // Ticking checkbox_public sends isAnonymous as "1".
        assertEquals("1", Backend.formField(backend.last(path), "isAnonymous"));
        assertEquals("O3701", Backend.formField(backend.last(path), "answerOrganId"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMailboxLetterGoesToTheChairmanAndARefusalKeepsTheScreen() {
        // The refusal's msg is what the screen shows as its toast, as the wait below checks.
        backend.answer("/ehome-api/ehome/chairman/email/v2", "{\"code\":\"C00001\",\"msg\":\"今日已提交过\"}");
        SubmitQuestionActivity activity = open(2);
        ((EditText) activity.findViewById(R.id.edit_ask)).setText("希望增加夜班补贴");
        tap(activity.findViewById(R.id.tv_submit));
        // The wait covers both the request being made and its answer being handled.
        Backend.idleUntil(() -> backend.count("/ehome-api/ehome/chairman/email/v2") == 1 && "今日已提交过".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("希望增加夜班补贴", Backend.formField(backend.last("/ehome-api/ehome/chairman/email/v2"), "content"));
        // anonymity is sent as "1" here although no checkbox was touched.
        assertEquals("1", Backend.formField(backend.last("/ehome-api/ehome/chairman/email/v2"), "anonymity"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyTextIsRefused() {
        SubmitQuestionActivity activity = open(3);
        View submit = activity.findViewById(R.id.tv_submit);
        ((EditText) activity.findViewById(R.id.edit_ask)).setText("   ");
        assertFalse(submit.isEnabled());

        tap(submit);
        // settle runs pending work first, so any request that was sent would already be counted.
        Backend.settle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count("/api-gateway/iask/api/qa/question/save"));
        // The screen stays open.
        assertTrue(!activity.isFinishing());
    }
}
