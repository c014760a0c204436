// Stand-in for the Tencent QQ open SDK: "installed" means the QQ package is on the device.
// shareToQQ starts QQ with the params Bundle as extras plus EXTRA_APP_ID, and keeps the
// listener as the one pending answer, which AuthActivity delivers when QQ answers.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_SHARE_TO_QQ = QQ_PACKAGE + ".SHARE";
    public static final String EXTRA_APP_ID = "qq_app_id";

    private static IUiListener pendingListener;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            if (listener != null) {
                listener.onError(new UiError(-1, "QQ is not installed", null));
            }
            return;
        }
        Intent intent = new Intent(ACTION_SHARE_TO_QQ);
        intent.setPackage(QQ_PACKAGE);
        if (params != null) {
            intent.putExtras(params);
        }
        intent.putExtra(EXTRA_APP_ID, appId);
        synchronized (Tencent.class) {
            pendingListener = listener;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            IUiListener pending = takePendingListener();
            if (pending != null) {
                pending.onError(new UiError(-1, "QQ could not be started", e.getMessage()));
            }
        }
    }

    /** Returns the pending listener (or null) and clears it. */
    static synchronized IUiListener takePendingListener() {
        IUiListener listener = pendingListener;
        pendingListener = null;
        return listener;
    }
}
