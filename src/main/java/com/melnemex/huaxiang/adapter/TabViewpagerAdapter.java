/*
 * Serves one fragment per page from a list and names page i after titles[i]. The page count comes
 * from the fragment list alone.
 */
package com.melnemex.huaxiang.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a tabbed screen: one fragment per tab title, in the same order.
 */
public class TabViewpagerAdapter extends FragmentPagerAdapter {

    private final String[] mTitles;
    private final ArrayList<Fragment> mFragments;

    /**
     * Both are kept by reference, not copied, and titles must have at least as many entries as
     * there are fragments.
     */
    public TabViewpagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException if titles is shorter; for example, 3 fragments
        // with 2 titles fail at position 2.
        return mTitles[position];
    }
}
