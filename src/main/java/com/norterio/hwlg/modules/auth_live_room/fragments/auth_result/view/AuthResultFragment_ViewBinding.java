/*
 * Binds the fragment's result widget and retry view under the view passed in, and clears both on
 * unbind. There is no decor-view constructor, because a fragment binds from its own inflated view.
 */
package com.norterio.hwlg.modules.auth_live_room.fragments.auth_result.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.auth_live_room.widget.AuthResultView;

public class AuthResultFragment_ViewBinding implements Unbinder {
    private AuthResultFragment target;

    public AuthResultFragment_ViewBinding(AuthResultFragment target, View source) {
        this.target = target;

        target.mArvResult = Utils.findRequiredViewAsType(source, R.id.arv_auth_result, "field 'mArvResult'", AuthResultView.class);
        // Untyped lookup, because only visibility and clicks are used on this view.
        target.mTvAuthAgain = Utils.findRequiredView(source, R.id.tv_auth_again, "field 'mTvAuthAgain'");
    }

    @Override
    public void unbind() {
        AuthResultFragment target = this.target;
        // Guards against unbinding twice, for example when the fragment's view is destroyed more
        // than once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mArvResult = null;
        target.mTvAuthAgain = null;
    }
}
