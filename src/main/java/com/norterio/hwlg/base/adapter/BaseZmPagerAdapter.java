/*
 * Backs a ViewPager with fragments and optional tab titles, held in two lists matched by index.
 * getItem and getCount read the fragment list and getPageTitle reads the title list. setPageTitle
 * edits one title in place before notifying. Both lists are kept as passed in, not copied, so
 * later caller changes to them show up here.
 */
package com.norterio.hwlg.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public abstract class BaseZmPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    protected List<T> listFragment;
    protected List<String> listTitle;

    public BaseZmPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public BaseZmPagerAdapter(@NonNull FragmentManager fm, List<T> listFragment) {
        super(fm);
        this.listFragment = listFragment;
    }

    public BaseZmPagerAdapter(@NonNull FragmentManager fm, List<T> listFragment, List<String> listTitle) {
        super(fm);
        this.listFragment = listFragment;
        this.listTitle = listTitle;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return this.listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment == null ? 0 : listFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Gives an empty string when no title list was supplied; a title list shorter than the
        // fragment list throws for the positions it lacks.
        return listTitle == null ? "" : listTitle.get(position);
    }

    /**
     * 动态改变 Pager title（会自动 notifyDataSetChanged）
     * 使用场景：TabLayout+ViewPager+Fragment，根据数据改变标题时，使用该方法，否则 title 不会及时改变
     *
     * @param position 所在 position
     * @param title    title 标题
     */
    public void setPageTitle(int position, String title) {
        // A missing title list or an out-of-range position is ignored, and no notification is
        // sent.
        if (listTitle == null || position < 0 || position >= listTitle.size()) return;
        listTitle.set(position, title);
        notifyDataSetChanged();
    }
}
