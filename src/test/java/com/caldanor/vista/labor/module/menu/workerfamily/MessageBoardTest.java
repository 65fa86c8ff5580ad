/*
 * Drives the message board screen under Robolectric against a scripted backend rule. The tests
 * check that the board is fetched by its column code, that a row can be liked, opened, and then
 * removed when its details screen reports a deletion, and that paging keeps its rows when the last
 * page comes back empty. They also check that a message sent from the send form makes the board
 * reload, and that sharing a post with no text ends in a toast. Every test starts from the same
 * setup: a logged-in user and a three-post board reply. A test that needs other data re-answers
 * the board path before opening the screen, because the activity sends its first request during
 * setup.
 */
package com.caldanor.vista.labor.module.menu.workerfamily;

import static com.caldanor.vista.labor.Gestures.layOut;
import static com.caldanor.vista.labor.Gestures.loadMore;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.UnionHomeTestSupport.posts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.detail.FamilyMessageActivity;
import com.caldanor.vista.labor.module.main.activity.WorkSpacePostDetailsActivity;
import com.caldanor.vista.labor.module.menu.workerfamily.activity.WorkerEFamilySendMessageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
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

@RunWith(RobolectricTestRunner.class)
public class MessageBoardTest {
    /**
     * Request paths the backend rule matches; each test scripts a reply per path and afterwards
     * reads the last request recorded on it.
     */
    private static final String BOARD = "/api-gateway/iask/api/qa/question/listByCollumnCode";
    private static final String PRAISE = "/api-gateway/user-act/api/thumbsUp/praise";
    private static final String SAVE = "/api-gateway/iask/api/qa/question/save";

    /**
     * Declared as a rule field so JUnit builds and tears it down around each test, so answers
     * registered in one test never reach another.
     */
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each screen sees a logged-in user and, unless a test replaces it,
     * a board reply whose list holds three posts.
     */
    @Before
    public void board() {
        UserInfoManager.setLoginState(context, true);
        backend.answer(BOARD, posts(1, 3, 1, 1));
    }

    /**
     * setup() takes the activity through create, start and resume, so the first board request is
     * already sent when this returns; any change to the board reply must come before the call.
     */
    private FamilyMessageActivity open() {
        // the e-home menu's "message_board" entry passes the module name
        Intent intent = new Intent(context, FamilyMessageActivity.class).putExtra("name", "职工留言板");
        return Robolectric.buildActivity(FamilyMessageActivity.class, intent).setup().get();
    }

    /**
     * Waits until the three posts reach the adapter and then lays the list out, because getChildAt
     * has no row views to return until a layout pass has run.
     */
    private static RecyclerView list(FamilyMessageActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        layOut(rv);
        return rv;
    }

    @Test
    public void theBoardListsMessagesThatAreLikedOpenedAndDeleted() throws Exception {
        FamilyMessageActivity activity = open();
        assertEquals("职工留言板", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = list(activity);
        // The intent carries only the title, so the column code in the query must come from the
        // screen itself.
        assertEquals("message_board", backend.last(BOARD).param("columnCode"));
        assertEquals("帖子2", ((TextView) rv.getChildAt(1).findViewById(R.id.tvMessage)).getText().toString());

        // Scripted before the tap because the tap is what sends the praise request.
        backend.answer(PRAISE, Backend.OK);
        tap(rv.getChildAt(1).findViewById(R.id.llFavor));
        // The count changes only after the praise reply is handled, so the test waits for the
        // second row to read 3 instead of asserting at once; the request body must name that row's
        // id.
        Backend.idleUntil(() -> "3".contentEquals(((TextView) rv.getChildAt(1).findViewById(R.id.tvFavorCount)).getText()));
        assertEquals("p2", new JSONObject(backend.last(PRAISE).body).getString("itemId"));

        // Tapping the row view itself opens the details; the shadow only records the intent, so
        // the test reads it and then replies to it by hand.
        tap(rv.getChildAt(1));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkSpacePostDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("https://portal.example/#/post?id=p2", details.getStringExtra("link"));
        // Delivering the deleted result code must drop the row straight away: the assert runs with
        // no wait, and the count must fall from 3 to 2.
        shadowOf(activity).receiveResult(details, WorkSpacePostDetailsActivity.RESULT_DELETED, null);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Runs the work the removal queued on the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theBoardPagesOnAndAnEmptyLastPageKeepsTheMessages() {
        // Replaces the setup reply before opening, so the first page holds ten posts.
        backend.answer(BOARD, posts(1, 10, 3, 1));
        FamilyMessageActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        layOut(rv);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefresh);

        // Answers the next request: load-more asks for page 2, and ten more rows bring the adapter
        // to 20.
        backend.answer(BOARD, posts(11, 20, 3, 2));
        loadMore(refresh, rv);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 20);
        assertEquals("2", backend.last(BOARD).param("page"));
        layOut(rv);
        // An empty list with no paging fields: the screen must still send the page-3 request, keep
        // all 20 rows and leave the list visible.
        backend.answer(BOARD, "{\"code\":\"P00000\",\"data\":{\"list\":[]}}");
        loadMore(refresh, rv);
        // Waits on the request rather than the adapter, because an empty page leaves no row count
        // to wait for.
        Backend.idleUntil(() -> "3".equals(backend.last(BOARD).param("page")));
        ShadowLooper.idleMainLooper();
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rv.getVisibility());
    }

    @Test
    public void aPostedMessageReloadsTheBoard() {
        // Scripted first so the form's save request, sent on submit, has a reply.
        backend.answer(SAVE, Backend.OK);
        FamilyMessageActivity board = open();
        list(board);
        // Board requests made so far, so the later wait can tell exactly one extra load caused by
        // the sent message.
        int asked = backend.count(BOARD);

        // the e-home's "+" opens the message form
        WorkerEFamilySendMessageActivity send = Robolectric.buildActivity(WorkerEFamilySendMessageActivity.class,
                new Intent(context, WorkerEFamilySendMessageActivity.class)).setup().get();
        TextView submit = send.findViewById(R.id.tv_submit);
        // Submit starts disabled while the content field is empty; typing text enables it.
        assertTrue(!submit.isEnabled());
        ((EditText) send.findViewById(R.id.ed_content)).setText("食堂饭菜很好");
        tap(submit);
        Backend.idleUntil(send::isFinishing);
        String body = backend.last(SAVE).body;
        // The save body is multipart, and each part states its byte length: 18 for six three-byte
        // UTF-8 characters, and 13 for the ASCII column code.
        assertTrue(body.contains("name=\"question\"\r\nContent-Length: 18\r\n\r\n食堂饭菜很好"));
        assertTrue(body.contains("name=\"columnCode\"\r\nContent-Length: 13\r\n\r\nmessage_board"));

        // The board activity gets nothing directly from the form, yet it must send one more board
        // request after the send succeeds, and that request starts over at page 1.
        Backend.idleUntil(() -> backend.count(BOARD) == asked + 1);
        assertEquals("1", backend.last(BOARD).param("page"));
    }

    @Test
    public void sharingAPostWithoutTextToAFriend() {
        // One post with no text field at all, so the share path must work with missing content.
        backend.answer(BOARD, "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":[{\"id\":\"p1\",\"userCode\":\"u1\",\"praiseStatus\":0}]}}");
        FamilyMessageActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        layOut(rv);
        tap(rv.getChildAt(0).findViewById(R.id.rlShare));
        // The share button opens a dialog, reached here as the latest dialog shown, and the friend
        // option inside it is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wechat_friend));
        // WeChat is not installed here
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
