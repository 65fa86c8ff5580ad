/*
 * Covers the screen shown after scanning a sign-up code, in its two branches. If the intent names
 * a member, confirming sends the scan's `param` and the stored user code and then finishes with a
 * toast. If the name and phone are empty, confirm is hidden and a dialog leads to an input screen.
 * That screen refuses an empty name and otherwise registers the member offline under the scan's
 * activity id.
 */
package com.caldanor.vista.labor.module.scan;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.scan.activity.ScanResultUserInfoActivity;
import com.caldanor.vista.labor.module.scan.activity.ScanResultUserInfoInputActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckInTest {
    /**
     * Endpoint for confirming a scanned member who has already signed up.
     */
    static final String CONFIRM = "/api-gateway/labor-cp/api/app/cp/activity/join/appScan/confirm";
    /**
     * Endpoint for registering, offline, a member who has not signed up.
     */
    static final String OFFLINE = "/api-gateway/labor-cp/api/app/cp/activity/join/offlineAdd";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /** The extras the hub puts when a scan names a sign-up. */
    private Intent checkIn(String username, String phone) {
        return new Intent(context, ScanResultUserInfoActivity.class).putExtra("title", "职工运动会")
                .putExtra("username", username).putExtra("userPhone", phone)
                .putExtra("param", "DYN-77").putExtra("activityId", "ACT9");
    }

    @Test
    public void aSignedUpMemberIsCheckedIn() {
        // The confirm request reads the user code from stored user info, so it is set before the
        // activity starts.
        UserInfoManager.setUserCode(context, "U100");
        ScanResultUserInfoActivity activity = Robolectric.buildActivity(ScanResultUserInfoActivity.class, checkIn("张三", "13800000000")).setup().get();
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_scan_username)).getText().toString());
        assertEquals("职工运动会", ((TextView) activity.findViewById(R.id.tv_scan_title)).getText().toString());

        backend.answer(CONFIRM, Backend.OK);
        tap(activity.findViewById(R.id.tv_confirm));
        // Waits for the screen to finish, which happens only after the confirm reply returns
        // successfully.
        Backend.idleUntil(activity::isFinishing);
        assertEquals("DYN-77", backend.last(CONFIRM).param("param"));
        assertEquals("U100", backend.last(CONFIRM).param("userCode"));
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutASignUpTheMemberSignsUpOffline() {
        // With no member named, the confirm button is hidden and a dialog opens at once instead.
        ScanResultUserInfoActivity activity = Robolectric.buildActivity(ScanResultUserInfoActivity.class, checkIn("", "")).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_confirm).getVisibility());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The dialog starts the input screen directly on click, with no backend call, so no
        // waiting is needed before reading the start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanResultUserInfoInputActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ScanResultUserInfoInputActivity input = Robolectric.buildActivity(ScanResultUserInfoInputActivity.class, next).setup().get();
        // An empty name is rejected with a toast before any request is made.
        tap(input.findViewById(R.id.tv_submit));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_name)).setText("李四");
        ((EditText) input.findViewById(R.id.et_phone)).setText("13900000000");
        backend.answer(OFFLINE, Backend.OK);
        tap(input.findViewById(R.id.tv_submit));
        Backend.idleUntil(input::isFinishing);
        // The activity id travels from the scan intent through to the offline request, together
        // with the typed name and phone.
        assertEquals("ACT9", backend.last(OFFLINE).param("activityId"));
        assertEquals("李四", backend.last(OFFLINE).param("userName"));
        assertEquals("13900000000", backend.last(OFFLINE).param("userPhone"));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
    }
}
