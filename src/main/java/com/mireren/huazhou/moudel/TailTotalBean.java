/*
 * Holds one result made of an errorCode string and six lists, data2 through data7, whose element
 * types are the nested classes below. Data2, Data4, Data5, Data6 and Data3Bean carry the same
 * thirteen String fields, while Data7Bean has its own set that includes two int fields. Nothing
 * here validates, parses or copies: each setter stores the reference it is given and each getter
 * returns that same reference, so the code that fills the object and the code that reads it share
 * one list. Data2, Data4, Data5 and Data6 are inner (non-static) classes, while Data3Bean and
 * Data7Bean are static, and this changes how each kind can be created.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * The lists are numbered 2 to 7 and there is no data1 member. Each list field starts as null and
 * stays null until its setter runs, so readers must check for null as well as for an empty list.
 */
public class TailTotalBean {

    /**
     * errorCode is kept as raw text, and no method here interprets it, so any success or failure
     * check belongs to the caller.
     */
    private String errorCode;
    /**
     * data2, data4, data5 and data6 hold inner-class elements, and each element needs an enclosing
     * TailTotalBean instance to exist. data3 and data7 use static nested classes, which need no
     * enclosing instance.
     */
    private List<Data2> data2;
    private List<Data3Bean> data3;
    private List<Data4> data4;
    private List<Data5> data5;
    private List<Data6> data6;
    private List<Data7Bean> data7;

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this object's state.
     */
    public List<Data2> getData2() {
        return data2;
    }

    /**
     * Keeps the caller's list reference as it is. Passing null clears the property, and later
     * changes the caller makes to that list show through getData2.
     */
    public void setData2(List<Data2> data2) {
        this.data2 = data2;
    }


    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The qualified name TailTotalBean.Data3Bean is the same type as the unqualified Data3Bean
     * used in the field, and the other qualified accessors below work the same way.
     */
    public List<TailTotalBean.Data3Bean> getData3() {
        return data3;
    }

    public void setData3(List<TailTotalBean.Data3Bean> data3) {
        this.data3 = data3;
    }

    public List<TailTotalBean.Data4> getData4() {
        return data4;
    }

    public void setData4(List<TailTotalBean.Data4> data4) {
        this.data4 = data4;
    }

    public List<TailTotalBean.Data5> getData5() {
        return data5;
    }

    public void setData5(List<TailTotalBean.Data5> data5) {
        this.data5 = data5;
    }

    public List<TailTotalBean.Data6> getData6() {
        return data6;
    }

    public void setData6(List<TailTotalBean.Data6> data6) {
        this.data6 = data6;
    }

    /**
     * data7 holds Data7Bean elements, the only nested type here whose fields differ from the
     * shared thirteen-field layout.
     */
    public List<TailTotalBean.Data7Bean> getData7() {
        return data7;
    }

    public void setData7(List<TailTotalBean.Data7Bean> data7) {
        this.data7 = data7;
    }

    /**
     * Because this class is not static, code outside TailTotalBean creates one with outer.new
     * Data2(), and each instance keeps a hidden reference to the TailTotalBean it was created
     * from. Its fields and accessors match Data4, Data5, Data6 and Data3Bean one for one, so a
     * change to one layout has to be repeated in the others to keep them in step.
     */
    public class Data2{
        /**
         * Every field is a String, even those prefixed int_. Callers that do arithmetic must
         * convert them and handle null or non-numeric text themselves; for example,
         * Integer.parseInt on null or on "abc" throws NumberFormatException.
         */
        private String ID;
        private String int_type;
        private String 排序;
        private String 商品名称;
        private String 商品主图;
        private String 一句话描述;
        private String 销售价;
        private String 市场价;
        private String int_sell;
        private String int_hist;
        private String SN;
        /**
         * RecordCount and PageCount sit on each element rather than on TailTotalBean, so every
         * item carries its own copy. A caller must read these values from an element, and an empty
         * list offers none.
         */
        private String RecordCount;
        private String PageCount;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String getInt_type() {
            return int_type;
        }

        /**
         * The accessor names keep the field names exactly, including 排序 and the other non-ASCII
         * identifiers, which Java allows. Renaming a field without renaming its accessors leaves
         * the get/set pair mismatched.
         */
        public void set排序(String 排序) {
            this.排序 = 排序;
        }

        public String get排序() {
            return 排序;
        }

        public void set商品名称(String 商品名称) {
            this.商品名称 = 商品名称;
        }

        public String get商品名称() {
            return 商品名称;
        }

