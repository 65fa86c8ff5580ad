/*
 * Drives the employment screens against canned backend answers, with a logged-in user seeded
 * before each test. The tests cover the home page's job-fair request and its entry points, the
 * training-plan titles kept in step with their pager, the question form, and the lists of one's
 * own questions and of entrepreneurship news. The question form is checked for its photo upload,
 * its failure toast and its single 401 resend. Each test registers answers on the Backend rule
 * before starting a screen, then waits with Backend.idleUntil or settle for the request to be
 * recorded. It then reads that request's headers, query parameters or multipart form fields.
 * Started activities are only inspected through Robolectric's shadow, so navigation is checked by
 * class name and extras.
 */
package com.caldanor.vista.labor.module.newjob;

import static com.caldanor.vista.labor.Backend.formField;
import static com.caldanor.vista.labor.Gestures.pickInAlbum;
import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.newjob.activity.JobConsultActivity;
import com.caldanor.vista.labor.module.newjob.activity.MajorJobActivity;
import com.caldanor.vista.labor.module.newjob.activity.SubmitNewActivity;
import com.caldanor.vista.labor.module.newjob.activity.TrainPlanActivity;
import com.caldanor.vista.labor.module.newjob.activity.WorkAppActivity;
import com.caldanor.vista.labor.module.newjob.activity.ZiActivity;
import com.caldanor.vista.labor.module.newjob.fragment.MyWorkZiFragment;
import com.caldanor.vista.labor.module.user.activity.UserConsultationActivity;
import com.caldanor.vista.labor.module.video.activity.JobVideoActivity;
import com.caldanor.vista.labor.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The employment home, training plans, entrepreneurship news, online consultation and questions. */
@RunWith(RobolectricTestRunner.class)
public class TrainingAndQuestionsTest {
    /**
     * Every employment endpoint here is this prefix plus a path, so answers, counts and
     * last-request lookups must build the same string to match.
     */
    private static final String API = "/api-gateway/employ-api/app";

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, and later assertions depend on these values. The token comes back as
     * the "Bearer token-1" authorization header, the labor id as the news request's oId, and the
     * labor code as the plan list's laborCode parameter.
     */
    @Before
    public void loggedIn() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "token-1");
        UserInfoManager.setCheckLaborId(context, "O370100");
        UserInfoManager.setLaborCode(context, "370100000001");
    }

    /** The list of the entrepreneurship tab (the psychology tab's list has the same id). */
    private static RecyclerView myQuestions(UserConsultationActivity host) {
        // Searches the host's attached fragments rather than the activity's views, since the
        // psychology tab's list uses the same id and an activity-wide lookup could return it
        // instead.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyWorkZiFragment) {
                return fragment.getView().findViewById(R.id.myZiRecyclerView);
            }
        }
        // Reached when no MyWorkZiFragment is attached, for example when the tab tap did not
        // switch tabs; this gives a clearer failure than a null view.
        throw new AssertionError("the entrepreneurship tab is not shown");
    }

    /**
     * Pops the oldest intent the activity started and returns its class name. Each call consumes
     * one intent, so calls must follow their taps in order. A tap that starts nothing makes this
     * throw on the null intent.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void employmentHomeShowsTheJobFairAndOpensItsServices() {
        backend.answer(API + "/emp/job/fair", "{\"code\":\"P00000\",\"data\":{\"banner\":\"https://img.example/fair.png\"}}");
        WorkAppActivity activity = screens.start(WorkAppActivity.class, null);
        // The fair request completes asynchronously, so the test loops until exactly one is
        // recorded before reading its authorization header.
        Backend.idleUntil(() -> backend.count(API + "/emp/job/fair") == 1);
        assertEquals("Bearer token-1", backend.last(API + "/emp/job/fair").headers.get("authorization"));

        // Each tap is followed by exactly one read of the started-intent queue, which keeps the
        // queue aligned with the entry point just tapped.
        tap(activity.findViewById(R.id.ivWorkTopPic));
        assertEquals(MajorJobActivity.class.getName(), next(activity));
        tap(activity.findViewById(R.id.llZi));
        assertEquals(ZiActivity.class.getName(), next(activity));
        tap(activity.findViewById(R.id.llTrain));
        assertEquals(TrainPlanActivity.class.getName(), next(activity));
        tap(activity.findViewById(R.id.llVideo));
        // The video entry is checked by its whole intent because it also carries a list code
        // ("employment") and a page title as extras.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("employment", video.getStringExtra("code"));
        assertEquals("培训视频", video.getStringExtra("titleName"));
        tap(activity.findViewById(R.id.llConsult));
        assertEquals(JobConsultActivity.class.getName(), next(activity));
    }

    @Test
    public void trainingPlanTabsFollowTheTitlesAndThePager() {
        // Answers are matched by path only, so this single plan answers every page's request
        // whatever status it asks for; the pages are told apart by the status parameter each one
        // sends.
        backend.answer(API + "/train/plan/list", "{\"code\":\"P00000\",\"data\":{\"list\":[{\"title\":\"焊工培训\",\"code\":\"T01\",\"startTime\":\"2024-05-01\",\"finishTime\":\"2024-05-10\",\"endTime\":\"2024-04-30\",\"status\":\"1\",\"url\":\"https://h5.example/plan/1\"}]}}");
        TrainPlanActivity activity = screens.start(TrainPlanActivity.class, null);
        ViewPager pager = activity.findViewById(R.id.newJobViewPager);
        View indicator = activity.findViewById(R.id.newJobMagicIndicator);
        // Titles show selection only by text color, so both resource colors are read once and
        // compared against each title.
        int selected = activity.getResources().getColor(R.color.history_color);
        int normal = activity.getResources().getColor(R.color.common_text_color);
        // At least one request, not exactly one, because the pager may already have loaded a
        // neighbouring page by the time the condition is checked.
        Backend.idleUntil(() -> backend.count(API + "/train/plan/list") >= 1);
        assertEquals(selected, withText(indicator, "全部").getCurrentTextColor());

        // tapping a title turns the pager to its page, whose list asks for its own status
        tap(withText(indicator, "未开始"));
        // The "未开始" title sits at index 2, so the tap must move the pager to item 2. The page then
        // sends status "2", which ties this title's index to the status value for this tab.
        assertEquals(2, pager.getCurrentItem());
        // lastWith picks a request whose status parameter is "2" rather than simply the latest
        // one, since neighbouring pages may record their own requests around it.
        Backend.idleUntil(() -> backend.lastWith(API + "/train/plan/list", "status", "2") != null);
        assertEquals("370100000001", backend.last(API + "/train/plan/list").param("laborCode"));
        assertEquals(selected, withText(indicator, "未开始").getCurrentTextColor());
        assertEquals(normal, withText(indicator, "全部").getCurrentTextColor());

        // turning the pager moves the selected title with it
        pager.setCurrentItem(3);
        // Drains the main looper so that any indicator updates posted by the page change run
        // before the title colors are read.
        ShadowLooper.idleMainLooper();
        assertEquals(selected, withText(indicator, "已结束").getCurrentTextColor());
        assertEquals(normal, withText(indicator, "未开始").getCurrentTextColor());

        tap(activity.findViewById(R.id.tv_title_text));
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("我的培训", mine.getStringExtra("titleName"));
    }

    @Test
    public void aQuestionToATutorIsSentWithAPhotoAndAFailedSubmitSaysWhy() throws Exception {
        // the extras the tutor list's "立即咨询" puts
        Intent ask = new Intent(context, SubmitNewActivity.class).putExtra("id", "7").putExtra("tag", 4)
                .putExtra("consultType", "1").putExtra("title", "导师咨询")
                .putExtra("workTeacherId", "T7").putExtra("workTeacherName", "王导师");
        // Granted before the screen starts, so the camera and storage checks already pass when the
        // picture row is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SubmitNewActivity activity = screens.start(SubmitNewActivity.class, ask);
        assertEquals("导师咨询", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_ask)).setText("想开一家小吃店");
        // The picture list begins with a single row at position 0 that opens the album picker.
        // After one photo is picked, the list holds two items.
        RecyclerView pictures = activity.findViewById(R.id.recyclerView_pic);
        tap(row(pictures, 0));
        // The picker activity is named by string because the test only checks which activity was
        // started.
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", next(activity));
        // the album answers with one picture
        File photo = File.createTempFile("shop", ".jpg");
        // Three bytes give the file a body to upload; their values matter to no assertion.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Delivers the file as the album result to the form, which adds it to the picture list.
        pickInAlbum(photo);
        assertEquals(2, pictures.getAdapter().getItemCount());
        // With this box tapped and the dialog confirmed, the first request carries pubStatus "1"
        // and anonymousStatus "1". The second submit, answered with the dialog's cancel button,
        // carries pubStatus "0".
        tap(activity.findViewById(R.id.checkbox_public));

        // The first submit is refused with a non-success code. Its msg must reach the user as a
        // toast, with no success toast, and the form must stay open.
        backend.answer(API + "/consult/qst/add", "{\"code\":\"E0001\",\"msg\":\"咨询次数已用完\"}");
        tap(activity.findViewById(R.id.tv_submit));
        // Submit shows a dialog, and the request is read only after one of its buttons is tapped.
        Dialog open = ShadowDialog.getLatestDialog();
        tap(open.findViewById(R.id.tv_confirm));
        Backend.idleUntil(() -> "咨询次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowToast.showedToast("提交成功"));
        assertFalse(activity.isFinishing());
        // The request is multipart. Text fields are read back with formField, and the photo
        // appears in the body as a "files" part carrying the temp file's own name.
        BackendStandIn.Request add = backend.last(API + "/consult/qst/add");
        assertEquals("想开一家小吃店", formField(add, "proDesc"));
        assertEquals("1", formField(add, "pubStatus"));
        assertEquals("1", formField(add, "anonymousStatus"));
        assertEquals("王导师", formField(add, "workTeacherName"));
        assertTrue(add.body.contains("name=\"files\"; filename=\"" + photo.getName() + "\""));

        // The new answer is what the next submit receives, so this time the submit succeeds.
        backend.answer(API + "/consult/qst/add", "{\"code\":\"P00000\"}");
        tap(activity.findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // On success the screen finishes itself, and the success toast is then the latest one
        // shown.
        Backend.idleUntil(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", formField(backend.last(API + "/consult/qst/add"), "pubStatus"));
    }

    @Test
    public void aQuestionFromAPageWithoutThePublicChoiceIsSentAndA401IsResentOnceOnly() {
        // Every add request answers 401 while the token endpoint hands out a fresh token. The
        // expected count of two is the original request plus exactly one resend after the refresh.
        backend.status(API + "/consult/qst/add", 401);
        backend.answer("/uac/oauth/token", "{\"access_token\":\"user-2\",\"refresh_token\":\"refresh-2\"}");
        // No id or teacher extras and tag 0 are given. Submit sends the request straight away,
        // with no dialog to answer.
        Intent ask = new Intent(context, SubmitNewActivity.class).putExtra("tag", 0).putExtra("consultType", "2").putExtra("title", "我要咨询");
        SubmitNewActivity activity = screens.start(SubmitNewActivity.class, ask);
        ((EditText) activity.findViewById(R.id.edit_ask)).setText("如何办理就业登记");
        tap(activity.findViewById(R.id.tv_submit));
        // Waiting for all pending work, rather than for a condition, lets any further resend show
        // up in the count.
        Backend.settle();
        assertEquals(2, backend.count(API + "/consult/qst/add"));
        assertEquals("如何办理就业登记", formField(backend.last(API + "/consult/qst/add"), "proDesc"));
        assertEquals("0", formField(backend.last(API + "/consult/qst/add"), "pubStatus"));
        // After the failed resend the submit button is enabled again, so the question can be sent
        // once more.
        assertTrue(activity.findViewById(R.id.tv_submit).isEnabled());
    }

    @Test
    public void myQuestionsAndTheNewsListOpenTheirPages() {
        backend.answer(API + "/consult/qst/list", "{\"code\":\"P00000\",\"data\":{\"list\":[{\"userName\":\"我\",\"views\":\"2\",\"content\":\"开店需要哪些手续\",\"createTime\":\"2024-03-01\",\"url\":\"https://h5.example/my/1\"}]}}");
        // "我的咨询" → the entrepreneurship tab
        UserConsultationActivity host = screens.start(UserConsultationActivity.class, null);
        // Tapping the entrepreneurship entry attaches MyWorkZiFragment, which myQuestions then
        // finds among the host's fragments.
        tap(host.findViewById(R.id.rl_entrepreneurship));
        RecyclerView mine = myQuestions(host);
        // Waits on the adapter's item count because the row appears only after the response has
        // been bound.
        Backend.idleUntil(() -> mine.getAdapter().getItemCount() == 1);
        // The first load asks for page "1", so paging starts at one rather than zero.
        assertEquals("1", backend.last(API + "/consult/qst/list").param("page"));
        assertEquals("浏览量：2", ((TextView) row(mine, 0).findViewById(R.id.tvNewsLook)).getText().toString());
        tap(row(mine, 0));
        assertEquals("https://h5.example/my/1", shadowOf(host).getNextStartedActivity().getStringExtra("link"));

        // The news list uses the search gateway, not the employment prefix, so its path is written
        // out in full.
        String news = "/api-gateway/es-api/search/news/entrepreneurship_information";
        backend.answer(news, "{\"code\":\"P00000\",\"data\":{\"list\":[{\"title\":\"创业补贴申领指南\",\"laborName\":\"示例市总工会\",\"publishedTime\":\"2024-03-02\",\"url\":\"https://h5.example/n/1\"}]}}");
        ZiActivity zi = screens.start(ZiActivity.class, null);
        RecyclerView list = zi.findViewById(R.id.ziRecyclerView);
        // The adapter may be set only once the response arrives, so the null check must come
        // before the count.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The labor id set in loggedIn is sent as oId.
        assertEquals("O370100", backend.last(news).param("oId"));
        assertEquals("发布单位：示例市总工会", ((TextView) row(list, 0).findViewById(R.id.tvAuthor)).getText().toString());
        // assertNotNull gives a direct failure if tapping the row starts nothing, before its
        // "link" extra is compared with the item's url.
        tap(row(list, 0));
        Intent detail = shadowOf(zi).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals("https://h5.example/n/1", detail.getStringExtra("link"));
    }
}
