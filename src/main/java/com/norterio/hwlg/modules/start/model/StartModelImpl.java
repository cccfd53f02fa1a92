/*
 * Implements the WeChat login step by asking WXUtils to authorize with the "login" tag.
 */
package com.norterio.hwlg.modules.start.model;

import android.content.Context;

import com.norterio.hwlg.wxapi.WXUtils;

public class StartModelImpl implements IStartModel {

    @Override
    public void authWechat(Context context) {
        //核验微信登录授权信息
        WXUtils.authorize(context, "login");
    }

}
