/*
 * Callbacks a vest message dialog raises: pick and upload an image into a view, confirm with the
 * edited item, pick preset text into an input, and close.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.listeners;

import android.app.Dialog;
import android.widget.EditText;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class OnVestMsgDialogClickListener<T> {

    public abstract void onUploadImg(RoundedImageView ivVestImg, OnUploadCallback callback);

    public abstract void onEnter(Dialog dialog, T t);

    public abstract void onSelectVestMsg(EditText etVestContent);

    public abstract void onDismiss();

}
