/*
 * Robolectric tests of the union activity list, its union chooser, the activity search screen and
 * a member's lists by state. The @Before makes O3701 the checked union, which each list request
 * sends as laborId unless the chooser changes it. page builds list answers with numbered rows, and
 * pick taps a chooser row and lets the dialog close. Both helpers and the path constants are
 * package-visible, so other tests in the package can reuse them. openChooser counts the sub-union
 * requests to know the dialog's lists have arrived.
 */
package com.caldanor.vista.labor.module.main;

import static com.caldanor.vista.labor.Gestures.layOut;
import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.view.dialog.CityChooseDialog;
import com.caldanor.vista.labor.module.main.activity.ModuleActivityActivity;
import com.caldanor.vista.labor.module.main.activity.SearchAtyActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UnionActivitiesTest {
    /**
     * Whole-union list, used for visitors, for searches and after a member taps "全部活动".
     */
    static final String LIST = "/api-gateway/activity-api/base/list";
    /**
     * The logged-in member's list, sent with a runningStatus per tab.
     */
    static final String MY = "/api-gateway/activity-api/base/list/my";
    /**
     * Sub-union lookup, requested twice each time the chooser opens, once per list.
     */
    static final String SONS = "/api-gateway/activity-api/common/getSonLaborCodes";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The default checked union; the chooser test replaces it with the province before
        // building the screen.
        UserInfoManager.setCheckLaborId(context, "O3701");
        UserInfoManager.setCheckLaborCode(context, "370100000000");
        UserInfoManager.setCheckLaborName(context, "济南市总工会");
    }

    /** One page of activities; rows are named title{from}..title{from+n-1}. */
    static String page(int from, int n, int pageNum, int pages) {
        // Each row i gets code "A"+i, title "title"+i, a link and cover numbered i, a read count
        // of i, runningStatus "0" and ticketsCount -1; e.g. page(11, 3, 2, 2) gives title11 to
        // title13 as page 2 of 2.
        StringBuilder list = new StringBuilder();
        for (int i = from; i < from + n; i++) {
            // A comma goes before every row but the first, so the list stays valid JSON.
            if (list.length() > 0) list.append(',');
            list.append("{\"code\":\"A").append(i).append("\",\"title\":\"title").append(i)
                    .append("\",\"link\":\"https://portal.example/#/activity?id=").append(i)
                    .append("\",\"coverPic\":\"https://img.example/").append(i).append(".png\",\"browse\":").append(i)
                    .append(",\"startTime\":\"2026-05-01 09:00:00\",\"endTime\":\"2026-05-03 18:00:00\",\"runningStatus\":\"0\",\"laborName\":\"济南市总工会\",\"discuss\":2,\"ticketsCount\":-1}");
        }
        // pages and pageNum tell the screen whether more pages remain; with pageNum equal to pages
        // no further page is expected.
        return "{\"code\":\"P00000\",\"data\":{\"pages\":" + pages + ",\"pageNum\":" + pageNum + ",\"list\":[" + list + "]}}";
    }

    /** Picks a row of the chooser and lets its slide-down finish, which closes it. */
    static void pick(View view) {
        tap(view);
        // Advancing the main looper 300 ms lets the slide-down end; without it the next
        // openChooser could find the old dialog still showing.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Opens the union chooser and waits until both lists arrived and the dialog is up. */
    private Dialog openChooser(Activity activity, int requestsBefore) {
        // requestsBefore is the sub-union count before this opening; each opening adds two, so the
        // callers pass 0, 2, 4, 6 and 8.
        tap(activity.findViewById(R.id.ll_choose));
        Backend.idleUntil(() -> backend.count(SONS) == requestsBefore + 2
                && ShadowDialog.getLatestDialog() instanceof CityChooseDialog && ShadowDialog.getLatestDialog().isShowing());
        // The newest dialog is the chooser just opened, since pick closed the previous one.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theUnionChooserFiltersByCityByOwnUnionAndByCompany() {
        // The province becomes the checked union, and the chooser's first sub-union request must
        // carry its id.
        UserInfoManager.setCheckLaborId(context, "O370000000000");
        UserInfoManager.setCheckLaborCode(context, "370000000000");
        UserInfoManager.setCheckLaborName(context, "山东省总工会");
        // One answer with three rows serves every list request in this test; only the request
        // parameters and the title are checked.
        backend.answer(LIST, page(1, 3, 1, 1));
        // the stand-in gives the same sub-unions for the city and the company list
        backend.answer(SONS, "{\"code\":\"P00000\",\"data\":[{\"ORGAN_ID\":\"O3701\",\"ORGAN_NAME\":\"济南市总工会\"},"
                + "{\"ORGAN_ID\":\"O3702\",\"ORGAN_NAME\":\"青岛市总工会\"},{\"ORGAN_ID\":\"O3703\",\"ORGAN_NAME\":\"淄博市总工会\"}]}");
        Activity activity = Robolectric.buildActivity(ModuleActivityActivity.class).setup().get();
        TextView typeName = activity.findViewById(R.id.tv_type_name);
        Backend.idleUntil(() -> backend.count(LIST) == 1);

        // city tab: the list starts with "全部" and the own union, then the cities
        Dialog chooser = openChooser(activity, 0);
        assertEquals("O370000000000", backend.last(SONS).param("id"));
        // On the city list, row 0 is "全部", row 1 the own union, and row k from 2 on is sub-union
        // k-2, so row 2 picks O3701.
        tap(chooser.findViewById(R.id.rl_city));
        pick(row(CityChooseDialog.recyclerView, 2));
        Backend.idleUntil(() -> backend.count(LIST) == 2);
        assertEquals("济南市总工会", typeName.getText().toString());
        assertEquals("O3701", backend.last(LIST).param("laborId"));
        // A city pick sends no single parameter, unlike the own-union row below.
        assertNull(backend.last(LIST).param("single"));

        // the own union (second row) asks for its own activities only
        chooser = openChooser(activity, 2);
        tap(chooser.findViewById(R.id.rl_city));
        // Row 1 keeps the province's own id but adds single=1 and puts the province name back in
        // the title.
        pick(row(CityChooseDialog.recyclerView, 1));
        Backend.idleUntil(() -> backend.count(LIST) == 3);
        assertEquals("O370000000000", backend.last(LIST).param("laborId"));
        assertEquals("1", backend.last(LIST).param("single"));
        assertEquals("山东省总工会", typeName.getText().toString());

        // company tab, then reopened on the company list: each pick filters by the picked company
        chooser = openChooser(activity, 4);
        // On the company list, row k maps straight to sub-union k, so row 1 picks O3702 and, after
        // reopening, row 2 picks O3703.
        tap(chooser.findViewById(R.id.rl_company));
        pick(row(CityChooseDialog.recyclerView, 1));
        Backend.idleUntil(() -> backend.count(LIST) == 4);
        assertEquals("青岛市总工会", typeName.getText().toString());
        assertEquals("O3702", backend.last(LIST).param("laborId"));

        // No tab is tapped here; the chooser must reopen on the company list it was left on.
        openChooser(activity, 6);
        pick(row(CityChooseDialog.recyclerView, 2));
        Backend.idleUntil(() -> backend.count(LIST) == 5);
        assertEquals("淄博市总工会", typeName.getText().toString());
        assertEquals("O3703", backend.last(LIST).param("laborId"));

        // "全部" goes back to the chosen union's own list
        chooser = openChooser(activity, 8);
        // rl_all resets the title to "全部" and the laborId to the province's own id.
        pick(chooser.findViewById(R.id.rl_all));
        Backend.idleUntil(() -> backend.count(LIST) == 6);
        assertEquals("全部", typeName.getText().toString());
        assertEquals("O370000000000", backend.last(LIST).param("laborId"));
    }

    @Test
    public void theActivityModuleListsTheUnionsActivitiesPageByPageAndCountsAReadOnReturn() {
        // The first page holds 10 rows out of 2 pages, matching the limit of 10 sent with it.
        backend.answer(LIST, page(1, 10, 1, 2));
        Activity activity = Robolectric.buildActivity(ModuleActivityActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 10);

        // a visitor sees only "all activities", under the plain title
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_tab).getVisibility());
        assertEquals("1", backend.last(LIST).param("page"));
        assertEquals("10", backend.last(LIST).param("limit"));
        assertEquals("O3701", backend.last(LIST).param("laborId"));

        // scrolling to the end loads page 2, the last one
        backend.answer(LIST, page(11, 3, 2, 2));
        // The list must be laid out before scrolling, or it has no children to scroll and the end
        // is never reached.
        layOut(activity.findViewById(R.id.recyclerView));
        rv.scrollBy(0, 100000);
        // 13 rows are the first page's 10 plus page 2's 3, so the new page was appended.
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals("2", backend.last(LIST).param("page"));

        // a row opens the activity page; coming back counts one more read on that row
        rv.scrollToPosition(0);
        layOut(activity.findViewById(R.id.recyclerView));
        View row = rv.getChildAt(0);
        tap(row);
        // The started intent carries the row's link, its code as itemId, "activity" as type, its
        // cover as sharePicUrl and hasCollect true.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://portal.example/#/activity?id=1", started.getStringExtra("link"));
        assertEquals("A1", started.getStringExtra("itemId"));
        assertEquals("activity", started.getStringExtra("type"));
        assertEquals("https://img.example/1.png", started.getStringExtra("sharePicUrl"));
        assertTrue(started.getBooleanExtra("hasCollect", false));
        // Delivering RESULT_OK stands for the return from the activity page; row A1's read count
        // of 1 must then read "2" on the same row view.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_read_count)).getText().toString());

        tap(activity.findViewById(R.id.iv_search));
        // The search screen is started with statusType "3", which searchScreen reproduces.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchAtyActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("3", search.getStringExtra("statusType"));
    }

    /** The search screen as the activity list opens it. */
    private Activity searchScreen() {
        Intent intent = new Intent(context, SearchAtyActivity.class).putExtra("statusType", "3");
        return Robolectric.buildActivity(SearchAtyActivity.class, intent).setup().get();
    }

    @Test
    public void searchFindsActivitiesByTitleAndSaysWhenThereAreNone() {
        Activity activity = searchScreen();
        EditText input = activity.findViewById(R.id.ed_search_input);
        TextView button = activity.findViewById(R.id.tv_btn);
        RecyclerView rv = activity.findViewById(R.id.recyclerView);

        // Input made only of an emoji gets a toast and sends no list request at all.
        input.setText("🏀");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        assertEquals("请不要输入表情符号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count(LIST));

        backend.answer(LIST, page(1, 2, 1, 1));
        // The text with its space is sent unchanged as the title parameter; while the box has text
        // the button reads "搜索".
        input.setText("职工 篮球赛");
        assertEquals("搜索", button.getText().toString());
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("职工 篮球赛", backend.last(LIST).param("title"));
        assertEquals("O3701", backend.last(LIST).param("laborId"));
        assertEquals("title1", ((TextView) row(rv, 0).findViewById(R.id.tv_title)).getText().toString());
        // A start and end given with times show as day-precision dates joined by "-" with dots as
        // separators.
        assertEquals("2026.05.01-2026.05.03", ((TextView) row(rv, 0).findViewById(R.id.tv_time)).getText().toString());

        // An empty answer with 0 pages; tv_message exists only once the empty view has been added,
        // hence the null check in the wait.
        backend.answer(LIST, "{\"code\":\"P00000\",\"data\":{\"pages\":0,\"pageNum\":1,\"list\":[]}}");
        input.setText("无此活动");
        // Lets main-looper work posted by the text change run before the button is tapped.
        ShadowLooper.idleMainLooper();
        tap(button);
        // The count of 2 includes no emoji search, which sent nothing.
        Backend.idleUntil(() -> backend.count(LIST) == 2 && activity.findViewById(R.id.tv_message) != null);
        assertEquals("暂无活动", ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());

        // clearing the box turns the button back into "取消", which closes the page
        input.setText("");
        assertEquals("取消", button.getText().toString());
        ShadowLooper.idleMainLooper();
        tap(button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSearchHitWithADateOnlyStartShowsItsDates() {
        Activity activity = searchScreen();
        EditText input = activity.findViewById(R.id.ed_search_input);
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // The start here has no time part, yet the expected text is the same as with a full time,
        // so both forms must format alike.
        backend.answer(LIST, page(1, 1, 1, 1).replace("2026-05-01 09:00:00", "2026-05-01"));
        input.setText("篮球赛");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("2026.05.01-2026.05.03", ((TextView) row(rv, 0).findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aMemberSeesTheActivitiesTheyCanJoinByState() {
        // A login plus a member id switch the screen to the member's list with tabs, starting with
        // runningStatus "0" on page 1.
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserMemberId(context, "M1");
        backend.answer(MY, page(1, 2, 1, 1));
        Activity activity = Robolectric.buildActivity(ModuleActivityActivity.class).setup().get();
        Backend.idleUntil(() -> backend.count(MY) == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_tab).getVisibility());
        assertEquals("0", backend.last(MY).param("runningStatus"));
        assertEquals("1", backend.last(MY).param("page"));

        // the "已结束" page loads its own state when it is first shown
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Tab index 2 is "已结束"; its first showing sends a request with runningStatus "1".
        assertEquals("已结束", tabs.getTitleView(2).getText().toString());
        tap(tabs.getTitleView(2));
        Backend.idleUntil(() -> "1".equals(backend.last(MY).param("runningStatus")));

        // "全部活动" switches to the union's whole list
        backend.answer(LIST, page(5, 1, 1, 1));
        // tv_all switches to the whole-union list, still for the checked union O3701.
        tap(activity.findViewById(R.id.tv_all));
        Backend.idleUntil(() -> backend.count(LIST) == 1);
        assertEquals("O3701", backend.last(LIST).param("laborId"));
    }

    @Test
    public void theActivitiesAMemberCanJoinThatKeepAnswering401AreAskedForOnceMoreOnly() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserMemberId(context, "M1");
        // Every member-list request answers 401 while the token path hands out new tokens, so a
        // count of 2 means one retry only.
        backend.status(MY, 401);
        backend.answer("/uac/oauth/token", "{\"access_token\":\"user-2\",\"refresh_token\":\"refresh-2\"}");
        Robolectric.buildActivity(ModuleActivityActivity.class).setup();
        Backend.settle();
        assertEquals(2, backend.count(MY));
    }
}
