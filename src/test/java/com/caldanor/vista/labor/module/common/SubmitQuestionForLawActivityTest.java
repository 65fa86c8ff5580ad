/*
 * Covers the ask-a-lawyer form three ways, using a fake backend and a temporary folder for photo
 * files. A question is posted as a multipart form to addMentality with its type, visibility,
 * lawyer id and photos. The id that comes back is used in an outbox mail, and once the screen
 * closes with result 1002, that answer is found stored as a conversation in the app's database.
 * One test has the outbox keep answering 401. Another feeds photos, one without a file, straight
 * into the picker's result listener and removes one before sending.
 */
package com.caldanor.vista.labor.module.common;

import static com.caldanor.vista.labor.Gestures.layOut;
import static com.caldanor.vista.labor.Gestures.pickInAlbum;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.db.entity.ConversationBean;
import com.caldanor.vista.labor.module.common.activity.SubmitQuestionForLawActivity;
import com.caldanor.vista.labor.standin.BackendStandIn;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Ask a lawyer, the way LawyerDetailsActivity starts the form (tv_ask, request 1002). */
@RunWith(RobolectricTestRunner.class)
public class SubmitQuestionForLawActivityTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * Picked photos need real files on disk, so each test gets a fresh folder for them.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aQuestionWithATypeAndPhotosIsPostedThenMailedAndStored() throws Exception {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserCode(context, "u-me");
        UserInfoManager.setNickName(context, "小王");
        // Two question types come back, and the form shows one child per type in its flow layout.
        backend.answer("/api-gateway/legal-api/api/util/dict",
                "{\"code\":\"P00000\",\"data\":[{\"label\":\"劳动合同\",\"value\":\"A1\"},{\"label\":\"工伤\",\"value\":\"A2\"}]}");
        // The id 88 returned here reappears as the stored conversation's item id.
        backend.answer("/api-gateway/legal-api/api/lawLawyer/addMentality", "{\"code\":\"P00000\",\"data\":{\"id\":\"88\"}}");
        // detailUrl is JSON text nested inside the JSON. Its target lawReply is what ends up
        // stored as the conversation's target.
        backend.answer("/api-gateway/imail-api/mail/outbox/send", "{\"code\":\"P00000\",\"data\":{\"id\":\"m-1\",\"postTime\":\"2026-03-01 09:00:00\",\"msgRealm\":\"law\","
                + "\"detailUrl\":\"{\\\"type\\\":\\\"native\\\",\\\"target\\\":\\\"lawReply\\\",\\\"info\\\":{\\\"itemId\\\":\\\"88\\\",\\\"anonymous\\\":false}}\"}}");

        Intent intent = new Intent(context, SubmitQuestionForLawActivity.class)
                .putExtra("id", "L-7").putExtra("tag", 1)
                .putExtra("messageUserName", "张律师").putExtra("messageUserCode", "L-7")
                .putExtra("messageUserAvatar", "").putExtra("messageUserId", "")
                .putExtra("informationId", "").putExtra("informationMainId", "");
        SubmitQuestionForLawActivity activity = Robolectric.buildActivity(SubmitQuestionForLawActivity.class, intent).setup().get();
        FlowLayout types = activity.findViewById(R.id.flowLayout);
        // The test waits for the type list to load and show before tapping the second type, whose
        // value is A2.
        Backend.idleUntil(() -> types.getChildCount() == 2);
        tap(types.getChildAt(1));

