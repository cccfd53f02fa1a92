/*
 * Screen that lists the accounts available for switching and logs in as the selected one. initData
 * attaches the adapter and then lets the presenter load the list into it. The login control passes
 * the adapter's current selection to the presenter. When a refresh is needed, the presenter's
 * answer restarts the app at StartActivity; otherwise it simply closes this screen.
 */
package com.norterio.hwlg.modules.switch_user.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity2;
import com.norterio.hwlg.common.layout_manager.BaseLinearLayoutManager;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.modules.start.view.StartActivity;
import com.norterio.hwlg.modules.switch_user.adapter.SwitchUserAdapter;
import com.norterio.hwlg.modules.switch_user.bean.UserInfo;
import com.norterio.hwlg.modules.switch_user.presenter.SwitchUserPresenterImpl;

import java.util.List;

/**
 * @description 切换用户界面
 */
public class SwitchUserActivity extends BaseActivity2<SwitchUserPresenterImpl> implements ISwitchUserView {
    @BindView(R.id.rv_user_info)
    protected RecyclerView mRvUserInfo;
    @BindView(R.id.tv_login)
    protected View mTvLogin;
    SwitchUserAdapter mSwitchUserAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter is assigned here, before the layout is set; both initData and setListener
        // depend on it.
        mPresenter = new SwitchUserPresenterImpl(this);
        setContentView(R.layout.activity_switch_user);
    }

    @Override
    public void initData() {
        // Clears the "isFirst" flag each time this screen initialises.
        SharedPreferencesUtil.putSharePre("isFirst", false);
        mRvUserInfo.setLayoutManager(new BaseLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mSwitchUserAdapter = new SwitchUserAdapter(context);
        mRvUserInfo.setAdapter(mSwitchUserAdapter);

        // Runs after the adapter is attached, because showUserList writes into mSwitchUserAdapter.
        mPresenter.handleIntent(getIntent());
    }

    @Override
    public void setListener() {
        super.setListener();
        mTvLogin.setOnClickListener(v -> {
            // Whatever the adapter currently reports as its selection is sent; it is not checked
            // here.
            mPresenter.selectUserInfoLogin(mSwitchUserAdapter.getCurrentUserInfo());
        });
    }

    @Override
    public void showUserList(List<UserInfo> userList) {
        mSwitchUserAdapter.setData(userList);
    }

    @Override
    public void onSwitchUser(boolean isNeedRefresh) {
        if (isNeedRefresh) {
            finish();
            Intent intent = new Intent(context, StartActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
            // StartActivity becomes its only root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            finishActivity();
        }
    }
}
