/*
 * Drives the live screen's chat end to end against the stub chat server: viewers join, send text,
 * smileys and images, get hidden by the room's console, leave, and finally lose the socket. Each
 * test starts from a room already pushing via live() and then waits on the comment list or the
 * online counter, because the messages arrive asynchronously. chat() reads a row's TextView
 * through the comment RecyclerView, and span() takes the last span of a type from that text. One
 * test builds CommentLiveAdapter directly to check how a rebound row handles clicks. Another
 * changes the font through the more menu, and a third reopens the chat socket off the main thread.
 */
package com.norterio.hwlg.modules.live;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norterio.hwlg.R;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.common.utils.SmileyUtil;
import com.norterio.hwlg.modules.live.adapter.CommentLiveAdapter;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.norterio.hwlg.net.ws.bean.MessageBean;
import com.norterio.hwlg.net.ws.WsLiveManager;
import com.norterio.stub.server.ChatServer;

import org.java_websocket.WebSocket;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

public class LiveChatTest extends LiveTestCase {

    /** The view id of the chat row at position (0 is the newest). */
    private static TextView chat(LiveActivity a, int position, int id) {
        // Callers pass only ids of TextViews inside a chat row, because the generic findViewById
        // result is returned as a TextView.
        return row(a.findViewById(R.id.rv_comment_list), position).findViewById(id);
    }

    /**
     * Takes the last span of the type across the whole text, so with several matches the one
     * nearest the end wins. Text that is not Spanned throws ClassCastException, and text with no
     * such span throws ArrayIndexOutOfBoundsException.
     */
    private static <T> T span(TextView view, Class<T> type) {
        T[] spans = ((Spanned) view.getText()).getSpans(0, view.length(), type);
        return spans[spans.length - 1];
    }

    @Test
    public void viewersComeSpeakAndLeave() {
        LiveActivity a = live();
        ChatServer.Client viewer = server().chat().join(room.id, "观众甲", null);
        // The counter goes from 1 to 2 when the viewer joins and drops back to 1 after the viewer
        // leaves, so the screen's own connection accounts for the 1.
        await(() -> "2".equals(text(a, R.id.tv_online_number)));
        assertEquals("系统消息 观众甲进入直播间", chat(a, 0, R.id.tv_name).getText().toString());

        server().chat().say(viewer, "你好[em_1]");
        String img = server().files().put(png(), "chat/a.png");
        server().chat().sayImage(viewer, img);
        // Both messages have arrived once the list holds five entries; position 0 is then the
        // image and position 1 the text.
        await(() -> ((List<?>) field(a, "mCommentList")).size() == 5);
        TextView text = chat(a, 1, R.id.tv_name);
        assertTrue(text.getText().toString().startsWith("观众甲：你好"));
        // the smiley is the image the app fetched at start
        String smiley = span(text, ImageSpan.class).getSource();
        assertEquals(SmileyUtil.SMILEY_LOCAL_PATH + "1.png", smiley);
        assertTrue(new File(smiley).length() > 0);
        // The image message shows in the content view, not the name view, and its ImageSpan source
        // is the URL the stub file store returned.
        assertEquals(img, span(chat(a, 0, R.id.tv_content), ImageSpan.class).getSource());

        // the room's console hides the text message: it leaves the chat
        server().chat().hide(room.id, (String) room.chat.get(0).get("row_id"));
        await(() -> ((List<?>) field(a, "mCommentList")).size() == 4);
        // With the text gone, the join notice moves up from position 2 to position 1, just under
        // the image.
        assertEquals("系统消息 观众甲进入直播间", chat(a, 1, R.id.tv_name).getText().toString());

        server().chat().leave(viewer);
        await(() -> "1".equals(text(a, R.id.tv_online_number)));
        // Closing every server-side socket, the screen's own included, makes the screen post its
        // disconnect notice as the newest row.
        for (WebSocket socket : server().chat().getConnections()) socket.close();
        await(() -> chat(a, 0, R.id.tv_name).getText().toString().equals("系统消息 消息服务器连接断开"));
    }