        // two photos from the album
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pics = activity.findViewById(R.id.recyclerView_pic);
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would return null.
        pics.measure(0, 0);
        pics.layout(0, 0, 1080, 400);
        // The first cell opens the picker, and pickInAlbum then answers it with the two files.
        tap(pics.getChildAt(0));
        pickInAlbum(folder.newFile("a.jpg"), folder.newFile("b.jpg"));
        // Two picked photos leave three items in the adapter.
        assertEquals(3, pics.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.edit_ask)).setText("单位拖欠工资怎么办");
        tap(activity.findViewById(R.id.tv_submit));
        // Submitting first asks, through a dialog, whether to make the question public.
        Dialog open = ShadowDialog.getLatestDialog();
        tap(open.findViewById(R.id.tv_cancel));   // 不公开
        // Once the screen has closed, both the question and the outbox requests are already
        // recorded.
        Backend.idleUntil(activity::isFinishing);

        BackendStandIn.Request ask = backend.last("/api-gateway/legal-api/api/lawLawyer/addMentality");
        assertEquals("A2", Backend.formField(ask, "appealType"));
        // Choosing tv_cancel sends openstate as "1".
        assertEquals("1", Backend.formField(ask, "openstate"));
        assertEquals("L-7", Backend.formField(ask, "answerUserId"));
        // Each photo is a form part named faqsImg that carries its file name.
        assertTrue(ask.body.contains("name=\"faqsImg\"; filename=\"a.jpg\"") && ask.body.contains("filename=\"b.jpg\""));
        assertTrue(backend.last("/api-gateway/imail-api/mail/outbox/send").body.contains("\"msgRealm\":\"law\""));
        assertEquals(1002, shadowOf(activity).getResultCode());

        // Exactly one conversation is written to the app's database. It holds the question text,
        // the lawyer's code as receiver, and the id and target taken from the two answers.
        List<ConversationBean> stored = MyApplication.getDaoSession().getConversationBeanDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals("单位拖欠工资怎么办", stored.get(0).getContent());
        assertEquals("L-7", stored.get(0).getReceiveUserCode());
        assertEquals("88", stored.get(0).getItemId());
        assertEquals("lawReply", stored.get(0).getTarget());
    }

    @Test
    public void anOutboxThatKeepsAnswering401IsTriedTwiceAndTheFailureIsShown() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserCode(context, "u-me");
        backend.answer("/api-gateway/legal-api/api/lawLawyer/addMentality", "{\"code\":\"P00000\",\"data\":{\"id\":\"88\"}}");
        // Every outbox send gets HTTP 401, while the token endpoint answers with new tokens.
        backend.status("/api-gateway/imail-api/mail/outbox/send", 401);
        backend.answer("/uac/oauth/token", "{\"access_token\":\"user-2\",\"refresh_token\":\"refresh-2\"}");

        Intent intent = new Intent(context, SubmitQuestionForLawActivity.class)
                .putExtra("id", "L-7").putExtra("tag", 1)
                .putExtra("messageUserName", "张律师").putExtra("messageUserCode", "L-7");
        SubmitQuestionForLawActivity activity = Robolectric.buildActivity(SubmitQuestionForLawActivity.class, intent).setup().get();
        // The startup requests finish before the text is typed.
        Backend.settle();
        ((EditText) activity.findViewById(R.id.edit_ask)).setText("单位拖欠工资怎么办");
        tap(activity.findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // The failure toast is the end point, even though the question itself was answered with
        // success.
        Backend.idleUntil(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));

        // By the time the failure is shown, the send has been made exactly twice.
        assertEquals(2, backend.count("/api-gateway/imail-api/mail/outbox/send"));
        // A failed mail keeps the form open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void removingAPhotoAfterAPickWithNoFileSendsTheFilesStillShown() throws Exception {
        String ask = "/api-gateway/legal-api/api/lawLawyer/addMentality";
        backend.answer(ask, "{\"code\":\"P00000\",\"data\":{\"id\":\"88\"}}");
        Intent intent = new Intent(context, SubmitQuestionForLawActivity.class).putExtra("id", "L-7").putExtra("tag", 1);
        // Here the user is not logged in and no other extras are passed; only the question request
        // is checked.
        SubmitQuestionForLawActivity activity = Robolectric.buildActivity(SubmitQuestionForLawActivity.class, intent).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // layOut gives the list its child views, as the measure and layout calls do in the first
        // test.
        RecyclerView pics = layOut(activity.findViewById(R.id.recyclerView_pic));
        tap(pics.getChildAt(0));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // Three items are built by hand, each with a content path. The second has no real path, so
        // it has no file.
        for (int i = 1; i <= 3; i++) {   // the second pick has no file
            LocalMedia media = new LocalMedia();
            media.setId(i);
            media.setPath("content://media/" + i);
            media.setRealPath(i == 2 ? null : folder.newFile(i + ".jpg").getPath());
            picked.add(media);
        }
        // Calling the picker library's result listener directly delivers the three items as if
        // they were chosen in the album.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        assertEquals(3, pics.getAdapter().getItemCount());
        // The list is laid out again after the change, then the remove icon of the item at
        // position 1 is tapped.
        tap(layOut(pics).getChildAt(1).findViewById(R.id.iv_remove));
        ((EditText) activity.findViewById(R.id.edit_ask)).setText("单位拖欠工资怎么办");
        tap(activity.findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // The test waits for the single question request; no outbox answer is queued in this test.
        Backend.idleUntil(() -> backend.count(ask) == 1);
        // After the removal only 1.jpg is sent and 3.jpg is not, although 3.jpg did have a file.
        assertTrue(backend.last(ask).body.contains("filename=\"1.jpg\""));
        assertFalse(backend.last(ask).body.contains("3.jpg"));
    }
}
