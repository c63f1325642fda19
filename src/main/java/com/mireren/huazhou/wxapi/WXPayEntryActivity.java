package com.mireren.huazhou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.utils.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat starts this class by its fixed name with the result of a payment. A paid result
 * (errCode 0) goes to the flow that SP "wxType" names: "paySuccessGp" for the group-buy screens
 * ("gpapply"), on EventBus 2 where the group-buy screens listen; "paySuccess" otherwise, on
 * EventBus 3 where the screens of the auth pay popup listen. Any other result posts nothing.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
            if ("gpapply".equals(SPUtils.getPrefString(this, "wxType", ""))) {
                EventBus.getDefault().post(new AnyEventType("paySuccessGp"));
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(new AnyEventType("paySuccess"));
            }
        }
        finish();
    }
}
