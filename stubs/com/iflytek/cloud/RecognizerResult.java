// Stand-in for iFlytek's RecognizerResult: holds the result JSON text (the cloud's recognized
// text, which is empty here).
package com.iflytek.cloud;

public class RecognizerResult {

    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
