/*
 * Presenter shared by the vest message list pages. It keeps the current items in mData, loads them
 * through the model for roomId, and tells the view either to redraw or to show its empty state.
 * Add, edit and delete go through a model dialog or a hint dialog, then a network call; on success
 * it shows a message through mView.onError and reloads the list. Images are picked and cropped
 * with PictureSelector, uploaded through the model, and handed back to the open dialog. setModel
 * must run before any of these, since every path calls mModel, and roomId is read by refreshData
 * and sendVestMsg.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnUploadFileListener;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.common.utils.GlideEngine;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.listeners.OnUploadCallback;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.listeners.OnVestMsgDialogClickListener;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.model.IBaseVestMsgModel;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.view.BaseVestMsgFragment;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.view.IBaseVestMsgView;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.bean.LockVestMsgBean;
import com.norterio.hwlg.modules.vest_comment.bean.RandomVestCommentBean;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.Urls;
import com.norterio.hwlg.net.callback.NetCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the model and K is the item type that model handles. context and mView are inherited from
 * BasePresenter.
 */
public class BaseVestMsgPresenterImpl<T extends IBaseVestMsgModel<K>, K> extends BasePresenter<IBaseVestMsgView> {

    /**
     * Items of the current page. refreshData replaces its contents only when the server returns a
     * non-empty list.
     */
    public List<K> mData = new ArrayList<>();

    protected BaseVestMsgFragment mFragment;

    protected T mModel;

    protected String roomId;

    public BaseVestMsgPresenterImpl(IBaseVestMsgView view) {
        super(view);
    }

    public void setFragment(BaseVestMsgFragment fragment) {
        this.mFragment = fragment;
    }

