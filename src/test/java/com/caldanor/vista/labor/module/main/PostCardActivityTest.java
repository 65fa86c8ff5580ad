/*
 * Drives the workmate-circle post screen in Robolectric against a stubbed backend. open() logs in,
 * stubs a category list with two tags, and starts the screen with a channel position. It then
 * waits until both tags are laid into the flow layout before any test acts. The main test feeds
 * picked media straight into the selector's result listener and removes one picture. It checks
 * that submit is refused until the agreement box is ticked, then reads the multipart save request.
 * The second test checks that text containing an emoji never reaches the save endpoint.
 */
package com.caldanor.vista.labor.module.main;

import static com.caldanor.vista.labor.Gestures.layOut;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.main.activity.PostCardActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.apmem.tools.layouts.FlowLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PostCardActivityTest {
    /**
     * The backend rule answers and records requests to these paths, and tests read the last
     * request sent to each.
     */
    private static final String TAGS = "/api-gateway/iask/api/qa/question/categoryList";
    private static final String SAVE = "/api-gateway/iask/api/qa/question/save";

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Login state and the check labor id are set before the screen is built, because it reads them
     * on create. The category stub must also be registered before setup(), which sends the first
     * category request.
     */
    private PostCardActivity open() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setCheckLaborId(context, "O3701");
        backend.answer(TAGS, "{\"code\":\"P00000\",\"data\":{\"list\":[{\"id\":\"c1\",\"name\":\"生活\"},{\"id\":\"c2\",\"name\":\"工作\"}]}}");
        // WorkSpaceActivity passes the channel being viewed
        Intent intent = new Intent(context, PostCardActivity.class).putExtra("checkPosition", 1);
        PostCardActivity activity = Robolectric.buildActivity(PostCardActivity.class, intent).setup().get();
        FlowLayout tags = activity.findViewById(R.id.flowLayout);
        // Waiting for two children ties readiness to the two stubbed categories. The recorded
        // request must then ask for the workmate column.
        Backend.idleUntil(() -> tags.getChildCount() == 2);
        assertTrue(backend.last(TAGS).body.contains("\"column\":\"workmate\""));
        return activity;
    }

    /**
     * Builds one selector result with a content path and a real file path. A null realPath gives a
     * picture with no file to upload.
     */
    private static LocalMedia picked(long id, String realPath) {
        LocalMedia media = new LocalMedia();
        media.setId(id);
        media.setPath("content://media/" + id);
        media.setRealPath(realPath);
        return media;
    }

    @Test
    public void aPostWithATagTextAndPicturesIsSaved() throws Exception {
        // Camera and storage permissions are granted before the "+" cell is tapped to open the
        // selector.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        backend.answer(SAVE, Backend.OK);
        PostCardActivity activity = open();

        // pictures: one of the three picked has no file to upload
        File first = folder.newFile("first.jpg");
        File third = folder.newFile("third.jpg");
        RecyclerView pics = activity.findViewById(R.id.recyclerView_pic);
        layOut(pics);
        // While nothing is chosen, child 0 is the "+" cell. After the tap, the selector's result
        // listener is invoked directly with three items.
        tap(pics.getChildAt(0));
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked(1, first.getPath()));
        result.add(picked(2, null));
        result.add(picked(3, third.getPath()));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        // the unusable one is not shown: two pictures and the "+"
        assertEquals(3, pics.getAdapter().getItemCount());
        // remove the second picture shown: its own file goes, the first stays
        layOut(pics);
        // The null-path item was dropped, so child 1 is the third.jpg picture. After removing it,
        // only first.jpg and the "+" remain.
        tap(pics.getChildAt(1).findViewById(R.id.iv_remove));
        assertEquals(2, pics.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.ed_content)).setText("周末一起打球");
        TextView submit = activity.findViewById(R.id.tv_submit);
        // With the box unticked, submit only shows the agreement toast. Idling the looper runs
        // that queued work before the next tap.
        tap(submit);
        assertEquals("请阅读并同意《工友圈发帖规范协议》", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();

        ((CheckBox) activity.findViewById(R.id.checkbox_agree)).setChecked(true);
        tap(submit);
        Backend.idleUntil(activity::isFinishing);
        String body = backend.last(SAVE).body;
        // Content-Length 18 is the UTF-8 size of six Chinese characters at three bytes each. The
        // category part holds c2 because checkPosition 1 picks index 1 of the stubbed tags [c1,
        // c2].
        assertTrue(body.contains("name=\"question\"\r\nContent-Length: 18\r\n\r\n周末一起打球"));
        // the channel passed in is preselected
        assertTrue(body.contains("name=\"categoryId\"\r\nContent-Length: 2\r\n\r\nc2"));
        // The removed picture must be absent from the upload, while the one still shown is sent.
        assertTrue(body.contains("first.jpg"));
        assertFalse(body.contains("third.jpg"));
        assertTrue(ShadowToast.showedToast("提交成功"));
    }

    @Test
    public void emojiIsRefused() {
        // The content ends in a UTF-16 surrogate pair, a character outside the Basic Multilingual
        // Plane. After settling, the refusal is the latest toast and the save path has zero
        // requests.
        PostCardActivity activity = open();
        ((EditText) activity.findViewById(R.id.ed_content)).setText("加班\uD83D\uDE00");
        ((CheckBox) activity.findViewById(R.id.checkbox_agree)).setChecked(true);
        tap(activity.findViewById(R.id.tv_submit));
        Backend.settle();
        assertEquals("请不要输入表情符号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count(SAVE));
    }
}
