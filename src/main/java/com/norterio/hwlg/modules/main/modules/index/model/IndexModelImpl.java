/*
 * Creates the home tab's live-room requests through NetHelper's live-room service.
 */
package com.norterio.hwlg.modules.main.modules.index.model;

import com.norterio.hwlg.app.App;
import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class IndexModelImpl implements IIndexModel {

    @Override
    public Call<ResponseBody> getTotalLiveRoomNumber() {
        return NetHelper.getInstance().getLiveRoomService().getLiveRoomTotalNum(App.uid);
    }

    @Override
    public Call<ResponseBody> getLivingRoom() {
        // The list request passes null and 2 instead of App.uid; the presenter reads only the
        // first room of the result.
        return NetHelper.getInstance().getLiveRoomService().getLiveRoomList(null, 2);
    }
}
