/*
 * Shows a room's assistants as recycler rows and reports delete taps to a listener. Rows bind from
 * the inherited data list. The row whose assistant id equals App.uid is labelled as admin and has
 * its delete button hidden. Every other row is labelled as assistant and wires its delete button
 * to the listener. deleteItemData removes a bean from that same list and then calls updateData, so
 * it relies on the bean's id-and-room equality.
 */
package com.norterio.hwlg.modules.live_room_list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.base.adapter.BaseCommonAdapter;
import com.norterio.hwlg.modules.live_room_list.bean.AssistantItemInfoBean;
import com.norterio.hwlg.modules.live_room_list.holders.AssistantInfoViewHolder;
import com.norterio.hwlg.modules.live_room_list.listeners.IAssistantItemClickListener;

/**
 * @Description 助理列表
 */
public class AssistantListAdapter extends BaseCommonAdapter<AssistantItemInfoBean, AssistantInfoViewHolder> {

    /**
     * Receives delete taps and may stay null, in which case taps do nothing.
     */
    private IAssistantItemClickListener mListener;

    public AssistantListAdapter(Context context) {
        super(context);
    }

    /**
     * 设置删除回调
     */
    public void setAssistantItemClickListener(IAssistantItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 从列表中删除一项
     */
    public void deleteItemData(AssistantItemInfoBean bean) {
        // remove goes through AssistantItemInfoBean.equals, so it drops the first entry with the
        // same assistant id and room id, even if the name or photo differ.
        data.remove(bean);
        updateData();
    }

    @Override
    public AssistantInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = getItemView(R.layout.item_assistant_info, viewGroup);
        return new AssistantInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssistantInfoViewHolder holder, int i) {
        AssistantItemInfoBean bean = data.get(i);
        if (App.uid.equals(bean.getAssistantId())) {
            // 自己是管理，不能删除自己
            holder.mTvAssistantDelete.setVisibility(View.INVISIBLE);
            holder.mTvAssistantRole.setText("管理");
        } else {
            holder.mTvAssistantRole.setText("助理");
            holder.mTvAssistantDelete.setVisibility(View.VISIBLE);
            holder.mTvAssistantDelete.setOnClickListener(v -> {
                if (null != mListener) {
                    mListener.onDeleteAssistant(bean);
                }
            });
        }
        Glide.with(context)
                .load(bean.getAssistantPhoto())
                .error(R.drawable.ic_load_failed)
                .into(holder.mRivAssistantPhoto);
        holder.mTvAssistantName.setText(bean.getAssistantName());
    }

}
