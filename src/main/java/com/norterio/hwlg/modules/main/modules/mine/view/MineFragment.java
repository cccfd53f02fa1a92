/*
 * Builds the mine tab. It creates its presenter when the base class asks for the layout. It fills
 * two RecyclerViews from the MineFunUtils menus. It routes clicks from the user-info row and from
 * both adapters to MinePresenterImpl methods. MineFragment_ViewBinding assigns the three view
 * fields, and setListener depends on initData having already created the adapters.
 */
package com.norterio.hwlg.modules.main.modules.mine.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.utils.RecyclerViewUtil;
import com.norterio.hwlg.modules.main.fragment.BaseMainFragment;
import com.norterio.hwlg.modules.main.modules.mine.adapter.LiveManagerFunAdapter;
import com.norterio.hwlg.modules.main.modules.mine.adapter.MoreFunAdapter;
import com.norterio.hwlg.modules.main.modules.mine.listeners.IOnLiveManagerFunListener;
import com.norterio.hwlg.modules.main.modules.mine.listeners.IOnMoreFunListener;
import com.norterio.hwlg.modules.main.modules.mine.presenter.MinePresenterImpl;
import com.norterio.hwlg.modules.main.modules.mine.utils.MineFunUtils;

public class MineFragment extends BaseMainFragment<MinePresenterImpl> implements IMineView {
    @BindView(R.id.ll_user_info)
    protected View mLlUserInfo;
    @BindView(R.id.rv_live_manger_fun)
    protected RecyclerView mRvLiveManagerFun;
    @BindView(R.id.rv_more_fun)
    protected RecyclerView mRvMoreFun;

    private LiveManagerFunAdapter mLiveManagerFunAdapter;
    private MoreFunAdapter mMoreFunAdapter;

    /**
     * mPresenter is assigned here as a side effect of returning the layout id; every listener set
     * up in setListener dereferences it.
     */
    @Override
    public int layoutResId() {
        mPresenter = new MinePresenterImpl(this);
        return R.layout.fragment_main_mine;
    }

    @Override
    public void setListener() {
        super.setListener();

        // Clicks are forwarded to the presenter, which opens the user info screen.
        mLlUserInfo.setOnClickListener(v -> mPresenter.showUserInfoDetail());

        // Each callback maps one menu entry to exactly one presenter method; the adapter's runFun
        // picks the callback from the entry's FunEnum.
        mLiveManagerFunAdapter.setOnFunListener(new IOnLiveManagerFunListener() {
            @Override
            public void onAuthLiveRoom() {
                mPresenter.authLiveRoom();
            }

            @Override
            public void onSwitchUser() {
                mPresenter.switchUser();
            }
        });

        mMoreFunAdapter.setOnFunListener(new IOnMoreFunListener() {
            @Override
            public void onMoreSetting() {
                mPresenter.showSetting();
            }

            @Override
            public void onOnlineServer() {
                mPresenter.showOnlineServer();
            }
        });
    }

    @Override
    public void initData() {
        mLiveManagerFunAdapter = new LiveManagerFunAdapter(context);
        mLiveManagerFunAdapter.setData(MineFunUtils.getInstance().getLiveMangerFunList());
        RecyclerViewUtil.setShowAllData(mRvLiveManagerFun);
        mRvLiveManagerFun.setAdapter(mLiveManagerFunAdapter);

        mMoreFunAdapter = new MoreFunAdapter(context);
        mMoreFunAdapter.setData(MineFunUtils.getInstance().getMoreFunList());
        RecyclerViewUtil.setShowAllData(mRvMoreFun);
        mRvMoreFun.setAdapter(mMoreFunAdapter);
    }
}
