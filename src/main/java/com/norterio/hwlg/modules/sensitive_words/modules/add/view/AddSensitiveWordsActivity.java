/*
 * Screen for entering one new sensitive word. It builds its presenter in onCreate and wires the
 * add control in setListener. A tap passes the input's content to the presenter, which either
 * closes the screen at once on empty input or adds the word and then closes through
 * onFinishActivity.
 */
package com.norterio.hwlg.modules.sensitive_words.modules.add.view;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.common.widget.EditTextWithNumView;
import com.norterio.hwlg.modules.sensitive_words.modules.add.presenter.AddSensitiveWordsPresenterImpl;

public class AddSensitiveWordsActivity extends BaseActivity<AddSensitiveWordsPresenterImpl> implements IAddSensitiveWordsView {

    @BindView(R.id.etwnv_input)
    protected EditTextWithNumView mEtwnvInput;
    @BindView(R.id.tv_add_vest_comment)
    protected View mTvAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The click lambda in setListener reads mPresenter, so it has to be assigned here in
        // onCreate.
        mPresenter = new AddSensitiveWordsPresenterImpl(this);
        setContentView(R.layout.activity_sensitive_words_add);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        super.setListener();
        // Each tap sends a new request with the current content, so repeated taps can add the same
        // word more than once.
        mTvAdd.setOnClickListener(view -> {
            mPresenter.addSensitiveWords(mEtwnvInput.getContent());
        });
    }

    @Override
    public void onFinishActivity() {
        // Called by the presenter after an empty submit or a successful add.
        finishActivity();
    }
}
