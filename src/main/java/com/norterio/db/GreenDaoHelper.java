package com.norterio.db;

import android.content.Context;

import com.norterio.db.dao.DaoMaster;
import com.norterio.db.dao.DaoSession;
import com.norterio.hwlg.app.App;

/**
 * Holds the app's one greenDAO session, opened by App on start (or else on the first
 * getDaoSession()); callers use it from the main and io threads.
 */
public class GreenDaoHelper {

    private static final String DB_NAME = "hwlg.db";

    private static volatile GreenDaoHelper instance;

    private DaoSession mDaoSession;

    private GreenDaoHelper() {
    }

    public static GreenDaoHelper getInstance() {
        if (instance == null) {
            synchronized (GreenDaoHelper.class) {
                if (instance == null) {
                    instance = new GreenDaoHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the database with the application's context; App calls it on every start.
     */
    public synchronized void init(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            init(App.getContext());
        }
        return mDaoSession;
    }
}
