// Stand-in for iFlytek's SpeechError: an error code with a readable description.
package com.iflytek.cloud;

public class SpeechError {

    private final int code;
    private final String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getErrorCode() {
        return code;
    }

    public String getPlainDescription(boolean withCode) {
        if (withCode) {
            return description + " (error code " + code + ")";
        }
        return description;
    }
}
