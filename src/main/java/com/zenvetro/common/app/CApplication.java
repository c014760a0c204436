/*
 * Serves as the process-wide Application object. It builds the shared audio players, the location
 * manager and the SDK handles once in onCreate, then hands them out through getters. Every getter
 * returns a field that is null until onCreate has run. None of these fields is reassigned
 * afterwards. App ids come from the CCommonUtil resource getters, which return an empty string
 * instead of throwing when a lookup fails.
 */
package com.zenvetro.common.app;

import android.app.Application;

import com.android.sdklibrary.admin.SdkBuilder;
import com.android.sdklibrary.admin.SdkDirector;
import com.android.sdklibrary.admin.SdkImplBuilder;
import com.fly.util.FlyPlay;
import com.zenvetro.hm.util.CCommonUtil;
import com.iflytek.cloud.SpeechUtility;
import com.zenmeno.topcmm.liaobeilaunch.LbUtil.LiaoBeiAPICreator;
import com.zenmeno.topcmm.liaobeilaunch.LiaoBeiEngine;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.xianliao.im.sdk.api.ISGAPI;
import org.xianliao.im.sdk.api.SGAPIFactory;

public class CApplication extends Application {
    /**
     * Fifteen FlyPlay players, each a separate instance built in onCreate. This keeps, for
     * example, bgmPlay and wordsPlay3 apart, each with its own state.
     */
    FlyPlay flyPlay, flyPlay_Me;
    FlyPlay soundPlay, soundPlay1, soundPlay2, soundPlay3, soundPlay4, soundPlay5;
    FlyPlay wordsPlay, wordsPlay1, wordsPlay2, wordsPlay3, wordsPlay4, wordsPlay5;
    FlyPlay bgmPlay;
    TencentLocationManager tLoction;
    IWXAPI wxApi;
    Tencent qqApi;
    SdkDirector cnApi;
    ISGAPI xlApi;
    LiaoBeiEngine lbApi;

    public FlyPlay getFlyPlay() {
        return flyPlay;
    }

    public FlyPlay getFlyPlay_Me() {
        return flyPlay_Me;
    }

    public FlyPlay getSoundPlay() {
        return soundPlay;
    }

    public FlyPlay getSoundPlay1() {
        return soundPlay1;
    }

    public FlyPlay getSoundPlay2() {
        return soundPlay2;
    }

    public FlyPlay getSoundPlay3() {
        return soundPlay3;
    }

    public FlyPlay getSoundPlay4() {
        return soundPlay4;
    }

    public FlyPlay getSoundPlay5() {
        return soundPlay5;
    }

    public FlyPlay getWordsPlay() {
        return wordsPlay;
    }

    public FlyPlay getWordsPlay1() {
        return wordsPlay1;
    }

    public FlyPlay getWordsPlay2() {
        return wordsPlay2;
    }

    public FlyPlay getWordsPlay3() {
        return wordsPlay3;
    }

    public FlyPlay getWordsPlay4() {
        return wordsPlay4;
    }

    public FlyPlay getWordsPlay5() {
        return wordsPlay5;
    }

    public FlyPlay getBgmPlay() {
        return bgmPlay;
    }

    public TencentLocationManager getTLoction() {
        return tLoction;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public Tencent getQqApi() {
        return qqApi;
    }

    public SdkDirector getCnApi() {
        return cnApi;
    }

    public LiaoBeiEngine getLbApi() {
        return lbApi;
    }

    public ISGAPI getXLApi() {
        return xlApi;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The speech SDK is set up first, using the "appid=..." parameter string from getFlyAppId,
        // before any FlyPlay is constructed.
        SpeechUtility.createUtility(this, CCommonUtil.getFlyAppId(this));

        this.flyPlay = new FlyPlay(this);
        this.flyPlay_Me = new FlyPlay(this);
        this.soundPlay = new FlyPlay(this);
        this.soundPlay1 = new FlyPlay(this);
        this.soundPlay2 = new FlyPlay(this);
        this.soundPlay3 = new FlyPlay(this);
        this.soundPlay4 = new FlyPlay(this);
        this.soundPlay5 = new FlyPlay(this);
        this.wordsPlay = new FlyPlay(this);
        this.wordsPlay1 = new FlyPlay(this);
        this.wordsPlay2 = new FlyPlay(this);
        this.wordsPlay3 = new FlyPlay(this);
        this.wordsPlay4 = new FlyPlay(this);
        this.wordsPlay5 = new FlyPlay(this);
        this.bgmPlay = new FlyPlay(this);
        // The coordinate type is set once here on the manager, and every caller of getTLoction
        // gets that same manager.
        this.tLoction = TencentLocationManager.getInstance(this);
        this.tLoction.setCoordinateType(1);
        //---------------------------------微信
        this.wxApi = WXAPIFactory.createWXAPI(this, CCommonUtil.getTencentWXAppId(this), false);
        // Registration uses the same app id that the API object was created with.
        this.wxApi.registerApp(CCommonUtil.getTencentWXAppId(this));
        //---------------------------------QQ
        this.qqApi = Tencent.createInstance(CCommonUtil.getTencentQQAppId(this), this);
        //---------------------------------吹牛
        SdkBuilder sdkBuilder = new SdkImplBuilder();
        // cnApi is built by SdkDirector from a fresh SdkImplBuilder and is what getCnApi returns.
        this.cnApi = SdkDirector.getInstance(this, sdkBuilder);
        //---------------------------------闲聊
        this.xlApi = SGAPIFactory.createSGAPI(this, CCommonUtil.getXLAppId(this));
        //---------------------------------聊呗
        this.lbApi = LiaoBeiAPICreator.createLiaoBeiEngine(this, CCommonUtil.getLBAppId(this));

        // Gives FileDownloader the application context, which its later download calls rely on.
        FileDownloader.setup(this);
    }
}
