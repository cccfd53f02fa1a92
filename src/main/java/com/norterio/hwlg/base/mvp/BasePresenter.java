/*
 * Keeps a view and, once init(Context) runs, a Context used to start activities, check for app
 * updates and close the app. init() asks the view to load data first and then attach listeners.
 * checkAppVersion parses the server reply into AppVersionBean and either shows the update dialog
 * or reports through the view that the app is current.
 */
package com.norterio.hwlg.base.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norterio.hwlg.R;
import com.norterio.hwlg.common.bean.AppVersionBean;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.OnUpdateAppListener;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.common.utils.FileUtils;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.callback.NetCallback;

public abstract class BasePresenter<T extends IMvpView> implements IMvpPresenter {

    protected T mView;
    protected Context context;

    public BasePresenter(T view) {
        this.mView = view;
    }

    @Override
    public void init() {
        this.mView.initData();
        this.mView.setListener();
    }

    /**
     * Stores the context before init() so anything run from initData or setListener already sees
     * it; calling plain init() leaves context null.
     */
    public void init(Context context) {
        this.context = context;
        init();
    }

    protected void enterActivity(Class clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        // The whole bundle is nested under the single extra key data rather than merged into the
        // intent's own extras.
        intent.putExtra("data", bundle);
        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in the task and
        // finishes the activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Needs context to be an Activity, because the result request goes through an Activity cast.
     */
    protected void enterActivity(Class clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, clz);
        intent.putExtra("data", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 不需要更新App
     */
    protected void onNoNeedUpdateApp() {
        mView.onError(ErrorLevel.LEVEL_0, "已是最新版本");
    }

    /**
     * 取消更新App
     */
    protected void onCancelUpdateApp() {
    }

    /**
     * 检查App版本
     */
    public void checkAppVersion() {
        NetHelper.getInstance().getMineService().getAppVersion().enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                final AppVersionBean bean = new Gson().fromJson(data, AppVersionBean.class);
                if (bean.isNeedUpdate()) {
                    DialogUtils.showUpdateAppDialog(context, bean.isForceUpdate(), bean.getDescList(),
                            new OnUpdateAppListener() {
                                @Override
                                public void onCancel() {
                                    // Declining a forced update ends the whole app; declining an
                                    // optional one only calls onCancelUpdateApp, which is empty
                                    // here.
                                    if (bean.isForceUpdate()) {
                                        // 关闭整个App
                                        closeApp();
                                    } else {
                                        onCancelUpdateApp();
                                    }
                                }

                                @Override
                                public void onDownload(Dialog dialog) {
                                    // The dialog's own layout must contain pb_progress and
                                    // tv_progress, since both views are looked up in it.
                                    FileUtils.updateApk(context, dialog, bean.getDownloadUrl(),
                                            (ProgressBar) dialog.findViewById(R.id.pb_progress),
                                            (TextView) dialog.findViewById(R.id.tv_progress));
                                }
                            });
                } else {
                    onNoNeedUpdateApp();
                }
            }

            @Override
            public void onError(ErrorLevel level, String message) {
                super.onError(level, message);
            }
        });
    }

    /**
     * Sends the task to the back, then kills the process and exits the VM; context must be an
     * Activity for the cast.
     */
    protected void closeApp() {
        ((Activity) context).moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
