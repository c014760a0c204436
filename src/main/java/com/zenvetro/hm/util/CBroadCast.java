package com.zenvetro.hm.util;

/**
 * Extras of the broadcasts that CCommonUtil sends to this app.
 */
public class CBroadCast {

    public enum IntentKey {
        MSG("msg"),
        ReqParam("reqParam");

        private final String intentKey;

        IntentKey(String intentKey) {
            this.intentKey = intentKey;
        }

        public String getIntentKey() {
            return intentKey;
        }
    }
}
