/*
 * Holds a String error code and a list of rows, each an id and a city name as Strings. A caller
 * reading one site must pick an element and cope with a null or empty list.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * Reply of OP=Getuser_GroupBy_xy: the site (user group) of the located city.
 */
public class CityBean {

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
         * Lower-case, unlike the ID fields in the other beans, so its getter and setter are getId
         * and setId.
         */
        private String id;
        private String City_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCity_name() {
            return City_name;
        }

        public void setCity_name(String City_name) {
            this.City_name = City_name;
        }
    }
}
