/*
 * Checks the edit-room screen against a room seeded in the stub server. The helpers reach the
 * screen the way a user does: they open the room list, tap the only row's edit button, and build
 * the activity from the intent that tap starts. One test checks that stored switch codes show
 * correctly and that changes save. The other checks that a saved low delay survives reopening when
 * the server's answers are slow.
 */
package com.norterio.hwlg.modules.create_or_edit_live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.widget.SwitchButton;
import com.norterio.hwlg.modules.create_or_edit_live.modules.edit.view.EditLiveActivity;
import com.norterio.hwlg.modules.live_room_list.RoomsTestCase;
import com.norterio.hwlg.modules.live_room_list.fragment.view.LiveListFragment;
import com.norterio.hwlg.modules.live_room_list.view.LiveRoomListActivity;
import com.norterio.stub.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class EditLiveActivityTest extends RoomsTestCase {

    /**
     * The server field names, in the same order as the eight setting rows on screen. Index i here
     * matches row i in shown.
     */
    private static final String[] SWITCHES = {"like_switch", "nickname_encryption_switch", "enter_msg_switch",
            "show_admin_tag", "able_watch_in_live", "facebook_switch", "head_switch", "share_room_switch"};

    /** The intent a row's 编辑 starts. */
    private Intent editIntent() {
        LiveRoomListActivity list = open(LiveRoomListActivity.class, new Bundle());
        View rows = view(list, LiveListFragment.class, R.id.rv_list);
        // Exactly one room must be listed, so row 0 is the seeded room.
        await(() -> rows(rows) == 1);
        row(rows, 0, R.id.tv_edit_live).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    private EditLiveActivity openEdit() {
        EditLiveActivity edit = Robolectric.buildActivity(EditLiveActivity.class, editIntent()).setup().get();
        View settings = edit.findViewById(R.id.rv_fun_list_high_setting);
        // Both the edit title and eight bound setting rows must appear before the screen is used.
        // The title shows the room data has arrived.
        await(() -> "编辑直播".equals(textOf(edit.findViewById(R.id.title))) && rows(settings) == 8);
        return edit;
    }

    /** The switches shown, in row order, as 1 (on) / 0 (off). */
    private static String shown(EditLiveActivity edit) {
        View settings = edit.findViewById(R.id.rv_fun_list_high_setting);
        StringBuilder sb = new StringBuilder();
        // Always reads eight rows, matching the length of SWITCHES.
        for (int i = 0; i < 8; i++) sb.append(((SwitchButton) row(settings, i, R.id.sb_fun_switch)).isChecked() ? 1 : 0);
        return sb.toString();
    }

    @Test
    public void editShowsTheStoredSettingsAndSavesTheChanges() {
        State.Room room = server().state().addRoom(uid, "旧名字");
        // Traced through the display: like 0 shows as on; nickname 1 is on; enter_msg 0 is off;
        // admin tag 2 is off; watch 1 is on; facebook 2 is off; head 1 is on; share 2 is off. This
        // gives "11001010".
        int[] stored = {0, 1, 0, 2, 1, 2, 1, 2}; // like on (0), then the 1/2 and 1/0 codes
        for (int i = 0; i < SWITCHES.length; i++) room.fields.put(SWITCHES[i], stored[i]);
        room.fields.put("start_time", 1900000000L);
        room.fields.put("screen_type", 2);

        EditLiveActivity edit = openEdit();
        assertEquals("旧名字", textOf(edit.findViewById(R.id.et_room_name)));
        assertEquals("保存", textOf(edit.findViewById(R.id.tv_save)));
        assertEquals("11001010", shown(edit));

        View settings = edit.findViewById(R.id.rv_fun_list_high_setting);
        row(settings, 0, R.id.sb_fun_switch).performClick(); // 直播间点赞 off
        row(settings, 3, R.id.sb_fun_switch).performClick(); // 管理标识 on
        edit.findViewById(R.id.rb_480).performClick();
        edit.findViewById(R.id.tv_save).performClick();
        awaitToast("保存成功");
        assertEquals(4097, shadowOf(edit).getResultCode());
        assertEquals("1", field(room, "like_switch"));
        assertEquals("1", field(room, "show_admin_tag"));
        // Saving sends the start_time read from the room unchanged, as the stored value shows.
        assertEquals("1900000000", field(room, "start_time"));

        EditLiveActivity again = openEdit();
        // Turning row 0 off and row 3 on turns "11001010" into "01011010". Reopening reads the new
        // codes back from the server.
        assertEquals("01011010", shown(again));
        await(() -> ((RadioGroup) again.findViewById(R.id.rg_resolution)).getCheckedRadioButtonId() == R.id.rb_480);
    }

    @Test
    public void aSavedLowDelayComesBackWhenTheLocalConfigIsReadFirst() throws Exception {
        server().state().addRoom(uid, "低延迟").fields.put("screen_type", 2);
        server().state().account(uid).noDelayFlowMb = 500;
        EditLiveActivity edit = openEdit();
        RadioGroup delay = edit.findViewById(R.id.rg_delay);
        // The click repeats until it sticks. Low delay is refused until the account's flow of 500
        // has loaded.
        await(() -> {
            edit.findViewById(R.id.rb_delay_lower).performClick();
            return delay.getCheckedRadioButtonId() == R.id.rb_delay_lower;
        });
        edit.findViewById(R.id.rb_720).performClick();
        edit.findViewById(R.id.tv_save).performClick();
        awaitToast("保存成功");

        Intent intent = editIntent();
        EditLiveActivity again;
        synchronized (server().state()) { // the server answers late, as on a device: the saved config waits for the flow
            again = Robolectric.buildActivity(EditLiveActivity.class, intent).setup().get();
            // While the state lock is held, the main looper is still run about every 25 ms for 20
            // rounds. The local config's work can finish before any server answer gets through.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(25);
                later(0);
            }
        }
        EditLiveActivity shown = again;
        await(() -> "编辑直播".equals(textOf(shown.findViewById(R.id.title))));
        await(() -> ((RadioGroup) shown.findViewById(R.id.rg_resolution)).getCheckedRadioButtonId() == R.id.rb_720);
        assertEquals(R.id.rb_delay_lower, ((RadioGroup) shown.findViewById(R.id.rg_delay)).getCheckedRadioButtonId());
        // The purchase toast must not show. The saved low delay has to be kept, not rejected
        // because the flow was unknown at the time.
        assertNotEquals("请前往星河控制台购买低延迟流量！", toast());
    }
}
