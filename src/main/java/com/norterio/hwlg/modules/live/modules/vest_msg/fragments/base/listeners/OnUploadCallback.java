/*
 * Receives the remote path of an image after its upload succeeds.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.listeners;

public interface OnUploadCallback {

    void onUpdateImgPath(String imgUrl);

}
