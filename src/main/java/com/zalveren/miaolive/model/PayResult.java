/*
 * Holds the status, memo and result strings parsed from a payment SDK's raw answer. Fields missing
 * from the answer stay null, and a field present with a malformed value becomes "".
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PayResult implements Serializable {
    private String result;
    private String resultStatus;
    private String memo;

    public PayResult() {
    }

    /**
     * Parses the payment SDK's answer "resultStatus={9000};memo={...};result={...}" (9000 is paid).
     */
    public PayResult(String rawResult) {
        // A null answer leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // Testing resultStatus before result matters, because "resultStatus={9000}" also
            // starts with "result" and would otherwise be stored as the result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String part, String key) {
        // Worked example: for "resultStatus={9000}" the prefix "resultStatus={" is 14 chars, start
        // is 0 and the last "}" is at 18, so substring(14, 18) gives "9000". For "memo={}", start
        // + 6 equals the end, so the result is "".
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        int end = part.lastIndexOf("}");
        // Returns "" when the prefix is absent or no closing brace follows it.
        return start < 0 || end < start + prefix.length() ? "" : part.substring(start + prefix.length(), end);
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

}
