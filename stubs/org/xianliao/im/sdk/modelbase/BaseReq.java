// Stand-in for the XianLiao SDK: base of the requests sent to XianLiao; each request writes
// its fields into the outgoing Intent.
package org.xianliao.im.sdk.modelbase;

import android.content.Intent;

public abstract class BaseReq {
    public String transaction;

    public abstract void toIntent(Intent intent);
}
