// Stand-in for the ChuiNiu share SDK (app package "com.chuiniu.app", chosen here): the builder
// that SdkDirector drives, step by step, to make the Intent handed to ChuiNiu.
package com.android.sdklibrary.admin;

import android.content.Intent;
import android.graphics.Bitmap;

public interface SdkBuilder {
    /** Starts a new Intent; the previous one is dropped. */
    void newIntent(String action, String packageName);

    void setAppInfo(String appId, String appSecret);

    void setShareKind(String kind, int type);

    void setTitle(String title);

    void setContent(String content);

    void setLinkUrl(String url);

    /** A picture path or URL. */
    void setPic(String pic);

    void setPicBitmap(Bitmap bitmap);

    void setExt(String ext1, String ext2);

    Intent getIntent();
}
