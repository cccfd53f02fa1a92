/*
 * Gson model of the assistant_list array of a response; the getter returns null when that key is
 * absent.
 */
package com.norterio.hwlg.modules.live_room_list.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description 一页助理列表（/Mobile/Room/subAccList 的 data）
 */
public class AssistantInfoBean {

    @SerializedName("assistant_list")
    private List<AssistantItemInfoBean> assistantList;

    public List<AssistantItemInfoBean> getAssistantList() {
        return assistantList;
    }
}
