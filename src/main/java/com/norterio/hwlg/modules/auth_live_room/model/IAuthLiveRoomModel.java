/*
 * Contract for a model that hands back a Retrofit call for the auth status.
 */
package com.norterio.hwlg.modules.auth_live_room.model;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IAuthLiveRoomModel {
    Call<ResponseBody> getAuthStatus();
}
