/*
 * Checks the live screen's more-menu tools against the pusher and CameraHelper's static camera,
 * then the tap-for-exposure and pinch-to-zoom gestures on the preview, then a screen whose camera
 * cannot be opened. Every assertion reads state straight off the pusher or off CameraHelper fields
 * by reflection after a click or a synthetic touch sequence. pinch() and fingers() build the
 * two-finger gesture around the point (500, 300). BusyCamera is a Robolectric shadow that makes
 * Camera.open throw, for the one test configured with it.
 */
package com.norterio.hwlg.modules.live;

import android.app.Dialog;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.live.custom_camera.CameraHelper;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.norterio.hwlg.modules.live.widget.ExposureFocusView;
import com.tencent.live2.V2TXLiveDef.V2TXLiveMirrorType;
import com.tencent.liteav.demo.beauty.view.BeautyPanel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;

public class LiveToolsTest extends LiveTestCase {

    @Test
    public void moreMenuToolsDriveThePusherAndCamera() {
        LiveActivity a = live();
        // menu() has already clicked the mute entry once, so the microphone is off here and the
        // second click turns it back on.
        View menu = menu(a, "静音");
        assertFalse(pusher(a).isMicrophoneStarted());
        click(menu, "静音");
        assertTrue(pusher(a).isMicrophoneStarted());

        assertTrue(CameraHelper.getInstance().isFrontCamera());
        click(menu, "闪光灯");
        // On the front camera the flash entry only shows a toast. After the lens switch to the
        // back camera it sets torch mode.
        assertEquals("前置摄像头暂不支持闪光灯", toast());
        click(menu, "镜头反转");
        assertFalse(CameraHelper.getInstance().isFrontCamera());
        click(menu, "闪光灯");
        // mCamera is static on CameraHelper, so this reads whichever camera the helper holds now.
        Camera camera = ReflectionHelpers.getStaticField(CameraHelper.class, "mCamera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

        // the first tap mirrors what the viewers see
        click(menu, "镜像反转");
        assertEquals(V2TXLiveMirrorType.V2TXLiveMirrorTypeEnable, pusher(a).getRenderMirror());
        assertTrue(pusher(a).isEncoderMirror());

        click(menu, "聊天记录");
        // The first tap hides the chat list and the second shows it again.
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.rv_comment_list).getVisibility());
        click(menu, "聊天记录");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_comment_list).getVisibility());

        // beauty sets the pusher's beauty manager; closing it brings the menu back
        Dialog more = dialog();
        click(menu, "美颜");
        BeautyPanel panel = dialog().findViewById(R.id.bp_live_tool_beauty);
        assertFalse(more.isShowing());
        ((SeekBar) ((ViewGroup) panel.getChildAt(1)).getChildAt(1)).setProgress(5);
        assertEquals(5f, pusher(a).getBeautyManager().getBeautyLevel(), 0);
        panel.mTextClose.performClick();
        // The more dialog returns only after a short delay, so the clock is advanced before the
        // check.
        later(10);
        assertTrue(more.isShowing());
        more.dismiss();

        // a tap on the picture shows the exposure slider (exposure is on by default)
        View picture = ((ViewGroup) a.findViewById(R.id.tx_main)).getChildAt(0);
        drag(picture, 100, 200, 200);
        // Waits for the slider view to be added under rl_camera_focus after the tap.
        later(400);
        View focus = ((ViewGroup) a.findViewById(R.id.rl_camera_focus)).getChildAt(0);
        assertTrue(focus instanceof ExposureFocusView);
        assertEquals(View.VISIBLE, focus.getVisibility());

        // each step of a pinch moves the zoom one step: out zooms in, in zooms out
        ReflectionHelpers.setStaticField(CameraHelper.class, "MAX_ZOOM", 10);
        // The spans are 400, 450, 500 and 600: 400 is where the second finger lands, then the
        // fingers spread. The zoom ends at 2, and the mirrored pinch brings it back to 0.
        pinch(picture, 400, 450, 500, 600);
        assertEquals(2, camera.getParameters().getZoom());
        pinch(picture, 600, 550, 500, 400);
        assertEquals(0, camera.getParameters().getZoom());
    }

    /** The camera while another app holds it: opening it fails. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            // Every attempt to open a camera throws, so CameraHelper never gets a Camera.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void aBusyCameraLeavesTheScreenUsable() {
        LiveActivity a = open(true).get();
        // Waits until the pusher records a setVideoQualityEx property, which shows setup ran
        // despite the failed camera.
        await(() -> pusher(a).getProperty("setVideoQualityEx") != null);
        // Switching camera before going live must not crash the screen when no camera is open.
        a.findViewById(R.id.tv_switch_camera_no_start).performClick();
        later(10);
        // the exposure slider moves no camera
        drag(((ViewGroup) a.findViewById(R.id.tx_main)).getChildAt(0), 100, 200, 200);
        later(400);
        ((SeekBar) a.findViewById(R.id.cb_camera_exposure_progress)).setProgress(3);
        // mCamera stays null, so neither the switch nor the exposure change opened a camera.
        assertNull(ReflectionHelpers.getStaticField(CameraHelper.class, "mCamera"));
        assertFalse(a.isFinishing());
    }

    /** Two fingers on a line, the given spans apart at each step, then lifted. */
    private static void pinch(View v, float... spans) {
        long t = SystemClock.uptimeMillis();
        // The first finger lands at the left end of the first span, centred on x=500, y=300; a
        // span of 400 puts it at x=300.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500 - spans[0] / 2, 300, 0));
        for (int i = 0; i < spans.length; i++) {
            // Step 0 puts the second finger down; each later step moves both fingers to that span.
            v.dispatchTouchEvent(fingers(t, i == 0 ? MotionEvent.ACTION_POINTER_2_DOWN : MotionEvent.ACTION_MOVE, spans[i]));
        }
        v.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_2_UP, spans[spans.length - 1]));
        // The first finger lifts where the last span left it, 200 ms after the gesture began.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 500 - spans[spans.length - 1] / 2, 300, 0));
    }

    /**
     * Places two finger pointers, ids 0 and 1, symmetrically about x=500 on y=300 and span apart;
     * a span of 600 gives x=200 and x=800.
     */
    private static MotionEvent fingers(long t, int action, float span) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 500 + (i == 0 ? -span : span) / 2;
            coords[i].y = 300;
        }
        // Two pointers, unit precision, touchscreen source, and a shared event time of t+100 for
        // every step.
        return MotionEvent.obtain(t, t + 100, action, 2, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
