/*
 * Pager adapter for the live room list pages, which restricts its page items to
 * BaseLiveRoomListFragment.
 */
package com.norterio.hwlg.modules.live_room_list.adapter;

import androidx.fragment.app.FragmentManager;

import com.norterio.hwlg.base.adapter.BaseZmPagerAdapter;
import com.norterio.hwlg.modules.live_room_list.fragment.view.BaseLiveRoomListFragment;

import java.util.List;

/**
 * Adds no behaviour of its own: the three constructors pass the manager, the fragment list and the
 * optional title list unchanged to BaseZmPagerAdapter.
 */
public class LiveRoomListViewPagerAdapter extends BaseZmPagerAdapter<BaseLiveRoomListFragment> {

    public LiveRoomListViewPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    public LiveRoomListViewPagerAdapter(FragmentManager supportFragmentManager, List<BaseLiveRoomListFragment> fragments) {
        super(supportFragmentManager, fragments);
    }

    public LiveRoomListViewPagerAdapter(FragmentManager supportFragmentManager, List<BaseLiveRoomListFragment> fragments, List<String> titles) {
        super(supportFragmentManager, fragments, titles);
    }
}
