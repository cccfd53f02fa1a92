/*
 * Room that quick replies can be applied to, mapped from room_id and room_name. Equality and hash
 * use roomId alone, so new QuickReplyRoomBean(id) matches a parsed room with the same id in a list
 * or set, whatever its name.
 */
package com.norterio.hwlg.modules.quick_reply.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 可应用快捷回复的直播间；同一 roomId 视为同一直播间
 */
public class QuickReplyRoomBean {

    @SerializedName("room_id")
    private String roomId;
    @SerializedName("room_name")
    private String roomName;

    public QuickReplyRoomBean(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a subclass instance never equals this one.
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(roomId, ((QuickReplyRoomBean) o).roomId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(roomId);
    }
}
