/*
 * Owns a private HandlerThread whose EGL context has a 1x1 pbuffer surface. Each camera frame
 * lands in an external OES texture through a SurfaceTexture, and onFrameAvailable draws it,
 * rotated by the sensor orientation, into a framebuffer-attached 720x1280 2D texture. That texture
 * and the context go to the listener as a frame. Every GL call runs on that thread, where the
 * context is current. start must precede stop. Drawer is also built by CustomFrameRender in the
 * pusher's own context.
 */
package com.norterio.hwlg.modules.live.custom_camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import com.orhanobut.logger.Logger;
import com.tencent.live2.V2TXLiveDef;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Camera capture for custom pushing. On its own GL thread the camera (CameraHelper) fills an OES
 * texture; each frame is turned upright into a 720x1280 2D texture and handed on as a
 * Texture2D frame. switchCamera/resetCamera keep feeding the same SurfaceTexture.
 */
public class CustomCameraCapture implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * The output frame size. mFrameTexture is allocated once at this size, and every frame reports
     * it.
     */
    private static final int WIDTH = 720, HEIGHT = 1280;
    /**
     * Texture coordinates of the quad's corners (bottom-left, bottom-right, top-left, top-right)
     * that turn the camera image clockwise by 0, 90, 180 and 270 degrees.
     */
    private static final float[][] ROTATIONS = {
            {0, 0, 1, 0, 0, 1, 1, 1},
            {1, 0, 1, 1, 0, 0, 0, 1},
            {1, 1, 0, 1, 1, 0, 0, 0},
            {0, 1, 0, 0, 1, 1, 1, 0}};
    private VideoFrameReadListener mListener;
    /**
     * Set by start; every GL task, including stop's cleanup, is posted here so it runs where the
     * context is current.
     */
    private Handler mHandler;
    private EGLDisplay mDisplay;
    private EGLContext mContext;
    private SurfaceTexture mSurfaceTexture;
    /**
     * The camera writes into mOesTexture. mFrameTexture is the output, and mFrameBuffer attaches
     * it as the colour target so drawing lands in it.
     */
    private int mOesTexture, mFrameTexture, mFrameBuffer;
    private Drawer mDrawer;
    /**
     * Refilled each frame from the SurfaceTexture before drawing.
     */
    private final float[] mTexMatrix = new float[16];
    // sensor orientation by facing (back, front), looked up once
    private final int[] mOrientations = {-1, -1};

    /**
     * Called on the GL thread. The texture id is the same for every frame, so its contents are
     * overwritten by the next frame.
     */
    public interface VideoFrameReadListener {
        void onFrameAvailable(V2TXLiveDef.V2TXLiveVideoFrame frame);
    }

    /**
     * Starts the GL thread and opens the front camera on it. Frames reach the listener on that
     * thread.
     */
    public void start(VideoFrameReadListener listener) {
        mListener = listener;
        HandlerThread thread = new HandlerThread("CustomCameraCapture");
        thread.start();
        mHandler = new Handler(thread.getLooper());
        mHandler.post(() -> {
            // If initGL throws, no SurfaceTexture is made and the camera never starts, so no frame
            // ever reaches the listener.
            try {
                initGL();
            } catch (RuntimeException e) {
                Logger.e(e, "相机采集初始化");
                return;
            }
            mSurfaceTexture = new SurfaceTexture(mOesTexture);
            // Passing mHandler delivers frame callbacks on this GL thread, where updateTexImage
            // needs the context current.
            mSurfaceTexture.setOnFrameAvailableListener(this, mHandler);
            CameraHelper.getInstance().startCamera(mSurfaceTexture, true);
        });
    }

    /**
     * Frees what start set up, on the GL thread, then ends that thread. The camera must be
     * released first, so no frame arrives afterwards.
     */
    public void stop() {
        // mHandler is created in start, so start must have been called first.
        mHandler.post(() -> {
            // mDrawer is assigned last in initGL, so a non-null value means every GL and EGL
            // object below was created.
            if (mDrawer != null) {
                mSurfaceTexture.release();
                mDrawer.release();
                GLES20.glDeleteFramebuffers(1, new int[]{mFrameBuffer}, 0);
                GLES20.glDeleteTextures(2, new int[]{mOesTexture, mFrameTexture}, 0);
                // The pbuffer surface is not kept in a field, so it is fetched as the current draw
                // surface before being unbound.
                EGLSurface surface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
                // Nothing may be current when the surface and context are destroyed.
                EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(mDisplay, surface);
                EGL14.eglDestroyContext(mDisplay, mContext);
            }
            // quitSafely still runs tasks already queued, then ends the thread; later posts are
            // dropped.
            mHandler.getLooper().quitSafely();
        });
    }

    private void initGL() {
        mDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] values = new int[2];
        // eglInitialize writes the major and minor EGL version into values[0] and values[1].
        if (mDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(mDisplay, values, 0, values, 1)) {
            throw new RuntimeException("EGL display unavailable");
        }
        EGLConfig[] configs = new EGLConfig[1];
        // Asks for one RGBA8888, ES 2 config; values is reused to receive the number of matching
        // configs.
        EGL14.eglChooseConfig(mDisplay, new int[]{EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT | EGL14.EGL_WINDOW_BIT, EGL14.EGL_NONE}, 0, configs, 0, 1, values, 0);
        mContext = EGL14.eglCreateContext(mDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        // The 1x1 pbuffer exists only so the context can be made current; the real drawing target
        // is mFrameBuffer.
        EGLSurface surface = EGL14.eglCreatePbufferSurface(mDisplay, configs[0],
                new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        if (mContext == EGL14.EGL_NO_CONTEXT || !EGL14.eglMakeCurrent(mDisplay, surface, surface, mContext)) {
            throw new RuntimeException("EGL context unavailable");
        }
        int[] ids = new int[2];
        GLES20.glGenTextures(2, ids, 0);
        mOesTexture = ids[0];
        mFrameTexture = ids[1];
        Drawer.setupTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mOesTexture);
        Drawer.setupTexture(GLES20.GL_TEXTURE_2D, mFrameTexture);
        // The 2D setupTexture call above left mFrameTexture bound, so this allocates its 720x1280
        // RGBA storage; the null argument means no initial pixels. The order of the two
        // setupTexture calls matters.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, WIDTH, HEIGHT, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glGenFramebuffers(1, ids, 0);
        mFrameBuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mFrameTexture, 0);
        // Restores the default framebuffer, so nothing draws into mFrameTexture by accident.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // An OES Drawer, because the camera texture needs the samplerExternalOES shader.
        mDrawer = new Drawer(true);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Latches the newest camera image into mOesTexture; this must run on the thread where the
        // context is current.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(mTexMatrix);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer);
        GLES20.glViewport(0, 0, WIDTH, HEIGHT);
        // The index comes from the sensor angle. For example, 90 gives ROTATIONS[1] and 270 gives
        // ROTATIONS[3], and % 4 folds 360 back to 0. With a scale of 1 the whole camera image
        // fills the whole 720x1280 viewport, whatever its own size.
        mDrawer.draw(mOesTexture, mTexMatrix, ROTATIONS[sensorOrientation() / 90 % 4], 1, 1);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The pusher may read the texture from another thread sharing this context.
        GLES20.glFinish();
        V2TXLiveDef.V2TXLiveVideoFrame frame = new V2TXLiveDef.V2TXLiveVideoFrame();
        frame.pixelFormat = V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D;
        frame.bufferType = V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture;
        frame.texture = new V2TXLiveDef.V2TXLiveTexture();
        frame.texture.textureId = mFrameTexture;
        // The context is sent with the texture id, because the id only has meaning in this context
        // or one sharing with it.
        frame.texture.eglContext14 = mContext;
        frame.width = WIDTH;
        frame.height = HEIGHT;
        mListener.onFrameAvailable(frame);
    }

    /**
     * Clockwise angle that turns the current camera's image upright.
     */
    private int sensorOrientation() {
        // CAMERA_FACING_BACK is 0 and CAMERA_FACING_FRONT is 1, so facing doubles as the index
        // into mOrientations.
        int facing = CameraHelper.getInstance().isFrontCamera()
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        if (mOrientations[facing] < 0) {
            // Storing 90 first gives a default when no camera has this facing and marks the entry
            // as looked up, so the search runs once per facing.
            mOrientations[facing] = 90;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    mOrientations[facing] = info.orientation;
                    break;
                }
            }
        }
        return mOrientations[facing];
    }

    /**
     * Draws a texture over the whole viewport with a GLES 2 program. Used here and by
     * CustomFrameRender; it belongs to the GL context it was made in.
     */
    static class Drawer {
        /**
         * A 4x4 identity matrix in column-major order; it leaves texture coordinates unchanged.
         */
        static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        /**
         * The unrotated corner coordinates, for textures that are already upright.
         */
        static final float[] FULL = ROTATIONS[0];
        /**
         * aTex receives two floats, so GL fills in z = 0 and w = 1, and the matrix's translation
         * column still applies. uScale scales the quad around the centre.
         */
        private static final String VERTEX = "uniform mat4 uTexMatrix;uniform vec2 uScale;"
                + "attribute vec2 aPos;attribute vec4 aTex;varying vec2 vTex;"
                + "void main(){gl_Position=vec4(aPos*uScale,0.0,1.0);vTex=(uTexMatrix*aTex).xy;}";
        /**
         * The clip-space corners in triangle-strip order (bottom-left, bottom-right, top-left,
         * top-right), matching the corner order of ROTATIONS.
         */
        private final FloatBuffer mPos = buffer(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});
        private final int mProgram, mTarget;

        /**
         * The shaders and program are created in whichever context is current on the calling
         * thread.
         */
        Drawer(boolean oes) {
            mTarget = oes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
            // The #extension line must come first and on its own line, hence the newline. The OES
            // variant also needs samplerExternalOES instead of sampler2D.
            String fragment = (oes ? "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;uniform samplerExternalOES uTex;" : "precision mediump float;uniform sampler2D uTex;")
                    + "varying vec2 vTex;void main(){gl_FragColor=texture2D(uTex,vTex);}";
            mProgram = GLES20.glCreateProgram();
            GLES20.glAttachShader(mProgram, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
            GLES20.glAttachShader(mProgram, shader(GLES20.GL_FRAGMENT_SHADER, fragment));
            GLES20.glLinkProgram(mProgram);
        }

        /**
         * Negative scales flip the image, scales above 1 crop it to the viewport.
         */
        void draw(int texture, float[] texMatrix, float[] texCoords, float scaleX, float scaleY) {
            GLES20.glUseProgram(mProgram);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(mTarget, texture);
            // The sampler reads unit 0, matching the glActiveTexture call above.
            GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "uTex"), 0);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uTexMatrix"), 1, false, texMatrix, 0);
            GLES20.glUniform2f(GLES20.glGetUniformLocation(mProgram, "uScale"), scaleX, scaleY);
            int pos = GLES20.glGetAttribLocation(mProgram, "aPos"), tex = GLES20.glGetAttribLocation(mProgram, "aTex");
            GLES20.glEnableVertexAttribArray(pos);
            GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, mPos);
            GLES20.glEnableVertexAttribArray(tex);
            // Texture coordinates are copied into a fresh direct buffer on each call, while the
            // positions buffer is shared.
            GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 0, buffer(texCoords));
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(pos);
            GLES20.glDisableVertexAttribArray(tex);
            GLES20.glBindTexture(mTarget, 0);
        }

        void release() {
            GLES20.glDeleteProgram(mProgram);
        }

        /**
         * Linear filtering with clamp-to-edge; external OES textures only allow clamp-to-edge
         * wrapping. The texture is left bound on return.
         */
        static void setupTexture(int target, int texture) {
            GLES20.glBindTexture(target, texture);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }

        private static int shader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }

        private static FloatBuffer buffer(float[] values) {
            // 4 bytes per float. Native byte order is needed because GL reads the direct buffer as
            // raw memory.
            FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            // Rewinds to 0 so GL reads from the first value.
            buffer.put(values).position(0);
            return buffer;
        }
    }
}
