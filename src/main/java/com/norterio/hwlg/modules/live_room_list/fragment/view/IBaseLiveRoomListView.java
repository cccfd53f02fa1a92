/*
 * Presenter-to-fragment callbacks for rows or an empty state; the fragment reads the flag as
 * whether another page exists.
 */
package com.norterio.hwlg.modules.live_room_list.fragment.view;

import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.common.bean.LiveRoomInfoBean;

import java.util.List;

public interface IBaseLiveRoomListView extends IMvpView {
    void onUpdateData(List<LiveRoomInfoBean> dataList, boolean isLoadMore);

    void onShowNoData();
}
