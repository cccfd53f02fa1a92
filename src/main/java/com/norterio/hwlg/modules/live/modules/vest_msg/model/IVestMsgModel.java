package com.norterio.hwlg.modules.live.modules.vest_msg.model;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Each call returns a Retrofit Call that does nothing until the caller enqueues or executes it.
 * The switch values use 1 for on and 2 for off; other values pass through unchecked.
 */
public interface IVestMsgModel {
    /**
     * 获取马甲配置
     */
    Call<ResponseBody> getVestConfig(String room_id);

    /**
     * 更新马甲功能展示状态
     * is_vest_show 1 需要展示 2 不需要展示
     * @param room_id
     * @param is_vest_show
     */
    Call<ResponseBody> switchVestShowStatus(String room_id, int is_vest_show);

    /**
     * 更新马甲功能分享状态
     * is_vest_share 1 需要展示 2 不需要展示
     * @param room_id
     * @param is_vest_share
     */
    Call<ResponseBody> switchVestShareStatus(String room_id, int is_vest_share);

    /**
     * 更新马甲快速切换状态
     * is_vest_quick_change 1 需要展示 2 不需要展示
     * @param room_id
     * @param is_vest_quick_change
     */
    Call<ResponseBody> switchVestQuickChangeStatus(String room_id, int is_vest_quick_change);

    /**
     * 更新马甲智能排序状态
     * is_vest_smart_sort 1 需要展示 2 不需要展示
     * @param room_id
     * @param is_vest_smart_sort
     */
    Call<ResponseBody> switchVestSmartSortStatus(String room_id, int is_vest_smart_sort);
}
