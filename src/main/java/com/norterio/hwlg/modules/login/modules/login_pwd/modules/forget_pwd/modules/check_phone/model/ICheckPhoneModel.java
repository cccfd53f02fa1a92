/*
 * Contract for building the code-verification and SMS-sending requests for a phone number.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.check_phone.model;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ICheckPhoneModel {

    Call<ResponseBody> checkPhone(String phone, String code);

    Call<ResponseBody> sendSMSCode(String phone);

}
