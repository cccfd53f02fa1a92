/*
 * Tests the share-settings screen of a room: choosing the title type, uploading the share image,
 * saving, and reading the saved values back on a fresh screen. The uploaded image URL lives only
 * in the presenter's config bean, so imageUrl reads it by reflection to know when the upload is
 * done. A further test drives the title-type dialog alone. A last test shows that with no loaded
 * config the form cannot save.
 */
package com.norterio.hwlg.modules.share_setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.ShareSettingConfigBean;
import com.norterio.hwlg.modules.live_room_list.RoomsTestCase;
import com.norterio.hwlg.modules.share_setting.view.ShareSettingActivity;
import com.norterio.stub.server.State;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShareSettingActivityTest extends RoomsTestCase {

    /** The share image URL the screen holds for its save. */
    private static String imageUrl(ShareSettingActivity activity) {
        // Reads the presenter's private "mShareSettingConfigBean" through the activity's
        // "mPresenter" field; renaming either field breaks this helper.
        ShareSettingConfigBean bean = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mPresenter"), "mShareSettingConfigBean");
        return bean.getShareImgUrl();
    }

    @Test
    public void shareSettingsOfARoomAreUploadedSavedAndShownAgain() throws Exception {
        State.Room room = server().state().addRoom(uid, "分享房间");
        ShareSettingActivity share = open(ShareSettingActivity.class, roomData(room.id));
        EditText title = share.findViewById(R.id.et_share_title);
        // With the default title type "直播间名称" the custom title input stays GONE.
        await(() -> title.getVisibility() == View.GONE);
        assertEquals("直播间名称", textOf(share.findViewById(R.id.tv_share_title_type)));

        share.findViewById(R.id.tv_share_title_type).performClick();
        dialog().findViewById(R.id.rb_type_share_user_name).performClick();
        assertEquals("分享人昵称", textOf(share.findViewById(R.id.tv_share_title_type)));
        assertEquals("请输入自定义文案，不超过12字", title.getHint().toString());

        pickImage(share.findViewById(R.id.iv_share_setting_content_img), "icon bytes");
        // The save is only pressed once the upload has put a non-empty URL in the bean.
        await(() -> imageUrl(share) != null && !imageUrl(share).isEmpty());
        title.setText("主播小王邀请你");
        ((EditText) share.findViewById(R.id.et_share_desc)).setText("精彩直播");
        share.findViewById(R.id.rb_open).performClick();
        share.findViewById(R.id.tv_enter).performClick();
        awaitToast("保存成功");
        assertTrue(share.isFinishing());
        // Choosing "分享人昵称" is stored on the room as share_title_type "2".
        assertEquals("2", field(room, "share_title_type"));
        assertTrue(field(room, "app_icon").contains("/files/Uploads/RoomSet/materialPic"));

        ShareSettingActivity again = open(ShareSettingActivity.class, roomData(room.id));
        // A new screen for the same room loads the saved title, description, title type and radio
        // choice.
        await(() -> "主播小王邀请你".equals(textOf(again.findViewById(R.id.et_share_title))));
        assertEquals("分享人昵称", textOf(again.findViewById(R.id.tv_share_title_type)));
        assertEquals("精彩直播", textOf(again.findViewById(R.id.et_share_desc)));
        assertEquals(R.id.rb_open, ((RadioGroup) again.findViewById(R.id.rg_show_main_info)).getCheckedRadioButtonId());
    }

    @Test
    public void shareSettingDialogKeepsTheTitleTypeOnEnter() {
        ShareSettingActivity share = open(ShareSettingActivity.class, roomData(server().state().addRoom(uid, "分享房间").id));
        // Types 0, 1 and 2 each go through the dialog's enter, and the bean keeps the type it
        // started with.
        for (int type = 0; type < 3; type++) {
            ShareSettingConfigBean bean = new ShareSettingConfigBean();
            bean.setShareTitleType(type);
            DialogUtils.getShareSettingDialog(share, bean, null).findViewById(R.id.tv_enter).performClick();
            assertEquals(type, bean.getShareTitleType());
        }
    }

    @Test
    public void withoutALoadedConfigTheFormDropsItsInput() throws Exception {
        // Loading the config for a room that does not exist fails with "获取分享设置信息异常".
        ShareSettingActivity share = open(ShareSettingActivity.class, roomData("no-such-room"));
        awaitToast("获取分享设置信息异常");
        share.findViewById(R.id.tv_share_title_type).performClick();
        dialog().findViewById(R.id.rb_type_share_user_name).performClick();
        pickImage(share.findViewById(R.id.iv_share_setting_content_img), "icon bytes");
        // There is no state to wait on here, so the test pumps 40 times with 50 ms sleeps, about
        // two seconds.
        for (int i = 0; i < 40; i++) { // the upload's answer
            Thread.sleep(50);
            later(0);
        }
        share.findViewById(R.id.tv_enter).performClick();
        // Without a loaded config, enter leaves the screen open.
        assertFalse(share.isFinishing());
    }
}
