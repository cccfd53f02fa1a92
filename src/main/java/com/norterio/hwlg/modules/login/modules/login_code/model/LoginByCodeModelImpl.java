/*
 * Builds the SMS-code requests through the shared NetHelper mobile service without executing them;
 * the caller enqueues each call.
 */
package com.norterio.hwlg.modules.login.modules.login_code.model;

import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class LoginByCodeModelImpl implements ILoginByCodeModel {
	@Override
	public Call<ResponseBody> sendSMSCode(String phone) {
		// The second argument is always the literal "appLogin", whatever the caller.
		return NetHelper.getInstance().getMobileService().sendSmsCode(phone,"appLogin");
	}

	@Override
	public Call<ResponseBody> loginByCode(String phone, String code) {
		return NetHelper.getInstance().getMobileService().loginWithoutPwd(phone,code);
	}
}