    @Test
    public void smileyMarkersAndFailedSmileyFetches() {
        LiveActivity a = live();
        // a marker with no closing bracket stays text
        server().chat().say(server().chat().join(room.id, "观众甲", null), "你好[em_1]再见[em_x");
        await(() -> chat(a, 0, R.id.tv_name).getText().toString().startsWith("观众甲："));
        assertEquals("观众甲：你好\uFFFC再见[em_x", chat(a, 0, R.id.tv_name).getText().toString());

        // a fetch while the network is down leaves no file, so the next fetch gets the image
        File face = new File(SmileyUtil.SMILEY_LOCAL_PATH, "2.png");
        // Waits for the fetch made at screen start to finish writing 2.png, so that fetch cannot
        // recreate the file after the delete.
        await(() -> face.length() > 0);
        face.delete();
        // Port 1 on loopback refuses connections, so this fetch fails. The second call, to the
        // real path, must still produce a non-empty file.
        SmileyUtil.updateSmiley("http://127.0.0.1:1/Public/Home/Images/Faces/2.png", SmileyUtil.SMILEY_LOCAL_PATH, "2.png");
        SmileyUtil.updateSmiley(SmileyUtil.SMILEY_NET_PATH + "2.png", SmileyUtil.SMILEY_LOCAL_PATH, "2.png");
        assertTrue(face.length() > 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recycledSystemRowKeepsNoEarlierNameClick() {
        MessageBean said = new Gson().fromJson("{\"from_client_name\":\"观众甲\",\"content\":{\"content\":\"你好\"}}", MessageBean.class);
        MessageBean notice = new MessageBean();
        notice.setUser(false);
        notice.setFrom_client_name("观众乙进入直播间");
        CommentLiveAdapter adapter = new CommentLiveAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(said, notice));
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnCommentClickListener(clicked::add);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter) adapter;
        // Creates one holder with viewType 0 and binds both positions into it, as a RecyclerView
        // does when it recycles a row.
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        rows.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.tv_name).performClick();
        // Rebinding the same holder to the system row must not keep the listener from position 0,
        // so the second click adds nothing and clicked stays [0].
        rows.onBindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.tv_name).performClick();
        assertEquals(Collections.singletonList(0), clicked);
    }

    @Test
    public void fontSettingsApplyToTheChat() {
        LiveActivity a = live();
        server().chat().say(server().chat().join(room.id, "观众甲", null), "你好");
        await(() -> chat(a, 0, R.id.tv_name).getText().toString().startsWith("观众甲："));

        menu(a, "字体设置");
        Dialog font = dialog();
        // Picks the third colour swatch; the saved preference below shows that this swatch maps to
        // #FFD234.
        row(font.findViewById(R.id.rv_font_color_list), 2).findViewById(R.id.riv_font_color).performClick();
        ((SeekBar) font.findViewById(R.id.ssb_font_size)).setProgress(20);
        assertEquals("20px", text(font.getWindow().getDecorView(), R.id.tv_now_font_size));
        // Confirming closes the dialog and writes both choices to SharedPreferences under the
        // live_room_config keys.
        font.findViewById(R.id.tv_enter).performClick();
        assertFalse(font.isShowing());
        assertEquals("#FFD234", SharedPreferencesUtil.getSharePreStr("live_room_config_font_color", null));
        assertEquals(20, SharedPreferencesUtil.getSharePreInt("live_room_config_font_size", 0));

        // Gives the screen time to reapply the saved font to rows already on screen before they
        // are read.
        later(300);
        TextView name = chat(a, 0, R.id.tv_name);
        // The dialog labels the size as 20px, but the row gets 20 sp, so the expected pixel size
        // is computed with applyDimension and the test display metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, a.getResources().getDisplayMetrics()), name.getTextSize(), 0.01);
        // The saved "#FFD234" becomes the opaque colour 0xFFFFD234 on the row's last
        // ForegroundColorSpan.
        assertEquals(0xFFFFD234, span(name, ForegroundColorSpan.class).getForegroundColor());
    }

    @Test
    public void chatConnectedWithoutListenerTakesOneLater() {
        LiveActivity a = live();
        // Closing the shared manager drops the screen's own client, and the next wait checks that
        // the server shows nobody online.
        WsLiveManager.getWsManger().closeConnect();
        await(() -> server().chat().online(room.id).isEmpty());
        // init blocks until the connection opens, so it runs off the main thread as on the live screen
        Thread connect = new Thread(() -> {
            WsLiveManager.getWsManger().init(a, room.id);
            // The listener is set only after init has returned, so the socket opens with no
            // listener. The message said below must still reach the screen's list.
            WsLiveManager.getWsManger().setListener(field(a, "mOnLiveChatMsgWSListener"));
        });
        connect.start();
        // The thread must have finished, so the listener is set, and the server must see exactly
        // one client before a viewer speaks.
        await(() -> !connect.isAlive() && server().chat().online(room.id).size() == 1);
        server().chat().say(server().chat().join(room.id, "观众甲", null), "你好");
        await(() -> chat(a, 0, R.id.tv_name).getText().toString().startsWith("观众甲："));
    }
}
