/*
 * Read-only holder with no setters: Gson fills the four strings, and each stays null when its key
 * is missing.
 */
package com.norterio.hwlg.modules.start.bean;

/**
 * Gson model of a scan-to-live login (/Mobile/Login/scanCodeLive data): the login it grants and
 * the room to go live in. Keys are the field names.
 */
public class ScanLivingInfoBean {

    private String token;
    private String uid;
    private String unionid;
    private String roomId;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getRoomId() {
        return roomId;
    }
}
