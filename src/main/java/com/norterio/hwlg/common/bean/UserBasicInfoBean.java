/*
 * Getter-only model: Gson writes the private fields, and a missing key leaves the strings null and
 * clientType at 0.
 */
package com.norterio.hwlg.common.bean;

/**
 * Gson model of the user's basic info (/Mobile/Ucenter/appUserBase data); keys are the field
 * names.
 */
public class UserBasicInfoBean {

    private String mobile;
    /**
     * 昵称
     */
    private String firstName;
    /**
     * 头像地址
     */
    private String photo;
    /**
     * 用户类型, stored as pref user_type (App.userType)
     */
    private int clientType;

    public String getMobile() {
        return mobile;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getClientType() {
        return clientType;
    }
}
