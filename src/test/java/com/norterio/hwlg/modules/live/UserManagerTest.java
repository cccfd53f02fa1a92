/*
 * Exercises the live screen's user manager against the stub server: the online page with its
 * counts, the mute, shield, assistant and tag actions, the all and muted pages, paging, refresh,
 * guests and blacklisting. Each test goes live with named viewers through manager(), finds rows by
 * the name they show with row(list, name), and confirms each limit's dialog with limit(). One test
 * replaces the online presenter's two lists with subclasses that record the calling thread on
 * writes, so it can check where updates run. Another calls the presenter's merge method by
 * reflection with a null list of online times.
 */
package com.norterio.hwlg.modules.live;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norterio.hwlg.R;
import com.norterio.hwlg.common.bean.OnlineUserInfoBaseBean;
import com.norterio.hwlg.common.utils.DateUtils;
import com.norterio.hwlg.modules.live.modules.user_manager.adapter.OnlineUserInfoAdapter;
import com.norterio.hwlg.modules.live.modules.user_manager.bean.OnlineUserInfoBean;
import com.norterio.hwlg.modules.live.modules.user_manager.presenter.OnlineUserPresenterImpl;
import com.norterio.hwlg.modules.live.modules.user_manager.widget.UserManagerView;
import com.norterio.stub.server.ChatServer;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.*;

public class UserManagerTest extends LiveTestCase {

    /** Goes live with viewers in the room and opens the user manager on its online page. */
    private UserManagerView manager(String... viewers) {
        // Viewers join after the room is live, so the counts and lists include them once the
        // manager opens.
        View number = live().findViewById(R.id.tv_online_number);
        for (String name : viewers) server().chat().join(room.id, name, null);
        number.performClick();
        // Gives the manager view time to appear before it is read from the activity.
        later(300);
        return controller.get().getUserManagerView();
    }

    /**
     * Checks rows in adapter order and returns the first one in which find locates name. Null
     * means no row shows it, which tests assert after a user leaves a list.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (find(row(list, i), name) != null) return row(list, i);
        }
        return null;
    }

    /** Confirms the limit asked by the row's button with id. */
    private static void limit(View row, int id) {
        // Clicks the row's button, then the confirm button of the dialog it opens; the caller
        // waits for the resulting toast.
        row.findViewById(id).performClick();
        dialog().findViewById(R.id.tv_enter).performClick();
    }

    @Test
    public void onlineUsersGetLimitsAssistantsAndTags() {
        UserManagerView m = manager("观众甲", "观众乙");
        View online = m.getUserOnlineFragment().getView();
        // Three users in all: one manager, the host, and two plain users, the viewers.
        await(() -> text(online, R.id.rb_online_type_all).equals("全部(3)"));
        assertEquals("管理(1)", text(online, R.id.rb_online_type_manager));
        assertEquals("用户(2)", text(online, R.id.rb_online_type_watcher));
        RecyclerView list = online.findViewById(R.id.rv_user_online);
        assertTrue(text(row(list, "观众甲"), R.id.tv_user_manager_online_time).startsWith("已观看："));

        limit(row(list, "观众甲"), R.id.tv_user_manager_shut_up);
        awaitToast("用户禁言成功");
        // The mute button now offers to lift the mute, which is how the row shows that the mute
        // took.
        assertEquals("取消禁言", text(row(list, "观众甲"), R.id.tv_user_manager_shut_up));

        // a shielded user's next message shows the mark
        limit(row(list, "观众乙"), R.id.tv_user_manager_shield);
        awaitToast("用户屏蔽成功");
        // The message must come through the server from that viewer's own client for the chat row
        // to carry the shield mark.
        for (ChatServer.Client c : server().chat().online(room.id)) if (c.name.equals("观众乙")) server().chat().say(c, "你好");
        RecyclerView chat = controller.get().findViewById(R.id.rv_comment_list);
        await(() -> textOf(row(chat, 0)).contains("你好"));
        assertEquals(View.VISIBLE, row(chat, 0).findViewById(R.id.iv_shield).getVisibility());

        // the list the adapter shows, and the merged list it is taken from, change on the main thread only
        OnlineUserPresenterImpl presenter = ReflectionHelpers.getField(m.getUserOnlineFragment(), "mPresenter");
        List<Thread> writers = new CopyOnWriteArrayList<>();
        presenter.mOnlineUserInfoList = new ArrayList<OnlineUserInfoBean>(presenter.mOnlineUserInfoList) {
            @Override
            public void clear() {
                writers.add(Thread.currentThread());
                super.clear();
            }
        };
        presenter.mOnlineUserInfoAllList = new ArrayList<OnlineUserInfoBean>(presenter.mOnlineUserInfoAllList) {
            @Override
            public boolean add(OnlineUserInfoBean bean) {
                writers.add(Thread.currentThread());
                return super.add(bean);
            }
        };
        ((OnlineUserInfoAdapter) list.getAdapter()).setData(presenter.mOnlineUserInfoList);

        row(list, "观众甲").findViewById(R.id.tv_user_manager_set_assistant).performClick();
        awaitToast("操作成功");
        await(() -> text(online, R.id.rb_online_type_manager).equals("管理(2)"));
        // The manager count must reach 2 and the row must leave this list; the refresh further
        // down checks that the server kept the change.
        assertNull(row(list, "观众甲"));

        row(list, "观众乙").findViewById(R.id.tv_user_manager_mark_tags).performClick();
        View root = m.getUserManagerView();
        await(() -> root.findViewById(R.id.cv_user_manager_user_tag).getVisibility() == View.VISIBLE);
        // Checks the first tag and saves it; a successful save hides the tag card again.
        row(root.findViewById(R.id.rv_user_tags), 0).findViewById(R.id.cb_user_tag_item).performClick();
        root.findViewById(R.id.tv_tag_enter).performClick();
        awaitToast("标签保存成功");
        assertEquals(View.GONE, root.findViewById(R.id.cv_user_manager_user_tag).getVisibility());

        // the server kept all three: a fresh page shows them
        online.findViewById(R.id.rb_online_type_all).performClick();
        root.findViewById(R.id.iv_user_manager_refresh).performClick();
        // Three rows after the refresh: the host, the viewer now an assistant, and the other
        // viewer.
        await(() -> text(online, R.id.rb_online_type_manager).equals("管理(2)") && list.getAdapter().getItemCount() == 3);
        assertEquals("取消禁言", text(row(list, "观众甲"), R.id.tv_user_manager_shut_up));
        assertEquals("取消助理", text(row(list, "观众甲"), R.id.tv_user_manager_set_assistant));
        assertEquals(View.VISIBLE, row(list, "观众乙").findViewById(R.id.ll_user_manager_tags).getVisibility());
        // At least one write must have been recorded, so the thread check below cannot pass
        // without running.
        assertFalse(writers.isEmpty());
        for (Thread writer : writers) assertSame(Looper.getMainLooper().getThread(), writer);
    }

