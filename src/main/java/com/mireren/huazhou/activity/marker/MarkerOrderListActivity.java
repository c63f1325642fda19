/*
 * Shows a shop's orders as a swipeable pager of status pages with a tab strip above it. onCreate
 * reads the starting page index from the intent extra "position" and the logged-in user id from
 * preferences. It then runs initView, initData, initTab and initLIstener in that order. Those
 * steps look up the views, create five tab titles and five fragments, bind an adapter over those
 * two lists to the pager and tab strip, and make the back image finish the screen. getNums can
 * relabel the tabs with per-status counts from the server and rebind through initTab, using
 * stringToNum to turn the count strings into ints.
 */
package com.mireren.huazhou.activity.marker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.marker.fragment.MarkerOrderALLFragment;
import com.mireren.huazhou.activity.marker.fragment.MarkerOrderDFHFragment;
import com.mireren.huazhou.activity.marker.fragment.MarkerOrderDFKFragment;
import com.mireren.huazhou.activity.marker.fragment.MarkerOrderDSHFragment;
import com.mireren.huazhou.activity.marker.fragment.MarkerOrderTKSHFragment;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.widget.SmartTabLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkerOrderListActivity extends FragmentActivity {


    /**
     * Page to open first; it stays 0, the first tab, when the extra is absent or reading it fails.
     */
    private int position=0;
    private com.zhy.autolayout.AutoRelativeLayout relativeTitleTrans;
    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private ImageView imgSearch;
    private ViewPager vp;
    private String mUserId="";
    private SmartTabLayout mVewpagertab;

    private List<String> tabs;
    /**
     * Fragment instances handed to every adapter initTab creates, so a rebind reuses these same
     * five objects rather than making new pages.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    private View viewZtl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);// 修改沉浸的代码
        setContentView(R.layout.activity_shop_order_list);
        try {
            // Read inside try so that a failure here leaves position at 0 and the screen still
            // opens.
            position = getIntent().getIntExtra("position",0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
//        设置登录用户的id
        mUserId=SPUtils.getPrefString(getApplicationContext(),"USER_ID","");
        // Order matters: initTab needs vp and mVewpagertab from initView and the tabs list from
        // initData, and tabs is null until initData runs.
        initView();
        initData();
        initTab();
        initLIstener();
    }

    /**
     * Asks the shop mall handler for order counts per status. On errorCode "200" it clears tabs
     * and refills it with six titles, appending "(n)" to each of the five status titles whose
     * count is above zero, then rebinds the pager. For example UnPayed "3" gives 待付款(3), while "0"
     * or "" gives the bare 待付款. Any other errorCode leaves tabs untouched and does not rebind. A
     * JSON error or a network error rebinds with tabs as they stand at that moment.
     */
    private void getNums() {

        Map<String,String> params=new HashMap<>();

        params.put("OP", "GetNums");
        params.put("int_type", "1");
        params.put("Member_ID", mUserId);
        params.put("Member_ID_Parent", SPUtils.getPrefString(getApplicationContext(),"PARENT_ID",""));
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        // Sends "zh" only when the device locale's country is CN, otherwise "en".
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        new NetModelImpl().postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("GetNums",response);
                try {
                    JSONObject responseObject = new JSONObject(response);

                    if (responseObject.getString("errorCode").equals("200")) {

                        tabs.clear();

                        if (stringToNum(responseObject.getString("UnPayed"))>0)
                        {
                            tabs.add("待付款" + "("+responseObject.getString("UnPayed")+")");
                        }
                        else
                        {
                            tabs.add("待付款");
                        }
                        if (stringToNum(responseObject.getString("Payed"))>0)
                        {
                            tabs.add("待发货" + "("+responseObject.getString("Payed")+")");
                        }
                        else
                        {
                            tabs.add("待发货");
                        }
                        if (stringToNum(responseObject.getString("Delivered"))>0)
                        {
                            tabs.add("待收货" + "("+responseObject.getString("Delivered")+")");
                        }
                        else
                        {
                            tabs.add("待收货");
                        }
                        if (stringToNum(responseObject.getString("Receipt"))>0)
                        {
                            tabs.add("待评价" + "("+responseObject.getString("Receipt")+")");
                        }
                        else
                        {
                            tabs.add("待评价");
                        }
                        if (stringToNum(responseObject.getString("Evaluated"))>0)
                        {
                            tabs.add("已完成" + "("+responseObject.getString("Evaluated")+")");
                        }
                        else
                        {
                            tabs.add("已完成");
                        }
                        tabs.add("退款");
                        initTab();
                    }

                } catch (JSONException e) {
                    initTab();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                initTab();
            }
        }, this);
    }

    /**
     * Parses a count string to int: "12" gives 12, "" returns 0 early, and non-numeric text such
     * as "abc" also gives 0 after the NumberFormatException is printed.
     */
    private int stringToNum(String string)
    {
        int i=0;
        try {
            if (string.equals(""))
            {
                return 0;
            }
            i = Integer.valueOf(string);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();;
        }
        return i;
    }


    private void initLIstener() {
        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


   /**
    * Pager adapter that serves fragments and titles by the same index from the two lists it is
    * given. It keeps references to those lists rather than copies, and getCount follows the
    * fragment list, so a title list shorter than the fragment list makes getPageTitle throw for
    * the missing indexes.
    */
   public  class MyAdapter extends FragmentPagerAdapter {

       private List<String> title;
       private List<Fragment> views;

       public MyAdapter(FragmentManager fm, List<String> title, List<Fragment> views) {
           super(fm);

           this.title = title;
           this.views = views;

       }

       @Override
       public Fragment getItem(int position) {
           return views.get(position);
       }

       @Override
       public int getCount() {
           return views.size();
       }

       @Override
       public CharSequence getPageTitle(int position) {
           return title.get(position);
       }

   }

    /**
     * Builds a fresh adapter over the current tabs and fragmentList, selects position, and only
     * then hands the pager to the tab strip. It can be called again after tabs change, as getNums
     * does, to bind the new titles.
     */
    private void initTab() {
        MyAdapter vpAdapter = new MyAdapter(getSupportFragmentManager(), tabs, fragmentList);
        vp.setAdapter(vpAdapter);
        vp.setCurrentItem(position);
        mVewpagertab.setViewPager(vp);
        // Dividers between tabs are given the transparent colour resource, so no separators are
        // visible.
        mVewpagertab.setDividerColors(getResources().getColor(R.color.transparent));


    }

    /**
     * Fills titles and fragments index for index, so the title at i labels the fragment at i; both
     * lists must be changed together to keep that pairing.
     */
    private void initData() {

        tabs = new ArrayList<>();
        tabs.add("待付款");
        tabs.add("待发货");
        tabs.add("待收货");
        tabs.add("已完成");
        tabs.add("退款");
        fragmentList.add(new MarkerOrderDFKFragment());
        fragmentList.add(new MarkerOrderDFHFragment());
        fragmentList.add(new MarkerOrderDSHFragment());
        fragmentList.add(new MarkerOrderALLFragment());
        fragmentList.add(new MarkerOrderTKSHFragment());

    }

    private void initView() {

        viewZtl= findViewById(R.id.view_ztl);
        relativeTitleTrans = (com.zhy.autolayout.AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        imgSearch = (ImageView) findViewById(R.id.img_search);
        mVewpagertab = (SmartTabLayout) findViewById(R.id.viewpagertab_order);
        tvTransparent.setText("店铺订单");
        vp = (ViewPager) findViewById(R.id.vp);

    }


}
