package com.mireren.huazhou.utils;

/**
 * Groups a long number for reading, the way bank-card numbers are printed.
 */
public class AddSpaceUtil {

    /**
     * Puts a space after every four characters: "20180512093011" gives "2018 0512 0930 11".
     * Spaces already in the text are dropped first; null gives "".
     */
    public static String addSpeaceByCredit(String content) {
        if (content == null) {
            return "";
        }
        String plain = content.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(plain.charAt(i));
        }
        return sb.toString();
    }
}
