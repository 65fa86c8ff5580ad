package com.caldanor.vista.labor.core.view.dialog;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    @Rule
    public final Backend backend = new Backend();

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Built the way the permission helpers build their explanation: both buttons reach their listeners with the shown dialog. */
    @Test
    public void normalMessageDialogButtonsReachTheirListeners() {
        List<Integer> clicks = new ArrayList<>();
        List<DialogInterface> from = new ArrayList<>();
        NormalMessageDialog messageDialog = new NormalMessageDialog(activity);
        messageDialog.setTitle("权限申请");
        messageDialog.setMessage("需要相机权限");
        messageDialog.setCancelButton("取消", R.color.red_f13232, (d, which) -> {
            clicks.add(which);
            from.add(d);
            d.dismiss();
        });
        messageDialog.setConfirmButton("我知道了", R.color.red_f13232, (d, which) -> {
            clicks.add(which);
            from.add(d);
        });
        NormalMessageDialog shown = messageDialog.create(R.style.dialog_message_normal_white);
        shown.show();

        assertEquals("权限申请", text(shown, R.id.tv_title));
        assertEquals("需要相机权限", text(shown, R.id.tv_message));
        assertEquals("我知道了", text(shown, R.id.tv_confirm));
        // not cancelable unless setCancle(true)
        assertFalse(shadowOf(shown).isCancelable());

        tap(shown.findViewById(R.id.tv_confirm));
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
        assertSame(shown, from.get(0));
        assertTrue("confirm leaves closing to its listener", shown.isShowing());

        tap(shown.findViewById(R.id.tv_cancel));
        assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) clicks.get(1));
        assertFalse(shown.isShowing());
    }

    /** Built like SubmitQuestionForLawActivity's "open this consultation?" question. */
    @Test
    public void normalDialogButtonsReachTheirListeners() {
        List<String> answers = new ArrayList<>();
        NormalDialog.Builder builder = new NormalDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.is_this_consultation_open), true);
        builder.setConfirmButton(activity.getString(R.string.open), R.color.blue_0070f9, (di, id) -> {
            di.dismiss();
            answers.add("open " + id);
        });
        builder.setCancelButton(activity.getString(R.string.not_open), R.color.blue_0070f9, (di, id) -> {
            di.dismiss();
            answers.add("not open " + id);
        });
        builder.setCancle(true);
        NormalDialog dialog = builder.create();
        dialog.show();

        assertEquals(activity.getString(R.string.is_this_consultation_open), text(dialog, R.id.tv_title));
        assertEquals(activity.getString(R.string.not_open), text(dialog, R.id.tv_cancel));
        tap(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());

        NormalDialog second = builder.create();
        second.show();
        tap(second.findViewById(R.id.tv_cancel));
        assertFalse(second.isShowing());
        assertEquals(2, answers.size());
        assertEquals("open " + DialogInterface.BUTTON_POSITIVE, answers.get(0));
        assertEquals("not open " + DialogInterface.BUTTON_NEGATIVE, answers.get(1));
    }

    @Test
    public void progressDialogShowsItsMessageAndDismisses() {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.show(activity, "提交中...", false, null);
        ShadowLooper.idleMainLooper();
        assertTrue(progressDialog.isShowing());
        TextView message = progressDialog.findViewById(R.id.tv_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("提交中...", message.getText().toString());

        progressDialog.dialogDismiss();
        assertFalse(progressDialog.isShowing());
        // a second dismiss, as the callers' error paths do, is harmless
        progressDialog.dialogDismiss();
        assertFalse(progressDialog.isShowing());
    }
}
