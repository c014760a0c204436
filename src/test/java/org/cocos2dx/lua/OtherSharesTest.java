/*
 * Checks what each share bridge call hands to another app: the target package, the extras, and the
 * size of any picture bytes. When the target is not installed, it checks the toast instead.
 * install() registers a package so the bridge stops refusing. sent() pops the started intent, and
 * extras() flattens the chosen extras into one "|"-joined string for a single assertion. Pictures
 * come from the PIC asset in one of three ways: shared as an asset, copied into the files folder
 * by copyToFiles(), or served over local HTTP by serve(). The server is stopped after every test.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.zenmeno.topcmm.liaobeilaunch.LiaoBeiEngine;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.common.util.MD5;
import com.zenvetro.hm.util.CCommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Shares to QQ, DingTalk, ChuiNiu, XianLiao and LiaoBei: what reaches the other app, or the toast. */
@RunWith(RobolectricTestRunner.class)
public class OtherSharesTest extends AppRun {
    /**
     * In these tests the full picture reaches the other app as 900x450 and its thumbnail as
     * 160x80. Both keep the asset's 2:1 ratio.
     */
    static final String PIC = "shares_pic.png"; // 1000x500, src/test/assets
    /**
     * Set only by serve(). It stays null in tests that serve nothing.
     */
    HttpServer server;

    @After
    public void stopServer() {
        // Zero delay stops the server at once, so the next test can bind a fresh port.
        if (server != null) server.stop(0);
    }

    @Test
    public void qqGetsThePictureSavedUnderItsMd5Name() throws Exception {
        start();
        AppActivity.gotoShareImgTxt_toQQ("T", "p/a.png", "C", "http://l", "locals", "wx", 5);
        // Before the package is installed, the call ends with a toast and starts nothing.
        assertNothingSent("您还没有安装QQ");
        install("com.tencent.mobileqq");
        AppActivity.gotoShareImg_toQQ(PIC, "localsAsset", "wxCircle", 6);
        // Once installed, the call still stops here while external storage is not mounted, so no
        // file is written.
        assertNothingSent("您没有sd卡，无法QQ分享");

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Shared files land in this folder, named by the MD5 of the given path. The nested "p/"
        // never appears in the stored name.
        String dir = CCommonUtil.getDirQQshare(app());
        // A "locals" path is checked here as a file under the app's files folder, so the picture
        // is copied there first.
        copyToFiles("p/a.png");
        AppActivity.gotoShareImgTxt_toQQ("T", "p/a.png", "C", "http://l", "locals", "wx", 5);
        assertEquals("com.tencent.mobileqq|1|2|T|C|http://l|" + dir + MD5.getMD5("p/a.png") + "|",
                extras(sent(), "req_type", "cflag", "title", "summary", "targetUrl", "imageLocalUrl"));
        assertEquals("160x80", size(BitmapFactory.decodeFile(dir + MD5.getMD5("p/a.png"))));
        // An empty image path falls back to the 48x48 app icon. It is stored under the MD5 of the
        // fixed name "R_drawable_icon".
        AppActivity.gotoShareImgTxt_toQQ("T", "", "C", "http://l", "locals", "wx", 5);
        assertEquals("com.tencent.mobileqq|" + dir + MD5.getMD5("R_drawable_icon") + "|", extras(sent(), "imageLocalUrl"));
        assertEquals("48x48", size(BitmapFactory.decodeFile(dir + MD5.getMD5("R_drawable_icon"))));

        AppActivity.gotoShareImg_toQQ(PIC, "localsAsset", "wxCircle", 6);
        assertEquals("com.tencent.mobileqq|5|1|" + dir + MD5.getMD5(PIC) + "|", extras(sent(), "req_type", "cflag", "imageLocalUrl"));
        assertEquals("900x450", size(BitmapFactory.decodeFile(dir + MD5.getMD5(PIC))));
        AppActivity.gotoShareImg_toQQ("http://127.0.0.1/q.png", "net", "wx", 7); // QQ fetches it
        // A "net" picture is not saved. Only imageUrl is checked for it.
        assertEquals("com.tencent.mobileqq|http://127.0.0.1/q.png|", extras(sent(), "imageUrl"));
    }

