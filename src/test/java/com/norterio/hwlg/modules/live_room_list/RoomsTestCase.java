/*
 * Shared base for the live room tests. It logs in a fresh account before every test and keeps its
 * uid. It also finds a view inside a given page fragment of LiveRoomListActivity, counts a
 * RecyclerView's rows, reads a child view of a row, and reads stored room settings back as text.
 */
package com.norterio.hwlg.modules.live_room_list;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.norterio.hwlg.HostTestCase;
import com.norterio.hwlg.modules.live_room_list.view.LiveRoomListActivity;
import com.norterio.stub.server.State;

import org.junit.Before;

/** Helpers of the live room tests: a logged-in account, the room list's pages and rows, stored settings. */
public abstract class RoomsTestCase extends HostTestCase {

    /**
     * Set by login() before each test. The tests pass it as the owner to addRoom and
     * addSubAccount, so the seeded data belongs to the logged-in account.
     */
    protected String uid;

    @Before
    public void login() {
        uid = loginAs("13800000006", "pwd123456");
    }

    /** The view id of the room list's page of the given type. */
    protected static View view(LiveRoomListActivity activity, Class<? extends Fragment> type, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The first attached fragment of the type is used. If none is attached, the
            // AssertionError names the missing page type.
            if (type.isInstance(f)) return f.getView().findViewById(id);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static int rows(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        // A list whose adapter is not set yet counts as 0 rows, so await conditions keep polling
        // instead of throwing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The view id of the row at position. */
    protected static View row(View list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    /** A stored room setting as text (JSON strings unquoted). */
    protected static String field(State.Room room, String key) {
        Object value = room.fields.get(key);
        // JsonElement values go through getAsString, so a JSON string comes back without quotes.
        // Other values go through String.valueOf, so an absent key gives the text "null".
        return value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
    }
}
