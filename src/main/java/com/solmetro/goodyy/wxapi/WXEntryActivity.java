/*
 * Receives WeChat Open SDK responses for login and message sharing and forwards them to the Lua
 * callback handle in CVar's LoginScene_CallbackLua, where -1 means none is pending. onCreate
 * builds the IWXAPI with the app id from CCommonUtil and hands it the launching intent, and
 * onNewIntent does the same for later intents. onResp checks the command type, then the error
 * code, then a value compared with a CEnum code. Only a full match calls Lua; other outcomes for
 * these two types release the handle without calling it.
 */
package com.solmetro.goodyy.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kl.gamewmq.R;
import com.zenvetro.hm.util.CCommonUtil;
import com.zenvetro.hm.util.CEnum;
import com.zenvetro.hm.util.CVar;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set in onCreate, and onNewIntent relies on it being non-null.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.hm_wx_entry);

        // The false argument is the SDK's checkSignature flag, so the API does not verify the
        // calling app's signature.
        api = WXAPIFactory.createWXAPI(this, CCommonUtil.getTencentWXAppId(this), false);

        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }


    protected void handleCBroadcast(Context ctx, Intent i) {
    }

    protected void handleBaseMessage(Message msg) {
        switch (msg.what) {
        }
    }


    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Stays null if the cast below fails, which sends the response to the release
                // branch.
                String resplyKey = null;
                try {
                    resplyKey = ((SendAuth.Resp) resp).state;
                } catch (Exception e) {

                }
                // The returned state must equal the login request code from CEnum. A null state or
                // a mismatch frees the callback and reports nothing to Lua.
                if (resplyKey != null && resplyKey.equals(CEnum.TypeLoginWayWXCode.CodeLoginRequest.getCode())) {
                    String token_code = ((SendAuth.Resp) resp).code;
                    // The steps run call, release, then reset, in that order, so the token reaches
                    // Lua once and no later response can call the freed handle.
                    if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(CVar.getInstance().LoginScene_CallbackLua, token_code);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                        CVar.getInstance().LoginScene_CallbackLua = -1;
                    }
                    // Login success closes 500 ms later via a Handler on the thread running
                    // onResp, while the other paths close at once.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                        CVar.getInstance().LoginScene_CallbackLua = -1;
                    }
                    finish();
                }
            } else {
                if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                    CVar.getInstance().LoginScene_CallbackLua = -1;
                }
                finish();
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                String respKey = null;
                try {
                    // At this point errCode is ERR_OK, which is 0, so respKey becomes "0". The
                    // share counts as successful only when CodeShareSuccess's code equals that
                    // string.
                    respKey = "" + ((SendMessageToWX.Resp) resp).errCode;
                } catch (Exception e) {
                    finish();
                }
                if (respKey.equals(CEnum.TypeLoginWayWXCode.CodeShareSuccess.getCode())) {
                    if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(CVar.getInstance().LoginScene_CallbackLua, "ok");
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                        CVar.getInstance().LoginScene_CallbackLua = -1;
                    }
                    finish();
                } else {
                    if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                        CVar.getInstance().LoginScene_CallbackLua = -1;
                    }
                    finish();
                }
            } else {
                // A share error code frees the handle without calling Lua.
                if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                    CVar.getInstance().LoginScene_CallbackLua = -1;
                }
                finish();
            }
        } else {
            // Types other than login and share close without touching the callback.
            finish();
        }
    }
}
