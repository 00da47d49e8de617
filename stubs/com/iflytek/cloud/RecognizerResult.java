// Stand-in for the iFlytek MSC speech SDK (native; not served by Maven Central): no recognition engine; only the members the program calls.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
