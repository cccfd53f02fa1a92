/*
 * Runs a live broadcast screen. It builds a Tencent V2TXLivePusher in RTMP mode, feeds it frames
 * from a custom camera capture and renderer, and opens the chat WebSocket each time the push
 * connects. The expected call order is init (permission check, pusher and listeners), then
 * initLivePushConfig (room id, push URL, encoder parameters), then initPushConfig with the preview
 * view, then startLive, and release at the end. Chat messages arrive through one socket listener
 * and are kept newest-first in mCommentList, which the view redraws after each change. Start,
 * pause and stop are reported to the room as small JSON messages over that same socket, and
 * dialogs are created lazily and then reused.
 */
package com.norterio.hwlg.modules.live.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.base.PermissionActivity;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.bean.OnlineUserInfoBaseBean;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnHintDialogClickListener;
import com.norterio.hwlg.common.listeners.IOnLivePowerClickListener;
import com.norterio.hwlg.common.utils.ClipboardUtils;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.common.utils.ProgressDialogUtils;
import com.norterio.hwlg.modules.live.bean.LiveRoomShareInfoBean;
import com.norterio.hwlg.modules.live.custom_camera.CameraHelper;
import com.norterio.hwlg.modules.live.custom_camera.CustomCameraCapture;
import com.norterio.hwlg.modules.live.custom_camera.CustomFrameRender;
import com.norterio.hwlg.modules.live.custom_camera.listeners.OnCustomPushListener;
import com.norterio.hwlg.modules.live.listeners.OnLiveHighSettingClickListener;
import com.norterio.hwlg.modules.live.listeners.OnLiveLiveToolClickListener;
import com.norterio.hwlg.modules.live.listeners.OnLiveRoomShareClickListener;
import com.norterio.hwlg.modules.live.model.ILiveModel;
import com.norterio.hwlg.modules.live.model.LiveModelImpl;
import com.norterio.hwlg.modules.live.modules.vest_msg.view.VestMsgActivity;
import com.norterio.hwlg.modules.live.view.ILiveView;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.norterio.hwlg.modules.live.widget.NYVideoView;
import com.norterio.hwlg.net.callback.NetCallback;
import com.norterio.hwlg.net.ws.ThreadFactory;
import com.norterio.hwlg.net.ws.WsLiveManager;
import com.norterio.hwlg.net.ws.bean.MessageBean;
import com.norterio.hwlg.net.ws.interfaces.IOnLiveChatMsgWSListener;
import com.orhanobut.logger.Logger;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * The shared context is cast to PermissionActivity, LiveActivity, BaseActivity and Activity in
 * different methods, so at runtime it has to be a LiveActivity for all of these paths to work.
 */
public class LivePresenterImpl extends BasePresenter<ILiveView> {
    private NYVideoView mNyVideoView;
    private CustomCameraCapture mCustomCameraCapture;
    private CustomFrameRender mCustomFrameRender;
    /**
     * Encoder parameters loaded by initLivePushConfig. The value stays null until that load
     * succeeds, and initPushConfig() skips all quality setup while it is null.
     */
    private V2TXLiveDef.V2TXLiveVideoEncoderParam param;
    /**
     * mPushUrl is filled asynchronously by getPushUrl, and startLive will not push while it is
     * empty. mRoomId comes from the launching intent.
     */
    public String mPushUrl, mRoomId;
    /**
     * Newest first: addNewMessage inserts at index 0, and showHidedMsg removes entries by row id.
     */
    public List<MessageBean> mCommentList = new ArrayList<>();
    /**
     * While isPause is true, isPushing reports false even if the pusher is still connected, which
     * hides the net-speed display. isShowChatComment is flipped by the chat tool.
     */
    public boolean isPause = false, isShowChatComment = true;
    private ILiveModel mModel = new LiveModelImpl();
    private Dialog mMoreFunDialog, mStopLiveDialog, mExitLiveDialog, mBeautyDialog;
    private boolean isOpenTorch = false;
    private boolean isMute = false;
    private boolean isMirror = false;
    private int mConnectTime = 0;
    private IOnLiveChatMsgWSListener mOnLiveChatMsgWSListener;
    private V2TXLivePusher mLivePusher;
    private OnLiveLiveToolClickListener mOnLiveToolClickListener;
    private OnLiveHighSettingClickListener mOnHighSettingClickListener;
    private static float ZOOM_SCALE_SPAN = 0.5f;//图像变倍调节放大缩小速度
    /**
     * Created in initLiveChatMsgWSListener and used only to delay the autofocus restart after a
     * tap.
     */
    private Handler mHandler;
    private Runnable mResetConnectTime = () -> mConnectTime = 0;

