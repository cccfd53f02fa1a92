/*
 * Tests the vest-message screen against the stub server: its random tab (page 0) and lock tab
 * (page 1), the settings switches, and add, edit, delete and send on each tab, including a photo
 * upload and recreating the activity. makeRoom creates a new room for every test, and closeSocket
 * shuts the shared chat socket afterwards so no connection carries over. Data is seeded through
 * the app's own network services with addComment and addVest before the screen opens. Sends are
 * checked in the server's room.chat, which records nothing unless joinChat has first opened the
 * app's chat socket in the room.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.widget.EditTextWithNumView;
import com.norterio.hwlg.common.widget.SwitchButton;
import com.norterio.hwlg.modules.live.modules.vest_msg.view.VestMsgActivity;
import com.norterio.hwlg.modules.vest_comment.VestTestCase;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.ws.WsLiveManager;
import com.norterio.hwlg.net.ws.interfaces.IOnLiveChatMsgWSListener;
import com.norterio.stub.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VestMsgActivityTest extends VestTestCase {

    /**
     * The stub server's record of this test's room; sends and settings are asserted on its chat
     * and fields.
     */
    private State.Room room;

    @Before
    public void makeRoom() {
        room = server().state().addRoom(uid, "晚间直播");
    }

    @After
    public void closeSocket() {
        // WsLiveManager is a shared singleton, so a socket left open would carry into the next
        // test.
        WsLiveManager.getWsManger().closeConnect();
    }

    /** Opens the vest screen of the room and waits for both tabs' lists. */
    private void open() {
        // screen is the base class field that page() reads the tabs from.
        screen = open(VestMsgActivity.class, roomData(room.id));
        await(() -> shown(page(0)) && shown(page(1)));
    }

    /**
     * A page counts as loaded when its no-data image is visible or its list has rows. A page that
     * does not have the image yet counts as not loaded.
     */
    private static boolean shown(View page) {
        return page.findViewById(R.id.iv_no_data) != null && (page.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE
                || !rows(page, R.id.rv_list).isEmpty());
    }

    /**
     * Sets the text through EditTextWithNumView.setContent, not through a plain EditText.
     */
    private static void type(Dialog dialog, String text) {
        ((EditTextWithNumView) dialog.findViewById(R.id.et_vest_content)).setContent(text);
    }

    /** The app's chat socket in the room, as the live screen keeps it. */
    private void joinChat() {
        // A dynamic proxy serves as a listener that ignores every callback by returning null,
        // which is enough for the server to see the app's client online.
        WsLiveManager.getWsManger().init(App.getContext(), room.id, (IOnLiveChatMsgWSListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IOnLiveChatMsgWSListener.class}, (p, m, a) -> null));
        await(() -> !server().chat().online(room.id).isEmpty());
    }

    /** The last message said in the room, as the audience got it. */
    private Map<String, Object> lastSaid() {
        // Waits for at least one message and returns the newest. A test that sends twice first
        // waits for size 2, so this reads the second message.
        await(() -> !room.chat.isEmpty());
        return room.chat.get(room.chat.size() - 1);
    }

    private void addComment(String content) {
        // Seeds random-tab content through the app's own mobile service with the test's uid and
        // the "add" action.
        call(NetHelper.getInstance().getMobileService().vestComments(uid, "add", content, null));
    }

    private void addVest(String name, String content) {
        call(NetHelper.getInstance().getLiveRoomService().addOrEditLockVest(uid, null, name, "", content));
    }

    @Test
    public void settingsShowTheRoomsSwitchesAndSaveEachClick() {
        // 1 means a switch is on and 2 off, as the checked states asserted below show.
        room.fields.put("is_show_vest", 1);
        room.fields.put("is_vest_share", 2);
        open();
        click(screen.findViewById(android.R.id.content), R.id.tv_setting);
        Dialog settings = awaitDialog(R.id.sb_vest_show);
        SwitchButton show = settings.findViewById(R.id.sb_vest_show);
        SwitchButton share = settings.findViewById(R.id.sb_vest_share);
        assertTrue(show.isChecked() && !share.isChecked());

        share.performClick();
        awaitToast("保存成功");
        // Tapping share moves the server value from 2 to 1; tapping show then moves its value from
        // 1 to 2.
        await(() -> Integer.valueOf(1).equals(room.fields.get("is_vest_share")));
        show.performClick();
        await(() -> Integer.valueOf(2).equals(room.fields.get("is_show_vest")));
    }

    @Test
    public void randomTabAddsEditsAndDeletes() {
        addComment("第一条");
        open();
        assertEquals("添加随机马甲", textOf(page(0).findViewById(R.id.tv_add_vest)));
        click(page(0), R.id.tv_add_vest);
        assertEquals("添加随机马甲", textOf(dialog().findViewById(R.id.title)));
        type(dialog(), "第二条");
        click(dialog().getWindow().getDecorView(), R.id.tv_vest_enter);
        awaitToast("添加成功");
        // Each row reads as its shown texts joined by spaces, so the content and the send, edit
        // and delete labels appear in one string.
        await(() -> rows(page(0), R.id.rv_list).equals(Arrays.asList("第一条 发送 编辑 删除", "第二条 发送 编辑 删除")));

        click(row(page(0), R.id.rv_list, "第一条"), R.id.iv_edit);
        assertEquals("编辑随机马甲", textOf(dialog().findViewById(R.id.title)));
        type(dialog(), "改过的");
        click(dialog().getWindow().getDecorView(), R.id.tv_vest_enter);
        // The edit replaces 第一条's content. The list is checked only after the delete, when just
        // the edited row remains.
        awaitToast("更新成功");

        click(row(page(0), R.id.rv_list, "第二条"), R.id.iv_delete);
        assertEquals("确定要删除此马甲?", textOf(dialog().findViewById(R.id.tv_content)));
        click(dialog().getWindow().getDecorView(), R.id.tv_enter);
        awaitToast("删除成功");
        await(() -> rows(page(0), R.id.rv_list).equals(Collections.singletonList("改过的 发送 编辑 删除")));
    }

    @Test
    public void randomTabSendsUnderARandomRobotAndSaysWhenTheRobotCannotBeHad() {
        addComment("主播好");
        joinChat();
        open();
        click(row(page(0), R.id.rv_list, "主播好"), R.id.iv_send);
        awaitToast("发送成功");
        Map<String, Object> said = lastSaid();
        assertEquals("主播好", ((Map<?, ?>) said.get("content")).get("content"));
        // The message goes out under a robot identity, so the name and the unionid must both carry
        // their robot prefixes.
        assertTrue(said.get("from_client_name") + " " + said.get("unionid"),
                said.get("from_client_name").toString().startsWith("网友") && said.get("unionid").toString().startsWith("robot-"));

        // Logging the user out leaves no robot to send as, so the send fails and the room still
        // holds one message.
        server().state().logout(uid);
        click(row(page(0), R.id.rv_list, "主播好"), R.id.iv_send);
        awaitToast("发送失败");
        assertEquals(1, room.chat.size());
    }

    @Test
    public void lockTabAddsAVestWithAnUploadedPhotoAndAPickedContent() throws Exception {
        addComment("欢迎光临");
        open();
        click(page(1), R.id.tv_add_vest);
        Dialog add = dialog();
        assertEquals("添加固定马甲", textOf(add.findViewById(R.id.title)));
        // Confirming with no name only shows a toast and keeps the dialog open.
        click(add.getWindow().getDecorView(), R.id.tv_vest_enter);
        awaitToast("请输入马甲昵称");
        assertTrue(add.isShowing());

        ((EditText) add.findViewById(R.id.et_vest_name)).setText("小助手");
        pickImage(add.findViewById(R.id.cl_vest_img), "PNG");
        await(() -> add.findViewById(R.id.riv_vest_img).getVisibility() == View.VISIBLE);

        click(add.getWindow().getDecorView(), R.id.tv_vest_select);
        // Choosing content opens a second dialog with the saved contents; clicking a row copies
        // its text into the add dialog's content field.
        await(() -> dialog() != add && !rows(dialog().getWindow().getDecorView(), R.id.rv_vest_list).isEmpty());
        row(dialog().getWindow().getDecorView(), R.id.rv_vest_list, "欢迎光临").performClick();
        assertEquals("欢迎光临", ((EditText) add.findViewById(R.id.et_vest_content)).getText().toString());
        click(add.getWindow().getDecorView(), R.id.tv_vest_enter);
        awaitToast("添加成功");
        await(() -> rows(page(1), R.id.rv_list).equals(Collections.singletonList("小助手 欢迎光临 发送 编辑 删除")));
        String vests = call(NetHelper.getInstance().getLiveRoomService().getLockVestList(uid, room.id));
        // The saved vest's photo URL points into the stub server's upload folder, which shows the
        // image was uploaded.
        assertTrue(vests, vests.contains(server().httpUrl() + "/files/Uploads/RobotVestImg/"));
    }

    @Test
    public void lockTabEditsAndDeletesInItsOwnList() {
        addVest("小助手", "大家好");
        addVest("场控", "");
        // Built directly rather than through open(), so the controller is kept for recreate().
        ActivityController<VestMsgActivity> c = Robolectric.buildActivity(VestMsgActivity.class,
                new Intent(App.getContext(), VestMsgActivity.class).putExtra("data", roomData(room.id))).setup();
        screen = c.get();
        await(() -> shown(page(0)) && shown(page(1)));
        // recreated as after a rotation, the tabs come back for the same room
        screen = c.recreate().get();
        await(() -> shown(page(0)) && shown(page(1)));
        // each tab keeps its own list: the random one stays empty
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.iv_no_data).getVisibility());
        assertEquals(View.GONE, page(1).findViewById(R.id.iv_no_data).getVisibility());
        assertEquals(Arrays.asList("小助手 大家好 发送 编辑 删除", "场控 发送 编辑 删除"), rows(page(1), R.id.rv_list));
        click(row(page(1), R.id.rv_list, "小助手"), R.id.iv_edit);
        assertEquals("编辑固定马甲", textOf(dialog().findViewById(R.id.title)));
        // The edit dialog is prefilled with the vest's saved content.
        assertEquals("大家好", ((EditText) dialog().findViewById(R.id.et_vest_content)).getText().toString());
        ((EditText) dialog().findViewById(R.id.et_vest_name)).setText("老助手");
        click(dialog().getWindow().getDecorView(), R.id.tv_vest_enter);
        awaitToast("更新成功");

        click(row(page(1), R.id.rv_list, "场控"), R.id.iv_delete);
        click(dialog().getWindow().getDecorView(), R.id.tv_enter);
        awaitToast("删除成功");
        await(() -> rows(page(1), R.id.rv_list).equals(Collections.singletonList("老助手 大家好 发送 编辑 删除")));
    }

    @Test
    public void lockTabSendsItsContentOrAskedContentUnderTheVestsName() {
        addVest("小助手", "大家好");
        addVest("场控", "");
        joinChat();
        open();
        click(row(page(1), R.id.rv_list, "小助手"), R.id.iv_send);
        awaitToast("发送成功");
        // A vest with content sends it under the vest's own name.
        assertEquals("小助手", lastSaid().get("from_client_name"));
        assertEquals("大家好", ((Map<?, ?>) lastSaid().get("content")).get("content"));

        // A vest with empty content asks for the text in a dialog before sending.
        click(row(page(1), R.id.rv_list, "场控"), R.id.iv_send);
        type(dialog(), "下单有礼");
        click(dialog().getWindow().getDecorView(), R.id.tv_vest_enter);
        // Waits for the second message so that lastSaid reads it rather than the first.
        await(() -> room.chat.size() == 2);
        assertEquals("场控", lastSaid().get("from_client_name"));
        assertEquals("下单有礼", ((Map<?, ?>) lastSaid().get("content")).get("content"));
    }
}
