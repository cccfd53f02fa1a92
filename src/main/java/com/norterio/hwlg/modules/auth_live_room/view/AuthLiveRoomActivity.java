/*
 * Hosts the live-room auth flow as one screen that swaps an edit-info fragment and an auth-result
 * fragment inside R.id.fl_fragment_content. onCreate builds the presenter before setting the
 * layout, and initData asks it for the status with the launching intent. The presenter answers
 * through the two view callbacks, and both route to updateFragment. Each fragment is created on
 * first need and afterwards only hidden or shown, so the same instance is reused across switches.
 */
package com.norterio.hwlg.modules.auth_live_room.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.modules.auth_live_room.fragments.auth_result.view.AuthResultFragment;
import com.norterio.hwlg.modules.auth_live_room.fragments.edit_auth_info.view.EditAuthInfoFragment;
import com.norterio.hwlg.modules.auth_live_room.presenter.AuthLiveRoomPresenterImpl;

public class AuthLiveRoomActivity extends BaseActivity<AuthLiveRoomPresenterImpl> implements IAuthLiveRoomView {

    /**
     * Null until the edit form is first needed, then kept and reused.
     */
    private EditAuthInfoFragment mEditAuthInfoFragment;
    private AuthResultFragment mAuthResultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new AuthLiveRoomPresenterImpl(this);
        this.setContentView(R.layout.activity_auth_live_room);
    }

    @Override
    public void initData() {
        mPresenter.getAuthStatus(getIntent());
    }

    @Override
    public void onShowEditAuthInfoView() {
        updateFragment(-1);
    }

    // -1 shows the edit form, any other value shows the result for that status
    private void updateFragment(int status) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // Hides whichever fragments already exist, so only the one chosen below is visible after
        // the commit.
        hideFragment(fragmentTransaction);
        if (status != -1) {
            if (mAuthResultFragment == null) {
                // The first status goes to the constructor; later statuses reach the existing
                // instance through onShowAuthResult.
                mAuthResultFragment = new AuthResultFragment(status);
                fragmentTransaction.add(R.id.fl_fragment_content, mAuthResultFragment, "authResult");
            } else {
                fragmentTransaction.show(mAuthResultFragment);
                mAuthResultFragment.onShowAuthResult(status);
            }
        } else {
            if (mEditAuthInfoFragment == null) {
                mEditAuthInfoFragment = new EditAuthInfoFragment();
                fragmentTransaction.add(R.id.fl_fragment_content, mEditAuthInfoFragment, "editAuthInfo");
            } else {
                fragmentTransaction.show(mEditAuthInfoFragment);
            }
        }
        // Allowing state loss lets the commit go through even if the network answer arrives after
        // the activity has saved its state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (null == fragmentTransaction) {
            return;
        }
        if (mEditAuthInfoFragment != null) {
            fragmentTransaction.hide(mEditAuthInfoFragment);
        }
        if (mAuthResultFragment != null) {
            fragmentTransaction.hide(mAuthResultFragment);
        }
    }

    @Override
    public void onShowAuthResultView(int authStatus) {
        updateFragment(authStatus);
    }
}
