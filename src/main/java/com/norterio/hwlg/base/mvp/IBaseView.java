/*
 * Callbacks every view offers: listener setup and leveled error reporting.
 */
package com.norterio.hwlg.base.mvp;

import com.norterio.hwlg.common.enums.ErrorLevel;

public interface IBaseView {
    /**
     * 设置监听器
     */
    void setListener();

    void onError(ErrorLevel level, String message);
}