    public LivePresenterImpl(ILiveView view) {
        super(view);
    }

    @Override
    public void init() {
        // The pusher, listeners and handler are built only when the permission check passes.
        // Otherwise mLivePusher stays null, and release returns early because of it.
        if (((PermissionActivity) context).checkLivePermission()) {
            initLiveChatMsgWSListener();
            super.init();
        }

    }

    private void initLiveChatMsgWSListener() {
        // A Handler built with no arguments binds to the calling thread's Looper, so this has to
        // run on a thread that has one, such as the UI thread.
        mHandler = new Handler();
        mLivePusher = new V2TXLivePusherImpl(context, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        mLivePusher.getAudioEffectManager().setAllMusicVolume(100);//背景音乐音量
        mLivePusher.setEncoderMirror(false);//通过该函数，可以在编码的时候设置推流内容是否使用镜像，这样观看端的即时效果保持一致
        mLivePusher.setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeAuto);//镜像显示预览画面
        // This has to come after the pusher is built, because initCustomCamera registers the
        // renderer as the pusher's observer.
        initCustomCamera();
        mOnLiveChatMsgWSListener = new IOnLiveChatMsgWSListener() {
            @Override
            public void hasNewMsg(MessageBean lastMsg) {
                addNewMessage(lastMsg);
            }

            @Override
            public void updateOnlineNum(String num) {
                mView.onUpdateOnlineNum(num);
            }

            @Override
            public void showHidedMsg(String msg) {
                // The room's console hid the message with this row_id: it leaves the chat.
                for (int i = 0; i < mCommentList.size(); i++) {
                    // Only the first entry with a matching row id is removed, and the view is
                    // refreshed only when something was actually removed.
                    if (msg.equals(mCommentList.get(i).getRow_id())) {
                        mCommentList.remove(i);
                        mView.onUpdateComment();
                        return;
                    }
                }
            }

            @Override
            public void showLoginUser(String loginInfo) {
                // A join notice is a non-user MessageBean whose name field carries the joined
                // text. It is added to the list like any chat message.
                MessageBean messageBean = new MessageBean();
                messageBean.setUser(false);
                messageBean.setFrom_client_name(loginInfo + "进入直播间");
                addNewMessage(messageBean);
            }

            @Override
            public void showUserList(List<OnlineUserInfoBaseBean> userInfoBeans) {

            }

            @Override
            public void showUserList(List<OnlineUserInfoBaseBean> adminList, int cursor) {
                mView.onUpdateUserList(adminList, cursor);
            }
        };

        mOnLiveToolClickListener = new OnLiveLiveToolClickListener() {
            @Override
            public void onLiveToolSwitchCamera() {
                switchCamera();
            }

            @Override
            public void onLiveToolBeauty() {
                showBeautyDialog();

            }

            @Override
            public void onLiveToolMute() {
                // The flag and the microphone state change together. Each tap either stops the
                // microphone or starts it again.
                isMute = !isMute;
                if (isMute) {
                    mLivePusher.stopMicrophone();
                } else {
                    mLivePusher.startMicrophone();
                }

            }

            @Override
            public void onLiveToolMirror() {
                isMirror = !isMirror;
                // The first toggle replaces the Auto render mirror set at init with an explicit
                // Enable or Disable, and later toggles never return to Auto.
                mLivePusher.setRenderMirror(isMirror ? V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeEnable : V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeDisable);//渲染镜像
                mLivePusher.setEncoderMirror(isMirror);//编码镜像
            }

            @Override
            public void onLiveToolChatComment() {
                isShowChatComment = !isShowChatComment;
                mView.onShowOrHideChatComment();
            }

            @Override
            public void onLiveToolFontSetting() {
                if (mMoreFunDialog != null) mMoreFunDialog.dismiss();
                mView.onShowFontSettingDialog();
            }

            @Override
            public void onLiveToolLight() {

                toggleLight();
            }

            @Override
            public void onLiveToolVoiceLine() {

            }

            @Override
            public void onLiveToolLog() {

            }

            @Override
            public void onLiveToolWatermark() {

            }
        };
        mOnHighSettingClickListener = new OnLiveHighSettingClickListener() {
            @Override
            public void onHighSettingCommentRecord() {
                // There is no null check here because these callbacks come from the more-functions
                // dialog, which showMoreFunDialog builds with this listener.
                mMoreFunDialog.dismiss();
                ((LiveActivity) context).showLiveCommentBoardWindow();
            }

            @Override
            public void onHighSettingLiveDetails() {

            }

            @Override
            public void onHighSettingLiveAction() {

            }

            @Override
            public void onHighSettingVest() {
                mMoreFunDialog.dismiss();
                showVestMsgView();
            }
        };
    }

