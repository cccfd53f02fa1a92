/*
 * Opens, configures and releases a single android.hardware.Camera for preview into a
 * SurfaceTexture, shared through one lazily created instance. startCamera posts the
 * open-and-configure work to a Handler, so the camera, preview size, zoom limit and continuous
 * focus exist only after that runnable runs; switching or resetting releases the camera and
 * repeats it with the stored texture. Flash, zoom, exposure and tap focus read the current
 * Parameters, change one setting and write them back. Tap focus switches to auto mode, and its
 * callback posts autoFocus to return to continuous focus afterwards.
 */
package com.norterio.hwlg.modules.live.custom_camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.view.MotionEvent;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraHelper {
    /**
     * Created on the first getInstance call, which is also when the camera ids are scanned.
     */
    private static CameraHelper instance;
    /**
     * Static and shared by every method; null whenever no camera is open, which is what most
     * methods test before touching it.
     */
    private static Camera mCamera;
    private int mFrontCameraId = -1;
    private int mBackCameraId = -1;
    private SurfaceTexture mSurfaceTexture;
    private boolean isFront;
    /**
     * Set only when a camera is configured, so it stays 0 before then and zoom does nothing.
     */
    private static int MAX_ZOOM;
    /**
     * Runs after a tap focus finishes and posts autoFocus, putting the camera back into continuous
     * focus whether or not the tap focus succeeded.
     */
    private Camera.AutoFocusCallback mAutoFocusCallback = (success, camera) -> new Handler().post(this::autoFocus);
    /**
     * Used only when startCamera configures the camera, so a new rate takes effect on the next
     * start or switch.
     */
    private int mCurrentFps = 24;

    private CameraHelper() {
        initCameraId();
    }

    public static CameraHelper getInstance() {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }


    private void initCameraId() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int number = Camera.getNumberOfCameras();
        for (int i = 0; i < number; i++) {
            // Scanning stops once both facings are found; a facing with no camera keeps -1.
            if (mFrontCameraId >= 0 && mBackCameraId >= 0)
                return;

            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                mFrontCameraId = i;
            else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                mBackCameraId = i;
        }
    }

    /**
     * 打开相机，开启预览
     *
     * @param surfaceTexture 显示相机数据载体
     */
    public void startCamera(SurfaceTexture surfaceTexture, boolean isFront) {
        this.isFront = isFront;
        // The camera opens only when this runnable runs, so mCamera stays null until then. An id
        // of -1 is passed when no camera faces that way; then, or when the camera is busy or
        // cannot be set up, it is left closed.
        new Handler().post(() -> {
            try {
                mCamera = Camera.open(isFront ? mFrontCameraId : mBackCameraId);


                mSurfaceTexture = surfaceTexture;
                mCamera.setPreviewTexture(surfaceTexture);
                mCamera.setDisplayOrientation(90);

                Camera.Parameters parameters = mCamera.getParameters();
                Camera.Size bestPreviewSize = parameters.getPreviewSize();
                // Stop at the first 16:9 size; use it if it is wider than the current one
                for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                    // Integer check for a height equal to 9/16 of the width: 1920 gives
                    // 1920*900/16/100 = 1080, so 1920x1080 matches.
                    if (size.width * 900 / 16 / 100 == size.height) {
                        if (size.width > bestPreviewSize.width) {
                            bestPreviewSize = size;
                        }
                        break;
                    }
                }

                MAX_ZOOM = parameters.getMaxZoom();
                parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
                parameters.setPreviewFrameRate(mCurrentFps);
                mCamera.setParameters(parameters);

                mCamera.startPreview();
                autoFocus();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                releaseCamera();
            }
        });
    }

    /**
     * 切换相机
     */
    public void switchCamera() {
        isFront = !isFront;
        // Reopens with the stored SurfaceTexture, so startCamera must have run once before.
        resetCamera();
    }

    public void resetCamera() {
        if (mCamera != null) {
            releaseCamera();
        }
        // Releasing first is needed because the device can be held by only one open Camera.
        startCamera(mSurfaceTexture, isFront);
    }

    /**
     * 打开或者关闭闪光灯
     *
     * @param isLightOn true 打开
     */
    public String toggleLight(boolean isLightOn) {
        // Returns a message for the front camera and null otherwise; with no open camera nothing
        // is changed.
        if (!isFront) {
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setFlashMode(isLightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
            }
        } else {
            return "前置摄像头不支持闪光灯";
        }
        return null;
    }

    /**
     * 自动对焦
     */
    public void autoFocus() {
        try {
            // Cancels any focus in progress before changing the mode. If the camera is closed or
            // the mode is unsupported, the exception is only logged.
            mCamera.cancelAutoFocus();
            Camera.Parameters parameters = mCamera.getParameters();
            String oldFocus = parameters.getFocusMode();
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(parameters);
            mCamera.autoFocus((success, camera) -> {
                // A failed focus restores the mode that was set before continuous focus was
                // requested.
                if (!success) {
                    Camera.Parameters cameraParameters = camera.getParameters();
                    cameraParameters.setFocusMode(oldFocus);
                    camera.setParameters(cameraParameters);
                }
            });
        } catch (Exception e) {
            Logger.e(e, "自动对焦");
        }
    }

    /**
     * 相机对焦
     */
    public void onFocus(MotionEvent event, int screenWidth, int screenHeight) {
        try {
            Rect focusRect = getArea(event, screenWidth, screenHeight);
            Camera.Area focusArea = new Camera.Area(focusRect, 1000);
            List<Camera.Area> meteringAreas = new ArrayList<>();
            List<Camera.Area> focusAreas = new ArrayList<>();
            Camera.Parameters parameters = mCamera.getParameters();
            // When metering areas are unsupported, both lists stay empty, so no focus area is set
            // either.
            if (parameters.getMaxNumMeteringAreas() > 0) {
                meteringAreas.add(focusArea);
                focusAreas.add(focusArea);
            }
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            parameters.setFocusAreas(focusAreas);
            parameters.setMeteringAreas(meteringAreas);

            mCamera.cancelAutoFocus();
            mCamera.setParameters(parameters);
            mCamera.autoFocus(mAutoFocusCallback);

        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }


    private Rect getArea(MotionEvent event, int screenWidth, int screenHeight) {
        // Maps the touch to the camera's -1000..1000 space: x=540 on a 1080-wide view gives 0, so
        // the rect is -100..100.
        int pointX = (int) (event.getX() / screenWidth * 2000.0F) - 1000;
        int pointY = (int) (event.getY() / screenHeight * 2000.0F) - 1000;
        Rect rect = new Rect();
        // Each edge is clamped, so a touch at x=0 gives left -1000 and right -900.
        rect.left = Math.max(pointX - 100, -1000);
        rect.top = Math.max(pointY - 100, -1000);
        rect.right = Math.min(pointX + 100, 1000);
        rect.bottom = Math.min(pointY + 100, 1000);
        return rect;
    }

    /**
     * 释放相机
     */
    public void releaseCamera() {
        if (mCamera != null) {
            // Removing the preview callback first, then stopping and releasing, and nulling the
            // field lets other methods see the camera as closed.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 设置获取预览数据的的回调
     *
     * @param callback 回调
     */
    public void setPreviewCallback(Camera.PreviewCallback callback) {
        // Needs an open camera, that is, after startCamera's posted work has run.
        mCamera.setPreviewCallback(callback);
    }

    public void zoom(boolean isZoomIn) {
        // Moves one zoom step per call, kept within 0..MAX_ZOOM.
        if (mCamera != null && MAX_ZOOM > 0) {
            Camera.Parameters parameters = mCamera.getParameters();
            int zoom = parameters.getZoom();
            if (isZoomIn) {
                zoom++;
                zoom = Math.min(zoom, MAX_ZOOM);
            } else {
                zoom--;
                zoom = Math.max(0, zoom);
            }
            parameters.setZoom(zoom);
            mCamera.setParameters(parameters);
        }
    }

    private Camera.Parameters getParameters() {
        return mCamera.getParameters();
    }

    private void applyConfig(Camera.Parameters parameters) {
        mCamera.setParameters(parameters);
    }

    public void setExposure(float value) {
        if (mCamera == null) return;
        Camera.Parameters paramters = getParameters();
        int max = paramters.getMaxExposureCompensation();
        int min = paramters.getMinExposureCompensation();
        // Maps value 0..1 linearly onto the supported range: with min -12 and max 12, 0.5 gives 0
        // and 0.75 gives 6.
        int finalValue = (int) ((max - min) * value + min);
        paramters.setExposureCompensation(finalValue);
        applyConfig(paramters);
    }

    /**
     * 前摄像头
     */
    public boolean isFrontCamera() {
        return isFront;
    }

    public void setFps(int fps) {
        mCurrentFps = fps;
    }


}
