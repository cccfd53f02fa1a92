/*
 * Keeps one greenDAO session for the whole process. init opens the database file and builds the
 * session, and getDaoSession hands that same session out afterwards, so init must run before any
 * DAO is used.
 */
package com.norterio.db;

import android.content.Context;

import com.norterio.db.dao.DaoMaster;
import com.norterio.db.dao.DaoSession;

/**
 * Holds the app's one greenDAO session, opened by App on start; callers use it from the main and
 * io threads.
 */
public class GreenDaoHelper {

    private static final String DB_NAME = "hwlg.db";

    private static final GreenDaoHelper instance = new GreenDaoHelper();

    /**
     * volatile, so a session written by init on the main thread is seen by io threads without a
     * lock; it is null until init runs.
     */
    private volatile DaoSession mDaoSession;

    private GreenDaoHelper() {
    }

    public static GreenDaoHelper getInstance() {
        return instance;
    }

    /**
     * Opens the database with the application's context; App calls it on every start.
     */
    public void init(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
