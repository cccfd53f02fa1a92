/*
 * Holds one assistant entry as parsed by Gson, with @SerializedName mapping the JSON keys id,
 * room_scope, wechat_name and wechat_photo onto the fields. Its identity rests on assistant id
 * plus room id, and list removal in the assistant adapter depends on that.
 */
package com.norterio.hwlg.modules.live_room_list.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * @Description 助理信息
 */
public class AssistantItemInfoBean {

    @SerializedName("id")
    private String assistantId;
    @SerializedName("room_scope")
    private String roomId;
    @SerializedName("wechat_name")
    private String assistantName;
    @SerializedName("wechat_photo")
    private String assistantPhoto;

    public AssistantItemInfoBean(String assistantId, String roomId, String assistantName, String assistantPhoto) {
        this.assistantId = assistantId;
        this.roomId = roomId;
        this.assistantName = assistantName;
        this.assistantPhoto = assistantPhoto;
    }

    public String getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(String assistantId) {
        this.assistantId = assistantId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAssistantName() {
        return assistantName;
    }

    public void setAssistantName(String assistantName) {
        this.assistantName = assistantName;
    }

    public String getAssistantPhoto() {
        return assistantPhoto;
    }

    public void setAssistantPhoto(String assistantPhoto) {
        this.assistantPhoto = assistantPhoto;
    }

    /**
     * Two beans are equal when both assistant id and room id match, with null matching null; name
     * and photo are ignored. For example, id a and room r with different names compare equal. A
     * subclass instance never equals this class, because getClass is compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AssistantItemInfoBean bean = (AssistantItemInfoBean) o;
        return Objects.equals(assistantId, bean.assistantId) && Objects.equals(roomId, bean.roomId);
    }

    /**
     * Hashes the same two fields that equals compares, so equal beans always share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(assistantId, roomId);
    }

}
