/*
 * Adds one callback to the MVP view contract, which loads a given URL.
 */
package com.norterio.hwlg.modules.agreement.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface IAgreementView extends IMvpView {

    void onLoadUrl(String url);

}
