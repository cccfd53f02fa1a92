/*
 * Builds the auth-status request by passing App.uid to the mine service and returns the Retrofit
 * call without enqueueing it.
 */
package com.norterio.hwlg.modules.auth_live_room.model;

import com.norterio.hwlg.app.App;
import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AuthLiveRoomModelImpl implements IAuthLiveRoomModel {
    @Override
    public Call<ResponseBody> getAuthStatus() {
        return NetHelper.getInstance().getMineService().getAuthStatus(App.uid);
    }
}
