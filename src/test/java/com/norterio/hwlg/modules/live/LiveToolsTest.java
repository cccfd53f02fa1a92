package com.norterio.hwlg.modules.live;

import android.app.Dialog;
import android.hardware.Camera;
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
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;

public class LiveToolsTest extends LiveTestCase {

    @Test
    public void moreMenuToolsDriveThePusherAndCamera() {
        LiveActivity a = live();
        View menu = menu(a, "静音");
        assertFalse(pusher(a).isMicrophoneStarted());
        click(menu, "静音");
        assertTrue(pusher(a).isMicrophoneStarted());

        assertTrue(CameraHelper.getInstance().isFrontCamera());
        click(menu, "闪光灯");
        assertEquals("前置摄像头暂不支持闪光灯", toast());
        click(menu, "镜头反转");
        assertFalse(CameraHelper.getInstance().isFrontCamera());
        click(menu, "闪光灯");
        Camera camera = ReflectionHelpers.getStaticField(CameraHelper.class, "mCamera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

        click(menu, "镜像反转");
        assertNotEquals(V2TXLiveMirrorType.V2TXLiveMirrorTypeAuto, pusher(a).getRenderMirror());
        assertEquals(pusher(a).getRenderMirror() == V2TXLiveMirrorType.V2TXLiveMirrorTypeEnable, pusher(a).isEncoderMirror());

        click(menu, "聊天记录");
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
        later(10);
        assertTrue(more.isShowing());
        more.dismiss();

        // a tap on the picture shows the exposure slider (exposure is on by default)
        drag(((ViewGroup) a.findViewById(R.id.tx_main)).getChildAt(0), 100, 200, 200);
        later(400);
        View focus = ((ViewGroup) a.findViewById(R.id.rl_camera_focus)).getChildAt(0);
        assertTrue(focus instanceof ExposureFocusView);
        assertEquals(View.VISIBLE, focus.getVisibility());
    }
}
