/*
 * Drives the share-settings screen. It reads the room id from the launching intent, loads the
 * config through the model, and pushes the title type, image and text fields to the view. The
 * loaded bean is the shared state: picture upload, title-type choice and save all edit it, and
 * each does nothing until it has loaded. Saving either hands the bean back to the caller as an
 * activity result, when it has no room id, or sends it to the server and closes the screen on
 * success.
 */
package com.norterio.hwlg.modules.share_setting.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnUploadFileListener;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.common.utils.GlideEngine;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.ShareSettingConfigBean;
import com.norterio.hwlg.modules.share_setting.model.IShareSettingModel;
import com.norterio.hwlg.modules.share_setting.model.ShareSettingModelImpl;
import com.norterio.hwlg.modules.share_setting.view.IShareSettingView;
import com.norterio.hwlg.net.Urls;
import com.norterio.hwlg.net.callback.NetCallback;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 分享设置Presenter逻辑处理类
 */

public class ShareSettingPresenterImpl extends BasePresenter<IShareSettingView> {

    /**
     * Created in the constructor, so every method can use it without a null check.
     */
    private IShareSettingModel mModel;

    /**
     * Read from the intent's "data" bundle; an empty value makes the model return a default bean.
     */
    private String roomId;
    /**
     * Null until the load succeeds. The form then edits it in place, and save sends or returns it.
     */
    private ShareSettingConfigBean mShareSettingConfigBean;

    public ShareSettingPresenterImpl(IShareSettingView mView) {
        super(mView);
        mModel = new ShareSettingModelImpl();
    }

    /**
     * 获取分享设置信息
     */
    public void getShareSettingConfig(Intent intent) {
        // Precondition: the launching intent carries a "data" bundle; without it the next line
        // throws a NullPointerException.
        Bundle bundle = intent.getBundleExtra("data");
        roomId = bundle.getString("roomId");

        // The Observable delivers on the main thread, so both handlers update the view directly.
        mModel.getShareSettingConfig(roomId).subscribe(mShareSettingConfigBean -> {
            this.mShareSettingConfigBean = mShareSettingConfigBean;
            // Title type 1 shows the sharer-nickname label and limits the title to 12 characters.
            // Type 2 is custom text, and any other value falls back to the room-name label; both
            // allow 24. Type 0 hides the title field. For example, type 2 gives the custom label,
            // a visible field, a hint ending in 24 and a 24-character limit.
            mView.onUpdateShareTitleType(mShareSettingConfigBean.getShareTitleType() == 1 ? "分享人昵称" :
                    mShareSettingConfigBean.getShareTitleType() == 2 ? "自定义" : "直播间名称",
                    mShareSettingConfigBean.getShareTitleType() == 0 ? View.GONE : View.VISIBLE,
                    String.format("请输入自定义文案，不超过%d字",
                            mShareSettingConfigBean.getShareTitleType() == 1 ? 12 : 24),
                    mShareSettingConfigBean.getShareTitleType() == 1 ? 12 : 24
            );
            mView.onUpdateShareImg(mShareSettingConfigBean.getShareImgUrl());
            // The show-anchor flag becomes a radio button id, rb_open or rb_close, which the view
            // then checks.
            mView.onLoadShareSettingConfig(mShareSettingConfigBean.getShareTitle(), mShareSettingConfigBean
                    .getShareDesc(), mShareSettingConfigBean.isShowAnchor() ? R.id.rb_open
                    : R.id.rb_close);
        }, e -> {
            mView.onError(ErrorLevel.LEVEL_1, "获取分享设置信息异常");
            Logger.e(e, "获取分享设置信息");
        });
    }

