/*
 * Shows the signed-in member's message list, loaded page by page from the Constants.USER endpoint
 * with the GetMessageList operation, and opens a matching screen when a message is tapped.
 * Pull-to-refresh resets mIntPage to 1 and replaces the contents of mListMessages. The adapter's
 * load-more callback raises mIntPage and appends the next page to the same list. Both request
 * paths and the tap handler share mListMessages, whose order must match the adapter rows because
 * taps are resolved by position. setListener builds the list, adapter and listeners from the views
 * found in initView, so both must run before doBusiness sends the first request.
 */
package com.mireren.huazhou.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.brvah.CustomLoadMoreView;
import com.mireren.huazhou.activity.brvah.MyFansActivity;
import com.mireren.huazhou.activity.carpool.HistoryCarPoolActivity;
import com.mireren.huazhou.activity.carpool.MyTripListActivity;
import com.mireren.huazhou.activity.enterpriseactivity.AuthInfoActivity;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.activity.newratail.GroupPurchaseOrderDetailActivity;
import com.mireren.huazhou.activity.shop.BusinessOrderDetailActivity;
import com.mireren.huazhou.activity.shop.ShopDetailActivity;
import com.mireren.huazhou.activity.shop.ShopOrderDetailActivity;
import com.mireren.huazhou.adapter.MessageListAdapter;
import com.mireren.huazhou.fragment.TopLineFragment;
import com.mireren.huazhou.moudel.MessageBean;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息提醒
 */

