/*
 * Room-level vest feature switches parsed from JSON as 0/1 integers. Each getter turns its flag
 * into a boolean by comparing it with 1. A value of 0, any value other than 1, or a key missing
 * from the JSON (the int stays 0) all read as false.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.bean;

import com.google.gson.annotations.SerializedName;

public class VestConfigBean {

    /**
     * 是否显示马甲:1是，0否
     */
    @SerializedName("is_show_vest")
    private int isVestShow;

    /**
     * 是否显示传播:1是，0否
     */
    @SerializedName("is_vest_share")
    private int isVestShare;

    /**
     * 是否启用快捷人设互换:1是，0否
     */
    @SerializedName("easy_vest_switch")
    private int isVestQuickChange;

    /**
     * 是否启用智能分类排序:1是，0否
     */
    @SerializedName("robot_vest_sort_switch")
    private int isVestSmartSort;

    public boolean getIsVestShow() {
        return 1 == isVestShow;
    }

    /**
     * Setters store the raw int, so for example setIsVestShow(2) makes getIsVestShow return false.
     */
    public void setIsVestShow(int isVestShow) {
        this.isVestShow = isVestShow;
    }

    public boolean getIsVestShare() {
        return 1 == isVestShare;
    }

    public void setIsVestShare(int isVestShare) {
        this.isVestShare = isVestShare;
    }

    public boolean getIsVestQuickChange() {
        return 1 == isVestQuickChange;
    }

    public void setIsVestQuickChange(int isVestQuickChange) {
        this.isVestQuickChange = isVestQuickChange;
    }

    public boolean getIsVestSmartSort() {
        return 1 == isVestSmartSort;
    }

    public void setIsVestSmartSort(int isVestSmartSort) {
        this.isVestSmartSort = isVestSmartSort;
    }
}
