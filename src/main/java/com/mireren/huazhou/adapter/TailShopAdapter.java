package com.mireren.huazhou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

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

    @Override
    public int getCount() {
        return mListFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mListTitles.get(position);
    }
}
