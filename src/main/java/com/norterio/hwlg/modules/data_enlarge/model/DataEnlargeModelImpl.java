/*
 * Implements the data-enlarge model: it builds the auto-enlarge hint text with a clickable rules
 * link, loads a room's settings from the page-info endpoint as an Observable, and returns the
 * update request as a Retrofit call. Loading parses the response into RoomPageInfoBean, stamps the
 * requested room id into its settings and emits them. With no room id it emits default settings
 * instead. Results are delivered on the Android main thread, while subscription runs on the IO
 * scheduler.
 */
package com.norterio.hwlg.modules.data_enlarge.model;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.google.gson.Gson;
import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnHintDialogClickListener;
import com.norterio.hwlg.modules.data_enlarge.bean.DataEnlargedInfoBean;
import com.norterio.hwlg.modules.data_enlarge.bean.RoomPageInfoBean;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.callback.NetCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DataEnlargeModelImpl implements IDataEnlargeModel {
    @Override
    public SpannableStringBuilder getDataEnlargeType1AutoHint(IOnHintDialogClickListener clickListener) {
        String hint = "勾选后，在基础热力值放大上，访问的热力值将按倍数式增加  " + "查看规则";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(hint);
        // "查看规则" (chars 29-33) is clickable
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The click is forwarded with a null dialog argument; with a null listener the
                // link does nothing.
                if (clickListener != null) {
                    clickListener.onEnter(null);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in the theme colour without an underline, and the colour is
                // read from the app context on each draw.
                ds.setColor(App.getContext().getResources().getColor(R.color.color_theme));
                ds.setUnderlineText(false);
            }
        }, 29, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public Observable<DataEnlargedInfoBean> getDataEnlargeConfig(String roomId) {
        return Observable.create(new ObservableOnSubscribe<DataEnlargedInfoBean>() {
            @Override
            public void subscribe(ObservableEmitter<DataEnlargedInfoBean> emitter) throws Exception {
                if (TextUtils.isEmpty(roomId)) {
                    // With no room id, default settings are emitted without any request. Their
                    // room id stays null, which the presenter later reads as returning the config
                    // to the caller instead of uploading it.
                    emitter.onNext(new DataEnlargedInfoBean());
                } else {
                    // Success emits the config and a failed request signals the error; the
                    // observable never completes.
                    NetHelper.getInstance().getLiveRoomService().getPageInfo(App.uid, roomId, false).enqueue(new NetCallback() {
                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            RoomPageInfoBean roomPageInfoBean = new Gson().fromJson(data, RoomPageInfoBean.class);
                            // The room id is copied in because the presenter decides by it whether
                            // to upload the config or hand it back.
                            roomPageInfoBean.getDataEnlargedInfo().setRoomId(roomId);
                            emitter.onNext(roomPageInfoBean.getDataEnlargedInfo());
                        }

                        @Override
                        public void onError(ErrorLevel level, String errorMsg) {
                            super.onError(level, errorMsg);
                            emitter.onError(new Throwable(errorMsg));
                        }
                    });
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Call<ResponseBody> updateDataEnlargeConfig(DataEnlargedInfoBean dataEnlargedInfoBean) {
        // The whole settings bean is sent; the caller enqueues the call.
        return NetHelper.getInstance().getLiveRoomService().updateDataEnlargeConfig(dataEnlargedInfoBean);
    }
}
