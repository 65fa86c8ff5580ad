/*
 * Runs a four-pass migration over a list of greenDAO DAO classes: copy out, drop, recreate,
 * restore. Each pass handles every DAO before the next begins. Table names and column lists come
 * from a DaoConfig built per DAO, old column names are read from the temp copy, and the generated
 * static methods are reached by reflection. The temp tables, keyed by the table name plus _TEMP,
 * are the only state shared between the first and last pass.
 */
package com.caldanor.vista.labor.core.util.db;

import android.database.Cursor;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema migration for greenDAO tables that keeps the stored rows.
 * <p>
 * For each DAO the current table is copied into a "_TEMP" table, dropped, recreated from the DAO's
 * generated {@code createTable}, and refilled with the columns that exist both in the old copy and
 * in the new schema. The temp table is then dropped. A table that does not exist yet is simply
 * created. Columns that are new in the schema get NULL, or 0 for primitive (NOT NULL) columns.
 * <p>
 * The statements only use table and column names taken from the generated DAOs; no row values are
 * ever concatenated into SQL.
 */
public final class DBMigrationHelper {

    private static final String TAG = "DBMigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    /**
     * The field is volatile so the double-checked lock in getInstance never hands out a partly
     * constructed object.
     */
    private static volatile DBMigrationHelper instance;

    private DBMigrationHelper() {
    }

    public static DBMigrationHelper getInstance() {
        if (instance == null) {
            synchronized (DBMigrationHelper.class) {
                if (instance == null) {
                    instance = new DBMigrationHelper();
                }
            }
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // Null or empty input leaves the database untouched.
        if (db == null || daoClasses == null || daoClasses.length == 0) {
            return;
        }
        // The order matters: the copies must exist before dropTable removes the originals, and
        // restoreData needs the recreated tables to insert into.
        generateTempTables(db, daoClasses);
        // ifExists is true so a DAO whose table was never created does not make the drop fail.
        dropAllTables(db, true, daoClasses);
        // A plain CREATE is enough, because the previous pass just removed every table.
        createAllTables(db, false, daoClasses);
        restoreData(db, daoClasses);
    }

    /** Copies each existing table into TABLENAME_TEMP. */
    private void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String tableName = daoConfig.tablename;
            if (!tableExists(db, tableName)) {
                Log.i(TAG, "table " + tableName + " does not exist yet, it will be created");
                continue;
            }
            String tempTableName = tableName + TEMP_SUFFIX;
            // Any existing temp table with this name is removed first, since CREATE TABLE fails on
            // a name that already exists.
            db.execSQL("DROP TABLE IF EXISTS " + quote(tempTableName) + ";");
            // CREATE TABLE AS copies rows and column names but not keys or constraints, which the
            // copy does not need, since it is only read back and dropped.
            db.execSQL("CREATE TABLE " + quote(tempTableName)
                    + " AS SELECT * FROM " + quote(tableName) + ";");
            Log.i(TAG, "copied " + tableName + " into " + tempTableName);
        }
    }

    /** Copies the shared columns back from TABLENAME_TEMP and drops the temp table. */
    private void restoreData(Database db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String tableName = daoConfig.tablename;
            String tempTableName = tableName + TEMP_SUFFIX;
            // No temp copy means the table was new in this run, so there is nothing to restore.
            if (!tableExists(db, tempTableName)) {
                continue;
            }
            // These are read from the copy, so they are the old schema's column set.
            List<String> oldColumns = getColumns(db, tempTableName);
            List<String> sharedColumns = new ArrayList<>();
            List<String> insertColumns = new ArrayList<>();
            List<String> selectValues = new ArrayList<>();
            // Columns are built in schema order. E.g. old columns A and B and new properties A, a
            // primitive int C and a String D give INSERT INTO "t" ("A","C") SELECT "A",0 FROM
            // "t_TEMP"; B is dropped and D is left NULL.
            for (Property property : daoConfig.properties) {
                if (oldColumns.contains(property.columnName)) {
                    sharedColumns.add(quote(property.columnName));
                    insertColumns.add(quote(property.columnName));
                    selectValues.add(quote(property.columnName));
                } else if (property.type != null && property.type.isPrimitive()) {
                    insertColumns.add(quote(property.columnName));
                    selectValues.add("0");
                }
            }
            // With no shared column the old rows are discarded, though the temp table is still
            // dropped below.
            if (!sharedColumns.isEmpty()) {
                String columnList = join(insertColumns);
                db.execSQL("INSERT INTO " + quote(tableName) + " (" + columnList + ") SELECT "
                        + join(selectValues) + " FROM " + quote(tempTableName) + ";");
                Log.i(TAG, "restored " + tableName + " columns " + columnList);
            }
            db.execSQL("DROP TABLE " + quote(tempTableName) + ";");
        }
    }

    private void dropAllTables(Database db, boolean ifExists, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        invokeTableMethod(db, "dropTable", ifExists, daoClasses);
    }

    private void createAllTables(Database db, boolean ifNotExists, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        invokeTableMethod(db, "createTable", ifNotExists, daoClasses);
    }

    /** Calls the generated static {@code createTable/dropTable(Database, boolean)} of each DAO. */
    private void invokeTableMethod(Database db, String methodName, boolean flag,
                                   Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
                // The receiver is null because the generated methods are static.
                method.invoke(null, db, flag);
            } catch (NoSuchMethodException | IllegalAccessException e) {
                // The exception leaves migrate, so the later passes do not run.
                throw new IllegalStateException("Cannot call " + daoClass.getSimpleName() + "." + methodName, e);
            } catch (InvocationTargetException e) {
                // Unchecked errors thrown inside the DAO, such as SQL failures, reach the caller
                // as themselves; checked causes are wrapped together with the DAO and method name.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(daoClass.getSimpleName() + "." + methodName + " failed", cause);
            }
        }
    }

    private static boolean tableExists(Database db, String tableName) {
        Cursor cursor = null;
        try {
            // Uses bound parameters; the result is true only when sqlite_master lists a table with
            // exactly that name.
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                    new String[]{"table", tableName});
            return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still reports the column names.
            cursor = db.rawQuery("SELECT * FROM " + quote(tableName) + " LIMIT 0", null);
            if (cursor == null) {
                return new ArrayList<>();
            }
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Quotes an identifier (table or column name) taken from the generated DAOs. */
    private static String quote(String identifier) {
        // Embedded double quotes are doubled; e.g. ab"c becomes "ab""c".
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /**
     * Joins with commas and no spaces; an empty list gives an empty string.
     */
    private static String join(List<String> items) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(items.get(i));
        }
        return builder.toString();
    }
}
