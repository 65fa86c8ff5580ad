/*
 * Keeps a person table (InformationPersonBean) keyed by user code through the shared greenDAO
 * session. insertInformationPerson upserts: it looks the code up with queryPersonListForId,
 * inserts when absent, and otherwise copies the non-empty icon, member flag and name onto the
 * stored row. Unlike the message rows, persons are not filtered by the logged-in user. Each call
 * clears the session cache first so lookups read the database.
 */
package com.caldanor.vista.labor.core.util.db;

import android.util.Log;

import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.db.entity.InformationPersonBean;
import com.caldanor.vista.labor.greendao.DaoSession;
import com.caldanor.vista.labor.greendao.InformationPersonBeanDao;

public class DBInformationPersonUtils {

    //写入人员表
    public static void insertInformationPerson(InformationPersonBean informationPersonBean) {
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            // A null bean throws here; the catch prints it and nothing is written.
            InformationPersonBean temp = queryPersonListForId(informationPersonBean.getUserCode());
            if (temp == null) {
                // greenDAO's insert returns the new row id, which is only logged.
                long result = daoSession.getInformationPersonBeanDao().insert(informationPersonBean);
                Log.e("tag", result + "");
            } else {
                // Only icon, isMember and userName are merged, and only when non-empty; other
                // fields of the incoming bean are ignored on update.
                if(!TextUtil.isEmpty(informationPersonBean.getIcon())) {
                    temp.setIcon(informationPersonBean.getIcon());
                }
                if(!TextUtil.isEmpty(informationPersonBean.getIsMember())) {
                    temp.setIsMember(informationPersonBean.getIsMember());
                }
                if(!TextUtil.isEmpty(informationPersonBean.getUserName())) {
                    temp.setUserName(informationPersonBean.getUserName());
                }
                daoSession.getInformationPersonBeanDao().update(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     * 获取人员
     * 传入usercode
     */

    public static InformationPersonBean queryPersonListForId(String userCode) {
        InformationPersonBean result=null;
        try {
            DaoSession daoSession = MyApplication.getDaoSession();
            daoSession.clear();
            // The first match wins. An empty result makes get(0) throw, which the catch turns into
            // null.
            result = daoSession.getInformationPersonBeanDao().queryBuilder()
                    .where(InformationPersonBeanDao.Properties.UserCode.eq(userCode))
                    .list().get(0);
        } catch (Exception e) {
            // 无匹配记录时返回null
        }
        return result;
    }

}
