/*
 * Wires MineFragment's three view fields to views found by id in the inflated layout, on top of
 * the base-class bindings, and clears them again on unbind.
 */
package com.norterio.hwlg.modules.main.modules.mine.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.main.fragment.BaseMainFragment_ViewBinding;

public class MineFragment_ViewBinding extends BaseMainFragment_ViewBinding {
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout; the
    // quoted text names the field in that error.
    target.mLlUserInfo = Utils.findRequiredView(source, R.id.ll_user_info, "field 'mLlUserInfo'");
    target.mRvLiveManagerFun = Utils.findRequiredViewAsType(source, R.id.rv_live_manger_fun, "field 'mRvLiveManagerFun'", RecyclerView.class);
    target.mRvMoreFun = Utils.findRequiredViewAsType(source, R.id.rv_more_fun, "field 'mRvMoreFun'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlUserInfo = null;
    target.mRvLiveManagerFun = null;
    target.mRvMoreFun = null;

    super.unbind();
  }
}
