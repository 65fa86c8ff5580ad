/*
 * Tests the message centre against scripted inbox answers for a logged-in user whose code is "me".
 * The folder list of MainMessageFragment merges the server folders with locally stored
 * InformationBean rows for unread marks and previews. Tapping a folder opens MessageChildActivity
 * with the folder's realm, title and id. MessageChildActivity lists the inbox of one realm and
 * routes each message by its detailUrl JSON; dating messages open a conversation. entry and inbox
 * build the JSON the server returns, and openFolder starts a folder the same way the tab does.
 */
package com.caldanor.vista.labor.module.main;

import static com.caldanor.vista.labor.Gestures.layOut;
import static com.caldanor.vista.labor.Gestures.pullDown;
import static com.caldanor.vista.labor.Gestures.pushUp;
import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.db.DBInformationUtils;
import com.caldanor.vista.labor.core.util.db.entity.InformationBean;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.main.activity.FeedBackDetailsActivity;
import com.caldanor.vista.labor.module.main.fragment.MainMessageFragment;
import com.caldanor.vista.labor.module.main.fragment.message.activity.MessageChildActivity;
import com.caldanor.vista.labor.module.main.fragment.message.activity.MessageConversationListActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.user.activity.UserCardDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    /**
     * DIRS returns the folder list; INBOX returns the messages of one realm and is requested with
     * a JSON body.
     */
    static final String DIRS = "/api-gateway/imail-api/inbox/dir/list";
    static final String INBOX = "/api-gateway/imail-api/mail/inbox/list";

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // The user code "me" has to match the loginUserCode of the stored InformationBean rows, or
        // their unread counts would not count for this user.
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserCode(context, "me");
        UserInfoManager.setNickName(context, "小明");
    }

    /** One inbox entry; detail is the detailUrl JSON (already escaped for the outer JSON) or null. */
    static String entry(String id, int contentId, String realm, String from, String fromName, String time, String content, String detail) {
        return "{\"id\":\"" + id + "\",\"contentId\":" + contentId + ",\"title\":\"" + content + "\",\"content\":\"" + content
                + "\",\"rcvTime\":\"" + time + "\",\"msgRealm\":\"" + realm + "\",\"senderId\":\"" + from + "\",\"senderName\":\""
                + fromName + "\"" + (detail == null ? "" : ",\"detailUrl\":\"" + detail + "\"") + "}";
    }

    static String inbox(String... entries) {
        // Always a single page (pages 1, pageNum 1), so no load-more is offered after it.
        return "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":[" + String.join(",", entries) + "]}}";
    }

    /**
     * Hosts the fragment in a plain FragmentActivity rather than MainActivity. The activity is
     * handed back through host[0], because the method already returns the fragment.
     */
    private MainMessageFragment openMessageTab(FragmentActivity[] host) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainMessageFragment fragment = new MainMessageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Lets the fragment's first posted work run before the test reads its views.
        ShadowLooper.idleMainLooper();
        host[0] = activity;
        return fragment;
    }

    @Test
    public void theMessageTabListsFoldersWithUnreadMarksAndOpensOne() {
        // A stored marry row with 2 unread messages and a preview. The marry folder row later
        // shows this preview and its dot.
        InformationBean marry = new InformationBean();
        marry.setInformationId("2");
        marry.setInformationType("marry");
        marry.setTitle("婚恋交友");
        marry.setContent("你好");
        marry.setLatestTime("2026-05-02 09:00:00");
        marry.setLoginUserCode("me");
        marry.setUnRead(2);
        DBInformationUtils.insertInformation(context, Collections.singletonList(marry));
        // Three server folders; with the GBPX flag left unset, the third folder gets no row, and
        // the list settles at two.
        backend.answer(DIRS, "{\"code\":\"P00000\",\"data\":[{\"id\":1,\"dirId\":\"system\",\"dirName\":\"系统通知\"},"
                + "{\"id\":2,\"dirId\":\"marry\",\"dirName\":\"婚恋交友\"},{\"id\":3,\"dirId\":\"college_online\",\"dirName\":\"干部网络学院\"}]}");

        FragmentActivity[] host = new FragmentActivity[1];
        MainMessageFragment fragment = openMessageTab(host);
        RecyclerView rv = fragment.getView().findViewById(R.id.recyclerView);
        ((SmartRefreshLayout) fragment.getView().findViewById(R.id.smartRefresh)).autoRefresh();
        // Waits for the rows rather than a request count, so the merge with the stored rows has
        // finished.
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 2);

        // notices first, then by time; the unread folder has its dot and keeps its preview
        assertEquals("系统通知", text(row(rv, 0), R.id.tv_title));
        assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.iv_red_point).getVisibility());
        assertEquals("婚恋交友", text(row(rv, 1), R.id.tv_title));
        assertEquals("你好", text(row(rv, 1), R.id.tv_message));
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.iv_red_point).getVisibility());

        // The tap starts the child screen with extras taken from the stored row and clears its
        // unread count. It also broadcasts showMessageUnRead with showUnRead false, which the last
        // assertion finds.
        tap(row(rv, 1));
        Intent started = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(MessageChildActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("marry", started.getStringExtra("msgRealm"));
        assertEquals("婚恋交友", started.getStringExtra("title"));
        assertEquals("2", started.getStringExtra("informationId"));
        assertEquals(0, DBInformationUtils.queryInformationListForMsgRealm(context, "marry").getUnRead());
        assertEquals(View.INVISIBLE, row(rv, 1).findViewById(R.id.iv_red_point).getVisibility());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(broadcasts.stream().anyMatch(i -> "showMessageUnRead".equals(i.getAction()) && !i.getBooleanExtra("showUnRead", true)));
    }

    @Test
    public void legalServiceAndCadreCollegeRowsAreAddedForThoseUsersAndOpenTheirPages() {
        // User type "4" and the GBPX flag together add a legal service row and a cadre college row
        // after the single server folder.
        UserInfoManager.setType(context, "4");
        UserInfoManager.setIsGBPX(context, true);
        backend.answer(DIRS, "{\"code\":\"P00000\",\"data\":[{\"id\":1,\"dirId\":\"system\",\"dirName\":\"系统通知\"}]}");

        FragmentActivity[] host = new FragmentActivity[1];
        MainMessageFragment fragment = openMessageTab(host);
        RecyclerView rv = fragment.getView().findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("系统通知", text(row(rv, 0), R.id.tv_title));
        assertEquals("法律服务", text(row(rv, 1), R.id.tv_title));
        assertEquals("干部网络学院", text(row(rv, 2), R.id.tv_title));

        tap(row(rv, 1));
        Intent started = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), started.getComponent().getClassName());
        // The legal service row opens a fixed web link rather than a message folder.
        assertEquals("https://labor-portal.example/legal-aid-h5/#/pages/law/index", started.getStringExtra("link"));
    }

    private Activity openFolder(String realm, String title, String informationId) {
        // The same three extras the message tab passes when a folder row is tapped.
        Intent intent = new Intent(context, MessageChildActivity.class)
                .putExtra("msgRealm", realm).putExtra("title", title).putExtra("informationId", informationId);
        return Robolectric.buildActivity(MessageChildActivity.class, intent).setup().get();
    }

    @Test
    public void theNoticeFolderListsItsMessagesAndOpensEachByItsTarget() {
        // Three system messages, newest first: a native ticketDetail target with itemId "55", a
        // native feedbackReply target with itemId "7", and a url target.
        backend.answer(INBOX, inbox(
                entry("31", 301, "system", "sys", "系统", "2026-05-03 10:00:00", "您的卡券已到账",
                        "{\\\"type\\\":\\\"native\\\",\\\"target\\\":\\\"ticketDetail\\\",\\\"info\\\":{\\\"itemId\\\":\\\"55\\\"}}"),
                entry("32", 302, "system", "sys", "系统", "2026-05-02 10:00:00", "您的反馈已回复",
                        "{\\\"type\\\":\\\"native\\\",\\\"target\\\":\\\"feedbackReply\\\",\\\"info\\\":{\\\"itemId\\\":\\\"7\\\"}}"),
                entry("33", 303, "system", "sys", "系统", "2026-05-01 10:00:00", "活动通知",
                        "{\\\"type\\\":\\\"url\\\",\\\"info\\\":{\\\"url\\\":\\\"https://portal.example/#/notice?id=3\\\"}}")));

        Activity activity = openFolder("system", "系统通知", "1");
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        // The first page is requested for the system realm with maxId "0".
        assertTrue(backend.last(INBOX).body.contains("\"msgRealm\":\"system\""));
        assertTrue(backend.last(INBOX).body.contains("\"maxId\":\"0\""));
        assertEquals("系统通知", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("您的卡券已到账", text(row(rv, 0), R.id.tv_message));
        // the folder row of the message tab previews the newest notice
        assertEquals("您的卡券已到账", DBInformationUtils.queryInformationListForMsgRealm(context, "system").getContent());

        tap(row(rv, 0));
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCardDetailsActivity.class.getName(), card.getComponent().getClassName());
        // The string itemId "55" reaches the card details as a long extra.
        assertEquals(55L, card.getLongExtra("id", 0));
        tap(row(rv, 1));
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackDetailsActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback itemId stays a string extra.
        assertEquals("7", feedback.getStringExtra("id"));
        tap(row(rv, 2));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/#/notice?id=3", web.getStringExtra("link"));

        tap(activity.findViewById(R.id.iv_back));
        // Back finishes the folder and broadcasts refreshMainMessage, so the message tab can
        // reload.
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "refreshMainMessage".equals(i.getAction())));
    }

    @Test
    public void aFolderCanStillBeRefreshedAfterASwipePastItsLastPage() {
        backend.answer(INBOX, inbox(entry("31", 301, "system", "sys", "系统", "2026-05-03 10:00:00", "通知一", null)));
        Activity activity = openFolder("system", "系统通知", "1");
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The refresh layout is laid out first, so the swipe gestures have a size to act on.
        View refresh = layOut(activity.findViewById(R.id.smartRefresh));

        pushUp(refresh); // past the one and only page
        pullDown(refresh); // then refresh
        Backend.idleUntil(() -> backend.count(INBOX) == 2);
    }

    @Test
    public void aDatingChatOpensFromItsFolderAndShowsEachMessageOnce() {
        // A dating message whose detailUrl carries only the sender's avatar.
        backend.answer(INBOX, inbox(entry("9001", 501, "marry", "u2", "小红", "2026-05-02 09:00:00", "你好",
                "{\\\"info\\\":{\\\"senderAvatar\\\":\\\"https://img.example/u2.png\\\"}}")));
        Activity folder = openFolder("marry", "婚恋交友", "2");
        RecyclerView rv = folder.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("小红", text(row(rv, 0), R.id.tv_title));
        assertEquals("你好", text(row(rv, 0), R.id.tv_message));

        tap(row(rv, 0));
        // A dating message opens a conversation with its sender's id and name and the realm; it is
        // not routed by a detail target.
        Intent chat = shadowOf(folder).getNextStartedActivity();
        assertEquals(MessageConversationListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra("userCode"));
        assertEquals("小红", chat.getStringExtra("userName"));
        assertEquals("marry", chat.getStringExtra("msgRealm"));

        // the chat fetches the same inbox again on a pull: the message stays single
        Activity conversation = screens.start(MessageConversationListActivity.class, chat);
        RecyclerView messages = conversation.findViewById(R.id.recyclerView);
        // The conversation shows the one message as soon as it starts.
        assertEquals(1, messages.getAdapter().getItemCount());
        ((SmartRefreshLayout) conversation.findViewById(R.id.smartRefresh)).autoRefresh();
        // The pull requests the same inbox a second time and gets the same entry back.
        Backend.idleUntil(() -> backend.count(INBOX) == 2);
        // The main looper is idled so the second answer is applied before the count is checked
        // again; the entry must still appear once.
        ShadowLooper.idleMainLooper();
        assertEquals(1, messages.getAdapter().getItemCount());
    }
}
