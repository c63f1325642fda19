/*
 * Binds the caller's goods list by position. Each holder looks up its four views once when it is
 * created, and each bind loads the picture with Glide, writes the texts and sets a new tap
 * listener that captures that goods item. The shop ID given at construction is the same for every
 * row.
 */
package com.mireren.huazhou.adapter.newretail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.shop.ShopDetailActivity;
import com.mireren.huazhou.moudel.TailTotalBean;

import java.util.List;

/**
 * Shop page goods row (horizontal): picture, name, price and sold count; a tap opens the goods
 * page with this shop as Account_ID_Current.
 */
public class ShopRvAdapter extends RecyclerView.Adapter<ShopRvAdapter.ViewHolder> {

    private List<TailTotalBean.Data2> data;
    private Context mContext;
    /**
     * Passed unchanged as Account_ID_Current with every goods page this adapter opens.
     */
    private String mShopId;

    public ShopRvAdapter(List<TailTotalBean.Data2> data, Context context, String shopId) {
        this.data = data;
        this.mContext = context;
        this.mShopId = shopId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tail_shop_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TailTotalBean.Data2 item = data.get(position);
        Glide.with(mContext).load(item.get商品主图()).into(holder.ivGoods);
        holder.tvName.setText(item.get商品名称());
        // The price and sold count are text built from the item's values, so a price of 12.5 reads
        // "￥12.5" and 30 sold reads "已售30".
        holder.tvPrice.setText("￥" + item.get销售价());
        holder.tvSaled.setText("已售" + item.getInt_sell());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods ID travels under "id" as getID returns it.
                mContext.startActivity(new Intent(mContext, ShopDetailActivity.class)
                        .putExtra("id", item.getID())
                        .putExtra("Account_ID_Current", mShopId));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the four views found in the item layout, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivGoods;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvSaled;

        ViewHolder(View itemView) {
            super(itemView);
            ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
            tvName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvSaled = (TextView) itemView.findViewById(R.id.tv_goods_saled);
        }
    }
}
