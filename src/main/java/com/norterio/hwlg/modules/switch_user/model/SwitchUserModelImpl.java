/*
 * Builds the account-list request through the shared network helper and flattens a login result
 * into UserInfo entries, with the main account first.
 */
package com.norterio.hwlg.modules.switch_user.model;

import com.norterio.hwlg.modules.switch_user.bean.LoginInfoBean;
import com.norterio.hwlg.modules.switch_user.bean.UserInfo;
import com.norterio.hwlg.net.NetHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SwitchUserModelImpl implements ISwitchUserModel {
    @Override
    public Call<ResponseBody> getAccountList() {
        return NetHelper
                .getInstance()
                .getMineService()
                .getAccountList("holyApp_android");
    }

    @Override
    public List<UserInfo> getUserList(LoginInfoBean loginInfoBean) {
        List<UserInfo> data = new ArrayList<>();
        // The main account is listed only when it has a token. Adding it at index 0 keeps it
        // first.
        if (loginInfoBean.getToken() != null)
            data.add(0, new UserInfo(loginInfoBean));

        // Sub accounts follow in response order, and a null list adds nothing.
        if (loginInfoBean.getSub_accounts() != null) {
            for (LoginInfoBean.SubAccount subAccount : loginInfoBean.getSub_accounts()) {
                data.add(new UserInfo(subAccount));
            }
        }
        return data;
    }
}
