/*
 * Builds the main screen's network requests from NetHelper's service singletons, passing App.uid
 * where an endpoint takes it. The update check wraps an asynchronous call to the PGY service in an
 * RxJava Observable. It emits the download URL when a newer build exists. It emits an empty string
 * when there is no new build, when the code is non-zero, or on a network error. Subscribers
 * therefore test for emptiness instead of handling onError, and the stream never calls onComplete.
 */
package com.norterio.hwlg.modules.main.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.base.bean.BaseBean;
import com.norterio.hwlg.common.bean.PGYCheckUpdateBean;
import com.norterio.hwlg.common.bean.PGYCheckUpdateResultBean;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.callback.NetBaseCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * @Description: 数据
 */
public class MainModelImpl implements IMainModel {
    @Override
    public Call<ResponseBody> getOnlineServerQrUrl() {
        // App.uid is read when the Call is created, not when it is later enqueued.
        return NetHelper.getInstance().getMineService().getCustomerService(App.uid);
    }

    @Override
    public Call<ResponseBody> getAuthStatus() {
        return NetHelper.getInstance().getMineService().getAuthStatus(App.uid);
    }

    @Override
    public Call<ResponseBody> getUserVersion() {
        return NetHelper.getInstance().getMineService().getNowTrafficInfo(App.uid);
    }

    @Override
    public Observable<String> checkUpdate() {
        // subscribeOn(io) runs this subscribe body, which builds the bean and enqueues the
        // request, on an IO thread. observeOn delivers each emitted value to subscribers on the
        // Android main thread.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The bean supplies the API key, app key and current build version for the check;
                // the last two arguments are passed as null.
                PGYCheckUpdateBean pgyCheckUpdateBean = new PGYCheckUpdateBean();
                NetHelper.getInstance().getPGYService().checkUpdate(
                        pgyCheckUpdateBean.getApiKey(),
                        pgyCheckUpdateBean.getAppKey(),
                        pgyCheckUpdateBean.getBuildVersion(),
                        null,
                        null)
                        .enqueue(new NetBaseCallback() {
                            @Override
                            public void onResponse(String data) {
                                super.onResponse(data);

                                // The anonymous TypeToken keeps the generic argument, so Gson
                                // builds the data field as a PGYCheckUpdateResultBean rather than
                                // a map.
                                BaseBean<PGYCheckUpdateResultBean> bean = new Gson().fromJson(data, new TypeToken<BaseBean<PGYCheckUpdateResultBean>>(){}.getType());
                                String code = bean.getCode();
                                // Only code "0" counts as success, and "0".equals(code) is false
                                // rather than throwing when code is null. For example, code "0"
                                // with a new build emits the download URL. Code "0" without one,
                                // or code "1", falls through to the empty emission.
                                if ("0".equals(code)) {
                                    PGYCheckUpdateResultBean pgyCheckUpdateResultBean = bean.getData();
                                    if (pgyCheckUpdateResultBean.isBuildHaveNewVersion()) {
                                        emitter.onNext(pgyCheckUpdateResultBean.getDownloadURL());
                                        // Returning here skips the empty-string emission below, so
                                        // each response emits exactly one value.
                                        return;
                                    }
                                }
                                //没有新版本
                                emitter.onNext("");
                            }

                            @Override
                            public void onError(ErrorLevel errorLevel, String errorMsg) {
                                super.onError(errorLevel, errorMsg);
                                // Network failures emit the same empty string as "no new version",
                                // so subscribers cannot tell the two apart.
                                emitter.onNext("");
                            }
                        });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Call<ResponseBody> updateUserInfo() {
        // Returns the basic-info request only; this method does not store the result anywhere.
        return NetHelper.getInstance().getMineService().getUserBasicInfo();
    }
}
