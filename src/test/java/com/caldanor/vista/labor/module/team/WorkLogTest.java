/*
 * Runs the work-log screens end to end under Robolectric. The Backend rule answers each gateway
 * path with canned JSON, and the tests check both what the app renders and the requests it sends
 * back. Each test starts a screen and uses Backend.idleUntil to wait until asynchronous loading
 * has filled a list or view. It then taps through the UI and inspects the next started intent, the
 * latest dialog or toast, and the recorded request's params, headers and form fields. All tests
 * share the logged-in state set in loggedIn and the APP prefix; the submit test also registers
 * this instance on the default EventBus so onFlush can count refresh events.
 */
package com.caldanor.vista.labor.module.team;

import static com.caldanor.vista.labor.Backend.formField;
import static com.caldanor.vista.labor.Gestures.pickInAlbum;
import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.standin.BackendStandIn;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.team.activity.CollectiveMainActivity;
import com.caldanor.vista.labor.module.team.activity.CompanyDetailActivity;
import com.caldanor.vista.labor.module.team.activity.ExcellentCaseActivity;
import com.caldanor.vista.labor.module.team.activity.HistoryLogActivity;
import com.caldanor.vista.labor.module.team.activity.LogDetailActivity;
import com.caldanor.vista.labor.module.team.activity.LogFillActivity;
import com.caldanor.vista.labor.module.team.model.FlushLogDetailBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The work-log home, filling, saving and submitting a log, its history and detail, a company's evaluation. */
@RunWith(RobolectricTestRunner.class)
public class WorkLogTest {
    /**
     * Common gateway prefix for every path answered or inspected in this class except the
     * excellent-case search, which uses its own es-api path.
     */
    private static final String APP = "/api-gateway/coll-api/app";

