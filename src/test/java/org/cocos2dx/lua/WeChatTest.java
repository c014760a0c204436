/*
 * Robolectric tests send each of AppActivity's static WeChat calls (image-and-text share, image
 * share, text share, login and pay) through the real OpenSDK, with WeChat faked as an installed
 * package. Each request is caught as the next Intent started for WeChat's package and rebuilt from
 * its extras into SDK request objects. Each answer is built as an SDK response, sent through the
 * SDK's own channel from a context posing as WeChat, and delivered by launching the matching entry
 * activity. The tests then check what Lua received for the handle passed in and that the entry
 * activity finishes. installWeChat must run before a request; the last test shows that without it
 * only a toast appears.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;

import com.solmetro.goodyy.wxapi.WXEntryActivity;
import com.solmetro.goodyy.wxapi.WXPayEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenvetro.hm.util.CEnum;
import com.zenvetro.hm.util.CVar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** WeChat (the real OpenSDK): shares, login and pay reach WeChat; its answers reach Lua. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest extends AppRun {
    static final String WX = "com.tencent.mm";
    /**
     * The pay test asserts that the pay Intent targets exactly this class, so the SDK takes its
     * pay entry from the meta-data written by installWeChat.
     */
    static final String PAY_UI = "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI";

    /** WeChat on the device; the SDK reads its pay entry from the package's meta-data. */
    static void installWeChat() {
        // Only the package name and the meta-data bundle are filled in; after installPackage, the
        // shadow package manager reports WX as installed for the rest of the test.
        PackageInfo p = new PackageInfo();
        p.packageName = WX;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = WX;
        p.applicationInfo.metaData = new Bundle();
        p.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PAY_UI);
        shadowOf(app().getPackageManager()).installPackage(p);
    }

    /** The Intent the SDK started for WeChat. */
    static Intent sent() {
        // getNextStartedActivity removes the Intent it returns, so each call uses up one started
        // activity. The tests call sent() once per request to keep the queue in step. If nothing
        // was started, getComponent fails with a NullPointerException.
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(WX, i.getComponent().getPackageName());
        return i;
    }

    /**
     * The request is rebuilt from the Intent's extras, so the assertions check what WeChat would
     * receive rather than the app's own objects.
     */
    static SendMessageToWX.Req shared() {
        SendMessageToWX.Req r = new SendMessageToWX.Req();
        r.fromBundle(sent().getExtras());
        return r;
    }

    /**
     * Comparing "WxH" strings puts both dimensions into one failure message, for example "160x40"
     * against "48x48".
     */
    static void assertSize(int w, int h, byte[] image) {
        Bitmap b = BitmapFactory.decodeByteArray(image, 0, image.length);
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
    }

    /** WeChat's answer as WeChat sends it (the SDK's channel), delivered to the entry activity. */
    static <T extends Activity> T answer(Class<T> entry, BaseResp resp) {
        // The target is the app's own entry class, and the content marks the message as a
        // response.
        MMessageActV2.Args a = new MMessageActV2.Args();
        a.targetPkgName = app().getPackageName();
        a.targetClassName = entry.getName();
        a.content = "weixin://sendresp";
        a.bundle = new Bundle();
        resp.toBundle(a.bundle);
        // The wrapper reports WX as its package name, so the SDK sends the answer as if it came
        // from WeChat.
        MMessageActV2.send(new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return WX;
            }
        }, a);
        // MMessageActV2.send starts the entry activity; its Intent is taken here and checked to
        // point at the requested entry class.
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(entry.getName(), i.getComponent().getClassName());
        // The token extra is added by hand before the activity is built, so the SDK's handling
        // inside the entry activity reads the Intent as a WeChat message.
        i.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // setup() runs create, start and resume, so the entry activity has handled the answer by
        // the time it is returned.
        return Robolectric.buildActivity(entry, i).setup().get();
    }

    static byte[] png() throws Exception {
        return app().getAssets().open("wx.png").readAllBytes();
    }

    @Test
    public void imageTextShareToTheTimelineAndItsAnswer() throws Exception {
        AppActivity activity = start().get();
        installWeChat();
        // The picture is written to pic/a.png under the files directory. The "locals" source then
        // finds it from the relative path "pic/a.png".
        File pic = new File(activity.getFilesDir(), "pic/a.png");
        pic.getParentFile().mkdirs();
        Files.write(pic.toPath(), png());

        // "wxCircle" selects the timeline scene. Here title and text are swapped: "Text" becomes
        // the message title and "Title" its description. With "wx" (see the next test) they stay
        // as given.
        AppActivity.gotoShareImgTxt_toWX("Title", "pic/a.png", "Text", "http://jump/x", "locals", "wxCircle", 5);
        SendMessageToWX.Req req = shared();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("Text", req.message.title);
        assertEquals("Title", req.message.description);
        assertEquals("http://jump/x", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // The thumbnail is 160x40, the same 4:1 ratio as the 1280x320 image in the image-share
        // test.
        assertSize(160, 40, req.message.thumbData);

        // errCode keeps its default of 0 (success), and the transaction is copied from the request
        // so the answer matches it.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = req.transaction;
        Activity entry = answer(WXEntryActivity.class, resp);
        assertTrue(lua().contains(call(5, "ok")));
        assertTrue(lua().contains(release(5)));
        assertTrue(entry.isFinishing());

        // a cancelled share only releases the handle
        AppActivity.gotoShareImgTxt_toWX("Title", "pic/a.png", "Text", "http://jump/x", "locals", "wxCircle", 8);
        sent();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry = answer(WXEntryActivity.class, resp);
        assertFalse(lua().contains(call(8, "ok")));
        assertTrue(lua().contains(release(8)));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void imageTextPictureFromAssetsUrlOrIcon() throws Exception {
        start();
        installWeChat();
        // "localsAsset" reads wx.png from the APK assets, and "wx" selects the chat (session)
        // scene, where title and description keep their places.
        AppActivity.gotoShareImgTxt_toWX("Title", "wx.png", "Text", "http://jump/x", "localsAsset", "wx", 5);
        SendMessageToWX.Req req = shared();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("Title", req.message.title);
        assertEquals("Text", req.message.description);
        assertSize(160, 40, req.message.thumbData);

        byte[] png = png();
        // Port 0 lets the system pick a free port; the handler returns the asset PNG for /w.png.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/w.png", x -> {
            x.sendResponseHeaders(200, png.length);
            x.getResponseBody().write(png);
            x.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/w.png";
            // The server is stopped right after this call and before shared() runs, so the test
            // relies on the picture being fetched before the call returns.
            AppActivity.gotoShareImgTxt_toWX_NoReturn("T", url, "C", "http://jump/x", "net", "wx", 5);
        } finally {
            server.stop(0);
        }
        assertSize(160, 40, shared().message.thumbData);
        // The NoReturn variant leaves LoginScene_CallbackLua at -1, whereas gotoShareImg_toWX
        // stores its handle there (6 below).
        assertEquals(-1, CVar.getInstance().LoginScene_CallbackLua);

        // no picture: the app icon (48x48, small enough to stay as it is)
        AppActivity.gotoShareImgTxt_toWX("T", "", "C", "http://jump/x", "locals", "wx", 5);
        assertSize(48, 48, shared().message.thumbData);
    }

    @Test
    public void imageShareScalesThePictureAndText() throws Exception {
        start();
        installWeChat();
        // The shared image is scaled to 1280x320, but its thumbnail is the square 160x160, unlike
        // the 160x40 thumbnail of an image-and-text share.
        AppActivity.gotoShareImg_toWX("wx.png", "localsAsset", "wxCircle", 6);
        SendMessageToWX.Req req = shared();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertSize(1280, 320, ((WXImageObject) req.message.mediaObject).imageData);
        assertSize(160, 160, req.message.thumbData);
        assertEquals(6, CVar.getInstance().LoginScene_CallbackLua);
        // When the picture cannot be loaded, no Intent is started at all, so the next started
        // activity is null.
        AppActivity.gotoShareImg_toWX("missing.png", "locals", "wx", 6); // no picture: nothing to share
        assertNull(shadowOf(app()).getNextStartedActivity());

        AppActivity.gotoShareImg_toWX_NoReturn("wx.png", "localsAsset", "wx", 6);
        assertEquals(SendMessageToWX.Req.WXSceneSession, shared().scene);
        assertEquals(-1, CVar.getInstance().LoginScene_CallbackLua);

        // The text share takes no scene argument and is asserted to go to the session scene. The
        // text fills both the text object and the description, with a fixed title.
        AppActivity.gotoShareTxt_toWX("hello", 7);
        req = shared();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("hello", ((WXTextObject) req.message.mediaObject).text);
        assertEquals("给好友", req.message.title);
        assertEquals("hello", req.message.description);
    }

    @Test
    public void loginSendsAuthAndTheCodeReachesLua() {
        start();
        installWeChat();
        AppActivity.goto_Login_weixin("x", 11);
        SendAuth.Req req = new SendAuth.Req(sent().getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        // The request state is the CodeLoginRequest code. The answer echoes it below, and the
        // "other" case shows that the app matches on it.
        assertEquals(CEnum.TypeLoginWayWXCode.CodeLoginRequest.getCode(), req.state);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = req.state;
        resp.code = "C0DE";
        Activity entry = answer(WXEntryActivity.class, resp);
        assertTrue(lua().contains(call(11, "C0DE")));
        assertTrue(lua().contains(release(11)));
        // The clock is moved 500 ms before checking that the entry activity is finishing after a
        // successful login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(entry.isFinishing());

        // a denied login, or an answer to some other request, only releases the handle
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        onlyReleased(12, resp);
        // Success, but with a foreign state: the code is still withheld and only the handle is
        // released.
        resp.errCode = 0;
        resp.state = "other";
        onlyReleased(13, resp);
    }

    /**
     * resp.code is still "C0DE" from the first answer, so its absence in Lua shows that the app
     * filtered the answer. No clock advance is needed before the finishing check on these paths.
     */
    private void onlyReleased(int handle, SendAuth.Resp resp) {
        AppActivity.goto_Login_weixin("x", handle);
        sent();
        Activity entry = answer(WXEntryActivity.class, resp);
        assertFalse(lua().contains(call(handle, "C0DE")));
        assertTrue(lua().contains(release(handle)));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void payGoesToWeChatAndItsResultToLua() {
        start();
        installWeChat();
        // The arguments are appId, partnerId, prepayId, package value, nonce, timestamp and sign,
        // in that order, followed by the Lua handle 13.
        AppActivity.gotoPay("wxapp", "partner", "prepay", "Sign=WXPay", "nonce", "1700000000", "sig", 13);
        Intent intent = sent();
        assertEquals(PAY_UI, intent.getComponent().getClassName());
        PayReq req = new PayReq();
        req.fromBundle(intent.getExtras());
        assertArrayEquals(new String[]{"wxapp", "partner", "prepay", "Sign=WXPay", "nonce", "1700000000", "sig"},
                new String[]{req.appId, req.partnerId, req.prepayId, req.packageValue, req.nonceStr, req.timeStamp, req.sign});

        // A default PayResp has errCode 0, which gives the success toast and sends "100" to Lua.
        Activity entry = answer(WXPayEntryActivity.class, new PayResp());
        assertEquals("支付结果：成功！", toast());
        assertTrue(lua().contains(call(13, "100")));
        assertTrue(lua().contains(release(13)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(entry.isFinishing());

        AppActivity.gotoPay("wxapp", "partner", "prepay", "Sign=WXPay", "nonce", "1700000000", "sig", 14);
        sent();
        PayResp failed = new PayResp();
        // With ERR_COMM, the toast appends " =" followed by errStr, and Lua receives "-100".
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        failed.errStr = "no money";
        entry = answer(WXPayEntryActivity.class, failed);
        assertEquals("支付结果：失败！ =no money", toast());
        assertTrue(lua().contains(call(14, "-100")));
        assertTrue(lua().contains(release(14)));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void withoutWeChatAToastAndNothingSent() {
        // WeChat is not installed here: each of the five calls shows the same toast (five in all),
        // and no activity is started.
        start();
        AppActivity.gotoShareImgTxt_toWX("T", "", "C", "http://jump/x", "locals", "wx", 5);
        AppActivity.gotoShareImg_toWX("wx.png", "localsAsset", "wx", 5);
        AppActivity.gotoShareTxt_toWX("hello", 5);
        AppActivity.goto_Login_weixin("x", 5);
        AppActivity.gotoPay("wxapp", "partner", "prepay", "Sign=WXPay", "nonce", "1700000000", "sig", 5);
        assertEquals("您还没有安装微信", toast());
        assertEquals(5, ShadowToast.shownToastCount());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