    @Test
    public void dingTalkGetsLinkWithThumbnailOrPicture() throws Exception {
        start();
        AppActivity.gotoShareImgTxt_toDD("T", "", "C", "http://l", "", "wx", 5);
        assertNothingSent("您还没有安装钉钉");
        install("com.alibaba.android.rimet");
        AppActivity.gotoShareImgTxt_toDD("T", "http://127.0.0.1/d.png", "C", "http://l", "net", "wx", 5);
        // A network thumbnail is passed as dd_thumb_url. dd_thumb_data is absent, so extras()
        // prints "null" for it.
        assertEquals("com.alibaba.android.rimet|webpage|http://l|T|C|http://127.0.0.1/d.png|null|",
                extras(sent(), "dd_media_type", "dd_url", "dd_title", "dd_content", "dd_thumb_url", "dd_thumb_data"));
        AppActivity.gotoShareImgTxt_toDD("T", "", "C", "http://l", "", "wx", 5);
        // With no thumbnail given, the icon's bytes are sent in dd_thumb_data.
        assertEquals("48x48", size(sent().getByteArrayExtra("dd_thumb_data"))); // the app icon
        copyToFiles("d.png");
        AppActivity.gotoShareImg_toDD("d.png", "locals", "wx", 6);
        Intent dd = sent();
        // A local picture travels as bytes in dd_image_data, so dd_image_url stays absent.
        assertEquals("com.alibaba.android.rimet|image|null|", extras(dd, "dd_media_type", "dd_image_url"));
        assertEquals("900x450", size(dd.getByteArrayExtra("dd_image_data")));
    }

    @Test
    public void chuiNiuGetsLinkOrPicture() throws Exception {
        start();
        AppActivity.gotoShareImg_toCN(PIC, "localsAsset", "wx", "T", "C", 5);
        assertNothingSent("您还没有安装吹牛");
        install("com.chuiniu.app");
        AppActivity.gotoShareImgTxt_toCN("T", "http://127.0.0.1/c.png", "C", "http://l", "net", "wx", 5);
        // cn_type is 1 for a link share and 2 for the picture share below. The app id is passed
        // through as its placeholder text.
        assertEquals("com.chuiniu.app|REPLACE_CN_APPID|link|1|T|C|http://l|http://127.0.0.1/c.png|",
                extras(sent(), "cn_app_id", "cn_kind", "cn_type", "cn_title", "cn_content", "cn_url", "cn_pic"));
        AppActivity.gotoShareImg_toCN(PIC, "localsAsset", "wx", "T2", "C2", 6);
        Intent cn = sent();
        assertEquals("com.chuiniu.app|image|2|T2|C2|", extras(cn, "cn_kind", "cn_type", "cn_title", "cn_content"));
        assertEquals("900x450", size(cn.getByteArrayExtra("cn_pic_data")));
    }

    @Test
    public void xianLiaoGetsGameInvitationOrPicture() throws Exception {
        start();
        AppActivity.gotoShareImg_toXL(PIC, "localsAsset", "wx", 5);
        assertNothingSent("您还没有安装闲聊");
        install("org.xianliao");
        // The picture behind the served address is downloaded and shrunk to a 160x80 thumbnail in
        // sg_image_data.
        AppActivity.gotoShareImgTxt_toXL("T", serve(), "C", "http://l", "net", "wx", 5);
        Intent xl = sent();
        assertEquals("org.xianliao|REPLACE_XL_APPID|t_game|game|T|C|111|222|",
                extras(xl, "sg_app_id", "sg_transaction", "sg_media_type", "sg_title", "sg_description", "sg_room_id", "sg_room_token"));
        assertEquals("160x80", size(xl.getByteArrayExtra("sg_image_data")));
        AppActivity.gotoShareImg_toXL(PIC, "localsAsset", "wx", 6);
        xl = sent();
        assertEquals("org.xianliao|t_image|image|", extras(xl, "sg_transaction", "sg_media_type"));
        assertEquals("900x450", size(xl.getByteArrayExtra("sg_image_data")));
    }