        public void set商品主图(String 商品主图) {
            this.商品主图 = 商品主图;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void set一句话描述(String 一句话描述) {
            this.一句话描述 = 一句话描述;
        }

        public String get一句话描述() {
            return 一句话描述;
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

        public void setInt_sell(String int_sell) {
            this.int_sell = int_sell;
        }

        public String getInt_sell() {
            return int_sell;
        }

        public void setInt_hist(String int_hist) {
            this.int_hist = int_hist;
        }

        public String getInt_hist() {
            return int_hist;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getSN() {
            return SN;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }

        public String getPageCount() {
            return PageCount;
        }
    }

    /**
     * Data6 has the same thirteen String fields as Data2 and is also an inner class. The two are
     * still separate types, so a Data6 cannot go into the data2 list or be passed where a Data2 is
     * expected, even though their contents match.
     */
    public class Data6{
        private String ID;
        private String int_type;
        private String 排序;
        private String 商品名称;
        private String 商品主图;
        private String 一句话描述;
        private String 销售价;
        private String 市场价;
        private String int_sell;
        private String int_hist;
        private String SN;
        private String RecordCount;
        private String PageCount;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String getInt_type() {
            return int_type;
        }

        public void set排序(String 排序) {
            this.排序 = 排序;
        }

        public String get排序() {
            return 排序;
        }

        public void set商品名称(String 商品名称) {
            this.商品名称 = 商品名称;
        }

        public String get商品名称() {
            return 商品名称;
        }

        public void set商品主图(String 商品主图) {
            this.商品主图 = 商品主图;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void set一句话描述(String 一句话描述) {
            this.一句话描述 = 一句话描述;
        }

        public String get一句话描述() {
            return 一句话描述;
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

        public void setInt_sell(String int_sell) {
            this.int_sell = int_sell;
        }

        public String getInt_sell() {
            return int_sell;
        }

        public void setInt_hist(String int_hist) {
            this.int_hist = int_hist;
        }

        public String getInt_hist() {
            return int_hist;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getSN() {
            return SN;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }

        public String getPageCount() {
            return PageCount;
        }
    }

    /**
     * Data5 is another inner copy of the Data2 layout, used as the element type of data5. It
     * shares no supertype with the others, so code that handles all of them must repeat itself or
     * copy fields across.
     */
    public class Data5{
        private String ID;
        private String int_type;
        private String 排序;
        private String 商品名称;
        private String 商品主图;
        private String 一句话描述;
        private String 销售价;
        private String 市场价;
        private String int_sell;
        private String int_hist;
        private String SN;
        private String RecordCount;
        private String PageCount;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String getInt_type() {
            return int_type;
        }

        public void set排序(String 排序) {
            this.排序 = 排序;
        }

        public String get排序() {
            return 排序;
        }

        public void set商品名称(String 商品名称) {
            this.商品名称 = 商品名称;
        }

        public String get商品名称() {
            return 商品名称;
        }

        public void set商品主图(String 商品主图) {
            this.商品主图 = 商品主图;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void set一句话描述(String 一句话描述) {
            this.一句话描述 = 一句话描述;
        }

        public String get一句话描述() {
            return 一句话描述;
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

        public void setInt_sell(String int_sell) {
            this.int_sell = int_sell;
        }

        public String getInt_sell() {
            return int_sell;
        }

        public void setInt_hist(String int_hist) {
            this.int_hist = int_hist;
        }

        public String getInt_hist() {
            return int_hist;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getSN() {
            return SN;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }

        public String getPageCount() {
            return PageCount;
        }
    }
    /**
     * Data4 is an inner class backing data4 with the Data2 field set. It holds a reference to its
     * enclosing TailTotalBean, so keeping even one element alive also keeps that whole
     * TailTotalBean, with all six lists, reachable.
     */
    public class Data4{
        private String ID;
        private String int_type;
        private String 排序;
        private String 商品名称;
        private String 商品主图;
        private String 一句话描述;
        private String 销售价;
        private String 市场价;
        private String int_sell;
        private String int_hist;
        private String SN;
        private String RecordCount;
        private String PageCount;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String getInt_type() {
            return int_type;
        }

        public void set排序(String 排序) {
            this.排序 = 排序;
        }

        public String get排序() {
            return 排序;
        }

        public void set商品名称(String 商品名称) {
            this.商品名称 = 商品名称;
        }

        public String get商品名称() {
            return 商品名称;
        }

        public void set商品主图(String 商品主图) {
            this.商品主图 = 商品主图;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void set一句话描述(String 一句话描述) {
            this.一句话描述 = 一句话描述;
        }

        public String get一句话描述() {
            return 一句话描述;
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

        public void setInt_sell(String int_sell) {
            this.int_sell = int_sell;
        }

        public String getInt_sell() {
            return int_sell;
        }

        public void setInt_hist(String int_hist) {
            this.int_hist = int_hist;
        }

        public String getInt_hist() {
            return int_hist;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getSN() {
            return SN;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }

        public String getPageCount() {
            return PageCount;
        }
    }
    /**
     * Because Data7Bean is static nested, it can be created with new TailTotalBean.Data7Bean()
     * without an outer instance, and it holds no reference to one.
     */
    public static class Data7Bean {

        /**
         * Account_ID and user_Group_ID are primitive ints, so an unset value reads as 0 rather
         * than null, and a caller cannot tell a missing value from a real 0. All other fields are
         * Strings that start as null.
         */
        private int Account_ID;
        private int user_Group_ID;
        private String Coupon_ID;
        private String int_type;
        private String CouponName;
        /**
         * Valid_begindate and Valid_enddate are stored as plain text with no enforced format, so
         * comparing them, or checking a date against them, needs parsing by the caller.
         */
        private String Valid_begindate;
        private String Valid_enddate;
        private String CouponPic;
        private String CouponInstructions;
        private String CouponRemark;
        /**
         * CouponMoney and CouponSaleMoney are also Strings. To compute with them a caller must
         * parse them, and a null or non-numeric value makes that parsing fail.
         */
        private String CouponMoney;
        private String CouponSaleMoney;
        /**
         * bit_state and int_orderID hold text too, whatever their prefixes suggest, and no method
         * maps them to booleans or numbers.
         */
        private String bit_state;
        private String int_orderID;

        public int getAccount_ID() {
            return Account_ID;
        }

        /**
         * Unlike the String setters in this file, this setter and setUser_Group_ID take an int, so
         * a caller holding the value as text must convert it first.
         */
        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public String getCoupon_ID() {
            return Coupon_ID;
        }

        public void setCoupon_ID(String Coupon_ID) {
            this.Coupon_ID = Coupon_ID;
        }

        public String getInt_type() {
            return int_type;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String getCouponName() {
            return CouponName;
        }

        public void setCouponName(String CouponName) {
            this.CouponName = CouponName;
        }

        public String getValid_begindate() {
            return Valid_begindate;
        }

        public void setValid_begindate(String Valid_begindate) {
            this.Valid_begindate = Valid_begindate;
        }

        public String getValid_enddate() {
            return Valid_enddate;
        }

        public void setValid_enddate(String Valid_enddate) {
            this.Valid_enddate = Valid_enddate;
        }

        public String getCouponPic() {
            return CouponPic;
        }

        public void setCouponPic(String CouponPic) {
            this.CouponPic = CouponPic;
        }

        public String getCouponInstructions() {
            return CouponInstructions;
        }

        public void setCouponInstructions(String CouponInstructions) {
            this.CouponInstructions = CouponInstructions;
        }

        public String getCouponRemark() {
            return CouponRemark;
        }

        public void setCouponRemark(String CouponRemark) {
            this.CouponRemark = CouponRemark;
        }

        public String getCouponMoney() {
            return CouponMoney;
        }

        public void setCouponMoney(String CouponMoney) {
            this.CouponMoney = CouponMoney;
        }

        public String getCouponSaleMoney() {
            return CouponSaleMoney;
        }

        public void setCouponSaleMoney(String CouponSaleMoney) {
            this.CouponSaleMoney = CouponSaleMoney;
        }

        public String getBit_state() {
            return bit_state;
        }

        public void setBit_state(String bit_state) {
            this.bit_state = bit_state;
        }

        public String getInt_orderID() {
            return int_orderID;
        }

        public void setInt_orderID(String int_orderID) {
            this.int_orderID = int_orderID;
        }
    }

    /**
     * Data3Bean is the static nested counterpart of Data2, with the same thirteen fields listed
     * getter-before-setter. Unlike Data2 it needs no enclosing instance, so it can be created and
     * used apart from any TailTotalBean.
     */
    public static class Data3Bean {

        private String ID;
        private String int_type;
        private String 排序;
        private String 商品名称;
        private String 商品主图;
        private String 一句话描述;
        private String 销售价;
        private String 市场价;
        private String int_sell;
        private String int_hist;
        private String SN;
        private String RecordCount;
        private String PageCount;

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

        public String get排序() {
            return 排序;
        }

        public void set排序(String 排序) {
            this.排序 = 排序;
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

        public String get一句话描述() {
            return 一句话描述;
        }

        public void set一句话描述(String 一句话描述) {
            this.一句话描述 = 一句话描述;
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

        public String getInt_sell() {
            return int_sell;
        }

        public void setInt_sell(String int_sell) {
            this.int_sell = int_sell;
        }

        public String getInt_hist() {
            return int_hist;
        }

        public void setInt_hist(String int_hist) {
            this.int_hist = int_hist;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getPageCount() {
            return PageCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }
    }
}
