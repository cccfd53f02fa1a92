package com.norterio.hwlg.modules.sensitive_words;

import android.app.Activity;
import android.view.View;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.widget.EditTextWithNumView;
import com.norterio.hwlg.modules.sensitive_words.modules.add.view.AddSensitiveWordsActivity;
import com.norterio.hwlg.modules.sensitive_words.view.SensitiveWordsActivity;
import com.norterio.hwlg.modules.vest_comment.VestTestCase;
import com.norterio.hwlg.net.NetHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests the sensitive-word list screen together with its add screen, seeding words through the
 * mobile service. Robolectric records started activities instead of launching them. The test
 * therefore builds the add screen from the recorded intent and hands its result code back to the
 * list by hand. Delete and clear each go through a confirm dialog before the server is asked.
 */
public class SensitiveWordsActivityTest extends VestTestCase {

    @Test
    public void anAddedWordIsListedWhenTheAddScreenReturns() {
        SensitiveWordsActivity screen = Robolectric.buildActivity(SensitiveWordsActivity.class).setup().get();
        View clear = screen.findViewById(R.id.tv_clear);
        // With an empty list the clear button is INVISIBLE and the no-data image is shown; the
        // wait ends once the first load is done.
        await(() -> clear.getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_no_data).getVisibility());

        click(screen.findViewById(android.R.id.content), R.id.tv_add_vest_comment);
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        // The add screen is started for a result with request code 8193; the same recorded intent
        // is used both to build it and to deliver the result.
        assertEquals(8193, next.requestCode);
        AddSensitiveWordsActivity add = Robolectric.buildActivity(AddSensitiveWordsActivity.class, next.intent).setup().get();
        ((EditTextWithNumView) add.findViewById(R.id.etwnv_input)).setContent("加微信");
        add.findViewById(R.id.tv_add_vest_comment).performClick();
        awaitToast("添加成功");
        assertTrue(add.isFinishing());

        // Passing the add screen's result code back makes the list reload, and the clear button
        // shows again once a word is listed.
        shadowOf(screen).receiveResult(next.intent, shadowOf(add).getResultCode(), null);
        await(() -> clear.getVisibility() == View.VISIBLE);
        assertEquals(Collections.singletonList("加微信 删除"), rows(screen.getWindow().getDecorView(), R.id.rv_list));
    }

    @Test
    public void deleteAndClearAskFirst() {
        call(NetHelper.getInstance().getMobileService().addSensitiveWords("代购"));
        call(NetHelper.getInstance().getMobileService().addSensitiveWords("返利"));
        SensitiveWordsActivity screen = Robolectric.buildActivity(SensitiveWordsActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        await(() -> rows(root, R.id.rv_list).size() == 2);

        row(root, R.id.rv_list, "代购").findViewById(R.id.iv_delete).performClick();
        assertEquals("确定要删除此敏感词?", textOf(dialog().findViewById(R.id.tv_content)));
        click(dialog().getWindow().getDecorView(), R.id.tv_enter);
        awaitToast("删除成功");
        // Only "返利" is left, and the delete happened only after the dialog's confirm.
        await(() -> rows(root, R.id.rv_list).equals(Collections.singletonList("返利 删除")));

        click(root, R.id.tv_clear);
        assertEquals("确定要清空敏感词?", textOf(dialog().findViewById(R.id.tv_content)));
        click(dialog().getWindow().getDecorView(), R.id.tv_enter);
        awaitToast("已清空敏感词");
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_no_data).getVisibility());
        // The server's own answer confirms the clear, beyond the empty image on screen.
        assertEquals("{\"list\":[]}", call(NetHelper.getInstance().getMobileService().getSensitiveWords()));
    }

    @Test
    public void aRefusedWordKeepsTheAddScreenOpenAndAnEmptyOneClosesIt() {
        call(NetHelper.getInstance().getMobileService().addSensitiveWords("代购"));
        AddSensitiveWordsActivity add = Robolectric.buildActivity(AddSensitiveWordsActivity.class).setup().get();
        ((EditTextWithNumView) add.findViewById(R.id.etwnv_input)).setContent("代购");
        add.findViewById(R.id.tv_add_vest_comment).performClick();
        // A word already on the server is refused, and the add screen stays open.
        awaitToast("该敏感词已存在");
        assertFalse(add.isFinishing());

        ((EditTextWithNumView) add.findViewById(R.id.etwnv_input)).setContent("");
        add.findViewById(R.id.tv_add_vest_comment).performClick();
        // Empty input closes the screen at once with RESULT_CANCELED, so the list screen sees no
        // added word.
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
    }
}
