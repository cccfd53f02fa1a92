package com.norterio.hwlg.modules.live.view;

import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.common.bean.OnlineUserInfoBaseBean;
import com.tencent.live2.V2TXLiveDef;

import java.util.List;

/**
 * Callbacks to the live screen; net speed and online count arrive as ready-made strings, not
 * numbers.
 */
public interface ILiveView extends IMvpView {

    /**
     * 当用户直播按钮状态
     * @param isOpenLive
     */
    void onTogglePushStatus(boolean isOpenLive);

    /**
     * 退出直播间
     */
    void onExitLive();

    /**
     * 显示或隐藏评论弹层
     */
    void onShowOrHideChatComment();

    /**
     * 对焦
     * @param x
     * @param y
     */
    void onShowFocusView(int x, int y);

    /**
     * 曝光度
     * @param x
     * @param y
     */
    void onShowExposure(int x, int y);

    /**
     * 初始化推流参数
     * @param config
     */
    void onInitLivePushConfig(V2TXLiveDef.V2TXLiveVideoEncoderParam config);

    /**
     * 视频网速变化
     * @param netSpeed 网速
     */
    void onUpdateNetSpeed(String netSpeed);

    /**
     * 直播在线人数变化
     * @param onlineNumber
     */
    void onUpdateOnlineNum(String onlineNumber);

    /**
     * 开始推流
     */
    void onStartPush();

    /**
     * 停止推流
     */
    void onStopPush();

    /**
     * 显示字体设置弹层
     */
    void onShowFontSettingDialog();

    /**
     * 更新评论列表
     */
    void onUpdateComment();

    /**
     * 更新用户列表
     * @param userList
     * @param cursor
     */
    void onUpdateUserList(List<OnlineUserInfoBaseBean> userList, int cursor);
}
