/*
 * Gson-mapped message body that pairs a msg_type string with its MsgItemContent.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MsgContent {

    @SerializedName("msg_type")
    private String msgType;

    private MsgItemContent content;

    /**
     * The constructor derives the type from the content: a non-empty image source gives "image",
     * and a null or empty one gives "speak". content must not be null, because getImgSrc is called
     * on it.
     */
    public MsgContent(MsgItemContent content) {
        this.msgType = "speak";
        this.content = content;
        if (!TextUtils.isEmpty(content.getImgSrc())) {
            msgType = "image";
        } else {
            msgType = "speak";
        }
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public MsgItemContent getContent() {
        return content;
    }

    public void setContent(MsgItemContent content) {
        this.content = content;
    }
}
