package com.qq;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zenvetro.hm.util.CVar;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * QQ's answer to shareToQQ. A completed share gives the Lua handle in CVar "ok"; an error or a
 * cancel only releases it. Either way the handle is released and reset to -1.
 */
public class BaseUIListener implements IUiListener {
    private final Context context;

    public BaseUIListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Object response) {
        System.out.println("--BaseUIListener--onComplete----" + response);
        if (CVar.getInstance().LoginScene_CallbackLua != -1) {
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(CVar.getInstance().LoginScene_CallbackLua, "ok");
            Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
            CVar.getInstance().LoginScene_CallbackLua = -1;
        }
    }

    @Override
    public void onError(UiError e) {
        System.out.println("--BaseUIListener--onError----" + e.errorCode + " " + e.errorMessage);
        release();
    }

    @Override
    public void onCancel() {
        System.out.println("--BaseUIListener--onCancel----");
        release();
    }

    private void release() {
        if (CVar.getInstance().LoginScene_CallbackLua != -1) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
            CVar.getInstance().LoginScene_CallbackLua = -1;
        }
    }
}
