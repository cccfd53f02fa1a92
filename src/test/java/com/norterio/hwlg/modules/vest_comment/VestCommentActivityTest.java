/*
 * Robolectric tests of the comment list screen, run against the test server as the user that
 * VestTestCase logs in. The first test adds a comment through the add screen, which the list
 * starts for a result. It then checks that handing the add screen's result back makes the list
 * show the new row. The second test seeds two comments through the app's own API, deletes one
 * through its confirm dialog and checks that only the other remains.
 */
package com.norterio.hwlg.modules.vest_comment;

import android.view.View;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.widget.EditTextWithNumView;
import com.norterio.hwlg.modules.vest_comment.modules.add.view.AddVestCommentActivity;
import com.norterio.hwlg.modules.vest_comment.view.VestCommentActivity;
import com.norterio.hwlg.net.NetHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VestCommentActivityTest extends VestTestCase {

    @Test
    public void anAddedCommentIsListedWhenTheAddScreenReturns() {
        VestCommentActivity screen = Robolectric.buildActivity(VestCommentActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waits for the empty-list image, since the new user has no comments yet, before touching
        // the screen.
        await(() -> root.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE);

        click(root, R.id.tv_add_vest_comment);
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        // The add screen must be started for a result, or receiveResult below would have nothing
        // to answer.
        assertEquals(8194, next.requestCode);
        // Built from the very intent the list sent, so the add screen gets whatever extras the
        // list put in it.
        AddVestCommentActivity add = Robolectric.buildActivity(AddVestCommentActivity.class, next.intent).setup().get();
        ((EditTextWithNumView) add.findViewById(R.id.etwnv_input)).setContent("主播唱得真好");
        add.findViewById(R.id.tv_add_vest_comment).performClick();
        awaitToast("添加成功");
        // A successful add closes the add screen; its result code is then handed back below.
        assertTrue(add.isFinishing());

        // Plays the framework's part: Robolectric does not pass results between separately built
        // activities, so the add screen's result code is delivered to the list here, with no data.
        shadowOf(screen).receiveResult(next.intent, shadowOf(add).getResultCode(), null);
        await(() -> rows(root, R.id.rv_list).equals(Collections.singletonList("主播唱得真好 删除")));
    }

    @Test
    public void deleteAsksFirstAndRemovesOnlyThatComment() {
        // Seeded through the app's request before the screen is built, so the screen's first load
        // already holds both comments.
        call(NetHelper.getInstance().getMobileService().vestComments(uid, "add", "第一条", null));
        call(NetHelper.getInstance().getMobileService().vestComments(uid, "add", "第二条", null));
        VestCommentActivity screen = Robolectric.buildActivity(VestCommentActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        await(() -> rows(root, R.id.rv_list).size() == 2);

        // Picks the row by its text, not by its position, so the check does not depend on the
        // order in which the server returns rows.
        row(root, R.id.rv_list, "第一条").findViewById(R.id.iv_delete).performClick();
        assertEquals("确定要删除此马甲?", textOf(dialog().findViewById(R.id.tv_content)));
        click(dialog().getWindow().getDecorView(), R.id.tv_enter);
        awaitToast("删除成功");
        // The second row must survive, which shows that the delete removed only the chosen
        // comment.
        await(() -> rows(root, R.id.rv_list).equals(Arrays.asList("第二条 删除")));
    }
}
