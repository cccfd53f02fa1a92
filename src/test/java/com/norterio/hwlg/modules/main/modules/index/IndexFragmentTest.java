/*
 * Tests the dashboard page of MainActivity, the fragment tagged "index". It checks the header, the
 * room count and the current room name loaded from the stub server. It also checks which activity
 * or dialog each link opens, using nextStarted and awaitDialog from the base classes.
 */
package com.norterio.hwlg.modules.main.modules.index;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.norterio.hwlg.modules.live_room_list.view.LiveRoomListActivity;
import com.norterio.hwlg.modules.main.MainTestCase;
import com.norterio.hwlg.modules.main.view.MainActivity;
import com.norterio.hwlg.modules.sensitive_words.view.SensitiveWordsActivity;
import com.norterio.hwlg.modules.vest_comment.view.VestCommentActivity;
import com.norterio.stub.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class IndexFragmentTest extends MainTestCase {

    /**
     * The page is looked up by its fragment tag "index". getView is used directly, so the fragment
     * must already be attached.
     */
    private static View index(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("index").getView();
    }

    @Test
    public void dashboardShowsTheHeaderRoomCountAndOpensTheLiveRoom() {
        String uid = loginAs("13800000031", "pwd123");
        State.Room live = server().state().addRoom(uid, "早间直播");
        // Two rooms with one marked LIVE: the count reads "2", the header shows the live room's
        // name, and the main button reads "去开播".
        live.pushStatus = State.Room.LIVE;
        server().state().addRoom(uid, "晚间直播");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> textOf(main.findViewById(R.id.tv_live_room_number)).equals("2")
                && textOf(main.findViewById(R.id.tv_live_room_name)).equals("早间直播"));
        assertEquals("用户0031", textOf(main.findViewById(R.id.tv_user_name)));
        assertEquals("UID：" + uid, textOf(main.findViewById(R.id.tv_user_uid)));
        assertEquals("去开播", textOf(main.findViewById(R.id.ll_create_live)));

        // The room card opens LiveActivity with that room's id. Once rooms exist, the main button
        // opens the room list rather than creation.
        index(main).findViewById(R.id.cl_live_room).performClick();
        assertEquals(live.id, nextStarted(LiveActivity.class.getName()).getBundleExtra("data").getString("roomId"));
        main.findViewById(R.id.ll_create_live).performClick();
        assertNotNull(nextStarted(LiveRoomListActivity.class.getName()));
    }

    @Test
    public void dashboardLinksOpenTheirScreensAndCreationNeedsAuth() {
        String uid = loginAs("13800000032", "pwd123");
        // With authStatus 2 and no rooms the count is "0" and the button reads "创建直播". Creating
        // shows the "直播认证" dialog instead of starting an activity.
        server().state().account(uid).authStatus = 2;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View index = index(main);
        await(() -> textOf(index.findViewById(R.id.tv_live_room_number)).equals("0")
                && index.findViewById(R.id.tv_create_live).getVisibility() == View.VISIBLE);
        assertEquals("创建直播", textOf(main.findViewById(R.id.ll_create_live)));
        index.findViewById(R.id.tv_create_live).performClick();
        assertEquals("直播认证", textOf(awaitDialog(R.id.tv_content).findViewById(R.id.tv_title)));

        index.findViewById(R.id.ll_my_live_room).performClick();
        Intent mine = nextStarted(LiveRoomListActivity.class.getName());
        // The "my live room" link opens the list on its second tab, index 1. The "more live" link
        // passes live_room_list_type 0 in the "data" bundle.
        LiveRoomListActivity list = Robolectric.buildActivity(LiveRoomListActivity.class, mine).setup().get();
        assertEquals(1, ((ViewPager) list.findViewById(R.id.viewPager)).getCurrentItem());
        index.findViewById(R.id.tv_more_live).performClick();
        assertEquals(0, nextStarted(LiveRoomListActivity.class.getName()).getBundleExtra("data").getInt("live_room_list_type"));
        index.findViewById(R.id.tv_sensitive_word).performClick();
        assertNotNull(nextStarted(SensitiveWordsActivity.class.getName()));
        index.findViewById(R.id.tv_vest).performClick();
        assertNotNull(nextStarted(VestCommentActivity.class.getName()));
        // The upgrade link shows a dialog with the online service QR code and its renewal title.
        index.findViewById(R.id.ll_upgrade_live_room).performClick();
        assertEquals("请联系微信客服续费", textOf(awaitDialog(R.id.iv_online_server_qr_code).findViewById(R.id.tv_online_server_title)));
    }
}
