// Stand-in for the Tencent QQ open SDK: receives QQ's answer to a share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
