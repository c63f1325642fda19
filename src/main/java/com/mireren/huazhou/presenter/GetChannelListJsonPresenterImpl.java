/*
 * Loads a two-level channel list from LIVEZX as soon as it is constructed, and lets the user pick
 * from it in a bottom popup. getChList parses the reply into chBean, removes entries whose
 * Bit_Master_Show is "0", and refreshes channelAdapter if the popup was already built.
 * chooseClassification builds a new popup on every call. A first-level tap reports that channel
 * with an empty child ID and fills the second list. A second-level tap reports both IDs and closes
 * the popup. Both adapters and all click handlers index into the filtered chBean list, so list
 * positions and reported IDs always refer to the same entries.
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
import com.mireren.huazhou.moudel.RequestParams;
import com.mireren.huazhou.moudel.TestBean;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Iterator;
import java.util.List;

public class GetChannelListJsonPresenterImpl extends PresenterImpl {

    private final Activity mActivity;
    private final GetChannelListJsonPresenter mPresenter;
    /**
     * Replaced on every chooseClassification call. The dismiss handlers read whichever popup is
     * current.
     */
    private PopupWindow popupWindow;
    private TextView tvConfirm;
    private TextView tvCancle;
    private ListView lv1;
    private ListView lv2;
    /**
     * Stays null until a usable reply is parsed. It is set back to null when the reply or its data
     * list is missing, so ChannelAdapter.getCount stays at zero.
     */
    private TestBean chBean;
    /**
     * Stays null until the popup is first built. getChList uses this to decide whether a refresh
     * is needed.
     */
    private ChannelAdapter channelAdapter;

    public GetChannelListJsonPresenterImpl(Activity activity, GetChannelListJsonPresenter presenter) {
        super(activity);
        mActivity = activity;
        mPresenter = presenter;
        // Loading starts here. If chooseClassification opens the popup before the response
        // arrives, the adapter is refreshed once the data loads.
        getChList();
    }

    private void getChList() {
        showProgressDialog();
        RequestParams pam = new RequestParams(mActivity);
        pam.put("OP", "GetChannelListJson");
        pam.put("ClearCache", "1");
        new NetModelImpl().postNetValue(Constants.LIVEZX, pam, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                try {
                    Gson gson = new Gson();
                    chBean = gson.fromJson(s, TestBean.class);
                    // Returning here leaves channelAdapter unrefreshed. That is harmless, because
                    // its count was already zero while chBean was null.
                    if (chBean == null || chBean.getData() == null) {
                        chBean = null;
                        return;
                    }

                    //过滤不显示出来的数据
                    Iterator<TestBean.DataBean> iterator = chBean.getData().iterator();
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that a for-each removal would throw. Example: flags "1","0","1" leave two
                    // entries, which then appear at positions 0 and 1.
                    while (iterator.hasNext()){
                        if (iterator.next().getBit_Master_Show().equals("0")){
                            iterator.remove();
                        }
                    }
                    // Needed only when the popup was opened before the reply arrived. Otherwise
                    // the adapter is created later with the data already in place.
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
     * autoLinearLayout is used only as the anchor for showAtLocation. The picked values are
     * returned through mPresenter, not through this method.
     */
    public void chooseClassification(AutoLinearLayout autoLinearLayout) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_window, null);
        lv1 = view.findViewById(R.id.lv1);
        lv2 = view.findViewById(R.id.lv2);
        // The true argument makes the popup focusable, so it takes key and touch input while it is
        // shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancle = view.findViewById(R.id.tv_pop_cancle);
        // Confirm and cancel both just close the popup. Each choice has already been reported to
        // mPresenter at the moment it was tapped.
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

        // The new adapter replaces the field, so a late getChList reply refreshes the list that is
        // currently on screen.
        channelAdapter = new ChannelAdapter();
        lv1.setAdapter(channelAdapter);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Every first-level tap reports that channel with an empty child ID, even when the
                // user then goes on to pick a child.
                mPresenter.chooseClassification(chBean.getData().get(position).getChannel_Name(),
                        "" + chBean.getData().get(position).getID(),"");
                // The second list is rebuilt for each first-level tap, and its listener captures
                // that tap's position. Example: tapping row 2 and then child 0 reports child 0's
                // name, row 2's ID and child 0's ID.
                lv2.setAdapter(new ChannelTwoAdapter(chBean.getData().get(position).getChannelTwo()));
                lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i2, long l2) {
                        mPresenter.chooseClassification(chBean.getData().get(position).getChannelTwo().get(i2).getChannel_Name(),
                                ""+chBean.getData().get(position).getID(),
                                ""+chBean.getData().get(position).getChannelTwo().get(i2).getID());
                        // Only a second-level choice closes the popup automatically.
                        popupWindow.dismiss();
                    }
                });
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background is set together with setOutsideTouchable so that touches outside the popup
        // can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int height = mActivity.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        // This replaces the WRAP_CONTENT height given at construction with half the display
        // height. For example, a 1920-pixel display gives a 960-pixel popup.
        popupWindow.setHeight(height / 2);
        popupWindow.showAtLocation(autoLinearLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * getItem returns null and getItemId returns 0, so the click handlers rely on the position
     * alone.
     */
    class ChannelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // While chBean is null, no rows exist to tap, so the click handler never indexes into
            // a null bean.
            return chBean == null ? 0 : chBean.getData().size();
        }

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
            // Recycled rows reuse the holder stored in the tag instead of repeating findViewById.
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

    /**
     * Holds the child list of a single first-level entry, using the reference it is given rather
     * than a copy. Rows are read by index from it, just as the click handler reads them.
     */
    class ChannelTwoAdapter extends BaseAdapter {
        List<TestBean.DataBean.ChannelTwoBean> items;

        public ChannelTwoAdapter(List<TestBean.DataBean.ChannelTwoBean> channelTwo) {
            this.items = channelTwo;
        }

        @Override
        public int getCount() {
            return items.size();
        }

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
            ViewChTwoName v2 = null;
            if (view == null) {
                v2 = new ViewChTwoName();
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_pa, null);
                v2.tv = view.findViewById(R.id.tv);
                view.setTag(v2);
            } else {
                v2 = (ViewChTwoName) view.getTag();
            }
            v2.tv.setText(items.get(i).getChannel_Name());
            return view;
        }

        class ViewChTwoName {
            TextView tv;
        }
    }
}
