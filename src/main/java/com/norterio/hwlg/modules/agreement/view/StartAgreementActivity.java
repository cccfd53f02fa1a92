/*
 * Shows an agreement page in a resized window, with agree and refuse buttons that close it.
 * onCreate resizes the activity, creates the presenter and inflates the root view it keeps.
 * initData resizes that root, sets up the WebView and passes the launching Intent to the
 * presenter. onLoadUrl loads the URL and sets which result code the agree button sends back.
 * Refuse finishes without calling setResult.
 */
package com.norterio.hwlg.modules.agreement.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity2;
import com.norterio.hwlg.common.utils.CommentActivityUtils;
import com.norterio.hwlg.common.utils.ProgressDialogUtils;
import com.norterio.hwlg.modules.agreement.presenter.AgreementPresenterImpl;
import com.norterio.hwlg.net.Urls;

public class StartAgreementActivity extends BaseActivity2<AgreementPresenterImpl> implements IAgreementView {
    @BindView(R.id.tv_agree)
    protected TextView mTvAgree;
    @BindView(R.id.tv_refuse)
    protected View mTvRefuse;
    @BindView(R.id.wv_agreement)
    protected WebView mWvAgreement;

    /**
     * Kept so that initData can resize the same root that was passed to setContentView.
     */
    protected View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommentActivityUtils.changeActivitySize(this);
        mPresenter = new AgreementPresenterImpl(this);
        // Inflating with a null parent means the layout_* attributes on the layout's root are
        // ignored.
        mRootView = LayoutInflater.from(context).inflate(R.layout.activity_start_agreement, null);
        setContentView(mRootView);
    }

    @Override
    public void initData() {
        // Runs in initData, after setContentView, on the root that was inflated in onCreate.
        CommentActivityUtils.changeRootViewSize(mRootView);
        ProgressDialogUtils.showProgressDialog(this);
        WebSettings webSettings = mWvAgreement.getSettings();
        //打开页面时， 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        mWvAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressDialogUtils.dismissDialog();
            }
        });
        mPresenter.loadData(getIntent());
    }

    @Override
    public void setListener() {
        super.setListener();
        // Sets no result code, unlike the agree button.
        mTvRefuse.setOnClickListener(v -> finishActivity());
    }

    @Override
    public void onLoadUrl(String url) {
        mWvAgreement.loadUrl(url);
        // Result 34 is sent for the privacy policy and 33 for any other page.
        // Every call replaces the agree listener, so the last loaded URL decides the code.
        if (Urls.URL_PRIVACY_POLICY.equals(url)) {
            mTvAgree.setOnClickListener(v -> {
                setResult(34);
                finishActivity();
            });
        } else {
            // Only this branch relabels the button. A later privacy-policy load keeps this text,
            // because that branch sets no text.
            mTvAgree.setText("同意");
            mTvAgree.setOnClickListener(v -> {
                setResult(33);
                finishActivity();
            });
        }
    }

}