    @Test
    public void liaoBeiGetsLinkOrPicture() throws Exception {
        start();
        AppActivity.gotoShareImg_toLB(PIC, "localsAsset", "wx", 5);
        assertNothingSent("您还没有安装聊呗");
        install("com.yunzhan.liaobei");
        AppActivity.gotoShareImgTxt_toLB("T", "", "C", "http://l", "", "wx", 5);
        Intent lb = sent();
        assertEquals("liaobei://liaobei.sdk/launch", lb.getDataString());
        // LAUNCH_TYPE 1 marks a share. The authorize test below expects 0.
        assertEquals("com.yunzhan.liaobei|1|REPLACE_LB_APPID|com.solmetro.goodyy|T|C|http://l|", extras(lb, "LAUNCH_TYPE", "APP_ID",
                "PACKAGE_NAME", "INTENT_OUT_INTENT_TITLE", "INTENT_OUT_INTENT_DESC", "INTENT_OUT_INTENT_LINK_URL"));
        // With an empty image path, the thumbnail falls back to the app icon.
        assertEquals("48x48", size(lb.getByteArrayExtra("INTENT_OUT_INTENT_THUMBNAIL_URL"))); // the app icon
        // The served picture is downloaded and sent as image bytes at the same 900x450 as an
        // asset.
        AppActivity.gotoShareImg_toLB(serve(), "net", "wx", 6);
        assertEquals("900x450", size(sent().getByteArrayExtra("INTENT_OUT_INTENT_IMAGE_BITMAP")));
    }

    @Test
    public void liaoBeiAuthorizeStartsItsAuthLaunch() {
        start();
        // Authorization goes through the engine held by the application, not through AppActivity.
        LiaoBeiEngine lb = ((CApplication) app()).getLbApi();
        lb.authorize();
        // Without the package, only a toast appears and no activity is started.
        assertEquals("not install liaobei", ShadowToast.getTextOfLatestToast());
        assertNull(sent());
        install("com.yunzhan.liaobei");
        lb.authorize();
        Intent auth = sent();
        assertEquals("liaobei://liaobei.sdk/launch", auth.getDataString());
        assertEquals("com.yunzhan.liaobei|0|REPLACE_LB_APPID|com.solmetro.goodyy|", extras(auth, "LAUNCH_TYPE", "APP_ID", "PACKAGE_NAME"));
    }

    /**
     * Registers a bare PackageInfo with the shadow package manager so installed-app checks find
     * it. ShareAnswersTest uses it too.
     */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /**
     * Each call consumes one started intent from the application shadow and returns null when none
     * is left. A share can therefore be read only once.
     */
    static Intent sent() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static void assertNothingSent(String toast) {
        // Idles the main looper first so that a toast posted there has been shown before it is
        // read.
        idle();
        assertEquals(toast, toast());
        assertNull(sent());
    }

    /** The receiving package, then each extra, each followed by "|". */
    static String extras(Intent intent, String... keys) {
        // A null package or a missing key appends "null" through StringBuilder. An intent without
        // any extras would throw here.
        StringBuilder text = new StringBuilder(intent.getPackage() + "|");
        for (String key : keys) text.append(intent.getExtras().get(key)).append('|');
        return text.toString();
    }

    static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    static String size(byte[] data) {
        // Decodes the whole array before measuring it. Bytes that are not an image make the decode
        // return null, and size() then throws.
        return size(BitmapFactory.decodeByteArray(data, 0, data.length));
    }

    static byte[] pic() throws Exception {
        // Reads the whole asset on every call. Callers that write or serve it get their own copy
        // of the bytes.
        try (InputStream in = app().getAssets().open(PIC)) {
            return in.readAllBytes();
        }
    }

    static void copyToFiles(String path) throws Exception {
        File file = new File(app().getFilesDir(), path);
        // Creates parent folders such as "p" for "p/a.png". Without this, Files.write would fail.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), pic());
    }

    String serve() throws Exception {
        byte[] body = pic();
        // Port 0 lets the system pick a free port, which is read back from the bound address
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same picture, sent with status 200 and its exact length, so the
        // "/p.png" suffix is only cosmetic.
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/p.png";
    }
}
