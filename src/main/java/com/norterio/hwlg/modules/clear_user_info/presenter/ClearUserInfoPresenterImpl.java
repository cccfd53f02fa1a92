/*
 * Presenter for the account-deletion screen. initWebViewConfig prepares the WebView and then asks
 * the view to load the fixed URL. exitLogin hands the view a fixed message for logging out. All of
 * its work goes through mView.
 */
package com.norterio.hwlg.modules.clear_user_info.presenter;

import android.webkit.WebView;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.modules.clear_user_info.view.IClearUserInfoView;
import com.norterio.hwlg.net.Urls;

/**
 * Account deletion page. The activity sets the WebViewClient that answers the page's requests.
 */
public class ClearUserInfoPresenterImpl extends BasePresenter<IClearUserInfoView> {

    public ClearUserInfoPresenterImpl(IClearUserInfoView view) {
        super(view);
    }

    /**
     * JavaScript is on because the activity reads the page's inputs with scripts.
     */
    public void initWebViewConfig(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        // Loading comes after JavaScript is enabled, so scripts already run on the first page
        // load.
        mView.onLoadUrl(Urls.CLEAR_USER_INFO_URL);
    }

    /**
     * The account is deleted: log out.
     */
    public void exitLogin() {
        mView.onExitLogin("账号已注销");
    }
}
