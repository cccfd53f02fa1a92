/*
 * Shows an authentication result and lets the user go back to editing auth info. layoutResId
 * assigns the presenter and names the layout. onViewCreated reads the stored status and calls
 * onShowAuthResult, which sets the retry button's visibility and passes the status to the result
 * widget. The retry click casts the host activity to AuthLiveRoomActivity, so the fragment must be
 * hosted by that activity.
 */
package com.norterio.hwlg.modules.auth_live_room.fragments.auth_result.view;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseFragment;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.modules.auth_live_room.fragments.auth_result.presenter.AuthResultPresenterImpl;
import com.norterio.hwlg.modules.auth_live_room.view.AuthLiveRoomActivity;
import com.norterio.hwlg.modules.auth_live_room.widget.AuthResultView;

/**
 * Shows the status passed in the constructor (kept in the arguments, so a recreated fragment
 * has it too) and, for status 0, a retry button.
 */
public class AuthResultFragment extends BaseFragment<BasePresenter<IAuthResultView>> implements IAuthResultView {

    //认证结果view
    @BindView(R.id.arv_auth_result)
    protected AuthResultView mArvResult;
    //重新认证
    @BindView(R.id.tv_auth_again)
    protected View mTvAuthAgain;

    /**
     * Android needs a public no-argument constructor to recreate a fragment. The status then comes
     * from the saved arguments.
     */
    public AuthResultFragment() {
    }

    public AuthResultFragment(int authStatus) {
        Bundle arguments = new Bundle();
        arguments.putInt("authStatus", authStatus);
        setArguments(arguments);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set. If the authStatus key is missing, getInt returns 0, which shows
        // the retry button.
        onShowAuthResult(getArguments().getInt("authStatus"));
    }

    @Override
    public int layoutResId() {
        // The presenter is assigned here as a side effect of asking for the layout.
        mPresenter = new AuthResultPresenterImpl(this);
        return R.layout.fragment_auth_live_result;
    }

    @Override
    public void setListener() {
        // Throws ClassCastException if the host is not an AuthLiveRoomActivity.
        mTvAuthAgain.setOnClickListener(v -> {
            ((AuthLiveRoomActivity) activity).onShowEditAuthInfoView();
        });
    }

    @Override
    public void initData() {
    }

    //---------------------------------------------功能区-----------------------------------------------------------------------------

    public void onShowAuthResult(int authStatus) {
        //认证失败显示重新认证
        mTvAuthAgain.setVisibility(authStatus == 0 ? View.VISIBLE : View.GONE);
        // The widget receives the raw status, from -1 to 2 in AuthLiveUtils terms.
        mArvResult.setResult(authStatus);
    }
}
