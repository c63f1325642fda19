package com.mireren.huazhou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shop page tabs: one fragment per channel plus the review page, titled in the same order.
 */
public class TailShopAdapter extends FragmentPagerAdapter {

    private List<Fragment> mListFragment;
    private List<String> mListTitles;

    public TailShopAdapter(FragmentManager fm, List<Fragment> listFragment, List<String> listTitles) {
        super(fm);
        mListFragment = listFragment;
        mListTitles = listTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mListFragment.get(position);
    }

    /**
     * After the activity was recreated this returns the page the system restored instead of the
     * new one from the list, so it is put into the list to be the one the activity talks to.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mListFragment.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return mListFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mListTitles.get(position);
    }
}
