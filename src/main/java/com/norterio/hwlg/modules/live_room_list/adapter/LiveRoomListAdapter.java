/*
 * Binds live room rows and forwards each of six per-row buttons to a listener callback that
 * carries that row's bean. onCreateViewHolder leaves layout and view lookup to
 * ItemLiveRoomViewHolder, and onBindViewHolder fills the row through applyConfig before setting
 * the click handlers. setData is overridden so that each replacement list is followed by a
 * refresh.
 */
package com.norterio.hwlg.modules.live_room_list.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.norterio.hwlg.base.adapter.BaseCommonAdapter;
import com.norterio.hwlg.common.bean.LiveRoomInfoBean;
import com.norterio.hwlg.common.viewholders.ItemLiveRoomViewHolder;
import com.norterio.hwlg.modules.live_room_list.listeners.IOnItemLiveRoomClickListener;

import java.util.List;

/**
 * @Description 直播间列表适配器
 */
public class LiveRoomListAdapter extends BaseCommonAdapter<LiveRoomInfoBean, ItemLiveRoomViewHolder> {

    private IOnItemLiveRoomClickListener mListener;

    public LiveRoomListAdapter(Context context) {
        super(context);
    }

    /**
     * 设置回调监听
     */
    public void setOnItemLiveRoomClickListener(IOnItemLiveRoomClickListener listener) {
        mListener = listener;
    }

    /**
     * Calls updateData after the base setData, so callers that replace the list do not need to
     * refresh it themselves.
     */
    @Override
    public void setData(List<LiveRoomInfoBean> data) {
        super.setData(data);
        updateData();
    }

    @Override
    public ItemLiveRoomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemLiveRoomViewHolder(context, viewGroup);
    }

    @Override
    public void onBindViewHolder(ItemLiveRoomViewHolder holder, int i) {
        LiveRoomInfoBean bean = data.get(i);
        holder.applyConfig(bean);
        // Handlers are set again on every bind because holders are reused; each lambda captures
        // the bean for this position. The null check lets taps do nothing until a listener is set.
        holder.mTvEdit.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onEditLive(bean);
            }
        });
        holder.mTvStartLive.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onStartLive(bean);
            }
        });
        holder.mTvInviteAssistant.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onShowAssistantList(bean);
            }
        });
        holder.mTvShareSetting.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onShareSetting(bean);
            }
        });
        holder.mTvQuickReply.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onQuickReply(bean);
            }
        });
        holder.mTvDataEnlarge.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onDataEnlarge(bean);
            }
        });
    }

}
