/*
 * Base class for the live-screen tests. It creates a room on the stub server for a logged-in
 * account, opens LiveActivity for that room through Robolectric, and can start pushing until the
 * server marks the room live. The controller field keeps the last screen opened so the @After hook
 * can tear it down. The room field keeps the server-side record that tests assert on. Static
 * helpers read fields of the screen's presenter by reflection, open the more menu, build a PNG and
 * read the text of TextViews.
 */
package com.norterio.hwlg.modules.live;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.norterio.hwlg.HostTestCase;
import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.norterio.stub.server.State;
import com.tencent.live2.impl.V2TXLivePusherImpl;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Opens the live screen for a room of a logged-in account and reads the screen's parts. */
abstract class LiveTestCase extends HostTestCase {

    /**
     * The camera and microphone permissions, which open(true) grants to the application before the
     * activity is built.
     */
    static final String[] LIVE = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    State.Room room;
    ActivityController<LiveActivity> controller;

    ActivityController<LiveActivity> open(boolean grant) {
        // Every call logs in the same account and adds a new room, and room always points at the
        // latest one.
        room = server().state().addRoom(loginAs("13800000001", "pwd123"), "测试直播间");
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LIVE);
        return open(room.id);
    }

    ActivityController<LiveActivity> open(String roomId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("data", roomData(roomId));
        // The room goes in the "data" extra built by roomData. setup() takes the activity through
        // creation to resume, and the controller is kept for closeScreen.
        return controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
    }

    /** Opens the room and starts pushing once the push URL is there; the server sees it live. */
    LiveActivity live() {
        LiveActivity a = open(true).get();
        // Start is clicked only once the presenter holds mPushUrl.
        await(() -> field(a, "mPushUrl") != null);
        a.findViewById(R.id.tv_start_live).performClick();
        // The stub server's room state, not the UI, decides when the screen counts as live.
        await(() -> room.pushStatus == State.Room.LIVE);
        return a;
    }

    @After
    public void closeScreen() {
        // Skips a screen that is already destroyed, so destroy never runs twice on the same
        // activity.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    static <T> T field(LiveActivity a, String name) {
        // Reads the field from the activity's mPresenter, not from the activity itself. The return
        // is an unchecked generic cast, so a wrong T fails only where the caller uses the value.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(a, "mPresenter"), name);
    }

    static V2TXLivePusherImpl pusher(LiveActivity a) {
        return field(a, "mLivePusher");
    }

    /** Opens the more menu and clicks its tool or setting showing text. */
    static View menu(LiveActivity a, String text) {
        // The more button opens a dialog, and dialog() is then expected to return that dialog.
        a.findViewById(R.id.iv_live_more_start_live).performClick();
        View menu = dialog().getWindow().getDecorView();
        click(menu, text);
        return menu;
    }

    /** A small green PNG. */
    static byte[] png() {
        // A 40 by 30 bitmap filled opaque green and encoded as PNG; the quality of 100 has no
        // effect on a lossless format.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF00FF00);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
