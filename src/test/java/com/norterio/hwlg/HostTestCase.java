package com.norterio.hwlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests run the app as the host does (HostApp, with the server stand-in); these helpers wait for
 * the app's requests and read what it showed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestCase {

    protected static StubServer server() {
        return HostApp.server;
    }

    /**
     * Logs in as the app does after a password login and the account choice: the server's login
     * data go through UserLoginUtils into the preferences. Returns the account's uid.
     */
    protected static String loginAs(String mobile, String password) {
        server().state().addAccount(mobile, password);
        try {
            String body = NetHelper.getInstance().getMobileService()
                    .loginWithPwd(mobile, Util.MD5(password)).execute().body().string();
            LoginInfoBean bean = new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"), LoginInfoBean.class);
            UserLoginUtils.initLoginInfo(App.getContext(), bean);
            App.initConfig();
            return bean.getUid();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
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

    /** The text of the last toast, plain or with a custom view. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : textOf(toast.getView());
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    /** All the texts a view shows, joined. */
    protected static String textOf(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) sb.append(textOf(group.getChildAt(i))).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Clicks a view that opens PictureSelector and answers as the picker does: the listener the
     * presenter gave forResult (kept in PictureSelectionConfig.listener) gets one image file.
     */
    protected static void pickImage(View opener, String content) throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        PictureSelectionConfig.listener = null;
        opener.performClick();
        assertNotNull("picker opened", PictureSelectionConfig.listener);
        File file = File.createTempFile("picked", ".jpg");
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setCutPath(file.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    /** Starts the activity that the given one asked for. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
