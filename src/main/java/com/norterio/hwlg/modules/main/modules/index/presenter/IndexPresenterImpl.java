/*
 * Presenter for the home tab. It fetches the live-room count and the current room through
 * IIndexModel, pushes the results to IIndexView, and turns taps into navigation. A tap either
 * starts an activity with extras or asks the hosting MainActivity to act. getLivingRoom caches the
 * first returned room, and showLivingRoom reads that cache, so a room must have loaded before the
 * room card is tapped.
 */
package com.norterio.hwlg.modules.main.modules.index.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.bean.LiveRoomInfoBean;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.norterio.hwlg.modules.live_room_list.view.LiveRoomListActivity;
import com.norterio.hwlg.modules.main.modules.index.model.IIndexModel;
import com.norterio.hwlg.modules.main.modules.index.model.IndexModelImpl;
import com.norterio.hwlg.modules.main.modules.index.view.IIndexView;
import com.norterio.hwlg.modules.main.view.MainActivity;
import com.norterio.hwlg.modules.sensitive_words.view.SensitiveWordsActivity;
import com.norterio.hwlg.modules.vest_comment.view.VestCommentActivity;
import com.norterio.hwlg.net.callback.NetCallback;

import java.util.List;

public class IndexPresenterImpl extends BasePresenter<IIndexView> {
    protected IIndexModel mModel = new IndexModelImpl();
    /**
     * Set only by getLivingRoom on a non-empty result. A later empty result leaves the old room
     * here, but the card is then hidden.
     */
    private LiveRoomInfoBean mLivingRoom;

    public IndexPresenterImpl(IIndexView mView) {
        super(mView);
    }

    /**
     * 点击广告
     */
    public void onClickAD() {
        // The ad tap opens the same list as "more live", type 0; the fragment's "my live room" row
        // uses type 1.
        showLiveRoomList(0);
    }

    /**
     * 显示直播列表
     */
    public void showLiveRoomList(int type) {
        Bundle bundle = new Bundle();
        // The list type is passed to the next activity under the key "live_room_list_type".
        bundle.putInt("live_room_list_type", type);

        enterActivity(LiveRoomListActivity.class, bundle);
    }

    /**
     * 升级直播间
     */
    public void upgradeLiveRoom() {
        ((MainActivity)context).onShowOnlineServer("请联系微信客服续费");
    }

    /**
     * 敏感词
     */
    public void showSensitiveWord() {
        enterActivity(SensitiveWordsActivity.class);
    }

    /**
     * 马甲
     */
    public void showVest() {
        enterActivity(VestCommentActivity.class);
    }

    /**
     * Passes an empty Bundle to the inherited two-argument enterActivity, so activities started
     * without extras still receive a non-null bundle.
     */
    protected void enterActivity(Class clazz) {
        enterActivity(clazz, new Bundle());
    }

    /**
     * 创建直播
     */
    public void createLive() {
        ((MainActivity)context).onCreateLiveRoom();
    }

    /**
     * 进入直播间
     */
    public void showLivingRoom() {
        Bundle bundle = new Bundle();
        // Requires getLivingRoom to have cached a room first; until then mLivingRoom is null.
        bundle.putString("roomId", mLivingRoom.getRoomId());
        enterActivity(LiveActivity.class, bundle);
    }

    /**
     * 获取直播间总数
     */
    public void getTotalLiveRoomNumber() {
        // Only the success path is overridden here, and the response body arrives as a string.
        mModel.getTotalLiveRoomNumber().enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);

                // The body must be a plain integer string, for example "3", which gives 3. Any
                // other text makes parseInt throw NumberFormatException inside this callback.
                int number = Integer.parseInt(data);
                mView.onUpdateLiveRoomNumber(number);
            }
        });
    }

    /**
     * 获取直播间信息
     */
    public void getLivingRoom() {
        mModel.getLivingRoom().enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);

                // The body is parsed as a JSON array of rooms. "[]", or a body Gson reads as null,
                // switches the view to the create-room prompt. Otherwise the first room is cached
                // and displayed.
                List<LiveRoomInfoBean> list = new Gson().fromJson(data, new TypeToken<List<LiveRoomInfoBean>>(){}.getType());
                if (list == null || list.isEmpty()) { //直播间没有直播
                    mView.onShowCreateLiveView();
                } else { //有直播间
                    mLivingRoom = list.get(0);
                    mView.onShowLiveRoomInfoView(list.get(0));
                }
            }
        });
    }
}
