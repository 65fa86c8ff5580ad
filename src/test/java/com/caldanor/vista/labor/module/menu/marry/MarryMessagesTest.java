/*
 * Seeds the local message store with two dating conversations for user U1 and a dating folder row.
 * The tests then check the message tab that reads those rows, the chat screen a row opens, sending
 * a message there, and the talk button on a recommendation card. The @Before step runs before each
 * test, so both tests see the same rows. The card test relies on those rows to find the
 * conversation id for U11 and the folder id. The chat is the shared
 * MessageConversationListActivity, told apart by the "marry" realm extra.
 */
package com.caldanor.vista.labor.module.menu.marry;

import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.db.DBInformationChildUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationUtils;
import com.caldanor.vista.labor.core.util.db.entity.InformationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.module.main.fragment.message.activity.MessageConversationListActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** My dating conversations, a chat opened from them (read and send) or from a card. */
@RunWith(RobolectricTestRunner.class)
public class MarryMessagesTest {
    private static final String BASE = "/api-gateway/marriage-api/base/";

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each row is of type marry and owned by U1; the avatar and icon addresses are built from the
     * sender and receiver codes, so the chat extras can be checked against them.
     */
    private static InformationChildBean chat(String id, String from, String fromName, String to, String toName,
                                             String content, String time, int unRead) {
        InformationChildBean bean = new InformationChildBean();
        bean.setInformationId(id);
        bean.setInformationType("marry");
        bean.setLoginUserCode("U1");
        bean.setSendUserCode(from);
        bean.setSendUserName(fromName);
        bean.setSendUserAvatar("https://img.example/" + from + ".png");
        bean.setReceiveUserCode(to);
        bean.setReceiveUserName(toName);
        bean.setReceiveUserIcon("https://img.example/" + to + ".png");
        bean.setContent(content);
        bean.setLatestTime(time);
        bean.setUnRead(unRead);
        return bean;
    }

    @Before
    public void myConversations() {
        // U1 matches the loginUserCode of every seeded row.
        UserInfoManager.setUserCode(app, "U1");
        DBInformationChildUtils.insertInformationChild(app, Arrays.asList(
                chat("m1", "U11", "小红", "U1", "我", "你好呀", "2024-05-02 10:00:00", 2),
                chat("m2", "U1", "我", "U12", "小兰", "周末有空吗", "2024-05-01 09:00:00", 0)));
        // The folder row's id comes back as informationMainId when a card opens a chat.
        InformationBean folder = new InformationBean();
        folder.setInformationId("f-marry");
        folder.setInformationType("marry");
        folder.setLoginUserCode("U1");
        DBInformationUtils.insertInformation(app, Collections.singletonList(folder));
    }

    @Test
    public void myConversationsAreListedAndOneOpensTheChatWithTheOtherPerson() {
        MarryMainActivity main = MarryMainTest.openAsMember(backend);
        tap(main.findViewById(R.id.ll_message));
        View tab = MarryMainTest.current(main).getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // No backend answer is registered for this; the tab reads the two rows from the local
        // store.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        // The title is always the other person: the sender for m1 and the receiver for m2.
        assertEquals("小红", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("你好呀", ((TextView) first.findViewById(R.id.tv_message)).getText().toString());
        // The unread marker is VISIBLE for 2 unread and INVISIBLE (still taking space) for 0.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_red_point).getVisibility());
        assertEquals("the person I wrote to", "小兰", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.iv_red_point).getVisibility());

        // Tapping opens the chat with the other person's code, name and avatar, the realm and the
        // conversation id, and writes 0 unread back to the store.
        tap(first);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageConversationListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("U11", chat.getStringExtra("userCode"));
        assertEquals("小红", chat.getStringExtra("userName"));
        assertEquals("https://img.example/U11.png", chat.getStringExtra("userAvatar"));
        assertEquals("marry", chat.getStringExtra("msgRealm"));
        assertEquals("m1", chat.getStringExtra("informationId"));
        assertEquals("read", 0, DBInformationChildUtils.queryInformationChildListForId(app, "m1").getUnRead());

        // For m2 the other person is the receiver, U12.
        tap(row(list, 1));
        assertEquals("U12", shadowOf(main).getNextStartedActivity().getStringExtra("userCode"));

        // the chat with 小红 opens from the first row; a message sent there shows in my list
        backend.answer("/api-gateway/imail-api/mail/outbox/send",
                "{\"code\":\"P00000\",\"data\":{\"id\":\"104\",\"postTime\":\"2024-05-03 08:00:00\",\"msgRealm\":\"marry\"}}");
        // The chat is built from the intent the row started.
        MessageConversationListActivity talk = Robolectric.buildActivity(MessageConversationListActivity.class, chat).setup().get();
        assertEquals("小红", ((TextView) talk.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) talk.findViewById(R.id.ed_input)).setText("周末见");
        // Sending must bring the success toast, and the request body must hold the text, the
        // receiver code and the realm.
        tap(talk.findViewById(R.id.iv_send));
        Backend.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = backend.last("/api-gateway/imail-api/mail/outbox/send").body;
        assertTrue(sent, sent.contains("周末见") && sent.contains("U11") && sent.contains("marry"));
        // Idling the main looper lets the main screen's list pick up the sent message; row 0 then
        // shows it as the latest text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("周末见", ((TextView) row(list, 0).findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void aCardsTalkButtonOpensTheChatWithThatPersonsConversation() {
        // The person JSON has no avatar field, so the chat gets an empty avatar extra below.
        backend.answer(BASE + "list", MarryBrowseTest.page(1, 1, MarryBrowseTest.person(11, "小红", 1, 0, 0)));
        MarryMainActivity main = MarryMainTest.openAsMember(backend);
        RecyclerView cards = main.findViewById(R.id.recyclerView_card);
        Backend.idleUntil(() -> cards.getAdapter().getItemCount() == 1);

        tap(row(cards, 0).findViewById(R.id.tv_talk));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageConversationListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("U11", chat.getStringExtra("userCode"));
        assertEquals("小红", chat.getStringExtra("userName"));
        assertEquals("", chat.getStringExtra("userAvatar"));
        assertEquals("marry", chat.getStringExtra("msgRealm"));
        // m1 is found because its sender U11 matches the card's userCode; the folder id comes from
        // the seeded folder row.
        assertEquals("m1", chat.getStringExtra("informationId"));
        assertEquals("f-marry", chat.getStringExtra("informationMainId"));
    }
}
