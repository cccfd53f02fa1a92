/*
 * Shows the data-enlarge settings dialog. The presenter reads the config from the launching Intent
 * and pushes it back through onLoadDataEnlargeConfig, which fills the switches, the mode group and
 * the two number fields. Each switch or mode change goes to the presenter at once. The two numbers
 * stay in their EditTexts, where text watchers keep them non-empty, without leading zeros and at
 * most 8 digits, until the enter button hands both strings to saveConfig. Close and cancel just
 * finish the activity.
 */
package com.norterio.hwlg.modules.data_enlarge.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseDialogActivity;
import com.norterio.hwlg.common.widget.SwitchButton;
import com.norterio.hwlg.modules.data_enlarge.presenter.DataEnlargePresenterImpl;

/**
 * 数据放大器页面
 */
public class DataEnlargeActivity extends BaseDialogActivity<DataEnlargePresenterImpl> implements
        IDataEnlargeView {

    @BindView(R.id.iv_close)
    protected View mIvClose;

    /** 总开关 */
    @BindView(R.id.sb_data_enlarge)
    protected SwitchButton mSbAllSwitch;

    /** 模式选 */
    @BindView(R.id.rg_data_enlarge_type)
    protected RadioGroup mRgShowMode;

    @BindView(R.id.iv_data_enlarge_hint)
    protected View mIvDataEnlargeType2Hint;

    /**
     * Container for the heating-power settings; the mode listener shows it only while the first
     * mode is selected.
     */
    @BindView(R.id.ll_data_enlarge_type_1)
    protected View mLlHeatingPowerConfigView;
    @BindView(R.id.et_data_enlarge_type_1_input)
    protected EditText mEtBaseHeatingPower;
    /** 自动跟随提示 */
    @BindView(R.id.tv_data_enlarge_type_1_auto_hint)
    protected TextView mTvDataEnlargeType1AutoHint;
    @BindView(R.id.sb_data_enlarge_type_1_auto)
    protected SwitchButton mSbAutoSwitch;

    @BindView(R.id.sb_data_enlarge_type_2)
    protected SwitchButton mSbLikeSwitch;
    @BindView(R.id.et_data_enlarge_type_2_input)
    protected EditText mEtBaseLike;

    @BindView(R.id.tv_cancel)
    protected View mTvCancel;
    @BindView(R.id.tv_enter)
    protected View mTvEnter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this activity as its view, which is how onLoadDataEnlargeConfig is
        // later called back.
        mPresenter = new DataEnlargePresenterImpl(this);
        mRootView = getRootView(R.layout.activity_data_enlarge);
        setContentView(mRootView);
    }

    @Override
    public void initData() {
        super.initData();
        // A link movement method lets clickable spans in the auto-follow hint respond to taps; it
        // is set before the config load puts that spannable text in.
        mTvDataEnlargeType1AutoHint.setMovementMethod(LinkMovementMethod.getInstance());
        // The Intent is passed whole; the presenter extracts the config and answers through
        // onLoadDataEnlargeConfig.
        mPresenter.loadDataEnlargeConfig(getIntent());
    }

    @Override
    public void setListener() {
        super.setListener();
        mIvClose.setOnClickListener(v -> finish());
        mTvCancel.setOnClickListener(v -> finish());

        // 总开关
        mSbAllSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.changeAllSwitch(isChecked);
        });

        // 选择模式
        mRgShowMode.setOnCheckedChangeListener((group, checkedId) -> {
            // Only the first mode has a heating-power input, so any other checked id hides that
            // block; the id itself is passed on so the presenter can record the mode.
            mLlHeatingPowerConfigView.setVisibility((
                    checkedId == R.id.rb_data_enlarge_type_1) ? View.VISIBLE : View.GONE);
            mPresenter.changeShowMode(checkedId);
        });
        mIvDataEnlargeType2Hint.setOnClickListener(v -> {
            // 显示好感量放大器的提示
            mPresenter.showDataEnlargeType2HintDialog();
        });

        // 附加热力放大器的相关实现
        mEtBaseHeatingPower.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field is refilled with 1. setText re-enters this watcher with the new
                // text, which then takes the normal path and moves the cursor to the end.
                if (TextUtils.isEmpty(s)) {
                    mEtBaseHeatingPower.setText(String.valueOf(1));
                } else {
                    // 去掉开头的0
                    if (s.toString().startsWith("0")) {
                        // Parsing drops leading zeros: "007" becomes "7", which is written back
                        // and re-enters the watcher to place the cursor. "0" parses to itself and
                        // is left as typed. The return skips the selection below because the
                        // nested call has already set it.
                        String value = String.valueOf(Integer.parseInt(s.toString()));
                        if (!value.equals(s.toString())) {
                            mEtBaseHeatingPower.setText(value);
                        }
                        return;
                    }
                    // More than 8 characters is capped; for example, typing a ninth digit after
                    // "12345678" replaces the whole text with 99999999.
                    if (s.length() > 8) {
                        mEtBaseHeatingPower.setText(String.valueOf(99999999));
                    }
                }
                // Keeps the cursor after the last digit, since each setText above resets it.
                mEtBaseHeatingPower.setSelection(mEtBaseHeatingPower.getText().length());
            }
        });

        // 策略自动跟随放大
        mSbAutoSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.changeAutoSwitch(isChecked);
        });

        // 在线按好感量放大的开关
        mSbLikeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.changeLikeSwitch(isChecked);
        });

        // 附加按好感量放大器的相关实现
        mEtBaseLike.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Same normalisation as the heating-power field: empty becomes 1, leading zeros are
            // stripped, and more than 8 characters becomes 99999999.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mEtBaseLike.setText(String.valueOf(1));
                } else {
                    // 去掉开头的0
                    if (s.toString().startsWith("0")) {
                        String value = String.valueOf(Integer.parseInt(s.toString()));
                        if (!value.equals(s.toString())) {
                            mEtBaseLike.setText(value);
                        }
                        return;
                    }
                    if (s.length() > 8) {
                        mEtBaseLike.setText(String.valueOf(99999999));
                    }
                }
                mEtBaseLike.setSelection(mEtBaseLike.getText().length());
            }
        });

        // 保存配置
        mTvEnter.setOnClickListener(v -> mPresenter.saveConfig(
                mEtBaseHeatingPower.getText().toString(),
                mEtBaseLike.getText().toString()));
    }

    @Override
    public void onLoadDataEnlargeConfig(
            boolean allSwitch,
            int showModeId,
            String baseHeating,
            SpannableStringBuilder autoHint,
            boolean autoSwitch,
            boolean likeSwitch,
            String likeBase) {
        // setText on the two fields runs their watchers, so a loaded empty value shows as 1 and an
        // over-long one as the cap. If check changes the selection and the mode listener is
        // already attached, that listener also runs and hides or shows the heating block.
        mSbAllSwitch.setChecked(allSwitch);
        mRgShowMode.check(showModeId);
        mEtBaseHeatingPower.setText(baseHeating);
        mTvDataEnlargeType1AutoHint.setText(autoHint);
        mSbAutoSwitch.setChecked(autoSwitch);
        mSbLikeSwitch.setChecked(likeSwitch);
        mEtBaseLike.setText(likeBase);
    }
}
