/*
 * ButterKnife binder for SettingActivity: it assigns the eight @BindView fields from the layout
 * and nulls them on unbind. Any access to those fields after unbind finds null.
 */
package com.norterio.hwlg.modules.setting.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // The one-argument form searches the activity window's decor view for every id.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field if an id is missing from
        // the layout, so a renamed id fails at bind time.
        target.mLlCacheClear = Utils.findRequiredView(source, R.id.ll_cache_clear, "field 'mLlCacheClear'");
        // The two TextView fields are fetched with a type check because their setText is used; the
        // rest stay plain View.
        target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
        target.mTvAgreement = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement'");
        target.mTvPrivacyPolicy = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'");
        target.mLlAbout = Utils.findRequiredView(source, R.id.ll_about_app, "field 'mLlAbout'");
        target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
        target.mTvExitLogin = Utils.findRequiredView(source, R.id.tv_exit_login, "field 'mTvExitLogin'");
        target.mTvClearUserInfo = Utils.findRequiredView(source, R.id.tv_clear_user_info, "field 'mTvClearUserInfo'");
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlCacheClear = null;
        target.mTvCacheSize = null;
        target.mTvAgreement = null;
        target.mTvPrivacyPolicy = null;
        target.mLlAbout = null;
        target.mTvAppVersion = null;
        target.mTvExitLogin = null;
        target.mTvClearUserInfo = null;
    }
}
