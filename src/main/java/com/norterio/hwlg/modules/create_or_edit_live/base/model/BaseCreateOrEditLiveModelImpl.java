/*
 * Supplies the data behind creating or editing a live room. It reads the locally stored push
 * settings from the greenDAO table, builds the advanced-setting switch list, uploads a cover image
 * and hands out Retrofit calls for the remote endpoints. The two Observable methods do their work
 * on the io scheduler and deliver on the Android main thread. The Call methods return unexecuted
 * calls that the caller enqueues or executes. Image upload runs in two steps: first to OSS through
 * the shared OSSUtil, then a server lookup that turns the uploaded object name into an image URL.
 * The class is abstract and leaves saveLiveInfo to subclasses.
 */
package com.norterio.hwlg.modules.create_or_edit_live.base.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norterio.db.GreenDaoHelper;
import com.norterio.db.dao.LocalLiveRoomConfigBeanDao;
import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnUploadFileListener;
import com.norterio.hwlg.common.utils.OSSUtil;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.HighSettingBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.LocalLiveRoomConfig;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.LocalLiveRoomConfigBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.RequestLiveRoomInfoBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.RoomHighSettingBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.ShareSettingConfigBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.enums.DelayEnum;
import com.norterio.hwlg.modules.create_or_edit_live.base.enums.ExposureEnum;
import com.norterio.hwlg.modules.create_or_edit_live.base.enums.FpsEnum;
import com.norterio.hwlg.modules.create_or_edit_live.base.enums.HighSettingEnum;
import com.norterio.hwlg.modules.create_or_edit_live.base.enums.LiveConfigEnum;
import com.norterio.hwlg.modules.create_or_edit_live.base.enums.ResolutionEnum;
import com.norterio.hwlg.modules.data_enlarge.bean.DataEnlargedInfoBean;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.callback.NetBaseCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 创建或编辑直播间 model
 */
public abstract class BaseCreateOrEditLiveModelImpl implements IBaseCreateOrEditLiveModel {

    /**
     * One uploader per model instance, created in the constructor and shared by every updateImg
     * call.
     */
    private OSSUtil oss;

    public BaseCreateOrEditLiveModelImpl() {
        if (oss == null) {
            oss = new OSSUtil();
        }
    }


