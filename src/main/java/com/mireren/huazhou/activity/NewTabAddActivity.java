/*
 * Reads the cached TestBean through InputUtil and collects its channel names in order. It shows
 * them in a plain ListView. A tap sets result code 1 with the tapped row index and then finishes
 * the screen.
 */
package com.mireren.huazhou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.TestBean;
import com.mireren.huazhou.utils.InputUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the home channels in the order of the cached menu "newshow.out" (the order of the top-line
 * pages). Tapping one returns result code 1 with its index in "position"; back returns 0.
 */
public class NewTabAddActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        TestBean menu = (TestBean) new InputUtil<TestBean>().readObjectFromLocal(this, "newshow.out");
        // A missing cache file, or a menu without data, leaves the list empty instead of failing.
        if (menu != null && menu.getData() != null) {
            for (TestBean.DataBean dataBean : menu.getData()) {
                names.add(dataBean.getChannel_Name());
            }
        }
        ListView listView = (ListView) findViewById(R.id.lv_screen);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Names were added in menu order, so the row index is also the index in the cached
                // menu; for example, the third row returns 2.
                intent.putExtra("position", position);
                setResult(1, intent);
                finish();
            }
        });
        // The empty text appears only when nothing usable was read from the cache.
        if (names.size() == 0) {
            findViewById(R.id.tv_screen_empty).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getScreenLayout() {
        return R.layout.screen_list;
    }

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_channels;
    }
}
