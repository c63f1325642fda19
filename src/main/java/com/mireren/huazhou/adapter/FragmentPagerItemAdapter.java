package com.mireren.huazhou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mireren.huazhou.widget.FragmentPagerItem;
import com.mireren.huazhou.widget.FragmentPagerItems;

/**
 * ViewPager adapter over FragmentPagerItems: one fragment per item, created from its class and
 * arguments, and the item's title as the page title the tab strip shows.
 */
public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems pages;

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).instantiate(pages.getContext());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        FragmentPagerItem item = pages.get(position);
        return item.getTitle();
    }
}
