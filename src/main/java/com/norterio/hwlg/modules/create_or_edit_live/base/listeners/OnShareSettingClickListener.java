package com.norterio.hwlg.modules.create_or_edit_live.base.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norterio.hwlg.modules.create_or_edit_live.base.bean.ShareSettingConfigBean;

/**
 * 直播间分享设置按钮点击回调监听
 */
public interface OnShareSettingClickListener {

    /**
     * 点击了取消按钮
     *
     * @param dialog 对话框
     * @param bean   入参数据
     */
    void onCancel(Dialog dialog, ShareSettingConfigBean bean);

    /**
     * 点击了确定按钮
     *
     * @param bean 入参数据
     */
    void onEnter(ShareSettingConfigBean bean);

    /**
     * 点击上传分享封面
     *
     * @param view 被点击的控件
     */
    void onUploadImg(View view);

    /**
     * 更新分享标题
     *
     * @param editText 标题输入框
     * @param textView 标题文本
     */
    void onUpdateShareTitle(EditText editText, TextView textView);
}
