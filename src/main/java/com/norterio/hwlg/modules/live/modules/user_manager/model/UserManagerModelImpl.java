/*
 * Implements the user-manager model with two kinds of call. HTTP requests go through the shared
 * live-room service and come back as unstarted Retrofit calls that the presenters enqueue.
 * Fire-and-forget JSON messages go out through the live websocket manager. Several requests put
 * the logged-in App.uid in front of the caller's arguments, and the two listing requests also pass
 * a fixed client string. The rest are local helpers that join ids into comma strings and drop
 * duplicate online rows.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.model;

import android.os.Build;

import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.bean.OnlineUserInfoBaseBean;
import com.norterio.hwlg.common.bean.UserTagBean;
import com.norterio.hwlg.modules.live.modules.user_manager.bean.OnlineUserInfoBean;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.ws.WsLiveManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class UserManagerModelImpl implements IUserManagerModel {

    @Override
    public Call<ResponseBody> getAllUserInfo(String livingId, int tagId, String keyword, int pageNum) {
        // The service's argument order differs from this method's: uid and page come before
        // keyword and tag id.
        return NetHelper.getInstance().getLiveRoomService().getAllUserInfo(livingId, App.uid, pageNum, keyword, tagId, "holyApp");
    }

    @Override
    public Call<ResponseBody> getForbidOrShutUpOrShieldUserList(String livingId, String type, int tagId, String keyword, int pageNum) {
        return NetHelper.getInstance().getLiveRoomService().getUserForbidOrShutUpList(App.uid, livingId, type, pageNum, keyword, tagId, "holyApp");
    }

    @Override
    public Call<ResponseBody> markTags(String livingId, String wusId, String tagIds) {
        // The service takes tag ids before the user id, the reverse of this method's parameters.
        return NetHelper.getInstance().getLiveRoomService().markTag(livingId, tagIds, wusId);
    }

    @Override
    public Call<ResponseBody> getTagList() {
        return NetHelper.getInstance().getLiveRoomService().getTagList();
    }

    @Override
    public Call<ResponseBody> getUserOnlineTime(String livingId, String wusIds) {
        return NetHelper.getInstance().getLiveRoomService().getUserOnlineTime(livingId, wusIds);
    }

    @Override
    public Call<ResponseBody> markUserStatus(String livingId, String type, String wusId) {
        return NetHelper.getInstance().getLiveRoomService().setUserLimit(App.uid, livingId, type, wusId);
    }

    @Override
    public Call<ResponseBody> cancelUserStatus(String livingId, String type, String wusId) {
        return NetHelper.getInstance().getLiveRoomService().cancelUserLimit(App.uid, livingId, type, wusId);
    }

    @Override
    public void inviteConnMic(String wusId) {
        String formatStr = "{\"type\":\"trtc_invite\",\"wechat_user_space_id\":\"%s\",\"trtc_login_redirect_uri\":\"xxxxxxxx\"}";
        WsLiveManager.getWsManger().sendMsg(String.format(formatStr, wusId));
    }

    @Override
    public void getOnlineUserList(Integer pageIndex) {

        // The page cursor is concatenated in as a bare number; a null Integer becomes the JSON
        // literal null.
        WsLiveManager.getWsManger()
                .sendMsg("{\"type\":\"get_online_list\", \"cursor\":" + pageIndex + ", \"get_all\":2}");
    }

    @Override
    public String getOnlineUserWusIds(List<OnlineUserInfoBaseBean> dataList) {
        // Null or empty input gives an empty string, so there is never a lone separator to trim.
        if (dataList == null || dataList.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (OnlineUserInfoBaseBean bean : dataList) {
            builder.append(bean.getWusId() + ",");
        }
        // Drops the trailing comma; for ids a and b the builder holds "a,b," and the result is
        // "a,b".
        return builder.substring(0, builder.length() - 1);
    }

    @Override
    public String getTagIds(List<UserTagBean> tagList) {
        if (tagList == null || tagList.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (UserTagBean bean : tagList) {
            builder.append(bean.getId() + ",");
        }
        // Same trimming as for wus ids; tags 3 and 7 give "3,7".
        return builder.substring(0, builder.length() - 1);
    }

    @Override
    public void disConnMic(String wusId) {
        String formatStr = "{\"type\":\"trtc_remove\",\"wechat_user_space_id\":\"%s\"}";
        WsLiveManager.getWsManger().sendMsg(String.format(formatStr, wusId));
    }

    @Override
    public List<OnlineUserInfoBean> removeRepeatData(List<OnlineUserInfoBean> list) {
        // Both branches compare rows with OnlineUserInfoBean.equals and keep the first occurrence
        // in encounter order; streams need API 24 (N), so older devices take the manual loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return list.stream().distinct().collect(Collectors.toList());
        } else {
            List<OnlineUserInfoBean> newList = new ArrayList<>();
            for (OnlineUserInfoBean t : list) {
                if (newList.contains(t)) {
                    continue;
                }
                newList.add(t);
            }
            return newList;
        }
    }

    @Override
    public Call<ResponseBody> setAssistant(String wusId, String livingId) {
        // After App.uid, the user id goes before the room id, the same order as this method's
        // parameters.
        return NetHelper.getInstance().getLiveRoomService().setAssistant(App.uid,wusId,livingId);
    }

    @Override
    public Call<ResponseBody> cancelAssistant(String wusId, String livingId) {
        return NetHelper.getInstance().getLiveRoomService().cancelAssistant(App.uid,wusId,livingId);
    }
}
