/*
 * Opens the app's greenDAO database under a fixed name and handles schema upgrades.
 */
package com.caldanor.vista.labor.core.util.db;

import android.content.Context;

import com.caldanor.vista.labor.greendao.DaoMaster;
import com.caldanor.vista.labor.greendao.VisitBeanDao;

import org.greenrobot.greendao.database.Database;

public class DevOpenHelper extends DaoMaster.DevOpenHelper {

    public DevOpenHelper(Context context) {
        super(context, "LABOR_DATA_BASE", null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // This override replaces the generated helper's drop-and-recreate upgrade. Only the step
        // from version 1 to 2 migrates the visit table; other version pairs change nothing here.
        if (oldVersion == 1 && newVersion == 2) {
            DBMigrationHelper.getInstance().migrate(db, VisitBeanDao.class);
        }
    }
}
