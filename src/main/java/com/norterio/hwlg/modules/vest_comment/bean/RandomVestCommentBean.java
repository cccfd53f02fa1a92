/*
 * A random vest comment whose content is either text or, when is_img is true, an image address. On
 * one built with the constructor, id stays null and isImg() returns false.
 */
package com.norterio.hwlg.modules.vest_comment.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 一条随机马甲评论
 */
public class RandomVestCommentBean {

    private String id;
    private String content;
    //内容是否为图片地址
    @SerializedName("is_img")
    private boolean isImg;

    public RandomVestCommentBean(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isImg() {
        return isImg;
    }
}
