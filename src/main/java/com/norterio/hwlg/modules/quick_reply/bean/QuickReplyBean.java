/*
 * Read-only model of a quick reply's id and content; no setter or constructor fills them.
 */
package com.norterio.hwlg.modules.quick_reply.bean;

/**
 * 一条快捷回复
 */
public class QuickReplyBean {

    private int id;
    //回复内容
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
