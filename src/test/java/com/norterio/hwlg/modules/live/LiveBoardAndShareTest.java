/*
 * Covers the live screen's comment board, its row adapter on its own, and the share dialog. The
 * board test feeds messages through the stub chat server and reloads after each. It also checks
 * that a refused page leaves the page index unchanged. The adapter test reuses one holder across
 * rows to show that no text or click survives a rebind.
 */
package com.norterio.hwlg.modules.live;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norterio.hwlg.R;
import com.norterio.hwlg.common.utils.ProgressDialogUtils;
import com.norterio.hwlg.modules.live.adapter.LiveCommentBoardAdapter;
import com.norterio.hwlg.modules.live.bean.CommentBoardItemBean;
import com.norterio.hwlg.modules.live.holders.LiveCommentBoardViewHolder;
import com.norterio.hwlg.modules.live.listeners.OnCommentBoardItemClickListener;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.norterio.stub.server.ChatServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class LiveBoardAndShareTest extends LiveTestCase {

    @Test
    public void commentBoardShowsTheChatRecord() {
        LiveActivity a = live();
        menu(a, "评论记录板");
        View board = ReflectionHelpers.getField(a, "mLiveCommentBoardView");
        // Time is moved on so the board's first load finishes before its empty state is checked.
        later(300);
        await(() -> board.findViewById(R.id.iv_layout_live_comment_board_is_null).getVisibility() == View.VISIBLE);
        assertTrue(text(board, R.id.tv_live_comment_board_load_time).startsWith("更新时间："));

        ChatServer.Client viewer = server().chat().join(room.id, "观众甲", null);
        server().chat().say(viewer, "第一条");
        server().chat().sayImage(viewer, server().files().put(png(), "chat/b.png"));
        board.findViewById(R.id.iv_live_comment_board_refresh).performClick();
        later(300);
        RecyclerView list = board.findViewById(R.id.rv_live_comment_board_list);
        // Newest messages come first: the image is row 0 and the text is row 1.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getVisibility() == View.VISIBLE);
        assertEquals("观众甲", text(row(list, 1), R.id.tv_user_name));
        assertTrue(text(row(list, 1), R.id.tv_live_comment_board_content).contains("第一条"));

        row(list, 0).findViewById(R.id.tv_live_comment_board_content).performClick();
        // Tapping an image row opens the large-image popup.
        assertTrue(ReflectionHelpers.<PopupWindow>getField(a, "mCommentBoardBigImgWindow").isShowing());
        board.findViewById(R.id.cb_live_comment_board_open).performClick();
        // Opening the board sets its window to four fifths of the screen height. On a 1920-pixel
        // screen that is 1920 * 4 / 5 = 1536.
        assertEquals(a.getResources().getDisplayMetrics().heightPixels * 4 / 5,
                ReflectionHelpers.<PopupWindow>getField(a, "mLiveCommentBoardWindow").getHeight());

        // a page the server refuses is asked for again by the next load
        server().state().rooms.remove(room.id);
        board.findViewById(R.id.iv_live_comment_board_refresh).performClick();
        later(300);
        awaitToast("直播间不存在");
        assertEquals(0, (int) ReflectionHelpers.getField(a, "mLiveCommentBoardPageIndex"));
    }

    @Test
    public void recycledBoardRowKeepsNoEarlierTextOrImageClick() {
        List<CommentBoardItemBean> rows = new ArrayList<>();
        // Each content is itself a JSON string inside the bean's content field: an image, a text,
        // then an empty value.
        for (String content : new String[]{"{\"img_src\":\"http://127.0.0.1/a.png\"}", "{\"content\":\"文字\"}", ""}) {
            rows.add(new Gson().fromJson(new Gson().toJson(java.util.Collections.singletonMap("content", content)), CommentBoardItemBean.class));
        }
        LiveCommentBoardAdapter adapter = new LiveCommentBoardAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(rows);
        List<String> opened = new ArrayList<>();
        adapter.setOnCommentBoardItemClickListener(new OnCommentBoardItemClickListener() {
            @Override
            public void onImgClick(String imgUrl) {
                opened.add(imgUrl);
            }
        });
        LiveCommentBoardViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        // The image row is bound first, then the text row, on the same holder. A click after that
        // must not reach the image listener.
        adapter.onBindViewHolder(holder, 1);
        holder.mTvCommentBoardContent.performClick();
        assertTrue(opened.isEmpty());
        adapter.onBindViewHolder(holder, 2);
        // Binding the empty row clears the text left by the earlier row.
        assertEquals("", holder.mTvCommentBoardContent.getText().toString());
    }

    @Test
    public void shareDrawsThePosterCopiesAndSaves() {
        LiveActivity a = open(true).get();
        a.findViewById(R.id.cl_share_no_start).performClick();
        Dialog share = awaitDialog(R.id.iv_bill_img);

        share.findViewById(R.id.tv_copy_h5_link).performClick();
        assertEquals("链接已复制到粘贴板", toast());
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        // The copied link is the stub server's base URL followed by the H5 live path and the room
        // ID.
        assertEquals(server().httpUrl() + "/h5/live/" + room.id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the WeChat code poster, saved by a long press
        share.findViewById(R.id.tv_save_img_wx).performClick();
        // Saving the poster shows a progress dialog. The long press waits until the dialog's
        // static reference has been cleared.
        await(() -> ReflectionHelpers.getStaticField(ProgressDialogUtils.class, "mDialog") == null);
        share.findViewById(R.id.iv_bill_img).performLongClick();
        awaitToast("保存成功");
    }
}
