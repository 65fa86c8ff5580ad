/*
 * Records information ids the user has viewed in the VisitBean table and answers whether a given
 * id has been viewed, using the shared DaoSession.
 */
package com.caldanor.vista.labor.core.util.db;

import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.db.entity.VisitBean;

import java.util.List;

/**
 * 浏览消息  本地数据库
 */
public class DBVisitUtils {
    /**
     *插入 浏览过的消息
     */
    public static void insertVisited(String informationId) {
        VisitBean bean = new VisitBean();
        bean.setInformationId(informationId);
        try {
            // No check for an existing row is made, so repeated visits add duplicate rows; a
            // failed insert is only printed.
            MyApplication.getDaoSession().getVisitBeanDao().insert(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *查询浏览过的消息
     */
    public static boolean queryVisited(String informationId) {
        List<VisitBean> informationBeanList = MyApplication.getDaoSession().queryRaw(VisitBean.class,
                "where INFORMATION_ID=?", TextUtil.isEmptyConvert(informationId));
        // True when at least one row matches, so duplicate rows make no difference.
        return !informationBeanList.isEmpty();
    }
}
