/*
 * Holds one order's detail as plain data in a three-level tree: the top-level bean carries
 * order-wide String values plus a list of DataBean entries, and each DataBean carries its own
 * String values and a list of ProductsBean line items. No method computes or checks anything; each
 * getter returns the field as stored and each setter overwrites it, so whatever fills the bean
 * decides its contents. Every value, including counts and totals, is a String, so a caller that
 * does arithmetic must parse it and handle null or non-numeric text itself.
 */
package com.mireren.huazhou.moudel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class and both nested types implement Serializable, so the whole tree can go through Java
 * serialization. No serialVersionUID is declared, so the runtime derives one from the class shape,
 * and adding, removing or retyping a field changes it.
 */
public class PackageDetailBean implements Serializable {

    /**
     * Like every field in this tree, starts as null and gets no default, so reading any getter
     * before its setter runs yields null.
     */
    private String errorCode;
    private String RealName;
    private String headimgurl;
    private String Member_ID_Parent;
    private String Member_ID;
    private String 订单_总额_已付;
    private String 订单_快递小计;
    private String 订单_总额;
    private String 订单_商品数量;
    private String pubDate_付款日期;
    private String pubDate;
    private String pay_type;
    private String OrderID;
    private String 收货人_固定电话;
    private String 收货人_手机号码;
    private String 收货人_详细地址;
    private String 收货人_姓名;
    private String OrderNm_state_ID;

    private String int_type;
    private String ID;

    /**
     * Stays null until setData is called. getData then hands back this same list object, so
     * changes made through the returned list change the bean.
     */
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getInt_type() {
        return int_type;
    }

    public void setInt_type(String int_type) {
        this.int_type = int_type;
    }

    public String getOrderNm_state_ID() {
        return OrderNm_state_ID;
    }

    public void setOrderNm_state_ID(String OrderNm_state_ID) {
        this.OrderNm_state_ID = OrderNm_state_ID;
    }

    public String get收货人_姓名() {
        return 收货人_姓名;
    }

    public void set收货人_姓名(String 收货人_姓名) {
        this.收货人_姓名 = 收货人_姓名;
    }

    public String get收货人_详细地址() {
        return 收货人_详细地址;
    }

    public void set收货人_详细地址(String 收货人_详细地址) {
        this.收货人_详细地址 = 收货人_详细地址;
    }

    public String get收货人_手机号码() {
        return 收货人_手机号码;
    }

    public void set收货人_手机号码(String 收货人_手机号码) {
        this.收货人_手机号码 = 收货人_手机号码;
    }

    public String get收货人_固定电话() {
        return 收货人_固定电话;
    }

    public void set收货人_固定电话(String 收货人_固定电话) {
        this.收货人_固定电话 = 收货人_固定电话;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getPubDate_付款日期() {
        return pubDate_付款日期;
    }

    public void setPubDate_付款日期(String pubDate_付款日期) {
        this.pubDate_付款日期 = pubDate_付款日期;
    }

    public String get订单_商品数量() {
        return 订单_商品数量;
    }

    public void set订单_商品数量(String 订单_商品数量) {
        this.订单_商品数量 = 订单_商品数量;
    }

    public String get订单_总额() {
        return 订单_总额;
    }

    public void set订单_总额(String 订单_总额) {
        this.订单_总额 = 订单_总额;
    }

    public String get订单_快递小计() {
        return 订单_快递小计;
    }

    public void set订单_快递小计(String 订单_快递小计) {
        this.订单_快递小计 = 订单_快递小计;
    }

    public String get订单_总额_已付() {
        return 订单_总额_已付;
    }

    public void set订单_总额_已付(String 订单_总额_已付) {
        this.订单_总额_已付 = 订单_总额_已付;
    }

    public String get订单_店铺_备注() {
        return 订单_店铺_备注;
    }

    public void set订单_店铺_备注(String 订单_店铺_备注) {
        this.订单_店铺_备注 = 订单_店铺_备注;
    }

    /**
     * Declared after its accessors, which Java allows. It is an ordinary instance field like the
     * others and also defaults to null.
     */
    private String 订单_店铺_备注;


    public String getMember_ID() {
        return Member_ID;
    }

    public void setMember_ID(String Member_ID) {
        this.Member_ID = Member_ID;
    }

    public String getMember_ID_Parent() {
        return Member_ID_Parent;
    }

    public void setMember_ID_Parent(String Member_ID_Parent) {
        this.Member_ID_Parent = Member_ID_Parent;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and serialized without a PackageDetailBean instance;
     * each element of data is one of these.
     */
    public static class DataBean implements Serializable {
        /**
         * Separate from the outer ID and from ProductsBean's ID. The three fields share a name but
         * live in different objects and are set independently.
         */
        private String ID;
        private String LogisId;
        private String LogisName;
        private String Remark;
        private String LogisCode;
        private String LogisContext;
        /**
         * Declared as ArrayList rather than List, so setProducts only accepts an ArrayList, and
         * changing the type means changing both accessors.
         */
        private ArrayList<ProductsBean> products;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getLogisId() {
            return LogisId;
        }

        public void setLogisId(String LogisId) {
            this.LogisId = LogisId;
        }

        public String getLogisName() {
            return LogisName;
        }

        public void setLogisName(String LogisName) {
            this.LogisName = LogisName;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getLogisCode() {
            return LogisCode;
        }

        public void setLogisCode(String LogisCode) {
            this.LogisCode = LogisCode;
        }

        public String getLogisContext() {
            return LogisContext;
        }

        public void setLogisContext(String LogisContext) {
            this.LogisContext = LogisContext;
        }

        public ArrayList<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(ArrayList<ProductsBean> products) {
            this.products = products;
        }

        /**
         * Static nested inside DataBean, with one instance per element of products. It repeats the
         * pattern of String-only fields with plain accessors.
         */
        public static class ProductsBean implements Serializable {

            private String 市场价;
            private String 商品主图;
            /**
             * Num, Num_发货 and Num_已退 are three independent Strings. Nothing here relates them or
             * checks that one fits within another, so values such as "2", "3" and "5" are stored
             * exactly as given.
             */
            private String Num_已退;
            private String 商品ID码;
            private String Num_发货;
            private String 最低销售价;
            private String Num;
            private String ID;
            private String 商品名称;
            /**
             * product_ID sits next to ID and 商品ID码 as a third identifier-like String. The class
             * keeps all three apart and never copies one into another, so each must be set on its
             * own.
             */
            private String product_ID;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getProduct_ID() {
                return product_ID;
            }

            public void setProduct_ID(String product_ID) {
                this.product_ID = product_ID;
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

            public String get商品ID码() {
                return 商品ID码;
            }

            public void set商品ID码(String 商品ID码) {
                this.商品ID码 = 商品ID码;
            }

            public String getNum() {
                return Num;
            }

            public void setNum(String Num) {
                this.Num = Num;
            }

            public String getNum_发货() {
                return Num_发货;
            }

            public void setNum_发货(String Num_发货) {
                this.Num_发货 = Num_发货;
            }

            public String getNum_已退() {
                return Num_已退;
            }

            public void setNum_已退(String Num_已退) {
                this.Num_已退 = Num_已退;
            }

            public String get最低销售价() {
                return 最低销售价;
            }

            public void set最低销售价(String 最低销售价) {
                this.最低销售价 = 最低销售价;
            }

            public String get市场价() {
                return 市场价;
            }

            public void set市场价(String 市场价) {
                this.市场价 = 市场价;
            }
        }
    }
}
