/*
 * Shows a web page whose URL is handed in through the IAgreementView callback. onCreate creates
 * the presenter and sets the layout. initData sets up the WebView, shows a progress dialog and
 * passes the launching Intent to the presenter. onLoadUrl loads whatever URL it is given, and the
 * dialog is dismissed when a page finishes loading.
 */
package com.norterio.hwlg.modules.agreement.view;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity2;
import com.norterio.hwlg.common.utils.ProgressDialogUtils;
import com.norterio.hwlg.modules.agreement.presenter.AgreementPresenterImpl;

public class AgreementActivity extends BaseActivity2<AgreementPresenterImpl> implements IAgreementView {

    @BindView(R.id.wv_agreement)
    protected WebView mWvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData calls mPresenter.loadData, so the presenter must be assigned before initData
        // runs.
        mPresenter = new AgreementPresenterImpl(this);
        setContentView(R.layout.activity_agreement);
    }

    @Override
    public void initData() {
        ProgressDialogUtils.showProgressDialog(this);
        WebSettings webSettings = mWvAgreement.getSettings();
        //打开页面时， 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        // Together with overview mode, a wide viewport scales the page down to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        mWvAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the dialog opened in initData once the page has loaded.
                ProgressDialogUtils.dismissDialog();
            }
        });
        mPresenter.loadData(getIntent());
    }

    @Override
    public void onLoadUrl(String url) {
        mWvAgreement.loadUrl(url);
    }

}