    /**
     * Serves the answers registered with answer and keeps the requests the app makes, which the
     * tests read back with last and count.
     */
    @Rule
    public final Backend backend = new Backend();
    /**
     * Starts a screen from its class and an optional intent; null is passed where the screen needs
     * no extras.
     */
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so every screen sees a logged-in user; the home test expects this
     * token back as a Bearer authorization header.
     */
    @Before
    public void loggedIn() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "token-1");
    }

    /** A view in a window other than the activity's own (a popup). */
    private static View popupView(android.app.Activity activity, int id) {
        // Robolectric's window manager shadow lists the root view of every window added, which
        // includes popup windows as well as the activity's own decor view.
        for (View root : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager())).getViews()) {
            View found = root.findViewById(id);
            // Skipping the decor view means an id that also exists in the activity layout still
            // resolves to the popup's copy.
            if (found != null && root != activity.getWindow().getDecorView()) {
                return found;
            }
        }
        // Reached when the tap that should open the popup added no window holding this id.
        throw new AssertionError("no popup shows this view");
    }

    @Test
    public void homeListsCompaniesAndLogsAndOpensTheirScreens() {
        backend.answer(APP + "/ent/list", "{\"code\":\"P00000\",\"data\":{\"list\":[{\"id\":\"E1\",\"name\":\"示例机械厂\",\"address\":\"工业路1号\"}]}}");
        backend.answer(APP + "/log/list", "{\"code\":\"P00000\",\"data\":{\"list\":[{\"id\":\"L1\",\"entId\":\"E1\",\"entName\":\"示例机械厂\",\"remark\":\"走访\",\"jobDate\":\"2024-03-01,2024-03-02\"}]}}");
        CollectiveMainActivity activity = screens.start(CollectiveMainActivity.class, null);
        RecyclerView companies = activity.findViewById(R.id.companyRecyclerView);
        // The list fills only after the answer is bound, so asserting before this wait would see
        // an empty adapter.
        Backend.idleUntil(() -> companies.getAdapter().getItemCount() == 1);
        // The first load asks for serviceStatus 0; the popup filter below changes it to 2.
        assertEquals("0", backend.last(APP + "/ent/list").param("serviceStatus"));
        assertEquals("Bearer token-1", backend.last(APP + "/ent/list").headers.get("authorization"));

        View company = row(companies, 0);
        assertEquals("示例机械厂", ((TextView) company.findViewById(R.id.tvCompanyName)).getText().toString());
        tap(company.findViewById(R.id.tvWriteLog));
        // getNextStartedActivity removes the intent it returns, so the row tap below is checked
        // against a fresh intent rather than this one.
        Intent fill = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogFillActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals("E1", fill.getStringExtra("companyId"));
        assertEquals("示例机械厂", fill.getStringExtra("companyName"));
        // from is 1 for a fill started from the home list; an edit opened from history carries 2
        // instead, as the history test shows.
        assertEquals("1", fill.getStringExtra("from"));
        tap(company);
        assertEquals("E1", shadowOf(activity).getNextStartedActivity().getStringExtra("companyId"));

        // the served / not served filter reloads the companies
        tap(activity.findViewById(R.id.tvChooseService));
        // The filter options live in a popup window rather than the activity layout, hence
        // popupView.
        tap(popupView(activity, R.id.txt_no_service));
        // Waits on the request parameter rather than the list, because the same answer comes back
        // for either filter value.
        Backend.idleUntil(() -> "2".equals(backend.last(APP + "/ent/list").param("serviceStatus")));
        assertEquals("未服务", ((TextView) activity.findViewById(R.id.tvChooseService)).getText().toString());

        tap(activity.findViewById(R.id.tvLogTab));
        RecyclerView logs = activity.findViewById(R.id.logRecyclerView);
        // Switching to the log tab shows the log list's refresh container.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logRefresh).getVisibility());
        Backend.idleUntil(() -> logs.getAdapter().getItemCount() == 1);
        View log = row(logs, 0);
        // The comma-separated jobDate from the answer is shown as its start and end joined by 至.
        assertEquals("2024-03-01至2024-03-02", ((TextView) log.findViewById(R.id.tvLogTime)).getText().toString());
        tap(log);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("L1", detail.getStringExtra("logId"));

        // The title text opens history and the case block opens excellent cases; each check
        // consumes one started intent in turn.
        tap(activity.findViewById(R.id.tv_title_text));
        assertEquals(HistoryLogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity.findViewById(R.id.llCase));
        assertEquals(ExcellentCaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts FlushLogDetailBean events received while this instance is registered; only the submit
     * test registers, so in the other tests it stays 0.
     */
    private int flushed;

    /**
     * Must be public and annotated for EventBus to find it when the instance is registered.
     */
    @Subscribe
    public void onFlush(FlushLogDetailBean event) {
        flushed++;
    }

    /**
     * Returns an empty string when no dialog has been shown or it lacks tv_message, so an idle
     * condition can poll it before the dialog exists without a null check.
     */
    private static String messageOfLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.tv_message);
        return message == null ? "" : message.getText().toString();
    }

    /** Taps the confirm button of the picker the screen opened, taking its first row. */
    private static void pickFirst() {
        // getLatestDialog returns null when no dialog has been shown, so this throws unless it is
        // called right after a tap that opens a picker.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
    }

    @Test
    public void aNewLogIsFilledWithAPictureSavedAndThenSubmitted() throws Exception {
        // Registers so onFlush can count the refresh event the submit should post.
        EventBus.getDefault().register(this);
        // Granting the camera and storage permissions up front lets the picture flow go ahead
        // without a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(context, LogFillActivity.class)
                .putExtra("companyId", "E1").putExtra("companyName", "示例机械厂").putExtra("from", "1");
        LogFillActivity activity = screens.start(LogFillActivity.class, intent);
        assertEquals("示例机械厂", ((TextView) activity.findViewById(R.id.tvChooseCompany)).getText().toString());
        // A save with no start time is refused with a toast; the count of 1 checked after the real
        // save shows this attempt sent nothing.
        tap(activity.findViewById(R.id.tvLogSave));
        assertEquals("请选择工作开始时间", ShadowToast.getTextOfLatestToast());

        // Each picker is confirmed on its first row; the add request below shows this sets both
        // start and end to today and the teacher field to yes.
        tap(activity.findViewById(R.id.rlGoStart));
        pickFirst();
        tap(activity.findViewById(R.id.rlGoEnd));
        pickFirst();
        tap(activity.findViewById(R.id.rlTeacher));
        pickFirst();
        assertEquals("是", ((TextView) activity.findViewById(R.id.tvTeacher)).getText().toString());
        ((EditText) activity.findViewById(R.id.etDes)).setText("走访企业，指导签订集体合同");
        // the add button opens the album, which answers with one picture
        RecyclerView pictures = activity.findViewById(R.id.recyclerView_pic);
        // Row 0 holds the add cell; after one album pick the adapter holds the picture and that
        // cell, hence 2.
        tap(row(pictures, 0).findViewById(R.id.ivAddPicture));
        // A real file with a few bytes gives the multipart upload a file name that can be matched
        // in the body.
        File photo = File.createTempFile("visit", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        pickInAlbum(photo);
        assertEquals(2, pictures.getAdapter().getItemCount());

        backend.answer(APP + "/log/add", "{\"code\":\"P00000\",\"data\":{\"id\":\"L9\"}}");
        tap(activity.findViewById(R.id.tvLogSave));
        // The success dialog appears only after the answer arrives, so the wait needs both the
        // request and the dialog's message.
        Backend.idleUntil(() -> backend.count(APP + "/log/add") == 1 && messageOfLatestDialog().startsWith("日志保存成功"));
        // Formatted the same way as the dates the app sends; because both pickers took their first
        // row, jobDate is today's date twice, joined by a comma.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        BackendStandIn.Request add = backend.last(APP + "/log/add");
        assertEquals("E1", formField(add, "entId"));
        assertEquals(today + "," + today, formField(add, "jobDate"));
        assertEquals("走访企业，指导签订集体合同", formField(add, "remark"));
        // ifSubmit is 0 for a plain save; confirming the prompt repeats the same endpoint with 1.
        assertEquals("0", formField(add, "ifSubmit"));
        // isSite 1 goes with the yes teacher value picked above; the history test shows isSite 0
        // read back as no.
        assertEquals("1", formField(add, "isSite"));
        // The picture travels as a multipart part named after the temporary file.
        assertTrue(add.body.contains("filename=\"" + photo.getName() + "\""));

        // saved: the prompt offers to submit the same log, now with its id
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("日志保存成功，是否进行日志提交？", messageOfLatestDialog());
        tap(prompt.findViewById(R.id.tv_confirm));
        Backend.idleUntil(activity::isFinishing);
        // The submit request carries the id from the save answer, read from the latest request to
        // the same endpoint.
        assertEquals("L9", formField(backend.last(APP + "/log/add"), "id"));
        assertEquals("1", formField(backend.last(APP + "/log/add"), "ifSubmit"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Exactly one refresh event is posted for the submit.
        assertEquals(1, flushed);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void historyEditsALogKeepingItsPicturesAndDeletesAnother() {
        // Two logs, the first spanning two days with isSite 0 and the second starting and ending
        // on the same day with isSite 1.
        backend.answer(APP + "/log/his", "{\"code\":\"P00000\",\"data\":{\"list\":["
                + "{\"id\":\"L1\",\"entId\":\"E1\",\"entName\":\"示例机械厂\",\"remark\":\"走访\",\"isSite\":\"0\",\"jobDate\":\"2024-03-01,2024-03-02\"},"
                + "{\"id\":\"L2\",\"entId\":\"E2\",\"entName\":\"示例电力\",\"remark\":\"座谈\",\"isSite\":\"1\",\"jobDate\":\"2024-03-05,2024-03-05\"}]}}");
        backend.answer(APP + "/files", "{\"code\":\"P00000\",\"data\":[{\"url\":\"https://img.example/1.png\"}]}");
        backend.answer(APP + "/log/update", "{\"code\":\"P00000\",\"data\":{\"id\":\"L1\"}}");
        // The delete path ends with the log's id, so this answer serves only the delete of the
        // second log.
        backend.answer(APP + "/log/del/L2", "{\"code\":\"P00000\"}");
        HistoryLogActivity history = screens.start(HistoryLogActivity.class, null);
        RecyclerView logs = history.findViewById(R.id.logHistoryRecyclerView);
        Backend.idleUntil(() -> logs.getAdapter().getItemCount() == 2);
        assertEquals("2024-03-01至2024-03-02", ((TextView) row(logs, 0).findViewById(R.id.tvHistoryTime)).getText().toString());

        tap(row(logs, 0).findViewById(R.id.ivHistoryEdit));
        Intent edit = shadowOf(history).getNextStartedActivity();
        // from is 2 for an edit opened from history, and the id travels under logID, not the logId
        // key that the detail screen uses.
        assertEquals("2", edit.getStringExtra("from"));
        assertEquals("L1", edit.getStringExtra("logID"));
        // The end extra is the part of jobDate after the comma.
        assertEquals("2024-03-02", edit.getStringExtra("endLogTime"));
        // Starts the fill screen with exactly the intent history produced.
        LogFillActivity fill = screens.start(LogFillActivity.class, edit);
        assertEquals("否", ((TextView) fill.findViewById(R.id.tvTeacher)).getText().toString());
        assertEquals("走访", ((EditText) fill.findViewById(R.id.etDes)).getText().toString());
        RecyclerView pictures = fill.findViewById(R.id.recyclerView_pic);
        // The stored picture from /files plus the add cell gives 2, and the files request is made
        // with the log's id.
        Backend.idleUntil(() -> pictures.getAdapter().getItemCount() == 2);
        assertEquals("L1", backend.last(APP + "/files").param("id"));
        // Commit asks for confirmation in a dialog before sending the update.
        tap(fill.findViewById(R.id.tvLogCommit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Backend.idleUntil(fill::isFinishing);
        BackendStandIn.Request update = backend.last(APP + "/log/update");
        assertEquals("L1", formField(update, "id"));
        // The kept picture is sent back as its URL in fileIds, and the body has no filename part
        // because nothing new was uploaded.
        assertEquals("https://img.example/1.png", formField(update, "fileIds"));
        // Both dates come back as they were loaded, since the pickers were never touched.
        assertEquals("2024-03-01,2024-03-02", formField(update, "jobDate"));
        assertFalse(update.body.contains("filename="));

        // Row 1 is the second log; after the confirm the history list drops to one row.
        tap(row(logs, 1).findViewById(R.id.ivHistoryDelete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Backend.idleUntil(() -> logs.getAdapter().getItemCount() == 1);
        assertEquals("DELETE", backend.last(APP + "/log/del/L2").method);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A jobDate without a comma is a single day.
     */
    @Test
    public void aOneDayLogOpensForEditingWithItsStartOnly() {
        backend.answer(APP + "/log/his", "{\"code\":\"P00000\",\"data\":{\"list\":["
                + "{\"id\":\"L3\",\"entId\":\"E1\",\"entName\":\"示例机械厂\",\"remark\":\"回访\",\"isSite\":\"0\",\"jobDate\":\"2024-03-08\"}]}}");
        HistoryLogActivity history = screens.start(HistoryLogActivity.class, null);
        RecyclerView logs = history.findViewById(R.id.logHistoryRecyclerView);
        Backend.idleUntil(() -> logs.getAdapter().getItemCount() == 1);
        tap(row(logs, 0).findViewById(R.id.ivHistoryEdit));
        Intent edit = shadowOf(history).getNextStartedActivity();
        assertEquals("L3", edit.getStringExtra("logID"));
        assertEquals("2024-03-08", edit.getStringExtra("startLogTime"));
        // Only the start extra is set; the end extra is absent entirely rather than empty.
        assertFalse(edit.hasExtra("endLogTime"));
    }

    @Test
    public void logDetailShowsTheLogItsPicturesAndReloadsAfterAnEdit() {
        // The answer carries a comment, and the suggestion view is expected to be shown.
        backend.answer(APP + "/log/info/L1", "{\"code\":\"P00000\",\"data\":{\"id\":\"L1\",\"entId\":\"E1\",\"entName\":\"示例机械厂\","
                + "\"natIndustry\":\"制造业\",\"entAddr\":\"工业路1号\",\"remark\":\"走访\",\"isSite\":\"1\",\"status\":\"3\","
                + "\"resultName\":\"已签订\",\"comment\":\"请补充照片\",\"jobDate\":\"2024-03-01,2024-03-02\"}}");
        backend.answer(APP + "/files", "{\"code\":\"P00000\",\"data\":[{\"url\":\"https://img.example/1.png\"},{\"url\":\"https://img.example/2.png\"}]}");
        LogDetailActivity activity = screens.start(LogDetailActivity.class,
                new Intent(context, LogDetailActivity.class).putExtra("logId", "L1"));
        TextView time = activity.findViewById(R.id.tvServiceTime);
        // contentEquals is used because getText returns a CharSequence, not a String.
        Backend.idleUntil(() -> "2024-03-01至2024-03-02".contentEquals(time.getText()));
        assertEquals("制造业", ((TextView) activity.findViewById(R.id.tvServiceHang)).getText().toString());
        assertEquals("已签订", ((TextView) activity.findViewById(R.id.tvResult)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSuggest).getVisibility());
        ViewGroup grid = activity.findViewById(R.id.ngiMedia);
        // The media grid gets one child for each file URL in the answer, here 2.
        Backend.idleUntil(() -> grid.getChildCount() == 2);

        tap(activity.findViewById(R.id.tvEdit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogFillActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent passes the site flag and the start date on to the fill screen.
        assertEquals("1", edit.getStringExtra("isSite"));
        assertEquals("2024-03-01", edit.getStringExtra("startLogTime"));

        // The refresh event makes the screen fetch both the log and its files again, so each path
        // is counted twice: once at start and once after the event.
        EventBus.getDefault().post(new FlushLogDetailBean());
        Backend.idleUntil(() -> backend.count(APP + "/log/info/L1") == 2 && backend.count(APP + "/files") == 2);
    }

    @Test
    public void aCompanysQualityEvaluationIsSavedWithItsScore() {
        // qualityEval 0 is shown as no, and the score row stays hidden.
        backend.answer(APP + "/ent/info/E1", "{\"code\":\"P00000\",\"data\":{\"name\":\"示例机械厂\",\"code\":\"91370000X\","
                + "\"phone\":\"0531-1234567\",\"conPerson\":\"赵经理\",\"qualityEval\":\"0\"}}");
        backend.answer(APP + "/ent/quality/eval", "{\"code\":\"P00000\"}");
        CompanyDetailActivity activity = screens.start(CompanyDetailActivity.class,
                new Intent(context, CompanyDetailActivity.class).putExtra("companyId", "E1"));
        TextView name = activity.findViewById(R.id.tvCompanyName);
        Backend.idleUntil(() -> "示例机械厂".contentEquals(name.getText()));
        assertEquals("否", ((TextView) activity.findViewById(R.id.tvGoPing)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rlScoreContainer).getVisibility());

        tap(activity.findViewById(R.id.rlGoPingContainer));
        // The first row of this picker is yes, which reveals the score row.
        pickFirst();//是
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlScoreContainer).getVisibility());
        tap(activity.findViewById(R.id.tvSave));
        // Saving is refused until a score has been chosen.
        assertEquals("请选择评估得分", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.rlScoreContainer));
        pickFirst();//100
        tap(activity.findViewById(R.id.tvSave));
        Backend.idleUntil(activity::isFinishing);
        // Comparing lengths, together with the two contains checks below, accepts any field order
        // while rejecting extra fields; the id field is covered only by the length.
        assertEquals("{\"score\":\"100\",\"qualityEval\":\"1\",\"id\":\"E1\"}".length(), backend.last(APP + "/ent/quality/eval").body.length());
        assertTrue(backend.last(APP + "/ent/quality/eval").body.contains("\"qualityEval\":\"1\""));
        assertTrue(backend.last(APP + "/ent/quality/eval").body.contains("\"score\":\"100\""));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void excellentCasesAreSearchedByTitleAndOpenTheirPage() {
        String cases = "/api-gateway/es-api/search/news/excellent_case";
        backend.answer(cases, "{\"code\":\"P00000\",\"data\":{\"list\":[{\"title\":\"集体协商典型案例\",\"laborName\":\"示例省总工会\",\"publishedTime\":\"2024-01-02\",\"url\":\"https://h5.example/case/1\"}]}}");
        ExcellentCaseActivity activity = screens.start(ExcellentCaseActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.caseRecyclerView);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // oId is sent as a fixed value, and the first load searches with an empty title.
        assertEquals("O370000000000", backend.last(cases).param("oId"));
        assertEquals("", backend.last(cases).param("title"));
        EditText search = activity.findViewById(R.id.etSearchCase);
        search.setText("协商");
        // Sending the search action from the keyboard starts a new search with the typed title.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits on the title parameter, because the answer is the same for every search.
        Backend.idleUntil(() -> "协商".equals(backend.last(cases).param("title")));
        tap(row(list, 0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://h5.example/case/1", page.getStringExtra("link"));
        // A case page opens with the case's own link and a fixed title.
        assertEquals("案例详情", page.getStringExtra("titleName"));
    }
}
