/*
 * Gson-serialised payload for posting a message as a robot account into a room. Its fields map to
 * JSON keys such as room_id, client_name, client_photo and msg_type, and content nests a
 * MsgContent. The constructor fixes robot, type and msgType, and takes the room, display name,
 * photo, sender id and body. to_unionid and to_nick are not set by the constructor, so they stay
 * null and Gson leaves them out of the JSON unless their setters are called.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 注意这里 Gson 序列化会自动忽略掉字段为 null的数据，所以在使用的时候一定要保证字段不能为 null
 */
public class SendVestMsgBean {

    private String robot;

    private String type;

    @SerializedName("to_unionid")
    private String toUnionid;

    @SerializedName("to_nick")
    private String toNick;

    @SerializedName("msg_type")
    private String msgType;

    private String unionid;

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("client_name")
    private String name;

    @SerializedName("client_photo")
    private String photo;

    /**
     * Nested body, serialised as an object under the key content. It carries its own image/speak
     * type, separate from msgType above.
     */
    private MsgContent content;

    /**
     * unionid starts as a fixed robot id and is replaced only when the unionid argument is
     * non-empty, so null or "" keeps the default. msgType is set to "speak" here whatever type the
     * nested MsgContent has.
     */
    public SendVestMsgBean(String roomId, String name, String photo, String unionid, MsgContent content) {
        this.robot = "robot";
        this.type = "say";
        this.msgType = "speak";
        this.unionid = "robot-3ab847c06b0c17c0dafdde08";
        this.roomId = roomId;
        this.name = name;
        this.photo = photo;
        if (!TextUtils.isEmpty(unionid)) {
            this.unionid = unionid;
        }
        this.content = content;
    }

    public String getRobot() {
        return robot;
    }

    public void setRobot(String robot) {
        this.robot = robot;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getToUnionid() {
        return toUnionid;
    }

    public void setToUnionid(String toUnionid) {
        this.toUnionid = toUnionid;
    }

    public String getToNick() {
        return toNick;
    }

    public void setToNick(String toNick) {
        this.toNick = toNick;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public MsgContent getContent() {
        return content;
    }

    public void setContent(MsgContent content) {
        this.content = content;
    }
}
