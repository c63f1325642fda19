/*
 * Shows a full-screen popup with a paged list from the server, sending the device's coordinates as
 * request parameters. Construction inflates the layout, wires the list adapter and the location
 * icon, then starts a one-shot location request, and the first page is requested only when that
 * location arrives. Scrolling to the end raises CurrentIndex and appends the next page. A failed
 * append steps the index back so that the same page is asked for again. mLatitude, mLongitude and
 * CurrentIndex are shared by the location callback, the load-more listener and initData.
 */
package com.mireren.huazhou.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.brvah.CustomLoadMoreView;
import com.mireren.huazhou.activity.newratail.CreatorMapActivity;
import com.mireren.huazhou.activity.newratail.SafCreatorDetailsActivity;
import com.mireren.huazhou.moudel.CreatorListBean;
import com.mireren.huazhou.utils.GlideUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;

import java.util.HashMap;
import java.util.Map;

public class ChuangKePopWindow extends PopupWindow {
	private ImageView                 mIvBackMyfans;
	private TextView                  mTvMyListTitle;
	private ImageView                 mIvLocation;
	private RecyclerView              mRecyclerList;
	private View                conentView;
	private Activity            context;
	private       ChuangKeAdapter mChuangKeTJAdapter;
	private final String        account_id_admin;
	/**
	 * 1-based page number sent as CurrentIndex; initData resets it to 1 on a refresh.
	 */
	private int CurrentIndex = 1;
	private AMapLocationClient       mlocationClient;
	private AMapLocationClientOption mLocationOption;
	/**
	 * Both coordinates stay "" until the location callback fills them, and initData sends whatever
	 * they hold at that moment.
	 */
	private String                   mLatitude  = "";
	private String mLongitude = "";

	public ChuangKePopWindow(Activity context, String account_id_admin) {
		super(context);
		this.context = context;
		this.account_id_admin = account_id_admin;
		initPopupWindow();
	}

