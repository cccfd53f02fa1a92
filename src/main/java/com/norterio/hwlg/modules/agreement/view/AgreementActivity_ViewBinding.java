/*
 * Looks up the activity's WebView by id under a root view, and clears it again on unbind. The
 * one-argument constructor uses the window's decor view as that root.
 */
package com.norterio.hwlg.modules.agreement.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    public AgreementActivity_ViewBinding(AgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
        this.target = target;

        // Butterknife throws here if no view has this id or the view is not a WebView.
        target.mWvAgreement = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'mWvAgreement'", WebView.class);
    }

    @Override
    public void unbind() {
        AgreementActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvAgreement = null;
    }
}
