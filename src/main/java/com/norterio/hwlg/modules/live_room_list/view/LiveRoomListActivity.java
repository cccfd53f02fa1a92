/*
 * Screen with two swipeable tabs of live rooms, recent lives and the full list, each a
 * BaseLiveRoomListFragment. Its public on* methods hand a room to the presenter for editing, going
 * live or showing assistants. Swiping to a tab reloads it, and a save from the create or edit
 * screen reloads both.
 */
package com.norterio.hwlg.modules.live_room_list.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.common.bean.LiveRoomInfoBean;
import com.norterio.hwlg.modules.live_room_list.adapter.LiveRoomListViewPagerAdapter;
import com.norterio.hwlg.modules.live_room_list.fragment.view.BaseLiveRoomListFragment;
import com.norterio.hwlg.modules.live_room_list.fragment.view.LastLiveFragment;
import com.norterio.hwlg.modules.live_room_list.fragment.view.LiveListFragment;
import com.norterio.hwlg.modules.live_room_list.presenter.LiveRoomListPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomListActivity extends BaseActivity<LiveRoomListPresenterImpl> implements ILiveRoomListView {
	@BindView(R.id.tv_create_live)
	protected View mTvCreateLive;
	@BindView(R.id.tabs)
	protected SlidingTabLayout mTabs;
	@BindView(R.id.viewPager)
	protected ViewPager mVp;
	/**
	 * List order matches the tab titles and page indexes: 0 is LastLiveFragment and 1 is
	 * LiveListFragment.
	 */
	private List<BaseLiveRoomListFragment> mFragments = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresenter = new LiveRoomListPresenterImpl(this);
		setContentView(R.layout.activity_live_room_list);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Create and edit set 4097 after a save: both lists reload.
		if (resultCode == 4097) {
			for (BaseLiveRoomListFragment fragment : mFragments) fragment.onRefresh();
		}
	}

	public void onEditLive(LiveRoomInfoBean bean) {
		mPresenter.showEditLiveView(bean);
	}

	public void onStartLive(LiveRoomInfoBean bean) {
		// This calls enterPushActivity directly, so no push URL is fetched on this path.
		mPresenter.enterPushActivity(bean);
	}

	@Override
	public void initData() {
		// The list is cleared first, so a repeated initData call doesn't add a second pair of
		// fragments to the pager.
		mFragments.clear();
		mFragments.add(new LastLiveFragment());
		mFragments.add(new LiveListFragment());
		mVp.setAdapter(new LiveRoomListViewPagerAdapter(getSupportFragmentManager(), mFragments));
		mTabs.setViewPager(mVp, new String[]{"最近直播", "直播列表"});
		// The index page names the tab to open: 0 recent lives, 1 the full list.
		mVp.setCurrentItem(getIntent().getBundleExtra("data").getInt("live_room_list_type"));
	}

	@Override
	public void setListener() {
		super.setListener();
		mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// The tab strip is moved to match the swipe, and the page just shown is refreshed
				// every time it is selected.
				mTabs.setCurrentTab(position);
				mFragments.get(position).onRefresh();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// The create button goes through the presenter's auth check before the create screen
		// opens.
		mTvCreateLive.setOnClickListener(v -> mPresenter.createLive());
	}

	public void onShowAssistantList(LiveRoomInfoBean bean) {
		mPresenter.showAssistantList(bean);
	}
}
