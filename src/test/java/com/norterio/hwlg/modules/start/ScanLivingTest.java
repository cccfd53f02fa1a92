package com.norterio.hwlg.modules.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.norterio.hwlg.R;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.norterio.hwlg.modules.start.view.StartActivity;
import com.norterio.hwlg.wxapi.WXEntryActivity;
import com.norterio.hwlg.wxapi.WechatTestCase;
import com.norterio.stub.server.State;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Follows the scan-to-live path from the start screen. The camera permission is asked for first,
 * and the scanner result comes back through the activity result. A live code then asks for WeChat
 * authorization. Once that succeeds, the room's owner is logged in and LiveActivity opens for that
 * room. An unrelated QR text is rejected before any of this.
 */
public class ScanLivingTest extends WechatTestCase {

    @Test
    public void scanningALiveCodeAuthorizesAndOpensTheRoom() {
        State.Account owner = server().state().addAccount("13800000501", "pw0501");
        State.Room room = server().state().addRoom(owner.uid, "扫码直播间");
        server().state().wechat("auth-501", "wx-u501", "主播", null);
        installWechat();
        StartActivity start = startTicked();
        shadowOf(start).getNextStartedActivity(); // the privacy policy

        // Without camera permission the first click only shows the reason dialog, and the scanner
        // starts only after the grant.
        start.findViewById(R.id.tv_scan_living).performClick();
        assertEquals("扫码直播需要使用相机权限打开相机扫描二维码", textOf(dialog().findViewById(R.id.tv_msg)));
        shadowOf(start.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        start.findViewById(R.id.tv_scan_living).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(ScanUtil.ACTION_SCAN, scan.intent.getAction());
        while (shadowOf(start).getNextStartedActivity() != null) ; // the permission request, the scanner

        // A scan of a plain URL is rejected with "不支持的二维码".
        shadowOf(start).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(ScanUtil.RESULT, new HmsScan(HmsScan.QRCODE_SCAN_TYPE, "https://example.org/")));
        assertEquals("不支持的二维码", toast());
        // The stub makes a live key for this room, which the screen accepts.
        shadowOf(start).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(ScanUtil.RESULT,
                new HmsScan(HmsScan.QRCODE_SCAN_TYPE, server().state().scanLiveKey(room.id))));
        assertEquals("扫码直播需要授权微信信息", textOf(dialog().findViewById(R.id.tv_content)));
        dialog().findViewById(R.id.tv_enter).performClick();

        // The auth code "auth-501" is mapped in the stub to unionid "wx-u501".
        WXEntryActivity entry = answerAuth(BaseResp.ErrCode.ERR_OK, "auth-501");
        assertTrue(entry.isFinishing());
        // LiveActivity is started some time after the entry screen finishes, so the test waits for
        // it.
        await(() -> shadowOf(entry).peekNextStartedActivity() != null);
        Intent live = shadowOf(entry).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(room.id, live.getBundleExtra("data").getString("roomId"));
        // The stored uid is the room owner's, and the token matches a live stub session.
        assertEquals(owner.uid, SharedPreferencesUtil.getSharePreStr("uid"));
        assertTrue(server().state().session(SharedPreferencesUtil.getSharePreStr("token")) != null);
    }
}
