// Stand-in for iFlytek's SpeechUtility (cloud SDK set-up). It only keeps the init parameters
// (e.g. "appid=..."); there is no cloud service to register with.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