    @Test
    public void allAndShutUpListsComeFromTheServer() {
        UserManagerView m = manager("观众甲", "观众乙");
        // Pager page 1 is the all-users page and page 3 the muted page, as the fragments read
        // below show.
        m.getUserManagerViewPager().setCurrentItem(1);
        RecyclerView all = m.getUserAllFragment().getView().findViewById(R.id.rv_user_manager_user_list);
        // Three rows: the host and both viewers.
        await(() -> all.getAdapter().getItemCount() == 3);
        limit(row(all, "观众乙"), R.id.tv_user_manager_shut_up);
        awaitToast("用户禁言成功");

        m.getUserManagerViewPager().setCurrentItem(3);
        RecyclerView shutUp = m.getUserShutUpFragment().getView().findViewById(R.id.rv_user_manager_user_list);
        // Only one viewer was muted, so the muted page has a single row, and its button now lifts
        // the mute.
        await(() -> shutUp.getAdapter().getItemCount() == 1);
        limit(row(shutUp, "观众乙"), R.id.tv_user_manager_shut_up);
        awaitToast("取消禁言成功");
    }

    @Test
    public void onlinePagesRefreshAndGuests() {
        // 21 viewers plus the host make 22 users, more than the first page, which shows 20.
        String[] names = new String[21];
        for (int i = 0; i < names.length; i++) names[i] = "观众" + i;
        View online = manager(names).getUserOnlineFragment().getView();
        await(() -> text(online, R.id.rb_online_type_all).equals("全部(20)"));
        // pulling up loads the next page without repeating the first
        View layout = online.findViewById(R.id.refreshLayout);
        RecyclerView list = online.findViewById(R.id.rv_user_online);
        row(list, list.getAdapter().getItemCount() - 1);
        // Drags up 400 pixels from near the bottom of the refresh layout to load the next page;
        // the total must reach exactly 22, with no repeats.
        drag(layout, 10, layout.getHeight() - 10, layout.getHeight() - 410);
        await(() -> text(online, R.id.rb_online_type_all).equals("全部(22)"));

        // a guest has no online time; users who left are gone after a refresh
        server().chat().visitor(room.id, "游客");
        // The names starting with 观众1 are 观众1 and 观众10 to 观众19, eleven viewers. 22 minus 11, plus
        // the guest, gives 12 after the refresh: the host and 11 users.
        for (ChatServer.Client c : server().chat().online(room.id)) if (c.name.startsWith("观众1")) server().chat().leave(c);
        online.getRootView().findViewById(R.id.iv_user_manager_refresh).performClick();
        await(() -> text(online, R.id.rb_online_type_all).equals("全部(12)"));
        assertEquals("用户(11)", text(online, R.id.rb_online_type_watcher));

        // a blacklisted guest stays gone after a tab switch
        limit(row(list, "游客"), R.id.tv_user_manager_forbid);
        awaitToast("拉黑成功");
        online.findViewById(R.id.rb_online_type_manager).performClick();
        online.findViewById(R.id.rb_online_type_all).performClick();
        await(() -> text(online, R.id.rb_online_type_all).equals("全部(11)"));
        assertNull(row(list, "游客"));

        // online times that parse to null still merge the page, at 0 each
        OnlineUserPresenterImpl presenter = ReflectionHelpers.getField(controller.get().getUserManagerView().getUserOnlineFragment(), "mPresenter");
        OnlineUserInfoBaseBean late = new Gson().fromJson("{\"wechat_user_space_id\":\"w-late\",\"client_name\":\"晚到\"}", OnlineUserInfoBaseBean.class);
        ReflectionHelpers.callInstanceMethod(presenter, "meagerOnlineBaseDataAndOnlineTimeData",
                ClassParameter.from(List.class, Collections.singletonList(late)), ClassParameter.from(List.class, null));
        await(() -> text(online, R.id.rb_online_type_all).equals("全部(12)"));
        assertEquals("已观看：" + DateUtils.getOnlineDuration(0), text(row(list, "晚到"), R.id.tv_user_manager_online_time));
    }
}
