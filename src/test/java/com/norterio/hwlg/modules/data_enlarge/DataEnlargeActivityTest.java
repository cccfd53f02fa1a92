/*
 * Checks the data-enlarge settings screen for a room ID passed in its start data. For an existing
 * room, it checks load, edit, input limits, save and reload. For a missing ID, it checks the
 * hand-back to the create screen. For an unknown room, it checks that a failed load blocks saving.
 */
package com.norterio.hwlg.modules.data_enlarge;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.widget.SwitchButton;
import com.norterio.hwlg.modules.data_enlarge.view.DataEnlargeActivity;
import com.norterio.hwlg.modules.live_room_list.RoomsTestCase;
import com.norterio.stub.server.State;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DataEnlargeActivityTest extends RoomsTestCase {

    @Test
    public void dataEnlargeSettingsAreSavedAndShownAgain() {
        State.Room room = server().state().addRoom(uid, "放大房间");
        DataEnlargeActivity enlarge = open(DataEnlargeActivity.class, roomData(room.id));
        EditText heat = enlarge.findViewById(R.id.et_data_enlarge_type_1_input);
        EditText like = enlarge.findViewById(R.id.et_data_enlarge_type_2_input);
        // Loading is done once the heat input shows its stored base of 1 and the auto hint has
        // text.
        await(() -> "1".equals(textOf(heat)) && ((TextView) enlarge.findViewById(R.id.tv_data_enlarge_type_1_auto_hint)).getText().length() > 0);

        enlarge.findViewById(R.id.iv_data_enlarge_hint).performClick();
        assertTrue(dialog().isShowing());
        dialog().dismiss();

        enlarge.findViewById(R.id.sb_data_enlarge).performClick();
        enlarge.findViewById(R.id.sb_data_enlarge_type_1_auto).performClick();
        enlarge.findViewById(R.id.sb_data_enlarge_type_2).performClick();
        heat.setText("0050");
        // Leading zeros are dropped as the text is set: "0050" becomes "50".
        assertEquals("50", textOf(heat));
        like.setText("123456789");
        // Input over the limit is capped, not cut: a nine-digit 123456789 becomes eight nines.
        assertEquals("99999999", textOf(like));
        enlarge.findViewById(R.id.tv_enter).performClick();
        awaitToast("更新成功");
        assertTrue(enlarge.isFinishing());
        // After the toggles, enabled is stored as "1" and auto as "2". "50" is the heat base
        // entered above.
        assertEquals("1", field(room, "pv_zoom_enabled"));
        assertEquals("2", field(room, "pv_zoom_auto_enabled"));
        assertEquals("50", field(room, "pv_base_count"));

        DataEnlargeActivity again = open(DataEnlargeActivity.class, roomData(room.id));
        await(() -> "99999999".equals(textOf(again.findViewById(R.id.et_data_enlarge_type_2_input))));
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_data_enlarge)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_data_enlarge_type_2)).isChecked());
        assertEquals("50", textOf(again.findViewById(R.id.et_data_enlarge_type_1_input)));
        // Type 1 was never changed, so reopening checks it again next to the saved switch states
        // and values.
        assertEquals(R.id.rb_data_enlarge_type_1, ((RadioGroup) again.findViewById(R.id.rg_data_enlarge_type)).getCheckedRadioButtonId());
    }

    @Test
    public void withoutARoomTheSettingsGoBackToTheCreateScreen() {
        DataEnlargeActivity enlarge = open(DataEnlargeActivity.class, roomData(null));
        enlarge.findViewById(R.id.rb_data_enlarge_type_2).performClick();
        // Picking type 2 hides the type 1 block.
        assertEquals(View.GONE, enlarge.findViewById(R.id.ll_data_enlarge_type_1).getVisibility());
        enlarge.findViewById(R.id.tv_enter).performClick();
        // With no room, the choices go back as a result with code 4099 and nothing is sent, so the
        // server gets no room.
        assertEquals(4099, shadowOf(enlarge).getResultCode());
        assertTrue(server().state().rooms.isEmpty());
    }

    @Test
    public void settingsThatFailedToLoadTakeNoChanges() {
        DataEnlargeActivity enlarge = open(DataEnlargeActivity.class, roomData("no-such-room"));
        enlarge.findViewById(R.id.sb_data_enlarge).performClick();
        enlarge.findViewById(R.id.rb_data_enlarge_type_2).performClick();
        enlarge.findViewById(R.id.sb_data_enlarge_type_1_auto).performClick();
        enlarge.findViewById(R.id.sb_data_enlarge_type_2).performClick();
        enlarge.findViewById(R.id.tv_enter).performClick();
        // The room failed to load, so enter does not close the screen, whatever was toggled.
        assertFalse(enlarge.isFinishing());
    }
}
