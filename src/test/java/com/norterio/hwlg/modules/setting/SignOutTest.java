/*
 * Checks both ways a login ends: the settings logout button, and a request refused by the server
 * for a stale session. Both paths must leave the same state, which assertLoggedOut checks. That
 * state is a finishing screen, a StartActivity started with CLEAR_TASK, isLogin false and every
 * login key reading as an empty string.
 */
package com.norterio.hwlg.modules.setting;

import android.content.Intent;
import android.os.Bundle;

import com.norterio.hwlg.HostTestCase;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.modules.setting.view.SettingActivity;
import com.norterio.hwlg.modules.start.view.StartActivity;
import com.norterio.hwlg.modules.switch_user.view.SwitchUserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Log out from the settings, and the same when the server finds the login stale ("90001"). */
public class SignOutTest extends HostTestCase {

    /** The login is gone from the preferences, and the screen went back to the start. */
    private static void assertLoggedOut(BaseActivity screen) {
        assertTrue(screen.isFinishing());
        Intent start = shadowOf(screen).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // CLEAR_TASK must be set so no earlier screen of the logged-in user stays behind the start
        // screen.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SharedPreferencesUtil.getSharePreBoolean("isLogin"));
        for (String key : new String[]{"token", "uid", "nickname", "mobile", "parent_account_id"}) {
            // The key is passed as the assertion message, so a failure names the key that was not
            // cleared.
            assertEquals(key, "", SharedPreferencesUtil.getSharePreStr(key));
        }
    }

    @Test
    public void logOutFromSettingsClearsTheLogin() {
        loginAs("13800000701", "pw0701");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_exit_login).performClick();
        assertEquals("确定要退出登录吗?", textOf(dialog().findViewById(R.id.tv_content)));
        // The toast and the logout come only after this confirm.
        dialog().findViewById(R.id.tv_enter).performClick();
        assertEquals("退出登录成功", toast());
        assertLoggedOut(setting);
    }

    @Test
    public void staleLoginAnswered90001LogsOut() {
        // The stub ends the session that loginAs created, so the first request made with that
        // token is refused.
        server().state().logout(loginAs("13800000702", "pw0702"));
        // Opening the switcher is enough to send a request, and so to hit the stale session.
        SwitchUserActivity screen = open(SwitchUserActivity.class, new Bundle());
        await(screen::isFinishing);
        assertEquals("登录状态已失效,请重新登录", toast());
        assertLoggedOut(screen);
    }
}
