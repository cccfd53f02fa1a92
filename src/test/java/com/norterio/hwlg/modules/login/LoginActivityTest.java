/*
 * Tests the login screen's two tabs, code and password. It covers input validation order, the SMS
 * countdown, the agreement checkbox, state kept across a recreate, and the agreement links.
 * Successful logins are checked by the next activity started, SwitchUserActivity, and the password
 * test follows the chooser on to MainActivity. The static helpers tab, login and next are shared
 * with other login tests.
 */
package com.norterio.hwlg.modules.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norterio.hwlg.HostTestCase;
import com.norterio.hwlg.R;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.modules.agreement.view.AgreementActivity;
import com.norterio.hwlg.modules.login.modules.login_pwd.view.LoginByPwdFragment;
import com.norterio.hwlg.modules.login.view.LoginActivity;
import com.norterio.hwlg.modules.main.view.MainActivity;
import com.norterio.hwlg.modules.start.view.StartActivity;
import com.norterio.hwlg.modules.switch_user.view.SwitchUserActivity;
import com.norterio.hwlg.net.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends HostTestCase {

    /** The page of tab index (0 code, 1 password), shown. */
    public static View tab(LoginActivity login, int index) {
        ViewPager pager = login.findViewById(R.id.viewPager);
        // later(0) runs pending main-looper work after the page switch, so the fragment for the
        // tab has its view before it is returned.
        pager.setCurrentItem(index);
        later(0);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    public static LoginActivity login(boolean ticked) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A single click ticks the box, so true starts with the agreement accepted and false
        // leaves it unticked.
        if (ticked) login.findViewById(R.id.cb_check_agreement).performClick();
        return login;
    }

    /** Waits for the screen that login opens, and returns its class name. */
    public static String next(LoginActivity login) {
        // peekNextStartedActivity leaves the intent queued, so a following startNext can still
        // launch that screen.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).peekNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void passwordLoginPicksTheAccountAndEntersMain() {
        String uid = server().state().addAccount("13800000301", "pw0301").uid;
        LoginActivity login = login(true);
        View page = tab(login, 1);
        View submit = page.findViewById(R.id.tv_login);
        // The checks run in a fixed order before any request: empty phone, then a phone one digit
        // short, then an empty password. Only the wrong password reaches the server, and it comes
        // back as a toast.
        clickShows(submit, "请输入手机号");
        type(page, R.id.et_phone, "1380000030");
        clickShows(submit, "手机号不合法");
        type(page, R.id.et_phone, "13800000301");
        clickShows(submit, "密码不能为空");
        type(page, R.id.et_pwd, "wrong");
        submit.performClick();
        awaitToast("账号或密码错误");
        type(page, R.id.et_pwd, "pw0301");
        submit.performClick();

        assertEquals(SwitchUserActivity.class.getName(), next(login));
        SwitchUserActivity choose = startNext(login);
        RecyclerView rows = choose.findViewById(R.id.rv_user_info);
        await(() -> rows.getAdapter().getItemCount() == 1);
        choose.findViewById(R.id.tv_login).performClick();
        await(choose::isFinishing);
        // The chooser's login stores isLogin and uid in shared preferences before finishing. The
        // StartActivity it starts then goes on to MainActivity.
        assertTrue(SharedPreferencesUtil.getSharePreBoolean("isLogin"));
        assertEquals(uid, SharedPreferencesUtil.getSharePreStr("uid"));
        StartActivity start = startNext(choose);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeLoginSendsACodeThenLogsIn() {
        server().state().addAccount("13800000302", "pw0302");
        LoginActivity login = login(true);
        View page = tab(login, 0);
        TextView send = page.findViewById(R.id.tv_send_code);
        View submit = page.findViewById(R.id.tv_login);
        type(page, R.id.et_phone, "1380000030");
        assertFalse(send.isEnabled());
        // performClick runs the listener even though the send button is disabled, so the
        // invalid-phone toast still shows for the short number.
        clickShows(send, "手机号不合法");
        clickShows(submit, "手机号不合法");
        type(page, R.id.et_phone, "13800000302");
        send.performClick();
        awaitToast("发送成功");
        assertTrue(send.getText().toString().endsWith("秒") && !send.isEnabled());
        // a second login screen counts down on its own button; the first one's still ends
        View other = tab(login(true), 0);
        TextView again = other.findViewById(R.id.tv_send_code);
        type(other, R.id.et_phone, "13800000302");
        again.performClick();
        await(() -> again.getText().toString().endsWith("秒"));
        // Moving the clock 61 seconds ends the first screen's countdown. Its button reads "重新发送"
        // and is enabled again, even though a second screen started its own countdown later.
        later(61_000);
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());

        clickShows(submit, "验证码不能为空");
        String code = server().state().smsCode("13800000302", "appLogin");
        // The wrong code is built to always differ from the real one: "000000", unless that is the
        // real code, in which case "111111".
        type(page, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        submit.performClick();
        awaitToast("验证码错误");
        type(page, R.id.et_code, code);
        submit.performClick();
        assertEquals(SwitchUserActivity.class.getName(), next(login));
    }

    @Test
    public void agreementBoxHoldsOnBothTabs() {
        String refused = "请仔细阅读示例用户协议与隐私政策后，勾选并同意";
        LoginActivity login = login(false);
        // The refusal toast shows on both tabs while the box is unticked. Ticking moves the code
        // tab on to phone validation, and unticking brings the refusal back.
        clickShows(tab(login, 0).findViewById(R.id.tv_login), refused);
        clickShows(tab(login, 1).findViewById(R.id.tv_login), refused);
        login.findViewById(R.id.cb_check_agreement).performClick();
        clickShows(tab(login, 0).findViewById(R.id.tv_login), "手机号不合法");
        login.findViewById(R.id.cb_check_agreement).performClick();
        clickShows(tab(login, 1).findViewById(R.id.tv_login), refused);

        // Ticked, then recreated (a rotation): the pages on screen are the restored ones.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        controller.get().findViewById(R.id.cb_check_agreement).performClick();
        // After recreate the checkbox is restored as ticked. The restored LoginByPwdFragment's
        // button passes the agreement check and stops at the empty phone.
        controller.recreate();
        assertTrue(((CheckBox) controller.get().findViewById(R.id.cb_check_agreement)).isChecked());
        Fragment page = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LoginByPwdFragment).findFirst().get();
        clickShows(page.getView().findViewById(R.id.tv_login), "请输入手机号");
    }

    @Test
    public void agreementLinksOpenTheAgreementPages() {
        LoginActivity login = login(false);
        login.findViewById(R.id.tv_agreement_server).performClick();
        // The service link starts its page with URL_RECHARGE_AGREE as "url" in the "data" bundle.
        // The privacy link's page is actually launched, and its WebView's last loaded URL is
        // checked.
        assertEquals(Urls.URL_RECHARGE_AGREE, shadowOf(login).getNextStartedActivity().getBundleExtra("data").getString("url"));
        login.findViewById(R.id.tv_agreement_privacy).performClick();
        AgreementActivity page = startNext(login);
        assertEquals(Urls.URL_PRIVACY_POLICY, shadowOf((WebView) page.findViewById(R.id.wv_agreement)).getLastLoadedUrl());
    }
}
