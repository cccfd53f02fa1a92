/*
 * Holds a user's identity details for authentication. Gson maps each field to its JSON key through
 * @SerializedName. Only uid is set by the constructor; the other fields are filled through
 * setters. setPicture uses a position index to choose which of the two ID-card photo paths to set.
 */
package com.norterio.hwlg.modules.auth_live_room.bean;

import com.google.gson.annotations.SerializedName;

public class AuthInfoBean {

    //身份证
    @SerializedName("id_number")
    private String idCardNumber;
    //手机号
    @SerializedName("auth_tel")
    private String authTel;
    //真实姓名
    @SerializedName("auth_name")
    private String realName;
    //用户id
    @SerializedName("uid")
    private String uid;
    //身份证正面照
    @SerializedName("id_number_top_path")
    private String idCardPortrait;
    //身份证反面照
    @SerializedName("id_number_bottom_path")
    private String idCardBadge;

    /**
     * The other fields stay null until they are set, and Gson leaves null fields out of its JSON
     * by default.
     */
    public AuthInfoBean(String mUid) {
        this.uid = mUid;
    }

    //区分保存资料时
    public void setPicture(int position, String picture) {
        // Position 0 sets the front photo, and any other value, negative ones included, sets the
        // back. For example, setPicture(1, p) fills idCardBadge.
        if (position == 0) {
            setIdCardPortrait(picture);
        } else {
            setIdCardBadge(picture);
        }
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getAuthTel() {
        return authTel;
    }

    public void setAuthTel(String authTel) {
        this.authTel = authTel;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardPortrait() {
        return idCardPortrait;
    }

    public void setIdCardPortrait(String idCardPortrait) {
        this.idCardPortrait = idCardPortrait;
    }

    public String getIdCardBadge() {
        return idCardBadge;
    }

    public void setIdCardBadge(String idCardBadge) {
        this.idCardBadge = idCardBadge;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
