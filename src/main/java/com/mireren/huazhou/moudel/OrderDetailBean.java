/*
 * Holds the order detail reply: errorCode plus a list of rows, each row a full order record. A row
 * shares every field of GroupPurchaseType except Num. It adds AccountName, a product description,
 * the two prices, the paid amounts, O2o_Num, O2o_Qrcode and Mobile. Every field is a string and
 * null until set; amounts, counts and dates are not parsed here, so arithmetic or comparison needs
 * converted values.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * GetOrderInfo reply: the order is the first data item.
 */
public class OrderDetailBean {

    private String errorCode;
    /**
     * Guard against null and empty before reading index 0, or the order lookup throws.
     */
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String ID;
        private String OrderID;
        /**
         * Order state as a string code; the set of values is not defined in this class, so compare
         * as text.
         */
        private String OrderNm_state_ID;
        private String OrderNm_product_ID;
        private String Product_ID;
        private String Account_ID_Current;
        /**
         * AccountName goes with Account_ID_Current; the list row type GroupPurchaseType has only
         * the ID, so the name exists only in this bean.
         */
        private String AccountName;
        private String PlantName;
        private String 商品名称;
        private String 商品主图;
        private String 商品描述;
        /**
         * The two prices are both text; the bean neither checks nor relates them.
         */
        private String 销售价;
        private String 市场价;
        /**
         * 订单_总额, 订单_总额_已付 and PaidMoney are independent strings; nothing here keeps them
         * consistent with one another.
         */
        private String 订单_总额;
        private String 订单_总额_已付;
        private String PaidMoney;
        private String Pay_type;
        private String PubDate;
        private String O2o_pubDate_End;
        /**
         * O2o_Num takes the place of GroupPurchaseType's Num, so copying between the two types has
         * to map it by hand.
         */
        private String O2o_Num;
        /**
         * O2o_Qrcode is stored as given, with no decoding or drawing here.
         */
        private String O2o_Qrcode;
        /**
         * Mobile number as text, kept with no format check.
         */
        private String Mobile;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public String getOrderNm_state_ID() {
            return OrderNm_state_ID;
        }

        public void setOrderNm_state_ID(String OrderNm_state_ID) {
            this.OrderNm_state_ID = OrderNm_state_ID;
        }

        public String getOrderNm_product_ID() {
            return OrderNm_product_ID;
        }

        public void setOrderNm_product_ID(String OrderNm_product_ID) {
            this.OrderNm_product_ID = OrderNm_product_ID;
        }

        public String getProduct_ID() {
            return Product_ID;
        }

        public void setProduct_ID(String Product_ID) {
            this.Product_ID = Product_ID;
        }

        public String getAccount_ID_Current() {
            return Account_ID_Current;
        }

        public void setAccount_ID_Current(String Account_ID_Current) {
            this.Account_ID_Current = Account_ID_Current;
        }

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String AccountName) {
            this.AccountName = AccountName;
        }

        public String getPlantName() {
            return PlantName;
        }

        public void setPlantName(String PlantName) {
            this.PlantName = PlantName;
        }

        public String get商品名称() {
            return 商品名称;
        }

        public void set商品名称(String 商品名称) {
            this.商品名称 = 商品名称;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void set商品主图(String 商品主图) {
            this.商品主图 = 商品主图;
        }

        public String get商品描述() {
            return 商品描述;
        }

        public void set商品描述(String 商品描述) {
            this.商品描述 = 商品描述;
        }

        public String get销售价() {
            return 销售价;
        }

        public void set销售价(String 销售价) {
            this.销售价 = 销售价;
        }

        public String get市场价() {
            return 市场价;
        }

        public void set市场价(String 市场价) {
            this.市场价 = 市场价;
        }

        public String get订单_总额() {
            return 订单_总额;
        }

        public void set订单_总额(String 订单_总额) {
            this.订单_总额 = 订单_总额;
        }

        public String get订单_总额_已付() {
            return 订单_总额_已付;
        }

        public void set订单_总额_已付(String 订单_总额_已付) {
            this.订单_总额_已付 = 订单_总额_已付;
        }

        public String getPaidMoney() {
            return PaidMoney;
        }

        public void setPaidMoney(String PaidMoney) {
            this.PaidMoney = PaidMoney;
        }

        public String getPay_type() {
            return Pay_type;
        }

        public void setPay_type(String Pay_type) {
            this.Pay_type = Pay_type;
        }

        public String getPubDate() {
            return PubDate;
        }

        public void setPubDate(String PubDate) {
            this.PubDate = PubDate;
        }

        public String getO2o_pubDate_End() {
            return O2o_pubDate_End;
        }

        public void setO2o_pubDate_End(String O2o_pubDate_End) {
            this.O2o_pubDate_End = O2o_pubDate_End;
        }

        public String getO2o_Num() {
            return O2o_Num;
        }

        public void setO2o_Num(String O2o_Num) {
            this.O2o_Num = O2o_Num;
        }

        public String getO2o_Qrcode() {
            return O2o_Qrcode;
        }

        public void setO2o_Qrcode(String O2o_Qrcode) {
            this.O2o_Qrcode = O2o_Qrcode;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }
    }
}
