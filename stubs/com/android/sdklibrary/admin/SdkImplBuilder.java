// Stand-in for the ChuiNiu share SDK (app package "com.chuiniu.app", chosen here): fills the
// Intent fields; the EXTRA_* keys below are what ChuiNiu receives. Bitmaps become PNG bytes.
package com.android.sdklibrary.admin;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class SdkImplBuilder implements SdkBuilder {
    public static final String EXTRA_APP_ID = "cn_app_id";
    public static final String EXTRA_APP_SECRET = "cn_app_secret";
    /** "link" or "image"; see SdkDirector.KIND_LINK / KIND_IMAGE. */
    public static final String EXTRA_KIND = "cn_kind";
    /** The int type given to shareLink / shareImage. */
    public static final String EXTRA_TYPE = "cn_type";
    public static final String EXTRA_TITLE = "cn_title";
    public static final String EXTRA_CONTENT = "cn_content";
    public static final String EXTRA_URL = "cn_url";
    public static final String EXTRA_PIC = "cn_pic";
    public static final String EXTRA_PIC_DATA = "cn_pic_data";
    public static final String EXTRA_EXT1 = "cn_ext1";
    public static final String EXTRA_EXT2 = "cn_ext2";

    private Intent intent;

    @Override
    public void newIntent(String action, String packageName) {
        intent = new Intent(action);
        intent.setPackage(packageName);
    }

    @Override
    public void setAppInfo(String appId, String appSecret) {
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_APP_SECRET, appSecret);
    }

    @Override
    public void setShareKind(String kind, int type) {
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_TYPE, type);
    }

    @Override
    public void setTitle(String title) {
        intent.putExtra(EXTRA_TITLE, title);
    }

    @Override
    public void setContent(String content) {
        intent.putExtra(EXTRA_CONTENT, content);
    }

    @Override
    public void setLinkUrl(String url) {
        intent.putExtra(EXTRA_URL, url);
    }

    @Override
    public void setPic(String pic) {
        intent.putExtra(EXTRA_PIC, pic);
    }

    @Override
    public void setPicBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            intent.putExtra(EXTRA_PIC_DATA, out.toByteArray());
        }
    }

    @Override
    public void setExt(String ext1, String ext2) {
        intent.putExtra(EXTRA_EXT1, ext1);
        intent.putExtra(EXTRA_EXT2, ext2);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }
}