	/**
	 * 初始化PopupWindow
	 **/
	private void initPopupWindow() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.pop_creator_list, null);
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置PopupWindow的View
		this.setContentView(conentView);
		// 设置PopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow弹出窗体可点击
		this.setFocusable(true);
		// Together with the background drawable set below, this lets a touch outside the window
		// dismiss it.
		this.setOutsideTouchable(true);
		// 刷新状态
		this.update();
		// 设置背景
		this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// 可见 消失 动画
		this.setAnimationStyle(R.style.AnimBottom);

		// 初始化控件和监听
		initViewAndListener();
		// Must run after initViewAndListener, because the location callback ends in initData,
		// which writes to the adapter and the title view.
		getLocation();
	}

	private void initViewAndListener() {
		mIvBackMyfans = (ImageView) conentView.findViewById(R.id.iv_back_myfans);
		mTvMyListTitle = (TextView) conentView.findViewById(R.id.tv_my_list_title);
		mIvLocation = (ImageView) conentView.findViewById(R.id.iv_location);
		mRecyclerList = (RecyclerView) conentView.findViewById(R.id.recycler_list);

		mChuangKeTJAdapter = new ChuangKeAdapter(context);
		mRecyclerList.setLayoutManager(new LinearLayoutManager(context));
		mRecyclerList.setAdapter(mChuangKeTJAdapter);
		mChuangKeTJAdapter.setLoadMoreView(new CustomLoadMoreView());
		mChuangKeTJAdapter.setEnableLoadMore(true);
		// setEmptyView with a layout id inflates against the bound RecyclerView, so binding has to
		// happen first.
		mChuangKeTJAdapter.bindToRecyclerView(mRecyclerList);
		mChuangKeTJAdapter.setEmptyView(R.layout.empty_view);
		mChuangKeTJAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// The index is raised before the request, so after page 1 the first load-more asks
				// for page 2; onError lowers it again if that append fails.
				CurrentIndex++;
				initData(false);
			}
		}, mRecyclerList);
		mIvLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the map screen with type 1 and an empty id, passing on the same account id
				// this popup queries with.
				context.startActivity(new Intent(context, CreatorMapActivity.class).putExtra("type", 1)
				                                                                   .putExtra("id", "")
				                                                                   .putExtra("account_id_admin", account_id_admin));
			}
		});
	}

	/**
	 * @param parent 显示的参照视图
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) { // 不在显示中，显示窗口
			// A second call while the window is showing dismisses it instead. The x offset is half
			// the anchor's layout width in pixels, for example 100 for a fixed width of 200.
			this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
		} else {
			this.dismiss();
		}
	}

	private void initData(final boolean isRrefresh) {
		// A refresh restarts at page 1 and later replaces the list instead of appending to it.
		if (isRrefresh) {
			CurrentIndex = 1;
		}
		Map<String, String> params2 = new HashMap<>();
		params2.put("OP", "Get_Product_MemberList");
		params2.put("ID", account_id_admin + "");
		params2.put("PageSize", "10");
		params2.put("CurrentIndex", CurrentIndex + "");
		// x carries the longitude and y the latitude.
		params2.put("x", mLongitude + "");
		params2.put("y", mLatitude + "");
		params2.put("type", "1");

		new NetModelImpl().postNetValue(Constants.WxHandle, params2, new NetConnectionBack() {
			@Override
			public void onSuccess(String result) {
				Gson gson = new Gson();
				CreatorListBean creatorListBean = gson.fromJson(result, CreatorListBean.class);
				// Only the code "200" counts as success; the title then shows the record count
				// carried by the first returned item.
				if (creatorListBean.getErrorCode().equals("200")) {
					mTvMyListTitle.setText(creatorListBean.getData().get(0).getRecordCount() + "");
					if (isRrefresh) {
						mChuangKeTJAdapter.setNewData(creatorListBean.getData());
					} else {
						mChuangKeTJAdapter.addData(creatorListBean.getData());
					}
					mChuangKeTJAdapter.loadMoreComplete();
				} else {
					// Any other code ends load-more, so the adapter stops asking for further
					// pages.
					if (mChuangKeTJAdapter != null) {
						mChuangKeTJAdapter.loadMoreEnd();
					}
				}
			}

			@Override
			public void onError(String error) {
				// A failed refresh changes nothing. A failed append lowers the index, for example
				// from 3 back to 2, so the next load-more asks for page 3 again.
				if (!isRrefresh) {
					CurrentIndex--;
					mChuangKeTJAdapter.loadMoreFail();
				}
			}
		}, context);
	}

	private void getLocation() {
		if (mlocationClient == null) {
			//初始化client
			mlocationClient = new AMapLocationClient(context);
			//        设置定位参数
			mLocationOption = new AMapLocationClientOption();
			// 设置定位监听
			mlocationClient.setLocationListener(new AMapLocationListener() {
				@Override
				public void onLocationChanged(AMapLocation aMapLocation) {
					Log.e("TAGresponse", "aMapLocation.getCity()" + aMapLocation.getCity());
					mLatitude = aMapLocation.getLatitude() + "";
					mLongitude = aMapLocation.getLongitude() + "";
					// The client is stopped and destroyed after the first fix, since the request
					// is one-shot and a client is only created while mlocationClient is null.
					mlocationClient.stopLocation();
					mlocationClient.onDestroy();
					// The first page is requested from here, so the list stays empty until a
					// location arrives.
					initData(true);
				}
			});
			// 单次定位，设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
			mLocationOption.setOnceLocation(true);
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//设置定位参数
			mlocationClient.setLocationOption(mLocationOption);
			mlocationClient.startLocation();
		} else {
			// With a client already created, the list is refreshed directly using the coordinates
			// already stored.
			initData(true);
		}

	}

	public static class ChuangKeAdapter extends BaseQuickAdapter<CreatorListBean.Data, BaseViewHolder> {

		public ChuangKeAdapter(Context context) {
			super(R.layout.item_creator_tui_jian);
			// Sets the base adapter's mContext, which convert uses for image loading and for
			// starting the details screen.
			mContext = context;
		}

		@Override
		protected void convert(final BaseViewHolder helper, final CreatorListBean.Data item) {
			GlideUtils.loadHead(mContext, item.getHeadimgurl(), (CircleImageView) helper.getView(R.id.iv_head_image));
			helper.setText(R.id.tv_name, item.getRealName());
			helper.setText(R.id.tv_description, item.getJob_business());
			helper.setText(R.id.tv_address, item.getAddress());
			// An empty address hides the location icon next to the address text.
			if (item.getAddress().equals("")) {
				helper.setVisible(R.id.img_location, false);
			} else {
				helper.setVisible(R.id.img_location, true);
			}
			helper.setText(R.id.tv_distance, item.getDistance());
			ContactWayView contactWayView = helper.getView(R.id.contact);
			contactWayView.invisiableView(View.VISIBLE, View.GONE, View.VISIBLE);
			contactWayView.setmIdentify("m_" + item.getID());
			contactWayView.setmPhoneNum(item.getTel() + "");
			// Any of "1", "True" or "true" shows the vip icon; every other value hides it.
			if (item.getBit_auth().equals("1") || item.getBit_auth().equals("True") || item.getBit_auth().equals("true")) {
				helper.setVisible(R.id.img_vip, true);
			} else {
				helper.setVisible(R.id.img_vip, false);
			}

			helper.setOnClickListener(R.id.linear_list, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the details screen for this row, with the item's ID passed as a
					// string.
					mContext.startActivity(new Intent(mContext, SafCreatorDetailsActivity.class).putExtra("id", item.getID() + ""));
				}
			});
		}

	}
}
