/*
 * Checks PermissionUtils and PermissionsJudgeUtil. Each request first shows an explanation dialog,
 * and the system is asked only after it is confirmed. One helper taps a dialog button. The other
 * fakes the system's answer: it fills a result array, grants the permissions in the shadow
 * application on a full grant, and calls onRequestPermissionsResult directly. Callback outcomes
 * are appended to a list so each test can check how many fired and in what order. Cancelling the
 * explanation is remembered and later requests fail at once. A system refusal is remembered for
 * the camera but not for the album.
 */
package com.caldanor.vista.labor.core.util;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.AppSettingManager;
import com.caldanor.vista.labor.core.manager.UserInfoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Each test gets a new instance, so each starts with a fresh activity and no earlier
     * permission request.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Outcomes in arrival order; one entry per callback.
     */
    private final List<String> results = new ArrayList<>();

    private final PermissionUtils.PermissionResultListener album = new PermissionUtils.PermissionResultListener() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onFail() {
            results.add("fail");
        }
    };

    /** Taps a button of the explanation dialog the helpers show first. */
    private static void tapOnTipsDialog(int buttonId) {
        Dialog tips = ShadowDialog.getLatestDialog();
        assertNotNull("the explanation dialog is shown before the system is asked", tips);
        assertTrue(tips.isShowing());
        tap(tips.findViewById(buttonId));
    }

    /** The system answers the request XXPermissions made from the activity (first: the leading answers). */
    private void systemAnswers(int grant, int... first) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the system was asked", request);
        // Every answer starts as grant, then first overwrites the leading ones. For example,
        // DENIED with first {GRANTED} gives [GRANTED, DENIED, …].
        int[] answers = new int[request.requestedPermissions.length];
        Arrays.fill(answers, grant);
        System.arraycopy(first, 0, answers, 0, first.length);
        // Only a full grant marks the permissions as held, so a partial answer leaves later checks
        // seeing them missing.
        if (grant == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // what Activity.dispatchRequestPermissionsResult does when the system dialog closes
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        // Delivers the answer straight to the activity, where XXPermissions picks it up.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        // Runs the callbacks posted to the main looper before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void albumRequestReportsGrantedOrDeniedFromTheSystemAnswer() {
        PermissionUtils.getInstance(activity).requestAlbumForImageUpload(album);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.permission_tips_document_image_upload),
                ((android.widget.TextView) tips.findViewById(R.id.tv_message)).getText().toString());
        tapOnTipsDialog(R.id.tv_confirm);
        assertFalse(tips.isShowing());
        // The album request for image upload also asks for the camera.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        systemAnswers(PackageManager.PERMISSION_DENIED);
        assertEquals(Arrays.asList("fail"), results);
        // a refusal in the system dialog is not stored: the next request explains and asks again
        assertFalse(AppSettingManager.isRefuseAlbum(activity));

        // only part of it granted: the caller hears a failure alone
        PermissionUtils.getInstance(activity).requestAlbumForImageUpload(album);
        tapOnTipsDialog(R.id.tv_confirm);
        // Only the first permission is granted, and the caller hears a single failure.
        systemAnswers(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("fail", "fail"), results);

        PermissionUtils.getInstance(activity).requestAlbumForImageUpload(album);
        tapOnTipsDialog(R.id.tv_confirm);
        // A full grant reports success, and the shadow now holds the permissions for the next
        // request.
        systemAnswers(PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("fail", "fail", "success"), results);

        // once held, the caller hears success at once, without a dialog
        Dialog before = ShadowDialog.getLatestDialog();
        PermissionUtils.getInstance(activity).requestAlbumForImageUpload(album);
        assertEquals(Arrays.asList("fail", "fail", "success", "success"), results);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingTheExplanationIsRememberedAndTheNextRequestFailsAtOnce() {
        PermissionUtils.getInstance(activity).requestAlbumForImageUpload(album);
        // Cancelling reports fail, stores the album refusal and never reaches the system.
        tapOnTipsDialog(R.id.tv_cancel);
        assertEquals(Arrays.asList("fail"), results);
        assertTrue(AppSettingManager.isRefuseAlbum(activity));
        assertNull("the system was never asked", shadowOf(activity).getLastRequestedPermission());

        Dialog before = ShadowDialog.getLatestDialog();
        PermissionUtils.getInstance(activity).requestAlbumForImageUpload(album);
        assertEquals(Arrays.asList("fail", "fail"), results);
        assertSame("no second explanation", before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void judgeUtilCameraReportsGrantedAndRemembersASystemRefusal() {
        List<String> said = new ArrayList<>();
        // Answers come as strings: 禁止 after a system refusal, with 已选择 stored as the camera flag.
        PermissionsJudgeUtil.camera(activity, said::add);
        tapOnTipsDialog(R.id.tv_confirm);
        systemAnswers(PackageManager.PERMISSION_DENIED);
        assertEquals(Arrays.asList("禁止"), said);
        assertEquals("已选择", UserInfoManager.getCameraRefuse(activity));

        Dialog before = ShadowDialog.getLatestDialog();
        PermissionsJudgeUtil.camera(activity, said::add);
        // With the flag stored, the next call reports 选择禁止 at once and shows no new dialog.
        assertEquals(Arrays.asList("禁止", "选择禁止"), said);
        assertSame(before, ShadowDialog.getLatestDialog());

        // the microphone has its own flag: it still explains, and a grant is reported
        PermissionsJudgeUtil.audio(activity, said::add);
        tapOnTipsDialog(R.id.tv_confirm);
        systemAnswers(PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("禁止", "选择禁止", "确定"), said);
        // A grant leaves the audio refusal flag empty.
        assertEquals("", UserInfoManager.getAudioRefuse(activity));
    }
}
