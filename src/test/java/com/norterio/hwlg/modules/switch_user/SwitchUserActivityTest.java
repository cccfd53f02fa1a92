/*
 * Tests the account switcher with the user's own account and three sub-accounts of another account
 * linked through one unionid. Each sub-account is in a different state: with roles, closed, or
 * with no roles. Rows show the account name and roles. Refused rows toast and leave the selection
 * alone. Logging in with a sub-account saves its id locally and on the session, then restarts at
 * StartActivity.
 */
package com.norterio.hwlg.modules.switch_user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.norterio.hwlg.HostTestCase;
import com.norterio.hwlg.R;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.modules.start.view.StartActivity;
import com.norterio.hwlg.modules.switch_user.view.SwitchUserActivity;
import com.norterio.stub.server.State;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets all four rows be laid out at once; the RecyclerView only creates child
 * views for rows on screen, and the tests read rows through getChildAt.
 */
@Config(qualifiers = "h1000dp")
public class SwitchUserActivityTest extends HostTestCase {

    /** The account list as Mine's 切换账号 opens it, once its rows show. */
    private static RecyclerView openSwitch(int count) {
        SwitchUserActivity screen = open(SwitchUserActivity.class, new Bundle());
        RecyclerView rows = screen.findViewById(R.id.rv_user_info);
        // The list counts as loaded once it holds the expected number of child views.
        await(() -> rows.getChildCount() == count);
        return rows;
    }

    private static boolean selected(RecyclerView rows, int index) {
        return ((CheckBox) rows.getChildAt(index).findViewById(R.id.cb_selected_role)).isChecked();
    }

    @Test
    public void switchingToASubAccountWritesItsLoginAndRestarts() {
        State state = server().state();
        String uid = loginAs("13800000601", "pw0601");
        // The user's own account gets unionid "wx-u601", the one the sub-accounts below are tied
        // to.
        state.account(uid).unionid = "wx-u601";
        State.Account boss = state.addAccount("13800000611", "pw0611");
        State.SubAccount anchor = state.addSubAccount(boss.uid, "wx-u601", 3, "主播", "运营");
        state.addSubAccount(boss.uid, "wx-u601", 4, "客服").closed = true;
        state.addSubAccount(boss.uid, "wx-u601", 5);

        RecyclerView rows = openSwitch(4);
        // Row 0 is the user's own account and starts selected; the sub-accounts follow in the
        // order they were added.
        assertEquals("用户0601 主账户 主账户", textOf(rows.getChildAt(0)));
        assertEquals("用户0611 主播/运营", textOf(rows.getChildAt(1)));
        // A sub-account with no roles shows "--" in place of the role list.
        assertEquals("用户0611 --", textOf(rows.getChildAt(3)));
        assertTrue(selected(rows, 0));
        rows.getChildAt(2).performClick();
        assertEquals("该账号角色权限已被禁用，请联系总管理员！", toast());
        rows.getChildAt(3).performClick();
        assertEquals("暂无角色权限，请联系总管理员！", toast());
        // Neither refused click moves the selection away from row 0.
        assertTrue(selected(rows, 0));
        rows.getChildAt(1).performClick();
        await(() -> selected(rows, 1) && !selected(rows, 0));

        // The list's context is the switcher activity, so its login button and result can be
        // reached from the rows.
        SwitchUserActivity screen = (SwitchUserActivity) rows.getContext();
        screen.findViewById(R.id.tv_login).performClick();
        await(screen::isFinishing);
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(anchor.id, SharedPreferencesUtil.getSharePreStr("sub_account_id"));
        // The chosen sub-account is stored under "sub_account_id" and also on the server session,
        // as subId.
        assertEquals(anchor.id, state.session(SharedPreferencesUtil.getSharePreStr("token")).subId);

        RecyclerView again = openSwitch(4);
        // On reopening, the selection follows the saved sub-account rather than the own account.
        assertTrue(selected(again, 1));
        assertFalse(selected(again, 0));
    }
}
