/*
 * Read-only holder of a single message's content text.
 */
package com.norterio.hwlg.modules.live.bean;

/**
 * 马甲消息
 */
public class VestMsgBean {
    private String content;

    public String getContent() {
        return content;
    }
}
