package com.norterio.hwlg.modules.main.modules.mine;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends MainTestCase {

    private static View openMine(MainActivity main) {
        main.findViewById(R.id.rb_main_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("mine").getView();
    }

    /** Taps the menu entry named name in the list. */
    private static void tapFun(View mine, int listId, String name) {
        RecyclerView list = mine.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(textOf(list.getChildAt(i)))) {
                list.getChildAt(i).findViewById(R.id.ll_fun).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    @Test
    public void menusOpenTheirScreensAndTheServiceQrIsSaved() {
        loginAs("13800000011", "pwd123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = openMine(main);

        tapFun(mine, R.id.rv_live_manger_fun, "直播间认证");
        assertNotNull(nextStarted(AuthLiveRoomActivity.class.getName()));
        tapFun(mine, R.id.rv_live_manger_fun, "切换账号");
        assertNotNull(nextStarted(SwitchUserActivity.class.getName()));
        tapFun(mine, R.id.rv_more_fun, "更多设置");
        assertNotNull(nextStarted(SettingActivity.class.getName()));
        mine.findViewById(R.id.ll_user_info).performClick();
        assertNotNull(nextStarted(UserInfoActivity.class.getName()));

        tapFun(mine, R.id.rv_more_fun, "在线客服");
        Dialog service = awaitDialog(R.id.iv_online_server_qr_code);
        assertEquals("微信客服咨询", textOf(service.findViewById(R.id.tv_online_server_title)));
        service.findViewById(R.id.iv_online_server_qr_code).performClick();
        awaitToast("保存成功");
    }

    @Test
    public void messagesAndUserInfoOpenWithTheirLayouts() {
        loginAs("13800000012", "pwd123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_message).performClick();
        MessageActivity message = startNext(main);
        assertTrue(textOf(message.getWindow().getDecorView()).contains("暂无消息"));

        openMine(main).findViewById(R.id.ll_user_info).performClick();
        UserInfoActivity info = startNext(main);
        assertTrue(textOf(info.getWindow().getDecorView()).contains("个人信息"));
    }
}
