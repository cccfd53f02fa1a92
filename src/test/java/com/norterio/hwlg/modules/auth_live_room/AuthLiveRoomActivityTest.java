/*
 * Drives the real-name authentication screen end to end against the test server. Each test logs in
 * its own account, opens AuthLiveRoomActivity with a data bundle and waits for the form or the
 * result view, whichever the account's authStatus on the server calls for. Card images arrive
 * through pick, which clicks an image view, answers the picker with a text file and waits for the
 * drawable to change. The server side is checked through its State account and driven through
 * reviewAuth.
 */
package com.norterio.hwlg.modules.auth_live_room;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.norterio.hwlg.HostTestCase;
import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.modules.auth_live_room.view.AuthLiveRoomActivity;
import com.norterio.stub.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-name authentication. An ID card "photo" here is a file holding the card's printed text,
 * which the server stand-in's OCR reads back from the stored upload.
 */
public class AuthLiveRoomActivityTest extends HostTestCase {

    /**
     * Text of the portrait side; the form is expected to fill in the name and number it holds
     * after upload.
     */
    private static final String CARD = "居民身份证\n姓名 张三\n性别 男 民族 汉\n公民身份号码 11010519491231002X\n";
    /**
     * Text of the emblem side; it carries no name or number.
     */
    private static final String BADGE = "中华人民共和国 居民身份证\n签发机关 北京市公安局\n";

    @Test
    public void uploadTheCardAndSubmitForReview() throws Exception {
        // Each test uses a different phone number, so each has its own account on the shared
        // server.
        String uid = loginAs("13800000001", "pass1234");
        AuthLiveRoomActivity auth = open(AuthLiveRoomActivity.class, new Bundle());
        // Waits for the status request to answer and show the empty form.
        await(() -> shown(auth, R.id.et_real_name));
        pick(auth, R.id.riv_id_card_portrait, CARD);
        // Waits for recognition to fill in the name before both fields are checked.
        await(() -> text(auth, R.id.et_real_name).length() > 0);
        assertEquals("张三", text(auth, R.id.et_real_name));
        assertEquals("11010519491231002X", text(auth, R.id.et_id_card_number));
        pick(auth, R.id.riv_id_card_badge, BADGE);
        // The phone number is typed in; it is not read from the card.
        type(auth.getWindow().getDecorView(), R.id.et_phone_number, "13800000001");
        auth.findViewById(R.id.tv_enter_auth).performClick();

        awaitToast("提交成功");
        assertEquals("审核中，请耐心等待～", text(auth, R.id.arv_auth_result));
        State.Account account = server().state().account(uid);
        // 2 is the status the screen shows as under review; the last test expects -1 when nothing
        // was sent.
        assertEquals(2, account.authStatus);
        assertEquals("张三", account.auth.get("auth_name"));
        assertEquals("13800000001", account.auth.get("auth_tel"));

        // The approval is seen by a newly opened screen, which also writes status 1 to
        // App.authStatus and to the auth_status preference.
        assertTrue(server().state().reviewAuth(uid, true));
        AuthLiveRoomActivity again = open(AuthLiveRoomActivity.class, new Bundle());
        await(() -> shown(again, R.id.arv_auth_result));
        assertEquals("认证审核通过", text(again, R.id.arv_auth_result));
        assertEquals(1, App.authStatus);
        assertEquals(1, SharedPreferencesUtil.getSharePreInt("auth_status", -1));
    }

