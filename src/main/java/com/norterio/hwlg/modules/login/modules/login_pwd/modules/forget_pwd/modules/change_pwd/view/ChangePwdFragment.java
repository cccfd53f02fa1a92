/*
 * Second step of password recovery: reads the two password fields and submits them with the phone
 * and code from the first step. The presenter is created in layoutResId, so it exists only once
 * that has run.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.change_pwd.view;

import android.widget.EditText;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.fragments.BaseForgetPwdFragment;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.change_pwd.presenter.ChangePwdPresenterImpl;

public class ChangePwdFragment extends BaseForgetPwdFragment<ChangePwdPresenterImpl> implements IChangePwdView {

    @BindView(R.id.et_pwd)
    protected EditText mEtPwd;
    @BindView(R.id.et_pwd_again)
    protected EditText mEtPwdAgain;
    private String mPhone;
    private String mCode;

    /**
     * Must be called before login, or a null phone and code go to the request.
     */
    public void initConfig(String mPhone, String mCode) {
        this.mPhone = mPhone;
        this.mCode = mCode;
    }

    @Override
    public int layoutResId() {
        // Creating the presenter here ties it to the layout setup. Any call to mPresenter before
        // this method runs finds it null.
        mPresenter = new ChangePwdPresenterImpl(this);
        return R.layout.fragment_change_pwd;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void login() {
        mPresenter.changePwd(mEtPwd.getText().toString(), mEtPwdAgain.getText().toString(), mPhone, mCode);
    }

    @Override
    public void onChangePwdSuccess() {
        // Ends the whole host activity, not just this fragment.
        activity.finishActivity();
    }
}
