/*
 * Lists the caller's gender entries in a layout the caller picks, which must hold tv_gender and
 * img_gender_check. The adapter only reads the flags, so marking the choice and refreshing the
 * list are left to the caller.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.GenderInfoBean;

import java.util.ArrayList;

/**
 * Gender choices, one row each; the current choice shows its check mark.
 */
public class GenderAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<GenderInfoBean> mList;
    private int mLayoutId;

    public GenderAdapter(Context context, ArrayList<GenderInfoBean> list, int layoutId) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        GenderInfoBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_gender)).setText(bean.getName());
        // INVISIBLE rather than GONE keeps the mark's space, so names line up whether checked or
        // not. It is set on every bind because rows are recycled.
        convertView.findViewById(R.id.img_gender_check).setVisibility(bean.isFlag() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
