/*
 * A V2TXLivePusherObserver that relays four push events to an optional OnCustomPushListener and
 * hooks custom video processing. The pusher creates and destroys its GL context through
 * onGLContextCreated and onGLContextDestroyed, which own the Drawer. Each processed frame is
 * passed through by texture id. It is also drawn onto an EGL window surface built over the
 * NYVideoView's SurfaceTexture, using the pusher's current context. That window surface is rebuilt
 * whenever the view's SurfaceTexture changes.
 */
package com.norterio.hwlg.modules.live.custom_camera;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Bundle;

import com.norterio.hwlg.modules.live.custom_camera.listeners.OnCustomPushListener;
import com.norterio.hwlg.modules.live.widget.NYVideoView;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusherObserver;

/**
 * Pusher observer: forwards the push events to the OnCustomPushListener and, from the custom
 * video process callback, passes each frame on unchanged while drawing it into the NYVideoView
 * as the local preview (mirrored for the front camera, cropped to fill the view).
 */
public class CustomFrameRender extends V2TXLivePusherObserver {
    private OnCustomPushListener mListener;
    private NYVideoView mVideoView;
    /**
     * Created and released on the pusher's GL thread, in its context.
     */
    private CustomCameraCapture.Drawer mDrawer;
    /**
     * The SurfaceTexture that mWindowSurface was built for; a change triggers a rebuild.
     */
    private SurfaceTexture mTarget;
    private EGLSurface mWindowSurface;
    /**
     * The display that mWindowSurface belongs to, kept for destroying it later.
     */
    private EGLDisplay mWindowDisplay;

    public void setOnCustomPushListener(OnCustomPushListener listener) {
        mListener = listener;
    }

    /**
     * Frames are drawn into the view once its surface is available.
     */
    public void start(NYVideoView videoView) {
        mVideoView = videoView;
    }

    @Override
    public void onError(int code, String msg, Bundle extraInfo) {
        if (mListener != null) mListener.onError(code, msg, extraInfo);
    }

    @Override
    public void onWarning(int code, String msg, Bundle extraInfo) {
        if (mListener != null) mListener.onWarning(code, msg, extraInfo);
    }

    @Override
    public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
        if (mListener != null) mListener.onPushStatusUpdate(status, msg, extraInfo);
    }

    @Override
    public void onStatisticsUpdate(V2TXLiveDef.V2TXLivePusherStatistics statistics) {
        if (mListener != null) mListener.onStatisticsUpdate(statistics);
    }

    @Override
    public void onGLContextCreated() {
        // A 2D Drawer, because the pusher's frames are Texture2D.
        mDrawer = new CustomCameraCapture.Drawer(false);
    }

    @Override
    public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame, V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {
        // The output reuses the input texture, so the pushed image is unchanged; 0 is returned
        // after the preview is drawn.
        dstFrame.texture.textureId = srcFrame.texture.textureId;
        drawPreview(srcFrame);
        return 0;
    }

    @Override
    public void onGLContextDestroyed() {
        // The window surface is destroyed while the pusher's display is still around, before the
        // Drawer goes.
        releaseWindowSurface();
        if (mDrawer != null) mDrawer.release();
        mDrawer = null;
    }

    /**
     * Draws on the view's surface with the context current on this thread, then puts the
     * caller's surfaces back.
     */
    private void drawPreview(V2TXLiveDef.V2TXLiveVideoFrame frame) {
        EGLDisplay display = EGL14.eglGetCurrentDisplay();
        EGLContext context = EGL14.eglGetCurrentContext();
        // Nothing is drawn without a view or a current pusher context.
        if (mVideoView == null || display == EGL14.EGL_NO_DISPLAY || context == EGL14.EGL_NO_CONTEXT) return;
        // Saved so the pusher's own surfaces can be made current again at the end.
        EGLSurface draw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW), read = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
        SurfaceTexture target = mVideoView.getSurfaceTexture();
        // A new, replaced or vanished SurfaceTexture drops the old window surface. A null target
        // draws nothing until the view has a surface again.
        if (target != mTarget) {
            releaseWindowSurface();
            mTarget = target;
            if (target == null) return;
            mWindowDisplay = display;
            // Built with the context's own config, so the context can be made current on it.
            mWindowSurface = EGL14.eglCreateWindowSurface(display, configOf(display, context), target, new int[]{EGL14.EGL_NONE}, 0);
        }
        // This also covers eglCreateWindowSurface failing and returning EGL_NO_SURFACE.
        if (mTarget == null || mWindowSurface == null || mWindowSurface == EGL14.EGL_NO_SURFACE) return;
        int width = mVideoView.width, height = mVideoView.height;
        EGL14.eglMakeCurrent(display, mWindowSurface, mWindowSurface, context);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Fill the view and crop the overflow: e.g. a 9:16 frame in a 9:19.5 view is widened.
        float ratio = (float) frame.width / frame.height * height / Math.max(width, 1);
        float scaleX = Math.max(1f, ratio), scaleY = Math.max(1f, 1 / ratio);
        // Only the preview is mirrored for the front camera; the pushed texture is untouched.
        if (CameraHelper.getInstance().isFrontCamera()) scaleX = -scaleX;
        mDrawer.draw(frame.texture.textureId, CustomCameraCapture.Drawer.IDENTITY, CustomCameraCapture.Drawer.FULL, scaleX, scaleY);
        EGL14.eglSwapBuffers(display, mWindowSurface);
        // Puts back the saved surfaces so the pusher continues with its own state.
        EGL14.eglMakeCurrent(display, draw, read, context);
    }

    /**
     * Finds the EGLConfig of the given context by asking for its config ID; values is reused to
     * receive the count.
     */
    private EGLConfig configOf(EGLDisplay display, EGLContext context) {
        int[] values = new int[1];
        EGL14.eglQueryContext(display, context, EGL14.EGL_CONFIG_ID, values, 0);
        EGLConfig[] configs = new EGLConfig[1];
        EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_CONFIG_ID, values[0], EGL14.EGL_NONE}, 0, configs, 0, 1, values, 0);
        return configs[0];
    }

    private void releaseWindowSurface() {
        if (mWindowSurface != null && mWindowSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(mWindowDisplay, mWindowSurface);
        }
        mWindowSurface = null;
        // Clearing mTarget makes the next drawPreview rebuild the surface for whatever the view
        // then holds.
        mTarget = null;
    }
}
