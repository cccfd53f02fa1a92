/*
 * Runs a WeChat login whose auth code has no bound account, which lands on the register screen. It
 * then fills the form one field at a time. Each submit shows only the first rule still broken:
 * empty phone, malformed phone, missing code, wrong code, missing password, missing confirmation,
 * then mismatched passwords. A valid form finishes the screen and hands a LoginInfoBean to the
 * account switcher.
 */
package com.norterio.hwlg.modules.register;

import android.content.Intent;
import android.view.View;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.login.view.LoginActivity;
import com.norterio.hwlg.modules.register.view.RegisterActivity;
import com.norterio.hwlg.modules.switch_user.bean.LoginInfoBean;
import com.norterio.hwlg.modules.switch_user.view.SwitchUserActivity;
import com.norterio.hwlg.wxapi.WXEntryActivity;
import com.norterio.hwlg.wxapi.WechatTestCase;

import org.junit.Test;

import static com.norterio.hwlg.modules.login.LoginActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends WechatTestCase {

    @Test
    public void unknownWechatUserRegistersAndIsLoggedIn() {
        installWechat();
        // The stub maps auth code "auth-201" to unionid "wx-u201", the value later found on the
        // LoginInfoBean.
        server().state().wechat("auth-201", "wx-u201", "新用户", null);
        LoginActivity login = login(true);
        login.findViewById(R.id.iv_login_by_wechat).performClick();
        WXEntryActivity entry = answerAuth(0, "auth-201");
        await(entry::isFinishing);
        assertEquals("该微信未绑定账号，请先注册", toast());
        RegisterActivity register = startNext(entry);

        View form = register.getWindow().getDecorView();
        View submit = register.findViewById(R.id.tv_register);
        // Fields are filled in the same order the screen checks them, so each clickShows sees
        // exactly one new message.
        clickShows(submit, "手机号不能为空");
        type(form, R.id.et_phone, "1380000");
        clickShows(submit, "请输入正确的手机号");
        register.findViewById(R.id.iv_clear_phone).performClick();
        assertEquals("", textOf(register.findViewById(R.id.et_phone)));

        type(form, R.id.et_phone, "13800000201");
        clickShows(submit, "请输入验证码");
        register.findViewById(R.id.tv_send_code).performClick();
        awaitToast("发送成功");
        // "12345" is rejected as a wrong code; the real one is read from the stub for the
        // "appRegist" purpose on the next line.
        type(form, R.id.et_code, "12345");
        clickShows(submit, "请输入正确的验证码");
        type(form, R.id.et_code, server().state().smsCode("13800000201", "appRegist"));
        clickShows(submit, "请输入密码");
        type(form, R.id.et_pwd, "pw0201");
        clickShows(submit, "请确认密码");
        type(form, R.id.et_pwd_again, "pw0202");
        clickShows(submit, "两次输入的密码不一致");
        type(form, R.id.et_pwd_again, "pw0201");
        submit.performClick();
        await(register::isFinishing);

        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(SwitchUserActivity.class.getName(), next.getComponent().getClassName());
        // The switcher receives the login info under the "loginInfo" key inside the "data" bundle.
        LoginInfoBean info = (LoginInfoBean) next.getBundleExtra("data").getSerializable("loginInfo");
        assertEquals("wx-u201 13800000201", info.getUnionid() + " " + info.getMobile());
    }
}
