/*
 * Callbacks the presenter uses to push an uploaded image URL, the submit result, and the OCR-read
 * name and number back to the screen.
 */
package com.norterio.hwlg.modules.auth_live_room.fragments.edit_auth_info.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface IEditAuthInfoView extends IMvpView {
    void onUpdateIDCardImg(int pictureType, String imgUrl);

    void onShowAuthResult(int authResultType);

    void onUpdateShowIDCardInfo(String idCardName, String idCardNumber);
}
