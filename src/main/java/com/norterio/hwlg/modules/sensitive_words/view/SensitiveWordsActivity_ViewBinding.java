/*
 * ButterKnife binder that fills SensitiveWordsActivity's three view fields by id and clears them
 * again on unbind.
 */
package com.norterio.hwlg.modules.sensitive_words.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.widget.RefreshListView;

public class SensitiveWordsActivity_ViewBinding implements Unbinder {
    private SensitiveWordsActivity target;

    public SensitiveWordsActivity_ViewBinding(SensitiveWordsActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SensitiveWordsActivity_ViewBinding(SensitiveWordsActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, naming the field in the message.
        target.mTvClear = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear'");
        target.mRlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'mRlvList'", RefreshListView.class);
        target.mTvAdd = Utils.findRequiredView(source, R.id.tv_add_vest_comment, "field 'mTvAdd'");
    }

    @Override
    public void unbind() {
        SensitiveWordsActivity target = this.target;
        // Clearing target first makes a second unbind call fail instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvClear = null;
        target.mRlvList = null;
        target.mTvAdd = null;
    }
}