    /**
     * 马甲跳转
     */
    private void showVestMsgView() {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", mRoomId);
        enterActivity(VestMsgActivity.class, bundle);
    }

    public void initPushConfig(TXCloudVideoView txCloudVideoView) {
        mNyVideoView = (NYVideoView) txCloudVideoView.getVideoView();
        // The view's inner video view has to be an NYVideoView. Its width and height are read
        // later by cameraFocus, so that method needs this one to have run first.
        mCustomFrameRender.start(mNyVideoView);
        // Each captured frame is delivered to mVideoFrameReadListener, which passes it to the
        // pusher.
        mCustomCameraCapture.start(mVideoFrameReadListener);
        mLivePusher.startMicrophone();
    }

    private void initCustomCamera() {
        mCustomCameraCapture = new CustomCameraCapture();
        mCustomFrameRender = new CustomFrameRender();
        mCustomFrameRender.setOnCustomPushListener(new OnCustomPushListener() {
            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                // Only the listed error codes report "stop" to the room and show the message. All
                // other errors are ignored here.
                if (errCode == -8 ||
                        errCode == -7 ||
                        errCode == -6 ||
                        errCode == -1) {
                    sentPushState("stop");
                    mView.onError(ErrorLevel.LEVEL_0, errMsg);//停止推流
                }
            }

            @Override
            public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
                // Only the listed warning codes are shown to the user, at LEVEL_0. All other
                // warnings are dropped.
                if (warningCode == -1319
                        || warningCode == -1316
                        || warningCode == 1101
                        || warningCode == -1302
                        || warningCode == -1301) {
                    mView.onError(ErrorLevel.LEVEL_0, warningMsg);
                }
            }

            @Override
            public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
                Logger.e("onPushStatusUpdate status：" + status);
                switch (status) {
                    // Each successful connection opens the chat socket on a worker thread, which
                    // then reports "start".
                    case V2TXLivePushStatusConnectSuccess:
                        mView.onStartPush();
                        connWs();
                        break;
                    case V2TXLivePushStatusDisconnected:
                        // On disconnect, custom capture and video quality are applied again before
                        // the view is told that pushing stopped and that it should exit.
                        initPushConfig();//重置推流
                        mView.onStopPush();
                        mView.onExitLive();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onStatisticsUpdate(V2TXLiveDef.V2TXLivePusherStatistics statistics) {
                if (isPushing()) {
                    // Sums the two bitrates. For example, video 1200 plus audio 48 gives
                    // "1248kbps". The value is shown only while isPushing is true, so nothing is
                    // shown during a pause.
                    mView.onUpdateNetSpeed(String.format("%dkbps", statistics.videoBitrate + statistics.audioBitrate));
                }

            }
        });
        // The renderer receives the pusher's status callbacks and, with custom processing enabled,
        // its Texture2D frames.
        mLivePusher.setObserver(mCustomFrameRender);
        mLivePusher.enableCustomVideoProcess(true, V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D,
                V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);
    }

    private void initPushConfig() {
        // Custom capture is switched on at every call, but quality settings are applied only once
        // param has loaded.
        mLivePusher.enableCustomVideoCapture(true);

        if (param != null) {
            mLivePusher.setVideoQuality(param);
                CameraHelper.getInstance().setFps(param.videoFps);
                try {
                    JSONObject object = new JSONObject();
                    object.put("videoFps", param.videoFps);
                    object.put("videoBitrate", param.videoBitrate);
                    object.put("minVideoBitrate", param.minVideoBitrate);
                    // Size is parsed from the resolution enum's name. For example,
                    // "V2TXLiveVideoResolution1280x720" becomes "1280x720" and splits into
                    // ["1280","720"]; index 1 (720) is stored as videoWidth and index 0 (1280) as
                    // videoHeight. A name that does not fit this pattern throws, the catch prints
                    // it, and setProperty is skipped, although setVideoQuality has already been
                    // applied.
                    object.put("videoWidth", Integer.parseInt(param.videoResolution.toString().replace("V2TXLiveVideoResolution", "").split("x")[1]));
                    object.put("videoHeight", Integer.parseInt(param.videoResolution.toString().replace("V2TXLiveVideoResolution", "").split("x")[0]));
                    object.put("videoGop", 2);
                    mLivePusher.setProperty("setVideoQualityEx", object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    }

    public void initLivePushConfig(Intent intent) {
        // The intent needs a "data" bundle extra. getBundleExtra returns null when it is absent,
        // and the chained getString would then throw.
        mRoomId = intent.getBundleExtra("data").getString("roomId");
        // The push URL request and the config load run at the same time, and neither waits for the
        // other.
        getPushUrl();
        mModel.initLivePushConfig(mRoomId)
                .subscribe(param -> {
                            this.param = param;
                            initPushConfig();
                            if (mModel.isExposure()) mLivePusher.getBeautyManager().setBeautyLevel(0);//开启了曝光则关闭美颜
                        }, e ->

                        {
                            mView.onError(ErrorLevel.LEVEL_1, "初始化推流参数异常");
                            Logger.e(e, "初始化推流参数");
                        });
    }

    private void getPushUrl() {
        mModel.getPushUrl(mRoomId).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                // The whole response is parsed as a raw Map, and only the push_url entry is kept,
                // converted with String.valueOf.
                Map map = gson.fromJson(result, Map.class);
                mPushUrl = String.valueOf(map.get("push_url"));
            }
        });
    }

    public boolean isPushing() {
        // The SDK reports pushing as the int 1. The pause flag is checked as well, so a paused
        // stream counts as not pushing.
        return mLivePusher != null && mLivePusher.isPushing() == 1 && !isPause;
    }


    private void toggleLight() {
        // With the front camera, the torch flag is forced off and a hint is shown. With the rear
        // camera, the flag flips and the new value goes to the camera.
        if (CameraHelper.getInstance().isFrontCamera()) {
            isOpenTorch = false;
            mView.onError(ErrorLevel.LEVEL_0, "前置摄像头暂不支持闪光灯");
        } else {
            isOpenTorch = !isOpenTorch;
            CameraHelper.getInstance().toggleLight(isOpenTorch);
        }
    }

    public void addNewMessage(MessageBean messageBean) {
        mCommentList.add(0, messageBean);
        mView.onUpdateComment();
    }

    /*************************************************推流关键方法*****************************************************/
    private CustomCameraCapture.VideoFrameReadListener mVideoFrameReadListener = new CustomCameraCapture.VideoFrameReadListener() {
        @Override
        public void onFrameAvailable(V2TXLiveDef.V2TXLiveVideoFrame frame) {
            // Each frame goes straight to the pusher; no frames are buffered or dropped in this
            // listener.
            mLivePusher.sendCustomVideoFrame(frame);
        }
    };

    public void startLive() {
        // With no URL, a new fetch starts and the user is told. startLive has to be called again
        // once the URL has arrived, because nothing retries it automatically.
        if (TextUtils.isEmpty(mPushUrl)) {
            getPushUrl();
            mView.onError(ErrorLevel.LEVEL_0, "推流地址不存在");
            return;
        }
        mLivePusher.startPush(mPushUrl);
    }

    public void connWs() {
        // Runs on the shared executor, so socket setup stays off the calling thread. "start" is
        // sent only after the socket manager's init call returns.
        ThreadFactory.getExecutorService().execute(() -> {
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("TLS");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            try {
                // 使用系统默认的证书校验
                sslContext.init(null, null, new SecureRandom());
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            // The same listener is passed on every connection, so after a reconnect the messages
            // still reach this presenter.
            WsLiveManager.getWsManger().init(context, mRoomId, mOnLiveChatMsgWSListener);
            sentPushState("start");
        });
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        // When the rear camera is active with the torch on, toggleLight takes its rear branch and
        // turns the torch off (isOpenTorch becomes false) before the switch. Then the front-camera
        // hint is shown.
        if (!CameraHelper.getInstance().isFrontCamera() && isOpenTorch) {
            toggleLight();
            mView.onError(ErrorLevel.LEVEL_0, "前置摄像头暂不支持闪光灯");
        }
        CameraHelper.getInstance().switchCamera();
    }

    /**
     * 更新相机变焦等级
     *
     * @param isAdd true：放大等级
     */
    public void updateCameraZoomLevel(boolean isAdd) {
        CameraHelper.getInstance().zoom(isAdd);
    }

    private Runnable mEnableAutoFocusRunnable = () -> {
        CameraHelper.getInstance().autoFocus();
    };

    public void cameraFocus(MotionEvent motionEvent) {
        // Any pending autofocus is cancelled, so the 5-second delay restarts from the latest tap.
        // For example, taps at 0 s and 3 s lead to autofocus at 8 s.
        mHandler.removeCallbacks(mEnableAutoFocusRunnable);
        if (mModel.isExposure()) {//开始曝光调节
            mView.onShowExposure((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
        } else {
            mView.onShowFocusView((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
        }
        // Uses the preview size taken in initPushConfig(TXCloudVideoView). That method has to run
        // first, or mNyVideoView is null.
        CameraHelper.getInstance().onFocus(motionEvent, mNyVideoView.width, mNyVideoView.height);
        mHandler.postDelayed(mEnableAutoFocusRunnable, 5000);
    }

    public void changeExposure(float progress) {
        CameraHelper.getInstance().setExposure(progress);
    }

    /**
     * Order matters: "stop" is sent while the socket is still open, the push stops before the
     * camera, its capture and the pusher are released, and the socket closes last.
     */
    public void release() {
        // Nothing was set up while live permission is missing.
        if (mLivePusher == null) return;
        if (mMoreFunDialog != null && mMoreFunDialog.isShowing()) mMoreFunDialog.dismiss();
        // mHandler is non-null at this point because it is created together with mLivePusher,
        // which was checked above.
        mHandler.removeCallbacks(mEnableAutoFocusRunnable);
        sentPushState("stop");//推流结束
        mLivePusher.stopPush();
        CameraHelper.getInstance().releaseCamera();
        mCustomCameraCapture.stop();
        mLivePusher.release();
        WsLiveManager.getWsManger().closeConnect();

    }

    public void sentPushState(String state){
        // The JSON is built by concatenation. For example, "pause" becomes
        // {"type":"video","act":"pause"}. The state is inserted unescaped, and callers pass fixed
        // words.
        WsLiveManager.getWsManger().sendMsg("{\"type\":\"video\",\"act\":\"" + state + "\"}");
    }

    public void pauseLive() {
        // This does nothing unless the pusher exists and is pushing. The pause flag is set by the
        // stop dialog before this call.
        if (mLivePusher != null && mLivePusher.isPushing() == 1) {
            mLivePusher.pauseVideo();
            mLivePusher.pauseAudio();
            mView.onTogglePushStatus(false);
            sentPushState("pause");
        }
    }

    public void resumeLive() {
        // Unlike pauseLive, this does not check whether the pusher is pushing. It clears the pause
        // flag, applies the config again, resumes video and audio, and reports "start".
        isPause = false;
        initPushConfig();
        mLivePusher.resumeVideo();
        mLivePusher.resumeAudio();
        mView.onTogglePushStatus(true);
        sentPushState("start");
    }

    public void showExitLiveDialog() {
        if (mExitLiveDialog == null) {
            // The dialog is created once and reused. Confirming closes the dialog and finishes the
            // activity.
            mExitLiveDialog = DialogUtils.getHintDialog(context, "退出直播", "您确定退出当前直播", "取消", "退出", new IOnHintDialogClickListener() {
                @Override
                public void onEnter(Dialog dialog) {
                    dialog.dismiss();
                    ((LiveActivity) context).finish();
                }
            });
        }
        if (!mExitLiveDialog.isShowing()) mExitLiveDialog.show();
    }

    public void showStopLiveDialog() {
        if (mStopLiveDialog == null) {
            mStopLiveDialog = DialogUtils.getStopLiveHintDialog(context, new IOnLivePowerClickListener() {
                @Override
                public void onPauseLive() {
                    isPause = true;
                    pauseLive();
                }

                @Override
                public void onStopLive() {
                    ((BaseActivity) context).finish();
                }
            });
        }
        if (!mStopLiveDialog.isShowing()) mStopLiveDialog.show();
    }

    public void showMoreFunDialog() {
        if (mMoreFunDialog == null)
            mMoreFunDialog = DialogUtils.getLiveMoreFunDialog(context, mOnLiveToolClickListener, mOnHighSettingClickListener);
        if (!mMoreFunDialog.isShowing()) mMoreFunDialog.show();
    }


    public void showBeautyDialog() {
        if (mMoreFunDialog != null && mMoreFunDialog.isShowing()) {
            mMoreFunDialog.dismiss();
        }
        if (mBeautyDialog == null) {
            // The dialog is created once and bound to the pusher's beauty manager, so slider
            // changes act on the live stream directly.
            mBeautyDialog = DialogUtils.getBeautyDialog(context, mLivePusher.getBeautyManager());
            mBeautyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Closing the beauty dialog brings back the more-functions menu whenever that
                    // menu has already been created.
                    if (mMoreFunDialog != null && !mMoreFunDialog.isShowing()) {
                        mMoreFunDialog.show();
                    }
                }
            });
        }
        if (!mBeautyDialog.isShowing()) {
            mBeautyDialog.show();
        }
    }


    public void showShareDialog() {
        // The progress dialog is closed on error here. On success, doShareInfoData shows its own
        // progress dialog and closes it when it finishes.
        ProgressDialogUtils.showProgressDialog(context);
        mModel.getInviteInfo(mRoomId).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LiveRoomShareInfoBean bean = new Gson().fromJson(result, LiveRoomShareInfoBean.class);

                // The first share view uses the H5 image and has no ImageView, so long-press
                // saving is not attached yet.
                doShareInfoData(bean, true, null);
            }

            @Override
            public void onError(ErrorLevel errorType, String errorMsg) {
                super.onError(errorType, errorMsg);
                mView.onError(ErrorLevel.LEVEL_0, "获取分享链接信息失败");
                ProgressDialogUtils.dismissDialog();

            }
        });
    }


    /**
     * The share listener calls this again whenever the user picks the H5 or WeChat image. Each
     * call rebuilds the image bytes and shows the share dialog again with the listener recreated.
     */
    private void doShareInfoData(LiveRoomShareInfoBean bean, boolean isH5Select, ImageView imageView) {
        ProgressDialogUtils.showProgressDialog(context);
        mModel.doShareInfoData(bean, isH5Select)
                .subscribe(bs -> {
                    OnLiveRoomShareClickListener listener = new OnLiveRoomShareClickListener() {
                        @Override
                        public void onSelectImgH5(ImageView imageView) {
                            doShareInfoData(bean, true, imageView);
                        }

                        @Override
                        public void onSelectImgWx(ImageView imageView) {
                            doShareInfoData(bean, false, imageView);

                        }

                        @Override
                        public void onCopyH5Link() {
                            // The confirmation message is posted through runOnUiThread instead of
                            // being shown directly.
                            ClipboardUtils.getInstance().copyText2Clipboard(bean.getWatchUrl());
                            ((Activity) context).runOnUiThread(() -> mView.onError(ErrorLevel.LEVEL_0, "链接已复制到粘贴板"));
                        }

                        @Override
                        public void onSaveImgToLocal(byte[] bs) {
                            saveImgToLocal(bs);
                        }
                    };
                    if (imageView != null) {//长按保存图片
                        imageView.setOnLongClickListener(v -> {
                            listener.onSaveImgToLocal(bs);
                            // Returning false leaves the long click unconsumed, so other handlers
                            // can still receive it.
                            return false;
                        });
                    }
                    DialogUtils.showLiveRoomShareDialog(context, bean.getWatchUrl(), bs, listener);
                    ProgressDialogUtils.dismissDialog();
                }, e -> {
                    ProgressDialogUtils.dismissDialog();
                    Logger.e(e, "处理分享数据信息");
                });

    }

    private void saveImgToLocal(byte[] bs) {
        // Success and failure are both reported through onError at LEVEL_0, using the result flag
        // to pick the message text.
        mModel.saveImgToLocal(bs).subscribe(aBoolean -> mView.onError(ErrorLevel.LEVEL_0, aBoolean ? "保存成功" : "保存失败"), e -> {
            mView.onError(ErrorLevel.LEVEL_0, "保存失败");
            Logger.e(e, "保存图片到本地");
        });
    }

}
