/*
 * Holds one response whose data is a single Data object rather than a list, unlike the sibling
 * beans in this package. Data groups int, String, boolean and list fields behind plain accessors
 * that neither compute nor check, so every value is exactly what the last setter stored.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * Does not implement Serializable, unlike the other beans in this package, so writing an instance
 * through Java serialization throws NotSerializableException.
 */
public class ProModelPriceBean {
    private String errorCode;
    private Data data;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * A non-static inner class, so each Data needs an enclosing ProModelPriceBean instance to be
     * constructed.
     */
    public class Data {
        private int ID;
        private int product_ID;
        private String Model_Value;
        private String 销售价;
        private String 市场价;
        /**
         * 库存 is an int defaulting to 0 while the fields around it are Strings, so it cannot hold
         * null or non-integer text.
         */
        private int 库存;
        private String 重量;
        private String 体积;
        private String 单位;
        private String 描述;
        /**
         * A boolean, so it defaults to false and, unlike the int bit_state in PersonalInfoBean,
         * can only be true or false. Its getter uses the get prefix.
         */
        private boolean bit_state;
        private int Account_ID;
        /**
         * Null until set. setUnAttributeList stores the caller's list itself and the getter
         * returns that same list, so both sides share one list; the setter assigns without this.
         * because its parameter differs in case from the field.
         */
        private List<String> UnAttributeList;
        private String listmp;
        private int int_type;
        private String 商品主图;

        public void set商品主图(String 商品主图) {
            this.商品主图 = 商品主图;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void setUnAttributeList(List<String> unAttributeList) {
            UnAttributeList = unAttributeList;
        }

        public List<String> getUnAttributeList() {
            return UnAttributeList;
        }

        public void setListmp(String listmp) {
            this.listmp = listmp;
        }

        public String getListmp() {
            return listmp;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setProduct_ID(int product_ID) {
            this.product_ID = product_ID;
        }

        public int getProduct_ID() {
            return product_ID;
        }

        public void setModel_Value(String Model_Value) {
            this.Model_Value = Model_Value;
        }

        public String getModel_Value() {
            return Model_Value;
        }

        public void set销售价(String 销售价) {
            this.销售价 = 销售价;
        }

        public String get销售价() {
            return 销售价;
        }

        public void set市场价(String 市场价) {
            this.市场价 = 市场价;
        }

        public String get市场价() {
            return 市场价;
        }

        public void set库存(int 库存) {
            this.库存 = 库存;
        }

        public int get库存() {
            return 库存;
        }

        public void set重量(String 重量) {
            this.重量 = 重量;
        }

        public String get重量() {
            return 重量;
        }

        public void set体积(String 体积) {
            this.体积 = 体积;
        }

        public String get体积() {
            return 体积;
        }

        public void set单位(String 单位) {
            this.单位 = 单位;
        }

        public String get单位() {
            return 单位;
        }

        public void set描述(String 描述) {
            this.描述 = 描述;
        }

        public String get描述() {
            return 描述;
        }

        public void setBit_state(boolean bit_state) {
            this.bit_state = bit_state;
        }

        public boolean getBit_state() {
            return bit_state;
        }

    }
}
