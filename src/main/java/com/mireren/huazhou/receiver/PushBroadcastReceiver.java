/*
 * Receives JPush broadcasts and turns notification payloads into screen launches. onReceive
 * branches on the intent action: registration and custom-message actions are only logged. A
 * notification that arrives posts AnyEventType("jiguang", true) on the default EventBus and then
 * runs toActivity1. A tapped notification runs toActivity. Both routing methods parse the JSON in
 * EXTRA_EXTRA, switch on its "SendType" string and start the matching activity, passing the
 * payload's "data" field as an id where the target takes one.
 */
package com.mireren.huazhou.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.activity.AuditingActivity;
import com.mireren.huazhou.activity.ContentActivity;
import com.mireren.huazhou.activity.MessageListActivity;
import com.mireren.huazhou.activity.NewMainActivity;
import com.mireren.huazhou.activity.ResumerListActivity;
import com.mireren.huazhou.activity.ShopGoodsWebActivity;
import com.mireren.huazhou.activity.brvah.MyFansActivity;
import com.mireren.huazhou.activity.carpool.HistoryCarPoolActivity;
import com.mireren.huazhou.activity.carpool.MyTripListActivity;
import com.mireren.huazhou.activity.enterpriseactivity.AuthInfoActivity;
import com.mireren.huazhou.activity.newratail.GroupPurchaseOrderDetailActivity;
import com.mireren.huazhou.activity.shop.BusinessOrderDetailActivity;
import com.mireren.huazhou.activity.shop.ShopDetailActivity;
import com.mireren.huazhou.activity.shop.ShopOrderDetailActivity;
import com.mireren.huazhou.utils.SPUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "PushBroadcastReceiver";

    private boolean flagOne = true;

    private List<String> mCchannelTwo = new ArrayList<>();//渠道两的渠道集合

    private String mChannelOneId;

    private NotificationManager notificationManager;

    /**
     * Dispatches on the JPush action string. Only the two notification actions reach the routing
     * methods, and each of those passes the same extras Bundle through. An action matching none of
     * the four constants is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        //初始化消息管理者
        if (notificationManager == null)
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // JPush puts the notification's title, message and custom JSON into the intent extras; the
        // routing methods read EXTRA_EXTRA from this Bundle.
        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.e(TAG, "onReceive: JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.e(TAG, "onReceive: 接收自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.e(TAG, "onReceive: 通知");
            // Posted before routing, so subscribers hear about every arriving notification even
            // when toActivity1 starts nothing for its SendType.
            EventBus.getDefault().post(new AnyEventType("jiguang", true));
            // The arrival path opens a screen without any tap, but only for the trip SendTypes 41
            // to 44 that toActivity1 handles.
            toActivity1(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // The tap path covers every SendType that toActivity lists.
            toActivity(context, bundle);
        }
    }

    private String getVideoImg(String pic) {
        String[] strings = pic.split("\\|");
        String[] strings1 = strings[0].split("&");
        return strings1[0];
    }

    //点击通知事件
    private void toActivity(Context context, Bundle bundle) {
        // EXTRA_EXTRA carries the custom key/value JSON attached to the push. When it is absent
        // the method returns without starting anything.
        String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (extraJson == null) return;

        try {
            JSONObject jsonObject = new JSONObject(extraJson);
            Log.e(TAG, jsonObject.toString() + "\t" + extraJson);
            // getString throws JSONException when "SendType" is missing, and the catch below then
            // ends the method. For example, {"SendType":"72","data":"123"} opens
            // ShopOrderDetailActivity with orderID "123".
            String urlType = jsonObject.getString("SendType");
            // A SendType with no matching case falls out of the switch, so the tap opens nothing.
            // Every intent started here sets FLAG_ACTIVITY_NEW_TASK, which Android requires when
            // an activity is started from a non-Activity Context such as a receiver's.
            switch (urlType) {
                case "-1"://消息页面
                    Intent intent3 = new Intent(context, MessageListActivity.class);
                    // -1 takes no payload fields, so a payload with only SendType is enough to
                    // open the message list.
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent3);
                    break;
                // Both 20 and 21 share one target and pass "data" as the "id" extra.
                case "21"://20 21 ContentActivity
                case "20":
                    context.startActivity(new Intent(context, ContentActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("id", jsonObject.getString("data") + ""));
                    break;
                case "22"://22 MyFansActivity
                    Intent intent22 = new Intent(context, MyFansActivity.class);
                    intent22.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if ("0".equals("1")) {
                        intent22.putExtra("Account_ID", jsonObject.getString("Account_ID") + "");
                        intent22.putExtra("user_Group_ID", jsonObject.getString("user_Group_ID") + "");
                    }
                    context.startActivity(intent22);
                    break;
                case "54":// 54
                    // The current account id is read from preferences and defaults to 0 when none
                    // is stored. Cases 51 to 54 all pass it to the group purchase order screen.
                    int Account_ID_Current = SPUtils.getPrefInt(context, "Account_ID_Current", 0);
                    Intent intent6 = new Intent(context, GroupPurchaseOrderDetailActivity.class);
                    intent6.putExtra("Account_ID_Current", Account_ID_Current);
                    // 52, 53 and 54 pass "data" under the key "ID", while 51 passes it under
                    // "OrderNm_ID". The detail screen therefore receives a different extra name
                    // depending on the SendType.
                    intent6.putExtra("ID", jsonObject.getString("data"));
                    intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent6);
                    break;
                case "51":// 51
                    int Account_ID_Current1 = SPUtils.getPrefInt(context, "Account_ID_Current", 0);
                    Intent intent61 = new Intent(context, GroupPurchaseOrderDetailActivity.class);
                    intent61.putExtra("Account_ID_Current", Account_ID_Current1);
                    // This is the only order case that uses the "OrderNm_ID" key.
                    intent61.putExtra("OrderNm_ID", jsonObject.getString("data"));
                    intent61.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent61);
                    break;
                case "52":// 52
                    int Account_ID_Current2 = SPUtils.getPrefInt(context, "Account_ID_Current", 0);
                    Intent intent62 = new Intent(context, GroupPurchaseOrderDetailActivity.class);
                    intent62.putExtra("Account_ID_Current", Account_ID_Current2);
                    intent62.putExtra("ID", jsonObject.getString("data"));
                    intent62.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent62);
                    break;
                case "53":// 53
                    int Account_ID_Current3 = SPUtils.getPrefInt(context, "Account_ID_Current", 0);
                    Intent intent63 = new Intent(context, GroupPurchaseOrderDetailActivity.class);
                    intent63.putExtra("Account_ID_Current", Account_ID_Current3);
                    intent63.putExtra("ID", jsonObject.getString("data"));
                    intent63.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent63);
                    break;
                case "25"://25 ShopGoodsWebActivity
                    String url = "http://" + jsonObject.getString("url");
                    // The "data" field goes along as AD_ARTICLE_ID, and the web title is passed
                    // empty.
                    context.startActivity(new Intent(context, ShopGoodsWebActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("GOODS_SHOP_URL", "" + url)
                            .putExtra("AD_ARTICLE_ID", jsonObject.getString("data") + "")
                            .putExtra("WEB_TITLE", ""));
                    break;
                case "26"://26 AuditingActivity
                    Intent intent1 = new Intent(context, AuditingActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if ("0".equals("1")) {
                        intent1.putExtra("Account_ID", jsonObject.getString("Account_ID") + "");
                        intent1.putExtra("user_Group_ID", jsonObject.getString("user_Group_ID") + "");
                    }
                    context.startActivity(intent1);
                    break;
                case "28"://28 AuthInfoActivity
                    Intent intent2 = new Intent(context, AuthInfoActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                    break;
                case "40"://40 NewMainActivity
                    // The preference is written before startActivity, so "rgcheck" is already "1"
                    // by the time NewMainActivity is created.
                    SPUtils.setPrefString(context, "rgcheck", "1");
                    Intent intent40 = new Intent(context, NewMainActivity.class);
                    intent40.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent40);
                    break;
                // These four codes lead to the same screen that toActivity1 opens when such a
                // notification arrives.
                case "41"://41 42 43 44 MyTripListActivity
                case "42":
                case "43":
                case "44":
                    Intent intent41 = new Intent(context, MyTripListActivity.class);
                    intent41.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent41);
                    break;
                // 45 and 46 open the carpool history without reading any payload field.
                case "45"://45 46 HistoryCarPoolActivity
                case "46":
                    Intent intent4 = new Intent(context, HistoryCarPoolActivity.class);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent4);
                    break;
                case "71"://71 BusinessOrderDetailActivity
                    // Business and shop order details both receive "data" under the same "orderID"
                    // key, and only the target class differs.
                    Intent intent71 = new Intent(context, BusinessOrderDetailActivity.class);
                    intent71.putExtra("orderID", jsonObject.getString("data") + "");
                    intent71.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent71);
                    break;
                case "72"://72 ShopOrderDetailActivity
                    Intent intent72 = new Intent(context, ShopOrderDetailActivity.class);
                    intent72.putExtra("orderID", jsonObject.getString("data") + "");
                    intent72.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent72);
                    break;
                case "29"://29 ResumerListActivity 打开简历界面
                    // 29 takes no payload fields.
                    Intent intent29 = new Intent(context, ResumerListActivity.class);
                    intent29.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent29);
                    break;
                case "74"://74 ShopDetailActivity
                    Intent intent74 = new Intent(context, ShopDetailActivity.class);
                    // The shop id travels in "data", as in the content cases 20 and 21.
                    intent74.putExtra("id", jsonObject.getString("data") + "");
                    intent74.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent74);
                    break;
            }
        } catch (JSONException e) {
            // Each getString in a case runs before that case's startActivity, so malformed JSON or
            // a missing key is printed here and no screen opens.
            e.printStackTrace();
        }
    }

    //收到通知事件
    private void toActivity1(Context context, Bundle bundle) {
        // The payload is parsed the same way as in toActivity, but only SendType 41 to 44 leads
        // anywhere. Every other type is logged and dropped, so those notifications open a screen
        // only when tapped.
        String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (extraJson == null) return;

        try {
            JSONObject jsonObject = new JSONObject(extraJson);
            Log.e(TAG, jsonObject.toString() + "\t" + extraJson);
            String urlType = jsonObject.getString("SendType");
            // With no matching case nothing is started, which is the normal outcome for most
            // arriving notifications.
            switch (urlType) {
                case "41"://41 42 43 44 MyTripListActivity
                case "42":
                case "43":
                case "44":
                    Intent intent41 = new Intent(context, MyTripListActivity.class);
                    intent41.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent41);
                    break;
            }
        } catch (JSONException e) {
            // A missing or malformed payload only prints a stack trace. The EventBus post in
            // onReceive has already happened by this point.
            e.printStackTrace();
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String notitype = bundle.getString(JPushInterface.EXTRA_NOTI_TYPE);
        String contenttype = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
        Log.e(TAG, "processCustomMessage: title__" + title + "__message__" + message + "__notitype__" + notitype + "__contenttype__" + contenttype);

    }

    private void processCustomNotification(Context context, Bundle bundle) {
        String message = bundle.toString();
        String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);

        try {
            JSONObject jsonObject = new JSONObject(extraJson);
            Intent intent = new Intent();
            String urlType = jsonObject.getString("SendType");
            switch (urlType) {
                case "20"://20 21 ContentActivity
                case "21":
                    intent.setClass(context, ContentActivity.class);
                    intent.putExtra("id", jsonObject.getString("data") + "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "22":
                    break;
            }

            String url = jsonObject.getString("url").replace("\\", "");
            Log.e(TAG, "processCustomNotification: _______________"+url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "processCustomNotifation: " + extraJson);
    }

}
