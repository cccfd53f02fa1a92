/*
 * Implements the registration model by passing each request straight to the shared mobile service
 * from NetHelper and returning the call without running it. The caller enqueues the call and
 * handles the response, so nothing here touches the network or keeps any state. Passwords are
 * hashed with Util.MD5 before they leave this class.
 */
package com.norterio.hwlg.modules.register.model;

import com.norterio.hwlg.common.utils.Util;
import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RegisterModelImpl implements IRegisterModel {
    @Override
    public Call<ResponseBody> sendSMSCode(String phone) {
        // The fixed "appRegist" argument is sent with every code request made from this screen.
        return NetHelper.getInstance().getMobileService().sendSmsCode(phone,"appRegist");
    }

    @Override
    public Call<ResponseBody> register(String phone, String pwd, String code, String wxInfo) {
        // Only the password is hashed; the phone number, SMS code and wxInfo are passed on
        // unchanged.
        return NetHelper.getInstance().getMobileService().register(phone, Util.MD5(pwd), code,
                wxInfo);
    }

    @Override
    public Call<ResponseBody> loginByPwd(String phone, String pwd) {
        // Takes the same plain password as register, so both calls send the same hash.
        return NetHelper.getInstance().getMobileService().loginWithPwd(phone, Util.MD5(pwd));
    }
}
