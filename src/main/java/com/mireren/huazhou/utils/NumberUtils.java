package com.mireren.huazhou.utils;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     * Throws NumberFormatException for non-numeric input.
     */
    public static String getSuoXie(String num) {
        if (num == null || num.equals("")) {
            return "0";
        }
        double a = Double.valueOf(num);
        if (a < 10000) {
            return num;
        }
        double b = Math.floor(a);
        // 123456 gives "12.34w" (rounded down); 120000 gives "12.0w".
        String c = new BigDecimal(b).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue() + "w";
        return c;
    }
}