public class MessageListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private ImageView mImgBack;
    private SwipeRefreshLayout mSrMessages;
    private RecyclerView mRecyclerMessages;
    private MessageListAdapter mAdapterMessages;
    /**
     * Backing list for the adapter rows. It is created in setListener, cleared and refilled by a
     * page-1 load, and only appended to by later pages.
     */
    private ArrayList<MessageBean.Data> mListMessages;
    /**
     * Page index, starting at 1 and sent as CurrentIndex. It is set to 1 on refresh, raised before
     * each load-more request and lowered again if that request fails, so a failed page 2 is asked
     * for again as page 2.
     */
    private int mIntPage = 1;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView(final View view) {

        // Hides the view held in the static TopLineFragment.ivred field; this runs every time the
        // screen opens, whether or not a member is signed in.
        TopLineFragment.ivred.setVisibility(View.GONE);
        // With no stored USER_ID the login screen is opened and this one finished; finish() does
        // not stop this method, so the view lookups below still run.
        if(SPUtils.getPrefString(getApplicationContext(),"USER_ID", "").equals("")){
            startActivity(new Intent(this, NewLoginActivity.class));
            finish();
        }

        mImgBack = (ImageView) findViewById(R.id.img_back);
        mSrMessages = (SwipeRefreshLayout) findViewById(R.id.sr_messages);
        mRecyclerMessages = (RecyclerView) findViewById(R.id.recycler_messages);

    }

    @Override
    public void setListener() {

        // Created here so it exists before doBusiness triggers getDataFromNet, whose callbacks
        // clear and fill it.
        mListMessages = new ArrayList<>();

        // The adapter starts with no rows; they arrive through setNewData in the network
        // callbacks.
        mAdapterMessages = new MessageListAdapter(R.layout.recycler_item_messages, this);
        mAdapterMessages.setLoadMoreView(new CustomLoadMoreView());

        mRecyclerMessages.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerMessages.addItemDecoration(new MyItemDecoration());

        mRecyclerMessages.setAdapter(mAdapterMessages);

        // These calls use the views found in initView; if that has not run, the fields are null
        // and this throws.
        mImgBack.setOnClickListener(this);
        mSrMessages.setOnRefreshListener(this);
        mAdapterMessages.setOnLoadMoreListener(this);
        // A tap is turned into a screen to open by reading the send key of the row at the tapped
        // position in mListMessages.
        mRecyclerMessages.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Any failure while parsing or opening a screen, such as a null send key or a
                // segment with no colon, is caught below, so the tap then does nothing.
                try {
                    Log.e("tag", mListMessages.get(position).getSendKey() + "");


                    // The send key has the form "key:value;key:value;..."
                    String str = mListMessages.get(position).getSendKey();
                    // Example: "SendType:74;data:15" splits into two segments, giving SendType
                    // "74" and data "15", which opens ShopDetailActivity with id 15.
                    String[] splitData = str.split("\\;");

                    String SendType = "";
                    String itype = "";
                    String data = "";
                    String url = "";
                    String Account_ID = "";

                    String user_Group_ID = "";

                    // Segments are matched by substring in this order and the first match wins, so
                    // each segment fills at most one variable; a later segment with the same key
                    // overwrites the earlier value.
                    for (int i2 = 0; i2 < splitData.length; i2++) {
                        String keyDate = splitData[i2];
                        if (keyDate.contains("SendType")) {
                            // split keeps only the text between the first and second colon, so
                            // "data:a:b" gives "a"; a segment with no colon throws here and aborts
                            // the whole tap.
                            SendType = keyDate.split("\\:")[1];

                        } else if (keyDate.contains("int_type")) {
                            itype = keyDate.split("\\:")[1];

                        } else if (keyDate.contains("data")) {
                            data = keyDate.split("\\:")[1];

                        } else if (keyDate.contains("url")) {
                            // Unlike the other keys, url keeps everything after the first colon,
                            // so "url:x:y" yields "x:y" and a scheme separator survives.
                            url = keyDate.substring(keyDate.indexOf(":") + 1);
                        } else if (keyDate.contains("Account_ID")) {
                            Account_ID = keyDate.split("\\:")[1];
                        } else if (keyDate.contains("user_Group_ID")) {
                            user_Group_ID = keyDate.split("\\:")[1];
                        }

                    }


                    // If no segment named SendType it stays empty, falls to the default case, and
                    // nothing opens.
                    switch (SendType) {
                        // Types 20, 21, 27 and 28 fall through to one case that opens
                        // ContentActivity with data as the id.
                        case "20":
                            //打开文章
                        case "21":
                            //打开文章
                        case "27":
                            //打开文章
                        case "28":
                            startActivity(new Intent(MessageListActivity.this, ContentActivity.class).putExtra("id", data + ""));
                            break;
                        case "22"://打开我的粉丝
                            Intent intent22 = new Intent(MessageListActivity.this, MyFansActivity.class);
                            startActivity(intent22);
                            break;
                        // data is sent as AD_ARTICLE_ID alongside the url, and the title extra is
                        // an empty string.
                        case "25"://打开网页

                            startActivity(new Intent(MessageListActivity.this, ShopGoodsWebActivity.class)
                                    .putExtra("GOODS_SHOP_URL", url + "")
                                    .putExtra("AD_ARTICLE_ID", data + "")
                                    .putExtra("WEB_TITLE",""+""));


                            break;
                        case "26"://去审核
                            Intent intent1 = new Intent(MessageListActivity.this, AuditingActivity.class);
                            if ("0".equals("1")) {
                                intent1.putExtra("Account_ID", Account_ID + "");
                                intent1.putExtra("user_Group_ID", user_Group_ID + "");
                            }
                            startActivity(intent1);
                            break;
                        case "31"://打开认证页面
                        case "32"://打开认证页面
                            Intent intent2 = new Intent(MessageListActivity.this, AuthInfoActivity.class);
                            startActivity(intent2);
                            break;
                        case "40": {//打开首页
                            Intent intent40 = new Intent(MessageListActivity.this, NewMainActivity.class);
                            intent40.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent40);
                            break;
                        }
                        case "41":
                        case "42":
                        case "43":
                        case "44":
                            //MyTripListActivity
                            Intent intent41 = new Intent(MessageListActivity.this, MyTripListActivity.class);
                            intent41.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent41);
                            break;
                        case "45":
                        case "46":
                            Intent intent4 = new Intent(MessageListActivity.this, HistoryCarPoolActivity.class);
                            intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent4);
                            break;
                        // Type 50 is accepted but opens nothing.
                        case "50":
                            //活动中心通知
                            break;
                        // Account_ID_Current is read from preferences, defaulting to 0 when unset.
                        // Type 51 sends data as OrderNm_ID, while types 52 to 54 send it as ID;
                        // all of them open GroupPurchaseOrderDetailActivity.
                        case "51":
                            int account_id_current3 = SPUtils.getPrefInt(MessageListActivity.this, "Account_ID_Current", 0);

                            Intent intent51 = new Intent(MessageListActivity.this, GroupPurchaseOrderDetailActivity.class);
                            intent51.putExtra("Account_ID_Current", account_id_current3);
                            intent51.putExtra("OrderNm_ID", data);
                            intent51.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent51);

                            break;
                        case "52":
                            int account_id_current = SPUtils.getPrefInt(MessageListActivity.this, "Account_ID_Current", 0);

                            Intent intent52 = new Intent(MessageListActivity.this, GroupPurchaseOrderDetailActivity.class);
                            intent52.putExtra("Account_ID_Current", account_id_current);
                            intent52.putExtra("ID", data);
                            intent52.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent52);

                            break;
                        case "53":
                            int account_id_current1 = SPUtils.getPrefInt(MessageListActivity.this, "Account_ID_Current", 0);

                            Intent intent53 = new Intent(MessageListActivity.this, GroupPurchaseOrderDetailActivity.class);
                            intent53.putExtra("Account_ID_Current", account_id_current1);
                            intent53.putExtra("ID", data);
                            intent53.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent53);

                            break;
                        case "54":
                            int account_id_current2 = SPUtils.getPrefInt(MessageListActivity.this, "Account_ID_Current", 0);

                            Intent intent54 = new Intent(MessageListActivity.this, GroupPurchaseOrderDetailActivity.class);
                            intent54.putExtra("Account_ID_Current", account_id_current2);
                            intent54.putExtra("ID", data);
                            intent54.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent54);
                            break;
                        // Types 71 and 72 both pass data as orderID but open
                        // BusinessOrderDetailActivity and ShopOrderDetailActivity respectively.
                        case "71":

                            Intent intent71 = new Intent(MessageListActivity.this, BusinessOrderDetailActivity.class);
                            intent71.putExtra("orderID", data);
                            intent71.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent71);
                            break;
                        case "72":

                            Intent intent72 = new Intent(MessageListActivity.this, ShopOrderDetailActivity.class);
                            intent72.putExtra("orderID", data);
                            intent72.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent72);
                            break;
                        case "74":
                            Intent intent74 = new Intent(MessageListActivity.this, ShopDetailActivity.class);
                            intent74.putExtra("id", data);
                            intent74.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent74);

                            break;
                        default:
                            break;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The flags are compared for equality, so this holds only when the launch intent
                // carried FLAG_ACTIVITY_NEW_TASK and no other flag; then NewMainActivity is
                // started before finishing, so leaving leads to the main screen.
                if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                    startActivity(new Intent(this, NewMainActivity.class));
                }
                finish();
                break;

        }
    }

    @Override
    public void doBusiness(Context mContext) {

        // Without a stored USER_ID the login screen opens and no request is sent; otherwise the
        // current page, normally 1, is loaded.
        if(SPUtils.getPrefString(getApplicationContext(),"USER_ID", "").equals("")){
            startActivity(new Intent(this, NewLoginActivity.class));
        }else{
            getDataFromNet();
        }

    }

    /**
     * 获取数据
     */
    private void getDataFromNet() {

        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        // The request asks for page mIntPage of 50 rows for this member; lang is "zh" only when
        // the locale's country is CN, otherwise "en".
        params.put("OP", "GetMessageList");
        if ("0".equals("1")) {
            params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(),"PARENT_ID", ""));
        } else {
            params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(),"USER_ID", ""));
        }
        params.put("Account_ID", Constants.ACCOUNT_ID + "");
        params.put("user_Group_ID", Constants.GROUPID + "");
        params.put("CurrentIndex", mIntPage + "");
        params.put("lang",getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        params.put("PageSize", "50");
        params.put("APPType", "android");
        params.put("PlantType", "0");


        // Both callbacks stop the refresh spinner, so a pull-to-refresh stops spinning after
        // either a reply or an error.
        netModel.postNetValue(Constants.USER, params, new NetConnectionBack() {

            @Override
            public void onError(String err) {

                Log.e("tag", err + "");
                mSrMessages.setRefreshing(false);
            }

            @Override
            public void onSuccess(String response) {

                Log.e("tag", response + "");

                try {
                    // The list is cleared before parsing, so if the reply cannot be parsed or has
                    // no data list, the catch leaves the screen empty and notifyDataSetChanged
                    // redraws it that way.
                    mListMessages.clear();
                    MessageBean tempBean = new Gson().fromJson(response, MessageBean.class);
                    mListMessages.addAll(tempBean.getData());
                    mAdapterMessages.setNewData(mListMessages);

                } catch (Exception e1) {
                    e1.printStackTrace();
                    mAdapterMessages.notifyDataSetChanged();
                }
                mSrMessages.setRefreshing(false);


            }
        }, this);

    }

    /**
     * 获取更多数据
     */
    private void getMoreDataFromNet() {

        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMessageList");
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(),"USER_ID", ""));

        params.put("Account_ID", Constants.ACCOUNT_ID + "");
        params.put("user_Group_ID", Constants.GROUPID + "");
        params.put("CurrentIndex", mIntPage + "");
        params.put("lang",getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        params.put("PageSize", "50");
        params.put("APPType", "android");
        params.put("PlantType", "0");

        // On error the page counter is stepped back and the adapter is told the load failed; on
        // success the new rows are appended after the ones already shown.
        netModel.postNetValue(Constants.USER, params, new NetConnectionBack() {


            @Override
            public void onError(String err) {
                Log.e("tag", err + "");
                mSrMessages.setRefreshing(false);
                // Undoes the increment from onLoadMoreRequested, so a retry asks for the same
                // page.
                mIntPage--;
                mAdapterMessages.loadMoreFail();
            }

            @Override
            public void onSuccess(String response) {
                Log.e("tag", response + "");
                mSrMessages.setRefreshing(false);
                // Tells the adapter loading has ended before the reply is parsed, passing false so
                // its end view stays visible; this happens even when parsing then fails.
                mAdapterMessages.loadMoreEnd(false);
                try {
                    MessageBean tempBean = new Gson().fromJson(response, MessageBean.class);
                    mListMessages.addAll(tempBean.getData());
                    mAdapterMessages.setNewData(mListMessages);
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }


            }

        }, this);

    }

    @Override
    public void onRefresh() {

        Log.e("tag", "下拉刷新");
        // Starts over at page 1; getDataFromNet then replaces the whole list.
        mIntPage = 1;
        getDataFromNet();

    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request is sent, and getMoreDataFromNet lowers it again
        // on error.
        mIntPage++;

        getMoreDataFromNet();
    }

    /**
     * Recyclerview的分割线
     */
    protected static class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Leaves a 40-pixel gap below every row and none on the other sides.
            outRect.set(0, 0, 0, 40);
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back image in widgetClick: only a launch whose flags are exactly
        // FLAG_ACTIVITY_NEW_TASK opens NewMainActivity before finishing.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            startActivity(new Intent(this, NewMainActivity.class));

        }
        finish();
    }
}
