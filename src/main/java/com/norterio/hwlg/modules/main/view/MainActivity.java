/*
 * Hosts the main screen: a bottom tab bar switches between two fragments that share one container,
 * and a create-live button hands its taps to the presenter. onCreate resets network and app
 * configuration, builds the presenter, inflates the layout and asks for an update check. Each
 * onStart then refreshes traffic and user info through the same presenter. Fragments are created
 * on first selection and afterwards only hidden or shown, so each keeps its state while the
 * activity lives. The public on* methods forward events to the presenter, and onUpdateBottomView
 * switches the create-live button between its two looks.
 */
package com.norterio.hwlg.modules.main.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.modules.main.modules.index.view.IndexFragment;
import com.norterio.hwlg.modules.main.modules.mine.view.MineFragment;
import com.norterio.hwlg.modules.main.presenter.MainPresenterImpl;
import com.norterio.hwlg.net.NetHelper;
import com.umeng.commonsdk.UMConfigure;

public class MainActivity extends BaseActivity<MainPresenterImpl> implements IMainView {

    @BindView(R.id.rg_main_tab)
    protected RadioGroup mRgMainTab;
    @BindView(R.id.iv_create_live)
    protected ImageView mIvCreateLive;
    @BindView(R.id.tv_create_live)
    protected TextView mTvCreateLive;
    @BindView(R.id.ll_create_live)
    protected View mLlCreateLive;
    /**
     * Both fragments stay null until their tab is first selected; after that the same instances
     * are reused through hide and show.
     */
    private IndexFragment mIndexFragment;
    private MineFragment mMineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Network and app configuration are reset before the presenter exists, so the presenter's
        // first calls below run against the reset setup.
        NetHelper.getInstance().resetNet();
        App.initConfig();
        // Every handler and lifecycle method below uses mPresenter, so it has to be assigned
        // before any of them run.
        mPresenter = new MainPresenterImpl(this);
        setContentView(R.layout.activity_main);
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Android", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        mPresenter.checkUpdate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, including returns from other screens, so traffic and user
        // data are refreshed each time the activity becomes visible again.
        mPresenter.getNowTrafficInfo();
        mPresenter.updateUserInfo();
    }

    @Override
    public void initData() {
        // The index tab is the one shown first.
        selectFragment(0);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Only the mine button maps to index 1; any other checked id selects index 0.
        mRgMainTab.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_main_mine) {
                selectFragment(1);
            } else {
                selectFragment(0);
            }
        });
        mLlCreateLive.setOnClickListener(view -> mPresenter.createOrEnterLiveRoom());
    }

    //选择Fragment
    private void selectFragment(int index) {
        // Both existing fragments are hidden first, and then the chosen one is added on first use
        // or shown again. This leaves only the chosen fragment visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        // An index other than 0 or 1 matches no case, so both fragments stay hidden.
        switch (index) {
            case 1:
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.fl_main_fragment, mMineFragment, "mine");
                } else {
                    transaction.show(mMineFragment);
                }
                break;
            case 0:
                if (mIndexFragment == null) {
                    mIndexFragment = new IndexFragment();
                    transaction.add(R.id.fl_main_fragment, mIndexFragment, "index");
                } else {
                    transaction.show(mIndexFragment);
                }
        }
        // The commit goes through even after the activity state has been saved, at the cost that
        // this change may not survive a state restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (transaction == null) {
            return;
        }
        if (mIndexFragment != null) {
            transaction.hide(mIndexFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
    }

    public void onShowMessage() {
        mPresenter.showMessage();
    }

    public void onShowShare() {
        mPresenter.showShare();
    }

    public void onCreateLiveRoom() {
        mPresenter.createLiveRoom();
    }

    public void onShowOnlineServer(String onlineServer) {
        mPresenter.showOnlineServer(onlineServer);
    }

    /**
     * The flag tells whether the user already has a live room. It picks the go-live or create-live
     * icon and label, and the presenter keeps a copy of it.
     */
    public void onUpdateBottomView(boolean hasRoom) {
        Glide.with(context).load(hasRoom ? R.mipmap.ic_main_tab_go_live : R.mipmap.ic_main_tab_create_live).into(mIvCreateLive);
        mTvCreateLive.setText(hasRoom ? "去开播" : "创建直播");
        mPresenter.setHasRoom(hasRoom);
    }
}
