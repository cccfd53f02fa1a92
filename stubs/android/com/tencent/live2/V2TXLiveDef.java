package com.tencent.live2;

import android.opengl.EGLContext;

/**
 * Stand-in for Tencent LiteAV's V2TXLiveDef (not served): the types and constants the app's push
 * code uses.
 */
public class V2TXLiveDef {

    public enum V2TXLiveMode {
        TXLiveMode_RTMP
    }

    public enum V2TXLiveMirrorType {
        V2TXLiveMirrorTypeAuto, V2TXLiveMirrorTypeEnable, V2TXLiveMirrorTypeDisable
    }

    public enum V2TXLivePixelFormat {
        V2TXLivePixelFormatTexture2D
    }

    public enum V2TXLiveBufferType {
        V2TXLiveBufferTypeTexture
    }

    public enum V2TXLivePushStatus {
        V2TXLivePushStatusDisconnected, V2TXLivePushStatusConnecting, V2TXLivePushStatusConnectSuccess
    }

    /** Sizes are landscape (width x height); the name is what the app parses. */
    public enum V2TXLiveVideoResolution {
        V2TXLiveVideoResolution640x360(640, 360),
        V2TXLiveVideoResolution1280x720(1280, 720),
        V2TXLiveVideoResolution1920x1080(1920, 1080);

        public final int width, height;

        V2TXLiveVideoResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public enum V2TXLiveVideoResolutionMode {
        V2TXLiveVideoResolutionModePortrait
    }

    /** Encoder settings; bitrates in kbps. */
    public static class V2TXLiveVideoEncoderParam {
        public V2TXLiveVideoResolution videoResolution;
        public V2TXLiveVideoResolutionMode videoResolutionMode;
        public int videoFps = 15;
        public int videoBitrate;
        public int minVideoBitrate;

        /** Default bitrates grow with the pixel count (1920x1080: 2962 kbps). */
        public V2TXLiveVideoEncoderParam(V2TXLiveVideoResolution resolution) {
            videoResolution = resolution;
            videoBitrate = resolution.width * resolution.height / 700;
            minVideoBitrate = videoBitrate / 2;
        }
    }

    /** Figures reported to the observer while pushing; bitrates in kbps. */
    public static class V2TXLivePusherStatistics {
        public int videoBitrate, audioBitrate;
    }

    /** A texture and the EGL context it lives in. */
    public static class V2TXLiveTexture {
        public int textureId;
        public EGLContext eglContext14;
    }

    /** One video frame sent by custom capture or handed to custom processing. */
    public static class V2TXLiveVideoFrame {
        public V2TXLivePixelFormat pixelFormat = V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D;
        public V2TXLiveBufferType bufferType = V2TXLiveBufferType.V2TXLiveBufferTypeTexture;
        public V2TXLiveTexture texture;
        public int width, height;
    }
}
