/*
 * Tests the job fair screen: its positions and talents lists, their paging, the filters both lists
 * send, and a position's details with résumé sending. Before each test the user is logged in and
 * the city lookup is answered, and that reply's cityId is what the position list sends as city.
 * Filters are chosen either on JobChooseActivity, started from the intent the fair screen
 * recorded, or in a RuleDialog built directly. Either way they are checked through the requests
 * the fair screen sends next and through UserInfoManager. Because every load is asynchronous, each
 * step idles until a request count or adapter size is reached.
 */
package com.caldanor.vista.labor.module.newjob;

import static com.caldanor.vista.labor.Gestures.layOut;
import static com.caldanor.vista.labor.Gestures.pushUp;
import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.view.dialog.RuleDialog;
import com.caldanor.vista.labor.core.view.pickerview.view.WheelView;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.menu.recruit.activity.RecruitJobDetailsActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newjob.activity.JobChooseActivity;
import com.caldanor.vista.labor.module.newjob.activity.MajorJobActivity;
import com.caldanor.vista.labor.module.newjob.model.RuleData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The job fair's positions and talents, the filters that the lists send, a position's details. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Prefix of every employment path used in these tests.
     */
    private static final String EMP = "/api-gateway/employ-api/app/emp";
    /**
     * Filter dictionary reply shared by two tests, where each entry pairs a label with the value
     * the lists later send. In the filter test, salary row 1 gives M2, education row 1 gives E2
     * and work length row 0 gives W1; in the dialog test, salary row 0 gives M1.
     */
    private static final String RULES = "{\"code\":\"P00000\",\"data\":{"
            + "\"MONEY_RANGE\":[{\"label\":\"3-5千\",\"value\":\"M1\"},{\"label\":\"5-8千\",\"value\":\"M2\"}],"
            + "\"EDUACATION\":[{\"label\":\"大专\",\"value\":\"E1\"},{\"label\":\"本科\",\"value\":\"E2\"}],"
            + "\"WORK_LENGTH\":[{\"label\":\"1-3年\",\"value\":\"W1\"}]}}";

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "token-1");
        UserInfoManager.setCheckLaborId(context, "O370100");
        // The fair screen turns organisation O370100 into a city through this path. The reply's
        // cityId 370100 is then sent by the position list as city.
        backend.answer(EMP + "/user/city/O370100", "{\"code\":\"P00000\",\"data\":{\"cityId\":\"370100\"}}");
    }

    /** Turns a picker wheel on by one row as a finger would. */
    private static void dragOneRow(WheelView wheel) {
        // All five events share this down time and offset their event times from it, so the wheel
        // sees one continuous gesture.
        long t = SystemClock.uptimeMillis();
        // The first move goes from y 600 to 560, so ending at 600 - 40 - itemHeight leaves exactly
        // one item height for the rest of the drag. With an item height of 48, for example, the
        // end is 512. In the filter test this upward drag moves the district wheel from its first
        // row to the next.
        float end = 600 - 40 - wheel.getItemHeight();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 600, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 560, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_MOVE, 50, end, 0));
        // The end position is sent again later in time, so the last move before ACTION_UP covers
        // no distance.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_MOVE, 50, end, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 50, end, 0));
        // Idles the main looper for a simulated second so the wheel's posted scroll work runs
        // before the caller confirms the picker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void positionsAndTalentsPageAndAPositionOpensItsDetails() {
        // The first page has pageSize 2 and holds two items, so it counts as full and more may
        // follow. Only P1 carries city, work years and education, which its row's description
        // joins.
        backend.answer(EMP + "/position/list", "{\"code\":\"P00000\",\"data\":{\"pageSize\":2,\"list\":["
                + "{\"id\":\"P1\",\"title\":\"焊工\",\"salary\":\"6千\",\"city\":\"示例市\",\"workYear\":\"3年\",\"edu\":\"大专\",\"company\":\"示例机械厂\"},"
                + "{\"id\":\"P2\",\"title\":\"电工\",\"salary\":\"7千\",\"company\":\"示例电力\"}]}}");
        backend.answer(EMP + "/resume/list", "{\"code\":\"P00000\",\"data\":{\"pageSize\":10,\"list\":["
                + "{\"name\":\"张三\",\"jobStatus\":\"离职\",\"salary\":\"5千\",\"age\":\"28\",\"workYear\":\"3年\",\"edu\":\"本科\",\"position\":\"焊工\",\"url\":\"https://h5.example/r/1\"}]}}");
        MajorJobActivity activity = screens.start(MajorJobActivity.class, null);
        RecyclerView positions = activity.findViewById(R.id.workRecyclerView);
        // The adapter stays null until the first load binds it, hence the null check before
        // reading the count.
        Backend.idleUntil(() -> positions.getAdapter() != null && positions.getAdapter().getItemCount() == 2);
        assertEquals("370100", backend.last(EMP + "/position/list").param("city"));
        assertEquals("1", backend.last(EMP + "/position/list").param("page"));
        // The description joins city, work years and education with "  |  " between each part.
        assertEquals("示例市  |  3年  |  大专", text(row(positions, 0), R.id.tvWorkDes));

        // a full page: pulling up asks for page 2; its short page ends the paging
        backend.answer(EMP + "/position/list", "{\"code\":\"P00000\",\"data\":{\"pageSize\":2,\"list\":[{\"id\":\"P3\",\"title\":\"钳工\"}]}}");
        // The refresh layout is the list's direct parent; pushing it up makes the screen ask for
        // the next page.
        SmartRefreshLayout refresh = (SmartRefreshLayout) positions.getParent();
        pushUp(layOut(refresh));
        // Page 2 adds one item to the two already shown, giving three.
        Backend.idleUntil(() -> positions.getAdapter().getItemCount() == 3);
        assertEquals("2", backend.last(EMP + "/position/list").param("page"));
        // Page 2 held one item against a pageSize of 2, so it is short. The request count taken
        // here must be unchanged after the next push settles.
        int requests = backend.count(EMP + "/position/list");
        pushUp(layOut(refresh));
        Backend.settle();
        assertEquals(requests, backend.count(EMP + "/position/list"));

        // Row 1 is P2, whose id reaches the details screen as the id extra.
        tap(row(positions, 1));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecruitJobDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("P2", details.getStringExtra("id"));

        // talents: the age is shown before work years and education; an HR user opens the résumé page
        tap(activity.findViewById(R.id.tvNa));
        // The talents list is looked up after tvNa is tapped, which switches the fair screen to
        // talents.
        RecyclerView talents = activity.findViewById(R.id.personRecyclerView);
        Backend.idleUntil(() -> talents.getAdapter() != null && talents.getAdapter().getItemCount() == 1);
        // For talents the description starts with the age plus 岁, so "28" becomes "28岁  |  3年  |
        // 本科".
        assertEquals("28岁  |  3年  |  本科", text(row(talents, 0), R.id.tvWorkDes));
        // HR status is set after the list has loaded and just before the row tap, which the test
        // relies on being checked at tap time.
        UserInfoManager.setIsHR(context, true);
        tap(row(talents, 0));
        Intent resume = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), resume.getComponent().getClassName());
        // The résumé's url field becomes the link extra of the web page.
        assertEquals("https://h5.example/r/1", resume.getStringExtra("link"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        backend.answer(EMP + "/position/list", "{\"code\":\"P00000\",\"data\":{\"pageSize\":2,\"list\":[{\"id\":\"P1\",\"title\":\"焊工\"},{\"id\":\"P2\",\"title\":\"电工\"}]}}");
        MajorJobActivity activity = screens.start(MajorJobActivity.class, null);
        RecyclerView positions = activity.findViewById(R.id.workRecyclerView);
        Backend.idleUntil(() -> positions.getAdapter() != null && positions.getAdapter().getItemCount() == 2);
        SmartRefreshLayout refresh = (SmartRefreshLayout) positions.getParent();
        // From here the position path answers HTTP 500, so the push for page 2 fails.
        backend.status(EMP + "/position/list", 500);
        pushUp(layOut(refresh));
        // The wait ends once a page 2 request has been recorded; nothing is appended, so the list
        // still holds two items.
        Backend.idleUntil(() -> "2".equals(backend.last(EMP + "/position/list").param("page")));

        // With a good reply registered, the next push must again ask for page 2 rather than page
        // 3. This shows the failed load did not advance the page counter.
        backend.answer(EMP + "/position/list", "{\"code\":\"P00000\",\"data\":{\"pageSize\":2,\"list\":[{\"id\":\"P3\",\"title\":\"钳工\"}]}}");
        pushUp(layOut(refresh));
        Backend.idleUntil(() -> positions.getAdapter().getItemCount() == 3);
        assertEquals("2", backend.last(EMP + "/position/list").param("page"));
    }

    @Test
    public void filtersChosenOnJobChooseAreSavedAndSentByBothLists() {
        backend.answer(EMP + "/pub/filter/dict/item/list", RULES);
        // Area tree for the picker: one province with one city that has one district. The district
        // code 370102 is sent as district and the city code as city.
        backend.answer("/uac/api/v1/pub/cant/list/location", "{\"code\":\"P00000\",\"data\":{\"name\":\"示例省\",\"code\":\"370000\","
                + "\"next\":[{\"name\":\"示例市\",\"code\":\"370100\",\"next\":[{\"name\":\"甲区\",\"code\":\"370102\"}]}]}}");
        MajorJobActivity fair = screens.start(MajorJobActivity.class, null);
        // On start each list loads once. This gives a baseline, so the reload after confirming
        // shows up as a count of two.
        Backend.idleUntil(() -> backend.count(EMP + "/position/list") == 1 && backend.count(EMP + "/resume/list") == 1);
        // With no saved filters the button reads 筛选; after confirming it must read 已筛选.
        assertEquals("筛选", ((TextView) fair.findViewById(R.id.tvChooseRule)).getText().toString());

        tap(fair.findViewById(R.id.tvChooseRule));
        Intent choose = shadowOf(fair).getNextStartedActivity();
        assertEquals(JobChooseActivity.class.getName(), choose.getComponent().getClassName());
        // The fair screen passes position 0 to the chooser.
        assertEquals(0, choose.getIntExtra("position", -1));
        // Robolectric only records the intent, so the test starts the chooser from it by hand.
        JobChooseActivity activity = screens.start(JobChooseActivity.class, choose);
        RecyclerView salary = activity.findViewById(R.id.salaryRecyclerView);
        // The adapter appears once the dictionary reply is bound, and the rows are tapped only
        // after that.
        Backend.idleUntil(() -> salary.getAdapter() != null);
        // Salary row 1 is M2, education row 1 is E2 and work length row 0 is W1, matching the
        // values asserted after confirming.
        tap(row(salary, 1));
        tap(row(activity.findViewById(R.id.eduRecyclerView), 1));
        tap(row(activity.findViewById(R.id.jobRecyclerView), 0));
        ((EditText) activity.findViewById(R.id.edt_keywords)).setText("焊");
        // the area picker opens once the areas have arrived
        Backend.idleUntil(() -> ReflectionHelpers.getField(activity, "locationListBean") != null);
        tap(activity.findViewById(R.id.tvAddress));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The options picker's third child is the district wheel.
        dragOneRow((WheelView) ((ViewGroup) picker.findViewById(R.id.optionspicker)).getChildAt(2));//全部 → 甲区
        tap(picker.findViewById(R.id.btnSubmit));
        // The address text joins the province, city and district names with no separator.
        assertEquals("示例省示例市甲区", ((TextView) activity.findViewById(R.id.tvAddress)).getText().toString());
        tap(activity.findViewById(R.id.tvGoConfirm));
        // Confirming finishes the chooser, and the fair screen then reloads both lists.
        assertTrue(activity.isFinishing());

        // Each list loads a second time after the chooser closes, so each count goes from one to
        // two.
        Backend.idleUntil(() -> backend.count(EMP + "/position/list") == 2 && backend.count(EMP + "/resume/list") == 2);
        assertEquals("M2", backend.last(EMP + "/position/list").param("salary"));
        assertEquals("E2", backend.last(EMP + "/position/list").param("edu"));
        assertEquals("W1", backend.last(EMP + "/position/list").param("workYear"));
        assertEquals("370102", backend.last(EMP + "/position/list").param("district"));
        assertEquals("370100", backend.last(EMP + "/position/list").param("city"));
        assertEquals("焊", backend.last(EMP + "/position/list").param("keyword"));
        // The talents list sends the same values under the keys salarys, edus and workYears.
        assertEquals("M2", backend.last(EMP + "/resume/list").param("salarys"));
        assertEquals("E2", backend.last(EMP + "/resume/list").param("edus"));
        assertEquals("W1", backend.last(EMP + "/resume/list").param("workYears"));
        assertEquals("已筛选", ((TextView) fair.findViewById(R.id.tvChooseRule)).getText().toString());
    }

    @Test
    public void ruleDialogSavesItsChoicesAndResetClearsThem() {
        // An area reply without cities is enough for the fair screen to start.
        backend.answer("/uac/api/v1/pub/cant/list/location", "{\"code\":\"P00000\",\"data\":{\"name\":\"示例省\",\"code\":\"370000\",\"next\":[]}}");
        MajorJobActivity fair = screens.start(MajorJobActivity.class, null);
        Backend.idleUntil(() -> backend.count(EMP + "/position/list") == 1);
        // The dialog is built by hand from the parsed RULES instead of being opened from the
        // screen.
        RuleDialog dialog = new RuleDialog(fair, R.style.ActionSheetDialogStyle, GsonUtils.json2Bean(RULES, RuleData.class), 0);
        dialog.show();
        tap(row(dialog.findViewById(R.id.salaryRecyclerView), 0));
        // Confirming closes the dialog, stores the chosen salary M1 through UserInfoManager and
        // triggers a second position load.
        tap(dialog.findViewById(R.id.tvGoConfirm));
        assertFalse(dialog.isShowing());
        assertEquals("M1", UserInfoManager.getRuleSalaryData(context));
        Backend.idleUntil(() -> backend.count(EMP + "/position/list") == 2);
        assertEquals("M1", backend.last(EMP + "/position/list").param("salary"));

        RuleDialog again = new RuleDialog(fair, R.style.ActionSheetDialogStyle, GsonUtils.json2Bean(RULES, RuleData.class), 0);
        again.show();
        // Reset clears the stored salary to an empty string and triggers a third load. That load
        // sends an empty salary, and the button returns to 筛选.
        tap(again.findViewById(R.id.tvGoRestart));
        assertEquals("", UserInfoManager.getRuleSalaryData(context));
        Backend.idleUntil(() -> backend.count(EMP + "/position/list") == 3);
        assertEquals("", backend.last(EMP + "/position/list").param("salary"));
        assertEquals("筛选", ((TextView) fair.findViewById(R.id.tvChooseRule)).getText().toString());
    }

    @Test
    public void aPositionsDetailsSendTheRésuméOnceItIsComplete() {
        // This details reply has a city but no work years or education.
        backend.answer(EMP + "/position/info/P2", "{\"code\":\"P00000\",\"data\":{\"id\":\"P2\",\"title\":\"电工\",\"salary\":\"7千\",\"city\":\"示例市\",\"company\":\"示例电力\",\"content\":\"持证上岗\"}}");
        // The résumé check reply has some sections false, yet the test expects the check dialog's
        // confirm button to be enabled.
        backend.answer(EMP + "/resume/check", "{\"code\":\"P00000\",\"data\":{\"perInfo\":true,\"career\":true,\"edu\":false,\"work\":true,\"skill\":false,\"eval\":false,\"resumeUrl\":\"https://h5.example/resume\"}}");
        backend.answer(EMP + "/send/resume/P2", "{\"code\":\"P00000\"}");
        RecruitJobDetailsActivity activity = screens.start(RecruitJobDetailsActivity.class,
                new Intent(context, RecruitJobDetailsActivity.class).putExtra("id", "P2"));
        TextView title = activity.findViewById(R.id.tvJobTitle);
        Backend.idleUntil(() -> "电工".contentEquals(title.getText()));
        // Only the city is present, so the description is the city followed by a trailing
        // separator.
        assertEquals("示例市  |  ", ((TextView) activity.findViewById(R.id.tvJobDes)).getText().toString());
        assertEquals("持证上岗", ((TextView) activity.findViewById(R.id.tvJobContent)).getText().toString());

        tap(activity.findViewById(R.id.tvSendResume));
        // Waits for a dialog that holds tvHeConfirm, not just any latest dialog, because it
        // appears only after the check reply arrives.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvHeConfirm) != null);
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check.findViewById(R.id.tvHeConfirm).isEnabled());
        tap(check.findViewById(R.id.tvHeConfirm));
        // Confirming sends the résumé exactly once to the position's send path.
        Backend.idleUntil(() -> backend.count(EMP + "/send/resume/P2") == 1);
        // After the send reply, the button reads 已投递 and a toast confirms the sending.
        Backend.idleUntil(() -> "已投递".contentEquals(((TextView) activity.findViewById(R.id.tvSendResume)).getText()));
        assertEquals("简历投递成功", ShadowToast.getTextOfLatestToast());
    }
}
