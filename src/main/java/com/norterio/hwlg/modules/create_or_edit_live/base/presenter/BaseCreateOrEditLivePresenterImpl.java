/*
 * Presenter for the screen that creates a new live room or edits an existing one. getRoomInfo
 * picks the mode from the intent: with no incoming room info it starts an empty request bean,
 * otherwise it copies the received info and fetches the room's advanced settings from the server
 * before filling the view. The request bean is the shared state: cover upload, switch toggles and
 * saveLiveInfo write into it, and saveLiveInfo sends it. Share-setting and data-enlarge configs
 * wait in memory and are pushed only after a newly created room's id returns. setModel and then
 * getRoomInfo must run before the other methods that read the model or the bean.
 */
package com.norterio.hwlg.modules.create_or_edit_live.base.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.norterio.db.GreenDaoHelper;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnUploadFileListener;
import com.norterio.hwlg.common.utils.DateUtils;
import com.norterio.hwlg.common.utils.GlideEngine;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.LocalLiveRoomConfig;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.LocalLiveRoomConfigBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.NoDelayFlowInfo;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.ReceiveLiveRoomInfoBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.RequestLiveRoomInfoBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.ShareSettingConfigBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.enums.HighSettingEnum;
import com.norterio.hwlg.modules.create_or_edit_live.base.enums.LiveConfigEnum;
import com.norterio.hwlg.modules.create_or_edit_live.base.model.IBaseCreateOrEditLiveModel;
import com.norterio.hwlg.modules.create_or_edit_live.base.view.IBaseCreateOrEditLiveView;
import com.norterio.hwlg.modules.data_enlarge.bean.DataEnlargedInfoBean;
import com.norterio.hwlg.modules.data_enlarge.view.DataEnlargeActivity;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.norterio.hwlg.modules.quick_reply.view.QuickReplyActivity;
import com.norterio.hwlg.modules.share_setting.view.ShareSettingActivity;
import com.norterio.hwlg.net.Urls;
import com.norterio.hwlg.net.callback.NetCallback;
import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.List;

/**
 * 创建或编辑直播实现层
 **/
public class BaseCreateOrEditLivePresenterImpl<T extends IBaseCreateOrEditLiveModel> extends BasePresenter<IBaseCreateOrEditLiveView> {
    /**
     * Set from the server in getNoDelayFlow, and left false when that request fails.
     */
    public boolean enableNoDelayFlow = false;
    /**
     * Built lazily on the first showSelectTimeDialog call and then reused, so the picker keeps its
     * state between openings.
     */
    private TimePickerView pvTime;
    /**
     * Null until getRoomInfo runs; every later method reads or writes it without a null check.
     */
    private RequestLiveRoomInfoBean mRequestLiveRoomInfoBean;
    private T mModel;
    /**
     * Null unless the share-setting screen has reported back through updateShareSettingConfig;
     * when it is non-null, creating a room pushes it.
     */
    private ShareSettingConfigBean mShareSettingConfigBean;
    /**
     * Same rule as the share config, filled through updateDataEnlargeConfig and pushed only on
     * room creation.
     */
    private DataEnlargedInfoBean mDataEnlargeConfig;

    public BaseCreateOrEditLivePresenterImpl(IBaseCreateOrEditLiveView view) {
        super(view);
    }

    /**
     * 设置数据模型
     */
    public void setModel(T model) {
        this.mModel = model;
    }

    /**
     * 获取直播间相关信息
     *
     * @param intent 携带直播间信息的intent
     */
    public void getRoomInfo(Intent intent) {
        // Precondition: the intent carries a bundle under "data"; otherwise the next line
        // dereferences null.
        Bundle bundle = intent.getBundleExtra("data");
        ReceiveLiveRoomInfoBean info = (ReceiveLiveRoomInfoBean) bundle.getSerializable("live_room_info");
        // No received room info means create mode, so there is nothing to fetch from the server.
        if (info == null) {
            mRequestLiveRoomInfoBean = new RequestLiveRoomInfoBean();
            //初始化一下高端设置相关属性
            initHighSettingConfig(null);
        } else {
            mRequestLiveRoomInfoBean = info.copy();
            //获取直播间高端设置信息
            getRoomPageInfo();
        }
    }

