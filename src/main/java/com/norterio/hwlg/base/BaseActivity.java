/*
 * Common base for screens. onCreate records the context, a main-thread handler, the screen size
 * and the current activity. setContentView then binds ButterKnife views, wires an optional iv_back
 * button to finishActivity, and inits the presenter with this view. currentActivity follows
 * onCreate and onResume and is cleared only when that same activity is destroyed. exitLogin wipes
 * the account preferences, reloads App's fields and restarts at the start screen in a fresh task.
 */
package com.norterio.hwlg.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.common.utils.ToastUtil;
import com.norterio.hwlg.modules.start.view.StartActivity;

import butterknife.ButterKnife;

/**
 * Base screen. The subclass creates mPresenter, then calls setContentView, which binds the views
 * and starts the presenter: initData, then setListener.
 */
public abstract class BaseActivity<T extends BasePresenter> extends PermissionActivity implements IMvpView {

    /**
     * Static, so it holds the screen last created or resumed, for callers that have no activity of
     * their own.
     */
    private static BaseActivity currentActivity;

    protected T mPresenter;
    protected Context context;
    protected Activity activity;
    protected Handler mMainHandler;
    protected int width, height;
    protected View mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        mMainHandler = new Handler(Looper.getMainLooper());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        // Set only while still 0, so a subclass such as BaseDialogActivity can choose its own
        // height before calling super.onCreate.
        if (height == 0) height = metrics.heightPixels;
        currentActivity = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentViewSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentViewSet();
    }

    private void onContentViewSet() {
        // Must come after the layout is set, because ButterKnife looks the views up in it; the
        // presenter starts last so that it sees bound views.
        ButterKnife.bind(this);
        mBack = findViewById(R.id.iv_back);
        if (mBack != null) mBack.setOnClickListener(v -> finishActivity());
        // A subclass that sets mPresenter after calling setContentView gets no init call.
        if (mPresenter != null) mPresenter.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check means that destroying an older screen after a newer one has resumed leaves the
        // newer one in place.
        if (currentActivity == this) currentActivity = null;
    }

    public static BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onError(ErrorLevel level, String message) {
        ToastUtil.showShortToast(this, message);
    }

    public void finishActivity() {
        finish();
    }

    /**
     * Clears the login with the account's data and goes back to the start screen. The first-start
     * flag and the live room's font settings belong to the device and stay.
     */
    public void exitLogin(String msg, boolean b) {
        SharedPreferences prefs = getSharedPreferences(SharedPreferencesUtil.NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Keys come from the getAll snapshot and are removed through one editor, so the loop never
        // changes the map it walks. For example, uid and user_type are removed, while isFirst and
        // live_room_config_123 stay.
        for (String key : prefs.getAll().keySet()) {
            if (!key.equals("isFirst") && !key.startsWith("live_room_config_")) editor.remove(key);
        }
        // commit writes synchronously, so the removal is stored before App.initConfig reads the
        // values back.
        editor.commit();
        // Reloads the static login fields, now empty or at their defaults, so later requests don't
        // carry the old uid.
        App.initConfig();
        onError(ErrorLevel.LEVEL_0, msg);
        Intent intent = new Intent(this, StartActivity.class);
        // CLEAR_TASK together with NEW_TASK drops every screen of the old session, so Back cannot
        // return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
