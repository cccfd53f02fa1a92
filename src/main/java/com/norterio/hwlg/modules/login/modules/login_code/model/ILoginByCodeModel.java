/*
 * Requests for SMS-code login; each returns an unstarted Retrofit call the caller must enqueue.
 */
package com.norterio.hwlg.modules.login.modules.login_code.model;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ILoginByCodeModel {

	Call<ResponseBody> sendSMSCode(String phone);

	Call<ResponseBody> loginByCode(String phone, String code);

}