    /**
     * 获取直播间高端设置信息
     */
    private void getRoomPageInfo() {
        // NetCallback built with the view handles request errors, so only the success path is
        // written here.
        mModel.getRoomHighSettingConfig(mRequestLiveRoomInfoBean.getRoomId()).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Start time and name come from the copied intent data and are shown before the
                // settings are parsed.
                mView.onUpdateStartTime(mRequestLiveRoomInfoBean.getStartTime());
                mView.onUpdateRoomName(mRequestLiveRoomInfoBean.getRoomName());
                // Passing the real response, never null here, is what makes initHighSettingConfig
                // also refresh the cover.
                initHighSettingConfig(response);
            }
        });
    }

    /**
     * 初始化高级设置属性，并更新到view上
     *
     * @param response
     */
    private void initHighSettingConfig(String response) {
        // The response is null in create mode and the raw server text in edit mode; the model
        // builds the settings list that the view receives.
        mModel.initHighSettingConfig(mRequestLiveRoomInfoBean, response).subscribe(list -> {
            //获取到直播间高端设置信息时，更新封面显示
            if (response != null) {
                mView.onUpdateRoomCover(mRequestLiveRoomInfoBean.getRoomCover());
            }
            mView.onUpdateHighSetting(list);
        }, e -> {
            mView.onError(ErrorLevel.LEVEL_1, "获取高级设置信息失败");
            Logger.e(e, "获取高级设置");
        });
    }

    /**
     * 初始化本地配置信息
     */
    public void initLocalLiveConfig() {
        // All four LiveConfigEnum keys must be present in the map, since each value is unboxed
        // with intValue.
        mModel.getLocalLiveConfig(mRequestLiveRoomInfoBean.getRoomId()).subscribe(localConfigMap -> {
            mView.onLoadLocalLiveConfig(localConfigMap.get(LiveConfigEnum.LIVE_CONFIG_RESOLUTION).intValue()
                    , localConfigMap.get(LiveConfigEnum.LIVE_CONFIG_FPS).intValue()
                    , localConfigMap.get(LiveConfigEnum.LIVE_CONFIG_EXPOSURE).intValue()
                    , localConfigMap.get(LiveConfigEnum.LIVE_CONFIG_DELAY).intValue());
        }, e -> {
            mView.onError(ErrorLevel.LEVEL_0, "加载本地配置失败");
            Logger.e(e, "加载本地配置");
        });
    }

    /**
     * 获取无延时信息
     */
    public void getNoDelayFlow() {
        // Its result decides whether low delay may be offered; the view is told on both outcomes.
        mModel.getNoDelayFlow().enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                NoDelayFlowInfo noDelayFlowInfo = new Gson().fromJson(response, NoDelayFlowInfo.class);
                // Any earlier value is overwritten by the latest server answer.
                enableNoDelayFlow = noDelayFlowInfo.enableOpenNoDelay();
                mView.onUpdateDelay();
            }

            @Override
            public void onError(ErrorLevel level, String msg) {
                super.onError(level, msg);
                // Low delay stays off, and the local config still loads.
                mView.onUpdateDelay();
            }
        });
    }

    /**
     * 保存直播间信息
     *
     * @param name
     * @param startTime
     * @param resolution
     * @param fps
     * @param exposure
     * @param delay
     */
    public void saveLiveInfo(String name, String startTime, int resolution, int fps, int exposure, int delay) {
        // An empty or null title stops the save before any request is sent.
        if (TextUtils.isEmpty(name)) {
            mView.onError(ErrorLevel.LEVEL_0, "直播标题不能为空");
            return;
        }

        if (TextUtils.isEmpty(startTime)) {
            // With no chosen time, the start defaults to now, in the same pattern the time picker
            // produces.
            startTime = DateUtils.getTimeByFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        }

        //保存信息
        mRequestLiveRoomInfoBean.setRoomName(name);
        // Only name and start time are set here; cover and switches were already written into the
        // bean by uploadImg and updateHighSetting.
        mRequestLiveRoomInfoBean.setStartTime(startTime);
        mModel.saveLiveInfo(mRequestLiveRoomInfoBean).enqueue(new NetCallback(mView) {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                //没有roomId，代表是创建房间
                if (TextUtils.isEmpty(mRequestLiveRoomInfoBean.getRoomId())) {
                    mView.onError(ErrorLevel.LEVEL_1, "创建成功");
                    // In create mode the response body is the new room id, and it must be stored
                    // before the local config below is keyed by it.
                    mRequestLiveRoomInfoBean.setRoomId(response);
                    //如果对分享设置中的信息做过修改，那么需要重新更新上去
                    if (mShareSettingConfigBean != null) {
                        // The pending configs were built before the room existed, so they get the
                        // new id first.
                        mShareSettingConfigBean.setRoomId(response);
                        // This push and the one below are not awaited: their outcome is only
                        // logged, and the screen finishes without waiting.
                        updateShareSetting();
                    }

                    //如果对数据放大中的信息做过修改，那么需要重新更新上去
                    if (mDataEnlargeConfig != null) {
                        mDataEnlargeConfig.setRoomId(response);
                        updateDataEnlarge();
                    }

                    //创建成功后，直接进入直播
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", response);
                    // Opens the live screen for the new room, then continues to store local
                    // settings and close this screen.
                    enterActivity(LiveActivity.class, bundle);
                } else {
                    mView.onError(ErrorLevel.LEVEL_1, "保存成功");
                }
                // Example: creating a room whose response is "R1" stores these four values under
                // "R1"; editing uses the existing id.
                LocalLiveRoomConfig localLiveRoomConfig = new LocalLiveRoomConfig(resolution, fps, exposure, delay);
                String json = new Gson().toJson(localLiveRoomConfig);
                LocalLiveRoomConfigBean localLiveRoomConfigBean = new LocalLiveRoomConfigBean(mRequestLiveRoomInfoBean.getRoomId(),
                        json);
                // insertOrReplace keeps one local config row per room id, so saving again
                // overwrites it.
                GreenDaoHelper.getInstance().getDaoSession().getLocalLiveRoomConfigBeanDao()
                        .insertOrReplace(localLiveRoomConfigBean);
                ((BaseActivity) context).setResult(4097);
                ((BaseActivity) context).finishActivity();
            }

        });
    }

    /**
     * 更新数据放大配置（创建直播间的时候，先将要修改的配置放在内存中，等到房间号获取成功之后，再去更新数据放大配置）
     */
    private void updateDataEnlarge() {
        // NetCallback without a view, so failures here are only logged and never shown to the
        // user.
        mModel.updateDataEnlargeConfig(mDataEnlargeConfig).enqueue(new NetCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Logger.e("更新数据放大成功");
            }

            @Override
            public void onError(ErrorLevel level, String msg) {
                super.onError(level, msg);
                Logger.e("更新数据放大失败：" + msg);
            }
        });
    }

    /**
     * 更新分享设置（创建直播间的时候，先将要修改的配置放在内存中，等到房间号获取成功之后，再去更新分享设置）
     */
    private void updateShareSetting() {
        // Same fire-and-forget pattern as updateDataEnlarge, with errors only logged.
        mModel.updateShareSetting(mShareSettingConfigBean).enqueue(new NetCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Logger.e("更新分享设置成功");
            }

            @Override
            public void onError(ErrorLevel level, String msg) {
                super.onError(level, msg);
                Logger.e("更新分享设置失败：" + msg);
            }
        });
    }

    /**
     * 展示时间选择框
     */
    public void showSelectTimeDialog() {
        //时间选择器
        if (pvTime == null) {
            // The picked date only updates the view; it reaches the bean later through
            // saveLiveInfo's startTime argument.
            pvTime = new TimePickerBuilder(context, (date, v) -> {
                mView.onUpdateStartTime(DateUtils.DateToString(date, "yyyy-MM-dd HH:mm:ss"));
            }).setTitleText("开始时间")
                    .setType(new boolean[]{true, true, true, true, true, true})
                    .setRangDate(Calendar.getInstance(), null)
                    .build();
        }
        // Guards against opening the same picker twice when the trigger is tapped again.
        if (!pvTime.isShowing()) {
            pvTime.show(); //弹出时间选择器
        }
    }

    /**
     * 选择直播封面照片
     */
    public void selectPicture() {
        // Single-image picking with camera allowed and a fixed 9:16 crop; the result arrives in
        // onResult below.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .previewImage(false)
                .isMaxSelectEnabledMask(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .synOrAsy(false)
                .glideOverride(160, 160)
                .withAspectRatio(9, 16)
                .rotateEnabled(false)
                .freeStyleCropEnabled(false)
                .minimumCompressSize(2048)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A null or empty result is ignored and nothing is uploaded.
                        if (null == result || result.isEmpty()) {
                            return;
                        }
                        String imgFile = "";
                        // Only the first item is used; the cropped file is preferred and the
                        // original path is the fallback when no crop path exists.
                        if (!TextUtils.isEmpty(result.get(0).getCutPath())) {
                            imgFile = result.get(0).getCutPath();
                        } else {
                            imgFile = result.get(0).getRealPath();
                        }
                        uploadImg(imgFile);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 上传图片
     *
     * @param imgFile
     */
    private void uploadImg(String imgFile) {
        // On success both the bean and the view get the returned URL, so a later save sends the
        // new cover.
        mModel.updateImg(imgFile, Urls.PARENT_COVER_IMAGE_PATH, new IOnUploadFileListener() {
            @Override
            public void onSuccess(String url) {
                mRequestLiveRoomInfoBean.setRoomCover(url);
                mView.onUpdateRoomCover(url);
            }

            @Override
            public void onFail(String msg) {
                // The upload's own failure message is shown unchanged.
                mView.onError(ErrorLevel.LEVEL_0, msg);
            }
        });
    }

    /**
     * 更新高级设置开关
     *
     * @param type
     * @param check
     */
    public void updateHighSetting(HighSettingEnum type, boolean check) {
        // Each case sets one switch on the bean; other types fall to default and change nothing.
        switch (type) {
            case LIKE_SWITCH:
                mRequestLiveRoomInfoBean.setLikeSwitch(check);
                break;
            case HEAD_SWITCH:
                mRequestLiveRoomInfoBean.setHeadSwitch(check);
                break;
            case SHOW_ADMIN_TAG:
                mRequestLiveRoomInfoBean.setShowAdminTag(check);
                break;
            case FACEBOOK_SWITCH:
                mRequestLiveRoomInfoBean.setFacebookSwitch(check);
                break;
            case ENTER_MSG_SWITCH:
                mRequestLiveRoomInfoBean.setEnterMsgSwitch(check);
                break;
            case SHARE_ROOM_SWITCH:
                mRequestLiveRoomInfoBean.setShareRoomSwitch(check);
                break;
            case ABLE_WATCH_IN_LIVE:
                mRequestLiveRoomInfoBean.setAbleWatchInLive(check);
                break;
            case ENABLE_LIVE_SPEAK_SWITCH:
                mRequestLiveRoomInfoBean.setEnableLiveSpeakSwitch(check);
                break;
            case NICKNAME_ENCRYPTION_SWITCH:
                mRequestLiveRoomInfoBean.setNicknameEncryptionSwitch(check);
                break;
            default:
                break;
        }
    }

    /**
     * 进入分享设置
     */
    public void showShareSettingDialog() {
        Bundle bundle = new Bundle();
        // In create mode this room id can still be empty; changes made there come back through
        // updateShareSettingConfig.
        bundle.putString("roomId", mRequestLiveRoomInfoBean.getRoomId());
        // Request code 4098 identifies this screen's result when it returns.
        enterActivity(ShareSettingActivity.class, bundle, 4098);
    }

    /**
     * 进入快速回复
     */
    public void enterQuickReply() {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", mRequestLiveRoomInfoBean.getRoomId());
        enterActivity(QuickReplyActivity.class, bundle);
    }

    /**
     * 更新分享设置配置
     *
     * @param shareSettingConfigBean
     */
    public void updateShareSettingConfig(ShareSettingConfigBean shareSettingConfigBean) {
        // Only stored here; saveLiveInfo pushes it when a room is created.
        this.mShareSettingConfigBean = shareSettingConfigBean;
    }

    /**
     * 更新数据放大配置
     *
     * @param dataEnlargedInfoBean
     */
    public void updateDataEnlargeConfig(DataEnlargedInfoBean dataEnlargedInfoBean) {
        // Only stored here; like the share config, it is sent only after a new room's id is known.
        this.mDataEnlargeConfig = dataEnlargedInfoBean;
    }

    /**
     * 显示数据放大
     */
    public void showDataEnlarge() {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", mRequestLiveRoomInfoBean.getRoomId());
        // Request code 4099 identifies the data-enlarge screen's result.
        enterActivity(DataEnlargeActivity.class, bundle, 4099);
    }

}
