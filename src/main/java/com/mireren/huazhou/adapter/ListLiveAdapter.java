/*
 * Binds each row from the caller's list by position, looking up the views on every bind and
 * setting new click listeners each time, so every listener captures the item of that bind. The
 * follow block and the share icon are hidden on every bind. The cover and the author's head
 * picture are both loaded with Glide, the cover at a fixed size.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ContentActivity;
import com.mireren.huazhou.moudel.ZXDate;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;

import java.util.List;

/**
 * Rows of the live list (list style "10"): cover, title, "LIVE" while IsLive is "1" and "回看"
 * otherwise, viewer count, author. A tap on the row opens the broadcast's article, a tap on the
 * author the author's profile. The context is the application's, so screens start in a new task.
 * Following and sharing are the article list's own rows; here they are hidden.
 */
public class ListLiveAdapter extends BaseAdapter {

    private Context context;
    private List<ZXDate.DataBean> list;
    private int layoutId;

    /**
     * The layout ID is the caller's and must contain every view getView looks up, including the
     * follow and share views it hides.
     */
    public ListLiveAdapter(Context context, List<ZXDate.DataBean> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        final ZXDate.DataBean item = list.get(position);
        ImageView ivCover = (ImageView) convertView.findViewById(R.id.iv_live_cover);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_live_title);
        TextView tvIcon = (TextView) convertView.findViewById(R.id.tv_live_icon);
        TextView tvPerNum = (TextView) convertView.findViewById(R.id.tv_live_per_num);
        ImageView ivAvatar = (ImageView) convertView.findViewById(R.id.iv_live_avatar);
        TextView tvAuthor = (TextView) convertView.findViewById(R.id.tv_live_author);
        convertView.findViewById(R.id.ll_live_follow).setVisibility(View.GONE);
        convertView.findViewById(R.id.iv_live_share).setVisibility(View.GONE);

        tvTitle.setText(item.getTitle());
        // Only an IsLive of exactly "1" gives the live badge; any other value, such as "0" or "2",
        // gets the replay background and text. Both branches set both values, so a recycled row
        // keeps nothing from before.
        if (item.getIsLive().equals("1")) {
            tvIcon.setBackgroundResource(R.drawable.icon_living_shap);
            tvIcon.setText("LIVE");
        } else {
            tvIcon.setBackgroundResource(R.color.t_replay_bg);
            tvIcon.setText("回看");
        }
        tvPerNum.setText(item.getInt_hist());
        tvAuthor.setText(item.getName());
        // "null|" pieces are dropped, the rest is cut at its first '&' and sized 800 by 480, so
        // "null|c?x=1&y=2" loads "c?x=1&width=800&height=480".
        Glide.with(context).load(item.getPicUrl().replace("null|", "").split("\\&")[0] + "&width=800&height=480").into(ivCover);
        // Center-cropped; with DiskCacheStrategy.NONE, Glide keeps no copy of the head picture on
        // disk.
        Glide.with(context).load(item.getHeadimgurl())
                .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivAvatar);

        // The avatar and the name have their own listeners, so a tap on them opens the profile
        // rather than the article.
        convertView.findViewById(R.id.rl_live_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ContentActivity.class)
                        .putExtra("id", item.getID()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        // One listener serves both the avatar and the name, so either one opens the same profile.
        View.OnClickListener toAuthor = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PersonalDetailsActivity.class)
                        .putExtra("memberid", item.getMember_ID()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
        ivAvatar.setOnClickListener(toAuthor);
        tvAuthor.setOnClickListener(toAuthor);
        return convertView;
    }
}
