/*
 * Wraps a reply of errorCode and a list of goods, each with an ID, name, main image, price type,
 * two prices and Int_sell. Only ID is a number; every other field, prices and Int_sell included,
 * stays a string, so callers must parse before comparing or summing.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

public class HisShopGoodsBean {

    private String errorCode;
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

        /**
         * int ID reads 0 when unset, unlike the string IDs elsewhere in this package, which read
         * null.
         */
        private int ID;
        private String 商品名称;
        private String 商品主图;
        /**
         * Price type is a raw string flag; this class does not use it to pick between the two
         * price fields.
         */
        private String 价格_type;
        private String 市场价;
        private String 销售价;
        /**
         * Int_sell holds a count as text despite the Int_ prefix.
         */
        private String Int_sell;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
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

        public String get价格_type() {
            return 价格_type;
        }

        public void set价格_type(String 价格_type) {
            this.价格_type = 价格_type;
        }

        public String get市场价() {
            return 市场价;
        }

        public void set市场价(String 市场价) {
            this.市场价 = 市场价;
        }

        public String get销售价() {
            return 销售价;
        }

        public void set销售价(String 销售价) {
            this.销售价 = 销售价;
        }

        public String getInt_sell() {
            return Int_sell;
        }

        public void setInt_sell(String Int_sell) {
            this.Int_sell = Int_sell;
        }
    }
}
