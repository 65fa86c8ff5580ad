/*
 * Checks the post detail screen opened with the extras its callers put. It loads the link into the
 * WebView and offers deletion only when the logged-in user code equals postUserId. On the author
 * path, a dialog confirm sends the delete with the post id, shows a toast and finishes with
 * RESULT_DELETED. For anyone else the delete view is gone, and finishing returns RESULT_CHANGED.
 */
package com.caldanor.vista.labor.module.main;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.main.activity.WorkSpacePostDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkSpacePostDetailsActivityTest {
    private static final String DELETE = "/api-gateway/iask/api/qa/question/delete";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * postUserId is the only extra that varies; the screen compares it with the user code set
     * before building.
     */
    private WorkSpacePostDetailsActivity open(String postUserId) {
        // the extras the workmate list and the message board put
        Intent intent = new Intent(context, WorkSpacePostDetailsActivity.class)
                .putExtra("link", "https://portal.example/#/postDetail?id=p9")
                .putExtra("id", "p9")
                .putExtra("title", "今天加班")
                .putExtra("postUserId", postUserId);
        return Robolectric.buildActivity(WorkSpacePostDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void theAuthorDeletesThePost() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserCode(context, "u1");
        backend.answer(DELETE, Backend.OK);
        // User code u1 equals postUserId u1, so the delete view is offered.
        WorkSpacePostDetailsActivity activity = open("u1");
        assertEquals("https://portal.example/#/postDetail?id=p9",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

        tap(activity.findViewById(R.id.tv_delete));
        // Confirming in the latest dialog sends the request, and the wait ends once the stubbed OK
        // makes the activity finish.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Backend.idleUntil(activity::isFinishing);
        assertEquals("p9", backend.last(DELETE).param("id"));
        assertEquals(WorkSpacePostDetailsActivity.RESULT_DELETED, shadowOf(activity).getResultCode());
        assertTrue(ShadowToast.showedToast("删除成功"));
    }

    @Test
    public void anotherUsersPostCannotBeDeletedAndReturnsChanged() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserCode(context, "u1");
        // u2 differs from u1, so the delete view is GONE. Finishing with no action still sets
        // RESULT_CHANGED, and no delete stub is needed because none is sent.
        WorkSpacePostDetailsActivity activity = open("u2");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_delete).getVisibility());
        activity.finish();
        assertEquals(WorkSpacePostDetailsActivity.RESULT_CHANGED, shadowOf(activity).getResultCode());
    }
}
