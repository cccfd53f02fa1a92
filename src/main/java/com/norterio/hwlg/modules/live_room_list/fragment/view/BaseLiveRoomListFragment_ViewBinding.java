/*
 * Binds the three view fields of a BaseLiveRoomListFragment to views found by id under the given
 * root, and the required lookups fail if a view is missing or has the wrong type. unbind clears
 * those fields and the held fragment, so a second call throws IllegalStateException.
 */
package com.norterio.hwlg.modules.live_room_list.fragment.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseLiveRoomListFragment_ViewBinding implements Unbinder {
    private BaseLiveRoomListFragment target;

    public BaseLiveRoomListFragment_ViewBinding(BaseLiveRoomListFragment target, View source) {
        this.target = target;

        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
        target.mRvLiveRoomList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvLiveRoomList'", RecyclerView.class);
        target.mIvNoData = Utils.findRequiredView(source, R.id.iv_no_data, "field 'mIvNoData'");
    }

    @Override
    public void unbind() {
        BaseLiveRoomListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrlRefresh = null;
        target.mRvLiveRoomList = null;
        target.mIvNoData = null;
    }
}
