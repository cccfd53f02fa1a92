/*
 * Contract for building, not running, the change-password request from phone, code and both
 * passwords.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.change_pwd.model;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IChangePwdModel {
    Call<ResponseBody> changePwd(String phone, String code, String pwd, String pwdAgain);
}
