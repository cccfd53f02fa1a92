/*
 * Home tab screen built on the shared header fragment. It creates its IndexPresenterImpl, forwards
 * each tap to the presenter, and redraws itself when the presenter calls back through IIndexView.
 * On every start it requests the live-room count and the current room. The count updates the
 * number label and tells MainActivity whether any rooms exist, and the room result swaps between
 * the room card and the create button.
 */
package com.norterio.hwlg.modules.main.modules.index.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;
import com.norterio.hwlg.common.bean.LiveRoomInfoBean;
import com.norterio.hwlg.modules.main.fragment.BaseMainFragment;
import com.norterio.hwlg.modules.main.modules.index.presenter.IndexPresenterImpl;
import com.norterio.hwlg.modules.main.view.MainActivity;

/**
 * @Description: 首页
 */
public class IndexFragment extends BaseMainFragment<IndexPresenterImpl> implements IIndexView {
    @BindView(R.id.riv_adv)
    protected View mRivAdv;
    @BindView(R.id.tv_live_room_number)
    protected TextView mTvLiveRoomNumber;
    @BindView(R.id.ll_my_live_room)
    protected View mLlMyLiveRoom;
    @BindView(R.id.ll_upgrade_live_room)
    protected View mLlUpgradeLiveRoom;
    @BindView(R.id.tv_more_live)
    protected View mTvMoreLive;
    @BindView(R.id.tv_create_live)
    protected View mTvCreateLive;
    @BindView(R.id.cl_live_room)
    protected View mClLivingRoom;
    @BindView(R.id.riv_live_room_cover)
    protected RoundedImageView mRivLiveRoomCover;
    @BindView(R.id.tv_visitor_number)
    protected TextView mTvVisitorNumber;
    @BindView(R.id.tv_live_room_name)
    protected TextView mTvLiveRoomName;
    @BindView(R.id.tv_living_time)
    protected TextView mTvLivingTime;
    @BindView(R.id.tv_sensitive_word)
    protected View mTvSensitiveWord;
    @BindView(R.id.tv_vest)
    protected View mTvVest;

    @Override
    public int layoutResId() {
        // The presenter is created inside layoutResId, so it exists only after the base class has
        // asked for the layout. setListener and onStart both dereference it.
        mPresenter = new IndexPresenterImpl(this);
        return R.layout.fragment_main_index;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void setListener() {
        // super keeps the header's message and share listeners. Below, "my live room" opens list
        // type 1, while the ad and "more live" open type 0.
        super.setListener();

        //点击上方广告
        mRivAdv.setOnClickListener(v -> mPresenter.onClickAD());
        //查看我的直播间
        mLlMyLiveRoom.setOnClickListener(v -> mPresenter.showLiveRoomList(1));
        //升级直播间
        mLlUpgradeLiveRoom.setOnClickListener(v -> mPresenter.upgradeLiveRoom());
        //更多直播
        mTvMoreLive.setOnClickListener(v -> mPresenter.showLiveRoomList(0));
        //创建直播间
        mTvCreateLive.setOnClickListener(v -> mPresenter.createLive());
        //直播间
        mClLivingRoom.setOnClickListener(v -> mPresenter.showLivingRoom());
        //敏感词
        mTvSensitiveWord.setOnClickListener(v -> mPresenter.showSensitiveWord());
        //马甲
        mTvVest.setOnClickListener(v -> mPresenter.showVest());
    }

    @Override
    public void onStart() {
        // super.onStart refreshes the header first. The two requests are then both enqueued, and
        // their callbacks may arrive in either order.
        super.onStart();
        //加载直播间
        mPresenter.getTotalLiveRoomNumber();
        mPresenter.getLivingRoom();
    }

    @Override
    public void onUpdateLiveRoomNumber(int number) {
        // A count of 12 shows "12". MainActivity receives true for any positive count and false
        // for zero or below.
        mTvLiveRoomNumber.setText(String.format("%d", number));
        //更新底部View
        ((MainActivity)context).onUpdateBottomView(number > 0);
    }

    @Override
    public void onShowCreateLiveView() {
        // INVISIBLE, unlike GONE, keeps the card's space reserved while the create button takes
        // its turn.
        mClLivingRoom.setVisibility(View.INVISIBLE);
        mTvCreateLive.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowLiveRoomInfoView(LiveRoomInfoBean info) {
        mTvCreateLive.setVisibility(View.INVISIBLE);
        mClLivingRoom.setVisibility(View.VISIBLE);

        // The cover reloads on each call and falls back to ic_load_failed on failure. A visit
        // number of 35 is shown as "35人次观看".
        Glide.with(context).load(info.getAppCover()).error(R.drawable.ic_load_failed).into(mRivLiveRoomCover);
        mTvVisitorNumber.setText(String.format("%s人次观看", info.getVisitNumber()));
        mTvLiveRoomName.setText(info.getRoomName());
        mTvLivingTime.setText(info.getStartTime());
    }
}
