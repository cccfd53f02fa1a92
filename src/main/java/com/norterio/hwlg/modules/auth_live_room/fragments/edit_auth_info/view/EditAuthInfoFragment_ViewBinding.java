/*
 * Connects the fragment's annotated view fields to the inflated layout and disconnects them again.
 * The constructor looks up each id in source and assigns it, checked against the field's type.
 * unbind nulls the same six fields so the fragment stops holding the views.
 */
package com.norterio.hwlg.modules.auth_live_room.fragments.edit_auth_info.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;

public class EditAuthInfoFragment_ViewBinding implements Unbinder {
    private EditAuthInfoFragment target;

    public EditAuthInfoFragment_ViewBinding(EditAuthInfoFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws IllegalStateException naming the field when the id
        // is absent, so the layout must contain all six ids.
        target.mRivIdCardPortrait = Utils.findRequiredViewAsType(source, R.id.riv_id_card_portrait, "field 'mRivIdCardPortrait'", RoundedImageView.class);
        target.mRivIdCardBadge = Utils.findRequiredViewAsType(source, R.id.riv_id_card_badge, "field 'mRivIdCardBadge'", RoundedImageView.class);
        target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
        target.mEtIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_card_number, "field 'mEtIdNumber'", EditText.class);
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
        target.mTvEnterAuth = Utils.findRequiredView(source, R.id.tv_enter_auth, "field 'mTvEnterAuth'");
    }

    @Override
    public void unbind() {
        EditAuthInfoFragment target = this.target;
        // unbind works once; clearing target first makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRivIdCardPortrait = null;
        target.mRivIdCardBadge = null;
        target.mEtRealName = null;
        target.mEtIdNumber = null;
        target.mEtPhoneNumber = null;
        target.mTvEnterAuth = null;
    }
}
