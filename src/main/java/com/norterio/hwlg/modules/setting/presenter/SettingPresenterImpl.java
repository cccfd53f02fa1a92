/*
 * Drives the settings screen: it reads cache size and app version from SettingModelImpl and pushes
 * the text to ISettingView, asks for confirmation before clearing cache or logging out, and opens
 * the agreement, privacy and ClearUserInfoActivity screens. The two confirmation dialogs are built
 * on first use and then reused. Failures are shown to the view through onError at LEVEL_0 and
 * logged.
 */
package com.norterio.hwlg.modules.setting.presenter;

import android.app.Dialog;
import android.os.Bundle;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnHintDialogClickListener;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.modules.agreement.view.AgreementActivity;
import com.norterio.hwlg.modules.clear_user_info.view.ClearUserInfoActivity;
import com.norterio.hwlg.modules.setting.model.ISettingModel;
import com.norterio.hwlg.modules.setting.model.SettingModelImpl;
import com.norterio.hwlg.modules.setting.view.ISettingView;
import com.orhanobut.logger.Logger;

public class SettingPresenterImpl extends BasePresenter<ISettingView> {
    private ISettingModel mModel;
    /**
     * Null until the first clearCache or exitLogin call, then kept for reuse.
     */
    private Dialog mClearCacheHintDialog, mExitLoginHintDialog;

    public SettingPresenterImpl(ISettingView view) {
        super(view);
        mModel = new SettingModelImpl();
    }

    /**
     * description 获取App配置：App版本、App缓存大小
     */
    public void getAppConfig() {
        // The two requests are independent; either may arrive first or fail without affecting the
        // other.
        getCacheSize();
        getAppVersion();
    }

    /**
     * description 获取缓存大小
     */
    private void getCacheSize() {
        mModel.loadCacheSize()
                .subscribe(s ->
                        mView.onUpdateCacheSize(s)
                        , e -> {
                            mView.onError(ErrorLevel.LEVEL_0, "获取缓存大小异常");
                            Logger.e(e,"获取缓存大小");
                        });
    }

    /**
     * description 获取App版本信息
     */
    private void getAppVersion() {
        mModel.getAppVersion()
                .subscribe(s ->
                        mView.onUpdateAppVersion(s)

                        , e -> {
                            mView.onError(ErrorLevel.LEVEL_0, "获取APP版本异常");
                            Logger.e(e,"获取APP版本");
                        });
    }

    /**
     * description 弹出清除缓存数据的弹窗对话框
     */
    public void clearCache() {
        // The confirm callback is fixed at first creation, so later calls just re-show the same
        // dialog.
        if (mClearCacheHintDialog == null) {
            mClearCacheHintDialog = getHintDialog("确定清除缓存数据?", "清除", new IOnHintDialogClickListener() {
                @Override
                public void onEnter(Dialog dialog) {
                    dialog.dismiss();
                    mModel.clearCache()
                            .subscribe(b -> {
                                        // Success and failure both reach the user through onError
                                        // at LEVEL_0; for example b true shows the success text
                                        // and re-reads the cache size, while b false shows the
                                        // failure text and leaves the shown size unchanged.
                                        mView.onError(ErrorLevel.LEVEL_0, String.format("清除缓存%s", b ? "成功" : "失败"));
                                        if(b){
                                            getCacheSize();
                                        }
                                    }
                                    , e -> {
                                        mView.onError(ErrorLevel.LEVEL_0, String.format("清除缓存%s", "失败"));
                                        Logger.e(e,"清除缓存");
                                    });
                }
            });
        }
        // Repeated taps while the dialog is visible leave it as it is.
        if (!mClearCacheHintDialog.isShowing()) mClearCacheHintDialog.show();
    }

    /**
     * description 跳转协议界面
     */
    public void showAgreement() {
        enterAgreement("https://www.vendor.example/rechargeAgreement/mobile.html");
    }

    /**
     * description 隐私策略
     */
    public void showPrivacyPolicy() {
        enterAgreement("https://www.vendor.example/privacyPolicy/hwlg.html");
    }


    private void enterAgreement(String agreementUrl) {
        Bundle bundle = new Bundle();
        // AgreementActivity receives the page address under the key "url".
        bundle.putString("url", agreementUrl);
        enterActivity(AgreementActivity.class, bundle);
    }

    /**
     * description 关于App
     */
    public void aboutUs() {
        // Version checking is delegated to BasePresenter.
        super.checkAppVersion();
    }

    /**
     * description 退出登录
     */
    public void exitLogin() {
        try {
            if (mExitLoginHintDialog == null) {
                // This overload sets its own title; clearCache uses the default one.
                mExitLoginHintDialog = getHintDialog("退出登录", "确定要退出登录吗?", "退出", new IOnHintDialogClickListener() {
                    @Override
                    public void onEnter(Dialog dialog) {
                        mExitLoginHintDialog.dismiss();
                        // Logout itself is left to the view; the presenter only confirms it.
                        mView.onExitLogin();
                    }
                });
            }
            if (!mExitLoginHintDialog.isShowing()) mExitLoginHintDialog.show();
        } catch (Exception e) {
            // Any exception from building or showing the dialog is logged and swallowed, so the
            // tap has no visible effect.
            Logger.e(e, "exitLogin");
        }
    }

    /**
     * description 获取弹窗提示框
     */
    private Dialog getHintDialog(String msg, String btnYesText, IOnHintDialogClickListener callback) {
        // Default title 提示 (hint) for the three-argument form.
        String title = "提示";
        return getHintDialog(title, msg, btnYesText, callback);
    }

    /**
     * description 获取弹窗提示框
     */
    private Dialog getHintDialog(String title, String msg, String btnYesText, IOnHintDialogClickListener callback) {
        String btnCancelText = "取消";
        // Cancel text is always 取消; DialogUtils takes the cancel text before the confirm text.
        return DialogUtils.getHintDialog(context, title, msg, btnCancelText, btnYesText, callback);
    }

    public void clearUserInfo() {
        // Opens ClearUserInfoActivity with an empty Bundle.
        enterActivity(ClearUserInfoActivity.class,new Bundle());
    }
}
