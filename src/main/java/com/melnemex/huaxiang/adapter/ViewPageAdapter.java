/*
 * Supplies a ViewPager with fragments and tab titles taken from two parallel collections that
 * callers can replace at runtime. Returning POSITION_NONE, and using an id built from each
 * fragment's hashCode, makes the pager rebuild its pages and look them up by instance after
 * notifyDataSetChanged. As a result, a new list shows the new fragments rather than cached ones.
 */
package com.melnemex.huaxiang.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ViewPageAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    private ArrayList<Fragment> mListFragment;

    public ViewPageAdapter(@NonNull @NotNull FragmentManager fm, String[] titles, ArrayList<Fragment> listFragment) {
        super(fm);
        this.mTitles=titles;
        this.mListFragment=listFragment;
    }

    @Override
    public int getCount() {
        return mListFragment.size();
    }

    @NonNull
    @NotNull
    @Override
    public Fragment getItem(int position) {
        return mListFragment.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mListFragment.get(position).hashCode();
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must have at least as many entries as the fragment list, or this throws
        // for the extra positions.
        return mTitles[position];
    }

    @Override
    public int getItemPosition(@NonNull @NotNull Object object) {
        return POSITION_NONE;
    }

    // 当前列表中的页面不销毁，保留已创建的 Fragment；已不在列表中的 Fragment 则解除关联
    @Override
    public void destroyItem(@NonNull @NotNull ViewGroup container, int position, @NonNull @NotNull Object object) {
        if (!mListFragment.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Only swaps the reference; callers must call notifyDataSetChanged afterwards for the pager to
     * pick up the change.
     */
    public void setData(ArrayList<Fragment> list) {
        this.mListFragment = list;
    }

    public void setTitle(String[] titles) {
        this.mTitles = titles;
    }
}
