/*
 * Builds the vest-message Retrofit calls on the shared live-room service, tagging each with the
 * current user id from App.uid. Calls come back unexecuted, so the caller decides when to enqueue
 * them and handles the response.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.model;

import com.norterio.hwlg.app.App;
import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class VestMsgModelImpl implements IVestMsgModel {
    @Override
    public Call<ResponseBody> getVestConfig(String room_id) {
        // The vest config is read from the room's page info request; the presenter takes it from
        // the "room_info" object.
        return NetHelper.getInstance().getLiveRoomService().getPageInfo(App.uid, room_id, true);
    }

    @Override
    public Call<ResponseBody> switchVestShowStatus(String room_id, int is_vest_show) {
        // is_vest_show is 1 to show and 2 to hide; the same 1 and 2 scheme is used by the three
        // update calls that follow.
        return NetHelper.getInstance().getLiveRoomService().vestConfigUpdateShowStatus(App.uid,room_id,is_vest_show);
    }

    @Override
    public Call<ResponseBody> switchVestShareStatus(String room_id, int is_vest_share) {
        return NetHelper.getInstance().getLiveRoomService().vestConfigUpdateShareStatus(App.uid,room_id,is_vest_share);
    }

    @Override
    public Call<ResponseBody> switchVestQuickChangeStatus(String room_id, int is_vest_quick_change) {
        return NetHelper.getInstance().getLiveRoomService().vestConfigUpdateQuickChangeStatus(App.uid,room_id,is_vest_quick_change);
    }

    @Override
    public Call<ResponseBody> switchVestSmartSortStatus(String room_id, int is_vest_smart_sort) {
        return NetHelper.getInstance().getLiveRoomService().vestConfigUpdateSmartSortStatus(App.uid,room_id,is_vest_smart_sort);
    }
}
