/*
 * Holds an errorCode and a list of DataBean records, each a flat set of nine String fields with
 * plain accessors. Nothing is parsed or checked here, and every value, including the amounts and
 * the date, passes through as text.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

public class TiXianDetailBean {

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
         * Amounts and Amounts_ServiceCharge are text. A caller that adds or subtracts them must
         * parse both and handle null, which is their value until a setter runs.
         */
        private String Amounts;
        private String Amounts_ServiceCharge;
        private String ID;
        private String int_State;
        private String int_type;
        /**
         * pubDate_Apply has no enforced format, so sorting it as a String orders it by characters,
         * not by time, unless the text happens to use a sortable layout.
         */
        private String pubDate_Apply;
        private String CardNo;
        private String BankName;
        private String Remarks;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPubDate_Apply() {
            return pubDate_Apply;
        }

        public void setPubDate_Apply(String pubDate_Apply) {
            this.pubDate_Apply = pubDate_Apply;
        }

        public String getInt_State() {
            return int_State;
        }

        public void setInt_State(String int_State) {
            this.int_State = int_State;
        }

        public String getAmounts() {
            return Amounts;
        }

        public void setAmounts(String Amounts) {
            this.Amounts = Amounts;
        }

        public String getAmounts_ServiceCharge() {
            return Amounts_ServiceCharge;
        }

        public void setAmounts_ServiceCharge(String Amounts_ServiceCharge) {
            this.Amounts_ServiceCharge = Amounts_ServiceCharge;
        }

        public String getInt_type() {
            return int_type;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String getCardNo() {
            return CardNo;
        }

        public void setCardNo(String CardNo) {
            this.CardNo = CardNo;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        /**
         * The parameter is lowercase and the field is capitalized, so the unqualified assignment
         * sets Remarks. This pair lists the setter before the getter, which does not affect
         * behavior.
         */
        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public String getRemarks() {
            return Remarks;
        }
    }
}
