/*
 * Passed with each message to IMvpView.onError; BaseActivity shows every level the same way, as a
 * short toast.
 */
package com.norterio.hwlg.common.enums;

/**
 * How a message reaches the user: LEVEL_0 and LEVEL_1 are shown by the view, LEVEL_UNKNOWN is a
 * failed request, LEVEL_USER_MANAGER_HINT is shown over the user manager.
 */
public enum ErrorLevel {
    LEVEL_0,
    LEVEL_1,
    LEVEL_UNKNOWN,
    LEVEL_USER_MANAGER_HINT
}
