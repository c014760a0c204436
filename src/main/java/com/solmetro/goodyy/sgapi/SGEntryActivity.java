/*
 * Receives responses from the Xianliao SDK (ISGAPI) and forwards them to the Lua callback handle
 * kept in CVar's LoginScene_CallbackLua, where -1 means none is pending. The API object is built
 * with the app id from CCommonUtil and is given both the launching intent and any later ones.
 * onResp picks a path by numeric response type. Each path that reaches Lua calls the handle once,
 * releases it and resets it to -1.
 */
package com.solmetro.goodyy.sgapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.kl.gamewmq.R;
import com.zenvetro.hm.util.CCommonUtil;
import com.zenvetro.hm.util.CVar;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.xianliao.im.sdk.api.ISGAPI;
import org.xianliao.im.sdk.api.ISGAPIEventHandler;
import org.xianliao.im.sdk.api.SGAPIFactory;
import org.xianliao.im.sdk.modelbase.BaseReq;
import org.xianliao.im.sdk.modelbase.BaseResp;
import org.xianliao.im.sdk.modelmsg.SendAuth;

public class SGEntryActivity extends Activity implements ISGAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, which therefore relies on onCreate having run
     * first.
     */
    private ISGAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.hm_wx_entry);

        api = SGAPIFactory.createSGAPI(this, CCommonUtil.getXLAppId(this));

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent() calls return it instead of the intent
        // that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == 10002){
            // Type 10002 is cast to SendAuth.Resp, so the code treats it as an auth response. With
            // errCode 0, the code field holds the token that is sent to Lua.
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            if (resp.errCode == 0) {
                String token_code = authResp.code;
                if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(CVar.getInstance().LoginScene_CallbackLua, token_code);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                    CVar.getInstance().LoginScene_CallbackLua = -1;
                }
                // On auth success the activity closes 500 ms later, through a Handler bound to the
                // thread running onResp. The failure branch closes at once.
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
        } else if (resp.getType() == 10001) {
            // Type 10001 with errCode 0 sends "ok" to Lua; any other errCode frees the handle
            // without calling it.
            if(resp.errCode == 0){
                if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(CVar.getInstance().LoginScene_CallbackLua,"ok");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                    CVar.getInstance().LoginScene_CallbackLua = -1;
                }
                finish();
            }else {
                if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                    CVar.getInstance().LoginScene_CallbackLua = -1;
                }
                finish();
            }
        } else if (resp.getType() == 10003) {
            // this response type leaves the activity open
        } else {
            // Any type other than 10001, 10002 and 10003 closes with the callback left untouched.
            finish();
        }
    }
}