    public void setModel(T model) {
        this.mModel = model;
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Only onSuccess is overridden, so failures get NetCallback's own handling. The response
        // text is handed to the model's dealVestList for parsing.
        mModel.getVestList(roomId)
                .enqueue(new NetCallback(mView) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        List<K> list = mModel.dealVestList(s);
                        // A null or empty parse shows the empty view, and mData keeps whatever it
                        // held before.
                        if (list == null || list.isEmpty()) {
                            mView.onShowNullDataView();
                        } else {
                            // Clearing and refilling keeps the same list object, so anything
                            // holding a reference to mData sees the new items before onUpdateData
                            // redraws.
                            mData.clear();
                            mData.addAll(list);
                            mView.onUpdateData();
                        }
                    }

                });

    }


    /**
     * 显示添加自定义马甲消息对话框
     */
    public void showAddVestMsgDialog() {
        // In the add dialog, confirm posts through addVestMsg, and closing does nothing. The edit
        // dialog differs: it reloads the list when closed.
        mModel.showAddVestMsgDialog(context, new OnVestMsgDialogClickListener<K>() {
            @Override
            public void onUploadImg(RoundedImageView ivVestImg, OnUploadCallback callback) {
                selectVestImg(ivVestImg, callback);
            }

            @Override
            public void onEnter(Dialog dialog, K k) {
                addVestMsg(dialog, k);
            }

            @Override
            public void onSelectVestMsg(EditText etVestContent) {
                showSelectVestMsgDialog(etVestContent);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Fetches vest comments for the current App.uid with the "get" action, then opens a picker
     * that fills mEtVestContent with the chosen text. On error the view shows a fixed failure
     * message after NetCallback's default handling.
     */
    private void showSelectVestMsgDialog(EditText mEtVestContent) {
        NetHelper.getInstance().getMobileService().vestComments(App.uid, "get", null, null)
                .enqueue(new NetCallback(mView) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        Gson gson = new Gson();
                        List<RandomVestCommentBean> list = gson.fromJson(s, new TypeToken<List<RandomVestCommentBean>>(){}.getType());
                        DialogUtils.showSelectVestMsgDialog(context, mEtVestContent, list);
                    }

                    @Override
                    public void onError(ErrorLevel level, String error) {
                        super.onError(level, error);
                        mView.onError(ErrorLevel.LEVEL_0, "获取马甲评论列表失败");
                    }
                });

    }

    /**
     * Opens the gallery for a single image with the camera off and a 1:1 crop. context must be an
     * Activity because of the cast.
     */
    private void selectVestImg(RoundedImageView ivVestImg, OnUploadCallback callback) {
        PictureSelector.create(((Activity) context)).openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .previewImage(false)
                .isMaxSelectEnabledMask(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .loadCacheResourcesCallback(null)
                .synOrAsy(false)
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .rotateEnabled(false)
                .freeStyleCropEnabled(false)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {


                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first result is used. The crop path is preferred, and the real
                        // path is the fallback when no crop path exists. A null or empty result
                        // uploads nothing.
                        if (result != null && !result.isEmpty()) {
                            if (TextUtils.isEmpty(result.get(0).getCutPath())) {
                                uploadImg(result.get(0).getRealPath(), ivVestImg, callback);
                            } else {
                                uploadImg(result.get(0).getCutPath(), ivVestImg, callback);
                            }
                        }
                    }

                    // Cancelling leaves the dialog's image as it was.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Uploads into the lock-vest image directory from Urls. On success the remote image is shown
     * in ivVestImg, the view is made visible, and the path goes back through callback.
     */
    private void uploadImg(String imgPath, RoundedImageView ivVestImg, OnUploadCallback callback) {
        mModel.updateImg(imgPath, Urls.UPLOAD_LOCK_VEST_IMG_FILE_PATH, new IOnUploadFileListener() {
            @Override
            public void onSuccess(String path) {
                Glide.with(context)
                        .load(path)
                        .error(R.mipmap.ic_load_failed_1x1)
                        .into(ivVestImg);
                ivVestImg.setVisibility(View.VISIBLE);
                callback.onUpdateImgPath(path);
            }

            // On failure the error is posted to the UI thread before reaching the view, which
            // again needs context to be an Activity.
            @Override
            public void onFail(String s) {
                ((Activity) context).runOnUiThread(() -> mView.onError(ErrorLevel.LEVEL_0, s));
            }
        });
    }

    /**
     * 添加马甲消息
     */
    public void addVestMsg(Dialog dialog, K k) {
        // The dialog is closed only on success, so a failed add leaves it open. Success then
        // reports "添加成功" and reloads the list.
        mModel.addVestMsg(k)
                .enqueue(new NetCallback(mView) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        dialog.dismiss();
                        mView.onError(ErrorLevel.LEVEL_0, "添加成功");
                        refreshData();
                    }

                });
    }

    /**
     * 显示编辑马甲消息对话框
     */
    public void showEditVestMsgDialog(K k) {
        // In the edit dialog, confirm sends an update, and closing the dialog reloads the list
        // even when nothing was saved.
        mModel.showEditVestMsgDialog(context, k, new OnVestMsgDialogClickListener<K>() {
            @Override
            public void onEnter(Dialog dialog, K k) {
                // Here k is the item the dialog hands back, which shadows this method's k.
                BaseVestMsgPresenterImpl.this.updateVestMsg(dialog, k);
            }

            @Override
            public void onUploadImg(RoundedImageView ivVestImg, OnUploadCallback callback) {
                selectVestImg(ivVestImg, callback);
            }

            @Override
            public void onSelectVestMsg(EditText etVestContent) {
                showSelectVestMsgDialog(etVestContent);
            }

            @Override
            public void onDismiss() {
                refreshData();
            }
        });
    }

    /**
     * Same pattern as addVestMsg: the dialog stays open on failure, and on success it is
     * dismissed, a message is shown and the list reloads.
     */
    public void updateVestMsg(Dialog dialog, K k) {
        mModel.updateVestMsg(k)
                .enqueue(new NetCallback(mView) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        dialog.dismiss();
                        mView.onError(ErrorLevel.LEVEL_0, "更新成功");
                        refreshData();
                    }

                });
    }

    /**
     * 删除马甲消息
     */
    public void deleteVestMsg(K k) {
        // No dialog is involved here. On success it reports "删除成功" and reloads the list.
        mModel.deleteVestMsg(k)
                .enqueue(new NetCallback(mView) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        mView.onError(ErrorLevel.LEVEL_0, "删除成功");
                        refreshData();
                    }

                });
    }

    /**
     * Read later by refreshData and sendVestMsg; nothing in this class resets it.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Subscribes without choosing schedulers, so the thread the view callbacks run on depends on
     * the Observable the model returns. true shows success; false or an error shows failure, and
     * errors are also logged.
     */
    public void sendVestMsg(K k) {
        mModel.sendVestMsg(k, roomId)
                .subscribe(aBoolean -> mView.onError(ErrorLevel.LEVEL_0, aBoolean ? "发送成功" : "发送失败"),
                        throwable -> {
                            Logger.e(throwable, "发送马甲");
                            mView.onError(ErrorLevel.LEVEL_0, "发送失败");
                        });
    }

    /**
     * 显示是否删除马甲对话框
     */
    public void showDeleteVestMsgDialog(K k) {
        // The callback closes the hint dialog first and then starts the delete request.
        DialogUtils.getHintDialog(context, "提示", "确定要删除此马甲?", "取消", "删除", dialog -> {
            dialog.dismiss();
            deleteVestMsg(k);
        }).show();
    }


    /**
     * Casts k to LockVestMsgBean, so this works only when K is that type; any other item type
     * throws ClassCastException. Only the confirm callback acts, sending the dialog's item; the
     * image, picker and close callbacks are empty.
     */
    public void showCustomVestMsgDialog(K k) {
        DialogUtils.showCustomVestMsgDialog(context, ((LockVestMsgBean) k), new OnVestMsgDialogClickListener<LockVestMsgBean>() {
            @Override
            public void onUploadImg(RoundedImageView ivVestImg, OnUploadCallback callback) {
            }

            @Override
            public void onEnter(Dialog dialog, LockVestMsgBean lockVestMsgBean) {
                // Unchecked cast back to the presenter's item type before sending.
                sendVestMsg((K) lockVestMsgBean);
            }

            @Override
            public void onSelectVestMsg(EditText etVestContent) {
            }

            @Override
            public void onDismiss() {
            }
        });
    }
}
