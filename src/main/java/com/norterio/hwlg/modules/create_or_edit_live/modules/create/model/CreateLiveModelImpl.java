/*
 * Supplies the create variant of the live-room model: saving the form's request bean goes to the
 * live-room service's create endpoint, returned as a Retrofit call that the caller must execute or
 * enqueue.
 */
package com.norterio.hwlg.modules.create_or_edit_live.modules.create.model;

import com.norterio.hwlg.modules.create_or_edit_live.base.bean.RequestLiveRoomInfoBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.model.BaseCreateOrEditLiveModelImpl;
import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CreateLiveModelImpl extends BaseCreateOrEditLiveModelImpl {
    @Override
    public Call<ResponseBody> saveLiveInfo(RequestLiveRoomInfoBean requestLiveRoomInfoBean) {
        return NetHelper.getInstance().getLiveRoomService().createLive(requestLiveRoomInfoBean);
    }
}
