/*
 * Opens GDLocationActivity for a result and turns the points it returns into coordinate strings
 * for the view. chooseAddress must run first; the hosting activity then passes the result to
 * onActivityResult. That method reads two PoiItem extras and a details string, stores both
 * locations in fields, and reports the chosen one through the ChooseAddressPresenter callback. If
 * either point is missing, a short toast is shown and no callback fires.
 */
package com.mireren.huazhou.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.mireren.huazhou.activity.GDLocationActivity;

public class ChooseAddressPresenterImpl extends PresenterImpl {

    private final Activity mActivity;
    private final ChooseAddressPresenter mPresenter;
    /**
     * Code sent with startActivityForResult; onActivityResult acts only when its argument equals
     * this same value.
     */
    private final int CHOOSE_ADDRESS_REQUEST = 1104;

    private String mLongitude; // 用户定位的经度
    private String mLatitude; // 用户定位的纬度
    private String mAddressX; //用户选择的经度
    private String mAddressY; //用户选择的纬度


    public ChooseAddressPresenterImpl(Activity activity, ChooseAddressPresenter presenter) {
        super(activity);
        mActivity = activity;
        mPresenter = presenter;
    }

    public void chooseAddress() {
        Intent intent = new Intent(mActivity, GDLocationActivity.class);
        mActivity.startActivityForResult(intent, CHOOSE_ADDRESS_REQUEST);
    }

    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == CHOOSE_ADDRESS_REQUEST) { // 选择一个地址
            PoiItem userAddressPoiItem = data.getParcelableExtra("user_address");
            PoiItem chooseAddressPoiItem = data.getParcelableExtra("choose_address");
            String chooseAddressDetails = data.getStringExtra("choose_address_details");
            if (null != chooseAddressPoiItem && null != userAddressPoiItem) {
                // Doubles become strings by concatenation, so a longitude of 113.25 becomes
                // "113.25"; X holds longitude and Y holds latitude.
                mAddressX = chooseAddressPoiItem.getLatLonPoint().getLongitude() + "";
                mAddressY = chooseAddressPoiItem.getLatLonPoint().getLatitude() + "";
                mLongitude = userAddressPoiItem.getLatLonPoint().getLongitude() + "";
                mLatitude = userAddressPoiItem.getLatLonPoint().getLatitude() + "";
                // The chosen place's coordinates are passed; the user's own location is only stored.
                mPresenter.chooseAddressSuccess(mAddressX, mAddressY, chooseAddressDetails);

            } else {
                Toast.makeText(mActivity, "定位失败，稍后再试...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
