/*
 * Builds the grid of live-stream tools from the list that LiveMoreFunUtils.getLiveToolList()
 * returns, and loads each item's icon with Glide. runFun turns a chosen FunEnum into one call on
 * the OnLiveLiveToolClickListener passed to the constructor. The listener is shared by every item
 * and is assigned before the list is set.
 */
package com.norterio.hwlg.modules.live.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.norterio.hwlg.base.adapter.BaseLiveToolAdapter;
import com.norterio.hwlg.common.enums.FunEnum;
import com.norterio.hwlg.common.viewholders.FunViewHolder;
import com.norterio.hwlg.modules.live.listeners.OnLiveLiveToolClickListener;
import com.norterio.hwlg.modules.live.utils.LiveMoreFunUtils;

public class LiveToolAdapter extends BaseLiveToolAdapter<OnLiveLiveToolClickListener> {
    public LiveToolAdapter(Context context, OnLiveLiveToolClickListener listener) {
        super(context);
        // mListener is inherited from BaseLiveToolAdapter and is never null-checked in runFun, so
        // the listener passed here must not be null.
        this.mListener = listener;
        setData(LiveMoreFunUtils.getLiveToolList());
    }

    @Override
    public void onBindViewHolder(FunViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after the base binding, so this Glide load is the last write to mIvFunIcon in this
        // method. currentResId() is read at bind time, so a new icon shows only after the item is
        // bound again.
        Glide.with(context).load(data.get(position).currentResId()).into(holder.mIvFunIcon);
    }

    @Override
    protected void runFun(FunEnum funEnum) {
        // Ten tool constants each map to exactly one listener callback. Any other FunEnum falls to
        // default and does nothing.
        switch (funEnum){
            case FUN_LIVE_TOOL_SWITCH_CAMERA:
                mListener.onLiveToolSwitchCamera();
                break;
            case FUN_LIVE_TOOL_BEAUTY:
                mListener.onLiveToolBeauty();
                break;
            case FUN_LIVE_TOOL_MUTE:
                mListener.onLiveToolMute();
                break;
            case FUN_LIVE_TOOL_LIGHT:
                mListener.onLiveToolLight();
                break;
            case FUN_LIVE_TOOL_MIRROR:
                mListener.onLiveToolMirror();
                break;
            case FUN_LIVE_TOOL_WATERMARK:
                mListener.onLiveToolWatermark();
                break;
            case FUN_LIVE_TOOL_FONT_SETTING:
                mListener.onLiveToolFontSetting();
                break;
            case FUN_LIVE_TOOL_VOICE_LINE:
                mListener.onLiveToolVoiceLine();
                break;
            case FUN_LIVE_TOOL_CHAT_COMMENT:
                mListener.onLiveToolChatComment();
                break;
            case FUN_LIVE_TOOL_LOG:
                mListener.onLiveToolLog();
                break;
            default:
                break;
        }
    }
}
