/*
 * Maps an auth status to its text and icon by reading both tables at index status + 1.
 */
package com.norterio.hwlg.modules.auth_live_room.constants;

import com.norterio.hwlg.R;

public class AuthLiveUtils {

    private static String[] AUTH_RESULT_TXT = {"未认证", "认证审核失败", "认证审核通过", "审核中，请耐心等待～"};
    private static int[] AUTH_RESULT_ICON = {0, R.mipmap.ic_auth_live_result_failed, R.mipmap.ic_auth_live_result_success
            , R.mipmap.ic_auth_live_result_processing};

    public static String getAuthResultTxt(int authStatus) {
        // Statuses -1 to 2 are valid: status 1 reads index 2, "认证审核通过". Any other value throws
        // ArrayIndexOutOfBoundsException.
        return AUTH_RESULT_TXT[authStatus + 1];
    }

    public static int getAuthResultIcon(int authStatus) {
        return AUTH_RESULT_ICON[authStatus + 1];
    }
}
