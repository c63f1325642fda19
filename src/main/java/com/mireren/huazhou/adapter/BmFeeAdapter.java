/*
 * getView binds one FeeOptionBean per row and attaches three FieldWatchers once per inflated row.
 * Each watcher shares its row's ViewHolder and reads that holder's position, so edits flow into
 * whichever bean the row shows at that moment. The list is the caller's own, so every edit is
 * visible to whoever holds it.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.FeeOptionBean;

import java.util.ArrayList;

/**
 * Editable sign-up fee options: each row edits the name, amount and limit of one option, and
 * every keystroke is written straight into that option's bean.
 */
public class BmFeeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shared with the caller and changed in place by the watchers.
     */
    private ArrayList<FeeOptionBean> mList;

    public BmFeeAdapter(Context context, ArrayList<FeeOptionBean> list) {
        this.mContext = context;
        this.mList = list;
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
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item_bm_fee, parent, false);
            holder = new ViewHolder();
            holder.etName = (EditText) convertView.findViewById(R.id.et_fee_name);
            holder.etMoney = (EditText) convertView.findViewById(R.id.et_fee_money);
            holder.etLimit = (EditText) convertView.findViewById(R.id.et_fee_limit);
            // The watchers read the holder's current position, so a reused row writes into the
            // option it shows now.
            holder.etName.addTextChangedListener(new FieldWatcher(holder, 0));
            holder.etMoney.addTextChangedListener(new FieldWatcher(holder, 1));
            holder.etLimit.addTextChangedListener(new FieldWatcher(holder, 2));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set before the setText calls below: each setText fires afterTextChanged, which writes
        // into mList.get(holder.position). A recycled row moving from option 3 to option 0 thus
        // writes option 0's own text back into option 0, trimmed, rather than into option 3.
        holder.position = position;
        FeeOptionBean bean = mList.get(position);
        holder.etName.setText(bean.getFeeName());
        holder.etMoney.setText(bean.getFeeMoney());
        holder.etLimit.setText(bean.getNumLimit());
        return convertView;
    }

    private static class ViewHolder {
        /**
         * Index of the option the row shows now; updated on every bind.
         */
        int position;
        EditText etName;
        EditText etMoney;
        EditText etLimit;
    }

    private class FieldWatcher implements TextWatcher {

        private final ViewHolder holder;
        /**
         * Which bean field to write: 0 the name, 1 the money, anything else the limit.
         */
        private final int field;

        FieldWatcher(ViewHolder holder, int field) {
            this.holder = holder;
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips the write when the list has shrunk below the row's last bound position, for
            // example position 4 after the list drops to 3 options.
            if (holder.position >= mList.size()) {
                return;
            }
            FeeOptionBean bean = mList.get(holder.position);
            // Trimmed before storing, so leading or trailing spaces never reach the bean.
            String text = s.toString().trim();
            if (field == 0) {
                bean.setFeeName(text);
            } else if (field == 1) {
                bean.setFeeMoney(text);
            } else {
                bean.setNumLimit(text);
            }
        }
    }
}
