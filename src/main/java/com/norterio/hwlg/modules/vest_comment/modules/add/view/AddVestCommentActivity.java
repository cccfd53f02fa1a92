/*
 * Screen where a comment is typed. The add button hands the field's text to the presenter, which
 * closes the screen through onFinishActivity when it is done.
 */
package com.norterio.hwlg.modules.vest_comment.modules.add.view;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.common.widget.EditTextWithNumView;
import com.norterio.hwlg.modules.vest_comment.modules.add.presenter.AddVestCommentPresenterImpl;

public class AddVestCommentActivity extends BaseActivity<AddVestCommentPresenterImpl> implements IAddVestCommentView {

    @BindView(R.id.etwnv_input)
    protected EditTextWithNumView mEtwnvInput;
    @BindView(R.id.tv_add_vest_comment)
    protected View mTvAdd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the add button can be clicked, because the click
        // listener calls it directly.
        mPresenter = new AddVestCommentPresenterImpl(this);
        setContentView(R.layout.activity_vest_comment_add);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        super.setListener();
        // The text is read only when the button is clicked, so the latest content is sent.
        mTvAdd.setOnClickListener(v -> mPresenter.addVestComment(mEtwnvInput.getContent()));
    }

    @Override
    public void onFinishActivity() {
        finishActivity();
    }
}
