// Stand-in for the ChuiNiu share SDK. ChuiNiu's app package is taken to be "com.chuiniu.app"
// (chosen for this stand-in). One SdkDirector per process; it holds the app id / secret and
// directs the SdkBuilder to make the share Intent, then starts ChuiNiu with it.
package com.android.sdklibrary.admin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

public class SdkDirector {
    public static final String CHUINIU_PACKAGE = "com.chuiniu.app";
    public static final String ACTION_SHARE = CHUINIU_PACKAGE + ".SHARE";
    public static final String KIND_LINK = "link";
    public static final String KIND_IMAGE = "image";

    private static SdkDirector instance;

    private SdkBuilder builder;
    private String appId;
    private String appSecret;

    private SdkDirector(SdkBuilder builder) {
        this.builder = builder;
    }

    /** Always the same instance; a non-null builder replaces the one it holds. */
    public static synchronized SdkDirector getInstance(Context context, SdkBuilder builder) {
        if (instance == null) {
            instance = new SdkDirector(builder);
        } else if (builder != null) {
            instance.builder = builder;
        }
        return instance;
    }

    public boolean isInstallChuiNiu(Context context) {
        try {
            context.getPackageManager().getPackageInfo(CHUINIU_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public SdkDirector setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public SdkDirector setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public boolean shareLink(Context context, int type, String url, String picUrl, String content,
            String title, String ext1, String ext2) {
        start(KIND_LINK, type);
        builder.setLinkUrl(url);
        builder.setPic(picUrl);
        builder.setContent(content);
        builder.setTitle(title);
        builder.setExt(ext1, ext2);
        return send(context);
    }

    public boolean shareImage(Context context, int type, Bitmap bitmap, String content, String title,
            String ext) {
        start(KIND_IMAGE, type);
        builder.setPicBitmap(bitmap);
        builder.setContent(content);
        builder.setTitle(title);
        builder.setExt(ext, null);
        return send(context);
    }

    public boolean shareImage(Context context, int type, String pic, String content, String title) {
        start(KIND_IMAGE, type);
        builder.setPic(pic);
        builder.setContent(content);
        builder.setTitle(title);
        return send(context);
    }

    private void start(String kind, int type) {
        builder.newIntent(ACTION_SHARE, CHUINIU_PACKAGE);
        builder.setAppInfo(appId, appSecret);
        builder.setShareKind(kind, type);
    }

    private boolean send(Context context) {
        if (!isInstallChuiNiu(context)) {
            return false;
        }
        Intent intent = builder.getIntent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
