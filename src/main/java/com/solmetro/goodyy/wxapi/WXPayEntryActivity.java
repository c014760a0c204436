/*
 * Receives WeChat Pay results, shows a toast with the outcome and reports it to the Lua callback
 * handle in CVar's LoginScene_CallbackLua, where -1 means none is pending. The API is created with
 * the app id from CCommonUtil and is given both the launching intent and later intents. A
 * successful payment sends "100" and a failed one "-100", after which the handle is released and
 * reset to -1.
 */
package com.solmetro.goodyy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.kl.gamewmq.R;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.util.CCommonUtil;
import com.zenvetro.hm.util.CVar;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    /**
     * Static and replaced on each onCreate, so it holds the toast of the latest instance; onResp
     * relies on onCreate having set it.
     */
    static CCustomToast mToast;

	private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.hm_wx_entry);

        // Created before handleIntent runs, because the result callback may show it.
        mToast = new CCustomToast(this);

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
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        // Only the pay type reports to Lua. Other types close without touching the callback.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            if(resp.errCode == BaseResp.ErrCode.ERR_OK){
                // runOnUiThread runs the toast at once if already on the UI thread and otherwise
                // posts it there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mToast.show("支付结果：成功！");
                    }
                });
                if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(CVar.getInstance().LoginScene_CallbackLua,"100");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                    CVar.getInstance().LoginScene_CallbackLua = -1;
                }
                // Success closes after 100 ms, while the failure path closes at once.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 100);
            }else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // resp can be captured by this inner Runnable because the parameter is
                            // never reassigned, which makes it effectively final.
                            mToast.show("支付结果：失败！ ="+resp.errStr);
                        }
                    });
                if (CVar.getInstance().LoginScene_CallbackLua != -1) {
                    // Unlike the login activities, a failed payment still calls Lua, with "-100",
                    // before the handle is released, so failure is reported rather than dropped.
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(CVar.getInstance().LoginScene_CallbackLua,"-100");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua);
                    CVar.getInstance().LoginScene_CallbackLua = -1;
                }
                finish();

            }
        }else{
            finish();
        }
	}
}
