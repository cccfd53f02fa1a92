/*
 * Builds the verification calls for the phone step. checkPhone reuses the passwordless login
 * endpoint, and the SMS request always carries a fixed type string.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.check_phone.model;

import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CheckPhoneModelImpl implements ICheckPhoneModel {

    @Override
    public Call<ResponseBody> checkPhone(String phone, String code) {
        return NetHelper.getInstance().getMobileService().loginWithoutPwd(phone, code);
    }

    @Override
    public Call<ResponseBody> sendSMSCode(String phone) {
        return NetHelper.getInstance().getMobileService().sendSmsCode(phone, "appLogin");
    }
}
