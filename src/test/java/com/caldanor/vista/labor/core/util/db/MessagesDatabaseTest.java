/*
 * Stores and reads back conversations, message folders, message categories and visited markers
 * through the DB utility classes against the Robolectric application context. A Before method logs
 * the user "me" in first, because the queries filter on the logged-in user code and every bean
 * made here carries "me" as its login user code. One test switches the user to show that stored
 * rows stay tied to the user who owned them.
 */
package com.caldanor.vista.labor.core.util.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.db.entity.ConversationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesDatabaseTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Must run before any query; a user code other than "me" hides every row these tests insert.
     */
    @Before
    public void logIn() {
        UserInfoManager.setUserCode(context, "me");
    }

    /**
     * Every message belongs to type "law" and to login "me"; only the id, the two parties, the
     * time and the content vary.
     */
    private static ConversationBean message(String id, String from, String to, String time, String content) {
        ConversationBean bean = new ConversationBean();
        bean.setConversationId(id);
        bean.setSendUserCode(from);
        bean.setReceiveUserCode(to);
        bean.setLoginUserCode("me");
        bean.setInformationType("law");
        bean.setCreateTime(time);
        bean.setContent(content);
        return bean;
    }

    /**
     * Folders carry their own type, so "system" folders never match the "law" queries.
     */
    private static InformationChildBean folder(String id, String type, String time) {
        InformationChildBean bean = new InformationChildBean();
        bean.setInformationId(id);
        bean.setInformationType(type);
        bean.setLatestTime(time);
        bean.setLoginUserCode("me");
        return bean;
    }

    @Test
    public void conversationsAreStoredUpdatedAndListedPerChat() {
        DBConversationUtils.insertConversation(context, Arrays.asList(
                message("1", "lawyer", "me", "2026-01-01 10:00:00", "您好"),
                message("2", "me", "lawyer", "2026-01-01 10:05:00", "请问"),
                message("3", "other", "me", "2026-01-01 09:00:00", "别的")));
        // the server sends message 1 again with new content: the stored row is updated, not doubled
        DBConversationUtils.insertConversation(context, Collections.singletonList(
                message("1", "lawyer", "me", "2026-01-01 10:00:00", "您好，已回复")));

        // The chat with "lawyer" holds messages 1 and 2, in both directions, but not message 3
        // from "other". The size of 2 also shows that inserting id 1 again did not add a row.
        List<ConversationBean> chat = DBConversationUtils.queryConversationListForTypeAndUserCode(context, "law", "lawyer");
        assertEquals(2, chat.size());
        assertEquals("您好，已回复", DBConversationUtils.queryConversationListForId(context, "1").getContent());

        // The latest "law" message for the login user is message 2 at 10:05, newer than both
        // message 1 and message 3 at 09:00.
        assertEquals("请问", DBConversationUtils.queryConversationForTypeAndLoginUserCode(context, "law").getContent());
        // A type with no stored messages gives null, not an empty bean.
        assertNull(DBConversationUtils.queryConversationForTypeAndLoginUserCode(context, "mental"));
    }

    @Test
    public void theChatListShowsOneEntryPerPersonAndLeavesFoldersAlone() {
        DBInformationChildUtils.insertInformationChild(context, Arrays.asList(
                folder("f1", "system", "2026-01-01"), folder("f2", "system", "2026-01-02"), folder("f3", "system", "2026-01-03")));
        DBConversationUtils.insertConversation(context, Arrays.asList(
                message("1", "lawyer", "me", "2026-01-01 10:00:00", "您好"),
                message("2", "me", "lawyer", "2026-01-01 10:05:00", "请问")));

        // Returns folder beans, one per counterpart, built from the stored conversations.
        List<InformationChildBean> chats = DBConversationUtils.queryConversationList(context, "law", "me");

        assertEquals(1, chats.size());
        // The single entry names "lawyer" as its sender, although the newer of its two messages
        // was sent by "me".
        assertEquals("lawyer", chats.get(0).getSendUserCode());
        // Building the chat list neither drops nor merges the three stored system folders.
        assertEquals(3, DBInformationChildUtils.queryInformationChildListForType(context, "system").size());
    }

    @Test
    public void foldersAndVisitsAreKeptForTheLoggedInUser() {
        InformationBean law = new InformationBean();
        law.setInformationType("law");
        law.setTitle("法律咨询");
        law.setLatestTime("2026-01-01");
        law.setLoginUserCode("me");
        DBInformationUtils.insertInformation(context, Collections.singletonList(law));
        // Updates the stored "law" category in place, and the count of 1 below shows that no
        // second row appears.
        DBInformationUtils.updateInformation(context, "id-9", "新消息", "2026-02-01", "law", "");

        InformationBean stored = DBInformationUtils.queryInformationListForMsgRealm(context, "law");
        assertNotNull(stored);
        assertEquals("新消息", stored.getContent());
        assertEquals(1, DBInformationUtils.queryInformationList(context).size());

        UserInfoManager.setUserCode(context, "someone-else");
        // The same row is invisible to another logged-in user.
        assertNull(DBInformationUtils.queryInformationListForMsgRealm(context, "law"));

        // Visit markers take no context or user, only the key; a key counts as visited only after
        // it is inserted.
        assertFalse(DBVisitUtils.queryVisited("n1"));
        DBVisitUtils.insertVisited("n1");
        assertTrue(DBVisitUtils.queryVisited("n1"));
    }
}
