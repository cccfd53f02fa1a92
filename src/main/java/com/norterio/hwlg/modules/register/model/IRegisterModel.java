/*
 * Contract for the registration screen's three server calls: sending an SMS code, registering, and
 * password login.
 */
package com.norterio.hwlg.modules.register.model;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IRegisterModel {

    Call<ResponseBody> sendSMSCode(String phone);
    Call<ResponseBody> register(String phone, String pwd, String code, String wxInfo);
    Call<ResponseBody> loginByPwd(String phone, String pwd);
}
