/*
 * Gives a flat view of one switchable account, built either from the main login record or from one
 * of its sub accounts, so both kinds can sit in the same list. The main-account constructor fixes
 * role id 0, an open status and a fixed role label. The sub-account constructor copies the sub
 * account's own token, role and status. Equality and hashing use only the four identity fields
 * that the short constructor takes, so a UserInfo built from just those ids matches a fully filled
 * one.
 */
package com.norterio.hwlg.modules.switch_user.bean;

import android.text.TextUtils;

import java.util.Objects;

public class UserInfo {
    private String uid;
    private String openid;
    private String unionid;
    private String photo;
    private String name;
    private String mobile;
    private int is_mobile_bind;
    private String wechat_user_space_id;
    private String token;
    private String expiration_time;
    private int role_id;
    private String role_name;
    private String parent_account_id;
    // sub_account_id (非父子账号为null)
    private String sub_account_id;
    private String version;
    /**
     * Only the two copying constructors set this flag. The id-only constructor leaves it false,
     * and there is no setter.
     */
    private boolean isOpenStatus;

    /**
     * Builds an instance that holds only identity, which is enough for equals and hashCode. Every
     * other field keeps its default, so role_id is 0 and the open status is false.
     */
    public UserInfo(String uid, String wechat_user_space_id,String sub_account_id,String parent_account_id) {
        this.uid = uid;
        this.wechat_user_space_id = wechat_user_space_id;
        this.sub_account_id = sub_account_id;
        this.parent_account_id = parent_account_id;
    }

    /**
     * Converts the main account. mobile and is_mobile_bind are filled only here, and the
     * sub-account constructor leaves them unset.
     */
    public UserInfo(LoginInfoBean loginInfoBean) {
        this.uid = loginInfoBean.getUid();
        this.openid = loginInfoBean.getOpenid();
        this.unionid = loginInfoBean.getUnionid();
        this.photo = loginInfoBean.getPhoto();
        this.name = loginInfoBean.getName();
        this.mobile = loginInfoBean.getMobile();
        this.is_mobile_bind = loginInfoBean.getIs_mobile_bind();
        this.wechat_user_space_id = loginInfoBean.getWechat_user_space_id();
        this.token = loginInfoBean.getToken();
        this.expiration_time = loginInfoBean.getExpiration_time();
        this.role_id = 0;
        this.isOpenStatus = true;
        this.role_name = "主账户";
        this.sub_account_id = null;
        //初始化父账户ID 与UID保持一致
        this.parent_account_id = loginInfoBean.getUid();
        this.version = loginInfoBean.getVersion();

    }

    /**
     * Converts a sub account. Example: sub account c1 under parent p1 gives uid p1, parent p1,
     * wechat_user_space_id c1 and sub_account_id c1. equals tells it apart from the main entry,
     * whose sub_account_id is null.
     */
    public UserInfo(LoginInfoBean.SubAccount subAccount) {
        this.uid = subAccount.getParent_account_id();
        this.openid = subAccount.getOpenid();
        this.unionid = subAccount.getUnionid();
        this.photo = subAccount.getAccount_photo();
        this.name = subAccount.getAccount_name();
        this.isOpenStatus = subAccount.getStatus();
        this.parent_account_id = subAccount.getParent_account_id();
        this.wechat_user_space_id = subAccount.getSub_account_id();
        this.token = subAccount.getToken();
        this.expiration_time = subAccount.getExpiration_time();
        this.role_id = subAccount.getSub_role_id();
        // This is already display text from the sub account, either names joined with slashes or
        // "--", not the raw value.
        this.role_name = subAccount.getSub_role_name();
        this.sub_account_id = subAccount.getSub_account_id();
        this.version = subAccount.getVersion();
    }
    public String getParent_account_id() {
        return parent_account_id;
    }

    public void setParent_account_id(String parent_account_id) {
        this.parent_account_id = parent_account_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIs_mobile_bind() {
        return is_mobile_bind;
    }

    public void setIs_mobile_bind(int is_mobile_bind) {
        this.is_mobile_bind = is_mobile_bind;
    }

    public String getWechat_user_space_id() {
        return wechat_user_space_id;
    }

    public void setWechat_user_space_id(String wechat_user_space_id) {
        this.wechat_user_space_id = wechat_user_space_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpiration_time() {
        return expiration_time;
    }

    public void setExpiration_time(String expiration_time) {
        this.expiration_time = expiration_time;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getSub_account_id() {
        return sub_account_id;
    }

    public void setSub_account_id(String sub_account_id) {
        this.sub_account_id = sub_account_id;
    }

    public String getVersion() {
        // A null or empty version becomes "0", so callers always get a non-null string.
        return TextUtils.isEmpty(version) ? "0" : version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserInfo userInfo = (UserInfo) o;
        // Only the identity fields are compared, so changes to token, name or role do not affect
        // equality, and a refreshed entry still matches the older one.
        return Objects.equals(uid, userInfo.uid) && Objects.equals(wechat_user_space_id, userInfo.wechat_user_space_id) && Objects.equals(sub_account_id, userInfo.sub_account_id) && Objects.equals(parent_account_id, userInfo.parent_account_id);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, so the two stay consistent in hash-based
        // collections.
        return Objects.hash(uid, wechat_user_space_id, sub_account_id, parent_account_id);
    }

    public boolean isOpenStatus() {
        return isOpenStatus;
    }
}
