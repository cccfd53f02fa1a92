/*
 * Binds the three views of LiveRoomListActivity by id into its @BindView fields, failing with the
 * field name when a required view is missing, and clears them again on unbind.
 */
package com.norterio.hwlg.modules.live_room_list.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norterio.hwlg.R;

public class LiveRoomListActivity_ViewBinding implements Unbinder {
	private LiveRoomListActivity target;

	public LiveRoomListActivity_ViewBinding(LiveRoomListActivity target) {
		// Without a source view, lookups run against the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	public LiveRoomListActivity_ViewBinding(LiveRoomListActivity target, View source) {
		this.target = target;

		target.mTvCreateLive = Utils.findRequiredView(source, R.id.tv_create_live, "field 'mTvCreateLive'");
		target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
		target.mVp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mVp'", ViewPager.class);
	}

	@Override
	public void unbind() {
		LiveRoomListActivity target = this.target;
		// target is set to null on the first unbind, so any second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvCreateLive = null;
		target.mTabs = null;
		target.mVp = null;
	}
}
