// Stand-in for the XianLiao SDK: creates the ISGAPI handle. "Installed" and "supports the
// API" both mean the XianLiao package is on the device; requests start XianLiao with an
// Intent and answers are read from Intents, all keys being in SGConstants.
package org.xianliao.im.sdk.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.xianliao.im.sdk.constants.SGConstants;
import org.xianliao.im.sdk.modelbase.BaseReq;
import org.xianliao.im.sdk.modelbase.BaseResp;
import org.xianliao.im.sdk.modelmsg.SendAuth;
import org.xianliao.im.sdk.modelmsg.SendMessageToSG;

/**
 * sendReq returns false for a null request or when the package is missing. It adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, and returns true once the Intent
 * starts. handleIntent needs both the type and error-code extras, builds SendAuth.Resp,
 * SendMessageToSG.Resp or OtherResp by type, and calls only onResp, never onReq.
 */
public final class SGAPIFactory {
    private SGAPIFactory() {
    }

    public static ISGAPI createSGAPI(Context context, String appId) {
        return new Api(context, appId);
    }

    /** An answer of a type this stand-in has no class for. */
    private static final class OtherResp extends BaseResp {
        private final int type;

        OtherResp(int type) {
            this.type = type;
        }

        @Override
        public int getType() {
            return type;
        }
    }

    private static final class Api implements ISGAPI {
        private final Context context;
        private final String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean isSGAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(SGConstants.SG_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isSGAppSupportAPI() {
            return isSGAppInstalled();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !isSGAppInstalled()) {
                return false;
            }
            Intent intent = new Intent(SGConstants.ACTION_SEND);
            intent.setPackage(SGConstants.SG_PACKAGE);
            intent.putExtra(SGConstants.EXTRA_APP_ID, appId);
            req.toIntent(intent);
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

        @Override
        public boolean handleIntent(Intent intent, ISGAPIEventHandler handler) {
            if (intent == null || handler == null
                    || !intent.hasExtra(SGConstants.EXTRA_RESP_TYPE)
                    || !intent.hasExtra(SGConstants.EXTRA_ERR_CODE)) {
                return false;
            }
            int type = intent.getIntExtra(SGConstants.EXTRA_RESP_TYPE, 0);
            BaseResp resp;
            if (type == SGConstants.TYPE_LOGIN) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(SGConstants.EXTRA_CODE);
                resp = auth;
            } else if (type == SGConstants.TYPE_SHARE) {
                resp = new SendMessageToSG.Resp();
            } else {
                resp = new OtherResp(type);
            }
            resp.errCode = intent.getIntExtra(SGConstants.EXTRA_ERR_CODE, 0);
            resp.transaction = intent.getStringExtra(SGConstants.EXTRA_RESP_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
