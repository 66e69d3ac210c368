/*
 * Returns a shared greenDAO session for sickbed.db, opened through a DevOpenHelper on first use
 * and again whenever App.context changes.
 */
package com.lordator.sickbed.db;

import android.content.Context;

import com.lordator.sickbed.App;

/**
 * 数据库入口：按应用的Context打开"sickbed.db"并缓存会话
 */
public class DBHelper {
    private static final String DB_NAME = "sickbed.db";
    private static Context context;
    private static DaoSession daoSession;

    public static DaoSession getDaoSession() {
        // A new application context (a restarted app) opens the database again.
        if (daoSession == null || context != App.context) {
            // Relies on App.onCreate having set App.context.
            context = App.context;
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            // getWritableDb creates the tables on first open and, on a schema version change,
            // drops and recreates them through DevOpenHelper.
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
