/*
 * Feeds a ViewPager with the user-management fragments and their tab titles, both held as lists
 * the caller supplies. The page count follows the fragment list alone, so a missing fragment list
 * gives an empty pager and a missing title list gives blank titles. Titles are matched to
 * fragments by index. setPageTitle rewrites one title in place and notifies the pager so the tabs
 * redraw.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norterio.hwlg.base.adapter.BaseZmPagerAdapter;
import com.norterio.hwlg.modules.live.modules.user_manager.fragment.UserBaseFragment;

import java.util.List;

public class UserManagerViewPagerAdapter extends BaseZmPagerAdapter<UserBaseFragment> {
    /******************************** 变量 *****************************************/
    // 碎片列表
    protected List<UserBaseFragment> listFragment;
    // 标题列表
    protected List<String> listTitle;

    /**
     * 构造函数
     *
     * @param fm
     */
    public UserManagerViewPagerAdapter(FragmentManager fm) {
        // Leaves both lists null, so the pager shows no pages and every title is empty.
        super(fm);
    }

    /**
     * 构造函数
     *
     * @param fm
     * @param listFragment
     */
    public UserManagerViewPagerAdapter(FragmentManager fm, List<UserBaseFragment> listFragment) {
        super(fm);
        // 设置变量
        this.listFragment = listFragment;
    }

    /**
     * 构造函数
     *
     * @param fm
     * @param listFragment
     * @param listTitle
     */
    public UserManagerViewPagerAdapter(FragmentManager fm, List<UserBaseFragment> listFragment, List<String> listTitle) {
        super(fm);
        // 设置变量
        this.listFragment = listFragment;
        this.listTitle = listTitle;
    }

    @Override
    public Fragment getItem(int i) {
        return listFragment == null ? null : listFragment.get(i);
    }

    @Override
    public int getCount() {
        return listFragment == null ? 0 : listFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTitle == null ? "" : listTitle.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPageTitle(int position, String title) {
        // A missing title list or an out-of-range position is ignored; with three titles, position
        // 2 updates the last tab while position 3 changes nothing.
        if (listTitle != null && position >= 0 && position < listTitle.size()) {
            listTitle.set(position, title);
            notifyDataSetChanged();
        }
    }
}
