package com.norterio.hwlg.modules.main.modules.index.view;

import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.common.bean.LiveRoomInfoBean;

/**
 * @Description: 视图
 */
public interface IIndexView extends IMvpView {
    /**
     * 更新直播间总数
     */
    void onUpdateLiveRoomNumber(int number);

    /**
     * 显示直播信息
     * @param info
     */
    void onShowLiveRoomInfoView(LiveRoomInfoBean info);

    /**
     * 显示创建直播间视图
     */
    void onShowCreateLiveView();
}
