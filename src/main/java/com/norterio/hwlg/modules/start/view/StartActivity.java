/*
 * Launch screen that either sends a logged-in user straight to MainActivity or shows login
 * options, agreement links and a scan-to-live entry. Clicks pass the agreement checkbox state to
 * StartPresenterImpl, which calls back onScanLiving or onError. Results come back through
 * onActivityResult: code 0x11 carries a scan result, and code 32 with result 34 comes from the
 * agreement screen opened at start.
 */
package com.norterio.hwlg.modules.start.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.base.BaseActivity2;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.modules.main.view.MainActivity;
import com.norterio.hwlg.modules.start.presenter.StartPresenterImpl;
import com.orhanobut.logger.Logger;

public class StartActivity extends BaseActivity2<StartPresenterImpl> implements IStartView {

    @BindView(R.id.ll_login_wechat)
    protected View mLlLoginWechat;
    @BindView(R.id.ll_login_phone)
    protected View mLlLoginPhone;
    @BindView(R.id.tv_scan_living)
    protected View mTvScanLiving;
    @BindView(R.id.tv_agreement_server)
    protected View mTvAgreementServer;
    @BindView(R.id.tv_agreement_privacy)
    protected View mTvAgreementPrivacy;
    @BindView(R.id.cb_check_agreement)
    protected CheckBox mCbCheckAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new StartPresenterImpl(this);
        setContentView(R.layout.activity_start);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0x11 matches the scan started in onScanLiving; only text beginning with scanLive is
        // passed on, so for example scanLive-abc goes to goLiving while any other text shows an
        // unsupported-code error.
        if (requestCode == 0x11 && data != null) { //扫码回调
            // Any failure inside this block, including an interrupted sleep, is only printed and
            // the user sees nothing.
            try {
                HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
                if (hmsScan != null) {
                    Thread.sleep(800);
                    Logger.e("HmsScan : " + hmsScan.showResult );
                    if (hmsScan.showResult .startsWith("scanLive")) {
                        mPresenter.goLiving(hmsScan.showResult);
                    }else {
                        onError(ErrorLevel.LEVEL_0, "不支持的二维码");
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A separate check rather than else-if: result 34 from the agreement screen opened with
        // code 32 reopens the service agreement, again for a result.
        if (requestCode == 32 && resultCode == 34) {
            mPresenter.loadAgreementServer(true);//加载服务协议
        }
    }

    @Override
    public void initData() {
        //判断是否已经登录
        if (SharedPreferencesUtil.getSharePreBoolean("isLogin")) {
            //初始化APP的配置信息
            App.getInstance().initAppConfig();
            // finish removes this screen so pressing back from MainActivity does not return to the
            // login options.
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            finish();
        }else {
            //清空其他可能存在的数据
            SharedPreferencesUtil.putSharePre("wechat_user_space_id", (String) null);
            //判断是否是第一次启动APP
            boolean isFirst = SharedPreferencesUtil.getSharePreBoolean("isFirst", true);//首次启动为true
            // isFirst defaults to true when it was never stored, so a fresh install opens the
            // privacy policy for a result.
            if (isFirst) {
                mPresenter.loadAgreementPrivacy(true);//加载隐私协议
            }
        }
    }

    @Override
    public void setListener() {
        //登录按钮
        mLlLoginWechat.setOnClickListener(v -> mPresenter.loginByWechat(mCbCheckAgreement.isChecked()));

        mLlLoginPhone.setOnClickListener(v -> mPresenter.loginByPhone(mCbCheckAgreement.isChecked()));

        // Both agreement links pass true, so they also open StartAgreementActivity and can produce
        // the code 32 result.
        mTvAgreementServer.setOnClickListener(v -> mPresenter.loadAgreementServer(true));

        mTvAgreementPrivacy.setOnClickListener(v -> mPresenter.loadAgreementPrivacy(true));

        mTvScanLiving.setOnClickListener(v -> {
            mPresenter.scanLiving(mCbCheckAgreement.isChecked());//扫码直播需要先同意协议
        });
    }

    @Override
    public void onScanLiving() {
        // Scanning is limited to QR and Data Matrix codes; without camera permission a dialog
        // explains why the camera is needed.
        if (checkCameraPermission()) {
            ScanUtil.startScan(this, 0x11,
                    new HmsScanAnalyzerOptions.Creator()
                            .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                            .create());
        }else {
            DialogUtils.showRequestPermissionHintDialog(context, "扫码直播需要使用相机权限打开相机扫描二维码");
        }
    }
}
