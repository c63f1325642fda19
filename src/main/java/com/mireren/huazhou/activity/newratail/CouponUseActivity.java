/*
 * onCreate sets a default result, puts the no-coupon entry in row 0 and starts getCoupons(), which
 * appends one display row per coupon when the reply arrives. mCoupons and mRows stay in step with
 * an offset of one, and a tap maps back through that offset to build the result with result().
 * Until the reply lands, or if it fails, only the no-coupon row can be picked.
 */
package com.mireren.huazhou.activity.newratail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;
import com.mireren.huazhou.moudel.MyCouponListBean;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a coupon for a group-buy order from the user's coupons that the product accepts (Product_ID
 * and quantity num, of the product's group and account). The result carries the coupon's "id" and
 * its discount "money"; the first row, and back, choose no coupon ("" and "").
 */
public class CouponUseActivity extends ScreenActivity {

    /**
     * Coupons in display order; entry i is drawn by row i + 1.
     */
    private final List<MyCouponListBean.Data> mCoupons = new ArrayList<>();
    /**
     * Backing list of the adapter; row 0 is always the no-coupon text, and coupons are only
     * appended after it.
     */
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller reads the extras of every result, so back also answers "no coupon".
        setResult(RESULT_CANCELED, result("", ""));
        // Added before the adapter is built so index 0 is reserved for it.
        mRows.add(getString(R.string.screens_no_coupon));
        ListView listView = (ListView) findViewById(R.id.lv_screen);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Choosing no coupon still returns RESULT_OK, with both extras empty.
                    setResult(RESULT_OK, result("", ""));
                } else {
                    // Position 2, for example, reads mCoupons.get(1), the second coupon loaded.
                    MyCouponListBean.Data coupon = mCoupons.get(position - 1);
                    // The id is turned into text with + "", so the caller gets string extras under
                    // both keys.
                    setResult(RESULT_OK, result(coupon.getId() + "", coupon.getCouponSaleMoney()));
                }
                finish();
            }
        });
        getCoupons();
    }

    /**
     * Both keys are always set, so the caller can read them without a presence check.
     */
    private Intent result(String id, String money) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("money", money);
        return intent;
    }

    private void getCoupons() {
        Intent intent = getIntent();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMyCoupon");
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("Product_ID", "" + intent.getStringExtra("Product_ID"));
        // The quantity defaults to 1 when the caller passes no num.
        params.put("Num", "" + intent.getIntExtra("num", 1));
        params.put("user_Group_ID", "" + intent.getStringExtra("user_Group_ID"));
        params.put("Account_ID", "" + intent.getStringExtra("Account_ID"));
        // type 0: coupons not used yet
        params.put("type", "0");
        // Only the first page, up to 50 coupons, is requested; any beyond that are not listed.
        params.put("CurrentIndex", "1");
        params.put("PageSize", "50");
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        new NetModelImpl().postNetValue(Constants.MallOrder, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("CouponUseActivity", response);
                try {
                    MyCouponListBean bean = new Gson().fromJson(response, MyCouponListBean.class);
                    // A non-200 code or missing data adds nothing, leaving the no-coupon row
                    // alone.
                    if (bean != null && "200".equals(bean.getErrorCode()) && bean.getData() != null) {
                        for (MyCouponListBean.Data coupon : bean.getData()) {
                            mCoupons.add(coupon);
                            mRows.add(coupon.getCouponName() + "  ¥" + coupon.getCouponSaleMoney()
                                    + "\n" + coupon.getValid_begindate() + " - " + coupon.getValid_enddate());
                        }
                        // Needed after appending to mRows, or the list would not show the new
                        // rows.
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                // Errors are only logged; the screen stays usable with the no-coupon row.
                Log.e("CouponUseActivity", "" + err);
            }
        }, this);
    }

    @Override
    protected int getScreenLayout() {
        return R.layout.screen_list;
    }

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_use_coupon;
    }
}
