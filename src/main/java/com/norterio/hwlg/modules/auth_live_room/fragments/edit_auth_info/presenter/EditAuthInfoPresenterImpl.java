/*
 * Drives the identity-verification form. It opens the image picker, uploads the chosen picture
 * through the model, and records the URL in one AuthInfoBean; for the portrait side it also fills
 * the name and number from OCR. The bean lives as long as the presenter, so every upload and the
 * final submit write to the same object. authInfo refuses to send while the bean's portrait or
 * badge URL is empty. Submission checks the form, copies the fields into the bean and sends it.
 * Validation and upload failures go to the view's onError.
 */
package com.norterio.hwlg.modules.auth_live_room.fragments.edit_auth_info.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnUploadFileListener;
import com.norterio.hwlg.common.utils.GlideEngine;
import com.norterio.hwlg.common.utils.MatchUtils;
import com.norterio.hwlg.modules.auth_live_room.bean.AuthInfoBean;
import com.norterio.hwlg.modules.auth_live_room.fragments.edit_auth_info.bean.IDCardInfoBean;
import com.norterio.hwlg.modules.auth_live_room.fragments.edit_auth_info.model.EditAuthInfoModelImpl;
import com.norterio.hwlg.modules.auth_live_room.fragments.edit_auth_info.model.IEditAuthInfoModel;
import com.norterio.hwlg.modules.auth_live_room.fragments.edit_auth_info.view.IEditAuthInfoView;
import com.norterio.hwlg.net.callback.NetCallback;

import java.util.List;

public class EditAuthInfoPresenterImpl extends BasePresenter<IEditAuthInfoView> {

    private IEditAuthInfoModel mModel;
    /**
     * Built with the current App.uid. Each successful upload sets one picture on it, and authInfo
     * adds the text fields just before sending.
     */
    private AuthInfoBean mAuthInfoBean;

    public EditAuthInfoPresenterImpl(IEditAuthInfoView view) {
        super(view);
        mModel = new EditAuthInfoModelImpl();
        mAuthInfoBean = new AuthInfoBean(App.uid);
    }

    /**
     * uploadPictureType is the index the fragment uses for its image views, 0 for the portrait
     * view and 1 for the badge view. It is carried unchanged to uploadImg and back to the view.
     */
    public void selectPictureDialog(final int uploadPictureType) {
        // context is cast to Activity, so this presenter needs an activity context or the cast
        // throws ClassCastException.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)// 单选
                .imageSpanCount(4)// 每行显示个数 int
                .loadImageEngine(GlideEngine.createGlideEngine())
                .previewImage(false)// 是否可预览图片 true or false
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪 true or false
                .synOrAsy(false)//同步true或异步false 压缩
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(158, 100)// 裁剪比例 如16：9 3:2 3:4 1:1 可自定义
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .minimumCompressSize(2048)// 小于2048kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first item is used because selection is single, and a null or
                        // empty result does nothing. The cropped file is preferred; the original
                        // path is the fallback when getCutPath is empty.
                        if (result != null && !result.isEmpty()) {
                            if (TextUtils.isEmpty(result.get(0).getCutPath()))
                                uploadImg(result.get(0).getRealPath(), uploadPictureType);
                            else
                                uploadImg(result.get(0).getCutPath(), uploadPictureType);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void uploadImg(String filePath, final int uploadPictureType) {
        mModel.updateImg(filePath, new IOnUploadFileListener() {
            @Override
            public void onSuccess(String url) {
                mAuthInfoBean.setPicture(uploadPictureType, url);
                mView.onUpdateIDCardImg(uploadPictureType, url);
                // Only the portrait image (type 0) is sent for OCR; the badge upload just updates
                // the bean and the view.
                if (uploadPictureType == 0)
                    getIdCardInfoByImg(url);
            }

            @Override
            public void onFail(String msg) {
                mView.onError(ErrorLevel.LEVEL_0, msg);
            }
        });
    }

    /**
     * On success the JSON body is parsed as IDCardInfoBean, and its name and number overwrite
     * whatever the user typed in the two text fields.
     */
    private void getIdCardInfoByImg(String id_card_portrait) {
        mModel.getIdCardInfoByOcr(id_card_portrait).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                IDCardInfoBean idCardInfo = new Gson().fromJson(data, IDCardInfoBean.class);
                mView.onUpdateShowIDCardInfo(idCardInfo.getName(), idCardInfo.getIdCardNumber());
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first problem: both images, then empty name,
     * number and phone, then ID-number and phone format. The bean changes only after every check
     * passes, so a rejected attempt leaves it as it was.
     */
    public void authInfo(String real_name, String id_card_number, String auth_tel) {
        if (TextUtils.isEmpty(mAuthInfoBean.getIdCardPortrait())) {
            mView.onError(ErrorLevel.LEVEL_0, "身份证人像页未上传");
            return;
        }
        if (TextUtils.isEmpty(mAuthInfoBean.getIdCardBadge())) {
            mView.onError(ErrorLevel.LEVEL_0, "身份证国徽页未上传");
            return;
        }
        if (TextUtils.isEmpty(real_name)) {
            mView.onError(ErrorLevel.LEVEL_0, "真实姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(id_card_number)) {
            mView.onError(ErrorLevel.LEVEL_0, "身份证号不能为空");
            return;
        }
        if (TextUtils.isEmpty(auth_tel)) {
            mView.onError(ErrorLevel.LEVEL_0, "手机号码不能为空");
            return;
        }
        if (!MatchUtils.isIDCard(id_card_number)) {
            mView.onError(ErrorLevel.LEVEL_0, "请检查身份证号");
            return;
        }
        if (!MatchUtils.isPhone(auth_tel)) {
            mView.onError(ErrorLevel.LEVEL_0, "请检查手机号码");
            return;
        }
        mAuthInfoBean.setAuthTel(auth_tel);
        mAuthInfoBean.setRealName(real_name);
        mAuthInfoBean.setIdCardNumber(id_card_number);
        mModel.authInfo(mAuthInfoBean).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                mView.onError(ErrorLevel.LEVEL_0, "提交成功");
                mView.onShowAuthResult(2);
            }
        });
    }
}
