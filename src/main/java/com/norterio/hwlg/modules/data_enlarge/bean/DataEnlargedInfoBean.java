/*
 * Holds a room's data-enlarge settings as read from and sent to the server through Gson, and its
 * boolean accessors translate the server's numeric switch codes. It is Serializable so that the
 * presenter can hand it back in an Intent extra.
 */
package com.norterio.hwlg.modules.data_enlarge.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataEnlargedInfoBean implements Serializable {

    @SerializedName("room_id")
    private String roomId;
    //点赞放大总开关：1 未开启 2 开启
    @SerializedName("like_zoom_switch")
    private int likeSwitch = 1;
    // 放大数值
    @SerializedName("like_zoom_basedata")
    private String baseLikeValue = "1";
    //数据放大总开关：1 开启  2 未开启
    @SerializedName("pv_zoom_enabled")
    private int allSwitch = 2;
    /**
     * Display mode: the presenter treats 1 as the first radio option and any other value as the
     * second.
     */
    @SerializedName("pv_base_switch")
    private int showMode = 1;
    @SerializedName("pv_base_count")
    private String baseHeatingPowerValue = "1";
    /**
     * Gson reads this from either key and writes it back under pv_zoom_auto_enabled; as with the
     * like switch, 2 means on.
     */
    @SerializedName(value = "pv_zoom_auto_enabled", alternate = {"smart_zoom"})
    private int autoSwitch = 1;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean getLikeSwitch() {
        return likeSwitch == 2;
    }

    public void setLikeSwitch(boolean likeSwitch) {
        this.likeSwitch = likeSwitch ? 2 : 1;
    }

    public String getBaseLikeValue() {
        return baseLikeValue;
    }

    public void setBaseLikeValue(String baseLikeValue) {
        this.baseLikeValue = baseLikeValue;
    }

    /**
     * Here 1 means on, the reverse of the like and auto switches, where 2 does. With the field
     * defaults, all three boolean getters start out false.
     */
    public boolean getAllSwitch() {
        return allSwitch == 1;
    }

    public void setAllSwitch(boolean allSwitch) {
        this.allSwitch = allSwitch ? 1 : 2;
    }

    public int getShowMode() {
        return showMode;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public String getBaseHeatingPowerValue() {
        return baseHeatingPowerValue;
    }

    public void setBaseHeatingPowerValue(String baseHeatingPowerValue) {
        this.baseHeatingPowerValue = baseHeatingPowerValue;
    }

    public boolean getAutoSwitch() {
        return autoSwitch == 2;
    }

    public void setAutoSwitch(boolean autoSwitch) {
        this.autoSwitch = autoSwitch ? 2 : 1;
    }
}
