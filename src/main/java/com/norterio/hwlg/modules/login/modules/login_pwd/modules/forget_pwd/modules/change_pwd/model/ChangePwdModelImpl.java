/*
 * Builds the change-password network call by passing all four form values unchanged to the shared
 * mobile service; the caller enqueues it.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.change_pwd.model;

import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ChangePwdModelImpl implements IChangePwdModel {

    @Override
    public Call<ResponseBody> changePwd(String phone, String code, String pwd, String pwdAgain) {
        return NetHelper.getInstance().getMobileService().changePwd(phone, code, pwd, pwdAgain);
    }
}
