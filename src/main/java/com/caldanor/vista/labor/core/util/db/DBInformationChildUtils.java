/*
 * Stores message-list rows (InformationChildBean) through greenDAO, scoped to the signed-in user
 * by the LoginUserCode column. Writers upsert: they look up an existing row with one of the query
 * helpers, insert the incoming bean when none matches, and otherwise copy its non-empty fields
 * onto the stored row and update it. Every method takes the shared DaoSession from MyApplication
 * and clears its identity cache first, so queries return freshly loaded entities rather than
 * cached instances. Single-row lookups take the first match and swallow exceptions, so a miss and
 * a failed query both come back as null.
 */
package com.caldanor.vista.labor.core.util.db;

import android.content.Context;
import android.util.Log;

import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.greendao.DaoSession;
import com.caldanor.vista.labor.greendao.InformationChildBeanDao;

import java.util.List;

public class DBInformationChildUtils {

    //写入子消息 更新消息表及相关信息
    public static void insertInformationChild(Context context, List<InformationChildBean> informationChildBeans) {
        DaoSession daoSession = MyApplication.getDaoSession();
        // Dropping cached entities makes the lookup below read the current database row; the
        // lookup clears the session again itself.
        daoSession.clear();
        // Each bean has its own try, so a failing bean is printed and the loop moves on. A null
        // list throws here, outside any try.
        for (InformationChildBean bean : informationChildBeans) {
            try {
                // Matches on informationId plus the current login user.
                final InformationChildBean temp = queryInformationChildListForId(context, bean.getInformationId());
                if (temp == null) {
                    daoSession.getInformationChildBeanDao().insert(bean);
                    Log.e("HyLog","插入一条child："+bean.getInformationId());
                }else{
                    // Strings that TextUtil.isEmpty rejects leave the stored value in place, so a
                    // bean carrying only some fields updates just those.
                    if(!TextUtil.isEmpty(bean.getTitle())) {
                        temp.setTitle(bean.getTitle());
                    }
                    if(!TextUtil.isEmpty(bean.getContent())) {
                        temp.setContent(bean.getContent());
                    }
                    if(!TextUtil.isEmpty(bean.getLatestTime())) {
                        temp.setLatestTime(bean.getLatestTime());
                    }
                    if(!TextUtil.isEmpty(bean.getInformationType())) {
                        temp.setInformationType(bean.getInformationType());
                    }
                    if(!TextUtil.isEmpty(bean.getSendUserCode())) {
                        temp.setSendUserCode(bean.getSendUserCode());
                    }
                    if(!TextUtil.isEmpty(bean.getSendUserName())) {
                        temp.setSendUserName(bean.getSendUserName());
                    }
                    if(!TextUtil.isEmpty(bean.getSendUserAvatar())) {
                        temp.setSendUserAvatar(bean.getSendUserAvatar());
                    }
                    if(!TextUtil.isEmpty(bean.getLink())) {
                        temp.setLink(bean.getLink());
                    }
                    // newNews and tag are copied even when the incoming value is null, and the row
                    // is restamped with the current login user.
                    temp.setNewNews(bean.getNewNews());
                    temp.setTag(bean.getTag());
                    temp.setLoginUserCode(UserInfoManager.getUserCode(context));
                    // -1 means no unread count was supplied. For example, incoming -1 keeps a
                    // stored 3, while incoming 0 resets it to 0.
                    if(bean.getUnRead()!=-1) {
                        temp.setUnRead(bean.getUnRead());
                    }
                    // update writes by the primary key of the loaded row.
                    daoSession.getInformationChildBeanDao().update(temp);
                    Log.e("HyLog","更新一条child："+bean.getInformationId());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //这里不能用id判断是否相等，需按消息类型、接收人、发送人查找
    public static void insertInformationChildUserCode(Context context, String informationType,List<InformationChildBean> informationChildBeans) {
        // Upserts rows matched by conversation partner or referenced item instead of
        // informationId. Failures per bean are printed and skipped, as in insertInformationChild.
        DaoSession daoSession = MyApplication.getDaoSession();
        daoSession.clear();
        for (InformationChildBean  temp: informationChildBeans) {
            try {
                InformationChildBean bean;
                // For "marry" rows the match is on the other party, within the given type. When
                // the logged-in user U sent a message to V, the lookup uses ReceiveUserCode V.
                // When V sent one to U, it uses SendUserCode V. A null sender code throws here and
                // that bean is skipped by the catch.
                if("marry".equals(informationType)) {
                    if (temp.getSendUserCode().equals(UserInfoManager.getUserCode(context))) {
                        bean = queryInformationChildListForReceiveUserCodeAndInformationType(context, temp.getReceiveUserCode(), informationType);
                    } else {
                        bean = queryInformationChildListForUserCodeAndInformationType(context, temp.getSendUserCode(), informationType);
                    }
                }else{
                    // Both helpers in this branch apply identical filters (login user, type,
                    // target, type field, itemId, url), so the sender check does not change which
                    // row is found.
                    if (temp.getSendUserCode().equals(UserInfoManager.getUserCode(context))) {
                        bean = queryInformationChildListForReceiveUserCodeAndInformationTypeOther(context, informationType,temp.getItemId(),temp.getUrl(),temp.getTarget(),temp.getType());
                    } else {
                        bean = queryInformationChildListForUserCodeAndInformationTypeOther(context, informationType,temp.getItemId(),temp.getUrl(),temp.getTarget(),temp.getType());
                    }
                }

                    // With no match, the incoming bean is stored as is and the merge below is
                    // skipped.
                    if (bean == null) {
                        daoSession.getInformationChildBeanDao().insert(temp);
                        Log.e("HyLog","插入一条child："+temp.getInformationId());
                        continue;
                    }

                // The row takes the newest message's informationId, so later id-based lookups find
                // it under that id.
                if(!TextUtil.isEmpty(temp.getInformationId())) {
                    bean.setInformationId(temp.getInformationId());
                }
                if(!TextUtil.isEmpty(temp.getTitle())) {
                    bean.setTitle(temp.getTitle());
                }
                if(!TextUtil.isEmpty(temp.getContent())) {
                    bean.setContent(temp.getContent());
                }
                if(!TextUtil.isEmpty(temp.getLatestTime())) {
                    bean.setLatestTime(temp.getLatestTime());
                }
                if(!TextUtil.isEmpty(temp.getInformationType())) {
                    bean.setInformationType(temp.getInformationType());
                }
                if(!TextUtil.isEmpty(temp.getSendUserCode())) {
                    bean.setSendUserCode(temp.getSendUserCode());
                }
                if(!TextUtil.isEmpty(temp.getSendUserName())) {
                    bean.setSendUserName(temp.getSendUserName());
                }
                // Sender avatar and, below, receiver icon are copied even when empty, unlike the
                // neighbouring fields.
                bean.setSendUserAvatar(temp.getSendUserAvatar());
                if(!TextUtil.isEmpty(temp.getLink())) {
                    bean.setLink(temp.getLink());
                }
                if(!TextUtil.isEmpty(temp.getReceiveUserCode())) {
                    bean.setReceiveUserCode(temp.getReceiveUserCode());
                }
                if(!TextUtil.isEmpty(temp.getReceiveUserName())) {
                    bean.setReceiveUserName(temp.getReceiveUserName());
                }
                bean.setReceiveUserIcon(temp.getReceiveUserIcon());
                bean.setNewNews(temp.getNewNews());
                bean.setTag(temp.getTag());
                bean.setLoginUserCode(UserInfoManager.getUserCode(context));
                // Only a positive count replaces the stored one. Stored 2 with incoming 0 stays 2;
                // incoming 5 becomes 5. This differs from the -1 rule in insertInformationChild.
                if (temp.getUnRead() > 0) {
                    bean.setUnRead(temp.getUnRead());
                }
                daoSession.getInformationChildBeanDao().update(bean);
                Log.e("HyLog","更新一条child："+temp.getInformationId());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    //更新用户信息
    public static void updateInformationUserInfo(Context context,String id,String userName,String avatar,String informationType) {
        DaoSession daoSession = MyApplication.getDaoSession();
        daoSession.clear();
        // Matches rows where id is the sender; the Receive variant below matches id as receiver
        // and writes the receiver fields.
        final InformationChildBean bean = queryInformationChildListForUserCodeAndInformationType(context,id,informationType);
        // Only the first matching row changes; other rows with the same sender and type keep their
        // old name and avatar.
        if (bean != null) {
            bean.setSendUserAvatar(TextUtil.isEmptyConvert(avatar));
            bean.setSendUserName(TextUtil.isEmptyConvert(userName));
            daoSession.getInformationChildBeanDao().update(bean);
            Log.e("HyLog", "=====更新此记录用户信息成功=====");
        }else{
            Log.e("HyLog", "=====无法更新此记录用户信息=====");
        }
    }

    //更新用户信息
    public static void updateInformationUserInfoReceive(Context context,String id,String userName,String avatar,String informationType) {
        DaoSession daoSession = MyApplication.getDaoSession();
        daoSession.clear();
        // Looks up by receiver and writes ReceiveUserIcon and ReceiveUserName, leaving the sender
        // fields untouched.
        final InformationChildBean bean = queryInformationChildListForReceiveUserCodeAndInformationType(context,id,informationType);
        if (bean != null) {
            bean.setReceiveUserIcon(TextUtil.isEmptyConvert(avatar));
            bean.setReceiveUserName(TextUtil.isEmptyConvert(userName));
            daoSession.getInformationChildBeanDao().update(bean);
            Log.e("HyLog", "=====更新此记录用户信息成功=====");
        }else{
            Log.e("HyLog", "=====无法更新此记录用户信息=====");
        }
    }

    //跟新消息内容和时间
    public static boolean updateInformationContentTime(Context context,String informationId,String content,String latestTime) {
        DaoSession daoSession = MyApplication.getDaoSession();
        daoSession.clear();
        final InformationChildBean bean = queryInformationChildListForId(context,informationId);
        // Returns false and writes nothing when the current user has no row with this
        // informationId.
        if (bean != null) {
            bean.setContent(TextUtil.isEmptyConvert(content));//内容显示
            bean.setTitle(TextUtil.isEmptyConvert(content));//列表上 title内容 使用
            bean.setLatestTime(TextUtil.isEmptyConvert(latestTime));//显示时间
            daoSession.getInformationChildBeanDao().update(bean);
            Log.e("HyLog", "=====更新此记录内容成功=====");
            return true;
        }else{
            Log.e("HyLog", "=====无法更新此内容信息=====");
            return false;
        }
    }
    //跟新消息内容和时间
    public static boolean updateInformationContentTimeOther(Context context,String informationId,String content,String latestTime,String itemId, String link,String target,String type) {
        DaoSession daoSession = MyApplication.getDaoSession();
        daoSession.clear();
        // Narrows the lookup by item fields as well as informationId, so a row for the same id but
        // a different target, type, itemId or url is not touched.
        final InformationChildBean bean = queryInformationChildListForIdOther(context,informationId,itemId,link,target,type);
        if (bean != null) {
            bean.setContent(TextUtil.isEmptyConvert(content));//内容显示
            bean.setTitle(TextUtil.isEmptyConvert(content));//列表上 title内容 使用
            bean.setLatestTime(TextUtil.isEmptyConvert(latestTime));//显示时间
            daoSession.getInformationChildBeanDao().update(bean);
            Log.e("HyLog", "=====更新此记录内容成功=====");
            return true;
        }else{
            Log.e("HyLog", "=====无法更新此内容信息=====");
            return false;
        }
    }

    /***
     * 获取消息列表
     * 传入消息类型
     */
    public static List<InformationChildBean> queryInformationChildListForType(Context context,String informationType) {

        // Returns null when the query throws, and an empty list when nothing matches.
        List<InformationChildBean> list = null;
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            // LatestTime is stored as a string here, so the descending order is textual; it
            // follows time order only when every value uses the same fixed-width format.
            list = daoSession.getInformationChildBeanDao().queryBuilder()
                    .where(InformationChildBeanDao.Properties.InformationType.eq(informationType),
                            InformationChildBeanDao.Properties.LoginUserCode.eq(UserInfoManager.getUserCode(context)))
                    .orderDesc(InformationChildBeanDao.Properties.LatestTime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /***
     * 获取消息
     * 传入消息id
     */

    public static InformationChildBean queryInformationChildListForId(Context context,String informationId) {
        InformationChildBean result=null;
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
           // With no match, get(0) throws IndexOutOfBoundsException, which the catch turns into
           // null. With several matches, the first row returned wins, since no order is set.
           result = daoSession.getInformationChildBeanDao().queryBuilder()
                    .where(InformationChildBeanDao.Properties.InformationId.eq(informationId),
                            InformationChildBeanDao.Properties.LoginUserCode.eq(UserInfoManager.getUserCode(context)))
                    .list().get(0);
        } catch (Exception e) {
            // 无匹配记录时返回null
        }
        return result;
    }
    public static InformationChildBean queryInformationChildListForIdOther(Context context,String informationId,String itemId, String link,String target,String type) {
        InformationChildBean result=null;
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
           // target and type are compared as given, while itemId and url pass through
           // TextUtil.isEmptyConvert first.
           result = daoSession.getInformationChildBeanDao().queryBuilder()
                    .where(InformationChildBeanDao.Properties.InformationId.eq(informationId),
                            InformationChildBeanDao.Properties.LoginUserCode.eq(UserInfoManager.getUserCode(context)),
                            InformationChildBeanDao.Properties.Target.eq(target),
                            InformationChildBeanDao.Properties.Type.eq(type),
                            InformationChildBeanDao.Properties.ItemId.eq(TextUtil.isEmptyConvert(itemId)),
                            InformationChildBeanDao.Properties.Url.eq(TextUtil.isEmptyConvert(link)))
                    .list().get(0);
        } catch (Exception e) {
            // 无匹配记录时返回null
        }
        return result;
    }

    public static InformationChildBean queryInformationChildListForUserCodeAndInformationType(Context context,String id,String informationType) {
        InformationChildBean result=null;
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            // Matches the sender code, the login user and the converted information type.
            result = daoSession.getInformationChildBeanDao().queryBuilder()
                    .where(InformationChildBeanDao.Properties.SendUserCode.eq(id),
                            InformationChildBeanDao.Properties.LoginUserCode.eq(UserInfoManager.getUserCode(context)),
                            InformationChildBeanDao.Properties.InformationType.eq(TextUtil.isEmptyConvert(informationType)))
                    .list().get(0);
        } catch (Exception e) {
            // 无匹配记录时返回null
        }
        return result;
    }   public static InformationChildBean queryInformationChildListForUserCodeAndInformationTypeOther(Context context,String informationType,String itemId, String link,String target,String type) {
        // No sender or receiver column is filtered. The row is found by login user, information
        // type, target, type, itemId and url, each passed through TextUtil.isEmptyConvert.
        InformationChildBean result=null;
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
           result = daoSession.getInformationChildBeanDao().queryBuilder()
                    .where(InformationChildBeanDao.Properties.LoginUserCode.eq(UserInfoManager.getUserCode(context)),
                            InformationChildBeanDao.Properties.InformationType.eq(TextUtil.isEmptyConvert(informationType)),
                            InformationChildBeanDao.Properties.Target.eq(TextUtil.isEmptyConvert(target)),
                            InformationChildBeanDao.Properties.Type.eq(TextUtil.isEmptyConvert(type)),
                            InformationChildBeanDao.Properties.ItemId.eq(TextUtil.isEmptyConvert(itemId)),
                            InformationChildBeanDao.Properties.Url.eq(TextUtil.isEmptyConvert(link)))
                    .list().get(0);
        } catch (Exception e) {
            // 无匹配记录时返回null
        }
        return result;
    }
    public static InformationChildBean queryInformationChildListForReceiveUserCodeAndInformationType(Context context,String id,String informationType) {
        InformationChildBean result=null;
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            // Same as the sender lookup above, but matches ReceiveUserCode.
            result = daoSession.getInformationChildBeanDao().queryBuilder()
                    .where(InformationChildBeanDao.Properties.ReceiveUserCode.eq(id),
                            InformationChildBeanDao.Properties.LoginUserCode.eq(UserInfoManager.getUserCode(context)),
                            InformationChildBeanDao.Properties.InformationType.eq(TextUtil.isEmptyConvert(informationType)))
                    .list().get(0);
        } catch (Exception e) {
            // 无匹配记录时返回null
        }
        return result;
    }   public static InformationChildBean queryInformationChildListForReceiveUserCodeAndInformationTypeOther(Context context,String informationType,String itemId, String link,String target,String type) {
        // Filters are identical to queryInformationChildListForUserCodeAndInformationTypeOther, so
        // both return the same row for the same arguments.
        InformationChildBean result=null;
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
           result = daoSession.getInformationChildBeanDao().queryBuilder()
                    .where(InformationChildBeanDao.Properties.LoginUserCode.eq(UserInfoManager.getUserCode(context)),
                            InformationChildBeanDao.Properties.InformationType.eq(TextUtil.isEmptyConvert(informationType)),
                            InformationChildBeanDao.Properties.Target.eq(TextUtil.isEmptyConvert(target)),
                            InformationChildBeanDao.Properties.Type.eq(TextUtil.isEmptyConvert(type)),
                            InformationChildBeanDao.Properties.ItemId.eq(TextUtil.isEmptyConvert(itemId)),
                            InformationChildBeanDao.Properties.Url.eq(TextUtil.isEmptyConvert(link)))
                    .list().get(0);
        } catch (Exception e) {
            // 无匹配记录时返回null
        }
        return result;
    }

    /*更新消息未读数*/
    public static void updateInformationChildUnRead(Context context,String informationId, int unRead) {
        // Sets the count to the given value rather than adding to it. Exceptions are printed and
        // swallowed.
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            final InformationChildBean bean = queryInformationChildListForId(context,informationId);
            if (bean != null) {
                bean.setUnRead(unRead);
            }
            daoSession.getInformationChildBeanDao().update(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*按条目信息查询消息列表*/
    public static List<InformationChildBean> queryInformationChildListForInfoOther(Context context, String itemId, String link,String target,String type,String informationType) {

        List<InformationChildBean> result=null;
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            // Arguments are compared as given, without TextUtil.isEmptyConvert, unlike the
            // single-row item lookups. The result is null on failure and an empty list when
            // nothing matches.
            result = daoSession.getInformationChildBeanDao().queryBuilder()
                    .where(InformationChildBeanDao.Properties.LoginUserCode.eq(UserInfoManager.getUserCode(context)),
                            InformationChildBeanDao.Properties.Target.eq(target),
                            InformationChildBeanDao.Properties.Type.eq(type),
                            InformationChildBeanDao.Properties.InformationType.eq(informationType),
                            InformationChildBeanDao.Properties.ItemId.eq(itemId),
                            InformationChildBeanDao.Properties.Url.eq(link)
                            )
                    .list();
        } catch (Exception e) {
            // 查询失败时返回null
        }
        return result;
    }
}