    /**
     * 选择分享缩略图
     */
    public void selectShareSettingPicture() {
        // Opens the gallery for one image, with the camera allowed, a square 1:1 crop, and no
        // free-style crop or rotation. The choice comes back asynchronously to onResult.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .previewImage(false)
                .isMaxSelectEnabledMask(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .synOrAsy(false)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .freeStyleCropEnabled(false)
                .minimumCompressSize(2048)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result == null || result.isEmpty()) {
                            return;
                        } else {
                            // A cropped file path is preferred; the original path is used only
                            // when cropping produced none.
                            if (TextUtils.isEmpty(result.get(0).getCutPath())) {
                                uploadShareSettingImg(result.get(0).getRealPath());
                            } else {
                                uploadShareSettingImg(result.get(0).getCutPath());
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void uploadShareSettingImg(String realPath) {
        // The picked local file goes first and the upload folder second, matching the model's
        // imgPath, localPath order.
        mModel.updateImg(realPath, Urls.UPLOAD_ROOM_SET_FILE_PATH + "materialPic",
                new IOnUploadFileListener() {
                    @Override
                    public void onSuccess(String url) {
                        // Without a loaded config there is no bean to keep it in, so the upload is
                        // dropped. The new URL is kept only in the bean until the user confirms the
                        // form.
                        if (mShareSettingConfigBean == null) return;
                        mShareSettingConfigBean.setShareImgUrl(url);
                        mView.onUpdateShareImg(url);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Upload errors from either step, OSS or URL lookup, are shown through the
                        // view at level 0.
                        mView.onError(ErrorLevel.LEVEL_0, errorMsg);
                    }
                });
    }

    /**
     * 保存分享设置信息
     */
    public void updateShareSettingConfig(String title, String desc, boolean isShowMainInfo) {
        // Nothing is saved until the config has loaded. Form values overwrite the loaded bean
        // before it is returned or saved.
        if (mShareSettingConfigBean == null) return;
        mShareSettingConfigBean.setShareTitle(title);
        mShareSettingConfigBean.setShareDesc(desc);
        mShareSettingConfigBean.setIsShowAnchor(isShowMainInfo);

        // Type 1 with an empty title gets a default invitation text, so the shared title is never
        // blank for that type. Other types keep what was typed, even an empty string, and type 0
        // still takes whatever text the hidden field holds.
        if (mShareSettingConfigBean.getShareTitleType() == 1 && TextUtils.isEmpty(title)) {
            mShareSettingConfigBean.setShareTitle("邀请您来观看直播~");
        }

        // Without a room id there is no server save. The edited bean is returned to the launching
        // activity as the result, under the shareSettingConfig extra, and the screen closes.
        if (TextUtils.isEmpty(mShareSettingConfigBean.getRoomId())) {
            Intent intent = new Intent();
            intent.putExtra("shareSettingConfig", mShareSettingConfigBean);
            ((Activity) context).setResult(4098, intent);
            ((Activity) context).finish();
        } else {
            // With a room id the bean goes to the server. Only a successful response shows the
            // saved message and closes the screen; otherwise the form stays open.
            mModel.updateShareSetting(mShareSettingConfigBean).enqueue(new NetCallback(mView) {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    mView.onError(ErrorLevel.LEVEL_0, "保存成功");
                    ((Activity) context).finish();
                }
            });
        }
    }

    /**
     * 显示修改分享标题dialog
     */
    public void showShareTitleDialog(String currentType) {
        // currentType is the label text shown now, not a type number. The dialog returns the
        // chosen label and its position.
        DialogUtils.showSelectShareTitleDialog(context, currentType, (title, position) -> {
            // The dialog position is stored directly as the title type, so the dialog's item order
            // must match types 0, 1 and 2. Without a loaded config the choice is dropped.
            if (mShareSettingConfigBean == null) return;
            mShareSettingConfigBean.setShareTitleType(position);
            // Applies the same visibility, hint and length rules as the load path, computed from
            // the position.
            mView.onUpdateShareTitleType(title, position == 0 ? View.GONE : View.VISIBLE,
                    String.format("请输入自定义文案，不超过%d字", position == 1 ? 12 : 24), position == 1 ? 12 : 24);
        });
    }
}
