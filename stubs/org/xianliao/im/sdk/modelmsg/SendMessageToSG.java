// Stand-in for the XianLiao SDK: the share request and its answer.
package org.xianliao.im.sdk.modelmsg;

import android.content.Intent;

import org.xianliao.im.sdk.constants.SGConstants;
import org.xianliao.im.sdk.modelbase.BaseReq;
import org.xianliao.im.sdk.modelbase.BaseResp;

/**
 * Req writes transaction, scene, then any message's extras into the Intent; Resp reports
 * TYPE_SHARE.
 */
public final class SendMessageToSG {
    private SendMessageToSG() {
    }

    public static class Req extends BaseReq {
        public SGMediaMessage mediaMessage;
        public int scene;

        @Override
        public void toIntent(Intent intent) {
            intent.putExtra(SGConstants.EXTRA_TRANSACTION, transaction);
            intent.putExtra(SGConstants.EXTRA_SCENE, scene);
            if (mediaMessage != null) {
                mediaMessage.toIntent(intent);
            }
        }
    }

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return SGConstants.TYPE_SHARE;
        }
    }
}
