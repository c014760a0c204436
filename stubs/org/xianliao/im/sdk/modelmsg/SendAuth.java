// Stand-in for the XianLiao SDK: the login answer, carrying the authorization code.
package org.xianliao.im.sdk.modelmsg;

import org.xianliao.im.sdk.constants.SGConstants;
import org.xianliao.im.sdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Resp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return SGConstants.TYPE_LOGIN;
        }
    }
}
