package com.norterio.hwlg.modules.live.modules.user_manager.model;

import com.norterio.hwlg.common.bean.OnlineUserInfoBaseBean;
import com.norterio.hwlg.common.bean.UserTagBean;
import com.norterio.hwlg.modules.live.modules.user_manager.bean.OnlineUserInfoBean;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The Call methods only build requests; nothing is sent until the caller enqueues or executes
 * them. inviteConnMic, getOnlineUserList and disConnMic send socket messages and return nothing,
 * so their results do not come back through this interface. The two join methods return an empty
 * string for a null or empty list, otherwise ids joined by commas, e.g. "a,b". removeRepeatData
 * keeps the first of each equal element, in order.
 */
public interface IUserManagerModel {

    /**
     * 获取房间内全部用户数据
     */
    Call<ResponseBody> getAllUserInfo(String livingId, int tagId, String keyword, int pageNum);
    /**
     * 获取禁言或者封禁用户列表
     *
     * @param livingId 房间ID
     * @param type     类型
     * @param tagId    标签id 搜索使用
     * @param keyword  用户名称 搜索使用
     * @param pageNum  页码
     */
    Call<ResponseBody> getForbidOrShutUpOrShieldUserList(String livingId, String type, int tagId, String keyword, int pageNum);

    /**
     * 标记标签
     *
     * @param livingId 房间id
     * @param wusId    用户空间id
     * @param tagIds   标签
     */
    Call<ResponseBody> markTags(String livingId, String wusId, String tagIds);

    /**
     * 获取标签列表
     */
    Call<ResponseBody> getTagList();

    /**
     * 获取用户在线时长
     *
     * @param livingId 房间id
     * @param wusIds   用户空间id通过逗号分割
     */
    Call<ResponseBody> getUserOnlineTime(String livingId, String wusIds);

    /**
     * 设置禁言或者封禁
     *
     * @param livingId 房间id
     * @param wusId    用户空间id
     * @param type     类型
     */
    Call<ResponseBody> markUserStatus(String livingId, String type, String wusId);

    /**
     * 取消禁言或者封禁
     *
     * @param livingId 房间id
     * @param wusId    用户空间id
     * @param type     取消类型
     */
    Call<ResponseBody> cancelUserStatus(String livingId, String type, String wusId);

    /**
     * 去重在线用户列表
     */
    List<OnlineUserInfoBean> removeRepeatData(List<OnlineUserInfoBean> list);

    /**
     * 发送邀请连麦SOCKET 请求至服务端
     *
     * @param wusId 观看用户空间id
     */
    void inviteConnMic(String wusId);

    /**
     * SOCKET 发送获取在线列表消息
     */
    void getOnlineUserList(Integer pageIndex);


    /**
     * 拼接wusIds字符串，用逗号 分隔开
     */
    String getOnlineUserWusIds(List<OnlineUserInfoBaseBean> dataList);

    /**
     * 获取标签id拼接字符串
     */
    String getTagIds(List<UserTagBean> tagList);

    /**
     * SOCKET 发送断开观众连麦
     */
    void disConnMic(String wusId);


    /**
     * 设置助理
     */
    Call<ResponseBody> setAssistant(String wusId, String livingId);

    /**
     * 取消助理
     */
    Call<ResponseBody> cancelAssistant(String wusId, String livingId);
}
