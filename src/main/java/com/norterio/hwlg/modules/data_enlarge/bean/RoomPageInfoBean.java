/*
 * Matches the page-info response: its room_info object is parsed into the data-enlarge settings,
 * and the model reads only that field.
 */
package com.norterio.hwlg.modules.data_enlarge.bean;

import com.google.gson.annotations.SerializedName;

public class RoomPageInfoBean {
    @SerializedName("room_info")
    DataEnlargedInfoBean dataEnlargedInfo;

    public DataEnlargedInfoBean getDataEnlargedInfo() {
        return dataEnlargedInfo;
    }

    public void setDataEnlargedInfo(DataEnlargedInfoBean dataEnlargedInfo) {
        this.dataEnlargedInfo = dataEnlargedInfo;
    }
}
