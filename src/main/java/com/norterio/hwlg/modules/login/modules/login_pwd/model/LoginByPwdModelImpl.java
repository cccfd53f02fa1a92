/*
 * Sends password login through the NetHelper mobile service, passing Util.MD5 of the password
 * instead of the password itself.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.model;

import com.norterio.hwlg.common.utils.Util;
import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class LoginByPwdModelImpl implements ILoginByPwdModel {
	@Override
	public Call<ResponseBody> loginWithPwd(String phone, String pwd) {
		return NetHelper.getInstance().getMobileService().loginWithPwd(phone, Util.MD5(pwd));
	}
}
