/*
 * Product detail screen built on ScreenActivity. The static start() is its entry point and packs
 * the product id and seller memberid as extras; the class itself adds only the goods-detail title.
 */
package com.mireren.huazhou.activity.shop;

import android.content.Context;
import android.content.Intent;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;

public class ShopDetailActivity extends ScreenActivity {

    /**
     * Opens the detail of product id, sold on the page of member memberid.
     */
    public static void start(Context context, String id, String memberid) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("memberid", memberid);
        context.startActivity(intent);
    }

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_goods_detail;
    }
}
