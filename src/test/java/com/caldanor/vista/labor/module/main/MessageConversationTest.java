/*
 * Drives the chat screen MessageConversationListActivity under Robolectric against the Backend
 * rule, with no real server. Each test first seeds the local conversation, folder-row and folder
 * tables, then opens the chat the way the dating folder does. It then pulls, sends, or both, and
 * checks the list, the rows stored afterwards, and the broadcasts sent out. logIn runs before
 * every test, and the seeded beans carry the same user code "me". Every backend answer is
 * registered before the tap or refresh that triggers its request.
 */
package com.caldanor.vista.labor.module.main;

import static com.caldanor.vista.labor.Gestures.tap;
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
import com.caldanor.vista.labor.core.util.db.DBConversationUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationChildUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationUtils;
import com.caldanor.vista.labor.core.util.db.entity.ConversationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.module.main.fragment.message.activity.MessageConversationListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageConversationTest {
    /**
     * Request paths. The tests register an answer for each path, then read the request back
     * through count and last.
     */
    static final String INBOX = "/api-gateway/imail-api/mail/inbox/list";
    static final String SEND = "/api-gateway/imail-api/mail/outbox/send";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // The seeded beans and the sender in the sent body rely on this login: code "me", nickname
        // checked in the sent body.
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserCode(context, "me");
        UserInfoManager.setNickName(context, "小明");
    }

    /**
     * Builds one stored message of type "marry" owned by "me". The from/to pair decides the side:
     * a row sent by "me" is read from tv_right, a row from "u2" from tv_left.
     */
    private static ConversationBean message(String id, String from, String to, String time, String content) {
        ConversationBean bean = new ConversationBean();
        bean.setConversationId(id);
        bean.setSendUserCode(from);
        bean.setReceiveUserCode(to);
        bean.setLoginUserCode("me");
        bean.setInformationType("marry");
        bean.setCreateTime(time);
        bean.setContent(content);
        return bean;
    }

    /** Started as MessageChildActivity starts it from a row of the dating folder. */
    private MessageConversationListActivity openChatWithU2() {
        // The "msgRealm" and "informationId" extras match the seeded type and the folder row "c1".
        // That is why sending later updates that row's preview.
        Intent intent = new Intent(context, MessageConversationListActivity.class)
                .putExtra("userCode", "u2")
                .putExtra("userName", "小红")
                .putExtra("userAvatar", "")
                .putExtra("msgRealm", "marry")
                .putExtra("informationId", "c1");
        // setup() runs the activity through create, start and resume. The stored messages are
        // therefore already listed when it returns, as the count of 2 asserts.
        return Robolectric.buildActivity(MessageConversationListActivity.class, intent).setup().get();
    }

    @Test
    public void theChatShowsStoredAndFetchedMessagesAndSendsANewOne() {
        // Two stored messages, ids 101 and 102, two minutes apart; 102 becomes the maxId of the
        // pull.
        DBConversationUtils.insertConversation(context, Arrays.asList(
                message("101", "u2", "me", "2026-05-02 09:00:00", "你好"),
                message("102", "me", "u2", "2026-05-02 09:02:00", "你好呀")));
        // The chat's row in the dating folder; its content must later change to the sent text.
        InformationChildBean row = new InformationChildBean();
        row.setInformationId("c1");
        row.setInformationType("marry");
        row.setSendUserCode("u2");
        row.setReceiveUserCode("me");
        row.setLoginUserCode("me");
        row.setContent("你好");
        row.setLatestTime("2026-05-02 09:00:00");
        DBInformationChildUtils.insertInformationChild(context, Collections.singletonList(row));
        // The dating folder itself, whose preview must also follow the new message.
        InformationBean folder = new InformationBean();
        folder.setInformationType("marry");
        folder.setTitle("婚恋交友");
        folder.setContent("你好");
        folder.setLatestTime("2026-05-02 09:00:00");
        folder.setLoginUserCode("me");
        DBInformationUtils.insertInformation(context, Collections.singletonList(folder));

        MessageConversationListActivity activity = openChatWithU2();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        assertEquals("小红", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Only the stored rows are listed, since no request has been answered yet.
        assertEquals(2, rv.getAdapter().getItemCount());

        // a pull asks the inbox for what came after the newest stored message
        backend.answer(INBOX, "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":[{\"id\":\"103\",\"contentId\":9,"
                + "\"title\":\"在吗\",\"content\":\"在吗\",\"rcvTime\":\"2026-05-02 09:30:00\",\"msgRealm\":\"marry\",\"senderId\":\"u2\","
                + "\"senderName\":\"小红\",\"detailUrl\":\"{\\\"info\\\":{\\\"senderAvatar\\\":\\\"\\\"}}\"}]}}");
        ((SmartRefreshLayout) activity.findViewById(R.id.smartRefresh)).autoRefresh();
        // 2 stored rows plus the one fetched message make 3, so the wait ends once the pull is
        // merged in.
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        // maxId is the newest stored id, 102, so the inbox returns only later mail. msgRealm keeps
        // the request to this chat's type.
        assertTrue(backend.last(INBOX).body.contains("\"maxId\":\"102\""));
        assertTrue(backend.last(INBOX).body.contains("\"msgRealm\":\"marry\""));

        // rows more than five minutes apart get a time line; 09:02 follows 09:00 without one
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // The first row always shows its time. 09:00 to 09:02 is 2 minutes, so the second row
        // hides it. 09:02 to 09:30 is 28 minutes, so the third shows it again.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.tv_show_time).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.tv_show_time).getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(2).findViewById(R.id.tv_show_time).getVisibility());
        assertEquals("你好呀", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_right)).getText().toString());
        assertEquals("在吗", ((TextView) rv.getChildAt(2).findViewById(R.id.tv_left)).getText().toString());

        // The answer gives the sent message id 104 and its post time.
        backend.answer(SEND, "{\"code\":\"P00000\",\"data\":{\"id\":\"104\",\"postTime\":\"2026-05-02 09:31:00\",\"msgRealm\":\"marry\"}}");
        EditText input = activity.findViewById(R.id.ed_input);
        input.setText("周末见");
        tap(activity.findViewById(R.id.iv_send));
        // The toast is the sign that the send round trip has finished.
        Backend.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        String sent = backend.last(SEND).body;
        // The body must carry the text, the receiver "u2", and the nickname set in logIn.
        assertTrue(sent, sent.contains("周末见") && sent.contains("u2") && sent.contains("小明"));
        // 3 listed rows plus the sent one make 4, and the input is cleared after success.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("", input.getText().toString());
        // The sent message is stored too, as the fourth and last row of this chat.
        List<ConversationBean> stored = DBConversationUtils.queryConversationListForTypeAndUserCode(context, "marry", "u2");
        assertEquals(4, stored.size());
        assertEquals("周末见", stored.get(3).getContent());
        // the chat row in the folder and the folder itself preview the new message
        assertEquals("周末见", DBInformationChildUtils.queryInformationChildListForId(context, "c1").getContent());
        assertEquals("周末见", DBInformationUtils.queryInformationListForMsgRealm(context, "marry").getContent());
        // These two broadcasts are how the folder list and the main message tab learn to reload.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(broadcasts.stream().anyMatch(i -> "refreshChildMessage".equals(i.getAction())));
        assertTrue(broadcasts.stream().anyMatch(i -> "refreshMainMessage".equals(i.getAction())));
    }

    @Test
    public void anEmptyMessageIsNotSentAndARefusedOneIsReported() {
        // No rows are seeded here, so the chat starts empty.
        MessageConversationListActivity activity = openChatWithU2();
        View send = activity.findViewById(R.id.iv_send);

        // An empty input only shows a toast; no send request is made.
        tap(send);
        Backend.settle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count(SEND));
        ShadowLooper.idleMainLooper(); // the click debounce lets the next tap through

        // Any code other than the "P00000" used in the success answers is taken as a refusal.
        backend.answer(SEND, "{\"code\":\"E10001\",\"msg\":\"对方已关闭私信\"}");
        ((EditText) activity.findViewById(R.id.ed_input)).setText("在吗");
        tap(send);
        Backend.idleUntil(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the text stays in the input and the send icon is enabled again. Nothing
        // is stored.
        assertEquals("在吗", ((EditText) activity.findViewById(R.id.ed_input)).getText().toString());
        assertTrue(send.isEnabled());
        assertEquals(0, DBConversationUtils.queryConversationListForTypeAndUserCode(context, "marry", "u2").size());
    }

    @Test
    public void aPullAsksForWhatCameAfterTheNumericallyHighestStoredId() {
        // Ids "9" and "10" tell a string comparison apart from a numeric one. As strings "9" is
        // larger, as numbers 10 is, and the pull must send "10".
        DBConversationUtils.insertConversation(context, Arrays.asList(
                message("9", "u2", "me", "2026-05-02 09:00:00", "你好"),
                message("10", "me", "u2", "2026-05-02 09:02:00", "你好呀")));
        // An empty list lets the pull finish without adding rows.
        backend.answer(INBOX, "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":[]}}");
        MessageConversationListActivity activity = openChatWithU2();
        ((SmartRefreshLayout) activity.findViewById(R.id.smartRefresh)).autoRefresh();
        // Waiting for exactly one inbox request makes last() read that request.
        Backend.idleUntil(() -> backend.count(INBOX) == 1);
        String sent = backend.last(INBOX).body;
        assertTrue(sent, sent.contains("\"maxId\":\"10\""));
    }
}
