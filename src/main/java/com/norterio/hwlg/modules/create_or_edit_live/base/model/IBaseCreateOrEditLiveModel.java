/*
 * Declares the data operations behind the create-or-edit live room screens. Two Observable methods
 * deliver already-built results: the local push settings as radio-button ids, and the
 * advanced-setting rows. The Call methods cover the server endpoints, and the caller must run each
 * call itself. Only updateImg reports through a listener.
 */
package com.norterio.hwlg.modules.create_or_edit_live.base.model;

import com.norterio.hwlg.common.listeners.IOnUploadFileListener;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.HighSettingBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.RequestLiveRoomInfoBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.ShareSettingConfigBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.enums.LiveConfigEnum;
import com.norterio.hwlg.modules.data_enlarge.bean.DataEnlargedInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * BaseCreateOrEditLiveModelImpl implements every method here except saveLiveInfo, which its
 * concrete subclasses must supply.
 */
public interface IBaseCreateOrEditLiveModel {

    /**
     * 获取本地设置的配置信息
     *
     * @param roomId id
     * @return 本地房间配置
     */
    Observable<Map<LiveConfigEnum, Integer>> getLocalLiveConfig(String roomId);

    /**
     * 获取无延时流配置
     */
    Call<ResponseBody> getNoDelayFlow();

    /**
     * 获取页面信息
     */
    Call<ResponseBody> getPageInfo(String roomId);

    /**
     * 获取直播间高级设置配置
     *
     * @param roomId id
     * @return ResponseBody
     */
    Call<ResponseBody> getRoomHighSettingConfig(String roomId);

    /**
     * 上传封面
     *
     * @param uId
     * @param imagePath
     * @param listener
     */
    void updateImg(String uId, String imagePath, IOnUploadFileListener listener);

    /**
     * create or update
     *
     * @return
     */
    Call<ResponseBody> saveLiveInfo(RequestLiveRoomInfoBean requestRoomInfo);

    /**
     * 初始化高级设置
     *
     * @param requestRoomInfoBean
     * @param highSettingJsonStr
     * @return
     */
    Observable<List<HighSettingBean>> initHighSettingConfig(RequestLiveRoomInfoBean requestRoomInfoBean,
                                                            String highSettingJsonStr);

    /**
     * 保存分享设置
     */
    Call<ResponseBody> updateShareSetting(ShareSettingConfigBean shareSettingConfigBean);

    /**
     * 保存数据增强配置
     */
    Call<ResponseBody> updateDataEnlargeConfig(DataEnlargedInfoBean dataEnlargedInfoBean);
}
