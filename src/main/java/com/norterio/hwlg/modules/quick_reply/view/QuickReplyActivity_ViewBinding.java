/*
 * Binds the activity's five view fields by id and nulls them again on unbind.
 */
package com.norterio.hwlg.modules.quick_reply.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norterio.hwlg.R;

/**
 * 快捷回复Activity
 */
public class QuickReplyActivity_ViewBinding implements Unbinder {
	private QuickReplyActivity target;

	public QuickReplyActivity_ViewBinding(QuickReplyActivity target) {
		// Without an explicit root, views are looked up under the window's decor view, covering
		// the whole activity layout.
		this(target, target.getWindow().getDecorView());
	}

	public QuickReplyActivity_ViewBinding(QuickReplyActivity target, View source) {
		this.target = target;

		// A missing id or wrong view type throws here with the field name, so the layout must
		// contain all five views.
		target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
		target.mStlTab = Utils.findRequiredViewAsType(source, R.id.stl_quick_reply_tab, "field 'mStlTab'", SlidingTabLayout.class);
		target.mVpList = Utils.findRequiredViewAsType(source, R.id.vp_quick_reply, "field 'mVpList'", ViewPager.class);
		target.mTvApplyRoom = Utils.findRequiredView(source, R.id.tv_apply_room, "field 'mTvApplyRoom'");
		target.mTvAddQuickReply = Utils.findRequiredView(source, R.id.tv_add_quick_reply, "field 'mTvAddQuickReply'");
	}

	@Override
	public void unbind() {
		QuickReplyActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target first makes any second unbind throw at the check above.
		this.target = null;

		target.mIvClose = null;
		target.mStlTab = null;
		target.mVpList = null;
		target.mTvApplyRoom = null;
		target.mTvAddQuickReply = null;
	}
}
