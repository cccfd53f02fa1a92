/*
 * Callback that receives a new exposure value as a float progress.
 */
package com.norterio.hwlg.modules.live.listeners;

/**
 * @Description : 修改曝光度
 */
public interface OnChangeExposureCallback {

    void onUpdateExposure(float progress);
}
