// Stand-in for the XianLiao SDK: the handle the app uses to check for XianLiao, send
// requests to it and read its answers.
package org.xianliao.im.sdk.api;

import android.content.Intent;

import org.xianliao.im.sdk.modelbase.BaseReq;

public interface ISGAPI {
    boolean isSGAppInstalled();

    boolean isSGAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, ISGAPIEventHandler handler);
}
