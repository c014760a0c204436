// Stand-in for the Tencent QQ open SDK: the activity QQ opens to answer a share. It reads
// EXTRA_RESULT (RESULT_COMPLETE, RESULT_CANCEL, anything else = that error code), hands it to
// the pending IUiListener from Tencent.shareToQQ, clears that listener and finishes.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthActivity extends Activity {
    public static final String EXTRA_RESULT = "result";
    /** Optional; JSON text is passed on as a JSONObject, other text as the String. */
    public static final String EXTRA_RESPONSE = "response";
    public static final String EXTRA_ERROR_MESSAGE = "error_message";
    public static final String EXTRA_ERROR_DETAIL = "error_detail";

    public static final int RESULT_COMPLETE = 0;
    public static final int RESULT_CANCEL = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_RESULT)) {
            IUiListener listener = Tencent.takePendingListener();
            if (listener != null) {
                deliver(intent, listener);
            }
        }
        finish();
    }

    private static void deliver(Intent intent, IUiListener listener) {
        int result = intent.getIntExtra(EXTRA_RESULT, RESULT_CANCEL);
        if (result == RESULT_COMPLETE) {
            listener.onComplete(response(intent.getStringExtra(EXTRA_RESPONSE)));
        } else if (result == RESULT_CANCEL) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(result, intent.getStringExtra(EXTRA_ERROR_MESSAGE),
                    intent.getStringExtra(EXTRA_ERROR_DETAIL)));
        }
    }

    private static Object response(String text) {
        try {
            if (text == null) {
                return new JSONObject().put("ret", 0);
            }
            return new JSONObject(text);
        } catch (JSONException e) {
            return text;
        }
    }
}
