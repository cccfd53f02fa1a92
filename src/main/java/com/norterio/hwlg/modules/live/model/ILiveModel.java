/*
 * Data access for a live room. It loads the local push encoder configuration and reports whether
 * auto exposure is on. It returns Retrofit calls for the push URL and invite info. It also renders
 * a share image into bytes and saves such bytes to the device.
 */
package com.norterio.hwlg.modules.live.model;

import com.norterio.hwlg.modules.live.bean.LiveRoomShareInfoBean;
import com.tencent.live2.V2TXLiveDef;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ILiveModel {
    /**
     * 获取摄像头的曝光情况
     *
     * @return true为自动调节曝光
     */
    boolean isExposure();


    /**
     * Emits encoder parameters derived from the configuration stored for this room ID.
     */
    Observable<V2TXLiveDef.V2TXLiveVideoEncoderParam> initLivePushConfig(String strRoomId);

    /**
     * 获取推流地址
     *
     * @param roomId 直播间ID
     * @return 数据访问结果
     */
    Call<ResponseBody> getPushUrl(String roomId);

    /**
     * 获取邀请的信息
     *
     * @param roomId 直播间ID
     * @return 数据访问结果
     */
    Call<ResponseBody> getInviteInfo(String roomId);

    /**
     * isH5Select picks which QR link is drawn into the returned image bytes.
     */
    Observable<byte[]> doShareInfoData(LiveRoomShareInfoBean shareInfoBean, boolean isH5Select);

    Observable<Boolean> saveImgToLocal(byte[] shareImg);
}
