/*
 * Adapter for the live room's advanced-settings tool list. It loads its items from
 * LiveMoreFunUtils and turns a tapped item's FunEnum into the matching listener call.
 */
package com.norterio.hwlg.modules.live.adapter;

import android.content.Context;

import com.norterio.hwlg.base.adapter.BaseLiveToolAdapter;
import com.norterio.hwlg.common.enums.FunEnum;
import com.norterio.hwlg.modules.live.listeners.OnLiveHighSettingClickListener;
import com.norterio.hwlg.modules.live.utils.LiveMoreFunUtils;

/**
 * 直播间高级设置更多工具的适配器
 */
public class HighSettingAdapter extends BaseLiveToolAdapter<OnLiveHighSettingClickListener> {
    public HighSettingAdapter(Context context, OnLiveHighSettingClickListener mListener) {
        super(context);
        this.mListener = mListener;
        setData(LiveMoreFunUtils.getHighSettingList());
    }

    @Override
    protected void runFun(FunEnum fun) {
        // Each of the four advanced-setting values maps to one callback, and any other value is
        // ignored; the listener is called without a null check, so it must be non-null.
        switch (fun) {
            case FUN_HIGH_SETTING_LIVE_DETAIL: mListener.onHighSettingLiveDetails(); break;
            case FUN_HIGH_SETTING_COMMENT_RECORD: mListener.onHighSettingCommentRecord(); break;
            case FUN_HIGH_SETTING_VEST: mListener.onHighSettingVest(); break;
            case FUN_HIGH_SETTING_LIVE_ACTION: mListener.onHighSettingLiveAction(); break;
            default: break;
        }
    }
}
