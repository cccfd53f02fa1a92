/*
 * A user row mapped from JSON, with snake_case names mapped through @SerializedName. The integer
 * flags are exposed as booleans, where only 1 means set, and setters accept the raw int. The
 * assistant flag is stored in roleDesc rather than in a field of its own. Because equality uses
 * only the two ids, a list can find a row by an updated copy.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.bean;

import com.google.gson.annotations.SerializedName;
import com.norterio.hwlg.common.bean.UserTagBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 直播间用户（全部、拉黑、禁言、屏蔽列表）。Equality uses wusId and unionid only.
 */
public class DefaultUserInfoBean {
    @SerializedName("wechat_user_space_id")
    private String wusId;
    private String unionid;
    private String name;
    private String photo;
    /**
     * 角色："总管理"、"管理"、"助理"，观众为空
     */
    @SerializedName("role_desc")
    private String roleDesc;
    private String area;
    private String device;
    /**
     * Stored as an int; getOnlineStatus treats only 1 as online.
     */
    @SerializedName("online_status")
    private int onlineStatus;
    /**
     * 1 means muted; getShut_up returns true only for 1.
     */
    private int shut_up;
    /**
     * 1 means set; getForbid returns true only for 1.
     */
    private int forbid;
    /**
     * 1 屏蔽，取消屏蔽后为 2
     */
    private int shield;
    private List<UserTagBean> tags;

    public String getWusId() {
        return wusId;
    }

    public void setWusId(String wusId) {
        this.wusId = wusId;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRoleDesc() {
        return roleDesc;
    }

    public String getArea() {
        return area;
    }

    public String getDevice() {
        return device;
    }

    public boolean getOnlineStatus() {
        return onlineStatus == 1;
    }

    public boolean getShut_up() {
        return shut_up == 1;
    }

    public void setShut_up(int shut_up) {
        this.shut_up = shut_up;
    }

    public boolean getForbid() {
        return forbid == 1;
    }

    public void setForbid(int forbid) {
        this.forbid = forbid;
    }

    /**
     * Only 1 counts, so 2 (after unshielding) and 0 both read as false.
     */
    public boolean getShield() {
        return shield == 1;
    }

    public void setShield(int shield) {
        this.shield = shield;
    }

    /**
     * The assistant role lives in roleDesc, so the row's role badge and button follow it.
     */
    public boolean isAssistant() {
        return "助理".equals(roleDesc);
    }

    public void setAssistant(boolean assistant) {
        // Passing false clears roleDesc to "" whatever role it held, not just the assistant role.
        roleDesc = assistant ? "助理" : "";
    }

    /**
     * Never null: a missing list is replaced by a stored empty one.
     */
    public List<UserTagBean> getTags() {
        // Because the new list is stored, tags added through the returned list stay on this bean.
        if (tags == null) tags = new ArrayList<>();
        return tags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DefaultUserInfoBean that = (DefaultUserInfoBean) o;
        // Both ids must match, with null matching null; name, flags and tags are ignored.
        return Objects.equals(wusId, that.wusId) && Objects.equals(unionid, that.unionid);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal beans hash alike in sets and
        // maps.
        return Objects.hash(wusId, unionid);
    }
}
