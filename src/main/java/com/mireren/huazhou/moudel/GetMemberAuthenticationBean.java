/*
 * Holds a String error code and a list of Data rows describing a member's authentication: names
 * and an avatar as Strings, two channel names, two int channel fields and a double amount. The int
 * and double fields read 0 and 0.0 when never set, while the String fields read null. Getters
 * return the stored values directly.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

public class GetMemberAuthenticationBean {

    private String errorCode;
    private List<Data> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private String Headimgurl;
        private String NickName;
        private String RealName;
        /**
         * Channel_Name_one and Channel_Name_two are Strings, while CaiJi_Channel_one and
         * CaiJi_Channel_two are ints. Nothing here links a name to an int, so keeping them in step
         * is left to whoever sets them.
         */
        private String Channel_Name_one;
        private String Channel_Name_two;
        private int CaiJi_Channel_one;
        private int CaiJi_Channel_two;
        /**
         * A double, so decimal money may be inexact: 0.1 plus 0.2 gives 0.30000000000000004, so
         * format or round it before display.
         */
        private double Amount;

        public String getHeadimgurl() {
            return Headimgurl;
        }

        public void setHeadimgurl(String Headimgurl) {
            this.Headimgurl = Headimgurl;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getChannel_Name_one() {
            return Channel_Name_one;
        }

        public void setChannel_Name_one(String Channel_Name_one) {
            this.Channel_Name_one = Channel_Name_one;
        }

        public String getChannel_Name_two() {
            return Channel_Name_two;
        }

        public void setChannel_Name_two(String Channel_Name_two) {
            this.Channel_Name_two = Channel_Name_two;
        }

        public int getCaiJi_Channel_one() {
            return CaiJi_Channel_one;
        }

        public void setCaiJi_Channel_one(int CaiJi_Channel_one) {
            this.CaiJi_Channel_one = CaiJi_Channel_one;
        }

        public int getCaiJi_Channel_two() {
            return CaiJi_Channel_two;
        }

        public void setCaiJi_Channel_two(int CaiJi_Channel_two) {
            this.CaiJi_Channel_two = CaiJi_Channel_two;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }
    }
}
