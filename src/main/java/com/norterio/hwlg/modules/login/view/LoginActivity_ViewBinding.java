/*
 * Binds LoginActivity's checkbox, tab strip, pager and three clickable views by id, either from a
 * given root or from the window's decor view, and clears all of them on unbind.
 */
package com.norterio.hwlg.modules.login.view;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norterio.hwlg.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the decor view so that ids anywhere in the activity's content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Typed lookups throw an exception naming the field if the id is absent or the view has
        // another type; the plain findRequiredView calls below only require the view to exist.
        target.mCbCheckAgreement = Utils.findRequiredViewAsType(source, R.id.cb_check_agreement, "field 'mCbCheckAgreement'", CheckBox.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mVp'", ViewPager.class);
        target.mIvLoginByWechat = Utils.findRequiredView(source, R.id.iv_login_by_wechat, "field 'mIvLoginByWechat'");
        target.mTvAgreementServer = Utils.findRequiredView(source, R.id.tv_agreement_server, "field 'mTvAgreementServer'");
        target.mTvAgreementPrivacy = Utils.findRequiredView(source, R.id.tv_agreement_privacy, "field 'mTvAgreementPrivacy'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCbCheckAgreement = null;
        target.mTabs = null;
        target.mVp = null;
        target.mIvLoginByWechat = null;
        target.mTvAgreementServer = null;
        target.mTvAgreementPrivacy = null;
    }
}
