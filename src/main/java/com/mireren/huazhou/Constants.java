package com.mireren.huazhou;

/**
 * Backend addresses. Every endpoint lies under BASE_URL; when the site changes, BASE_URL is set and
 * {@code new Constants(BASE_URL)} derives the endpoints again. GROUPID and ACCOUNT_ID name the
 * current site and are sent with most requests. MyApplication restores all three at start from the
 * preferences "baseurl", "GROUPID" and "ACCOUNT_ID".
 */
public class Constants {

    public static String BASE_URL = "http://127.0.0.1:8080/";

    public static String GROUPID = "1";

    public static String ACCOUNT_ID = "1";

    /** Version check, site and city information. */
    public static String CHECK_VERSION;
    /** Members: login, auth types, messages, member info. */
    public static String USER;
    /** Member uploads and head pictures. */
    public static String URL;
    /** Account (site) information. */
    public static String AccountURL;
    /** Follow and unfollow. */
    public static String CONCERN;
    /** Live rooms and their follows. */
    public static String LIVEURL;
    /** News: channels and articles. */
    public static String LIVEZX;
    /** Retail shops, group buying, coupons. */
    public static String NewNeatail;
    /** Mall orders and coupons. */
    public static String MallOrder;
    public static String MallOrderHandlerURL;
    /** Shop mall: shop orders and the creator's shop. */
    public static String ShopMallHandlerURL;
    /** Account authentication and payment. */
    public static String WxHandle;
    /** Creators and member authentication. */
    public static String XzHandler;

    static {
        derive(BASE_URL);
    }

    public Constants(String baseUrl) {
        derive(baseUrl);
    }

    private static void derive(String baseUrl) {
        BASE_URL = baseUrl;
        CHECK_VERSION = baseUrl + "IMHandle/CheckVersion.ashx";
        USER = baseUrl + "IMHandle/UserHandler.ashx";
        URL = baseUrl + "IMHandle/Handler.ashx";
        AccountURL = baseUrl + "IMHandle/AccountHandler.ashx";
        CONCERN = baseUrl + "IMHandle/ConcernHandler.ashx";
        LIVEURL = baseUrl + "IMHandle/LiveHandler.ashx";
        LIVEZX = baseUrl + "IMHandle/LiveZxHandler.ashx";
        NewNeatail = baseUrl + "IMHandle/NewRetailHandler.ashx";
        MallOrder = baseUrl + "IMHandle/MallOrder.ashx";
        MallOrderHandlerURL = baseUrl + "IMHandle/MallOrderHandler.ashx";
        ShopMallHandlerURL = baseUrl + "IMHandle/ShopMallHandler.ashx";
        WxHandle = baseUrl + "IMHandle/WxHandle.ashx";
        XzHandler = baseUrl + "IMHandle/XzHandler.ashx";
    }
}
