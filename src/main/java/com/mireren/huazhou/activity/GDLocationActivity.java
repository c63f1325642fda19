/*
 * Starts a single high-accuracy AMap location as soon as the screen is created. The listener
 * stores the coordinates and city and shows them in the location text. The confirm button calls
 * confirm, which stops with a toast until a fix has arrived or while the details field is blank.
 * Once both are present it builds the result PoiItems at that one point and finishes with
 * RESULT_OK. onDestroy stops the client that startLocation created.
 */
package com.mireren.huazhou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.mireren.huazhou.R;
import com.mireren.huazhou.utils.ToastUtils;

/**
 * Chooses an address: locates the user once, then takes the address the user enters. The result
 * (RESULT_OK) carries "user_address" (the user's position), "choose_address" (the chosen place, at
 * that position, titled with the entered address) as PoiItems, and "choose_address_details" (the
 * entered address).
 */
public class GDLocationActivity extends ScreenActivity {

    private TextView mTvLocation;
    private EditText mEtDetails;
    private AMapLocationClient mLocationClient;
    /**
     * Set only by a successful fix (error code 0). confirm waits for it, so after a failed
     * location the screen cannot confirm.
     */
    private boolean mLocated;
    private double mLatitude;
    private double mLongitude;
    /**
     * Starts empty, and a fix without a city keeps it empty, so the PoiItems and the location text
     * never get a null city.
     */
    private String mCity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvLocation = (TextView) findViewById(R.id.tv_location);
        mEtDetails = (EditText) findViewById(R.id.et_address_details);
        findViewById(R.id.btn_address_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        startLocation();
    }

    private void startLocation() {
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A non-zero error code leaves mLocated false and the stored values unchanged.
                // Only the text changes, to the failure message.
                if (aMapLocation.getErrorCode() == 0) {
                    mLocated = true;
                    mLatitude = aMapLocation.getLatitude();
                    mLongitude = aMapLocation.getLongitude();
                    mCity = aMapLocation.getCity() == null ? "" : aMapLocation.getCity();
                    // Longitude comes before latitude: a city C at longitude 120.1, latitude 30.2
                    // shows as "C (120.1, 30.2)".
                    mTvLocation.setText(mCity + " (" + mLongitude + ", " + mLatitude + ")");
                } else {
                    mTvLocation.setText(R.string.screens_location_failed);
                }
            }
        });
        // The client delivers one result and stops, so the coordinates are not refreshed while the
        // screen stays open.
        option.setOnceLocation(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    private void confirm() {
        if (!mLocated) {
            ToastUtils.showToast(this, getString(R.string.screens_locating));
            return;
        }
        // Trimmed, so input made only of spaces counts as blank and shows the hint toast.
        String details = mEtDetails.getText().toString().trim();
        if (details.equals("")) {
            ToastUtils.showToast(this, getString(R.string.screens_address_hint));
            return;
        }
        LatLonPoint point = new LatLonPoint(mLatitude, mLongitude);
        Intent data = new Intent();
        // The user's position has an empty title and the city as its snippet. The chosen place has
        // the same point but is titled with the entered details.
        data.putExtra("user_address", new PoiItem("", point, mCity, ""));
        data.putExtra("choose_address", new PoiItem("", point, details, mCity));
        data.putExtra("choose_address_details", details);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // startLocation always runs in onCreate, so the client is set here and the stop pairs with
        // that start.
        mLocationClient.stopLocation();
        super.onDestroy();
    }

    @Override
    protected int getScreenLayout() {
        return R.layout.screen_gd_location;
    }

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_choose_address;
    }
}
