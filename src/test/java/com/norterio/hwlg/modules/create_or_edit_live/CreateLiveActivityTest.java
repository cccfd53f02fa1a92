/*
 * Walks the create-room screen from empty form to a created room. It checks the title rule, the
 * start-time picker, the cover upload, the refused low-delay choice and the quality and switch
 * choices. It also round-trips the share-setting screen through the activity-result path. The
 * stored room fields and the local push config are then checked against what was chosen.
 */
package com.norterio.hwlg.modules.create_or_edit_live;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.norterio.db.GreenDaoHelper;
import com.norterio.hwlg.R;
import com.norterio.hwlg.common.utils.DateUtils;
import com.norterio.hwlg.modules.create_or_edit_live.modules.create.view.CreateLiveActivity;
import com.norterio.hwlg.modules.live.model.LiveModelImpl;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.norterio.hwlg.modules.live_room_list.RoomsTestCase;
import com.norterio.hwlg.modules.share_setting.view.ShareSettingActivity;
import com.norterio.stub.server.State;
import com.tencent.live2.V2TXLiveDef;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateLiveActivityTest extends RoomsTestCase {

    @Test
    public void createSendsTheRoomWithItsSettingsThenOpensTheLiveScreen() throws Exception {
        CreateLiveActivity create = open(CreateLiveActivity.class, new Bundle());
        View settings = create.findViewById(R.id.rv_fun_list_high_setting);
        RadioGroup resolution = create.findViewById(R.id.rg_resolution);
        // The settings list fills asynchronously. The test waits for its eight rows and the
        // default 1080 choice so that later clicks land on bound rows.
        await(() -> rows(settings) == 8 && resolution.getCheckedRadioButtonId() == R.id.rb_1080);

        create.findViewById(R.id.tv_save).performClick();
        // Saving with an empty title shows the title toast and sends nothing, so the server still
        // has no rooms.
        assertEquals("直播标题不能为空", toast());
        assertTrue(server().state().rooms.isEmpty());

        create.findViewById(R.id.tv_start_time).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the picker without changes takes its default time. That text is later
        // compared with the stored start_time.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !textOf(create.findViewById(R.id.tv_start_time)).isEmpty());
        String start = textOf(create.findViewById(R.id.tv_start_time));

        pickImage(create.findViewById(R.id.tv_cover_desc), "cover bytes");
        await(() -> create.findViewById(R.id.riv_room_cover).getVisibility() == View.VISIBLE);

        create.findViewById(R.id.rb_delay_lower).performClick();
        // With no low-delay flow on the account, choosing low delay shows the purchase toast and
        // the group falls back to the default delay.
        assertEquals("请前往星河控制台购买低延迟流量！", toast());
        assertEquals(R.id.rb_delay_default, ((RadioGroup) create.findViewById(R.id.rg_delay)).getCheckedRadioButtonId());
        create.findViewById(R.id.rb_720).performClick();
        create.findViewById(R.id.rb_fps_30).performClick();
        row(settings, 0, R.id.sb_fun_switch).performClick(); // 直播间点赞 off
        row(settings, 1, R.id.sb_fun_switch).performClick(); // 用户昵称加密 on

        create.findViewById(R.id.ll_share_setting).performClick();
        // The share screen is built by hand from the intent the create screen started for a
        // result. Its result code and intent are then handed back with receiveResult, as the
        // system would do.
        ShadowActivity.IntentForResult share = shadowOf(create).getNextStartedActivityForResult();
        ShareSettingActivity shareSetting = Robolectric.buildActivity(ShareSettingActivity.class, share.intent).setup().get();
        ((EditText) shareSetting.findViewById(R.id.et_share_desc)).setText("快来看直播");
        shareSetting.findViewById(R.id.tv_enter).performClick();
        shadowOf(create).receiveResult(share.intent, shadowOf(shareSetting).getResultCode(), shadowOf(shareSetting).getResultIntent());

        ((EditText) create.findViewById(R.id.et_room_name)).setText("我的直播");
        create.findViewById(R.id.tv_save).performClick();
        awaitToast("创建成功");
        assertEquals(4097, shadowOf(create).getResultCode());
        Intent live = shadowOf(create).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        State.Room room = server().state().room(live.getBundleExtra("data").getString("roomId"));
        assertEquals("我的直播", room.name);
        assertTrue(field(room, "app_cover_mobile").contains("/files/Ios/CoverImage/"));
        // The picker's text is in milliseconds once parsed, while the server stores seconds.
        // Dividing by 1000 makes the two comparable.
        assertEquals(DateUtils.strToTime(start, "yyyy-MM-dd HH:mm:ss") / 1000, Long.parseLong(field(room, "start_time")));
        // The like switch was turned off and the nickname switch on, yet both are stored as "1".
        // The two switches use opposite codes: for like, 0 means on.
        assertEquals("1", field(room, "like_switch"));
        assertEquals("1", field(room, "nickname_encryption_switch"));
        // The description from the share screen is awaited instead of asserted directly. It may
        // still be absent when the creation toast appears.
        await(() -> room.fields.containsKey("desc"));
        assertEquals("快来看直播", field(room, "desc"));

        // The live screen reads the local config saved for the room.
        AtomicReference<V2TXLiveDef.V2TXLiveVideoEncoderParam> param = new AtomicReference<>();
        // The push config is read back the way the live screen reads it. A resolution of 720 with
        // 30 fps shows the local config saved for the room, and only one config row exists.
        new LiveModelImpl().initLivePushConfig(room.id).subscribe(param::set);
        await(() -> param.get() != null);
        assertEquals(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720, param.get().videoResolution);
        assertEquals(30, param.get().videoFps);
        assertEquals(1, GreenDaoHelper.getInstance().getDaoSession().getLocalLiveRoomConfigBeanDao().count());
    }
}
