/*
 * Records a logged-in user in the static App fields and in the shared preferences file, or hands
 * raw login JSON to the user-switch screen. Both initLoginInfo overloads write the same set of
 * keys, one committed write per key, so readers see the same layout whichever path logged in. The
 * UserInfo path can describe a sub-account. The LoginInfoBean path always describes a main
 * account, with fixed role values. enterSwitchUser parses the JSON and passes the resulting bean,
 * not the string, to SwitchUserActivity.
 */
package com.norterio.hwlg.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.modules.switch_user.bean.LoginInfoBean;
import com.norterio.hwlg.modules.switch_user.bean.UserInfo;
import com.norterio.hwlg.modules.switch_user.view.SwitchUserActivity;

public class UserLoginUtils {

    public static void initLoginInfo(Context context, UserInfo userInfo) {
        // App.uid and App.unionid are set before being stored, so the in-memory and stored values
        // match once this method returns.
        App.uid = userInfo.getUid();
        SharedPreferencesUtil.putSharePre(context, "uid", App.uid);
        App.unionid = userInfo.getUnionid();
        SharedPreferencesUtil.putSharePre(context, "unionid", App.unionid);
        SharedPreferencesUtil.putSharePre(context, "headimgurl", userInfo.getPhoto());
        SharedPreferencesUtil.putSharePre(context, "nickname", userInfo.getName());
        SharedPreferencesUtil.putSharePre(context, "user_role", userInfo.getRole_name());
        // The literal true is boxed and goes to the Boolean overload; the -1 on the next line goes
        // to the int overload.
        SharedPreferencesUtil.putSharePre(context, "isLogin", true);
        SharedPreferencesUtil.putSharePre(context, "update_password_value",
                -1);
        SharedPreferencesUtil.putSharePre(context, "mobile", userInfo.getMobile());
        SharedPreferencesUtil.putSharePre(context, "is_mobile_bind", userInfo.getIs_mobile_bind());
        // This path stores 1 for WeChat binding regardless of userInfo.
        SharedPreferencesUtil.putSharePre(context, "is_wechat_bind", 1);
        SharedPreferencesUtil.putSharePre(context, "wechat_user_space_id",
                userInfo.getWechat_user_space_id());
        // A sub-account is recognized only by a non-null sub_account_id, so an empty string still
        // counts as one.
        App.isSubAccount = userInfo.getSub_account_id() != null;
        SharedPreferencesUtil.putSharePre(context, "isSubAccount", App.isSubAccount);
        SharedPreferencesUtil.putSharePre(context, "sub_account_id", userInfo.getSub_account_id());
        SharedPreferencesUtil.putSharePre(context, "token", userInfo.getToken());
        SharedPreferencesUtil.putSharePre(context, "expiration_time",
                userInfo.getExpiration_time());
        SharedPreferencesUtil.putSharePre(context,
                "parent_account_id", userInfo.getParent_account_id());
        SharedPreferencesUtil.putSharePre(context, "role_id", userInfo.getRole_id());
        SharedPreferencesUtil.putSharePre(context, "login_version", 1);
    }

    public static void initLoginInfo(Context context, LoginInfoBean data) {
        App.uid = data.getUid();
        SharedPreferencesUtil.putSharePre(context, "uid", App.uid);
        App.unionid = data.getUnionid();
        SharedPreferencesUtil.putSharePre(context, "unionid", App.unionid);
        SharedPreferencesUtil.putSharePre(context, "headimgurl", data.getPhoto());
        SharedPreferencesUtil.putSharePre(context, "nickname", data.getName());
        SharedPreferencesUtil.putSharePre(context, "user_role", "主账户");
        SharedPreferencesUtil.putSharePre(context, "isLogin", true);
        SharedPreferencesUtil.putSharePre(context, "update_password_value", -1);
        SharedPreferencesUtil.putSharePre(context, "mobile", data.getMobile());
        SharedPreferencesUtil.putSharePre(context, "is_mobile_bind", data.getIs_mobile_bind());
        SharedPreferencesUtil.putSharePre(context, "is_wechat_bind", data.getIs_wechat_bind());
        SharedPreferencesUtil.putSharePre(context, "wechat_user_space_id", data.getWechat_user_space_id());
        App.isSubAccount = false;
        SharedPreferencesUtil.putSharePre(context, "isSubAccount", App.isSubAccount);
        // The cast picks the String overload, since a bare null would match both the String and
        // Boolean overloads. Storing null through putString removes the key.
        SharedPreferencesUtil.putSharePre(context, "sub_account_id", (String) null);
        SharedPreferencesUtil.putSharePre(context, "token", data.getToken());
        SharedPreferencesUtil.putSharePre(context, "expiration_time", data.getExpiration_time());
        // A main account is its own parent, so its uid is stored as parent_account_id, and role_id
        // is 0.
        SharedPreferencesUtil.putSharePre(context, "parent_account_id", data.getUid());
        SharedPreferencesUtil.putSharePre(context, "role_id", 0);
        SharedPreferencesUtil.putSharePre(context, "login_version", 1);
    }

    public static void enterSwitchUser(Context context, String text) {
        LoginInfoBean data = new Gson().fromJson(text, LoginInfoBean.class);
        Intent intent = new Intent(context, SwitchUserActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable requires LoginInfoBean to be Serializable. The receiver finds the bean
        // under the extra "data", key "loginInfo" inside the bundle.
        bundle.putSerializable("loginInfo", data);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }
}
