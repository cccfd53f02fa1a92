/*
 * Declares the Retrofit endpoints for running live rooms and their audience. They create and edit
 * rooms, fetch push URLs and invite info, and switch per-room label options. They also ban and
 * unban viewers, manage assistants, tags and quick replies, and update the data-enlarge config.
 * Retrofit builds the implementation at runtime. Each method only describes one HTTP request and
 * returns an unexecuted Call whose raw ResponseBody the caller must read and parse itself. The
 * interface keeps no state, and ids such as room_id, uid or wechat_user_space_id are always
 * supplied by the caller.
 */
package com.norterio.hwlg.net.services;

import com.norterio.hwlg.modules.create_or_edit_live.base.bean.RequestLiveRoomInfoBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.ShareSettingConfigBean;
import com.norterio.hwlg.modules.data_enlarge.bean.DataEnlargedInfoBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LiveRoomService {

    /**
     * 创建直播间
     */
    @POST("/Mobile/Room/add")
    Call<ResponseBody> createLive(@Body RequestLiveRoomInfoBean liveRoom);

    /**
     * 编辑直播间
     */
    @POST("/Mobile/Room/update")
    Call<ResponseBody> updateLive(@Body RequestLiveRoomInfoBean liveRoom);

    /**
     * 读取直播间列表
     */
    @GET("/Mobile/Index/newRoomList")
    Call<ResponseBody> getLiveRoomList(@Query(value = "room_name") String room_name, @Query(value = "push_status") int push_status);

    /**
     * 获取直播间推流地址
     */
    @GET("/Mobile/Index/getPushUrl")
    Call<ResponseBody> getLivePushUrl(@Query(value = "room_id") String room_id);

    /**
     * 获取直播间分享邀请信息
     */
    @GET("/Mobile/Room/getInviteInfo")
    Call<ResponseBody> getInviteInfo(@Query(value = "room_id") String room_id);
    /**
     * 直播间 - 页面信息接口
     * @param basic 是否返回基础资料（true的话）
     */
    @FormUrlEncoded
    @POST("/Wx/Room/pageInfo")
    Call<ResponseBody> getPageInfo(@Field("uid") String uid, @Field("room_id") String room_id, @Field("basic") boolean basic);

    /**
     * 直播分享设置信息
     */
    @POST("/Wx/CommonSet/iconUpdate")
    Call<ResponseBody> updateShareSetting(@Body ShareSettingConfigBean commonSet);

    /**
     * 分享标签设置信息
     */
    @FormUrlEncoded
    @POST("/Wx/Room/updateShowVest")
    Call<ResponseBody> vestConfigUpdateShowStatus(@Field("uid") String uid, @Field("room_id") String room_id, @Field("status") int status);

    /**
     * 分享标签设置信息
     */
    @FormUrlEncoded
    @POST("/Wx/Room/updateVestShare")
    Call<ResponseBody> vestConfigUpdateShareStatus(@Field("uid") String uid, @Field("room_id") String room_id, @Field("status") int status);

    /**
     * 置顶标签设置信息
     */
    @FormUrlEncoded
    @POST("/wx/Room/updateEasyVest")
    Call<ResponseBody> vestConfigUpdateQuickChangeStatus(@Field("uid") String uid, @Field("room_id") String room_id, @Field("status") int status);

    /**
     * 智能标签设置信息
     */
    @FormUrlEncoded
    @POST("/Wx/Room/updateRobotVestSortSwitch")
    Call<ResponseBody> vestConfigUpdateSmartSortStatus(@Field("uid") String uid, @Field("room_id") String room_id, @Field("status") int status);

    /**
     * 获取分享、智能、固定、锁定标签列表信息
     */
    @GET("/Wx/User/vestList")
    Call<ResponseBody> getLockVestList(@Query("uid") String uid, @Query("room_id") String room_id);

    /**
     * 新增、编辑锁定标签内容
     */
    @FormUrlEncoded
    @POST("/Wx/User/editVest")
    Call<ResponseBody> addOrEditLockVest(@Field("uid") String uid, @Field("id") Integer id, @Field("name") String name, @Field("photo") String photo, @Field("content") String content);

    /**
     * 删除锁定标签
     */
    @FormUrlEncoded
    @POST("/Wx/User/delVest")
    Call<ResponseBody> deleteLockVest(@Field("uid") String uid, @Field("id") int id);

    /**
     * 查询直播间总人数
     */
    @GET("/Wx/HolyApp/roomTotalNum")
    Call<ResponseBody> getLiveRoomTotalNum(@Query("uid") String uid);

    /**
     * 获取直播间最新信息
     */
    @GET("/wx/Room/getRoomList")
    Call<ResponseBody> getAllRoomList(@Query("uid") String uid);

    /**
     * 获取最新直播间列表
     */
    @GET("/Wx/HolyApp/lastLiveRoom")
    Call<ResponseBody> getLastLiveRoomList(@Query("uid") String uid);

    /**
     * 根据粉丝筛选查看粉丝列表
     */
    @GET("/wx/room/getWechatUserList")
    Call<ResponseBody> getUserForbidOrShutUpList(@Query("uid") String uid, @Query("room_id") String room_id, @Query("type") String type, @Query("page") int page, @Query("name") String name, @Query("tag_id") int tag_id, @Query("app") String app);

    /**
     * 获取我的-直播间评论弹幕数据
     */
    @FormUrlEncoded
    @POST("/Wx/Interact/getChatRecord")
    Call<ResponseBody> getCommentBoardData(@Field("appid") String appId, @Field("chat_page") int pageIndex, @Field("type") int chat_type);

    /**
     * 根据直播间获取所有粉丝列表信息
     */
    @GET("/wx/room/getAllWechatUserList")
    Call<ResponseBody> getAllUserInfo(@Query("room_id") String room_id, @Query("uid") String uid, @Query("page") int page, @Query("name") String name, @Query("tag_id") int tag_id, @Query("app") String app);


    /**
     * 获取用户上下线记录
     */
    @FormUrlEncoded
    @POST("/Wx/WechatUser/getOnlineTime")
    Call<ResponseBody> getUserOnlineTime(@Field("room_id") String room_id, @Field("wechat_user_space_id") String wechat_user_space_id);

    /**
     * 拉黑某用户
     */
    @FormUrlEncoded
    @POST("/wx/room/wechatUserOpt")
    Call<ResponseBody> setUserLimit(@Field("uid") String uid, @Field("room_id") String room_id, @Field("opt") String opt, @Field("wechat_user_space_id") String wechat_user_space_id);

    /**
     * 解禁某用户
     */
    @FormUrlEncoded
    @POST("/wx/room/wechatUserCancelOpt")
    Call<ResponseBody> cancelUserLimit(@Field("uid") String uid, @Field("room_id") String room_id, @Field("opt") String opt, @Field("wechat_user_space_id") String wechat_user_space_id);

    /**
     * 获取高级留存设置
     */
    @GET("/Wx/HolyApp/roomAdvanceSet")
    Call<ResponseBody> getRoomHighConfig(@Query("room_id") String room_id);

    /**
     * 获取通用已设置的助手
     */
    @GET("/Mobile/Room/subAccList")
    Call<ResponseBody> getAssistantList(@Query("room_id") String roomId, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 删除助手信息
     */
    @GET("/Mobile/Room/delSub")
    Call<ResponseBody> deleteAssistant(@Query("room_id") String roomId, @Query("id") String id);

    /**
     * 取消助手信息
     */
    @FormUrlEncoded
    @POST("/wx/HolyApp/delRoomAssistant")
    Call<ResponseBody> cancelAssistant(@Field("uid") String uid, @Field("wechat_user_space_id") String wechat_user_space_id, @Field("room_id") String roomId);

    /**
     * 设置助手信息
     */
    @FormUrlEncoded
    @POST("/wx/HolyApp/setRoomAssistant")
    Call<ResponseBody> setAssistant(@Field("uid") String uid, @Field("wechat_user_space_id") String wechat_user_space_id, @Field("room_id") String roomId);

    /**
     * 邀请助手信息
     */
    @GET("/Mobile/Room/inviteSub")
    Call<ResponseBody> inviteAssistant(@Query("room_id") String roomId);

    /**
     * 获取后台域名
     */
    @GET("/Mobile/OssCallback/iosCoverImage")
    Call<ResponseBody> getUrl(@Query("object_name") String object_name);

    /**
     * 设置游客禁止访问
     */
    @FormUrlEncoded
    @POST("/Wx/WechatUser/banIp")
    Call<ResponseBody> setVisitorForbid(@Field("ip") String ip, @Field("remark") String remark, @Field("client_id") String client_id);

    /**
     * ---------------------------- MarkTag 上下线标签 --------------------------------
     */
    /**
     * 从粉丝管理界面进行打标签
     */
    @FormUrlEncoded
    @POST("/Mobile/Ucenter/markTag")
    Call<ResponseBody> markTag(@Field("room_id") String room_id, @Field("tag_id") String tag_id, @Field("wechat_user_space_id") String wechat_user_space_id);

    /**
     * 从粉丝管理界面取消标签
     */
    @FormUrlEncoded
    @POST("/Mobile/Ucenter/unmarkTag")
    Call<ResponseBody> unMarkTag(@Header("openapitoken") String openApiToken, @Field("room_id") String room_id, @Field("tag_id") String tag_id, @Field("wechat_user_space_id") String wechat_user_space_id);

    /**
     * 获取所有标签列表
     */
    @GET("/Mobile/Ucenter/getTagList")
    Call<ResponseBody> getTagList();

    /**
     * 快捷回复相关-1.修改快捷回复接口
     */
    @FormUrlEncoded
    @POST("/wx/QuickReply/editQuickReply")
    Call<ResponseBody> updateQuickReply(@Field("id") String id, @Field("apply_content") String apply_content, @Field("type") int type);

    /**
     * 快捷回复相关-2.获取快捷回复列表
     */
    @GET("/wx/QuickReply/quickReplyList")
    Call<ResponseBody> getQuickReplyList(@Query("room_id") String room_id, @Query("type") int type);

    /**
     * 快捷回复相关-3.删除快捷回复接口
     */
    @FormUrlEncoded
    @POST("/wx/QuickReply/delQuickReply")
    Call<ResponseBody> deleteQuickReply(@Field("id") String id, @Field("type") int type);

    /**
     * 快捷回复相关-4.新增快捷回复接口
     */
    @FormUrlEncoded
    @POST("/wx/QuickReply/addQuickReply")
    Call<ResponseBody> addQuickReply(@Field("uid") String uid, @Field("room_id") String room_id, @Field("apply_content") String apply_content, @Field("type") int type);

    /**
     * 快捷回复相关-5.将快捷回复应用到其他直播间
     */
    @FormUrlEncoded
    @POST("/wx/QuickReply/applyToRooms")
    Call<ResponseBody> applyQuickReplyToRooms(@Field("uid") String uid, @Field("room_id") String room_id, @Field("room_ids") String room_ids, @Field("type") int type);

    /**
     * 更新数据放大配置信息
     */
    @POST("/wx/DataEnlarge/updateConfig")
    Call<ResponseBody> updateDataEnlargeConfig(@Body DataEnlargedInfoBean configInfo);

}
