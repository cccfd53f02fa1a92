/*
 * Tests WeChat login from the start screen, with WechatTestCase playing WeChat. Without WeChat
 * installed, the button only shows a toast. Once WeChat is installed, an approved auth answer
 * leads through WXEntryActivity to the account choice screen for the seeded account, and a denied
 * or cancelled answer just ends the callback screen.
 */
package com.norterio.hwlg.wxapi;

import android.content.Intent;
import android.view.View;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.switch_user.bean.LoginInfoBean;
import com.norterio.hwlg.modules.switch_user.view.SwitchUserActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WXEntryActivityTest extends WechatTestCase {

    @Test
    public void wechatLoginOpensTheAccountChoice() {
        // Seeds an account with a union id and an auth code for the same union id, so logging in
        // with that code can only find this account.
        String uid = server().state().addAccount("13800000101", "pw0101").uid;
        server().state().account(uid).unionid = "wx-u101";
        server().state().wechat("auth-101", "wx-u101", "微信用户", null);
        View button = startTicked().findViewById(R.id.ll_login_wechat);
        button.performClick();
        assertEquals("您的设备未安装微信客户端", toast());

        installWechat();
        button.performClick();
        WXEntryActivity entry = answerAuth(BaseResp.ErrCode.ERR_OK, "auth-101");
        await(entry::isFinishing);
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(SwitchUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uid, ((LoginInfoBean) next.getBundleExtra("data").getSerializable("loginInfo")).getUid());
    }

    @Test
    public void deniedOrCancelledAuthorizationEndsTheCallback() {
        installWechat();
        View button = startTicked().findViewById(R.id.ll_login_wechat);
        button.performClick();
        assertTrue(answerAuth(BaseResp.ErrCode.ERR_AUTH_DENIED, null).isFinishing());
        assertEquals("拒绝授权微信登录", toast());
        // The same button is pressed again, showing that a second auth request can follow a
        // finished one.
        button.performClick();
        assertTrue(answerAuth(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
    }
}
