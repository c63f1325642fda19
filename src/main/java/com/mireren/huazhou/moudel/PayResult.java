/*
 * Splits the raw text on ';' and keeps the braced values of resultStatus and result. Other parts
 * such as memo are dropped, and a null string leaves both fields null.
 */
package com.mireren.huazhou.moudel;

/**
 * The result text an Alipay payment hands back, e.g.
 * "resultStatus={9000};memo={...};result={...}". resultStatus "9000" means paid, "6001" cancelled.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // Tested before "result", since a part starting "resultStatus" also starts with
            // "result" and would otherwise fill the result field.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            }
        }
    }

    /**
     * Takes the text between "key={" and the last '}', so "resultStatus={9000}" gives "9000". A
     * part without that prefix or a closing brace gives "".
     */
    private static String value(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf("}");
        if (part.startsWith(prefix) && end >= prefix.length()) {
            return part.substring(prefix.length(), end);
        }
        return "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
