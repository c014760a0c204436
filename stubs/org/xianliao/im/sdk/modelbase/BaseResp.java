// Stand-in for the XianLiao SDK: base of the answers XianLiao sends back (0 = success).
package org.xianliao.im.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String transaction;

    public abstract int getType();
}
