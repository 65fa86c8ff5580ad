/*
 * Static helpers read and write two local greenDAO tables: conversation rows, and HisPaceBean
 * records keyed by a Phone value and a meeting id. Every method fetches the shared DaoSession from
 * MyApplication and calls clear() before it works, so each query builds fresh entity objects
 * instead of reusing ones cached by earlier calls. Simple lookups and writes use greenDAO query
 * builders and DAO calls. The chat list views use raw SQL with bound arguments and copy the cursor
 * columns by hand into ConversationBean or InformationChildBean. Most conversation queries are
 * limited to the user code that UserInfoManager returns for the given Context, and most methods
 * catch exceptions and return null, false, an empty list or an empty bean instead of throwing.
 */
package com.caldanor.vista.labor.core.util.db;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.L;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.db.entity.ConversationBean;
import com.caldanor.vista.labor.core.util.db.entity.HisPaceBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.greendao.ConversationBeanDao;
import com.caldanor.vista.labor.greendao.DaoSession;
import com.caldanor.vista.labor.greendao.HisPaceBeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own; every method is static and works only through the session held by
 * MyApplication, so callers need no setup call before using it.
 */
public class DBConversationUtils {

    /**
     * Upserts each conversation in turn. A row counts as existing when queryConversationListForId
     * finds the same conversation id with the current user as both receiver and login user. In
     * that case the stored entity is merged with the incoming one and updated; otherwise the
     * incoming bean is inserted as a new row.
     */
    public static void insertConversation(Context context,List<ConversationBean> conversationBeans) {
        DaoSession daoSession = MyApplication.getDaoSession();
        // Clearing the identity scope makes the lookup below return an entity read from the
        // database, not an object left over from an earlier call, so the merge starts from the
        // stored values.
        daoSession.clear();
        for (ConversationBean conversationBean : conversationBeans) {
            try {
                // The lookup also clears the session and filters on the current user's code. A
                // bean with a known id but a different receiver is therefore not found here and is
                // inserted as a separate row.
                ConversationBean bean = queryConversationListForId(context,conversationBean.getConversationId());
                if (bean == null) {
                    daoSession.getConversationBeanDao().insert(conversationBean);
                }else{
                    // Merge rule: a string field overwrites the stored value only when the
                    // incoming value is non-empty. For example, an incoming title of "" keeps the
                    // stored title, while "Hello" replaces it. Fields not handled below, such as
                    // the receiver avatar, keep their stored values.
                    if (!TextUtil.isEmpty(conversationBean.getConversationId())){
                        bean.setConversationId(conversationBean.getConversationId());
                    }
                    if (!TextUtil.isEmpty(conversationBean.getTitle())){
                        bean.setTitle(conversationBean.getTitle());
                    }
                    if (!TextUtil.isEmpty(conversationBean.getContent())){
                        bean.setContent(conversationBean.getContent());
                    }
                    if (!TextUtil.isEmpty(conversationBean.getCreateTime())){
                        bean.setCreateTime(conversationBean.getCreateTime());
                    }
                    if (!TextUtil.isEmpty(conversationBean.getInformationType())){
                        bean.setInformationType(conversationBean.getInformationType());
                    }
                    if (!TextUtil.isEmpty(conversationBean.getSendUserCode())){
                        bean.setSendUserCode(conversationBean.getSendUserCode());
                    }
                    if (!TextUtil.isEmpty(conversationBean.getSendUserName())){
                        bean.setSendUserName(conversationBean.getSendUserName());
                    }
                    if (!TextUtil.isEmpty(conversationBean.getSendUserAvatar())){
                        bean.setSendUserAvatar(conversationBean.getSendUserAvatar());
                    }
                    if (!TextUtil.isEmpty(conversationBean.getReceiveUserCode())){
                        bean.setReceiveUserCode(conversationBean.getReceiveUserCode());
                    }
                    if (!TextUtil.isEmpty(conversationBean.getReceiveUserName())){
                        bean.setReceiveUserName(conversationBean.getReceiveUserName());
                    }
                    if (!TextUtil.isEmpty(conversationBean.getLoginUserCode())){
                        bean.setLoginUserCode(conversationBean.getLoginUserCode());
                    }
                    if (!TextUtil.isEmpty(conversationBean.getItemId())){
                        bean.setItemId(conversationBean.getItemId());
                    }
                    if (!TextUtil.isEmpty(conversationBean.getUrl())){
                        bean.setUrl(conversationBean.getUrl());
                    }
                    // Anonymous and tag are not strings, so they are always copied, even when the
                    // incoming bean left them at their default values.
                    bean.setAnonymous(conversationBean.getAnonymous());
                    if (!TextUtil.isEmpty(conversationBean.getTarget())){
                        bean.setTarget(conversationBean.getTarget());
                    }
                    if (!TextUtil.isEmpty(conversationBean.getType())){
                        bean.setType(conversationBean.getType());
                    }
                    bean.setTag(conversationBean.getTag());
                    // Update writes back the merged stored entity, so its primary key stays the
                    // same and only the columns changed above differ.
                    daoSession.getConversationBeanDao().update(bean);
                }
            } catch (Exception e) {
                // Each bean has its own try, so a failure on one bean is printed and the loop goes
                // on with the rest of the list.
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts the record, or replaces the row that has the same primary key. It returns true only
     * when greenDAO reports a row id above zero. A null argument or any exception yields false.
     */
    public static boolean insertHisPace(HisPaceBean hisPaceBean ) {
        DaoSession daoSession = MyApplication.getDaoSession();
        daoSession.clear();
        if (null != hisPaceBean) {
            try {
                // insertOrReplace returns the row id of the written row, so a positive value is
                // taken as success.
                long _result = daoSession.getHisPaceBeanDao().insertOrReplace(hisPaceBean);
                if (_result > 0) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * 通过用户id查询测速记录
     */
    public static HisPaceBean queryHisPaceForUserId(String userId,String meetid) {
        // Returns the first record whose Phone column equals userId and whose MeetId equals
        // meetid, both passed through TextUtil.isEmptyConvert before matching.
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            List<HisPaceBean> list = daoSession.getHisPaceBeanDao().queryBuilder().where(
                    HisPaceBeanDao.Properties.Phone.eq(TextUtil.isEmptyConvert(userId)),
                    HisPaceBeanDao.Properties.MeetId.eq(TextUtil.isEmptyConvert(meetid))).list();
            // With no match, get(0) throws IndexOutOfBoundsException. The catch below turns that
            // into a null result, so null means either no record or a failed query.
            return list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取历史记录
     */
    public static List<HisPaceBean> queryHisPaceList(String userId,String meetid) {
        // Unlike the single-record lookup, this returns an empty list when nothing matches and
        // null only when the query throws.
        List<HisPaceBean> list = null;
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            list = daoSession.getHisPaceBeanDao().queryBuilder().where(
                    HisPaceBeanDao.Properties.Phone.eq(TextUtil.isEmptyConvert(userId)),
                    HisPaceBeanDao.Properties.MeetId.eq(TextUtil.isEmptyConvert(meetid))
            ).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 通过userId 删除记录
     */
    public static HisPaceBean deleteHisPaceForUserId(String userId,String meetid){
        // Deletes every record that matches the Phone and MeetId pair, not just one, and returns
        // the first of them as it was before deletion.
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            List<HisPaceBean> list = daoSession.getHisPaceBeanDao().queryBuilder().where(
                    HisPaceBeanDao.Properties.Phone.eq(TextUtil.isEmptyConvert(userId)),
                    HisPaceBeanDao.Properties.MeetId.eq(TextUtil.isEmptyConvert(meetid))).list();
            // deleteInTx removes all matches in one transaction. When the list is empty it deletes
            // nothing, and the get(0) after it throws, which makes the method return null.
            daoSession.getHisPaceBeanDao().deleteInTx(list);
            return list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Plain insert with no duplicate check or merge, unlike the list overload above. A bean whose
     * key already exists makes insert throw, which is caught and reported as false.
     */
    public static boolean insertConversation(ConversationBean conversationBean ) {
        DaoSession daoSession = MyApplication.getDaoSession();
        daoSession.clear();
        if (null != conversationBean) {
            try {
                long _result = daoSession.getConversationBeanDao().insert(conversationBean);
                if (_result > 0) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Lists conversations where the current user is both the receiver and the login user. The
     * result is null only if the query throws.
     */
    public static List<ConversationBean> queryConversationList(Context context) {
        List<ConversationBean> list = null;
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            list = daoSession.getConversationBeanDao().queryBuilder().where(
                    ConversationBeanDao.Properties.ReceiveUserCode.eq(UserInfoManager.getUserCode(context)),
                    ConversationBeanDao.Properties.LoginUserCode.eq(UserInfoManager.getUserCode(context))
            ).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<ConversationBean> queryConversationListForType(Context context,String type) {
        List<ConversationBean> list = null;
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            // The same user filter as the plain list, narrowed to one information type. The type
            // goes through TextUtil.isEmptyConvert, but the user code is matched as returned.
            list = daoSession.getConversationBeanDao().queryBuilder().where(
                    ConversationBeanDao.Properties.InformationType.eq(TextUtil.isEmptyConvert(type)),
                    ConversationBeanDao.Properties.ReceiveUserCode.eq(UserInfoManager.getUserCode(context)),
                    ConversationBeanDao.Properties.LoginUserCode.eq(UserInfoManager.getUserCode(context))
            ).list();
        } catch (Exception e) {e.printStackTrace();
        }
        return list;
    }

    /**
     * Finds one conversation by id for the current user, which insertConversation uses to choose
     * between insert and update. The first match is returned; no match makes get(0) throw, which
     * is caught, so the result is null.
     */
    public static ConversationBean queryConversationListForId(Context context,String id) {
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            List<ConversationBean> lists = daoSession.getConversationBeanDao().queryBuilder().where(
                    ConversationBeanDao.Properties.ConversationId.eq(TextUtil.isEmptyConvert(id)),
                    ConversationBeanDao.Properties.ReceiveUserCode.eq(UserInfoManager.getUserCode(context)),
                    ConversationBeanDao.Properties.LoginUserCode.eq(UserInfoManager.getUserCode(context))

            ).list();
            return lists.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the messages exchanged between the current user and userCode for one information
     * type, oldest first, in both directions. The result is an empty list, never null, even when
     * the query fails.
     */
    public static List<ConversationBean> queryConversationListForTypeAndUserCode(Context context,String type,String userCode) {
        List<ConversationBean> list = new ArrayList<>();
        String sql = "SELECT * FROM " + "CONVERSATION_BEAN"
                + " WHERE " + ConversationBeanDao.Properties.LoginUserCode.columnName
                + " = ?"
                + " AND "
                + " ((" + ConversationBeanDao.Properties.SendUserCode.columnName
                + " = ?"
                + " AND "
                + ConversationBeanDao.Properties.ReceiveUserCode.columnName
                + " = ?"
                + " AND "
                + ConversationBeanDao.Properties.InformationType.columnName
                + " = ?)"
                + " OR "
                + "(" + ConversationBeanDao.Properties.SendUserCode.columnName
                + " = ?"
                + " AND "
                + ConversationBeanDao.Properties.ReceiveUserCode.columnName
                + " = ?"
                + " AND "
                + ConversationBeanDao.Properties.InformationType.columnName
                + " = ?)) ORDER BY " + ConversationBeanDao.Properties.CreateTime.columnName + " ASC";
        // values are bound instead of being concatenated into the statement
        String loginCode = String.valueOf(UserInfoManager.getUserCode(context));
        // The order of args must follow the placeholders: login user, then sender = me with
        // receiver = userCode, then sender = userCode with receiver = me, with type after each
        // pair. For example, with me = "A", userCode = "B" and type "1", the bound values are A,
        // A, B, 1, B, A, 1.
        String[] args = {loginCode, loginCode, TextUtil.isEmptyConvert(userCode), TextUtil.isEmptyConvert(type),
                TextUtil.isEmptyConvert(userCode), loginCode, TextUtil.isEmptyConvert(type)};
        Log.e("HyLog", "queryConversationListForTypeAndUserCode:" + sql);
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            Cursor cursor = daoSession.getDatabase().rawQuery(sql, args);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // _id is read, but the bean is built without it, so the returned beans carry
                    // no primary key.
                    long _id = cursor.getLong(cursor.getColumnIndex("_id"));
                    long conversationId = cursor.getLong(cursor.getColumnIndex("CONVERSATION_ID"));
                    String title = cursor.getString(cursor.getColumnIndex("TITLE"));
                    String content = cursor.getString(cursor.getColumnIndex("CONTENT"));
                    String createTime = cursor.getString(cursor.getColumnIndex("CREATE_TIME"));
                    String sendUserCode = cursor.getString(cursor.getColumnIndex("SEND_USER_CODE"));
                    String sendUserName = cursor.getString(cursor.getColumnIndex("SEND_USER_NAME"));
                    String sendUserAvatar = cursor.getString(cursor.getColumnIndex("SEND_USER_AVATAR"));
                    String receiveUserCode = cursor.getString(cursor.getColumnIndex("RECEIVE_USER_CODE"));
                    String receiveUserName = cursor.getString(cursor.getColumnIndex("RECEIVE_USER_NAME"));
                    String receiveUserAvatar = cursor.getString(cursor.getColumnIndex("RECEIVE_USER_AVATAR"));
                    int tag = cursor.getInt(cursor.getColumnIndex("TAG"));

                    ConversationBean bean = new ConversationBean();
                    // CONVERSATION_ID is read with getLong and turned back into a String, so the
                    // bean gets the column's integer value in decimal text.
                    bean.setConversationId(String.valueOf(conversationId));
                    bean.setTitle(title);
                    bean.setContent(content);
                    bean.setCreateTime(createTime);
                    // The type is taken from the argument, not the column. Both branches of the
                    // WHERE clause filter on that type, so every matching row has this same value.
                    bean.setInformationType(type);
                    bean.setSendUserCode(sendUserCode);
                    bean.setSendUserName(sendUserName);
                    bean.setSendUserAvatar(sendUserAvatar);
                    bean.setReceiveUserCode(receiveUserCode);
                    bean.setReceiveUserName(receiveUserName);
                    bean.setReceiveUserAvatar(receiveUserAvatar);
                    // TAG is stored as an integer; any non-zero value becomes true and zero
                    // becomes false.
                    bean.setTag(tag == 0 ? false : true);

                    list.add(bean);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }

        return list;
    }

    // 会话列表
    public static List<InformationChildBean> queryConversationList(Context context,String type,String loginUserCode) {
        // Builds one row per chat partner. Part a keeps the latest message from each sender other
        // than loginUserCode. Part b keeps the latest message loginUserCode sent to each receiver
        // other than itself. The two parts are joined, limited to rows owned by the current login
        // user, and sorted newest first.
        String sql = "SELECT c.* FROM (";
        // SQLite fills the bare TB1.* columns of a MAX() aggregate from the row holding the
        // maximum, so each group yields the whole latest message, not just its time.
        sql += "select a.* from (SELECT MAX(TB1.CREATE_TIME), TB1.* FROM CONVERSATION_BEAN TB1 " +
                "WHERE TB1.SEND_USER_CODE != ? AND TB1.INFORMATION_TYPE == ? GROUP BY TB1.SEND_USER_CODE ORDER BY TB1.CREATE_TIME DESC" +
                ") a ";
        // UNION, unlike UNION ALL, drops rows that are identical across both parts. That works
        // here because both parts select the same column list.
        sql += "union ";
        sql += "SELECT b.* FROM (SELECT MAX(TB1.CREATE_TIME), TB1.* FROM CONVERSATION_BEAN TB1" +
                " WHERE TB1.SEND_USER_CODE == ? AND TB1.INFORMATION_TYPE == ?" +
                " AND TB1.RECEIVE_USER_CODE != ?" +
                " GROUP BY TB1.RECEIVE_USER_CODE ORDER BY TB1.CREATE_TIME DESC" +
                ")b";

        sql += ") c";

        // The outer filter uses the Context user code, while the inner parts use the loginUserCode
        // argument. Passing the same user for both keeps the two filters consistent.
        sql += " WHERE c.LOGIN_USER_CODE = ?" +
                " ORDER BY c.CREATE_TIME" + " DESC";
        // The args line up with the six placeholders in order: the not-equal sender in part a, the
        // type in part a, the sender, type and not-equal receiver in part b, and finally the outer
        // LOGIN_USER_CODE.
        String[] args = {String.valueOf(loginUserCode), String.valueOf(type), String.valueOf(loginUserCode),
                String.valueOf(type), String.valueOf(loginUserCode), String.valueOf(UserInfoManager.getUserCode(context))};
        Log.e("HyLog", "SQL:" + sql);
        List<InformationChildBean> list = new ArrayList<>();
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            Cursor cursor = daoSession.getDatabase().rawQuery(sql, args);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Long _id = cursor.getLong(cursor.getColumnIndex("_id"));
                    Long conversationId = cursor.getLong(cursor.getColumnIndex("CONVERSATION_ID"));
                    String title = cursor.getString(cursor.getColumnIndex("TITLE"));
                    String content = cursor.getString(cursor.getColumnIndex("CONTENT"));
                    String createTime = cursor.getString(cursor.getColumnIndex("CREATE_TIME"));
                    String informationType = cursor.getString(cursor.getColumnIndex("INFORMATION_TYPE"));
                    String sendUserCode = cursor.getString(cursor.getColumnIndex("SEND_USER_CODE"));
                    String sendUserName = cursor.getString(cursor.getColumnIndex("SEND_USER_NAME"));
                    String sendUserAvatar = cursor.getString(cursor.getColumnIndex("SEND_USER_AVATAR"));
                    String receiveUserCode = cursor.getString(cursor.getColumnIndex("RECEIVE_USER_CODE"));
                    String receiveUserName = cursor.getString(cursor.getColumnIndex("RECEIVE_USER_NAME"));
                    String receiveUserAvatar = cursor.getString(cursor.getColumnIndex("RECEIVE_USER_AVATAR"));
                    int tag = cursor.getInt(cursor.getColumnIndex("TAG"));

                    InformationChildBean bean = new InformationChildBean();
                    bean.setId(Long.valueOf(_id));
                    bean.setInformationId(String.valueOf(conversationId));
                    bean.setTitle(title);
                    bean.setContent(content);
                    bean.setLatestTime(createTime);
                    bean.setInformationType(informationType);
                    bean.setSendUserCode(sendUserCode);
                    bean.setSendUserName(sendUserName);
                    bean.setSendUserAvatar(sendUserAvatar);
                    bean.setTag(tag == 0 ? false : true);
                    // The login code comes from the Context user, not from the row, so every
                    // returned bean shows the current user as its owner.
                    bean.setLoginUserCode(UserInfoManager.getUserCode(context));
                    bean.setReceiveUserCode(receiveUserCode);
                    bean.setReceiveUserName(receiveUserName);
                    bean.setReceiveUserIcon(receiveUserAvatar);
                    list.add(bean);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        L.d("GTService-Response:queryConversationList:"+list.size());

        List<InformationChildBean> listChecked = new ArrayList<>();
        // When a row's receiver is someone else and that same person also appears as a sender in
        // the list, both sides of one chat are present, and the row the current user sent is
        // collected for removal. Example: a row from P to me and a row from me to P leave only the
        // row from P. A row can be collected once for each matching sender row.
        for (int i = 0; i <list.size(); i++) {
            // Rows with a null RECEIVE_USER_CODE are skipped, since this runs outside the try.
            if(list.get(i).getReceiveUserCode() != null && !list.get(i).getReceiveUserCode().equals(UserInfoManager.getUserCode(context))){
                String temp = list.get(i).getReceiveUserCode();
                for (int j = 0; j < list.size(); j++) {
                    if(temp.equals(list.get(j).getSendUserCode())){
                        listChecked.add(list.get(i));
                    }
                }
            }
        }

        // These deletes remove the collected rows from the database as well as from the result.
        // They run outside any try, so a failure here propagates to the caller.
        if(!listChecked.isEmpty()){
            for (int i = 0; i < listChecked.size(); i++) {
                Log.e("HyLog","删除一条记录："+listChecked.get(i));
                Long id = listChecked.get(i).getId();
                DaoSession daoSession = MyApplication.getDaoSession();
                daoSession.clear();
                // Each collected conversation row is deleted by its _id and also removed from the
                // returned list. Removing a duplicate that is already
                // gone leaves the list unchanged.
                daoSession.getConversationBeanDao().deleteByKeyInTx(new Long[]{id});
                list.remove(listChecked.get(i));
            }
        }


        L.d("GTService-Response:delete后:"+list.size());
        return list;
    }

    // 其他会话列表
    public static List<InformationChildBean> queryConversationListForOther(Context context,String type,String loginUserCode) {
        // Returns one row per item, grouped by ITEM_ID, URL, TARGET and TYPE, taking the latest
        // message among those received from others or sent by loginUserCode to others, newest
        // first. Empty item fields are passed through TextUtil.isEmptyConvert before they are
        // stored in the beans.
        String sql = "SELECT a.* FROM (";
        sql+= "SELECT MAX(TB1.CREATE_TIME), TB1.* FROM CONVERSATION_BEAN TB1 " +
                "WHERE (TB1.SEND_USER_CODE != ? AND TB1.INFORMATION_TYPE == ?) ";
        sql+= "OR " +
                "(TB1.SEND_USER_CODE == ? AND TB1.INFORMATION_TYPE == ?" +
                " AND TB1.RECEIVE_USER_CODE != ?)" +
                " GROUP BY TB1.ITEM_ID, TB1.URL, TB1.TARGET, TB1.TYPE ORDER BY TB1.CREATE_TIME DESC";

        sql += " ) a";

        sql += " WHERE a.LOGIN_USER_CODE = ?" +
                " ORDER BY a.CREATE_TIME" + " DESC";
        // The placeholder order matches the one in queryConversationList: the not-equal sender,
        // the type, the sender, the type, the not-equal receiver, and then the outer
        // LOGIN_USER_CODE from the Context user.
        String[] args = {String.valueOf(loginUserCode), String.valueOf(type), String.valueOf(loginUserCode),
                String.valueOf(type), String.valueOf(loginUserCode), String.valueOf(UserInfoManager.getUserCode(context))};
        Log.e("HyLog", "SQL:" + sql);
        List<InformationChildBean> list = new ArrayList<>();
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            Cursor cursor = daoSession.getDatabase().rawQuery(sql, args);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Long _id = cursor.getLong(cursor.getColumnIndex("_id"));
                    Long conversationId = cursor.getLong(cursor.getColumnIndex("CONVERSATION_ID"));
                    String title = cursor.getString(cursor.getColumnIndex("TITLE"));
                    String content = cursor.getString(cursor.getColumnIndex("CONTENT"));
                    String createTime = cursor.getString(cursor.getColumnIndex("CREATE_TIME"));
                    String informationType = cursor.getString(cursor.getColumnIndex("INFORMATION_TYPE"));
                    String sendUserCode = cursor.getString(cursor.getColumnIndex("SEND_USER_CODE"));
                    String sendUserName = cursor.getString(cursor.getColumnIndex("SEND_USER_NAME"));
                    String sendUserAvatar = cursor.getString(cursor.getColumnIndex("SEND_USER_AVATAR"));
                    String receiveUserCode = cursor.getString(cursor.getColumnIndex("RECEIVE_USER_CODE"));
                    String receiveUserName = cursor.getString(cursor.getColumnIndex("RECEIVE_USER_NAME"));
                    String receiveUserAvatar = cursor.getString(cursor.getColumnIndex("RECEIVE_USER_AVATAR"));
                    int tag = cursor.getInt(cursor.getColumnIndex("TAG"));
                    String itemId = cursor.getString(cursor.getColumnIndex("ITEM_ID"));
                    int anonymous = cursor.getInt(cursor.getColumnIndex("ANONYMOUS"));
                    String url = cursor.getString(cursor.getColumnIndex("URL"));
                    String target = cursor.getString(cursor.getColumnIndex("TARGET"));
                    String stype = cursor.getString(cursor.getColumnIndex("TYPE"));

                    InformationChildBean bean = new InformationChildBean();
                    bean.setId(Long.valueOf(_id));
                    bean.setInformationId(String.valueOf(conversationId));
                    bean.setTitle(title);
                    bean.setContent(content);
                    bean.setLatestTime(createTime);
                    bean.setInformationType(informationType);
                    bean.setSendUserCode(sendUserCode);
                    bean.setSendUserName(sendUserName);
                    bean.setSendUserAvatar(sendUserAvatar);
                    bean.setTag(tag == 0 ? false : true);
                    bean.setLoginUserCode(UserInfoManager.getUserCode(context));
                    bean.setReceiveUserCode(receiveUserCode);
                    bean.setReceiveUserName(receiveUserName);
                    bean.setReceiveUserIcon(receiveUserAvatar);
                    // item
                    bean.setItemId(TextUtil.isEmptyConvert(itemId));
                    bean.setUrl(TextUtil.isEmptyConvert(url));
                    // ANONYMOUS is read as an int and stored unchanged, unlike TAG, which is
                    // turned into a boolean.
                    bean.setAnonymous(anonymous);
                    bean.setTarget(TextUtil.isEmptyConvert(target));
                    bean.setType(TextUtil.isEmptyConvert(stype));
                    list.add(bean);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {e.printStackTrace();}

        return list;
    }

    /**
     * Returns the highest conversation id stored for a type and the current login user, as a
     * String, or "0" when there is none or the query fails. Example: stored ids "9" and "10"
     * compare as 9 and 10, so the result is "10", where a text comparison would pick "9".
     */
    public static String queryLatestId(Context context,String type) {
        String id = "0";
        // Ids are compared as integers, and the result column is aliased so it is read back below as
        // "MAX(CONVERSATION_ID)". Renaming the column or changing the alias breaks that lookup.
        String sql = "SELECT MAX(CAST(" + ConversationBeanDao.Properties.ConversationId.columnName + " AS INTEGER))"
                + " AS \"MAX(" + ConversationBeanDao.Properties.ConversationId.columnName + ")\""
                + " FROM " + ConversationBeanDao.TABLENAME
                + " WHERE " + ConversationBeanDao.Properties.InformationType.columnName + " = ?"
                + " AND "
                + ConversationBeanDao.Properties.LoginUserCode.columnName + " = ?";
        // The first arg binds the information type and the second the current user's code,
        // matching the placeholder order.
        String[] args = {String.valueOf(type), String.valueOf(UserInfoManager.getUserCode(context))};
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            Cursor cursor = daoSession.getDatabase().rawQuery(sql, args);
            // An aggregate with no GROUP BY always yields exactly one row. When nothing matches,
            // that row holds NULL, so the check on the value below, not the row count, decides
            // whether the fallback "0" is kept.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                if (!TextUtil.isEmpty(cursor.getString(cursor.getColumnIndex("MAX(CONVERSATION_ID)")))) {
                    id = TextUtil.isEmptyConvert(cursor.getString(cursor.getColumnIndex("MAX(CONVERSATION_ID)")));
                }else{
                    cursor.close();
                    return id;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {e.printStackTrace();}
        return id;
    }

    // 聊天窗口会话列表
    public static ConversationBean queryConversationForTypeAndUserCodeOne(Context context,String type,String userCode) {
        // The result is a new empty bean when nothing is read, never null, so callers must check
        // its fields to tell whether a conversation was found.
        ConversationBean convers = new ConversationBean();
        // Selects the latest message between the current user and userCode in either direction for
        // one type. This filter does not include LOGIN_USER_CODE. MAX() with no GROUP BY collapses
        // everything into one row whose TB1.* columns come from the newest message, which makes
        // the ORDER BY irrelevant.
        String sql = "SELECT MAX(TB1.CREATE_TIME),TB1.* FROM CONVERSATION_BEAN TB1 " +
                "WHERE ( " +
                ConversationBeanDao.Properties.SendUserCode.columnName + " = ?" +
                " AND " + ConversationBeanDao.Properties.ReceiveUserCode.columnName + " = ?" +
                " AND " + ConversationBeanDao.Properties.InformationType.columnName + " = ?)" +
                " OR " +
                "(" + ConversationBeanDao.Properties.ReceiveUserCode.columnName + " = ?" +
                " AND " + ConversationBeanDao.Properties.SendUserCode.columnName + " = ?" +
                " AND " + ConversationBeanDao.Properties.InformationType.columnName + " = ?)"
                +
                " ORDER BY TB1." + ConversationBeanDao.Properties.CreateTime.columnName + " DESC";
        String loginCode = String.valueOf(UserInfoManager.getUserCode(context));
        // The first triple binds sender = me, receiver = userCode and the type. The second triple
        // binds receiver = me, sender = userCode and the type, because the second clause lists the
        // receiver column first.
        String[] args = {loginCode, String.valueOf(userCode), String.valueOf(type),
                loginCode, String.valueOf(userCode), String.valueOf(type)};
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            Cursor cursor = daoSession.getDatabase().rawQuery(sql, args);
            // The aggregate returns one row even with no match, with every column NULL, so this
            // check alone does not prove that a message was found.
            if (cursor != null && cursor.getCount() > 0) {
                if(cursor.moveToFirst()){
                    Long _id = cursor.getLong(cursor.getColumnIndex("_id"));
                    long conversationId = cursor.getLong(cursor.getColumnIndex("CONVERSATION_ID"));
                    String title = cursor.getString(cursor.getColumnIndex("TITLE"));
                    String content = cursor.getString(cursor.getColumnIndex("CONTENT"));
                    String createTime = cursor.getString(cursor.getColumnIndex("CREATE_TIME"));
                    String informationType = cursor.getString(cursor.getColumnIndex("INFORMATION_TYPE"));
                    String sendUserCode = cursor.getString(cursor.getColumnIndex("SEND_USER_CODE"));
                    String sendUserName = cursor.getString(cursor.getColumnIndex("SEND_USER_NAME"));
                    String sendUserAvatar = cursor.getString(cursor.getColumnIndex("SEND_USER_AVATAR"));
                    String receiveUserCode = cursor.getString(cursor.getColumnIndex("RECEIVE_USER_CODE"));
                    String receiveUserName = cursor.getString(cursor.getColumnIndex("RECEIVE_USER_NAME"));
                    String receiveUserAvatar = cursor.getString(cursor.getColumnIndex("RECEIVE_USER_AVATAR"));
                    int tag = cursor.getInt(cursor.getColumnIndex("TAG"));

                    convers.setConversationId(String.valueOf(conversationId));
                    convers.setTitle(title);
                    convers.setContent(content);
                    convers.setCreateTime(createTime);
                    convers.setInformationType(informationType);
                    convers.setSendUserCode(sendUserCode);
                    convers.setSendUserName(sendUserName);
                    convers.setSendUserAvatar(sendUserAvatar);
                    convers.setReceiveUserCode(receiveUserCode);
                    convers.setReceiveUserName(receiveUserName);
                    convers.setReceiveUserAvatar(receiveUserAvatar);
                    convers.setTag(tag == 0 ? false : true);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {e.printStackTrace();}

        return convers;
    }

    // 聊天窗口会话列表 other
    public static ConversationBean queryConversationForTypeAndUserCodeOneOther(Context context,String type,String userCode,
                                                                               String itemId,String url,String target,String stype
                                                                               ) {
        // Like the method above, but limited to one item given by itemId, url, target and stype.
        // It also copies the item columns into the returned bean, which is an empty bean rather
        // than null when nothing is read.
        ConversationBean convers = new ConversationBean();
        String sql = "SELECT MAX(TB1.CREATE_TIME),TB1.* FROM CONVERSATION_BEAN TB1 " +
                "WHERE " +
                ConversationBeanDao.Properties.ItemId.columnName + " = ?"
                + " AND " + ConversationBeanDao.Properties.Url.columnName + " = ?"
                + " AND " + ConversationBeanDao.Properties.Target.columnName + " = ?"
                + " AND " + ConversationBeanDao.Properties.Type.columnName + " = ?"
                + " AND (( " +
                ConversationBeanDao.Properties.SendUserCode.columnName + " = ?" +
                " AND " + ConversationBeanDao.Properties.ReceiveUserCode.columnName + " = ?" +
                " AND " + ConversationBeanDao.Properties.InformationType.columnName + " = ?)" +
                " OR " +
                "(" + ConversationBeanDao.Properties.ReceiveUserCode.columnName + " = ?" +
                " AND " + ConversationBeanDao.Properties.SendUserCode.columnName + " = ?" +
                " AND " + ConversationBeanDao.Properties.InformationType.columnName + " = ?)"
                +")"
                +
                " ORDER BY TB1." + ConversationBeanDao.Properties.CreateTime.columnName + " DESC";
        String loginCode = String.valueOf(UserInfoManager.getUserCode(context));
        // String.valueOf on a null String gives the text "null", so a null itemId, url, target or
        // stype is bound as that literal, not as SQL NULL, and only matches rows that store
        // "null".
        String[] args = {String.valueOf(itemId), String.valueOf(url), String.valueOf(target), String.valueOf(stype),
                loginCode, String.valueOf(userCode), String.valueOf(type),
                loginCode, String.valueOf(userCode), String.valueOf(type)};
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            Cursor cursor = daoSession.getDatabase().rawQuery(sql, args);
            if (cursor != null && cursor.getCount() > 0) {
                if(cursor.moveToFirst()){
                    Long _id = cursor.getLong(cursor.getColumnIndex("_id"));
                    long conversationId = cursor.getLong(cursor.getColumnIndex("CONVERSATION_ID"));
                    String title = cursor.getString(cursor.getColumnIndex("TITLE"));
                    String content = cursor.getString(cursor.getColumnIndex("CONTENT"));
                    String createTime = cursor.getString(cursor.getColumnIndex("CREATE_TIME"));
                    String informationType = cursor.getString(cursor.getColumnIndex("INFORMATION_TYPE"));
                    String sendUserCode = cursor.getString(cursor.getColumnIndex("SEND_USER_CODE"));
                    String sendUserName = cursor.getString(cursor.getColumnIndex("SEND_USER_NAME"));
                    String sendUserAvatar = cursor.getString(cursor.getColumnIndex("SEND_USER_AVATAR"));
                    String receiveUserCode = cursor.getString(cursor.getColumnIndex("RECEIVE_USER_CODE"));
                    String receiveUserName = cursor.getString(cursor.getColumnIndex("RECEIVE_USER_NAME"));
                    String receiveUserAvatar = cursor.getString(cursor.getColumnIndex("RECEIVE_USER_AVATAR"));
                    int tag = cursor.getInt(cursor.getColumnIndex("TAG"));
                    String rowItemId = cursor.getString(cursor.getColumnIndex("ITEM_ID"));
                    int anonymous = cursor.getInt(cursor.getColumnIndex("ANONYMOUS"));
                    String rowUrl = cursor.getString(cursor.getColumnIndex("URL"));
                    String rowTarget = cursor.getString(cursor.getColumnIndex("TARGET"));
                    String rowType = cursor.getString(cursor.getColumnIndex("TYPE"));

                    convers.setConversationId(String.valueOf(conversationId));
                    convers.setTitle(title);
                    convers.setContent(content);
                    convers.setCreateTime(createTime);
                    convers.setInformationType(informationType);
                    convers.setSendUserCode(sendUserCode);
                    convers.setSendUserName(sendUserName);
                    convers.setSendUserAvatar(sendUserAvatar);
                    convers.setReceiveUserCode(receiveUserCode);
                    convers.setReceiveUserName(receiveUserName);
                    convers.setReceiveUserAvatar(receiveUserAvatar);
                    convers.setTag(tag == 0 ? false : true);
                    convers.setItemId(rowItemId);
                    convers.setAnonymous(anonymous);
                    convers.setUrl(rowUrl);
                    convers.setTarget(rowTarget);
                    convers.setType(rowType);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {e.printStackTrace();}

        return convers;
    }

    /**
     * Returns the newest conversation of the given type for the current login user by CREATE_TIME,
     * or null when there is none. There is no try here, so query failures reach the caller, and
     * the type is matched as given with no isEmptyConvert.
     */
    public static ConversationBean queryConversationForTypeAndLoginUserCode(Context context,String informationType) {
        DaoSession daoSession = MyApplication.getDaoSession();
        daoSession.clear();
        List<ConversationBean> list = daoSession.getConversationBeanDao().queryBuilder().where(
                ConversationBeanDao.Properties.InformationType.eq(informationType),
                ConversationBeanDao.Properties.LoginUserCode.eq(UserInfoManager.getUserCode(context))
        ).orderDesc(ConversationBeanDao.Properties.CreateTime).list();
        // The list from the query builder is checked for null and for being empty before get(0),
        // so an empty result returns null instead of throwing.
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }
}
