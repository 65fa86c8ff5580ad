/*
 * Keeps one stored InformationBean row per information type for the logged-in user, with helpers
 * to insert or update, partly update and query those rows. Every method gets the shared DaoSession
 * from MyApplication and clears its cache. It then looks the row up through
 * queryInformationListForMsgRealm, matching the type and the current user code from
 * UserInfoManager. Missing rows are inserted. Existing rows are merged, and an empty text value
 * leaves the stored field untouched.
 */
package com.caldanor.vista.labor.core.util.db;

import android.content.Context;
import android.util.Log;

import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.db.entity.InformationBean;
import com.caldanor.vista.labor.greendao.DaoSession;
import com.caldanor.vista.labor.greendao.InformationBeanDao;

import java.util.List;

/**
 * 服务消息 本地数据库
 */
public class DBInformationUtils {
    /**
     *插入消息
     */
    public static void insertInformation(Context context, List<InformationBean> informationList) {
        DaoSession daoSession = MyApplication.getDaoSession();
        // Clearing the session cache first makes the lookups below read rows from the database
        // rather than reuse entity instances held from earlier calls.
        daoSession.clear();
        // Each incoming bean is handled on its own: an exception is printed and the loop moves to
        // the next bean, so one bad record does not stop the rest.
        for (InformationBean bean : informationList) {
            try {
                // The lookup matches the type plus the current user's code, so a bean for a type
                // already stored for this user updates that row instead of adding a second one.
                InformationBean information = queryInformationListForMsgRealm(context, bean.getInformationType());
                if (information == null) {
                    long insert = daoSession.getInformationBeanDao().insert(bean);
                    Log.e("HyLog", "insert:" + insert);
                } else {
                    // Text fields are copied only when non-empty. For example, an incoming bean
                    // with empty content keeps the stored content but still replaces the title if
                    // its own title is set.
                    if (!TextUtil.isEmpty(bean.getTitle())) {
                        information.setTitle(bean.getTitle());
                    }
                    if (!TextUtil.isEmpty(bean.getContent())) {
                        information.setContent(bean.getContent());
                    }
                    if (!TextUtil.isEmpty(bean.getLatestTime())) {
                        information.setLatestTime(bean.getLatestTime());
                    }
                    if (!TextUtil.isEmpty(bean.getInformationType())) {
                        information.setInformationType(bean.getInformationType());
                    }
                    if (!TextUtil.isEmpty(bean.getLink())) {
                        information.setLink(bean.getLink());
                    }

                    // Unlike the text fields, these three are always overwritten, so false or null
                    // values from the bean replace what is stored.
                    information.setNewNews(bean.getNewNews());
                    information.setTag(bean.getTag());//选中状态
                    information.setLoginUserCode(bean.getLoginUserCode());
                    daoSession.getInformationBeanDao().update(information);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *插入 修改 消息
     */
    public static void updateInformation(Context context, String informationType, InformationBean informationBean) {
        DaoSession daoSession = MyApplication.getDaoSession();
        daoSession.clear();
        InformationBean information = queryInformationListForMsgRealm(context, informationType);
        if (information == null) {
            // Clearing the id lets the insert assign a new key rather than reuse one the bean
            // carried.
            informationBean.setId(null);
            daoSession.getInformationBeanDao().insert(informationBean);
        } else {
            if (!TextUtil.isEmpty(informationBean.getTitle())) {
                information.setTitle(informationBean.getTitle());
            }
            if (!TextUtil.isEmpty(informationBean.getContent())) {
                information.setContent(informationBean.getContent());
            }
            if (!TextUtil.isEmpty(informationBean.getLatestTime())) {
                information.setLatestTime(informationBean.getLatestTime());
            }
            if (!TextUtil.isEmpty(informationBean.getInformationType())) {
                information.setInformationType(informationBean.getInformationType());
            }
            if (!TextUtil.isEmpty(informationBean.getLink())) {
                information.setLink(informationBean.getLink());
            }
            information.setNewNews(informationBean.getNewNews());
            information.setTag(informationBean.getTag());//选中状态
            // In this overload the owner comes from the current user, not from the incoming bean
            // as in insertInformation.
            information.setLoginUserCode(UserInfoManager.getUserCode(context));
            daoSession.getInformationBeanDao().update(information);
        }
    }
    /**
     *插入 修改 消息
     */
    public static void updateInformation(Context context, String informationId, String content,
                                         String latestTime, String informationType, String link) {
        DaoSession daoSession = MyApplication.getDaoSession();
        daoSession.clear();
        InformationBean information = queryInformationListForMsgRealm(context, informationType);
        // An existing row takes only the non-empty content, time and link. When no row exists, a
        // fresh one is built with default flags and a title chosen from the type.
        if (information != null) {
            if (!TextUtil.isEmpty(content)) {
                information.setContent(content);
            }
            if (!TextUtil.isEmpty(latestTime)) {
                information.setLatestTime(latestTime);
            }
            if (!TextUtil.isEmpty(link)) {
                information.setLink(link);
            }
            daoSession.getInformationBeanDao().update(information);
        } else {
            InformationBean bean = new InformationBean();
            bean.setInformationId(TextUtil.isEmptyConvert(informationId));
            // Known types map to fixed display titles; any other type gets an empty title.
            switch (informationType) {
                case "marry":
                    bean.setTitle("婚恋交友");
                    break;
                case "mental":
                    bean.setTitle("心理咨询");
                    break;
                case "system":
                    bean.setTitle("系统通知");
                    break;
                case "business":
                    bean.setTitle("创业咨询");
                    break;
                case "law":
                    bean.setTitle("法律咨询");
                    break;
                case "legal_aid_consultation":
                    bean.setTitle("咨询援助");
                    break;
                case "legal_service":
                    bean.setTitle("法律服务");
                    break;
                default:
                    bean.setTitle("");
                    break;
            }
            bean.setContent(content);
            bean.setInformationType(TextUtil.isEmptyConvert(informationType));
            bean.setLatestTime(TextUtil.isEmptyConvert(latestTime));
            if (!TextUtil.isEmpty(link)) {
                bean.setLink(link);
            }
            // New rows start with both flags false, an unread count of zero and the current user
            // as owner.
            bean.setNewNews(false);
            bean.setTag(false);//选中状态
            bean.setLoginUserCode(UserInfoManager.getUserCode(context));
            bean.setUnRead(0);
            daoSession.getInformationBeanDao().insert(bean);
        }
    }

    /**
     *修改 消息未读条数
     */
    public static void updateInformation(Context context, String informationType,int unRead) {
        DaoSession daoSession = MyApplication.getDaoSession();
        daoSession.clear();
        InformationBean information = queryInformationListForMsgRealm(context, informationType);
        if (information != null) {
            // Any value is written, including zero, so this overload can reset the count; when no
            // row exists for the type nothing is stored.
            information.setUnRead(unRead);
            daoSession.getInformationBeanDao().update(information);
        }
    }

    /**
     *修改 消息 内容时间未读条数
     */
    public static void updateInformationUnRead(Context context, String informationType, String content,
                                               String latestTime, int unRead) {
        DaoSession daoSession = MyApplication.getDaoSession();
        daoSession.clear();
        InformationBean information = queryInformationListForMsgRealm(context, informationType);
        if (information != null) {
            if (!TextUtil.isEmpty(content)) {
                information.setContent(content);
            }
            if (!TextUtil.isEmpty(latestTime)) {
                information.setLatestTime(latestTime);
            }
            // Only a positive count is written, so zero or a negative value leaves the stored
            // unread count as it was, unlike the three-argument overload.
            if (unRead > 0) {
                information.setUnRead(unRead);
            }
            daoSession.getInformationBeanDao().update(information);
        }
    }

    /**
     *查询消息
     */
    public static List<InformationBean> queryInformationList(Context context) {
        // Stays null if the query throws, so callers get null rather than an empty list in that
        // case.
        List<InformationBean> informationBeanList = null;
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();

            // Returns every row of the current user, ordered by the stored latest-time value in
            // descending order.
            informationBeanList = daoSession.getInformationBeanDao().queryBuilder()
                    .where(InformationBeanDao.Properties.LoginUserCode.
                            eq(UserInfoManager.getUserCode(context)))
                    .orderDesc(InformationBeanDao.Properties.LatestTime)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return informationBeanList;
    }

    /**
     *查询消息
     */
    public static InformationBean queryInformationListForMsgRealm(Context context, String informationType) {
        InformationBean information = null;
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            List<InformationBean> informationBeanList = daoSession.getInformationBeanDao().queryBuilder()
                    .where(InformationBeanDao.Properties.InformationType.
                                    eq(informationType),
                            InformationBeanDao.Properties.LoginUserCode.
                                    eq(UserInfoManager.getUserCode(context)))
                    .list();
            // An empty result makes get(0) throw, and the catch turns that and any other failure
            // into null, which callers read as no row for this type. With several matches only the
            // first is returned.
            information = informationBeanList.get(0);
        } catch (Exception e) {
            return null;
        }
        return information;
    }
}
