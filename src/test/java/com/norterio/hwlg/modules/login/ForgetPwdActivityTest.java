/*
 * Walks the forgotten-password flow from the password tab of the login screen. The phone is
 * verified with an SMS code read back from the stub server, then the "changePwd" page is made to
 * show its empty-password and mismatch errors before taking a matching pair. Finally it logs in on
 * the same tab with the new password and expects the account chooser. The login, tab and next
 * helpers are statically imported from LoginActivityTest.
 */
package com.norterio.hwlg.modules.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterio.hwlg.HostTestCase;
import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.view.ForgetPwdActivity;
import com.norterio.hwlg.modules.login.view.LoginActivity;
import com.norterio.hwlg.modules.switch_user.view.SwitchUserActivity;

import org.junit.Test;

import static com.norterio.hwlg.modules.login.LoginActivityTest.*;
import static org.junit.Assert.assertEquals;

public class ForgetPwdActivityTest extends HostTestCase {

    @Test
    public void resetPasswordThenLogInWithIt() {
        server().state().addAccount("13800000401", "old0401");
        LoginActivity login = login(true);
        View pwdTab = tab(login, 1);
        pwdTab.findViewById(R.id.tv_reset_pwd).performClick();
        ForgetPwdActivity forget = startNext(login);
        TextView title = forget.findViewById(R.id.tv_title);
        // The screen's own button (the step pages hold a hidden one under the same id).
        TextView next = (TextView) ((ViewGroup) title.getParent()).getChildAt(3);
        assertEquals("验证手机号码 下一步", title.getText() + " " + next.getText());

        View check = forget.getSupportFragmentManager().findFragmentByTag("checkPhone").getView();
        type(check, R.id.et_phone, "13800000401");
        check.findViewById(R.id.tv_send_code).performClick();
        awaitToast("发送成功");
        // The test expects the reset screen's send to store its code under the "appLogin" use on
        // the stub server.
        type(check, R.id.et_code, server().state().smsCode("13800000401", "appLogin"));
        next.performClick();
        await(() -> "请重新设置登录密码".equals(title.getText().toString()));

        View change = forget.getSupportFragmentManager().findFragmentByTag("changePwd").getView();
        // Both validation errors are checked by click alone: an empty password first, then two
        // passwords that differ in their last digit.
        clickShows(next, "请输入密码");
        type(change, R.id.et_pwd, "new0401");
        type(change, R.id.et_pwd_again, "new0402");
        clickShows(next, "两次输入的密码不一致");
        type(change, R.id.et_pwd_again, "new0401");
        next.performClick();
        awaitToast("密码修改成功");
        await(forget::isFinishing);

        // The original login activity is still alive after the reset screen finishes, so the same
        // password page takes the new credentials.
        type(pwdTab, R.id.et_phone, "13800000401");
        type(pwdTab, R.id.et_pwd, "new0401");
        pwdTab.findViewById(R.id.tv_login).performClick();
        assertEquals(SwitchUserActivity.class.getName(), LoginActivityTest.next(login));
    }
}
