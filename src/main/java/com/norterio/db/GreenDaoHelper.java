package com.norterio.db;

import com.norterio.db.dao.DaoMaster;
import com.norterio.db.dao.DaoSession;
import com.norterio.hwlg.app.App;

/**
 * Holds the app's one greenDAO session. The database opens on the first getDaoSession(), with
 * the application context; callers use it from the main and io threads.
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

    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(App.getContext(), DB_NAME);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }
}
