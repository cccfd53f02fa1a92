package com.tencent.live2;

import android.os.Bundle;

/**
 * Stand-in for Tencent LiteAV's pusher observer (not served). Status and statistics arrive on the
 * main thread; onGLContextCreated and onProcessVideoFrame run on the thread that sends custom
 * frames, onGLContextDestroyed on the one that releases the pusher.
 */
public abstract class V2TXLivePusherObserver {
    public void onError(int code, String msg, Bundle extraInfo) {
    }

    public void onWarning(int code, String msg, Bundle extraInfo) {
    }

    public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
    }

    public void onStatisticsUpdate(V2TXLiveDef.V2TXLivePusherStatistics statistics) {
    }

    public void onGLContextCreated() {
    }

    /** dstFrame starts as a copy of srcFrame naming the same texture: no processing of its own. */
    public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame, V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {
        return 0;
    }

    public void onGLContextDestroyed() {
    }
}
