/*
 * Contract for fetching the account list as a raw server call and for turning a login result into
 * switchable entries.
 */
package com.norterio.hwlg.modules.switch_user.model;

import com.norterio.hwlg.modules.switch_user.bean.LoginInfoBean;
import com.norterio.hwlg.modules.switch_user.bean.UserInfo;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ISwitchUserModel {
    Call<ResponseBody> getAccountList();

    List<UserInfo> getUserList(LoginInfoBean loginInfoBean);
}
