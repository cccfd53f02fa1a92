/*
 * Holds one row of the room picker list: a single check box found by id in the room row layout.
 */
package com.norterio.hwlg.modules.quick_reply.fragments.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseViewHolder;

/**
 * 快捷回复应用房间列表 viewHolder
 */

public class QuickReplyRoomListViewHolder extends BaseViewHolder {

    public CheckBox mCbRoom;

    public QuickReplyRoomListViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.item_quick_reply_room_list, parent);
    }

    @Override
    protected void initView(View view) {
        mCbRoom = view.findViewById(R.id.cb_room);
    }
}
