/*
 * Drives the question-asking screen under Robolectric with a logged-in user and canned replies for
 * the type list and the add call. It opens the screen with the extras its caller passes, waits for
 * both type chips, picks the second, types the question and marks it public. It then confirms the
 * dialog and checks the posted form fields and the success toast. Both replies are registered
 * before setup so they are in place for any request the screen makes while starting.
 */
package com.caldanor.vista.labor.module.newpsy;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.newpsy.activity.CommitPsyActivity;
import com.caldanor.vista.labor.standin.BackendStandIn;

import org.apmem.tools.layouts.FlowLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ask a psychological question, opened as HelpPsyFragment's ll_ask opens it. */
@RunWith(RobolectricTestRunner.class)
public class CommitPsyActivityTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aQuestionIsPostedWithItsTypeOpennessAndAnonymity() {
        // Login state is set before the screen is built, so anything the screen reads while it is
        // created already sees a logged-in user.
        UserInfoManager.setLoginState(context, true);
        backend.answer("/api-gateway/ment-api/api/question/type",
                "{\"code\":\"P00000\",\"data\":[{\"type\":\"1\",\"value\":\"情绪\"},{\"type\":\"2\",\"value\":\"婚恋\"}]}");
        backend.answer("/api-gateway/ment-api/api/question/add", Backend.OK);
        Intent intent = new Intent(context, CommitPsyActivity.class).putExtra("tag", 0).putExtra("title", "编辑").putExtra("memberCode", "");
        CommitPsyActivity activity = Robolectric.buildActivity(CommitPsyActivity.class, intent).setup().get();
        assertEquals("编辑", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        FlowLayout types = activity.findViewById(R.id.flowLayout);
        // The chips come from the asynchronous type reply, so the test idles until both entries of
        // the canned list are children; tapping earlier would find no chip.
        Backend.idleUntil(() -> types.getChildCount() == 2);

        // Index 1 is the second canned entry, whose type is "2"; that is the value the type field
        // check below expects.
        tap(types.getChildAt(1));
        ((EditText) activity.findViewById(R.id.edit_ask)).setText("最近总是失眠");
        ((CheckBox) activity.findViewById(R.id.checkbox_public)).setChecked(true);
        tap(activity.findViewById(R.id.tv_submit));
        // Submitting shows a confirm dialog, and the add request is only checked after its confirm
        // button is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));   // 公开
        // The screen finishing marks that the add reply has been handled, so the recorded request
        // and the toast can be read safely afterwards.
        Backend.idleUntil(activity::isFinishing);

        BackendStandIn.Request add = backend.last("/api-gateway/ment-api/api/question/add");
        assertEquals("2", Backend.formField(add, "type"));
        // Ticking the public box is expected to send isOpen as "1"; isAnonymous is also expected
        // as "1" without any input from the test.
        assertEquals("1", Backend.formField(add, "isOpen"));
        assertEquals("1", Backend.formField(add, "isAnonymous"));
        assertEquals("最近总是失眠", Backend.formField(add, "content"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
