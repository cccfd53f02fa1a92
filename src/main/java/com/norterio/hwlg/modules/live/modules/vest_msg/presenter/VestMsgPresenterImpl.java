/*
 * Drives the vest-message screen. initVestTabConfig reads the room id from the launching intent
 * and builds the two tab fragments. showVestMsgSettingDialog loads the room's vest config and
 * shows a bottom dialog with four switches; each switch click sends its flag to the server. roomId
 * is assigned only in initVestTabConfig, so that method must run before the dialog or any save is
 * requested.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.utils.Util;
import com.norterio.hwlg.common.widget.SwitchButton;
import com.norterio.hwlg.modules.live.modules.vest_msg.bean.VestConfigBean;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.view.BaseVestMsgFragment;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.view.LockVestMsgFragment;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.random.view.RandomVestMsgFragment;
import com.norterio.hwlg.modules.live.modules.vest_msg.model.IVestMsgModel;
import com.norterio.hwlg.modules.live.modules.vest_msg.model.VestMsgModelImpl;
import com.norterio.hwlg.modules.live.modules.vest_msg.view.IVestMsgView;
import com.norterio.hwlg.net.callback.NetCallback;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 评论P层
 */
public class VestMsgPresenterImpl extends BasePresenter<IVestMsgView> {

    /**
     * Tab fragments in tab order, random first and locked second, handed to the view as they are.
     */
    private List<BaseVestMsgFragment> mFragmentList = new ArrayList<>();
    private IVestMsgModel mModel = new VestMsgModelImpl();
    private String roomId;

    public VestMsgPresenterImpl(IVestMsgView mView) {
        super(mView);
    }

    public void showVestMsgSettingDialog(){
        mModel.getVestConfig(roomId).enqueue(new NetCallback(mView){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // A missing "room_info" gives an empty string, which Gson turns into null, so
                    // the setChecked calls below throw: no dialog is shown, and the user is told.
                    VestConfigBean vestConfigBean = new Gson().fromJson(object.optString("room_info", ""), VestConfigBean.class);
                    // Full screen width and three fifths of the height; for example, a 1920 px
                    // tall screen gives 1152 px.
                    Dialog dialog = new Dialog(context, R.style.BottomDialog);
                    dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_vest_msg_setting, null), new ViewGroup.LayoutParams(Util.getScreenWidth(), Util.getScreenHeight() * 3 / 5));
                    // Back only closes the dialog, while the close icon also finishes the host,
                    // which assumes context is an Activity.
                    dialog.findViewById(R.id.tv_vest_back).setOnClickListener(view -> {
                        dialog.dismiss();
                    });
                    dialog.findViewById(R.id.iv_vest_close).setOnClickListener(view -> {
                        dialog.dismiss();
                        ((Activity) context).finish();
                    });
                    SwitchButton sbIsVestShow = dialog.findViewById(R.id.sb_vest_show);
                    SwitchButton sbIsVestShare = dialog.findViewById(R.id.sb_vest_share);
                    SwitchButton sbIsVestQuickChange = dialog.findViewById(R.id.sb_vest_quick_change);
                    SwitchButton sbIsVestSmartSort = dialog.findViewById(R.id.sb_vest_smart_sort);
                    // These are click listeners, so setting the initial states here sends no
                    // update requests.
                    sbIsVestShow.setChecked(vestConfigBean.getIsVestShow());
                    sbIsVestShare.setChecked(vestConfigBean.getIsVestShare());
                    sbIsVestQuickChange.setChecked(vestConfigBean.getIsVestQuickChange());
                    sbIsVestSmartSort.setChecked(vestConfigBean.getIsVestSmartSort());
                    // Passes the switch state as read when the click handler runs.
                    sbIsVestShow.setOnClickListener(view -> {
                        switchVestShowStatus(sbIsVestShow.isChecked());
                    });
                    sbIsVestShare.setOnClickListener(view -> {
                        switchVestShareStatus(sbIsVestShare.isChecked());
                    });
                    sbIsVestQuickChange.setOnClickListener(view -> {
                        switchVestQuickChangeStatus(sbIsVestQuickChange.isChecked());
                    });
                    sbIsVestSmartSort.setOnClickListener(view -> {
                        switchVestSmartSortStatus(sbIsVestSmartSort.isChecked());
                    });
                    // Window settings are applied before show so the dialog opens at the bottom
                    // with its slide-in animation.
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.getWindow().setWindowAnimations(R.style.anim_tran_from_bottom);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.onError(ErrorLevel.LEVEL_0, "获取马甲设置失败");
                }
            }
        });
    }

    /**
     * true maps to 1 and false to 2; for example, switching display off sends 2.
     */
    private void switchVestShowStatus(boolean checked){
        mModel.switchVestShowStatus(roomId, checked ? 1 : 2).enqueue(new NetCallback(mView){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The success text is shown through the view's onError at LEVEL_0, the same
                // channel that is used for errors.
                mView.onError(ErrorLevel.LEVEL_0,"保存成功");
            }
        });
    }

    /**
     * Same mapping as the display switch, applied to the share flag.
     */
    private void switchVestShareStatus(boolean checked){
        mModel.switchVestShareStatus(roomId, checked ? 1 : 2).enqueue(new NetCallback(mView){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.onError(ErrorLevel.LEVEL_0,"保存成功");
            }
        });
    }

    /**
     * Same mapping, applied to the quick-change flag.
     */
    private void switchVestQuickChangeStatus(boolean checked){
        mModel.switchVestQuickChangeStatus(roomId, checked ? 1 : 2).enqueue(new NetCallback(mView){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.onError(ErrorLevel.LEVEL_0,"保存成功");
            }
        });
    }

    /**
     * Same mapping, applied to the smart-sort flag.
     */
    private void switchVestSmartSortStatus(boolean checked){
        mModel.switchVestSmartSortStatus(roomId, checked ? 1 : 2).enqueue(new NetCallback(mView){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.onError(ErrorLevel.LEVEL_0,"保存成功");
            }
        });
    }

    /**
     * Builds the tabs on an io thread and delivers them on the main thread, where the view can
     * attach them.
     */
    public void initVestTabConfig(Intent intent) {
        Observable.create((ObservableEmitter<String[]> emitter) -> {
            // If the intent has no "data" bundle this throws, the error consumer logs it, and no
            // tabs are delivered.
            roomId = intent.getBundleExtra("data").getString("roomId");
            mFragmentList.add(new RandomVestMsgFragment(roomId));
            mFragmentList.add(new LockVestMsgFragment(roomId));
            // Titles line up by index with the fragments added just above.
            String[] tabs = {"随机马甲", "固定马甲"};
            emitter.onNext(tabs);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((String[] result) -> {
                    mView.onLoadVestTabConfig(result, mFragmentList);
                }, throwable -> {
                    Logger.e(throwable, "初始化马甲Tab");
                });
    }
}