    /**
     * Looks up the stored config for roomId and turns each of its four settings into the R.id of
     * the matching radio button, keyed by LiveConfigEnum. An empty room id or a room with no
     * stored row uses the built-in default JSON instead.
     */
    @Override
    public Observable<Map<LiveConfigEnum, Integer>> getLocalLiveConfig(String roomId) {
        return Observable.create((ObservableOnSubscribe<Map<LiveConfigEnum, Integer>>) e -> {
            String liveRoomConfig;
            if (TextUtils.isEmpty(roomId)) {
                // Default: resolution 1080, fps 24, exposure open, delay default. It is parsed
                // below exactly like a stored config, so these strings must match the enum
                // constant names Gson maps them to.
                liveRoomConfig = "{\"delay\":\"DELAY_DEFAULT\",\"exposure\":\"EXPOSURE_OPEN\",\"fps\":\"FPS_24\",\"resolution\":\"RESOLUTION_1080\"}";
            } else {
                LocalLiveRoomConfigBeanDao dao = GreenDaoHelper.getInstance().getDaoSession().getLocalLiveRoomConfigBeanDao();
                List<LocalLiveRoomConfigBean> list = dao
                        .queryBuilder()
                        .where(LocalLiveRoomConfigBeanDao.Properties
                                .RoomId.eq(roomId))
                        .list();
                // Same default as above when the room has no saved row.
                if (list == null || list.isEmpty()) {
                    liveRoomConfig = "{\"delay\":\"DELAY_DEFAULT\",\"exposure\":\"EXPOSURE_OPEN\",\"fps\":\"FPS_24\",\"resolution\":\"RESOLUTION_1080\"}";
                } else {
                    // If several rows share the room id, only the first one returned is used.
                    LocalLiveRoomConfigBean localBean = list.get(0);
                    liveRoomConfig = localBean.getConfig();
                }
            }
            LocalLiveRoomConfig roomConfig = new Gson().fromJson(liveRoomConfig, LocalLiveRoomConfig.class);
            // Gson returns null for a null or empty config string. An empty LocalLiveRoomConfig
            // then takes its place so the lookups below still run.
            if (roomConfig == null) {
                roomConfig = new LocalLiveRoomConfig();
            }
            Map<LiveConfigEnum, Integer> configMap = new HashMap<>();
            // getResolutionResId switches on its argument, so it needs a non-null enum. The other
            // three helpers compare with == and send null to their default button.
            configMap.put(LiveConfigEnum.LIVE_CONFIG_RESOLUTION, getResolutionResId(roomConfig.resolution));
            configMap.put(LiveConfigEnum.LIVE_CONFIG_FPS, getFpsResId(roomConfig.fps));
            configMap.put(LiveConfigEnum.LIVE_CONFIG_EXPOSURE, getExposureResId(roomConfig.exposure));
            configMap.put(LiveConfigEnum.LIVE_CONFIG_DELAY, getDelayResId(roomConfig.delay));

            // The emitted map always holds all four LiveConfigEnum keys, each mapped to an R.id
            // value.
            e.onNext(configMap);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returned unexecuted, like every Call method here. The caller enqueues it and parses the
     * ResponseBody itself.
     */
    @Override
    public Call<ResponseBody> getNoDelayFlow() {
        return NetHelper.getInstance().getMobileService().getNoDelayFlow(App.uid);
    }

    @Override
    public Call<ResponseBody> getPageInfo(String roomId) {
        // Sends the current App.uid together with the room id and a fixed true flag.
        return NetHelper.getInstance().getLiveRoomService().getPageInfo(App.uid, roomId, true);
    }

    @Override
    public Call<ResponseBody> getRoomHighSettingConfig(String roomId) {
        return NetHelper.getInstance().getLiveRoomService().getRoomHighConfig(roomId);
    }

    /**
     * Uploads the file at imagePath to OSS under uId, then exchanges the returned object name for
     * the image URL through getImgUrl. The listener gets onSuccess with that URL, or onFail with
     * the message from whichever step failed.
     */
    @Override
    public void updateImg(String uId, String imagePath, IOnUploadFileListener listener) {
        //上传至OSS
        oss.uploadByFile2(0, imagePath, uId, new OSSUtil.OnOssUploadByFileListener() {

            @Override
            public void onSuccess(String object, String netUrl) {
                // The OSS object name is what the server lookup takes to produce the final image
                // address.
                getImgUrl(object, listener);
            }

            @Override
            public void onFailure(String message) {
                listener.onFail(message);
            }
        });
    }

    /**
     * 向服务器获取上传后的图片地址
     *
     * @param object
     * @param listener
     */
    private void getImgUrl(String object, IOnUploadFileListener listener) {
        // Runs asynchronously through enqueue, so the listener is called later from the callback,
        // never before this method returns.
        NetHelper.getInstance().getLiveRoomService().getUrl(object).enqueue(new NetBaseCallback() {

            // Only the string code "200" counts as success; data.img_url is then passed to the
            // listener, and any other code passes msg to onFail. A reply that does not parse goes
            // to onFail through onError.
            @Override
            public void onResponse(String responseBody) {
                super.onResponse(responseBody);
                JSONObject json;
                try {
                    json = new JSONObject(responseBody);
                    String code = json.getString("code");
                    if (code.equals("200")) {
                        listener.onSuccess(json.getJSONObject("data").getString("img_url"));
                    } else {
                        listener.onFail(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Routing parse errors through onError means the listener gets onFail here
                    // too, including when data or img_url is absent from the reply.
                    onError(ErrorLevel.LEVEL_UNKNOWN, "返回结果异常：" + e.getMessage());
                }
            }

            @Override
            public void onError(ErrorLevel errorLevel, String message) {
                super.onError(errorLevel, message);
                listener.onFail(message);
            }
        });
    }

    /**
     * 初始化高级设置
     *
     * @param requestRoomInfoBean
     * @param highSettingJsonStr
     * @return
     */
    @Override
    public Observable<List<HighSettingBean>> initHighSettingConfig(RequestLiveRoomInfoBean requestRoomInfoBean,
                                                                   String highSettingJsonStr) {
        // When highSettingJsonStr is non-empty, its values overwrite the switches held by
        // requestRoomInfoBean before the list is built. A null or empty string leaves the bean's
        // current values. The bean is changed on the io thread, before the list is emitted on the
        // main thread.
        return Observable.create((ObservableOnSubscribe<List<HighSettingBean>>) e -> {
            if (!TextUtils.isEmpty(highSettingJsonStr)) {
                RoomHighSettingBean roomHighSettingBean =
                        new Gson().fromJson(highSettingJsonStr, RoomHighSettingBean.class);
                requestRoomInfoBean.initHighSetting(roomHighSettingBean);
            }
            List<HighSettingBean> highSettingList = getHighSettingList(requestRoomInfoBean);
            e.onNext(highSettingList);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds one HighSettingBean per switch in a fixed order and passes in the current value taken
     * from the request bean's boolean getters. Seven rows are always present. The speak row is
     * added when App.userType is 2, and the avatar row when getScreenType() is 2, so the list
     * holds 7 to 9 rows.
     */
    private List<HighSettingBean> getHighSettingList(RequestLiveRoomInfoBean requestRoomInfoBean) {

        List<HighSettingBean> highSettingList = new ArrayList<>();

        // Open code 0: the switch shows on when likes are on (stored 0).
        HighSettingBean likeFlag = new HighSettingBean("直播间点赞",
                "关闭后,用户不可在互动栏进行点赞",
                HighSettingEnum.LIKE_SWITCH,
                0,
                requestRoomInfoBean.getLikeSwitch() ? 0 : 1);

        // The switch shows on only when the stored value is 1 (on).
        HighSettingBean encryption = new HighSettingBean("用户昵称加密",
                "开启后，观看端的聊天记录的用户昵称将会被加密显示（管理权限用户可看到用户昵称）",
                HighSettingEnum.NICKNAME_ENCRYPTION_SWITCH,
                1,
                requestRoomInfoBean.getNicknameEncryptionSwitch() ? 1 : 2);

        // Unlike the rows around it, false maps to 0 here rather than to 2.
        HighSettingBean enterLiveRemind = new HighSettingBean("进入直播间提醒",
                "开启后，用户进入直播间会有进入直播间提醒",
                HighSettingEnum.ENTER_MSG_SWITCH,
                1,
                requestRoomInfoBean.getEnterMsgSwitch() ? 1 : 0);


        HighSettingBean manageFlag = new HighSettingBean("管理标识",
                "关闭后，观众端的互动区域将不显示管理员标识（仅管理权限用户可以看到标识）",
                HighSettingEnum.SHOW_ADMIN_TAG,
                1,
                requestRoomInfoBean.getShowAdminTag() ? 1 : 2);


        HighSettingBean isAllowView = new HighSettingBean("直播结束不可观看",
                "开启后，在直播结束后观众进入直播间将无法观看",
                HighSettingEnum.ABLE_WATCH_IN_LIVE,
                1,
                requestRoomInfoBean.getAbleWatchInLive() ? 1 : 2);


        // Left null unless App.userType is 2. The add below tests the same condition, so both
        // checks must change together or a null row enters the list.
        HighSettingBean liveEndSpeak = null;
        if (App.userType == 2) {
            liveEndSpeak = new HighSettingBean("直播结束后禁言",
                    "开启后，直播间结束推流将会自动开启全体禁言，开始推流会关闭全体禁言",
                    HighSettingEnum.ENABLE_LIVE_SPEAK_SWITCH,
                    1,
                    requestRoomInfoBean.getEnableLiveSpeakSwitch() ? 1 : 2);
        }

        HighSettingBean facebookStatus = new HighSettingBean("Facebook登录",
                "开启后，进入直播间前需要facebook登录",
                HighSettingEnum.FACEBOOK_SWITCH,
                1,
                requestRoomInfoBean.getFacebookSwitch() ? 1 : 2);

        // Same pairing as liveEndSpeak: built only for screen type 2 and added below under the
        // same test.
        HighSettingBean headImg = null;
        if (requestRoomInfoBean.getScreenType() == 2) {
            headImg = new HighSettingBean("用户头像",
                    "开启后，观看端互动区域将显示用户头像",
                    HighSettingEnum.HEAD_SWITCH,
                    1,
                    requestRoomInfoBean.getHeadSwitch() ? 1 : 2);
        }

        HighSettingBean shareLiveRoom = new HighSettingBean("直播间分享",
                "关闭后，直播间微信分享、生成链接和保存二维码功能将被隐藏（仅管理权限用户可使用）",
                HighSettingEnum.SHARE_ROOM_SWITCH,
                1,
                requestRoomInfoBean.getShareRoomSwitch() ? 1 : 2);


        highSettingList.add(likeFlag);
        highSettingList.add(encryption);
        highSettingList.add(enterLiveRemind);
        highSettingList.add(manageFlag);
        highSettingList.add(isAllowView);
        if (App.userType == 2) {
            highSettingList.add(liveEndSpeak);
        }
        highSettingList.add(facebookStatus);
        if (requestRoomInfoBean.getScreenType() == 2) {
            highSettingList.add(headImg);
        }
        highSettingList.add(shareLiveRoom);

        return highSettingList;
    }


    /**
     * 获取本地设置的分辨率对应RadioButton的R.id.* id
     *
     * @param resolutionEnum
     * @return
     */
    private int getResolutionResId(ResolutionEnum resolutionEnum) {
        // RESOLUTION_720 gives rb_720 and RESOLUTION_1080 gives rb_1080. RESOLUTION_480 and any
        // other constant fall through to rb_480.
        int resId;
        switch (resolutionEnum) {
            case RESOLUTION_720:
                resId = R.id.rb_720;
                break;
            case RESOLUTION_1080:
                resId = R.id.rb_1080;
                break;
            case RESOLUTION_480:
            default:
                resId = R.id.rb_480;
                break;
        }

        return resId;
    }

    /**
     * 获取本地设置的帧率对应RadioButton的R.id.* id
     *
     * @param fpsEnum
     * @return
     */
    private int getFpsResId(FpsEnum fpsEnum) {
        int resId;
        // Only FPS_30 picks rb_fps_30. FPS_24 and null both give rb_fps_24.
        if (fpsEnum == FpsEnum.FPS_30) {
            resId = R.id.rb_fps_30;
        } else {
            resId = R.id.rb_fps_24;
        }

        return resId;
    }

    /**
     * 获取本地设置的曝光对应RadioButton的R.id.* id
     *
     * @param exposureEnum
     * @return
     */
    private int getExposureResId(ExposureEnum exposureEnum) {
        int resId;
        // Only EXPOSURE_CLOSE picks the close button. Anything else, null included, gives
        // rb_exposure_open.
        if (exposureEnum == ExposureEnum.EXPOSURE_CLOSE) {
            resId = R.id.rb_exposure_close;
        } else {
            resId = R.id.rb_exposure_open;
        }

        return resId;
    }

    /**
     * 获取本地设置的延时等级对应RadioButton的R.id.* id
     *
     * @param delayEnum
     * @return
     */
    private int getDelayResId(DelayEnum delayEnum) {
        int resId;
        // Only DELAY_LOWER picks the low-delay button. DELAY_DEFAULT and null both give
        // rb_delay_default.
        if (delayEnum == DelayEnum.DELAY_LOWER) {
            resId = R.id.rb_delay_lower;
        } else {
            resId = R.id.rb_delay_default;
        }

        return resId;
    }

    /**
     * 保存分享设置
     */
    @Override
    public Call<ResponseBody> updateShareSetting(ShareSettingConfigBean configBean) {
        // Passes the whole bean to the service, including the uid field it took from App.uid
        // unless it was set otherwise.
        return NetHelper.getInstance().getLiveRoomService().updateShareSetting(configBean);
    }

    /**
     * 保存数据增强配置
     */
    @Override
    public Call<ResponseBody> updateDataEnlargeConfig(DataEnlargedInfoBean dataEnlargedInfoBean) {
        // Returned unexecuted like the other Call methods, and the caller reads the reply.
        return NetHelper.getInstance().getLiveRoomService().updateDataEnlargeConfig(dataEnlargedInfoBean);
    }

}