    @Test
    public void refusalIsShownAndOpensTheFormAgain() {
        String uid = loginAs("13800000002", "pass1234");
        // Set directly on the server state, so the account is under review without going through
        // the form.
        server().state().account(uid).authStatus = 2;
        // Built with a controller instead of open, so it can be recreated below.
        ActivityController<AuthLiveRoomActivity> controller = Robolectric.buildActivity(AuthLiveRoomActivity.class,
                new Intent(App.getContext(), AuthLiveRoomActivity.class).putExtra("data", new Bundle())).setup();
        AuthLiveRoomActivity auth = controller.get();
        await(() -> shown(auth, R.id.arv_auth_result));
        assertEquals("审核中，请耐心等待～", text(auth, R.id.arv_auth_result));
        // There is no retry button while the review is pending.
        assertFalse(shown(auth, R.id.tv_auth_again));
        // recreate acts like a configuration change, and the result text must survive it.
        AuthLiveRoomActivity rotated = controller.recreate().get();
        assertEquals("审核中，请耐心等待～", text(rotated, R.id.arv_auth_result));

        // The refusal is recorded on the server only; nothing is opened yet.
        assertTrue(server().state().reviewAuth(uid, false));
        Bundle fromStartDialog = new Bundle();
        // With isFromMain the form opens directly even after a refusal, and App.authStatus becomes
        // 0.
        fromStartDialog.putBoolean("isFromMain", true);
        AuthLiveRoomActivity fromMain = open(AuthLiveRoomActivity.class, fromStartDialog);
        await(() -> shown(fromMain, R.id.et_real_name));
        assertEquals(0, App.authStatus);

        // Without isFromMain, the refusal result and the retry button are shown instead.
        AuthLiveRoomActivity fromMine = open(AuthLiveRoomActivity.class, new Bundle());
        await(() -> shown(fromMine, R.id.tv_auth_again));
        assertEquals("认证审核失败", text(fromMine, R.id.arv_auth_result));
        fromMine.findViewById(R.id.tv_auth_again).performClick();
        // Retry swaps the result view for the form.
        await(() -> shown(fromMine, R.id.et_real_name) && !shown(fromMine, R.id.arv_auth_result));
    }

    @Test
    public void formChecksStopAtTheFirstFaultAndSendNothing() throws Exception {
        String uid = loginAs("13800000004", "pass1234");
        AuthLiveRoomActivity auth = open(AuthLiveRoomActivity.class, new Bundle());
        View form = auth.getWindow().getDecorView();
        await(() -> shown(auth, R.id.et_real_name));
        View submit = auth.findViewById(R.id.tv_enter_auth);
        // Each click stops at the first missing or invalid field, in this order: portrait, emblem,
        // name, ID number, phone, ID check, phone check.
        clickShows(submit, "身份证人像页未上传");
        // Recognition fails on unreadable text, so the name stays empty, yet the portrait counts
        // as uploaded because the next complaint is about the emblem.
        pick(auth, R.id.riv_id_card_portrait, "一张看不清的照片");
        awaitToast("未识别到身份证信息，请重新上传");
        assertEquals("", text(auth, R.id.et_real_name));
        clickShows(submit, "身份证国徽页未上传");
        pick(auth, R.id.riv_id_card_badge, BADGE);
        clickShows(submit, "真实姓名不能为空");
        type(form, R.id.et_real_name, "张三");
        clickShows(submit, "身份证号不能为空");
        // This number fails the ID check, but the empty phone is reported first.
        type(form, R.id.et_id_card_number, "110105194913310029");
        clickShows(submit, "手机号码不能为空");
        // Checks on the content of the fields run only once all fields are filled.
        type(form, R.id.et_phone_number, "12800000000");
        clickShows(submit, "请检查身份证号");
        // This number passes the ID check, which leaves only the phone invalid.
        type(form, R.id.et_id_card_number, "110105194912310029");
        clickShows(submit, "请检查手机号码");
        // -1 confirms that no submission reached the server.
        assertEquals(-1, server().state().account(uid).authStatus);
    }

    /** Taps an ID card image, then answers as the picker does in callback mode, and waits for the upload to show. */
    private static void pick(AuthLiveRoomActivity auth, int imageId, String cardText) throws Exception {
        ImageView image = auth.findViewById(imageId);
        // Keeps the current drawable so the wait below can see it replaced by the upload.
        Object before = image.getDrawable();
        pickImage(image, cardText);
        // The click must also have started PictureSelectorActivity, which shows the picker was
        // opened through its activity.
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        await(() -> image.getDrawable() != before);
    }

    private static boolean shown(AuthLiveRoomActivity auth, int id) {
        View view = auth.findViewById(id);
        // isShown also requires every ancestor to be visible, unlike textOf, which checks only the
        // view itself.
        return view != null && view.isShown();
    }

    private static String text(AuthLiveRoomActivity auth, int id) {
        return textOf(auth.findViewById(id));
    }
}
