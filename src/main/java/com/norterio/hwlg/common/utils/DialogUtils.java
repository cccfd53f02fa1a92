/*
 * Builds and shows the app's modal dialogs through static helpers. Each method inflates a layout
 * into a Dialog, sizes the root view from the screen dimensions, wires its buttons to a
 * caller-supplied listener, and sets gravity, animation and outside-touch behaviour. Methods named
 * get... return the configured dialog for the caller to show, while show... methods display it
 * themselves. The online service, live room share, app update and font setting dialogs are kept in
 * static fields and reused while they exist; each one's dismiss listener clears its field, so the
 * next call builds a fresh dialog with the new Context. Several methods cast the Context to
 * Activity or BaseActivity, so callers must pass an Activity of that kind.
 */
package com.norterio.hwlg.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.common.adapter.ItemUpdateAppDescAdapter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnHintDialogClickListener;
import com.norterio.hwlg.common.listeners.IOnLivePowerClickListener;
import com.norterio.hwlg.common.listeners.OnUpdateAppListener;
import com.norterio.hwlg.common.widget.EditTextWithNumView;
import com.norterio.hwlg.common.widget.RefreshListView;
import com.norterio.hwlg.modules.auth_live_room.view.AuthLiveRoomActivity;
import com.norterio.hwlg.modules.auth_live_room.widget.AuthResultView;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.ShareSettingConfigBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.listeners.OnSelectShareTitleCallback;
import com.norterio.hwlg.modules.create_or_edit_live.base.listeners.OnShareSettingClickListener;
import com.norterio.hwlg.modules.live.adapter.HighSettingAdapter;
import com.norterio.hwlg.modules.live.adapter.LiveFontSettingColorAdapter;
import com.norterio.hwlg.modules.live.adapter.LiveToolAdapter;
import com.norterio.hwlg.modules.live.listeners.OnLiveHighSettingClickListener;
import com.norterio.hwlg.modules.live.listeners.OnLiveLiveToolClickListener;
import com.norterio.hwlg.modules.live.listeners.OnLiveRoomShareClickListener;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.listeners.OnUploadCallback;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.listeners.OnVestMsgDialogClickListener;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.adapter.VestMsgSelectListAdapter;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.bean.LockVestMsgBean;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.listeners.OnVestMsgItemSelectListListener;
import com.norterio.hwlg.modules.live_room_list.adapter.AssistantListAdapter;
import com.norterio.hwlg.modules.live_room_list.listeners.IAssistantItemClickListener;
import com.norterio.hwlg.modules.live_room_list.listeners.OnInviteAssistantClickListener;
import com.norterio.hwlg.modules.quick_reply.bean.QuickReplyBean;
import com.norterio.hwlg.modules.quick_reply.bean.QuickReplyRoomBean;
import com.norterio.hwlg.modules.quick_reply.fragments.adapters.QuickReplyRoomListAdapter;
import com.norterio.hwlg.modules.quick_reply.fragments.listeners.OnQuickReplyDialogClickListener;
import com.norterio.hwlg.modules.quick_reply.fragments.listeners.OnQuickReplyRoomItemClickListener;
import com.norterio.hwlg.modules.vest_comment.bean.RandomVestCommentBean;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.demo.beauty.view.BeautyPanel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * <p>Description  : DialogUtils。</p>
 *
 */
