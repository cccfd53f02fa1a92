/*
 * Sets up the process at start and keeps the login state in static fields. attachBaseContext
 * stores the instance for static callers. onCreate starts logging, WXUtils, the smiley table and
 * the database, then initConfig copies uid, unionid, the sub-account flag, user type and auth
 * status from the preferences. Code that writes those preferences must call initConfig again, or
 * the fields keep their old values.
 */
package com.norterio.hwlg.app;

import android.app.Application;
import android.content.Context;

import com.norterio.db.GreenDaoHelper;
import com.norterio.hwlg.common.bean.NowTrafficInfo;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.common.utils.SmileyUtil;
import com.norterio.hwlg.wxapi.WXUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The application: holds the login state that the screens and requests read, loaded from the
 * preferences that UserLoginUtils and MainPresenterImpl write.
 */
public class App extends Application {

    private static App instance;

    public static String uid;
    public static String unionid;
    public static String ws_unionid;
    public static String mScanCodeInfo;
    /**
     * 验证状态：0-未认证 1-审核成功 2-审核中 -1-未知
     */
    public static int authStatus = -1;
    public static int userType;
    public static boolean isSubAccount;
    public static NowTrafficInfo mNowTrafficInfo;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before onCreate: static fields of Urls, SmileyUtil and SharedPreferencesUtil read it.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
        WXUtils.init(this);
        SmileyUtil.init();
        // The database opens before initConfig and before any screen starts, so every DAO caller
        // finds a session.
        GreenDaoHelper.getInstance().init(this);
        initConfig();
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * 初始化APP的配置信息
     */
    public void initAppConfig() {
        initConfig();
    }

    /**
     * Reloads the login state from the preferences, after they were written.
     */
    public static void initConfig() {
        uid = SharedPreferencesUtil.getSharePreStr("uid");
        unionid = SharedPreferencesUtil.getSharePreStr("unionid");
        isSubAccount = SharedPreferencesUtil.getSharePreBoolean("isSubAccount");
        userType = SharedPreferencesUtil.getSharePreInt("user_type");
        // The -1 default keeps the unknown state when no status was ever stored, while user_type
        // falls back to the helper's one-argument default.
        authStatus = SharedPreferencesUtil.getSharePreInt("auth_status", -1);
    }
}
