/*
 * Binds the activity's annotated view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument form searches
 * any given root. Each lookup fails if a required id is absent or, for typed fields, belongs to a
 * view of another class. unbind nulls every field and may run only once per binding.
 */
package com.norterio.hwlg.modules.data_enlarge.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.widget.SwitchButton;

public class DataEnlargeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; while it is non-null, the bindings are still live.
     */
    private DataEnlargeActivity target;

    public DataEnlargeActivity_ViewBinding(DataEnlargeActivity target) {
        // Uses the decor view so lookups cover the whole window content, which requires
        // setContentView to have run already.
        this(target, target.getWindow().getDecorView());
    }

    public DataEnlargeActivity_ViewBinding(DataEnlargeActivity target, View source) {
        this.target = target;

        // Fields declared as plain View are fetched untyped; the rest go through
        // findRequiredViewAsType, which also checks the view's class.
        target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
        target.mSbAllSwitch = Utils.findRequiredViewAsType(source, R.id.sb_data_enlarge, "field 'mSbAllSwitch'", SwitchButton.class);
        target.mRgShowMode = Utils.findRequiredViewAsType(source, R.id.rg_data_enlarge_type, "field 'mRgShowMode'", RadioGroup.class);
        target.mIvDataEnlargeType2Hint = Utils.findRequiredView(source, R.id.iv_data_enlarge_hint, "field 'mIvDataEnlargeType2Hint'");
        target.mLlHeatingPowerConfigView = Utils.findRequiredView(source, R.id.ll_data_enlarge_type_1, "field 'mLlHeatingPowerConfigView'");
        target.mEtBaseHeatingPower = Utils.findRequiredViewAsType(source, R.id.et_data_enlarge_type_1_input, "field 'mEtBaseHeatingPower'", EditText.class);
        target.mTvDataEnlargeType1AutoHint = Utils.findRequiredViewAsType(source, R.id.tv_data_enlarge_type_1_auto_hint, "field 'mTvDataEnlargeType1AutoHint'", TextView.class);
        target.mSbAutoSwitch = Utils.findRequiredViewAsType(source, R.id.sb_data_enlarge_type_1_auto, "field 'mSbAutoSwitch'", SwitchButton.class);
        target.mSbLikeSwitch = Utils.findRequiredViewAsType(source, R.id.sb_data_enlarge_type_2, "field 'mSbLikeSwitch'", SwitchButton.class);
        target.mEtBaseLike = Utils.findRequiredViewAsType(source, R.id.et_data_enlarge_type_2_input, "field 'mEtBaseLike'", EditText.class);
        target.mTvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
        target.mTvEnter = Utils.findRequiredView(source, R.id.tv_enter, "field 'mTvEnter'");
    }

    @Override
    public void unbind() {
        DataEnlargeActivity target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's references to the views while the activity
        // object lives on.
        target.mIvClose = null;
        target.mSbAllSwitch = null;
        target.mRgShowMode = null;
        target.mIvDataEnlargeType2Hint = null;
        target.mLlHeatingPowerConfigView = null;
        target.mEtBaseHeatingPower = null;
        target.mTvDataEnlargeType1AutoHint = null;
        target.mSbAutoSwitch = null;
        target.mSbLikeSwitch = null;
        target.mEtBaseLike = null;
        target.mTvCancel = null;
        target.mTvEnter = null;
    }
}
