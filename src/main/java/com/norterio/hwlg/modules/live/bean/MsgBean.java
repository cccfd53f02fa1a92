/*
 * Shapes an outgoing chat message with ready defaults: type "say", an inner msg_type of "speak",
 * empty target fields, and a sender id taken from App.ws_unionid. The text itself lives in a
 * nested MessageBean.ContentBean, which Content creates on the first setContent call.
 */
package com.norterio.hwlg.modules.live.bean;

import com.norterio.hwlg.app.App;
import com.norterio.hwlg.net.ws.bean.MessageBean;

public class MsgBean {
    private String type = "say";
    private Content content;
    /**
     * The sender id is read once, when the bean is created. Later changes to App.ws_unionid do not
     * reach beans that already exist.
     */
    private String unionid = App.ws_unionid;
    /**
     * These start as empty strings, not null, and stay that way unless a setter changes them.
     */
    private String to_unionid = "";
    private String to_nick = "";
    private String user_source = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getTo_unionid() {
        return to_unionid;
    }

    public void setTo_unionid(String to_unionid) {
        this.to_unionid = to_unionid;
    }

    public String getTo_nick() {
        return to_nick;
    }

    public void setTo_nick(String to_nick) {
        this.to_nick = to_nick;
    }

    public String getUser_source() {
        return user_source;
    }

    public void setUser_source(String user_source) {
        this.user_source = user_source;
    }

    public static class Content {
        private String msg_type = "speak";
        private MessageBean.ContentBean content;

        public String getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(String msg_type) {
            this.msg_type = msg_type;
        }

        public MessageBean.ContentBean getContent() {
            return content;
        }

        /**
         * Takes plain text rather than a ContentBean. The first call creates the inner bean, and
         * later calls overwrite the text on that same object. getContent returns null until this
         * has been called once.
         */
        public void setContent(String s) {
            if (content == null) {
                content = new MessageBean.ContentBean();
            }
            content.setContent(s);
        }
    }
}
