/*
 * A presenter for the agreement screen that reads a url string from the intent's "data" bundle and
 * hands it to the view.
 */
package com.norterio.hwlg.modules.agreement.presenter;

import android.content.Intent;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.modules.agreement.view.IAgreementView;

//协议界面控制层
public class AgreementPresenterImpl extends BasePresenter<IAgreementView> {
    public AgreementPresenterImpl(IAgreementView mView) {
        super(mView);
    }


    public void loadData(Intent data) {
        // The intent must carry a "data" bundle extra, or getString is called on null.
        String url = data.getBundleExtra("data").getString("url");
        mView.onLoadUrl(url);
    }
}
