/*
 * Carries a locked vest's name, avatar photo and preset content, which screens set through the
 * constructor and setters. id and unionid have no setter, so on objects built with the constructor
 * they stay 0 and null.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.bean;

/**
 * 固定马甲：头像、昵称和可选的预设内容，以自己的 unionid 发言
 */
public class LockVestMsgBean {

    private int id;
    private String name;
    private String content;
    private String photo;
    private String unionid;

    public LockVestMsgBean(String name, String content, String photo) {
        this.name = name;
        this.content = content;
        this.photo = photo;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUnionid() {
        return unionid;
    }
}
