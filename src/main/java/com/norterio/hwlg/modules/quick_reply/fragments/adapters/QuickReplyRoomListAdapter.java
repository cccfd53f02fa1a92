/*
 * Lists rooms as checkboxes and tracks which room ids are selected. Binding, the checkbox
 * callbacks, checkAll and getRoomIds all share one selection list. Each toggle updates that list
 * and tells the listener whether every room is now selected. getRoomIds turns the selection into a
 * comma-separated id string, or "all" when nothing is selected.
 */
package com.norterio.hwlg.modules.quick_reply.fragments.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.norterio.hwlg.base.adapter.BaseCommonAdapter;
import com.norterio.hwlg.modules.quick_reply.bean.QuickReplyRoomBean;
import com.norterio.hwlg.modules.quick_reply.fragments.holders.QuickReplyRoomListViewHolder;
import com.norterio.hwlg.modules.quick_reply.fragments.listeners.OnQuickReplyRoomListClickListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class QuickReplyRoomListAdapter extends BaseCommonAdapter<QuickReplyRoomBean,QuickReplyRoomListViewHolder> {
    private OnQuickReplyRoomListClickListener mListener;
    /**
     * Holds the selected room ids in the order they were checked, with no duplicates. Keeping
     * selection here rather than in the rows lets it survive row recycling.
     */
    private List<String> mRoomIdList = new ArrayList<>();
    public QuickReplyRoomListAdapter(Context context) {
        super(context);
    }
    public void setOnQuickReplyRoomListClickListener(OnQuickReplyRoomListClickListener listener){
        mListener = listener;
    }

    @Override
    public QuickReplyRoomListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuickReplyRoomListViewHolder(context,parent);
    }

    @Override
    public void onBindViewHolder(QuickReplyRoomListViewHolder holder, int position) {
        QuickReplyRoomBean item = data.get(position);
        holder.mCbRoom.setText(item.getRoomName());
        // drop the listener of a recycled row so setChecked does not touch the previous item
        holder.mCbRoom.setOnCheckedChangeListener(null);
        // The checked state comes from the id list, not from the row, so a recycled row shows its
        // new room's state.
        holder.mCbRoom.setChecked(mRoomIdList.contains(item.getRoomId()));
        holder.mCbRoom.setOnCheckedChangeListener((buttonView, isChecked)->{
            if(isChecked){
                if(!mRoomIdList.contains(item.getRoomId())){
                    mRoomIdList.add(item.getRoomId());
                }
            }else{
                mRoomIdList.remove(item.getRoomId());
            }
            // Only counts are compared: for example, 3 selected out of 3 rooms reports true, and 2
            // out of 3 reports false.
            if(mListener!=null)mListener.onCheckAll(mRoomIdList.size() == data.size());
        });
    }

    public String getRoomIds(){
        // For example, selected ids r1 and r2 give "r1,r2", and an empty selection gives "all".
        return mRoomIdList.isEmpty()?"all":StringUtils.join(mRoomIdList,",");
    }

    /**
     * Rebuilds the selection from scratch by clearing it and, when checking, refilling it with
     * every room id. It then redraws the rows so the checkboxes match. The listener is not told,
     * because each rebind detaches it before setChecked.
     */
    public void checkAll(boolean isChecked){
        mRoomIdList.clear();
        if(isChecked){
            for(QuickReplyRoomBean bean:data){
                mRoomIdList.add(bean.getRoomId());
            }
        }
        updateData();
    }
}
