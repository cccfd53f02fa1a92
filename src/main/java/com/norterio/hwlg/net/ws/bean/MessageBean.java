/*
 * Gson model of a chat message with its sender, type, shield flag and a nested text-or-image
 * content; only the sender name and the text content can be changed after parsing.
 */
package com.norterio.hwlg.net.ws.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 聊天服务器 say 消息。Beans built in code for system notices call setUser(false); parsed chat
 * messages keep user true.
 */
public class MessageBean {
    private String row_id;
    private String msg_type;
    private String from_client_name;
    private String unionid;
    @SerializedName("is_shield")
    private boolean shield;
    private ContentBean content;
    /**
     * Gson skips transient fields, and because the class has a default constructor this
     * initializer still gives true to parsed messages.
     */
    private transient boolean user = true;

    public boolean isUser() {
        return user;
    }

    public void setUser(boolean user) {
        this.user = user;
    }

    public String getRow_id() {
        return row_id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getFrom_client_name() {
        return from_client_name;
    }

    public void setFrom_client_name(String from_client_name) {
        this.from_client_name = from_client_name;
    }

    public String getUnionid() {
        return unionid;
    }

    public boolean isShield() {
        return shield;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * 消息内容：文字或图片地址
     */
    public static class ContentBean {
        private String content;
        private String img_src;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg_src() {
            return img_src;
        }
    }
}
