/*
 * Pages a live room list for its view. The first page fetches the whole list once through the
 * model and caches it, and each later page only widens a slice of that cache. setModel must be
 * called before refresh or loadMoreData, because the request goes through mModel. Results reach
 * the view either as onUpdateData, with the visible slice and a more-available flag, or as
 * onShowNoData for an empty reply. The show methods open other screens and pass the room id in a
 * Bundle.
 */
package com.norterio.hwlg.modules.live_room_list.fragment.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.bean.LiveRoomInfoBean;
import com.norterio.hwlg.modules.data_enlarge.view.DataEnlargeActivity;
import com.norterio.hwlg.modules.live_room_list.fragment.model.IBaseLiveRoomListModel;
import com.norterio.hwlg.modules.live_room_list.fragment.view.IBaseLiveRoomListView;
import com.norterio.hwlg.modules.quick_reply.view.QuickReplyActivity;
import com.norterio.hwlg.modules.share_setting.view.ShareSettingActivity;
import com.norterio.hwlg.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

public class BaseLiveRoomListPresenterImpl<T extends IBaseLiveRoomListModel>
        extends BasePresenter<IBaseLiveRoomListView> {

    private T mModel;
    // 每次加载直播间列表的条数
    private final int SIZE = 10;
    /**
     * Number of pages currently shown, which is 0 before the first load.
     */
    private int index = 0;
    /**
     * Whole list from the last successful fetch; it is cleared only when a new reply arrives.
     */
    private List<LiveRoomInfoBean> mAllData = new ArrayList<>();

    public BaseLiveRoomListPresenterImpl(IBaseLiveRoomListView view) {
        super(view);
    }

    public void setModel(T model) {
        mModel = model;
    }

    public void refresh() {
        // Resetting to 0 makes the following increment land on 1, which forces a new network
        // fetch.
        index = 0;
        loadMoreData();
    }

    /**
     * 加载更多
     */
    public void loadMoreData() {
        index++;
        if (index == 1) {
            // 需要联网加载直播间信息
            mModel.getLiveRoomList().
                    enqueue(new NetCallback(mView) {
                        @Override
                        public void onSuccess(String json) {
                            super.onSuccess(json);
                            mAllData.clear();
                            List<LiveRoomInfoBean> infoBeans = new Gson().fromJson(json, new TypeToken<List<LiveRoomInfoBean>>() {
                            }.getType());
                            if (null == infoBeans || infoBeans.isEmpty()) {
                                // 暂无直播间
                                index--;
                                mView.onShowNoData();
                            } else {
                                mAllData.addAll(infoBeans);
                                mView.onUpdateData(getNowData(), enableLoadMore());
                            }
                        }
                    });
        } else {
            mView.onUpdateData(getNowData(), enableLoadMore());
        }
    }

    /**
     * 是否可以加载更多
     */
    private boolean enableLoadMore() {
        // With 23 rooms: index 1 gives 10 < 23, so true; index 2 gives 20 < 23, so true; index 3
        // gives 30, so false.
        return index * SIZE < mAllData.size();
    }

    /**
     * 获取需要展示的数据
     */
    private List<LiveRoomInfoBean> getNowData() {
        // min keeps the end in range; with 23 rooms and index 3 the slice runs from 0 to 23.
        // subList returns a view backed by mAllData, not a copy.
        return mAllData.subList(0, Math.min(index * SIZE, mAllData.size()));
    }

    /**
     * 进入快捷回复
     */
    public void showQuickReply(String roomId) {
        Bundle b = new Bundle();
        b.putString("roomId", roomId);
        enterActivity(QuickReplyActivity.class, b);
    }

    /**
     * 进入分享设置
     */
    public void showShareSetting(String roomId) {
        Bundle b = new Bundle();
        b.putString("roomId", roomId);
        enterActivity(ShareSettingActivity.class, b);
    }

    /**
     * 进入数据放大
     */
    public void showDataEnlarge(String roomId) {
        Bundle b = new Bundle();
        b.putString("roomId", roomId);
        enterActivity(DataEnlargeActivity.class, b);
    }

}
