// Stands in for the Alipay SDK PayTask: billing stand-in that never takes a payment and always answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers in Alipay's result format with status 4000 (payment failed), never "9000" (paid).
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={支付宝不可用，未支付};result={}";
    }
}
