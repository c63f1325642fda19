/*
 * Binds one member search result per row from a list the caller owns, which the adapter reads by
 * position and never changes. getView reuses a recycled row when the list offers one, loads the
 * head image with Glide and fills the name. It then turns the class text and the auth icon on or
 * off for each row. The tap listener is set only when the adapter was built with openDetails true,
 * and each listener reads the member from the item bound to its own row.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.ConcernSearchBean;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;

import java.util.ArrayList;

/**
 * Member rows: head image, nickname and, for an authenticated member, the auth icon and class.
 * With openDetails a tap on a row opens that member's profile.
 */
public class ConcernResultAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ConcernSearchBean.Data> mList;
    /**
     * Fixed at construction; when false, no row ever gets a tap listener from this adapter.
     */
    private boolean mOpenDetails;

    public ConcernResultAdapter(Context context, ArrayList<ConcernSearchBean.Data> list, boolean openDetails) {
        this.mContext = context;
        this.mList = list;
        this.mOpenDetails = openDetails;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_concern_result, parent, false);
        }
        final ConcernSearchBean.Data bean = mList.get(position);
        // The head picture shows the p_head drawable while it loads and also when the load fails.
        Glide.with(mContext).load(bean.getHeadimgurl())
                .apply(new RequestOptions().placeholder(R.drawable.p_head).error(R.drawable.p_head))
                .into((ImageView) convertView.findViewById(R.id.img_concern_head));
        ((TextView) convertView.findViewById(R.id.tv_concern_name)).setText(bean.getNickName());
        TextView tvClass = (TextView) convertView.findViewById(R.id.tv_concern_class);
        ImageView imgAuth = (ImageView) convertView.findViewById(R.id.img_concern_auth);
        // Both branches set visibility because a recycled row may still carry the previous
        // member's state; an empty or null class name hides the text.
        if (TextUtils.isEmpty(bean.getClass_Name())) {
            tvClass.setVisibility(View.GONE);
        } else {
            tvClass.setVisibility(View.VISIBLE);
            tvClass.setText(bean.getClass_Name());
        }
        if (TextUtils.isEmpty(bean.getIcon())) {
            imgAuth.setVisibility(View.GONE);
        } else {
            imgAuth.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getIcon()).into(imgAuth);
        }
        if (mOpenDetails) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonalDetailsActivity.class);
                    // Prefixing an empty string turns the ID into its text form, so 42 is passed
                    // as the string "42".
                    intent.putExtra("memberid", "" + bean.getMember_ID());
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }
}
