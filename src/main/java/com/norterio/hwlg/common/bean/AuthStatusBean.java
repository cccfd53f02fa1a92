/*
 * Holds an identity verification status read from JSON. Snake_case keys are mapped to camel-case
 * fields through SerializedName, with plain getters and setters.
 */
package com.norterio.hwlg.common.bean;

import com.google.gson.annotations.SerializedName;

public class AuthStatusBean {

    /**
     * Each of the three strings stays null when its key is missing from the JSON.
     */
    @SerializedName("id_number")
    private String idNumber;

    @SerializedName("auth_type")
    private String authType;

    @SerializedName("social_id_number")
    private String socialIdNumber;

    /**
     * A primitive int, so a missing auth_status key leaves it at 0 rather than null.
     */
    @SerializedName("auth_status")
    private int authStatus;

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getSocialIdNumber() {
        return socialIdNumber;
    }

    public void setSocialIdNumber(String socialIdNumber) {
        this.socialIdNumber = socialIdNumber;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }
}
