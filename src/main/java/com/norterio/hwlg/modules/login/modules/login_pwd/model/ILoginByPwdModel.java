/*
 * Password login request, returned unstarted for the caller to enqueue.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.model;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ILoginByPwdModel {

	Call<ResponseBody> loginWithPwd(String phone, String pwd);

}
