package com.mireren.huazhou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.mireren.huazhou.activity.ContentActivity;
import com.mireren.huazhou.activity.ShopGoodsWebActivity;
import com.mireren.huazhou.moudel.ZXDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel pager of the article lists. Pages never end: a page number maps onto an image by
 * modulo, since the auto-advance thread keeps counting up. The images were made only for the items
 * whose first picture is not empty, in order, so a tap opens that item: an advert (Int_type "3") in
 * the web page, anything else as an article.
 */
public class PaAdapter extends PagerAdapter {

    private List<ImageView> data;
    private Context context;
    private List<ZXDate.DataBean> items = new ArrayList<>();

    public PaAdapter(List<ImageView> data, Context context, ZXDate zxd) {
        this.data = data;
        this.context = context;
        for (ZXDate.DataBean item : zxd.getData()) {
            if (!item.getPicUrl().split("\\|")[0].equals("")) {
                items.add(item);
            }
        }
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView image = data.get(position % data.size());
        // The same image view serves every position that maps onto it, so it leaves its old parent
        // first.
        ViewParent parent = image.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZXDate.DataBean item = items.get(position % data.size());
                if ("3".equals(item.getInt_type())) {
                    context.startActivity(new Intent(context, ShopGoodsWebActivity.class)
                            .putExtra("WEB_TITLE", item.getTitle())
                            .putExtra("AD_ARTICLE_ID", item.getID())
                            .putExtra("GOODS_SHOP_URL", item.getUrl_app()));
                } else {
                    context.startActivity(new Intent(context, ContentActivity.class).putExtra("id", item.getID()));
                }
            }
        });
        container.addView(image);
        return image;
    }
}
