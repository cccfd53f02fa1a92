/*
 * Drives the live room list screen against the stub server. Each test seeds rooms and sub-accounts
 * in server().state(), then opens LiveRoomListActivity and waits on the LiveListFragment's
 * RecyclerView row count. It then clicks through rows and dialogs and checks both the screen and
 * the server state. The account login and the view/row/rows lookups come from RoomsTestCase.
 * await, drag, toast and dialog are inherited through it.
 */
package com.norterio.hwlg.modules.live_room_list;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.modules.create_or_edit_live.modules.create.view.CreateLiveActivity;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.norterio.hwlg.modules.live_room_list.fragment.view.LastLiveFragment;
import com.norterio.hwlg.modules.live_room_list.fragment.view.LiveListFragment;
import com.norterio.hwlg.modules.live_room_list.view.LiveRoomListActivity;
import com.norterio.stub.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveRoomListActivityTest extends RoomsTestCase {

    @Test
    public void listPagesTenRoomsAtATimeAndReloadsAfterACreate() {
        // Twelve rooms are added in order. The last one added comes first in the list, so row 0 is
        // "房间12", and the first page holds ten of the twelve.
        for (int i = 1; i <= 12; i++) server().state().addRoom(uid, "房间" + i);
        LiveRoomListActivity list = open(LiveRoomListActivity.class, new Bundle());
        // This account has nothing on the LastLiveFragment page, so its no-data image becoming
        // visible marks that page's load as finished before the rows are counted.
        await(() -> view(list, LastLiveFragment.class, R.id.iv_no_data).getVisibility() == View.VISIBLE);
        View rv = view(list, LiveListFragment.class, R.id.rv_list);
        await(() -> rows(rv) == 10);
        assertEquals("房间12", textOf(row(rv, 0, R.id.tv_room_name)));
        assertEquals("未开始", textOf(row(rv, 0, R.id.tv_push_status)));

        View refresh = view(list, LiveListFragment.class, R.id.srl_refresh);
        // The swipe runs from 150 px below the refresh layout's middle to 150 px above it, which
        // asks for the next page. The two remaining rooms make 12 rows, and because that page is
        // short the last-page toast appears.
        drag(refresh, 10, refresh.getHeight() / 2 + 150, refresh.getHeight() / 2 - 150);
        await(() -> rows(rv) == 12);
        assertEquals("已经是最后一页了", toast());

        // authStatus 1 lets the create button start CreateLiveActivity for a result. The activity
        // is built from that intent by hand, and its result code is handed back with
        // receiveResult, since Robolectric does not pass results between activities on its own.
        App.authStatus = 1;
        list.findViewById(R.id.tv_create_live).performClick();
        ShadowActivity.IntentForResult create = shadowOf(list).getNextStartedActivityForResult();
        CreateLiveActivity created = Robolectric.buildActivity(CreateLiveActivity.class, create.intent).setup().get();
        ((EditText) created.findViewById(R.id.et_room_name)).setText("新房间");
        created.findViewById(R.id.tv_save).performClick();
        await(created::isFinishing);
        shadowOf(list).receiveResult(create.intent, shadowOf(created).getResultCode(), null);
        // The returned result makes the list reload from its first page. The server now has 13
        // rooms but only 10 rows show, with the new room on top.
        await(() -> rows(rv) == 10 && "新房间".equals(textOf(row(rv, 0, R.id.tv_room_name))));
    }

    @Test
    public void startLiveOpensTheLiveScreenOnlyWithLiveAuthentication() {
        State.Room room = server().state().addRoom(uid, "开播房间");
        LiveRoomListActivity list = open(LiveRoomListActivity.class, new Bundle());
        View rv = view(list, LiveListFragment.class, R.id.rv_list);
        await(() -> rows(rv) == 1);

        // With authStatus 0 the start button only shows a dialog whose enter button offers
        // authentication, and no activity is started.
        App.authStatus = 0;
        row(rv, 0, R.id.tv_start_live).performClick();
        assertTrue(textOf(dialog().findViewById(R.id.tv_enter)).contains("立即认证"));
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        App.authStatus = 1;
        row(rv, 0, R.id.tv_start_live).performClick();
        // With authStatus 1 the same button opens LiveActivity, passing the room's id as "roomId"
        // in the "data" bundle.
        Intent live = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(room.id, live.getBundleExtra("data").getString("roomId"));
    }

    @Test
    public void assistantsAreListedInvitedAndDeletedAfterConfirmation() {
        State.Room room = server().state().addRoom(uid, "助理房间");
        server().state().wechat("c1", "union-a", "小助理", null);
        // The sub-account gets role 2 and is scoped to this room through roomScope, so the room's
        // assistant list holds two rows: row 0 with role "管理" and no visible delete icon, and row
        // 1 under the name registered through wechat().
        State.SubAccount sub = server().state().addSubAccount(uid, "union-a", 2, "助理");
        sub.roomScope.add(room.id);
        LiveRoomListActivity list = open(LiveRoomListActivity.class, new Bundle());
        View rv = view(list, LiveListFragment.class, R.id.rv_list);
        await(() -> rows(rv) == 1);

        row(rv, 0, R.id.tv_invite_assistant).performClick();
        Dialog assistants = awaitDialog(R.id.rlv_assistant_list);
        View people = assistants.findViewById(R.id.rv_list);
        await(() -> rows(people) == 2);
        assertEquals("管理", textOf(row(people, 0, R.id.tv_assistant_role)));
        assertEquals(View.INVISIBLE, row(people, 0, R.id.iv_assistant_delete).getVisibility());
        assertEquals("小助理", textOf(row(people, 1, R.id.tv_assistant_name)));

        assistants.findViewById(R.id.tv_invite_assistant).performClick();
        // Inviting opens a second dialog. The wait ends only once its QR code ImageView has a
        // drawable, so the code image has arrived and not just the layout.
        await(() -> dialog() != assistants && dialog().findViewById(R.id.iv_qr_code) != null
                && ((ImageView) dialog().findViewById(R.id.iv_qr_code)).getDrawable() != null);
        dialog().dismiss();

        // Deleting asks for confirmation first. Only after tv_enter does the row go away, and the
        // server side is checked through the sub-account's roomScope becoming empty.
        row(people, 1, R.id.iv_assistant_delete).performClick();
        assertEquals("确定要删除此助理?", textOf(dialog().findViewById(R.id.tv_content)));
        dialog().findViewById(R.id.tv_enter).performClick();
        awaitToast("删除成功");
        assertEquals(1, rows(people));
        assertTrue(sub.roomScope.isEmpty());
    }

    @Test
    public void assistantPagesGoOnAfterAFailureAndAnotherRoomsAnswer() {
        State.Room ten = server().state().addRoom(uid, "十位助理");
        State.Room twelve = server().state().addRoom(uid, "十二位助理");
        // Worked numbers: i from 0 to 8 gives room ten 9 sub-accounts and the other 11 go to room
        // twelve. With the extra first row each list has, that makes 10 and 12 rows. Room twelve
        // was added last, so it sits in row 0 of the room list.
        for (int i = 0; i < 20; i++) server().state().addSubAccount(uid, "union-" + i, 2, "助理").roomScope.add((i < 9 ? ten : twelve).id);
        LiveRoomListActivity list = open(LiveRoomListActivity.class, new Bundle());
        View rv = view(list, LiveListFragment.class, R.id.rv_list);
        await(() -> rows(rv) == 2);
        View openTwelve = row(rv, 0, R.id.tv_invite_assistant);
        View openTen = row(rv, 1, R.id.tv_invite_assistant);

        // a failed page is asked for again by the next load-more
        openTwelve.performClick();
        Dialog assistants = awaitDialog(R.id.rlv_assistant_list);
        View people = assistants.findViewById(R.id.rv_list);
        View refresh = assistants.findViewById(R.id.srl_refresh);
        await(() -> rows(people) == 10);
        // With the room removed from the server, the second-page request fails with a toast.
        // Putting the room back and loading more again brings 12 rows, which shows the failed page
        // was asked for again rather than skipped.
        server().state().rooms.remove(twelve.id);
        loadMore(people, refresh);
        awaitToast("直播间不存在");
        server().state().rooms.put(twelve.id, twelve);
        loadMore(people, refresh);
        await(() -> rows(people) == 12);

        // the empty second page of one room, answered after another room's list is opened, is dropped
        openTen.performClick();
        // Room ten has exactly 10 rows, so its second page comes back empty. The dialog is
        // dismissed and room twelve reopened while that page is still pending. The final count of
        // 12 holds only if that late empty answer is not applied to room twelve's list.
        await(() -> rows(people) == 10);
        loadMore(people, refresh);
        assistants.dismiss();
        openTwelve.performClick();
        await(() -> rows(people) == 10 && assistants.isShowing());
        loadMore(people, refresh);
        await(() -> rows(people) == 12);
    }

    /** Scrolls the list to its end and drags it up past the end. */
    private static void loadMore(View list, View refresh) {
        // Only the last position matters here; the returned view is not used.
        row(list, rows(list) - 1);
        drag(refresh, 10, 150, -150);
    }
}
