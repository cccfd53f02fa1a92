/*
 * Base class for Robolectric tests that drive the app's real screens against the test server
 * reached through HostApp.server. loginAs seeds an account on the server, sends the real
 * password-login request and stores the result as the app would, so later screens start signed in.
 * The wait helpers idle the main looper because network answers are posted back to it: await polls
 * a condition, later runs tasks that are due, and toast and dialog read what was last shown. The
 * view helpers find views by text, then click, type, drag and answer the image picker, while open
 * and startNext build activities the way the app starts them.
 */
package com.norterio.hwlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.google.gson.JsonParser;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.utils.UserLoginUtils;
import com.norterio.hwlg.common.utils.Util;
import com.norterio.hwlg.modules.switch_user.bean.LoginInfoBean;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.stub.host.HostApp;
import com.norterio.stub.server.StubServer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests run the app as the host does (HostApp, with the server stand-in); these helpers wait for
 * the app's requests and read what it showed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestCase {

    /**
     * Static, so every helper and subclass reaches the same server state.
     */
    protected static StubServer server() {
        return HostApp.server;
    }

    /**
     * Logs in as the app does after a password login and the account choice: the server's login
     * data go through UserLoginUtils into the preferences. Returns the account's uid.
     */
    protected static String loginAs(String mobile, String password) {
        // The account must exist on the server before the login request, or the login has nothing
        // to match.
        server().state().addAccount(mobile, password);
        try {
            // execute() runs synchronously, so no looper idling is needed; the password goes
            // through Util.MD5 before it is sent.
            String body = NetHelper.getInstance().getMobileService()
                    .loginWithPwd(mobile, Util.MD5(password)).execute().body().string();
            // Only the data member of the JSON body is mapped to LoginInfoBean; a body without
            // data leaves bean null and the calls below fail.
            LoginInfoBean bean = new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"), LoginInfoBean.class);
            UserLoginUtils.initLoginInfo(App.getContext(), bean);
            App.initConfig();
            return bean.getUid();
        } catch (IOException e) {
            // An I/O failure fails the test, so callers need not declare IOException.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void await(BooleanSupplier condition) {
        // A 30 s wall-clock limit: each pass idles the looper, checks the condition, then sleeps
        // 20 ms, so a condition that never holds fails with "timed out waiting" after about 30 s.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Idling first lets callbacks that network threads have already posted run before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper's tasks that are due within ms. */
    protected static void later(long ms) {
        // Advances the looper's clock, and 0 runs only the tasks due now. Example: later(300) runs
        // the reload that UserManagerView posts with a 300 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The text of the last toast, plain or with a custom view. */
    protected static String toast() {
        // Idling first counts a toast that a pending callback posts.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        // A toast with a custom view has no plain text, so the texts of its view are collected
        // instead.
        return text != null ? text : textOf(toast.getView());
    }

    protected static void awaitToast(String text) {
        // Passes once the latest toast equals text, so an earlier toast with the same text would
        // pass at once.
        await(() -> text.equals(toast()));
    }

    /** Clicks view and checks the message shown. */
    protected static void clickShows(View view, String message) {
        view.performClick();
        // toast() idles once but does not wait, so the click must show the toast itself or through
        // a task that is already due.
        assertEquals(message, toast());
    }

    /** The latest dialog, once the main looper has run. */
    protected static Dialog dialog() {
        // later(0) runs pending tasks, so a dialog posted by them exists before it is read.
        later(0);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a shown dialog holding the view id. */
    protected static Dialog awaitDialog(int viewId) {
        // All three checks must hold (a dialog exists, it is showing, and it holds viewId), so an
        // older or dismissed dialog is not returned.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** All the texts a view shows, joined. */
    protected static String textOf(View view) {
        // Only the view's own visibility is checked: INVISIBLE and GONE views give an empty
        // string.
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children's texts are joined with spaces and only the ends are trimmed. Example:
            // children "A", a hidden view and "B" give "A  B".
            for (int i = 0; i < group.getChildCount(); i++) sb.append(textOf(group.getChildAt(i))).append(' ');
        }
        return sb.toString().trim();
    }

    /** The first view under root showing exactly text; null when none. */
    protected static View find(View root, String text) {
        // Searches depth-first in child order for an exact match; unlike textOf, it also searches
        // hidden views.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the clickable view that shows text (or holds a view showing it) under root. */
    protected static void click(View root, String text) {
        // Lets pending layout and posted work finish before the search.
        later(50);
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs the tasks that the click posted.
        later(0);
    }

    /** Types text into the text view id under root. */
    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The row at position of a RecyclerView, scrolled into view; a list not laid out (folded) is laid out whole. */
    protected static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(position);
        later(50);
        // A folded list has no view holders even after scrolling. So it is measured 480 px wide
        // and up to 5000 px tall, then laid out to its measured height, which binds every row that
        // fits.
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 480, rv.getMeasuredHeight());
        }
        // If the row still does not fit in 5000 px, this is null and the call throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger down at (x, y0), moved to y1 and lifted. */
    protected static void drag(View v, float x, float y0, float y1) {
        // All events share the down time t.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves 20 ms apart cover the distance evenly. Example: y0 100 and y1 500 give
            // moves to 200, 300, 400 and 500, and then the lift at t+100.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y1, 0));
    }

    /**
     * Clicks a view that opens PictureSelector and answers as the picker does: the listener the
     * presenter gave forResult (kept in PictureSelectionConfig.listener) gets one image file.
     */
    protected static void pickImage(View opener, String content) throws Exception {
        // Zeroing DoubleUtils' lastClickTime by reflection lets a click made right after an
        // earlier pick still count.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // Cleared, so the assertion below proves that this click set a new listener.
        PictureSelectionConfig.listener = null;
        opener.performClick();
        assertNotNull("picker opened", PictureSelectionConfig.listener);
        File file = File.createTempFile("picked", ".jpg");
        // The file holds content as UTF-8 text rather than image bytes.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        LocalMedia media = new LocalMedia();
        // The path, real path and cut path all point at the file, so whichever one the listener
        // reads finds it.
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setCutPath(file.getPath());
        // The result is delivered straight to the listener, with no activity result.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    /** Starts an activity as the app's enterActivity does: with its "data" bundle. */
    protected static <T extends Activity> T open(Class<T> type, Bundle data) {
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, new Intent(App.getContext(), type).putExtra("data", data)).setup().get();
    }

    /** A "data" bundle naming the room. */
    protected static Bundle roomData(String roomId) {
        Bundle data = new Bundle();
        data.putString("roomId", roomId);
        return data;
    }

    /** Starts the activity that the given one asked for. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Activity from) {
        // Takes the intent that from started most recently; if from started nothing, it is null
        // and the lines below throw.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
