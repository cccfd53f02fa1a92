/*
 * Binds the agree button, the refuse view and the WebView of StartAgreementActivity by id, and
 * nulls all three on unbind. The one-argument constructor uses the decor view as the root for the
 * lookup.
 */
package com.norterio.hwlg.modules.agreement.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;

public class StartAgreementActivity_ViewBinding implements Unbinder {
    private StartAgreementActivity target;

    public StartAgreementActivity_ViewBinding(StartAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StartAgreementActivity_ViewBinding(StartAgreementActivity target, View source) {
        this.target = target;

        target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
        // Bound as a plain View with no type check, since only its click listener is used.
        target.mTvRefuse = Utils.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse'");
        target.mWvAgreement = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'mWvAgreement'", WebView.class);
    }

    @Override
    public void unbind() {
        StartAgreementActivity target = this.target;
        // Clearing twice throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAgree = null;
        target.mTvRefuse = null;
        target.mWvAgreement = null;
    }
}
