/*
 * Checks what MainActivity does on start. It offers an update, downloads the APK and hands it to
 * the installer, or waits for the install permission. It also shows the authentication result
 * dialog and refreshes user and traffic info from the server. Each test logs in, changes the stub
 * server's account or release, builds MainActivity, and waits for a dialog or for App and
 * shared-preference values. MainTestCase dismisses leftover dialogs after each test.
 */
package com.norterio.hwlg.modules.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.modules.auth_live_room.view.AuthLiveRoomActivity;
import com.norterio.hwlg.modules.create_or_edit_live.modules.create.view.CreateLiveActivity;
import com.norterio.hwlg.modules.main.view.MainActivity;
import com.norterio.hwlg.net.download.DownloadTask;
import com.norterio.stub.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends MainTestCase {

    @Test
    public void updateDownloadsTheApkAndHandsItToTheInstaller() throws IOException {
        // The 40,000 bytes of value 7 are compared byte for byte with the downloaded file at the
        // end.
        byte[] apk = new byte[40_000];
        Arrays.fill(apk, (byte) 7);
        // The download folder is kept in a static; each test has its own external storage.
        DownloadTask.APK_UPGRADE = Environment.getExternalStorageDirectory() + "/DownLoad/apk";
        loginAs("13800000001", "pwd123");
        server().files().put(apk, "apk/hwlg-2.0.0.apk");
        // Each release note is shown numbered in the dialog, as "1、" and "2、", next to the "以后再说"
        // button.
        server().state().release = new State.Release(false, "apk/hwlg-2.0.0.apk", "修复直播卡顿", "新增在线客服");
        // Storage permissions and the right to request installs are granted up front, so the
        // download and install path runs without stopping for either.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = awaitDialog(R.id.rv_desc);
        String text = textOf(dialog.getWindow().getDecorView());
        assertTrue(text, text.contains("1、修复直播卡顿") && text.contains("2、新增在线客服") && text.contains("以后再说"));

        dialog.findViewById(R.id.tv_enter).performClick();
        // After handing the APK to the installer the main activity finishes, with the progress
        // text at "100%". The install intent uses the APK MIME type and a file-provider URI ending
        // in the download folder.
        await(main::isFinishing);
        assertEquals("100%", textOf(dialog.findViewById(R.id.tv_progress)));
        Intent install = nextStarted(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.norterio.hwlg.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/DownLoad/apk/hwlg-2.0.0.apk"));
        assertArrayEquals(apk, Files.readAllBytes(new File(DownloadTask.APK_UPGRADE, "hwlg-2.0.0.apk").toPath()));
    }

    /** Waits until the download task has ended and reported back on the main thread. */
    private static void awaitDownload() {
        // A marker queued on AsyncTask's serial executor runs only after every task queued there
        // before it. Once it has run, an earlier download queued there is done, and later(0) lets
        // the main looper deliver what that task posted back.
        AtomicBoolean ran = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> ran.set(true));
        await(ran::get);
        later(0);
    }

    @Test
    public void failedDownloadIsNotInstalledAndInstallWaitsForThePermission() {
        DownloadTask.APK_UPGRADE = Environment.getExternalStorageDirectory() + "/DownLoad/apk";
        loginAs("13800000001", "pwd123");
        server().state().release = new State.Release(false, "apk/hwlg-2.0.1.apk", "修复直播卡顿");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = awaitDialog(R.id.rv_desc);
        // The APK is not on the server yet: nothing is installed and the screen stays.
        dialog.findViewById(R.id.tv_enter).performClick();
        awaitDownload();
        // With the file missing on the server the download fails, so no ACTION_VIEW install intent
        // is started and the activity stays open.
        assertNull(nextStarted(Intent.ACTION_VIEW));
        assertFalse(main.isFinishing());

        // Without the right to install apps only its settings open, and the screen stays for the next try.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        server().files().put(new byte[100], "apk/hwlg-2.0.1.apk");
        dialog.findViewById(R.id.tv_enter).performClick();
        awaitDownload();
        assertNotNull(nextStarted(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES));
        assertNull(nextStarted(Intent.ACTION_VIEW));
        assertFalse(main.isFinishing());
    }

    @Test
    public void unauthenticatedAccountIsAskedToAuthenticateOnStart() {
        String uid = loginAs("13800000002", "pwd123");
        // The server reports authStatus 0. On start App.authStatus mirrors it, and the dialog's
        // button reads "重新认证". Clicking it opens AuthLiveRoomActivity with isFromMain true in the
        // "data" bundle.
        server().state().account(uid).authStatus = 0;
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = awaitDialog(R.id.arv_auth_result);
        assertEquals(0, App.authStatus);
        TextView enter = dialog.findViewById(R.id.tv_enter);
        assertEquals("重新认证", enter.getText().toString());
        enter.performClick();
        Intent auth = nextStarted(AuthLiveRoomActivity.class.getName());
        assertTrue(auth.getBundleExtra("data").getBoolean("isFromMain"));
    }

    @Test
    public void approvalSeenOnStartOpensCreation() {
        String uid = loginAs("13800000003", "pwd123");
        // The stored auth_status is 2 while the server says 1. Start shows the result dialog with
        // "确定" and sets both App.authStatus and the stored value to 1, after which the create
        // button opens CreateLiveActivity.
        SharedPreferencesUtil.putSharePre("auth_status", 2);
        server().state().account(uid).authStatus = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = awaitDialog(R.id.arv_auth_result);
        assertEquals("确定", textOf(dialog.findViewById(R.id.tv_enter)));
        assertEquals(1, App.authStatus);
        assertEquals(1, SharedPreferencesUtil.getSharePreInt("auth_status"));
        main.findViewById(R.id.ll_create_live).performClick();
        assertEquals(CreateLiveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startRefreshesUserInfoAndTraffic() {
        String uid = loginAs("13800000005", "pwd123");
        State.Account account = server().state().account(uid);
        account.nickname = "新昵称";
        account.photo = server().files().put(new byte[]{1}, "photo/" + uid + ".png");
        account.clientType = 2;
        // Clearing mNowTrafficInfo makes the wait below see only a value loaded by this start, not
        // one left from login. The start copies clientType 2 into App.userType and stores the
        // nickname and photo URL.
        App.mNowTrafficInfo = null;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> App.userType == 2 && App.mNowTrafficInfo != null);
        assertEquals("新昵称", SharedPreferencesUtil.getSharePreStr("nickname"));
        assertEquals(account.photo, SharedPreferencesUtil.getSharePreStr("headimgurl"));
        assertEquals("基础版", App.mNowTrafficInfo.trafficInfo.name);

        // After a stop and restart the header shows the refreshed nickname and the uid prefixed
        // with "UID：".
        main.pause().stop().start().resume();
        assertEquals("新昵称", textOf(main.get().findViewById(R.id.tv_user_name)));
        assertEquals("UID：" + uid, textOf(main.get().findViewById(R.id.tv_user_uid)));
    }
}
