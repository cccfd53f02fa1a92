package com.norterio.hwlg.modules.setting;

import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.modules.agreement.view.AgreementActivity;
import com.norterio.hwlg.modules.main.MainTestCase;
import com.norterio.hwlg.modules.setting.view.SettingActivity;
import com.norterio.hwlg.net.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/**
 * Opens the settings screen for a logged-in user and checks, in turn, the cache size and version
 * labels, cache clearing, the version check and the two agreement links.
 */
public class SettingActivityTest extends MainTestCase {

    @Test
    public void settingsShowClearCacheCheckTheVersionAndOpenTheAgreements() throws IOException {
        loginAs("13800000021", "pwd123");
        File cached = new File(App.getContext().getCacheDir(), "cached.bin");
        // A 4096-byte file in the cache directory makes the cache size something other than "0B",
        // and gives the clear step a file whose removal can be checked.
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Both labels are filled some time after setup, so the test waits for them instead of
        // reading them at once.
        await(() -> !textOf(setting.findViewById(R.id.tv_cache_size)).isEmpty()
                && !textOf(setting.findViewById(R.id.tv_app_version)).isEmpty());
        assertNotEquals("0B", textOf(setting.findViewById(R.id.tv_cache_size)));
        assertEquals("1.0.0", textOf(setting.findViewById(R.id.tv_app_version)));

        setting.findViewById(R.id.ll_cache_clear).performClick();
        // The confirm dialog is found by its content text view, and its enter button runs the
        // clear.
        awaitDialog(R.id.tv_content).findViewById(R.id.tv_enter).performClick();
        awaitToast("清除缓存成功");
        assertFalse(cached.exists());

        setting.findViewById(R.id.ll_about_app).performClick();
        awaitToast("已是最新版本");

        setting.findViewById(R.id.tv_agreement).performClick();
        // The user agreement entry opens the agreement screen with URL_RECHARGE_AGREE as its
        // "url".
        assertEquals(Urls.URL_RECHARGE_AGREE, nextStarted(AgreementActivity.class.getName()).getBundleExtra("data").getString("url"));
        setting.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals(Urls.URL_PRIVACY_POLICY, nextStarted(AgreementActivity.class.getName()).getBundleExtra("data").getString("url"));
    }
}
