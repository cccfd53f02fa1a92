/*
 * Binds the list fragment's four view fields to views found by id under a given root, and clears
 * them again on unbind.
 */
package com.norterio.hwlg.modules.quick_reply.fragments.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.widget.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 快捷回复列表
 */
public class QuickReplyListFragment_ViewBinding implements Unbinder {
	private QuickReplyListFragment target;

	public QuickReplyListFragment_ViewBinding(QuickReplyListFragment target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent or the view has the wrong type, naming the field
		// in the message.
		target.mRvQuickReply = Utils.findRequiredViewAsType(source, R.id.rv_quick_reply_list, "field 'mRvQuickReply'", RecyclerView.class);
		target.mIvIsNull = Utils.findRequiredView(source, R.id.iv_quick_reply_list_is_null, "field 'mIvIsNull'");
		target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_quick_reply_list_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
		target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_quick_reply_hint, "field 'mTvHint'", MarqueeTextView.class);
	}

	@Override
	public void unbind() {
		QuickReplyListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the fields, so a second unbind fails at the check above.
		this.target = null;

		target.mRvQuickReply = null;
		target.mIvIsNull = null;
		target.mSrlRefresh = null;
		target.mTvHint = null;
	}
}
