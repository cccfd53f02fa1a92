/*
 * Loads the accounts a user can switch to and applies the one they pick. handleIntent chooses the
 * source: when the "isLogin" preference is true it fetches the account list from the server
 * through the model, and otherwise it uses the LoginInfoBean passed in the intent's "data" bundle.
 * Either way, initUserList has the model build the UserInfo list off the main thread and hands the
 * result to the view. selectUserInfoLogin stores the chosen user's login info and tells the view
 * whether data must be refreshed.
 */
package com.norterio.hwlg.modules.switch_user.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.base.bean.BaseBean;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.common.utils.UserLoginUtils;
import com.norterio.hwlg.modules.switch_user.bean.LoginInfoBean;
import com.norterio.hwlg.modules.switch_user.bean.UserInfo;
import com.norterio.hwlg.modules.switch_user.model.ISwitchUserModel;
import com.norterio.hwlg.modules.switch_user.model.SwitchUserModelImpl;
import com.norterio.hwlg.modules.switch_user.view.ISwitchUserView;
import com.norterio.hwlg.net.callback.NetBaseCallback;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

public class SwitchUserPresenterImpl extends BasePresenter<ISwitchUserView> {
    /**
     * Builds the server calls and derives the user list that this presenter consumes.
     */
    private ISwitchUserModel mModel = new SwitchUserModelImpl();

    public SwitchUserPresenterImpl(ISwitchUserView view) {
        super(view);
    }

    public void handleIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra("data");
        // Read from the bundle on every call, but only used when the user is not logged in.
        LoginInfoBean loginInfo = (LoginInfoBean) bundle.getSerializable("loginInfo");
        if (SharedPreferencesUtil.getSharePreBoolean("isLogin")) {
            mModel.getAccountList().enqueue(new NetBaseCallback() {
                @Override
                public void onResponse(String response) {
                    super.onResponse(response);
                    Type type = new TypeToken<BaseBean<LoginInfoBean>>() {
                    }.getType();
                    // The TypeToken keeps the generic type, so Gson parses the data field as a
                    // LoginInfoBean even though the result is held as a raw BaseBean and cast
                    // below.
                    BaseBean baseBean = new Gson().fromJson(response, type);
                    // Only the code string "200" counts as success; any other code, null included,
                    // shows the server's message at LEVEL_0.
                    if ("200".equals(baseBean.getCode())) {
                        initUserList((LoginInfoBean) baseBean.getData());
                    } else {
                        mView.onError(ErrorLevel.LEVEL_0, baseBean.getMsg());
                    }
                }
            });
        } else {
            initUserList(loginInfo);
        }
    }

    public void initUserList(LoginInfoBean loginInfo) {
        // Emits one value and never completes; subscribeOn runs getUserList on an IO thread, while
        // observeOn delivers the result to the main thread.
        Observable.create((ObservableOnSubscribe<List<UserInfo>>) emitter -> emitter.onNext(mModel.getUserList(loginInfo)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(userInfoList -> {
                    // An empty list is reported exactly like a thrown error, at LEVEL_1.
                    if (userInfoList.isEmpty()) {
                        mView.onError(ErrorLevel.LEVEL_1, "账户信息获取异常，请重新登录");
                    } else {
                        mView.showUserList(userInfoList);
                    }

                }, throwable -> {
                    // Any exception thrown by getUserList inside the emitter ends up here.
                    Logger.e("throwable：" + throwable.getMessage());
                    mView.onError(ErrorLevel.LEVEL_1, "账户信息获取异常，请重新登录");
                });
    }

    public void selectUserInfoLogin(UserInfo userInfo) {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // A refresh is needed if the user was not logged in, the parent account id differs, or
            // the role id differs. For example, logged in with the same parent id but a stored
            // role_id of 2 and a chosen role of 3 gives true. This is evaluated before
            // initLoginInfo, so it compares against the values stored before the switch.
            boolean isNeedRefresh = !SharedPreferencesUtil.getSharePreBoolean("isLogin")
                    || !SharedPreferencesUtil.getSharePreStr("parent_account_id").equals(userInfo.getParent_account_id())
                    || SharedPreferencesUtil.getSharePreInt("role_id") != userInfo.getRole_id();
            UserLoginUtils.initLoginInfo(App.getContext(), userInfo);
            emitter.onNext(isNeedRefresh);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isNeedRefresh -> {
                    mView.onSwitchUser(isNeedRefresh);
                }, throwable -> {
                    // Errors from reading the preferences or from initLoginInfo are shown at
                    // LEVEL_0 and logged.
                    mView.onError(ErrorLevel.LEVEL_0, "切换账号失败");
                    Logger.e(throwable, "切换账号");
                });
    }
}
