/*
 * Holds the name and ID number read from the JSON. The @SerializedName maps id_card_number onto
 * idCardNumber, and name maps by its field name.
 */
package com.norterio.hwlg.modules.auth_live_room.fragments.edit_auth_info.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 身份证人像页 OCR 识别结果
 */
public class IDCardInfoBean {

    //真实姓名
    private String name;
    //身份证号
    @SerializedName("id_card_number")
    private String idCardNumber;

    public String getName() {
        return name;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }
}
