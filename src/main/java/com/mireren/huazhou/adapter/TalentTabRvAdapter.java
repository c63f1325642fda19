/*
 * Binds one text row per channel entry and keeps the selection in the entries' own flags, so taps
 * change the list the caller passed in. A tap rewrites every flag, redraws all rows and then posts
 * an AnyEventType holding the tapped entry's ID on the default EventBus.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.TestBean;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The talent tab's side channel list. The flagged entry is shown selected; a tap selects the
 * tapped entry and posts its channel ID, which the talent list takes as its Channel_Two filter.
 */
public class TalentTabRvAdapter extends RecyclerView.Adapter<TalentTabRvAdapter.ViewHolder> {

    private List<TestBean.DataBean> mList;
    private Context mContext;

    public TalentTabRvAdapter(List<TestBean.DataBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_talent_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TestBean.DataBean bean = mList.get(position);
        holder.tvName.setText(bean.getChannel_Name());
        // The selected state and the text color both follow the flag on every bind, so recycled
        // rows show the right state.
        holder.tvName.setSelected(bean.isFlag());
        holder.tvName.setTextColor(mContext.getResources().getColor(bean.isFlag() ? R.color.p_main_dark : R.color.p_text));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because rows may have moved since binding.
                // NO_POSITION means the holder is no longer tied to an entry, so the tap is
                // ignored.
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                // Exactly one entry ends up flagged: with four entries and a tap on the last, the
                // flags become false, false, false, true.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setFlag(i == clicked);
                }
                notifyDataSetChanged();
                EventBus.getDefault().post(new AnyEventType(mList.get(clicked).getID()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_talent_tab);
        }
    }
}
