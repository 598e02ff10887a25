/*
 * Splits the text into key={value} parts and keeps only resultStatus and result. A null text,
 * unknown keys such as memo, and parts without "={" leave both fields null. A repeated key keeps
 * its last value.
 */
package com.lanremex.lanremex.me.util;

/**
 * Parses the Alipay result text "resultStatus={..};memo={..};result={..}".
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Parts are split on "};" so that a ";" inside a value stays in it.
        for (String part : rawResult.split("\\};")) {
            int start = part.indexOf("={");
            if (start < 0) {
                continue;
            }
            String key = part.substring(0, start).trim();
            String value = part.substring(start + 2);
            // Only the last part still ends in "}", because the split removed it from the others;
            // e.g. "resultStatus={A};result={x;y}" gives "A" and "x;y".
            if (value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
