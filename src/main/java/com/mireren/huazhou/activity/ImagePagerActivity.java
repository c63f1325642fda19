/*
 * Reads the URL list from the intent and builds an inline PagerAdapter. It makes one ImageView per
 * page, loads the page's URL into it with Glide, and removes the view when the pager discards the
 * page. The page-change listener and the first selection both go through showIndex, which writes
 * the 1-based position over the count into the title.
 */
package com.mireren.huazhou.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mireren.huazhou.R;

import java.util.ArrayList;

/**
 * Pages through the pictures the caller hands over (image_urls), opening on image_index.
 */
public class ImagePagerActivity extends ScreenActivity {

    private ArrayList<String> mUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrls = (ArrayList<String>) getIntent().getSerializableExtra("image_urls");
        // A missing extra becomes an empty list, so getCount and showIndex still work with zero
        // pages.
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        final ViewPager pager = (ViewPager) findViewById(R.id.vp_images);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView that instantiateItem returned for it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ImagePagerActivity.this).load(mUrls.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        // ViewPager keeps the index within the page range, so the title is taken from
        // getCurrentItem, the page actually shown, not from the requested index.
        pager.setCurrentItem(index);
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        // With no URLs the string title stays. Otherwise, for example, position 0 of 3 URLs reads
        // "1/3".
        if (mUrls.size() > 0) {
            setScreenTitle((position + 1) + "/" + mUrls.size());
        }
    }

    @Override
    protected int getScreenLayout() {
        return R.layout.screen_image_pager;
    }

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_images;
    }
}
