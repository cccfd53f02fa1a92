package com.norterio.hwlg.modules.create_or_edit_live.base.listeners;

/**
 * 分享标题回调监听
 */
public interface OnSelectShareTitleCallback {

    /**
     * 承载数据,供点击后设置相关参数
     *
     * @param titleName 标题提示
     * @param btnId     id
     */
    void onShowSelectedType(String titleName, int btnId);

}
