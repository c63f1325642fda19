/*
 * Flat holder for one order row of the order list: IDs for the order, its state, its product and
 * the current account, the Chinese-named product and total fields, Num, PlantName, two dates and
 * Pay_type. Every field is a string and starts as null. Nothing is converted or checked here, so
 * numeric values such as the total and Num need parsing wherever they are used, and a missing one
 * stays null.
 */
package com.mireren.huazhou.moudel;

/**
 * One group-purchase order row of GetOrderList.
 */
public class GroupPurchaseType {

    private String ID;
    private String OrderID;
    private String OrderNm_state_ID;
    private String OrderNm_product_ID;
    private String Product_ID;
    private String Account_ID_Current;
    /**
     * The three Chinese-named fields keep their names as they stand; their getters and setters
     * embed the same characters, so a rename has to change field, getter and setter together.
     */
    private String 商品名称;
    private String 商品主图;
    private String 订单_总额;
    /**
     * Num is text, not a number type; parse it before any arithmetic, and expect null when unset.
     */
    private String Num;
    private String PlantName;
    private String PubDate;
    /**
     * Like PubDate, a raw string; ordering or comparing the two dates requires parsing them first.
     */
    private String O2o_pubDate_End;
    /**
     * Pay type as a raw string code; this class defines no mapping from its values to meanings.
     */
    private String Pay_type;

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

    public String get订单_总额() {
        return 订单_总额;
    }

    public void set订单_总额(String 订单_总额) {
        this.订单_总额 = 订单_总额;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String Num) {
        this.Num = Num;
    }

    public String getPlantName() {
        return PlantName;
    }

    public void setPlantName(String PlantName) {
        this.PlantName = PlantName;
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

    public String getPay_type() {
        return Pay_type;
    }

    public void setPay_type(String Pay_type) {
        this.Pay_type = Pay_type;
    }
}
