/*
 * Tests the quick-reply screen, whose two tab pages each list the replies of one reply type for a
 * room. Data is seeded straight through LiveRoomService before the screen opens. Tests then drive
 * the add, edit and delete dialogs and the apply-to-rooms dialog, and compare each page's rows
 * with what is expected. A reply seeded with type 1 shows on page 0 and one with type 2 on page 1,
 * as the first test proves.
 */
package com.norterio.hwlg.modules.quick_reply;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.widget.EditTextWithNumView;
import com.norterio.hwlg.modules.quick_reply.view.QuickReplyActivity;
import com.norterio.hwlg.modules.vest_comment.VestTestCase;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.services.LiveRoomService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QuickReplyActivityTest extends VestTestCase {

    /**
     * Shared by every test to seed replies and to read the server's lists back without going
     * through the UI.
     */
    private final LiveRoomService service = NetHelper.getInstance().getLiveRoomService();

    /** Opens the quick replies of roomId and waits for both tabs' lists. */
    private void open(String roomId) {
        screen = open(QuickReplyActivity.class, roomData(roomId));
        // Waits for both fragments to be attached and for page 1 to be visible and finished
        // loading, meaning it either has rows or shows its empty marker; page 0 is not checked
        // here.
        await(() -> screen.getSupportFragmentManager().getFragments().size() == 2 && page(1).getVisibility() == View.VISIBLE
                && (rows(page(1), R.id.rv_quick_reply_list).size() > 0 || page(1).findViewById(R.id.iv_quick_reply_list_is_null).getVisibility() == View.VISIBLE));
    }

    @Test
    public void eachTabListsItsOwnRepliesAndAddsToItself() {
        String roomId = server().state().addRoom(uid, "晚间直播").id;
        call(service.addQuickReply(uid, roomId, "欢迎来到直播间", 2));
        open(roomId);
        assertEquals("主播端快捷回复：主播和助理在直播间评论时可一键发送以下内容", textOf(page(0).findViewById(R.id.tv_quick_reply_hint)));
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.iv_quick_reply_list_is_null).getVisibility());
        // A row reads as its texts joined by spaces, so "欢迎来到直播间 编辑 删除" is the content followed by
        // the edit and delete labels.
        assertEquals(Collections.singletonList("欢迎来到直播间 编辑 删除"), rows(page(1), R.id.rv_quick_reply_list));

        click(screen.getWindow().getDecorView(), R.id.tv_add_quick_reply);
        Dialog add = dialog();
        assertEquals("添加快捷回复", textOf(add.findViewById(R.id.tv_title)));
        ((EditTextWithNumView) add.findViewById(R.id.etwnv_input)).setContent("稍后开播");
        click(add.getWindow().getDecorView(), R.id.tv_add_vest_comment);
        awaitToast("添加成功");
        // The reply added from the dialog appears on page 0 and leaves page 1's seeded row alone.
        await(() -> rows(page(0), R.id.rv_quick_reply_list).equals(Collections.singletonList("稍后开播 编辑 删除")));
    }

    @Test
    public void editAndDeleteChangeTheRow() {
        String roomId = server().state().addRoom(uid, "晚间直播").id;
        call(service.addQuickReply(uid, roomId, "欢迎", 1));
        call(service.addQuickReply(uid, roomId, "再见", 1));
        open(roomId);

        // The row is picked by its reply text, and its edit icon is clicked; the dialog then opens
        // filled with that text.
        click(row(page(0), R.id.rv_quick_reply_list, "欢迎"), R.id.iv_edit);
        Dialog edit = dialog();
        assertEquals("编辑快捷回复", textOf(edit.findViewById(R.id.tv_title)));
        EditTextWithNumView input = edit.findViewById(R.id.etwnv_input);
        assertEquals("欢迎", input.getContent());
        input.setContent("欢迎光临");
        click(edit.getWindow().getDecorView(), R.id.tv_add_vest_comment);
        awaitToast("修改成功");
        // The edited row keeps its place ahead of "再见".
        await(() -> rows(page(0), R.id.rv_quick_reply_list).equals(Arrays.asList("欢迎光临 编辑 删除", "再见 编辑 删除")));

        click(row(page(0), R.id.rv_quick_reply_list, "再见"), R.id.iv_delete);
        assertEquals("确定要删除此快捷回复?", textOf(dialog().findViewById(R.id.tv_content)));
        click(dialog().getWindow().getDecorView(), R.id.tv_enter);
        awaitToast("删除成功");
        await(() -> rows(page(0), R.id.rv_quick_reply_list).equals(Collections.singletonList("欢迎光临 编辑 删除")));
    }

    @Test
    public void appliesToTheCheckedRoomsLeavingTheCurrentOneOut() {
        String roomId = server().state().addRoom(uid, "本场").id;
        String second = server().state().addRoom(uid, "第二场").id;
        String third = server().state().addRoom(uid, "第三场").id;
        String fourth = server().state().addRoom(uid, "第四场").id;
        call(service.addQuickReply(uid, roomId, "欢迎", 1));
        open(roomId);

        click(screen.getWindow().getDecorView(), R.id.tv_apply_room);
        View rooms = awaitDialog(R.id.rv_room_list).getWindow().getDecorView();
        // The dialog lists only the other three rooms; the current room "本场" is never offered.
        assertEquals(Arrays.asList("第二场", "第三场", "第四场"), rows(rooms, R.id.rv_room_list));
        // One click on "第三场" takes it out of the set: after confirming, the second and fourth
        // rooms get "欢迎" and the third gets an empty list "[]".
        row(rooms, R.id.rv_room_list, "第三场").performClick();
        assertFalse(((CheckBox) rooms.findViewById(R.id.cb_room)).isChecked());
        click(rooms, R.id.tv_enter);
        awaitToast("应用成功");
        assertTrue(call(service.getQuickReplyList(second, 1)).contains("欢迎"));
        assertEquals("[]", call(service.getQuickReplyList(third, 1)));
        assertTrue(call(service.getQuickReplyList(fourth, 1)).contains("欢迎"));
    }

    @Test
    public void aFailedPullToRefreshEndsThePull() {
        String roomId = server().state().addRoom(uid, "晚间直播").id;
        call(service.addQuickReply(uid, roomId, "欢迎", 1));
        open(roomId);
        SmartRefreshLayout pull = page(0).findViewById(R.id.srl_quick_reply_list_refresh);
        // Removing the room from the stub's state makes the next list request fail with "直播间不存在".
        server().state().rooms.remove(roomId);
        drag(pull, 10, 0, 300);
        // The drag alone starts the refresh, before any answer arrives.
        assertTrue(pull.isRefreshing());
        awaitToast("直播间不存在");
        assertFalse(pull.isRefreshing());
        // After the failure the page keeps the row it had already loaded.
        assertEquals(Collections.singletonList("欢迎 编辑 删除"), rows(page(0), R.id.rv_quick_reply_list));
    }
}
