/*
 * Looks up each view of the live screen's layout by id and stores it in the matching field of a
 * LiveActivity, then clears those fields again on unbind. The lookups run at once in the
 * constructor, so the binding must be built after the activity's content view is set. unbind may
 * run only once per binding.
 */
package com.norterio.hwlg.modules.live.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveActivity_ViewBinding implements Unbinder {
    private LiveActivity target;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's whole
     * hierarchy can be found.
     */
    public LiveActivity_ViewBinding(LiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiveActivity_ViewBinding(LiveActivity target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the field if the id is
        // missing from the source tree. The AsType form also casts to the given class, so a layout
        // view of another type fails here rather than later.
        target.mTxCloudVideoView = Utils.findRequiredViewAsType(source, R.id.tx_main, "field 'mTxCloudVideoView'", TXCloudVideoView.class);
        target.mCbPushStatus = Utils.findRequiredViewAsType(source, R.id.cb_push_status, "field 'mCbPushStatus'", CheckBox.class);
        target.mChrLiveDuration = Utils.findRequiredViewAsType(source, R.id.chr_live_duration, "field 'mChrLiveDuration'", Chronometer.class);
        target.mClTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'mClTop'", ConstraintLayout.class);
        target.mClFocus = Utils.findRequiredViewAsType(source, R.id.rl_camera_focus, "field 'mClFocus'", RelativeLayout.class);
        // Fields bound without a type are assigned as plain View references.
        target.mClStartLive = Utils.findRequiredView(source, R.id.cl_start_live, "field 'mClStartLive'");
        target.mTvSwitchCameraNoStart = Utils.findRequiredView(source, R.id.tv_switch_camera_no_start, "field 'mTvSwitchCameraNoStart'");
        target.mTvBeautyNoStart = Utils.findRequiredView(source, R.id.tv_beauty_no_start, "field 'mTvBeautyNoStart'");
        target.mTvStartLive = Utils.findRequiredView(source, R.id.tv_start_live, "field 'mTvStartLive'");
        target.mClShareNoStart = Utils.findRequiredView(source, R.id.cl_share_no_start, "field 'mClShareNoStart'");
        target.mLlNetSpeed = Utils.findRequiredView(source, R.id.ll_net_speed, "field 'mLlNetSpeed'");
        target.mTvNetSpeed = Utils.findRequiredViewAsType(source, R.id.tv_net_speed, "field 'mTvNetSpeed'", TextView.class);
        target.mTvOnlineNumber = Utils.findRequiredViewAsType(source, R.id.tv_online_number, "field 'mTvOnlineNumber'", TextView.class);
        target.mTvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'mTvLikeNumber'", TextView.class);
        target.mIvLivePower = Utils.findRequiredView(source, R.id.iv_live_power, "field 'mIvLivePower'");
        target.mRvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mRvCommentList'", RecyclerView.class);
        target.mLlBottom = Utils.findRequiredView(source, R.id.ll_bottom_start_live, "field 'mLlBottom'");
        target.mIvBottomShare = Utils.findRequiredView(source, R.id.iv_live_share_start_live, "field 'mIvBottomShare'");
        target.mIvMoreFun = Utils.findRequiredView(source, R.id.iv_live_more_start_live, "field 'mIvMoreFun'");
        target.mTvResumeLive = Utils.findRequiredView(source, R.id.tv_resume_live, "field 'mTvResumeLive'");
    }

    @Override
    public void unbind() {
        LiveActivity target = this.target;
        // The held target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer keeps the activity reachable.
        this.target = null;

        // Every field set in the constructor is nulled here so the views can be collected. A field
        // added above must also be cleared in this list.
        target.mTxCloudVideoView = null;
        target.mCbPushStatus = null;
        target.mChrLiveDuration = null;
        target.mClTop = null;
        target.mClFocus = null;
        target.mClStartLive = null;
        target.mTvSwitchCameraNoStart = null;
        target.mTvBeautyNoStart = null;
        target.mTvStartLive = null;
        target.mClShareNoStart = null;
        target.mLlNetSpeed = null;
        target.mTvNetSpeed = null;
        target.mTvOnlineNumber = null;
        target.mTvLikeNumber = null;
        target.mIvLivePower = null;
        target.mRvCommentList = null;
        target.mLlBottom = null;
        target.mIvBottomShare = null;
        target.mIvMoreFun = null;
        target.mTvResumeLive = null;
    }
}
