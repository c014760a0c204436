// Stand-in for the DingTalk share SDK: base of the requests sent to DingTalk; each request
// writes its fields into the outgoing Intent.
package com.android.dingtalk.share.ddsharemodule.message;

import android.content.Intent;

public abstract class BaseReq {
    public abstract void toIntent(Intent intent);
}
