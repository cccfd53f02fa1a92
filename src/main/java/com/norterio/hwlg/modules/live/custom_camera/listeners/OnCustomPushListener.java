/*
 * The four push events that CustomFrameRender relays unchanged, with the same arguments the pusher
 * gave it.
 */
package com.norterio.hwlg.modules.live.custom_camera.listeners;

import android.os.Bundle;

import com.tencent.live2.V2TXLiveDef;

/**
 * Pusher events forwarded by CustomFrameRender.
 */
public interface OnCustomPushListener {

    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onWarning(int warningCode, String warningMsg, Bundle extraInfo);

    void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo);

    void onStatisticsUpdate(V2TXLiveDef.V2TXLivePusherStatistics statistics);
}
