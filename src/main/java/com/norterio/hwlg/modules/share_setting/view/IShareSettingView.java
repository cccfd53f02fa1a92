/*
 * Callbacks through which the presenter fills the share-settings form; showMainInfoId is the radio
 * button id to check and maxLen the title length limit.
 */
package com.norterio.hwlg.modules.share_setting.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface IShareSettingView  extends IMvpView {
    void onLoadShareSettingConfig(String shareTitle, String shareDesc, int showMainInfoId);

    void onUpdateShareImg(String shareImgUrl);

    void onUpdateShareTitleType(String value, int etVisibility, String etHint, int maxLen);
}
