/*
 * Presenter for the start screen that allows each login or scan action only when the view passes a
 * checked agreement state. An allowed WeChat login goes through the model, phone login opens
 * LoginActivity, and the agreement links open one of two agreement screens with the URL in a
 * bundle. A refused action reports a hint through the view's onError. All navigation uses the
 * context stored by init(Context), so that call must come before the other methods.
 */
package com.norterio.hwlg.modules.start.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norterio.hwlg.app.App;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.modules.agreement.view.AgreementActivity;
import com.norterio.hwlg.modules.agreement.view.StartAgreementActivity;
import com.norterio.hwlg.modules.login.view.LoginActivity;
import com.norterio.hwlg.modules.start.model.IStartModel;
import com.norterio.hwlg.modules.start.model.StartModelImpl;
import com.norterio.hwlg.modules.start.view.IStartView;
import com.norterio.hwlg.net.Urls;
import com.norterio.hwlg.wxapi.WXUtils;

public class StartPresenterImpl<T extends IMvpView> extends BasePresenter<T> {

    private IStartModel mModel = new StartModelImpl();

    private Context context;

    public StartPresenterImpl(T view) {
        super(view);
    }

    @Override
    public void init(Context context) {
        // Stored first because every later navigation and dialog call in this presenter reads this
        // field.
        this.context = context;
        this.init();
    }

    /**
     * 使用微信登录
     */
    public void loginByWechat(boolean isOk) {
        //判断是否已经通过协议
        if (isOk) {
            mModel.authWechat(context);
        }else {
            hint("请仔细阅读星河用户协议与隐私政策后，勾选并同意");
        }
    }

    /**
     * 使用手机登录
     */
    public void loginByPhone(boolean isOk) {
        //判断是否已经通过协议
        if (isOk) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }else {
            hint("请仔细阅读星河用户协议与隐私政策后，勾选并同意");
        }

    }

    /**
     * Reports at LEVEL_0 through the attached view; each refused action that needs the agreement
     * accepted first ends here.
     */
    private void hint(String msg) {
        mView.onError(ErrorLevel.LEVEL_0, msg);
    }

    /**
     * 加载服务协议
     */
    public void loadAgreementServer(boolean isStart) {
        enterAgreement(Urls.URL_RECHARGE_AGREE, isStart);
    }

    /**
     * 加载隐私政策
     */
    public void loadAgreementPrivacy(boolean isStart) {
        enterAgreement(Urls.URL_PRIVACY_POLICY, isStart);
    }

    /**
     * 进入协议查看
     * @param url url
     */
    private void enterAgreement(String url, boolean isStart) {
        // The URL travels inside a nested Bundle stored under "data", not as a direct string
        // extra.
        Intent intent = new Intent(context, isStart ? StartAgreementActivity.class : AgreementActivity.class);
        Bundle b = new Bundle();
        b.putString("url", url);
        intent.putExtra("data", b);
        // When isStart is true the context must be an Activity, because the screen is opened for a
        // result with code 32, which StartActivity checks on return.
        if (isStart) {
            ((Activity)context).startActivityForResult(intent, 32);
        }else {
            context.startActivity(intent);
        }
    }

    public void scanLiving(boolean isChecked) {
        if (isChecked) {
            ((IStartView)mView).onScanLiving();
        }else {
            hint("请仔细阅读星河用户协议与隐私政策后，勾选并同意");
        }
    }

    /**
     * 进入直播
     * @param info 扫描信息
     */
    public void goLiving(String info) {
        DialogUtils.getHintDialog(context, "授权", "扫码直播需要授权微信信息", "取消", "去授权", mDialog -> {
            mDialog.dismiss();
            // The scanned text is put in the shared App field before authorization starts, so it
            // is still available after this dialog is dismissed.
            App.mScanCodeInfo = info;
            WXUtils.authorize(context, "scanLive");//核验微信登录授权信息
        }).show();
    }
}
