/*
 * Holds one vest message body: the constructor fills exactly one of its two fields, chosen by
 * isImg, and only the image field can be read back.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 马甲消息的内容：文字放在 content，图片地址放在 img_src（Gson 会略去为 null 的一项）
 */
public class MsgItemContent {

    private String content;

    @SerializedName("img_src")
    private String imgSrc;

    public MsgItemContent(boolean isImg, String content) {
        if (isImg) {
            this.imgSrc = content;
        } else {
            this.content = content;
        }
    }

    public String getImgSrc() {
        return imgSrc;
    }
}
