// Stand-in for the DingTalk share SDK: the "send a message to DingTalk" request.
package com.android.dingtalk.share.ddsharemodule.message;

import android.content.Intent;

public final class SendMessageToDD {
    private SendMessageToDD() {
    }

    public static class Req extends BaseReq {
        public DDMediaMessage mMediaMessage;

        @Override
        public void toIntent(Intent intent) {
            if (mMediaMessage != null) {
                mMediaMessage.toIntent(intent);
            }
        }
    }
}
