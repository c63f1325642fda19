/*
 * Shows one member's header (logo, background, name and slogan) above a paged product list that
 * the three tabs filter by state, plus buttons to dial, chat, or open that member's shop or
 * personal page. onCreate reads the "Shop_Account_ID" and "memberid" extras, binds views, tabs and
 * listeners, then starts the header request and the first product page. CurrentIndex, state,
 * isLoadingProducts and productsList are shared by the tab listener, the scroll listener and the
 * LoadProducts callbacks. The imgDialog1 spinner is shown when a request starts and hidden when it
 * succeeds or fails.
 */
package com.mireren.huazhou.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.shop.CreatorShopActivity;
import com.mireren.huazhou.activity.shop.ShopDetailActivity;
import com.mireren.huazhou.moudel.GetMakerHeadBean;
import com.mireren.huazhou.moudel.HisShopGoodsBean;
import com.mireren.huazhou.tecent_chat.ChatActivity;
import com.mireren.huazhou.utils.GlideUtils;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;
import com.tencent.TIMConversationType;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mabeijianxi.camera.util.Log;

import org.json.JSONObject;

public class CreatorMouPinPaiProsActivity extends AppCompatActivity
		implements View.OnClickListener {
	private int PageSize = 20;
	/**
	 * One-based page number sent as CurrentIndex. It is reset to 1 on each tab change and advanced
	 * by the scroll listener.
	 */
	private int CurrentIndex = 1;
	/**
	 * Filter sent as int_state in LoadProducts. It starts at 3 to match tab 0, which is selected
	 * first.
	 */
	private int state = 3;

	private ImageView ivBack, ivShare;
	private ImageView ivMessage;
	private TextView tvTitle;
	private CoordinatorLayout coo;
	private AppBarLayout appbarBg;
	private AutoLinearLayout linTop;
	private ImageView imgShopLogo;
	private TextView tvShopName;
	private ImageView imgVip;
	private TextView tvShopSlogan;
	private TextView tvJobBusiness;
	private TabLayout tab;
	private RecyclerView rvProducts;
	private AutoRelativeLayout viewSearchLocation;
	private AutoLinearLayout linearContact;
	private AutoLinearLayout linearPhone;

	private String Shop_Account_ID;
	private GetMakerHeadBean getAccount_listBean;
	private HisShopGoodsBean getAccountProduct_listBean;
	private View mLinearShop;
	private View mLinearHome;
	private ImageView imgDialog1;
	private AutoRelativeLayout rl;
	private ImageView imageView;
	private ImageView imgBg;
	private ImageView ball;
	private int int_state = 0;
	private TextView tvApply;
	private String memberid;
	private TextView tvNoApply;
	private TextView tvShouquan;
	private ProductsAdapter productsAdapter;
	/**
	 * Holds every page loaded for the current tab. Page 1 replaces it and later pages append to
	 * it.
	 */
	private List<HisShopGoodsBean.DataBean> productsList = new ArrayList<>();
	/**
	 * Set when a product request starts and cleared in both callbacks, so the scroll listener
	 * never requests a second page while one is pending.
	 */
	private boolean isLoadingProducts = false;

	/**
	 * Returns true when the visible extent plus the scroll offset reaches the total range, e.g.
	 * extent 1000 + offset 2000 >= range 3000. A list shorter than the view (offset 0, extent
	 * equal to range) also counts as at the bottom.
	 */
	public static boolean isSlideToBottom(RecyclerView recyclerView) {
		if (recyclerView == null) return false;
		if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
			return true;
		return false;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.transparencyBar(this);
		setContentView(R.layout.activity_creator_mou_pinpai_pros);
		// Both extras are read before initView and the requests, because LoadProducts and initData
		// put them straight into the request parameters.
		Shop_Account_ID = getIntent().getStringExtra("Shop_Account_ID");
		memberid = getIntent().getStringExtra("memberid");
		initView();
		initTab();
		initListener();
		initData();
		LoadProducts();
	}

	private void initTab() {
		tab.addTab(tab.newTab().setText("未申请"));
		tab.addTab(tab.newTab().setText("待审核"));
		tab.addTab(tab.newTab().setText("已授权"));
	}

	private void initData() {
		showImageView();
		NetModelImpl netModelImpl = new NetModelImpl();
		Map<String, String> params = new HashMap<>();
		params.put("op", "GetAccountHead");
		params.put("Member_ID", memberid);
		params.put("MakerMember_ID", memberid);
		// Prefixing with "" sends the text "null" rather than a null value when the extra is
		// absent.
		params.put("shop_Account_ID", "" + Shop_Account_ID);
		netModelImpl.postNetValue(Constants.XzHandler, params, new NetConnectionBack() {
			@Override
			public void onSuccess(String response) {
				hideImageView();
				try {
					Log.e("response", response);
					Gson gson = new Gson();
					getAccount_listBean = gson.fromJson(response, GetMakerHeadBean.class);
					GlideUtils.loadPic(CreatorMouPinPaiProsActivity.this,
							getAccount_listBean.getData().getLogo(), imgShopLogo);
					// Only the first "|"-separated segment of the background field is loaded, e.g.
					// "a.jpg|b.jpg" gives "a.jpg".
					GlideUtils.loadPic(CreatorMouPinPaiProsActivity.this,
							getAccount_listBean.getData().getBackgroudLogo().split("\\|")[0],
							imageView);
					tvShopName.setText(getAccount_listBean.getData().getObject_Name());
					tvJobBusiness.setText(getAccount_listBean.getData().getSlogan());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String error) {
				hideImageView();

			}
		}, this);
	}

	/**
	 * Requests one page of this member's products for the current tab's state and page. The
	 * pending flag is set before the request goes out.
	 */
	private void LoadProducts() {
		isLoadingProducts = true;
		showImageView();
		NetModelImpl netModelImpl = new NetModelImpl();
		Map<String, String> map = new HashMap<>();
		map.put("OP", "GetProducts_Member");
		map.put("Member_ID", memberid);
		map.put("Member_ID_LoginIn", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
		// An ID of "0" leaves the ID parameter out, so the request is not narrowed to one shop
		// account.
		if (!Shop_Account_ID.equals("0")) {
			map.put("ID", Shop_Account_ID);
		}
		map.put("type", "2");
		map.put("int_state", "" + state);
		map.put("PageSize", "20");
		map.put("CurrentIndex", "" + CurrentIndex);
		netModelImpl.postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
			@Override
			public void onSuccess(String response) {
				// The flag and spinner are reset before parsing, so a response that fails to parse
				// still lets the next scroll request a page.
				isLoadingProducts = false;
				hideImageView();
				try {
					Log.e("response", response);
					Gson gson = new Gson();
					getAccountProduct_listBean = gson.fromJson(response, HisShopGoodsBean.class);
					if (getAccountProduct_listBean != null &&
							getAccountProduct_listBean.getErrorCode().equals("200")) {
						// Page 1 replaces the list, e.g. after a tab switch. Pages 2 and later are
						// appended to what is already shown.
						if (CurrentIndex == 1) {
							productsList.clear();
						}
						productsList.addAll(getAccountProduct_listBean.getData());
						productsAdapter.setNewData(productsList);
						productsAdapter.notifyDataSetChanged();
					} else if (getAccountProduct_listBean.getErrorCode().equals("404") && CurrentIndex == 1) {
						productsList.clear();
						productsAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String error) {
				isLoadingProducts = false;
				hideImageView();
			}
		}, this);
	}

	/**
	 * Sends an apply request for one product using the logged-in user's ID, then shows the reply's
	 * "data" string as a toast. Failures show nothing.
	 */
	private void MakerApplyAcccount(int Product_ID, int layoutPosition) {
		NetModelImpl netModelImpl = new NetModelImpl();
		Map<String, String> params = new HashMap<>();
		params.put("op", "MakerApplyAcccount");
		params.put("CurrentIndex", "" + CurrentIndex);
		params.put("Product_ID", "" + Product_ID);
		params.put("Member_ID", "" + SPUtils.getPrefString(this, "USER_ID", ""));
		params.put("int_state", "" + int_state);
		params.put("Shop_Account_ID", "" + Shop_Account_ID);
		netModelImpl.postNetValue(Constants.XzHandler, params, new NetConnectionBack() {
			@Override
			public void onSuccess(String response) {
				try {
					Log.e("response", response);
					JSONObject object = new JSONObject(response);
					ToastUtils.showToast(CreatorMouPinPaiProsActivity.this, object.getString("data"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String error) {

			}
		}, this);
	}

	private void initListener() {
		ivBack.setOnClickListener(this);
		tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// The old tab's rows are cleared before the new request, so they do not stay
				// visible while it loads.
				productsList.clear();
				productsAdapter.notifyDataSetChanged();
				// Tab positions map to state values: 0 gives 3, 1 gives 0 and 2 gives 1. Each case
				// restarts at page 1.
				switch (tab.getPosition()) {
					case 0:
						CurrentIndex = 1;
						state = 3;
						LoadProducts();
						break;
					case 1:
						CurrentIndex = 1;
						state = 0;
						LoadProducts();
						break;
					case 2:
						CurrentIndex = 1;
						state = 1;
						LoadProducts();
						break;
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
		rvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// This runs on every scroll-state change (drag, settle, idle). A change that finds
				// the list at the bottom while no page request is pending adds one to CurrentIndex
				// and requests that page.
				if (!isLoadingProducts && isSlideToBottom(rvProducts)) {
					CurrentIndex += 1;
					LoadProducts();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		linearPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The phone number comes from the header response. Before that response arrives,
				// or if its data is missing, the invalid-number toast is shown instead.
				String phone = (getAccount_listBean != null && getAccount_listBean.getData() != null)
						? getAccount_listBean.getData().getTel() : null;
				if (phone != null && !phone.equals("") && checkPhoneText(phone)) {
					// ACTION_DIAL only opens the dialer with the number filled in and does not
					// place the call.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					Toast.makeText(CreatorMouPinPaiProsActivity.this,
							"用户预留的号码无效。", Toast.LENGTH_SHORT).show();
				}
			}
		});
		linearContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chat peer ID is the member ID prefixed with "m_", opened as a one-to-one
				// conversation.
				ChatActivity.navToChat(CreatorMouPinPaiProsActivity.this,
						"m_" + memberid, TIMConversationType.C2C);
			}
		});

		mLinearShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent(CreatorMouPinPaiProsActivity.this, CreatorShopActivity.class).putExtra("id", "" + memberid);
				startActivity(intent1);
			}

		});

		mLinearHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(CreatorMouPinPaiProsActivity.this, PersonalDetailsActivity.class).putExtra("memberid", "" + memberid));
			}
		});
	}


	/**
	 * Makes the loading image visible and runs R.anim.tip on it with a linear interpolator, so the
	 * motion keeps a constant speed.
	 */
	public void showImageView() {
		imgDialog1.setVisibility(View.VISIBLE);
		Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		imgDialog1.startAnimation(operatingAnim);
	}

	/**
	 * The animation is cleared before the view is hidden, so it does not keep running on a view
	 * that is gone.
	 */
	public void hideImageView() {
		imgDialog1.clearAnimation();
		imgDialog1.setVisibility(View.GONE);
	}

	private void initView() {
		rl = (AutoRelativeLayout) findViewById(R.id.rl);
		imageView = (ImageView) findViewById(R.id.imageView);
		viewSearchLocation = (AutoRelativeLayout) findViewById(R.id.view_search_location);
		imgBg = (ImageView) findViewById(R.id.img_bg);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		ivShare = (ImageView) findViewById(R.id.iv_share);
		ivMessage = (ImageView) findViewById(R.id.iv_message);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		coo = (CoordinatorLayout) findViewById(R.id.coo);
		appbarBg = (AppBarLayout) findViewById(R.id.appbar_bg);
		linTop = (AutoLinearLayout) findViewById(R.id.lin_top);
		imgShopLogo = (ImageView) findViewById(R.id.img_shop_logo);
		tvShopName = (TextView) findViewById(R.id.tv_shop_name);
		imgVip = (ImageView) findViewById(R.id.img_vip);
		tvShopSlogan = (TextView) findViewById(R.id.tv_shop_slogan);
		tvJobBusiness = (TextView) findViewById(R.id.tv_job_business);
		tab = (TabLayout) findViewById(R.id.tab);
		rvProducts = (RecyclerView) findViewById(R.id.rv_products);
		linearContact = (AutoLinearLayout) findViewById(R.id.linear_contact);
		linearPhone = (AutoLinearLayout) findViewById(R.id.linear_phone);
		mLinearShop = findViewById(R.id.linear_shop);
		mLinearHome = findViewById(R.id.linear_home);
		imgDialog1 = (ImageView) findViewById(R.id.img_dialog1);
		tvApply = (TextView) findViewById(R.id.tv_apply);
		tvNoApply = (TextView) findViewById(R.id.tv_no_apply);
		tvShouquan = (TextView) findViewById(R.id.tv_shouquan);
		tvCountry = (TextView) findViewById(R.id.tv_country);
		ivFlag = (ImageView) findViewById(R.id.iv_flag);
		tvSlogan = (TextView) findViewById(R.id.tv_slogan);

		appbarBg.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				if (Build.VERSION.SDK_INT >= 11) {
					View titleView = rl.findViewById(R.id.tv_title);
					// The title and background alpha grow with how far the app bar has collapsed.
					// An offset of -250 gives 0.5 and -500 gives 1.0. The header image is shifted
					// by the same offset.
					float h = -verticalOffset / 500f;
					titleView.setAlpha(h);
					View imageView = rl.findViewById(R.id.imageView);
					imageView.setTranslationY(verticalOffset);
					rl.findViewById(R.id.img_bg).setAlpha(h);
				}
			}
		});

		// The adapter is created and attached here, before onCreate calls LoadProducts, because
		// the response callback calls its setNewData and notifyDataSetChanged.
		productsAdapter = new ProductsAdapter(R.layout.item_maker_apply_product);
		rvProducts.setLayoutManager(new LinearLayoutManager(this));
		rvProducts.setAdapter(productsAdapter);

	}

	class ProductsAdapter extends BaseQuickAdapter<HisShopGoodsBean.DataBean, BaseViewHolder> {

		public ProductsAdapter(int layoutResId) {
			super(layoutResId);
		}

		@Override
		protected void convert(BaseViewHolder helper, HisShopGoodsBean.DataBean item) {
			GlideUtils.loadPic(CreatorMouPinPaiProsActivity.this, item.get商品主图(), (ImageView) helper.getView(R.id.iv_product_pic));
			helper.setText(R.id.tv_title, item.get商品名称());
			helper.setText(R.id.tv_count_num, "已售：" + item.getInt_sell());
			// Price type "1" shows the market price and "2" the sale price, each after a "￥" sign.
			// "3" shows fixed text, and any other value sets nothing on tv_money.
			switch (item.get价格_type()) {
				case "1":
					helper.setText(R.id.tv_money, "￥" + item.get市场价());
					break;
				case "2":
					helper.setText(R.id.tv_money, "￥" + item.get销售价());
					break;
				case "3":
					helper.setText(R.id.tv_money, "报备价");
					break;
			}

			// The listener is set again on every bind, so a tap uses the product bound most
			// recently, opening its detail page with this page's memberid.
			helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ShopDetailActivity.start(CreatorMouPinPaiProsActivity.this, ""+item.getID(),memberid);
				}
			});
		}
	}


	/**
	 * Only the back icon is registered with this listener, and it closes the activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
		}
	}

	private ViewGroup anim_mask_layout;//动画层
	private ImageView ivFlag;
	private TextView tvCountry;
	private TextView tvSlogan;
	private int[] startLocation;
	/**
	 * A message with what == 0 starts the ball animation from startLocation. Other message codes
	 * are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				setAnim(ball, startLocation);
			}
		}
	};
	private int noApplyNum=0;
	private int applyNum=0;
	private int shouQuanNum=0;

	/**
	 * @param v 小球
	 */
	private void setAnim(final View v, int[] startLocation) {
		// Each call builds a new full-window overlay and adds the ball to it, then sets the ball's
		// margins to its start position.
		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(v);//把动画小球添加到动画层
		final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);

		int tabId[] = new int[2];
		tab.getLocationInWindow(tabId);
		// The horizontal target is 250 minus the start x, and the vertical target is the tab's
		// window y minus the start y. For example, a start of (100, 800) with the tab at y 400
		// gives (150, -400).
		int endLocation[] = {0 - startLocation[0] + 250, tabId[1] - startLocation[1]};//计算位移


		//位移动画
		TranslateAnimation aTranslateAnimation = new TranslateAnimation(0, endLocation[0], 0, 0);
		aTranslateAnimation.setInterpolator(new LinearInterpolator());
		aTranslateAnimation.setRepeatCount(0);//动画重复执行的次数
		aTranslateAnimation.setFillAfter(true);
		TranslateAnimation aTranslateAnimation2 = new TranslateAnimation(0, 0, 0, endLocation[1]);
		aTranslateAnimation2.setInterpolator(new AccelerateInterpolator());
		aTranslateAnimation2.setRepeatCount(0);//动画重复执行的次数
		aTranslateAnimation.setFillAfter(true);
		// Passing false keeps each child's own interpolator. The ball moves sideways at a constant
		// speed while its fall speeds up, and both parts run for the 1000 ms set below.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.setFillAfter(false);
		animationSet.addAnimation(aTranslateAnimation2);
		animationSet.addAnimation(aTranslateAnimation);
		animationSet.setDuration(1000);//动画的执行时间
		view.startAnimation(animationSet);

		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				v.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The ball is hidden when the set ends, because the set does not keep its end
				// position.
				v.setVisibility(View.GONE);
				animationSet.cancel();
				animation.cancel();
			}
		});
	}

	/**
	 * @return 创建动画层
	 */
	private ViewGroup createAnimLayout() {
		// The overlay is added to the window's decor view, so the ball can be placed at window
		// coordinates over the whole screen.
		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		// The fixed ID gives every overlay created here the same view ID.
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	/**
	 * 将view添加到动画层
	 *
	 * @param vg    动画层
	 * @param view  view
	 * @param location 现位置
	 * @return 添加后的view
	 */
	private View addViewToAnimLayout(final ViewGroup vg, final View view,
									 int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The margins put the view's top-left corner at the given window position inside the
		// match-parent overlay. The caller adds the view to the layer.
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	private boolean checkPhoneText(String phone) {
		// The whole string must match one pattern: 3 digits, dash, 8 digits; 4 digits, dash, 7
		// digits; 11 digits; or 7 digits. "13812345678" passes and "12345678" fails.
		Pattern p = Pattern.compile("\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}");
		Matcher m = p.matcher(phone);
		return m.matches();
	}

	/**
	 * Shows a confirm dialog that calls MakerApplyAcccount only on confirm. Cancel just closes it.
	 */
	public void DeleteDialog(final int Product_ID, final int layoutPosition) {
		final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
		Window window = dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		window.setContentView(R.layout.dialog_update);
		View tvConfirm = window.findViewById(R.id.tv_confirm);
		View tvCancel = window.findViewById(R.id.tv_cancel);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed first, so it is gone before the request starts. Any
				// exception from the request call is printed and not passed on.
				dialog.dismiss();
				try {
					MakerApplyAcccount(Product_ID, layoutPosition);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialog.show();
	}
}
