package com.tencent.live2.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLiveDef.V2TXLivePushStatus;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tencent LiteAV's pusher (not served): no camera, encoder or network, but it keeps
 * what it is told and reports as a pusher would. startPush(url) with a push scheme (rtmp, trtc,
 * webrtc) and a host returns 0 and posts Connecting then ConnectSuccess on the main looper, then
 * statistics every {@link #STATISTICS_INTERVAL_MS}: the video bitrate of the video quality (0
 * while paused) and {@link #AUDIO_BITRATE} kbps audio while the microphone runs and audio is not
 * paused; any other URL returns -2. stopPush posts Disconnected; release drops what is still
 * pending and stops all reports. Custom frames are accepted while custom capture is on and passed
 * through the custom-process callbacks on the sending thread.
 */
public class V2TXLivePusherImpl implements V2TXLivePusher {
    public static final int STATISTICS_INTERVAL_MS = 2000;
    public static final int AUDIO_BITRATE = 64;
    private static final int OK = 0, ERR_REFUSED = -1, ERR_INVALID = -2;
    private static final List<String> PUSH_SCHEMES = Arrays.asList("rtmp", "trtc", "webrtc");

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final Map<String, Object> properties = new HashMap<>();
    private volatile V2TXLivePusherObserver observer;
    private volatile boolean customCapture, customProcess, glCreated, released;
    private boolean pushing, videoPaused, audioPaused, microphone, encoderMirror;
    private V2TXLiveDef.V2TXLiveMirrorType renderMirror = V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeAuto;
    private V2TXLiveDef.V2TXLiveVideoEncoderParam quality;
    private int videoBitrate;

    private final Runnable statistics = new Runnable() {
        @Override
        public void run() {
            V2TXLiveDef.V2TXLivePusherStatistics s = new V2TXLiveDef.V2TXLivePusherStatistics();
            s.videoBitrate = videoPaused ? 0 : videoBitrate;
            s.audioBitrate = microphone && !audioPaused ? AUDIO_BITRATE : 0;
            V2TXLivePusherObserver o = observer;
            if (o != null) o.onStatisticsUpdate(s);
            main.postDelayed(this, STATISTICS_INTERVAL_MS);
        }
    };

    /**
     * The context and mode arguments are ignored here, whereas in LiteAV the mode chooses between
     * RTMP and RTC pushing.
     */
    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
        setVideoQuality(new V2TXLiveDef.V2TXLiveVideoEncoderParam(
                V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360));
    }

    @Override
    public void setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
    }

    @Override
    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    @Override
    public int setEncoderMirror(boolean mirror) {
        encoderMirror = mirror;
        return OK;
    }

    @Override
    public int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType type) {
        renderMirror = type;
        return OK;
    }

    @Override
    public int startMicrophone() {
        // Only a flag is set and no audio is captured, unlike LiteAV, which opens the device
        // microphone here.
        microphone = true;
        return OK;
    }

    @Override
    public int stopMicrophone() {
        microphone = false;
        return OK;
    }

    @Override
    public int enableCustomVideoProcess(boolean enable, V2TXLiveDef.V2TXLivePixelFormat format, V2TXLiveDef.V2TXLiveBufferType type) {
        // The format and type arguments are ignored here; in LiteAV they set the pixel format and
        // buffer type of the frames handed to onProcessVideoFrame, while here the destination
        // frame copies whatever the source frame carries.
        customProcess = enable;
        return OK;
    }

    @Override
    public int enableCustomVideoCapture(boolean enable) {
        customCapture = enable;
        return OK;
    }

    @Override
    public int sendCustomVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame frame) {
        if (released || !customCapture || frame == null) return ERR_REFUSED;
        V2TXLivePusherObserver o = observer;
        if (customProcess && o != null) {
            if (!glCreated) {
                glCreated = true;
                o.onGLContextCreated();
            }
            V2TXLiveDef.V2TXLiveVideoFrame dst = new V2TXLiveDef.V2TXLiveVideoFrame();
            dst.pixelFormat = frame.pixelFormat;
            dst.bufferType = frame.bufferType;
            if (frame.texture != null) {
                dst.texture = new V2TXLiveDef.V2TXLiveTexture();
                dst.texture.textureId = frame.texture.textureId;
                dst.texture.eglContext14 = frame.texture.eglContext14;
            }
            dst.width = frame.width;
            dst.height = frame.height;
            // Whatever the callback writes into dst is dropped afterwards and nothing is encoded
            // or sent, unlike LiteAV, which pushes the processed frame.
            o.onProcessVideoFrame(frame, dst);
        }
        return OK;
    }

    @Override
    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
        if (param == null || param.videoResolution == null) return ERR_INVALID;
        quality = param;
        videoBitrate = param.videoBitrate;
        return OK;
    }

    /** Keeps every property; "setVideoQualityEx" (JSON) also sets the video bitrate. */
    @Override
    public int setProperty(String key, Object value) {
        if ("setVideoQualityEx".equals(key)) {
            try {
                videoBitrate = new JSONObject(String.valueOf(value)).optInt("videoBitrate", videoBitrate);
            } catch (JSONException e) {
                return ERR_INVALID;
            }
        }
        properties.put(key, value);
        return OK;
    }

    @Override
    public int isPushing() {
        return pushing ? 1 : 0;
    }

    @Override
    public int startPush(String url) {
        if (released || pushing) return ERR_REFUSED;
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        if (uri == null || uri.getScheme() == null || !PUSH_SCHEMES.contains(uri.getScheme().toLowerCase())
                || TextUtils.isEmpty(uri.getHost())) return ERR_INVALID;
        pushing = true;
        report(V2TXLivePushStatus.V2TXLivePushStatusConnecting, "connecting");
        // Both statuses are posted at once with no connection attempt, so an unreachable server
        // still gets ConnectSuccess, whereas LiteAV reports it only once the server accepts the
        // stream.
        report(V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess, "connected");
        main.postDelayed(statistics, STATISTICS_INTERVAL_MS);
        return OK;
    }

    @Override
    public int stopPush() {
        if (!pushing) return OK;
        pushing = false;
        main.removeCallbacksAndMessages(null);
        report(V2TXLivePushStatus.V2TXLivePushStatusDisconnected, "disconnected");
        return OK;
    }

    private void report(V2TXLivePushStatus status, String msg) {
        main.post(() -> {
            V2TXLivePusherObserver o = observer;
            if (o != null) o.onPushStatusUpdate(status, msg, new Bundle());
        });
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        return OK;
    }

    @Override
    public int resumeVideo() {
        videoPaused = false;
        return OK;
    }

    @Override
    public int pauseAudio() {
        audioPaused = true;
        return OK;
    }

    @Override
    public int resumeAudio() {
        audioPaused = false;
        return OK;
    }

    /** Stops pushing and reporting; onGLContextDestroyed runs here, on the releasing thread. */
    @Override
    public void release() {
        if (released) return;
        released = true;
        pushing = false;
        customCapture = false;
        main.removeCallbacksAndMessages(null);
        V2TXLivePusherObserver o = observer;
        observer = null;
        if (glCreated && o != null) o.onGLContextDestroyed();
    }

    // State as told, for a host or a test to read.
    public boolean isReleased() { return released; }
    public boolean isVideoPaused() { return videoPaused; }
    public boolean isAudioPaused() { return audioPaused; }
    public boolean isMicrophoneStarted() { return microphone; }
    public boolean isEncoderMirror() { return encoderMirror; }
    public V2TXLiveDef.V2TXLiveMirrorType getRenderMirror() { return renderMirror; }
    public V2TXLiveDef.V2TXLiveVideoEncoderParam getVideoQuality() { return quality; }
    public boolean isCustomCaptureEnabled() { return customCapture; }
    public Object getProperty(String key) { return properties.get(key); }
}
