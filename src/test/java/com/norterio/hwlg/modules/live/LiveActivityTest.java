/*
 * Drives the live push screen through its lifecycle against a recorded pusher and the stub server.
 * The network helper sets the connectivity type the screen reads for its mobile-data warning. The
 * tests cover the permission gate before a pusher exists and the quality chosen from the local
 * config or the defaults. They also cover going live and joining the chat, the unknown-room
 * errors, and pause, resume and exit with the server's push status followed at each step.
 */
package com.norterio.hwlg.modules.live;

import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.norterio.db.GreenDaoHelper;
import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.LocalLiveRoomConfig;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.LocalLiveRoomConfigBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.enums.*;
import com.norterio.hwlg.modules.live.widget.FocusView;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.norterio.stub.server.State;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.impl.V2TXLivePusherImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LiveActivityTest extends LiveTestCase {

    /**
     * Sets a connected active network of the given type, so the screen's network check sees mobile
     * or WiFi.
     */
    private static void network(int type) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void openRoomAsksPermissionThenSetsUpThePusher() {
        network(ConnectivityManager.TYPE_MOBILE);
        ActivityController<LiveActivity> c = open(false);
        LiveActivity a = c.get();
        // Mobile data gives the WiFi warning as soon as the screen opens.
        assertEquals("直播流量耗费较多,建议连接WiFi后使用", toast());
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(LIVE, asked.requestedPermissions);
        // before the grant the screen survives going to the background and back
        c.pause().stop().restart().start().resume();
        // The background-and-back cycle runs before permission is granted, and the pusher must
        // still not exist afterwards. This shows setup waits for the grant.
        assertNull(pusher(a));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LIVE);
        a.onRequestPermissionsResult(asked.requestCode, LIVE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The push URL is the stub's RTMP base followed by the room ID. It is set only after the
        // grant.
        await(() -> ("rtmp://127.0.0.1/live/" + room.id).equals(field(a, "mPushUrl")));
        V2TXLivePusherImpl pusher = pusher(a);
        // no local config: the defaults (1080p, 24 fps)
        await(() -> pusher.getProperty("setVideoQualityEx") != null);
        // No saved config exists, so the defaults apply: 1080p at 24 fps.
        assertEquals(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1920x1080, pusher.getVideoQuality().videoResolution);
        assertEquals(24, pusher.getVideoQuality().videoFps);
        assertTrue(pusher.isCustomCaptureEnabled() && pusher.isMicrophoneStarted());
        // The capture's handler is taken before destroy so its thread can still be checked once
        // the screen is gone.
        Handler capture = ReflectionHelpers.getField(field(a, "mCustomCameraCapture"), "mHandler");
        c.pause().stop().destroy();
        assertTrue(pusher.isReleased());
        // the capture's GL thread ends with the screen
        await(() -> !capture.getLooper().getThread().isAlive());
    }

    @Test
    public void savedRoomConfigSetsQualityAndTapFocus() {
        room = server().state().addRoom(loginAs("13800000001", "pwd123"), "测试直播间");
        // A saved config of 720, 30 fps, exposure off and default delay is stored under the room
        // ID before the screen opens, so the pusher setup reads it.
        GreenDaoHelper.getInstance().getDaoSession().getLocalLiveRoomConfigBeanDao().insertOrReplace(new LocalLiveRoomConfigBean(room.id,
                new LocalLiveRoomConfig(ResolutionEnum.RESOLUTION_720, FpsEnum.FPS_30, ExposureEnum.EXPOSURE_CLOSE, DelayEnum.DELAY_DEFAULT).toJson()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LIVE);
        LiveActivity a = open(room.id).get();
        await(() -> pusher(a).getProperty("setVideoQualityEx") != null);
        assertEquals(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720, pusher(a).getVideoQuality().videoResolution);
        assertEquals(30, pusher(a).getVideoQuality().videoFps);
        // exposure off: a tap shows the plain focus marker
        drag(((ViewGroup) a.findViewById(R.id.tx_main)).getChildAt(0), 100, 200, 200);
        // Time is moved on past the tap handling so the focus marker has been added.
        later(400);
        assertTrue(((ViewGroup) a.findViewById(R.id.rl_camera_focus)).getChildAt(0) instanceof FocusView);
    }

    @Test
    public void startPushGoesLiveAndJoinsTheChat() {
        network(ConnectivityManager.TYPE_WIFI);
        LiveActivity a = live();
        // On WiFi there is no traffic warning, so no toast appears.
        assertNull(toast());
        assertEquals(View.GONE, a.findViewById(R.id.cl_start_live).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_online_number).getVisibility());
        assertTrue(((CheckBox) a.findViewById(R.id.cb_push_status)).isChecked());
        // the socket logged in with the token: the server counts the app in the room
        assertEquals(1, server().chat().online(room.id).size());
        // After two seconds the speed label shows the video bitrate plus the fixed audio bitrate,
        // both in kbps.
        later(2000);
        int bitrate = pusher(a).getVideoQuality().videoBitrate;
        assertEquals((bitrate + V2TXLivePusherImpl.AUDIO_BITRATE) + "kbps", text(a, R.id.tv_net_speed));
    }

    @Test
    public void unknownRoomHasNoPushUrlNorShareInfo() {
        loginAs("13800000001", "pwd123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LIVE);
        LiveActivity a = open("404").get();
        awaitToast("直播间不存在");
        a.findViewById(R.id.tv_start_live).performClick();
        // The latest toast is read directly here, and the room toast is then awaited again. This
        // means both messages appeared, not only the push URL one.
        assertEquals("推流地址不存在", ShadowToast.getTextOfLatestToast());
        awaitToast("直播间不存在");
        // share: the progress shows until the request fails
        a.findViewById(R.id.cl_share_no_start).performClick();
        // The share progress dialog shows at once and is dismissed once the failing request
        // returns.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> !dialog().isShowing());
    }

    @Test
    public void pauseResumeAndExit() {
        LiveActivity a = live();
        a.findViewById(R.id.iv_live_power).performClick();
        dialog().findViewById(R.id.tv_live_pause).performClick();
        // Pausing from the power dialog pauses both video and audio and reports PAUSED to the
        // server. The speed label drops to zero.
        await(() -> room.pushStatus == State.Room.PAUSED);
        assertTrue(pusher(a).isVideoPaused() && pusher(a).isAudioPaused());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_resume_live).getVisibility());
        assertEquals("0kbps", text(a, R.id.tv_net_speed));

        a.findViewById(R.id.tv_resume_live).performClick();
        await(() -> room.pushStatus == State.Room.LIVE);
        assertFalse(pusher(a).isVideoPaused());
        // leaving the screen pauses, coming back resumes
        controller.pause().stop();
        await(() -> room.pushStatus == State.Room.PAUSED);
        controller.restart().start().resume();
        await(() -> room.pushStatus == State.Room.LIVE);

        // back asks first; the power dialog's stop ends the live
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back does not leave right away. It opens the exit dialog, and cancelling that dialog
        // keeps the screen.
        assertEquals("退出直播", text(dialog().getWindow().getDecorView(), R.id.tv_title));
        dialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(a.isFinishing());
        a.findViewById(R.id.iv_live_power).performClick();
        dialog().findViewById(R.id.tv_live_stop).performClick();
        assertTrue(a.isFinishing());
        // The pusher is held before destroy, because release is only visible on this reference
        // afterwards.
        V2TXLivePusherImpl pusher = pusher(a);
        controller.pause().stop().destroy();
        // Destroy ends the live on the server and removes the app from the room's chat.
        await(() -> room.pushStatus == State.Room.ENDED && server().chat().online(room.id).isEmpty());
        assertTrue(pusher.isReleased());
    }
}
