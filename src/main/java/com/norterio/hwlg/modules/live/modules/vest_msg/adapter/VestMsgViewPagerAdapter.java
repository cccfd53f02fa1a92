/*
 * Pager adapter whose pages are BaseVestMsgFragment instances. Each constructor passes the
 * FragmentManager, and the optional fragment and title lists, to BaseZmPagerAdapter, which does
 * the paging. This class only fixes the page element type.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.norterio.hwlg.base.adapter.BaseZmPagerAdapter;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.view.BaseVestMsgFragment;

import java.util.List;

public class VestMsgViewPagerAdapter extends BaseZmPagerAdapter<BaseVestMsgFragment> {

    public VestMsgViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public VestMsgViewPagerAdapter(@NonNull FragmentManager fm, List<BaseVestMsgFragment> fragments) {
        super(fm, fragments);
    }

    public VestMsgViewPagerAdapter(@NonNull FragmentManager fm, List<BaseVestMsgFragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }


}
