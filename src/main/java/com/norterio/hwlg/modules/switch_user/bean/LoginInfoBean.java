/*
 * Holds one user's login result: the main account's identity, token and bind flags, plus a list of
 * sub accounts that carry their own tokens and room scopes. Field names match the JSON keys one to
 * one, except hasBindAccount, which is read from has_bind_account. The bean and its nested
 * SubAccount are both Serializable, so the whole login result can be written out as one object
 * graph. SubAccount also turns its raw role-name value into display text. UserInfo is then built
 * either from the bean itself or from one of its SubAccount entries.
 */
package com.norterio.hwlg.modules.switch_user.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginInfoBean implements Serializable {

    /**
     * <p>
     * uid : string
     * openid : string
     * unionid : string
     * photo : string
     * name : string
     * mobile : string
     * is_mobile_bind : int
     * wechat_user_space_id : string
     * token : string
     * expiration_time : string
     * sub_accounts : [{"sub_account_id":"subAcc1","parent_account_id":"parentAcc1","room_scope":["room1","room2"],"sub_role_id":0,"sub_role_name":"主角色","account_photo":"photoURL","account_name":"账号名称","openid":"openidValue","unionid":"unionidValue","token":"tokenValue","expiration_time":"expirationTimeValue"}]
     */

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
    /**
     * Stays null when the response has no sub accounts, so the code that builds the user list
     * checks for null before looping over it.
     */
    private List<SubAccount> sub_accounts;

    //是否绑定了微信， 0 未绑定，1 已绑定
    private int is_wechat_bind;

    private String encrypt_token;

    public String getEncrypt_token() {
        return encrypt_token;
    }

    public void setEncrypt_token(String encrypt_token) {
        this.encrypt_token = encrypt_token;
    }
    /**
     * This flag is read from the has_bind_account key instead of the field name, and a missing key
     * leaves it false.
     */
    @SerializedName(value = "has_bind_account")
    private boolean hasBindAccount;

    /**
     * This value is copied into UserInfo, whose getter turns a null or empty value into "0".
     */
    private String version;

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

    public List<SubAccount> getSub_accounts() {
        return sub_accounts;
    }

    public void setSub_accounts(List<SubAccount> sub_accounts) {
        this.sub_accounts = sub_accounts;
    }

    public int getIs_wechat_bind() {
        return is_wechat_bind;
    }

    public void setIs_wechat_bind(int is_wechat_bind) {
        this.is_wechat_bind = is_wechat_bind;
    }

    public boolean isHasBindAccount() {
        return hasBindAccount;
    }

    public void setHasBindAccount(boolean hasBindAccount) {
        this.hasBindAccount = hasBindAccount;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to its enclosing
     * LoginInfoBean, and Java serialization writes that enclosing bean along with the sub account.
     */
    public class SubAccount implements Serializable {
        /**
         * Only status 1 counts as closed: 1 gives false, while 0 (the int default) or any other
         * value gives true. UserInfo stores this result as its open status.
         */
        public boolean getStatus() {
            return status != 1;
        }

        private int status;
        /**
         * sub_account_id : subAcc1
         * parent_account_id : parentAcc1
         * room_scope : ["room1","room2"]
         * sub_role_id : 0
         * sub_role_name : 主角色
         * account_photo : photoURL
         * account_name : 账号名称
         * openid : openidValue
         * unionid : unionidValue
         * token : tokenValue
         * expiration_time : expirationTimeValue
         */

        private String version;
        /**
         * UserInfo uses this id twice, as its sub account id and as its space id.
         */
        private String sub_account_id;
        /**
         * This becomes the UserInfo uid, so a sub account shares its uid with the main account it
         * belongs to.
         */
        private String parent_account_id;
        private List<String> room_scope;
        //默认-1
        private int sub_role_id = -1;
        /**
         * The field is kept as Object because the value can be a list of names or plain text.
         * getSub_role_name turns either form into display text, and the setter stores a String
         * here.
         */
        private Object sub_role_name;
        private String account_photo;
        private String account_name;
        private String openid;
        private String unionid;
        private String token;
        private String expiration_time;

        public String getSub_account_id() {
            return sub_account_id;
        }

        public void setSub_account_id(String sub_account_id) {
            this.sub_account_id = sub_account_id;
        }

        public String getParent_account_id() {
            return parent_account_id;
        }

        public void setParent_account_id(String parent_account_id) {
            this.parent_account_id = parent_account_id;
        }

        public List<String> getRoom_scope() {
            return room_scope;
        }

        public void setRoom_scope(List<String> room_scope) {
            this.room_scope = room_scope;
        }

        public int getSub_role_id() {
            return sub_role_id;
        }

        public void setSub_role_id(int sub_role_id) {
            this.sub_role_id = sub_role_id;
        }

        /**
         * Joins a list of role names with "/", e.g. ["A","B"] gives "A/B". An empty or missing list
         * gives "--". Anything that does not parse as a string list is returned as its plain text.
         */
        public String getSub_role_name() {
            String roleName = null;
            try {
                StringBuilder roleNames = new StringBuilder();
                Gson gson = new Gson();
                // String.valueOf turns a null field into the text null, which parses to a null
                // list. Any other value is read again as a JSON list of strings.
                List<String> roleNameList = gson.fromJson(String.valueOf(sub_role_name), new TypeToken<List<String>>() {
                }.getType());
                // A missing role name parses as null and is shown like an empty list.
                if (roleNameList == null) roleNameList = new ArrayList<>();
                // Every name is followed by a slash, so a single name "Admin" first builds
                // "Admin/" and the trailing slash is removed afterwards.
                for (String name : roleNameList) {
                    roleNames.append(name).append("/");
                }
                // Only a non-empty list leaves a trailing slash, and lastIndexOf finds the one
                // after the final name.
                if (roleNameList != null && !roleNameList.isEmpty()) {
                    roleNames.deleteCharAt(roleNames.lastIndexOf("/"));
                }
                roleName = TextUtils.isEmpty(roleNames.toString()) ? "--" : roleNames.toString();
            } catch (Exception e) {
                // The failure is logged before the fallback, so it still shows in the log while
                // the caller gets a usable label.
                Logger.e(e, "获取子账户角色名称");
                roleName = String.valueOf(sub_role_name);
            }
            return roleName;
        }

        /**
         * A String is stored into the Object field. The getter still tries to read it as a JSON
         * list first, so text written as a JSON array is split and then joined with slashes.
         */
        public void setSub_role_name(String sub_role_name) {
            this.sub_role_name = sub_role_name;
        }

        public String getAccount_photo() {
            return account_photo;
        }

        public void setAccount_photo(String account_photo) {
            this.account_photo = account_photo;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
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

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
