/*
 * Loads the top-level channels (parentid "0") from NewNeatail as soon as it is constructed, and
 * lets the user pick one from a bottom popup. getChList stores the parsed reply in chBean and
 * refreshes channelAdapter if the popup was already built. chooseClassification builds a new popup
 * on each call, with the second list hidden. Tapping a row reports its name and ID but leaves the
 * popup open until confirm, cancel or an outside touch. Unlike the two-level picker, no entries
 * are filtered out, so positions follow the order of the reply.
 */
package com.mireren.huazhou.presenter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.ChannelDataBean;
import com.mireren.huazhou.moudel.RequestParams;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoLinearLayout;

public class GetChannelListPresenterImpl extends PresenterImpl {

    private final Activity mActivity;
    private final GetChannelListPresenter mPresenter;
    private PopupWindow popupWindow;
    private TextView tvConfirm;
    private TextView tvCancle;
    private ListView lv1;
    private ListView lv2;
    /**
     * Stays null until a reply with a data list has been parsed. ChannelAdapter counts zero rows
     * while it is null.
     */
    private ChannelDataBean chBean;
    /**
     * Stays null until the popup is first built, and is replaced on each later build.
     */
    private ChannelAdapter channelAdapter;

    public GetChannelListPresenterImpl(Activity activity, GetChannelListPresenter presenter) {
        super(activity);
        mActivity = activity;
        mPresenter = presenter;
        // Loading starts here. A popup opened before the reply arrives shows an empty list and is
        // refreshed by getChList.
        getChList();
    }

    private void getChList() {
        showProgressDialog();
        RequestParams pam = new RequestParams(mActivity);
        pam.put("OP", "GetChannelList");
        pam.put("parentid", "0");
        new NetModelImpl().postNetValue(Constants.NewNeatail, pam, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                try {
                    Gson gson = new Gson();
                    chBean = gson.fromJson(s, ChannelDataBean.class);
                    // A null from fromJson, for example from an empty reply, stays null. A bean
                    // with no data list is cleared too. Both cases keep getCount at zero.
                    if (chBean != null && chBean.getData() == null) {
                        chBean = null;
                    }
                    // A refresh is needed only when the popup was built before this reply arrived.
                    if (channelAdapter != null) {
                        channelAdapter.notifyDataSetChanged();
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // chBean keeps its previous value, which is null on the first load, so the list
                // stays empty.
                dismissProgressDialog();
            }
        }, mActivity);
    }


    /**
     * autoLinearLayout only anchors the popup. Picks are reported through mPresenter.
     */
    public void chooseClassification(AutoLinearLayout autoLinearLayout) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_window, null);
        lv1 = view.findViewById(R.id.lv1);
        lv2 = view.findViewById(R.id.lv2);
        // The shared pop_window layout holds two lists. Only the first is used here.
        lv2.setVisibility(View.GONE);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancle = view.findViewById(R.id.tv_pop_cancle);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // The new adapter replaces the field, so a late reply refreshes the list on screen.
        channelAdapter = new ChannelAdapter();
        lv1.setAdapter(channelAdapter);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Each tap reports again without closing the popup, so the caller receives every
                // pick, and the last one wins.
                mPresenter.chooseClassification(chBean.getData().get(position).getChannel_Name(),
                        "" + chBean.getData().get(position).getID());
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // The background works together with setOutsideTouchable so that an outside touch can
        // close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int height = mActivity.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        // This replaces the WRAP_CONTENT height with half the display height. For example, a
        // 1280-pixel display gives 640 pixels.
        popupWindow.setHeight(height / 2);
        popupWindow.showAtLocation(autoLinearLayout, Gravity.BOTTOM, 0, 0);
    }

    class ChannelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows until the response has been parsed, so opening the popup early shows an
            // empty list until it arrives.
            return chBean == null ? 0 : chBean.getData().size();
        }

        /**
         * A null item and an ID of 0 leave the click handler to depend on the position alone.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewChName v1 = null;
            // Recycled rows reuse the holder kept in the view's tag.
            if (view == null) {
                v1 = new ViewChName();
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_pa, null);
                v1.tv = view.findViewById(R.id.tv);
                view.setTag(v1);
            } else {
                v1 = (ViewChName) view.getTag();
            }
            v1.tv.setText(chBean.getData().get(i).getChannel_Name());
            return view;
        }

        class ViewChName {
            TextView tv;
        }
    }
}
