/*
 * Logs in, builds the main screen and walks its header and the Mine tab, checking that each entry
 * opens the right screen. It covers the message icon, the user header, the two function grids and
 * the online-service dialog. Every click is followed at once by the check on the screen it should
 * start, so clicks and checks must stay paired in this order.
 */
package com.norterio.hwlg.modules.main.modules.mine;

import android.app.Dialog;
import android.view.View;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.auth_live_room.view.AuthLiveRoomActivity;
import com.norterio.hwlg.modules.main.MainTestCase;
import com.norterio.hwlg.modules.main.view.MainActivity;
import com.norterio.hwlg.modules.message.view.MessageActivity;
import com.norterio.hwlg.modules.setting.view.SettingActivity;
import com.norterio.hwlg.modules.switch_user.view.SwitchUserActivity;
import com.norterio.hwlg.modules.user_info.view.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MineFragmentTest extends MainTestCase {

    @Test
    public void menusAndHeaderOpenTheirScreensAndTheServiceQrIsSaved() {
        loginAs("13800000011", "pwd123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        later(0);
        main.findViewById(R.id.iv_message).performClick();
        MessageActivity message = startNext(main);
        assertTrue(textOf(message.getWindow().getDecorView()).contains("暂无消息"));
        // The "mine" fragment's view is read only after this tab click; the header and both grids
        // below are all found through that one view.
        main.findViewById(R.id.rb_main_mine).performClick();
        later(0);
        View mine = main.getSupportFragmentManager().findFragmentByTag("mine").getView();
        mine.findViewById(R.id.ll_user_info).performClick();
        UserInfoActivity info = startNext(main);
        assertTrue(textOf(info.getWindow().getDecorView()).contains("个人信息"));

        // Grid entries are picked by their label text rather than by position, so reordering a
        // grid does not break these steps.
        click(mine.findViewById(R.id.rv_live_manger_fun), "直播间认证");
        assertNotNull(nextStarted(AuthLiveRoomActivity.class.getName()));
        click(mine.findViewById(R.id.rv_live_manger_fun), "切换账号");
        assertNotNull(nextStarted(SwitchUserActivity.class.getName()));
        click(mine.findViewById(R.id.rv_more_fun), "更多设置");
        assertNotNull(nextStarted(SettingActivity.class.getName()));

        click(mine.findViewById(R.id.rv_more_fun), "在线客服");
        // The dialog is found by the QR image it contains, and the same view is then clicked to
        // trigger the save.
        Dialog service = awaitDialog(R.id.iv_online_server_qr_code);
        assertEquals("微信客服咨询", textOf(service.findViewById(R.id.tv_online_server_title)));
        service.findViewById(R.id.iv_online_server_qr_code).performClick();
        awaitToast("保存成功");
    }
}
