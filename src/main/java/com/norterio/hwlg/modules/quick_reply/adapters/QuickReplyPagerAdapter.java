/*
 * Pager adapter for the quick reply tabs, whose pages are QuickReplyListFragment instances. Each
 * constructor passes the fragment manager, and optionally the fragment list and tab titles,
 * straight to the base adapter.
 */
package com.norterio.hwlg.modules.quick_reply.adapters;

import androidx.fragment.app.FragmentManager;

import com.norterio.hwlg.base.adapter.BaseZmPagerAdapter;
import com.norterio.hwlg.modules.quick_reply.fragments.view.QuickReplyListFragment;

import java.util.List;

public class QuickReplyPagerAdapter extends BaseZmPagerAdapter<QuickReplyListFragment> {
    public QuickReplyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public QuickReplyPagerAdapter(FragmentManager fm, List<QuickReplyListFragment> fragments) {
        super(fm, fragments);
    }

    /**
     * Titles are handed over along with the fragments, and the base adapter decides how they pair
     * with pages.
     */
    public QuickReplyPagerAdapter(FragmentManager fm, List<QuickReplyListFragment> fragments, List<String> titles){
        super(fm,fragments,titles);
    }
}
