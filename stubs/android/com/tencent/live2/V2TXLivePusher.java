package com.tencent.live2;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;

/**
 * Stand-in for Tencent LiteAV's live pusher API (not served). Methods return 0 on success, a
 * negative code otherwise.
 */
public interface V2TXLivePusher {
    void setObserver(V2TXLivePusherObserver observer);

    TXAudioEffectManager getAudioEffectManager();

    TXBeautyManager getBeautyManager();

    int setEncoderMirror(boolean mirror);

    int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType type);

    int startMicrophone();

    int stopMicrophone();

    int enableCustomVideoProcess(boolean enable, V2TXLiveDef.V2TXLivePixelFormat format, V2TXLiveDef.V2TXLiveBufferType type);

    int enableCustomVideoCapture(boolean enable);

    int sendCustomVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame frame);

    int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param);

    int setProperty(String key, Object value);

    /** 1 from a successful startPush until stopPush, paused or not; else 0. */
    int isPushing();

    int startPush(String url);

    int stopPush();

    int pauseVideo();

    int resumeVideo();

    int pauseAudio();

    int resumeAudio();

    void release();
}
