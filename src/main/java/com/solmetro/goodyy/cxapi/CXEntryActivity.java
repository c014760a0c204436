/*
 * Receives auth and share results from the LiaoBei launch SDK through the handler activity it
 * extends, and passes them to a Lua function whose handle is stored in CVar's
 * LoginScene_CallbackLua, where -1 means no callback is pending. The handler is registered in
 * onCreate and unregistered in onDestroy, and rsp does the dispatch. On success Lua gets the token
 * code for an auth result or "ok" for a share. On any failure the handle is released without being
 * called, and every rsp path ends with finish().
 */
package com.solmetro.goodyy.cxapi;

import android.os.Bundle;

import com.zenvetro.hm.util.CVar;
import com.zenmeno.topcmm.liaobeilaunch.ILiaoBeiEventHandler;
import com.zenmeno.topcmm.liaobeilaunch.LbEntity.BaseLiaoBeiEntity;
import com.zenmeno.topcmm.liaobeilaunch.LbEntity.LiaoBeiForwardEntity;
import com.zenmeno.topcmm.liaobeilaunch.LbEntity.LiaoBeiLaunchEntity;
import com.zenmeno.topcmm.liaobeilaunch.LbUtil.LiaoBeiResultCode;
import com.zenmeno.topcmm.liaobeilaunch.LiaoBeiHandlerActivity;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class CXEntryActivity extends LiaoBeiHandlerActivity implements ILiaoBeiEventHandler {
    /**
     * Compared against getEntityType() in rsp, where 0 selects the launch (auth) entity and 1 the
     * forward (share) entity; the cast in each case depends on that pairing.
     */
    public static final int AUTH = 0;
    public static final int SHARE = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Registered before super.onCreate so this handler is in place before the base class runs
        // its own creation logic.
        registerEventHandler(this);

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy () {
        super.onDestroy ();
        // Unregistered after the base teardown so no further results are delivered to a destroyed
        // activity.
        unregisterEventHandler(this);
    }

    @Override
    public void rsp(final BaseLiaoBeiEntity baseChaoxinEntity) {
        if (baseChaoxinEntity.getResultCode() == LiaoBeiResultCode.SUCESS) {
            switch (baseChaoxinEntity.getEntityType()) {
                case AUTH:
                    LiaoBeiLaunchEntity liaoBeiLaunchEntity = (LiaoBeiLaunchEntity) baseChaoxinEntity;
                    String token_code = liaoBeiLaunchEntity.getTokenCode();
                    // The steps run call, then release, then reset to -1, in that order: the
                    // string reaches Lua once, the handle is freed only after use, and the -1
                    // stops a later response from calling a freed handle.
                    if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(CVar.getInstance().LoginScene_CallbackLua, token_code);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                        CVar.getInstance().LoginScene_CallbackLua = -1;
                    }
                    break;
                case SHARE:
                    LiaoBeiForwardEntity liaoBeiForwardEntity = (LiaoBeiForwardEntity) baseChaoxinEntity;
                    // Both branches send "ok", so a share reports success whether or not an image
                    // URI is present.
                    if (liaoBeiForwardEntity.getImageUri() != null ){
                        if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(CVar.getInstance().LoginScene_CallbackLua, "ok");
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                            CVar.getInstance().LoginScene_CallbackLua = -1;
                        }
                        break;
                    }else {
                        if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(CVar.getInstance().LoginScene_CallbackLua, "ok");
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                            CVar.getInstance().LoginScene_CallbackLua = -1;
                        }
                        break;
                    }
                default:
                    break;
            }

        } else {
            // CANCEL_AUTH, CANCEL_SHARE and any other failure code are handled alike.
            switch (baseChaoxinEntity.getResultCode()) {
                // Cancellation and failure free the handle without calling it, so Lua gets no
                // reply on these paths but a later request can set a fresh handle.
                case LiaoBeiResultCode.CANCEL_AUTH:
                    if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                        CVar.getInstance().LoginScene_CallbackLua = -1;
                    }
                    break;
                case LiaoBeiResultCode.CANCEL_SHARE:
                    if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                        CVar.getInstance().LoginScene_CallbackLua = -1;
                    }
                    break;
                default:
                    if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                        CVar.getInstance().LoginScene_CallbackLua = -1;
                    }
                    break;
            }
        }
        // Reached on every path, so the activity closes once any result has been handled.
        finish();
    }
}