public class DialogUtils {
    /**
     * <p>Function     : showOnlineServer。</p>
     *
     * @param context  : context
     * @param kfImgUrl : kfImgUrl
     * @param kfName   : kfName
     */
    public static void showOnlineServer(Context context, String kfImgUrl, String kfName) {
        // The dialog is built only while the field is null. The listeners attached inside this
        // block capture this call's kfImgUrl and Context. A later call made while the dialog still
        // exists only refreshes the title, and the QR image and save target stay those of the call
        // that built it.
        if (null == mOnlineServerDialog) {
            mOnlineServerDialog = new Dialog(context, R.style.BottomDialog);
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_online_server, null);
            mOnlineServerDialog.setContentView(inflate);
            // The layout params can only be read after setContentView. The view was inflated with
            // a null parent, so it has no params until the dialog attaches it. The width becomes
            // the screen width minus UIUtil.dp2px(120f).
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            layoutParams.width = Util.getScreenWidth() - UIUtil.dp2px(120f);
            inflate.setLayoutParams(layoutParams);
            // Tapping the QR image saves it through saveQRCode, which needs the Context to be a
            // BaseActivity. Any other Context kind fails with a ClassCastException at tap time,
            // not when the dialog is built.
            inflate.findViewById(R.id.iv_online_server_qr_code).setOnClickListener(v -> saveQRCode((BaseActivity) context, kfImgUrl));
            ImageView ivOnlineServerQrCode = inflate.findViewById(R.id.iv_online_server_qr_code);
            Glide.with(context).load(kfImgUrl).error(R.drawable.ic_load_failed).into(ivOnlineServerQrCode);
            inflate.findViewById(R.id.iv_close).setOnClickListener(v -> mOnlineServerDialog.dismiss());
            // Dismissal by any route (close icon, back key or outside touch) clears the field.
            // This lets the next call rebuild the dialog instead of reusing this instance.
            mOnlineServerDialog.setOnDismissListener(dialog -> mOnlineServerDialog = null);
            // An empty BitmapDrawable draws nothing, so the theme's window background is replaced
            // and only the inflated layout's own background shows.
            mOnlineServerDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            mOnlineServerDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            mOnlineServerDialog.setCanceledOnTouchOutside(true);
            mOnlineServerDialog.getWindow().setWindowAnimations(R.style.anim_scale_alpha);
        }
        ((TextView) mOnlineServerDialog.findViewById(R.id.tv_online_server_title)).setText(String.format("%s", kfName));
        // The title above is set on every call, including reuse; String.format with %s turns a
        // null kfName into the text "null". show() is skipped when the dialog is already visible,
        // so a repeat call only updates the title.
        if (!mOnlineServerDialog.isShowing()) mOnlineServerDialog.show();
    }

    /**
     * Cached online service dialog. It is non-null from the moment showOnlineServer builds it
     * until its dismiss listener runs.
     */
    private static Dialog mOnlineServerDialog;

    /**
     * <p>Function     : saveQRCode。</p>
     *
     * @param activity : activity
     * @param imgUrl   : imgUrl
     */
    private static void saveQRCode(BaseActivity activity, String imgUrl) {
        // The progress dialog opened here is closed in both the result and error branches below,
        // so it never outlives the save attempt.
        ProgressDialogUtils.showProgressDialog(activity);
        // subscribeOn(Schedulers.io()) makes ImageUtils.saveNetImageToGallery inside create run on
        // an IO thread, wherever it sits in the chain. observeOn(mainThread) delivers the single
        // Boolean back to the UI thread, where the progress dialog and activity.onError can touch
        // views.
        Observable.create((ObservableOnSubscribe<Boolean>) e -> e.onNext(ImageUtils.saveNetImageToGallery(imgUrl)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> {
                    ProgressDialogUtils.dismissDialog();
                    // Success and failure are both reported through activity.onError at
                    // ErrorLevel.LEVEL_0. Only the message text, picked by the returned Boolean,
                    // differs.
                    activity.onError(ErrorLevel.LEVEL_0, aBoolean ? "保存成功" : "保存失败");
                }, throwable -> {
                    ProgressDialogUtils.dismissDialog();
                    // A thrown exception produces the same failure message as a false result,
                    // after the progress dialog is closed.
                    activity.onError(ErrorLevel.LEVEL_0, "保存失败");
                });
    }

    /**
     * Builds a centered two-button confirmation dialog without showing it. The left button and the
     * close icon only dismiss. The right button does not dismiss: it hands the dialog to
     * lis.onEnter, so the listener decides whether to close it. With a null listener the right
     * button does nothing.
     */
    public static Dialog getHintDialog(Context context, String title, String content, String left, String right, IOnHintDialogClickListener lis) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_delete_hint, null);
        dialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Width is the screen width minus UIUtil.dp2px(80f), the same margin most centered dialogs
        // in this class use.
        layoutParams.width = Util.getScreenWidth() - UIUtil.dp2px(80f);
        inflate.setLayoutParams(layoutParams);
        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        TextView tvLeft = inflate.findViewById(R.id.tv_cancel);
        TextView tvRight = inflate.findViewById(R.id.tv_enter);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvLeft.setText(left);
        tvRight.setText(right);
        tvLeft.setOnClickListener(v -> dialog.dismiss());
        tvRight.setOnClickListener(v -> {
            if (null != lis) lis.onEnter(dialog);
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.anim_scale_alpha);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Offers pause and stop choices, returned unshown. Both buttons dismiss first and then call
     * the matching listener method, so the listener always sees a closed dialog.
     */
    public static Dialog getStopLiveHintDialog(Context context, IOnLivePowerClickListener lis) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_live_power_hint, null);
        dialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = Util.getScreenWidth() - UIUtil.dp2px(80f);
        inflate.setLayoutParams(layoutParams);
        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        inflate.findViewById(R.id.tv_live_pause).setOnClickListener(v -> {
            dialog.dismiss();
            if (null != lis) lis.onPauseLive();
        });
        inflate.findViewById(R.id.tv_live_stop).setOnClickListener(v -> {
            dialog.dismiss();
            if (null != lis) lis.onStopLive();
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.anim_scale_alpha);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Full-width bottom sheet holding two lists, live tools and high settings. Each adapter
     * receives its own listener and reports item taps itself; this method only wires the adapters
     * in. RecyclerViewUtil.setShowAllData is applied to both lists before their adapters are set.
     */
    public static Dialog getLiveMoreFunDialog(Context context, OnLiveLiveToolClickListener liveToolLis, OnLiveHighSettingClickListener highSettingLis) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_live_more_fun, null);
        dialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = Util.getScreenWidth();
        inflate.setLayoutParams(layoutParams);
        RecyclerView rvLiveTool = dialog.findViewById(R.id.rv_live_tool);
        RecyclerView rvHighSetting = dialog.findViewById(R.id.rv_high_setting);
        RecyclerViewUtil.setShowAllData(rvLiveTool, true);
        RecyclerViewUtil.setShowAllData(rvHighSetting, true);
        rvLiveTool.setAdapter(new LiveToolAdapter(context, liveToolLis));
        rvHighSetting.setAdapter(new HighSettingAdapter(context, highSettingLis));
        dialog.getWindow().setWindowAnimations(R.style.anim_tran_from_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Hands the TXBeautyManager to the BeautyPanel, so adjustments made in the panel go to that
     * manager. The panel's own close text is reused to dismiss the dialog.
     */
    public static Dialog getBeautyDialog(Context context, TXBeautyManager manager) {
        Dialog dialog = new Dialog(context, R.style.BottomDialogLight);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_live_tool_beauty, null);
        dialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = Util.getScreenWidth();
        inflate.setLayoutParams(layoutParams);
        BeautyPanel bp = dialog.findViewById(R.id.bp_live_tool_beauty);
        bp.setBeautyManager(manager);
        bp.mTextClose.setOnClickListener(v -> dialog.dismiss());
        dialog.getWindow().setWindowAnimations(R.style.anim_tran_from_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // A zero dim amount and a transparent window background leave whatever is behind the sheet
        // fully visible while the panel is open.
        dialog.getWindow().setDimAmount(0f);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Only resultType 1 and 0 are accepted; any other value returns null, so callers must
     * null-check before showing. AuthResultView receives the raw type. The enter label follows the
     * type: 1 gets the confirm text and 0 the re-authenticate text. Enter dismisses before calling
     * lis.onEnter.
     */
    public static Dialog getAuthResultDialog(Context context, int resultType, IOnHintDialogClickListener lis) {
        if (resultType != 1 && resultType != 0) return null;
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_auth_live_result_hint, null);
        dialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = Util.getScreenWidth() - UIUtil.dp2px(80f);
        inflate.setLayoutParams(layoutParams);
        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        AuthResultView arv = inflate.findViewById(R.id.arv_auth_result);
        arv.setResult(resultType);
        TextView btnEnter = inflate.findViewById(R.id.tv_enter);
        btnEnter.setText(resultType == 1 ? "确定" : "重新认证");
        btnEnter.setOnClickListener(v -> {
            dialog.dismiss();
            if (null != lis) lis.onEnter(dialog);
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.anim_scale_alpha);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Shows the verification-required hint built by getHintDialog. getHintDialog's right button
     * leaves closing to the listener, so this callback dismisses the dialog itself. It then opens
     * AuthLiveRoomActivity with an empty Bundle under the "data" extra.
     */
    public static void showNoAuthDialog(Context context) {
        Dialog hintDialog = getHintDialog(context, "直播认证", "根据国家相关法律规定，网络直播需要通过认证才可进行直播，请尽快认证直播间，未认证的用户无法创建直播", "取消", "立即认证", dialog -> {
            dialog.dismiss();
            Intent intent = new Intent(context, AuthLiveRoomActivity.class);
            intent.putExtra("data", new Bundle());
            context.startActivity(intent);
        });
        ((TextView) hintDialog.findViewById(R.id.tv_content)).setGravity(Gravity.LEFT);
        hintDialog.show();
    }

    /**
     * The caller owns the adapter, so it can push assistant pages into it while the dialog is
     * open. One listener receives item clicks (through the adapter), refresh and load-more (from
     * the RefreshListView), the invite tap, and onDismiss on every dismissal.
     */
    public static Dialog getAssistantListDialog(Context context, AssistantListAdapter adapter, IAssistantItemClickListener lis) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_assistant_list, null);
        dialog.setContentView(inflate);
        ViewGroup.LayoutParams lp = inflate.getLayoutParams();
        lp.width = Util.getScreenWidth();
        // Height is 3/5 of the screen in integer arithmetic with the multiply first. For example,
        // a 2000 px screen gives 6000 / 5 = 1200 px.
        lp.height = Util.getScreenHeight() * 3 / 5;
        inflate.setLayoutParams(lp);
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (null != lis) lis.onDismiss(dialog);
        });
        RefreshListView rlvAssistantList = dialog.findViewById(R.id.rlv_assistant_list);
        rlvAssistantList.setAdapter(adapter);
        adapter.setAssistantItemClickListener(lis);
        rlvAssistantList.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The base implementation runs first, then the refresh request is forwarded to the
                // listener when one is set.
                super.onRefresh();
                if (null != lis) lis.onRefreshData();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                if (null != lis) lis.onLoadMore();
            }
        });
        dialog.findViewById(R.id.tv_invite_assistant).setOnClickListener(v -> {
            if (null != lis) lis.onInviteAssistant();
        });
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.anim_tran_from_bottom);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Loads the QR code from raw bytes with Glide. Long-press and the download text both pass
     * those same bytes to onSaveQrCodeToLocal. The long-click handler returns false, so the press
     * is not marked as consumed.
     */
    public static Dialog getInviteAssistantDialog(Context context, byte[] byteArray, OnInviteAssistantClickListener lis) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_assistant_invite, null);
        dialog.setContentView(inflate);
        ViewGroup.LayoutParams lp = inflate.getLayoutParams();
        lp.width = Util.getScreenWidth() - UIUtil.dp2px(80f);
        inflate.setLayoutParams(lp);
        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        ImageView ivQrCode = inflate.findViewById(R.id.iv_qr_code);
        Glide.with(context).load(byteArray).error(R.drawable.ic_load_failed).into(ivQrCode);
        ivQrCode.setOnLongClickListener(v -> {
            if (null != lis) lis.onSaveQrCodeToLocal(byteArray);
            return false;
        });
        inflate.findViewById(R.id.tv_down_qr_code).setOnClickListener(v -> {
            if (null != lis) lis.onSaveQrCodeToLocal(byteArray);
        });
        inflate.findViewById(R.id.tv_share_to_wx).setOnClickListener(v -> {
            if (null != lis) lis.onShareToWx();
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.anim_scale_alpha);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Bottom sheet that edits a ShareSettingConfigBean in place. Edits reach the bean only on
     * enter, which copies title, description, title type and anchor switch into it, dismisses, and
     * then calls lis.onEnter. Close and cancel do not dismiss; they pass the bean, unchanged by
     * this dialog, to lis.onCancel. The image tap and the title-type tap only forward views to the
     * listener, which must update them.
     */
    public static Dialog getShareSettingDialog(Context context, ShareSettingConfigBean shareSetting, OnShareSettingClickListener lis) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_share_setting, null);
        dialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = Util.getScreenWidth();
        // 3/4 of the screen height with the multiply first. For example, a 2340 px screen gives
        // 7020 / 4 = 1755 px.
        layoutParams.height = Util.getScreenHeight() * 3 / 4;
        inflate.setLayoutParams(layoutParams);

        RoundedImageView rivContentImg = inflate.findViewById(R.id.iv_share_setting_content_img);
        rivContentImg.setOnClickListener(v -> {
            if (null != lis) lis.onUploadImg(v);
        });
        EditText etShareTitle = inflate.findViewById(R.id.et_share_title);
        EditText etShareDesc = inflate.findViewById(R.id.et_share_desc);
        TextView tvShareTitleType = inflate.findViewById(R.id.tv_share_title_type);
        RadioGroup rbShowMainInfo = inflate.findViewById(R.id.rg_show_main_info);

        tvShareTitleType.setOnClickListener(v -> {
            // The listener receives both the title field and the type label. The type picker can
            // then rewrite the label that the enter handler later maps back to a number.
            if (null != lis) lis.onUpdateShareTitle(etShareTitle, tvShareTitleType);
        });
        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (null != lis) lis.onCancel(dialog, shareSetting);
        });
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (null != lis) lis.onCancel(dialog, shareSetting);
        });
        inflate.findViewById(R.id.tv_enter).setOnClickListener(v -> {
            shareSetting.setShareDesc(etShareDesc.getText().toString());
            shareSetting.setShareTitle(etShareTitle.getText().toString());
            String selectedType = tvShareTitleType.getText().toString();
            // The stored type is derived from the label text, so the strings tested here must
            // match the labels written further down and in the title picker. Anything unmatched
            // falls back to 0.
            shareSetting.setShareTitleType(selectedType.contains("分享人昵称") ? 1 : selectedType.contains("自定义") ? 2 : 0);
            // The anchor flag is true only when rb_open is the checked button; no selection also
            // yields false.
            shareSetting.setIsShowAnchor(rbShowMainInfo.getCheckedRadioButtonId() == R.id.rb_open);
            dialog.dismiss();
            if (null != lis) lis.onEnter(shareSetting);
        });

        // The fields are filled from the bean here, after all listeners are set. The views
        // therefore show the bean's current values when the dialog opens.
        Glide.with(context).load(shareSetting.getShareImgUrl()).error(R.mipmap.ic_load_failed_1x1).into(rivContentImg);
        etShareTitle.setText(shareSetting.getShareTitle());
        etShareDesc.setText(shareSetting.getShareDesc());
        // Reverses the enter handler's mapping. Types 1 and 2 pick their own labels; every other
        // value, including 0, shows the live-room-name label, which contains neither tested
        // substring and so maps back to 0.
        tvShareTitleType.setText(shareSetting.getShareTitleType() == 1 ? "分享人昵称" : shareSetting.getShareTitleType() == 2 ? "自定义" : "直播间名称");
        rbShowMainInfo.check(shareSetting.isShowAnchor() ? R.id.rb_open : R.id.rb_close);

        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.anim_tran_from_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /**
     * Shows a three-choice picker for the share title type. selectedShareTitle must be non-null
     * because contains is called on it. The pre-checked button is picked by substring: text
     * containing 直播间 checks the title option, text containing 分享人 checks the share-user option,
     * and anything else checks custom.
     */
    public static void showSelectShareTitleDialog(Context context, String selectedShareTitle, OnSelectShareTitleCallback lis) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_share_setting_share_type, null);
        dialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = Util.getScreenWidth();
        inflate.setLayoutParams(layoutParams);

        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        RadioGroup rbTypeGroup = inflate.findViewById(R.id.rg_share_title_type);
        rbTypeGroup.check(selectedShareTitle.contains("直播间") ? R.id.rb_type_title : selectedShareTitle.contains("分享人") ? R.id.rb_type_share_user_name : R.id.rb_type_custom);

        inflate.findViewById(R.id.rb_type_title).setOnClickListener(v -> {
            dialog.dismiss();
            // Each option dismisses and reports the clicked button's own text with code 0, 1 or 2.
            // These match the numbers getShareSettingDialog stores: 0 room name, 1 sharer
            // nickname, 2 custom.
            if (null != lis) lis.onShowSelectedType(((TextView) v).getText().toString(), 0);
        });
        inflate.findViewById(R.id.rb_type_share_user_name).setOnClickListener(v -> {
            dialog.dismiss();
            if (null != lis) lis.onShowSelectedType(((TextView) v).getText().toString(), 1);
        });
        inflate.findViewById(R.id.rb_type_custom).setOnClickListener(v -> {
            dialog.dismiss();
            if (null != lis) lis.onShowSelectedType(((TextView) v).getText().toString(), 2);
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.anim_tran_from_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * A null bean switches to add mode and substitutes an empty QuickReplyBean only to prefill the
     * input. finalIsAdd exists because the lambdas below need an effectively final copy of the
     * flag.
     */
    public static void showQuickReplyAddOrEditDialog(Context context, QuickReplyBean bean, OnQuickReplyDialogClickListener lis) {
        boolean isAdd = false;
        if (null == bean) {
            isAdd = true;
            bean = new QuickReplyBean();
        }
        boolean finalIsAdd = isAdd;
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_quick_reply_add_or_edit, null);
        dialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = Util.getScreenWidth();
        layoutParams.height = Util.getScreenHeight() * 3 / 4;
        inflate.setLayoutParams(layoutParams);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(String.format("%s快捷回复", isAdd ? "添加" : "编辑"));

        // The input is prefilled from the bean's content. For a new bean this is whatever
        // QuickReplyBean's default content is.
        EditTextWithNumView etNums = dialog.findViewById(R.id.etwnv_input);
        etNums.setContent(bean.getContent());

        // The close icon dismisses the dialog and also finishes the hosting Activity, so the
        // Context must be an Activity. iv_back only dismisses and asks the listener to go back to
        // the previous view.
        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
            ((Activity) context).finish();
        });
        // Dismisses before calling back, so the listener receives an already closed dialog. The
        // add/edit flag picks the callback, and only the entered text is passed, never the bean.
        inflate.findViewById(R.id.tv_add_vest_comment).setOnClickListener(v -> {
            dialog.dismiss();
            if (null != lis)
                if (finalIsAdd) lis.onAddQuickReply(dialog, etNums.getContent());
                else lis.onEditQuickReply(dialog, etNums.getContent());
        });
        inflate.findViewById(R.id.iv_back).setOnClickListener(v -> {
            dialog.dismiss();
            if (null != lis) lis.onBackLastView();
        });

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.anim_tran_from_bottom);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * adapter.checkAll(true) starts every room checked. The adapter's callback copies its overall
     * checked state into cbAll, and a tap on cbAll pushes its new state to every row, keeping both
     * in step.
     */
    public static void showApplyRoomListDialog(Context context, List<QuickReplyRoomBean> roomList, OnQuickReplyRoomItemClickListener lis) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_quick_reply_room_list, null);
        dialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = Util.getScreenWidth();
        layoutParams.height = Util.getScreenHeight() * 3 / 4;
        inflate.setLayoutParams(layoutParams);

        CheckBox cbAll = inflate.findViewById(R.id.cb_room);
        RecyclerView rvRoomList = inflate.findViewById(R.id.rv_room_list);
        QuickReplyRoomListAdapter adapter = new QuickReplyRoomListAdapter(context);
        adapter.setData(roomList);
        adapter.checkAll(true);
        rvRoomList.setAdapter(adapter);
        adapter.setOnQuickReplyRoomListClickListener(isChecked -> cbAll.setChecked(isChecked));
        cbAll.setOnClickListener(v -> adapter.checkAll(cbAll.isChecked()));

        // Besides dismissing, the close icon finishes the hosting Activity; iv_back and cancel
        // only dismiss.
        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
            ((Activity) context).finish();
        });
        inflate.findViewById(R.id.iv_back).setOnClickListener(v -> dialog.dismiss());
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        inflate.findViewById(R.id.tv_enter).setOnClickListener(v -> {
            // Enter sends the literal "all" when the all box is checked, otherwise
            // adapter.getRoomIds(). The dialog stays open and is passed along for the listener to
            // close.
            if (null != lis) lis.onApplyRoom(dialog, cbAll.isChecked() ? "all" : adapter.getRoomIds());
        });

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.anim_tran_from_bottom);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Static information dialog with no callbacks. It closes through the close icon, an outside
     * touch or the back key.
     */
    public static void showDataEnlargeAutoHintDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_data_enlarge_auto_hint, null);
        dialog.setContentView(inflate);
        ViewGroup.LayoutParams lp = inflate.getLayoutParams();
        lp.width = Util.getScreenWidth() - UIUtil.dp2px(80f);
        inflate.setLayoutParams(lp);
        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.anim_scale_alpha);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Same static information pattern with a different layout and no callbacks.
     */
    public static void showDataEnlargeType2HintDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_data_enlarge_type_2_hint, null);
        dialog.setContentView(inflate);
        ViewGroup.LayoutParams lp = inflate.getLayoutParams();
        lp.width = Util.getScreenWidth() - UIUtil.dp2px(80f);
        inflate.setLayoutParams(lp);

        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.anim_scale_alpha);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * A null model means add mode. Enter never dismisses. In add mode it wraps the entered text in
     * a new RandomVestCommentBean; in edit mode it writes the text into the caller's model and
     * passes that same object, so the caller's bean changes before the listener sees it.
     */
    public static void showAddOrEditRandomVestMsgDialog(Context context, RandomVestCommentBean model, OnVestMsgDialogClickListener<RandomVestCommentBean> lis) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_vest_msg_add_or_edit_random, null);
        // Explicit params passed to setContentView set full width and 3/5 height in one step,
        // instead of adjusting params after attaching. For example, a 1920 px screen gives 1152
        // px.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(Util.getScreenWidth(), Util.getScreenHeight() * 3 / 5);
        dialog.setContentView(inflate, lp);
        // The back text only dismisses; the close icon below also finishes the hosting Activity.
        dialog.findViewById(R.id.tv_vest_back).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.iv_vest_close).setOnClickListener(v -> {
            dialog.dismiss();
            ((Activity) context).finish();
        });
        EditTextWithNumView etVestContent = dialog.findViewById(R.id.et_vest_content);
        ((TextView) dialog.findViewById(R.id.title)).setText(String.format("%s随机马甲", null != model ? "编辑" : "添加"));
        if (null != model) etVestContent.setContent(model.getContent());
        dialog.findViewById(R.id.tv_vest_enter).setOnClickListener(v -> {
            if (null != lis)
                if (null == model) {
                    lis.onEnter(dialog, new RandomVestCommentBean(etVestContent.getContent()));
                } else {
                    model.setContent(etVestContent.getContent());
                    lis.onEnter(dialog, model);
                }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.anim_tran_from_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public static void showAddOrEditLockVestMsgDialog(Context context, LockVestMsgBean model, OnVestMsgDialogClickListener<LockVestMsgBean> lis) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        // A mutable holder for the uploaded image path in add mode, where no bean exists yet.
        // Captured locals cannot be reassigned from the callback. It stays empty if no image is
        // uploaded.
        StringBuilder imgUrl = new StringBuilder();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_vest_msg_add_or_edit_lock, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(Util.getScreenWidth(), Util.getScreenHeight() * 3 / 5);
        dialog.setContentView(inflate, lp);
        ((TextView) dialog.findViewById(R.id.title)).setText(String.format("%s固定马甲", null != model ? "编辑" : "添加"));
        dialog.findViewById(R.id.tv_vest_back).setOnClickListener(v -> dialog.dismiss());
        // onDismiss fires for every way the dialog closes, including a dismissal the listener
        // makes after onEnter.
        dialog.setOnDismissListener(dialog1 -> {
            if (null != lis) lis.onDismiss();
        });
        dialog.findViewById(R.id.iv_vest_close).setOnClickListener(v -> {
            dialog.dismiss();
            ((Activity) context).finish();
        });
        EditText etVestName = dialog.findViewById(R.id.et_vest_name);
        EditText etVestContent = dialog.findViewById(R.id.et_vest_content);
        RoundedImageView rivVestImg = dialog.findViewById(R.id.riv_vest_img);
        // Only edit mode makes the image view visible and loads the existing photo. In add mode
        // its visibility is left as the layout defines it.
        if (null != model) {
            etVestName.setText(model.getName());
            etVestContent.setText(model.getContent());
            rivVestImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(model.getPhoto()).error(R.mipmap.ic_load_failed_1x1).into(rivVestImg);
        }
        dialog.findViewById(R.id.tv_vest_select).setOnClickListener(v -> {
            // The content EditText itself is handed to the listener, so a chosen preset can be
            // written straight into it.
            if (null != lis) lis.onSelectVestMsg(etVestContent);
        });
        dialog.findViewById(R.id.cl_vest_img).setOnClickListener(v -> {
            // The listener gets the image view to display the pick and a callback to report the
            // stored path. The callback writes to the model in edit mode and to the holder in add
            // mode.
            if (null != lis) lis.onUploadImg(rivVestImg, new OnUploadCallback() {
                @Override
                public void onUpdateImgPath(String imgPath) {
                    if (null != model) model.setPhoto(imgPath);
                    else {
                        // Clearing before appending means a second upload replaces the first path
                        // instead of concatenating the two.
                        imgUrl.setLength(0);
                        imgUrl.append(imgPath);
                    }
                }
            });
        });
        // Enter does not dismiss. Add mode builds a new LockVestMsgBean from name, content and the
        // recorded path, which is an empty string when nothing was uploaded. Edit mode writes name
        // and content into the caller's model, whose photo the upload callback has already set.
        dialog.findViewById(R.id.tv_vest_enter).setOnClickListener(v -> {
            if (null != lis)
                if (null == model) {
                    lis.onEnter(dialog, new LockVestMsgBean(etVestName.getText().toString(), etVestContent.getText().toString(), imgUrl.toString()));
                } else {
                    model.setName(etVestName.getText().toString());
                    model.setContent(etVestContent.getText().toString());
                    lis.onEnter(dialog, model);
                }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.anim_tran_from_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Picking an item dismisses the dialog and replaces the given EditText's text with the chosen
     * content. Nothing else is reported, and only the close icon, outside touch or back key close
     * it without a choice.
     */
    public static void showSelectVestMsgDialog(Context context, EditText mEtVestContent, List<RandomVestCommentBean> vestCommentList) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_vest_msg_lock_select, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(Util.getScreenWidth(), Util.getScreenHeight() * 3 / 5);
        dialog.setContentView(inflate, lp);
        RecyclerView rvVestList = dialog.findViewById(R.id.rv_vest_list);
        VestMsgSelectListAdapter vestMsgSelectListAdapter = new VestMsgSelectListAdapter(context, vestCommentList);
        vestMsgSelectListAdapter.setOnVestMsgItemSelectListClickListener(new OnVestMsgItemSelectListListener() {
            @Override
            public void onSelectVestMsg(String content) {
                dialog.dismiss();
                mEtVestContent.setText(content);
            }
        });
        rvVestList.setAdapter(vestMsgSelectListAdapter);
        dialog.findViewById(R.id.iv_vest_close).setOnClickListener(v -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.anim_tran_from_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * model must be non-null because both enter and the dismiss listener call setContent on it.
     * Enter stores the typed text in the model and passes it to the listener without dismissing.
     */
    public static void showCustomVestMsgDialog(Context context, LockVestMsgBean model, OnVestMsgDialogClickListener<LockVestMsgBean> lis) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_vest_msg_custom_send, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(Util.getScreenWidth(), Util.getScreenHeight() * 3 / 5);
        dialog.setContentView(inflate, lp);

        dialog.findViewById(R.id.tv_vest_back).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_vest_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.iv_vest_close).setOnClickListener(v -> {
            dialog.dismiss();
            ((Activity) context).finish();
        });
        // Every dismissal resets the model's content to null, including one the listener makes
        // after onEnter. The listener must therefore use the content before it closes the dialog.
        dialog.setOnDismissListener(dialog1 -> model.setContent(null));

        EditTextWithNumView etContent = dialog.findViewById(R.id.et_vest_content);
        dialog.findViewById(R.id.tv_vest_enter).setOnClickListener(v -> {
            model.setContent(etContent.getContent());
            if (null != lis) lis.onEnter(dialog, model);
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.anim_tran_from_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Reuses the cached share dialog while it exists. Unlike showOnlineServer, the image and all
     * action listeners are rebound on every call, so the latest imgByte and listener always apply.
     */
    public static void showLiveRoomShareDialog(Context context, String shareUrl, byte[] imgByte, OnLiveRoomShareClickListener lis) {
        if (null == mLiveRoomShareDialog) {
            mLiveRoomShareDialog = new Dialog(context, R.style.BottomDialog);
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_live_room_share, null);
            // Full screen width, with the height left to the content.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(Util.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            mLiveRoomShareDialog.setContentView(inflate, lp);
            mLiveRoomShareDialog.findViewById(R.id.iv_close).setOnClickListener(v -> mLiveRoomShareDialog.dismiss());

            mLiveRoomShareDialog.setCanceledOnTouchOutside(true);
            mLiveRoomShareDialog.getWindow().setWindowAnimations(R.style.anim_tran_from_bottom);
            mLiveRoomShareDialog.getWindow().setGravity(Gravity.BOTTOM);
            // Clearing the field on dismissal makes the next call build a new dialog with the
            // Context it is given.
            mLiveRoomShareDialog.setOnDismissListener(dialog -> mLiveRoomShareDialog = null);
        }
        ImageView ivBillImg = mLiveRoomShareDialog.findViewById(R.id.iv_bill_img);
        // Disk and memory caching are both skipped, so the bytes are always decoded afresh rather
        // than served from an earlier result. The current drawable serves as the placeholder, so
        // the previous image stays visible while the new one loads.
        Glide.with(context).load(imgByte).placeholder(ivBillImg.getDrawable()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(ivBillImg);
        // 长按保存图片
        ivBillImg.setOnLongClickListener(v -> {
            if (null != lis) lis.onSaveImgToLocal(imgByte);
            // Returning false leaves the long press unconsumed after forwarding the bytes.
            return false;
        });
        // 复制连接
        mLiveRoomShareDialog.findViewById(R.id.tv_copy_h5_link).setOnClickListener(v -> {
            if (null != lis) lis.onCopyH5Link();
        });
        // 保存到本地 - H5
        mLiveRoomShareDialog.findViewById(R.id.tv_save_img_h5).setOnClickListener(v -> {
            if (null != lis) lis.onSelectImgH5(ivBillImg);
        });
        // 保存到本地 - 微信
        mLiveRoomShareDialog.findViewById(R.id.tv_save_img_wx).setOnClickListener(v -> {
            if (null != lis) lis.onSelectImgWx(ivBillImg);
        });

        if (!mLiveRoomShareDialog.isShowing()) mLiveRoomShareDialog.show();
    }

    /**
     * Cached share dialog. It is null before the first call and again after each dismissal.
     */
    private static Dialog mLiveRoomShareDialog;


    /**
     * <p>Function     : showRequestPermissionHintDialog。</p>
     *
     * @param context : context
     * @param msg     : msg
     */
    public static void showRequestPermissionHintDialog(Context context, String msg) {
        // Any previous hint is dismissed first, so at most one is on screen; the field is then
        // pointed at the new dialog.
        dismissRequestPermissionHintDialog();
        mRequestPermissionHintDialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_request_permission_hint, null);
        mRequestPermissionHintDialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = Util.getScreenWidth() - UIUtil.dp2px(32f);
        inflate.setLayoutParams(layoutParams);
        TextView tvMsg = inflate.findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        mRequestPermissionHintDialog.getWindow().setGravity(Gravity.TOP);
        mRequestPermissionHintDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        mRequestPermissionHintDialog.getWindow().setWindowAnimations(R.style.anim_scale_alpha);
        // Outside touches do not close this hint. dismissRequestPermissionHintDialog or the back
        // key do.
        mRequestPermissionHintDialog.setCanceledOnTouchOutside(false);
        // Dialog delivers its dismiss listener through a posted message, so it can run after the
        // new dialog has been stored. The identity check stops the old dialog's dismissal from
        // clearing the field that now holds the new one.
        mRequestPermissionHintDialog.setOnDismissListener(d -> { if (d == mRequestPermissionHintDialog) mRequestPermissionHintDialog = null; });
        mRequestPermissionHintDialog.show();
    }


    /**
     * Holds the latest permission hint while it is showing; its dismiss listener clears it.
     */
    private static Dialog mRequestPermissionHintDialog;

    /**
     * <p>Function     : dismissRequestPermissionHintDialog。</p>
     *
     */
    public static void dismissRequestPermissionHintDialog() {
        // Does nothing when no hint is held; otherwise the dismiss listener clears the field.
        if (null != mRequestPermissionHintDialog) mRequestPermissionHintDialog.dismiss();
    }

    /**
     * Reuses the cached update dialog while it exists. Each call refreshes the cancel label (exit
     * text when isForceExit, later text otherwise), the description list and both button
     * listeners, so the latest listener applies. Enter proceeds only when the BaseActivity
     * permission check returns true: it reveals the progress area and hands the still-open dialog
     * to onDownload.
     */
    public static void showUpdateAppDialog(Context context, boolean isForceExit, List<String> updateAppDesc, OnUpdateAppListener lis) {
        if (null == mUpdateAppDialog) {
            mUpdateAppDialog = new Dialog(context, R.style.BottomDialog);
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_update_app, null);
            mUpdateAppDialog.setContentView(inflate);
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            layoutParams.width = Util.getScreenWidth() - UIUtil.dp2px(80f);
            inflate.setLayoutParams(layoutParams);
            mUpdateAppDescAdapter = new ItemUpdateAppDescAdapter(context);
            RecyclerView rvDesc = mUpdateAppDialog.findViewById(R.id.rv_desc);
            rvDesc.setAdapter(mUpdateAppDescAdapter);
            mUpdateAppDialog.getWindow().setWindowAnimations(R.style.anim_scale_alpha);
            mUpdateAppDialog.getWindow().setGravity(Gravity.CENTER);
            // Outside touches do not dismiss the update dialog; cancel dismisses it and then
            // reports onCancel.
            mUpdateAppDialog.setCanceledOnTouchOutside(false);

            mUpdateAppDialog.setOnDismissListener(dialog -> mUpdateAppDialog = null);
        }
        ((TextView) mUpdateAppDialog.findViewById(R.id.tv_cancel)).setText(isForceExit ? "退出应用" : "以后再说");
        mUpdateAppDescAdapter.setData(updateAppDesc);
        mUpdateAppDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            mUpdateAppDialog.dismiss();
            if (null != lis) lis.onCancel();
        });
        mUpdateAppDialog.findViewById(R.id.tv_enter).setOnClickListener(v -> {
            if (((BaseActivity) context).checkReadAndWritePermission()) {
                mUpdateAppDialog.findViewById(R.id.ll_update_progress).setVisibility(View.VISIBLE);
                if (null != lis) lis.onDownload(mUpdateAppDialog);
            }
        });
        // A repeat call while the dialog is visible updates its content but does not show it
        // again.
        if (mUpdateAppDialog.isShowing()) return;
        mUpdateAppDialog.show();
    }

    /**
     * The font dialog is built once per lifetime, and its enter listener is bound at creation, so
     * lis from the building call is used until dismissal clears the cache. Every call then loads
     * the saved color and size into the controls.
     */
    public static void showFontSettingDialog(Context context, IOnHintDialogClickListener lis) {
        if (null == mFontSettingDialog) {
            mFontSettingDialog = new Dialog(context, R.style.BottomDialog);
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_live_font_setting, null);
            mFontSettingDialog.setContentView(inflate);
            ViewGroup.LayoutParams lp = inflate.getLayoutParams();
            lp.width = Util.getScreenWidth();
            inflate.setLayoutParams(lp);

            mFontSettingDialog.setOnDismissListener(dialog -> mFontSettingDialog = null);
            mFontSettingDialog.findViewById(R.id.tv_font_config_back).setOnClickListener(v -> mFontSettingDialog.dismiss());

            mFontColorAdapter = new LiveFontSettingColorAdapter(context);
            RecyclerView rvFontColorList = mFontSettingDialog.findViewById(R.id.rv_font_color_list);
            RecyclerViewUtil.setShowAllData(rvFontColorList);
            rvFontColorList.setAdapter(mFontColorAdapter);

            TextView mTvFontSize = mFontSettingDialog.findViewById(R.id.tv_now_font_size);
            SeekBar ssbFontSize = mFontSettingDialog.findViewById(R.id.ssb_font_size);
            ssbFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Shows the raw progress value with a px suffix; a progress of 14 reads
                    // "14px".
                    mTvFontSize.setText(String.format("%dpx", progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            mFontSettingDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> mFontSettingDialog.dismiss());
            mFontSettingDialog.findViewById(R.id.tv_enter).setOnClickListener(v -> {
                // The keys written here are the ones read when the dialog opens, so a confirmed
                // choice is what the next opening shows.
                SharedPreferencesUtil.putSharePre("live_room_config_font_size", ssbFontSize.getProgress());
                SharedPreferencesUtil.putSharePre("live_room_config_font_color", mFontColorAdapter.getNowColor());
                mFontSettingDialog.dismiss();
                if (null != lis) lis.onEnter(mFontSettingDialog);
            });

            mFontSettingDialog.setCanceledOnTouchOutside(true);
            mFontSettingDialog.getWindow().setWindowAnimations(R.style.anim_tran_from_bottom);
            mFontSettingDialog.getWindow().setGravity(Gravity.BOTTOM);
            mFontSettingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        }
        // Defaults apply when nothing is saved: color "#FFFFFF" and size 14. Setting them on every
        // call keeps the controls at the last saved values.
        mFontColorAdapter.setNowFontColor(SharedPreferencesUtil.getSharePreStr("live_room_config_font_color", "#FFFFFF"));
        ((SeekBar) mFontSettingDialog.findViewById(R.id.ssb_font_size)).setProgress(SharedPreferencesUtil.getSharePreInt("live_room_config_font_size", 14));

        // Unlike the other cached dialogs, show() is called without checking isShowing.
        mFontSettingDialog.show();
    }

    public static void dismissFontSettingDialog() {
        // Does nothing when no font dialog exists; otherwise its dismiss listener clears the
        // field.
        if (null != mFontSettingDialog) mFontSettingDialog.dismiss();
    }

    /**
     * Adapter created together with the update dialog. It is not cleared on dismissal; it is
     * replaced when a new dialog is built and refreshed through setData on every call.
     */
    private static ItemUpdateAppDescAdapter mUpdateAppDescAdapter;
    /**
     * Cached update dialog, cleared by its dismiss listener.
     */
    private static Dialog mUpdateAppDialog;
    /**
     * Color adapter created with the font dialog. It supplies the color saved on enter and
     * receives the stored color on each call.
     */
    private static LiveFontSettingColorAdapter mFontColorAdapter;
    /**
     * Cached font setting dialog, cleared by its dismiss listener.
     */
    private static Dialog mFontSettingDialog;
}
