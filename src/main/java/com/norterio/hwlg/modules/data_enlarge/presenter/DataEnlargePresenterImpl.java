/*
 * Presenter for the data-enlarge settings screen. loadDataEnlargeConfig reads the room id from the
 * launching intent, loads the settings through the model and pushes them to the view. The change
 * methods then edit that loaded bean in place, and saveConfig either uploads it or returns it to
 * the calling activity.
 */
package com.norterio.hwlg.modules.data_enlarge.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.modules.data_enlarge.bean.DataEnlargedInfoBean;
import com.norterio.hwlg.modules.data_enlarge.model.DataEnlargeModelImpl;
import com.norterio.hwlg.modules.data_enlarge.model.IDataEnlargeModel;
import com.norterio.hwlg.modules.data_enlarge.view.IDataEnlargeView;
import com.norterio.hwlg.net.callback.NetCallback;
import com.orhanobut.logger.Logger;

public class DataEnlargePresenterImpl extends BasePresenter<IDataEnlargeView> {
    private String roomId;
    private IDataEnlargeModel mModel;

    public DataEnlargePresenterImpl(IDataEnlargeView iDataEnlargeView) {
        super(iDataEnlargeView);
        // The model is fixed here; the presenter has no way to swap it.
        mModel = new DataEnlargeModelImpl();
    }

    private DataEnlargedInfoBean mDataEnlargedInfoBean;

    public void loadDataEnlargeConfig(Intent intent) {
        // The intent must carry a "data" bundle; if roomId is absent from it, default settings
        // load.
        Bundle params = intent.getBundleExtra("data");
        roomId = params.getString("roomId");
        // The rules link in the hint opens the auto-enlarge rules dialog.
        SpannableStringBuilder autoHint = mModel.getDataEnlargeType1AutoHint(dialogInterface ->
                DialogUtils.showDataEnlargeAutoHintDialog(context));
        mModel.getDataEnlargeConfig(roomId).subscribe(dataEnlargedInfoBean -> {
            mDataEnlargedInfoBean = dataEnlargedInfoBean;
            // Show mode 1 selects the first radio button and any other stored value selects the
            // second, so showMode 2 maps to rb_data_enlarge_type_2.
            mView.onLoadDataEnlargeConfig(
                    mDataEnlargedInfoBean.getAllSwitch(),
                    mDataEnlargedInfoBean.getShowMode() == 1 ? R.id.rb_data_enlarge_type_1 : R.id.rb_data_enlarge_type_2,
                    mDataEnlargedInfoBean.getBaseHeatingPowerValue(),
                    autoHint,
                    mDataEnlargedInfoBean.getAutoSwitch(),
                    mDataEnlargedInfoBean.getLikeSwitch(),
                    mDataEnlargedInfoBean.getBaseLikeValue());
        }, e -> {
            // On failure the error is only logged: the view gets no data and the bean stays null,
            // so later edits and saves are ignored.
            Logger.e(e, "获取数据放大配置信息");
        });
    }

    /**
     * All change and save methods do nothing until the config has loaded, because until then (or
     * after its load failed) mDataEnlargedInfoBean is null.
     */
    public void changeAllSwitch(boolean checked) {
        if (mDataEnlargedInfoBean == null) return;
        mDataEnlargedInfoBean.setAllSwitch(checked);
    }

    public void changeShowMode(int checkedId) {
        if (mDataEnlargedInfoBean == null) return;
        // This is the inverse of the load mapping: the first radio button stores 1 and any other
        // id stores 2.
        mDataEnlargedInfoBean.setShowMode(checkedId == R.id.rb_data_enlarge_type_1 ? 1 : 2);
    }

    public void changeAutoSwitch(boolean checked) {
        if (mDataEnlargedInfoBean == null) return;
        mDataEnlargedInfoBean.setAutoSwitch(checked);
    }

    public void changeLikeSwitch(boolean checked) {
        if (mDataEnlargedInfoBean == null) return;
        mDataEnlargedInfoBean.setLikeSwitch(checked);
    }

    public void saveConfig(String baseHeatingPowerValue, String baseLikeValue) {
        if (mDataEnlargedInfoBean == null) return;
        // The text fields are copied only at save time, not as they are edited.
        mDataEnlargedInfoBean.setBaseHeatingPowerValue(baseHeatingPowerValue);
        mDataEnlargedInfoBean.setBaseLikeValue(baseLikeValue);
        // For example, a bean loaded with an empty room id finishes the activity with result code
        // 4099 and the bean in the "dataEnlargeConfig" extra, while a bean with a room id is
        // uploaded.
        if (TextUtils.isEmpty(mDataEnlargedInfoBean.getRoomId())) {
            // no room yet: hand the config back to the caller
            Intent intent = new Intent();
            intent.putExtra("dataEnlargeConfig", mDataEnlargedInfoBean);
            ((Activity) context).setResult(4099, intent);
            ((Activity) context).finish();
        } else {
            // NetCallback is given the view so it handles failures; only onSuccess is overridden
            // here, so this code closes the screen only on success.
            mModel.updateDataEnlargeConfig(mDataEnlargedInfoBean).enqueue(new NetCallback(mView) {
                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                    // The success text is shown through the view's onError at LEVEL_0.
                    mView.onError(ErrorLevel.LEVEL_0, "更新成功");
                    ((Activity) context).finish();
                }
            });
        }
    }

    public void showDataEnlargeType2HintDialog() {
        // Opens the explanation dialog for the second display mode.
        DialogUtils.showDataEnlargeType2HintDialog(context);
    }
}
