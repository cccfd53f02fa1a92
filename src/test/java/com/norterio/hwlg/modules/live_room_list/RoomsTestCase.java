package com.norterio.hwlg.modules.live_room_list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.norterio.hwlg.HostTestCase;
import com.norterio.hwlg.app.App;
import com.norterio.stub.server.State;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertNotNull;

/** Helpers of the live room tests: screens opened as the app opens them, the picker, drags. */
public abstract class RoomsTestCase extends HostTestCase {

    protected String uid;

    protected void login() {
        uid = loginAs("13800000006", "pwd123456");
    }

    /** Starts an activity with the "data" bundle the app's enterActivity puts in. */
    protected static <T extends Activity> T open(Class<T> type, Bundle data) {
        return Robolectric.buildActivity(type, new Intent(App.getContext(), type).putExtra("data", data)).setup().get();
    }

    protected static Bundle roomBundle(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        return bundle;
    }

    /** A finger drag on view by dy pixels (negative: up). */
    protected static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        int y = view.getHeight() / 2 + Math.max(0, -dy) / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y + dy * i / 4f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    protected static int rows(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** A view of the row at position in a laid-out RecyclerView. */
    protected static View row(View list, int position, int id) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected State.Room room(String id) {
        return server().state().room(id);
    }

    /** A stored room setting as text (JSON strings unquoted). */
    protected static String field(State.Room room, String key) {
        Object value = room.fields.get(key);
        return value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
    }
}
