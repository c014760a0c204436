/*
 * Pins down the helper rules that the bridge jobs rely on. It covers configured ids and version,
 * the folder layout on mounted and unmounted storage, picture saving, network type names,
 * broadcast extras, the fallback between device id and MAC, and the CCheckForm checks. Each test
 * sets the Robolectric shadow state a case needs and compares the helper's answer.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import static com.zenvetro.common.util.CCheckForm.*;
import static com.zenvetro.hm.util.CCommonUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules of CCommonUtil and CCheckForm that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends AppRun {

    @Test
    public void idsVersionAndChannelComeFromTheApp() {
        Application a = app();
        // The speech id comes prefixed with "appid=".
        assertEquals("appid=REPLACE_FLY_APPID", getFlyAppId(a));
        // The twelve expected values are split on spaces and compared in getter order, with each
        // id followed by the value paired with it.
        assertArrayEquals(("REPLACE_WX_APPID REPLACE_WX_APP_SECRET REPLACE_QQ_APPID REPLACE_QQ_APP_SECRET "
                        + "REPLACE_DD_APPID REPLACE_DD_APP_SECRET REPLACE_CN_APPID REPLACE_CN_APP_SECRET "
                        + "REPLACE_XL_APPID REPLACE_XL_APP_SECRET REPLACE_LB_APPID REPLACE_LB_APP_SECRET").split(" "),
                new String[]{getTencentWXAppId(a), getTencentWXAppSecret(a), getTencentQQAppId(a),
                        getTencentQQAppSecret(a), getDDAppId(a), getDDAppSecret(a), getCNAppId(a),
                        getCNAppSecret(a), getXLAppId(a), getXLAppSecret(a), getLBAppId(a), getLBAppSecret(a)});
        assertEquals(10016, getThisAppVersionCode(a));
        assertEquals("1.0.0.16", getThisAppVersionName(a));
        // The channel id is expected as the same digits as the version code.
        assertEquals("10016", getChannelid(a));
    }

    @Test
    public void foldersEndWithASeparatorAndExistOnEitherStorage() {
        Application a = app();
        for (boolean mounted : new boolean[]{true, false}) {
            // Both storage states are run, because the share and image folders move between
            // external and internal storage.
            ShadowEnvironment.setExternalStorageState(mounted ? Environment.MEDIA_MOUNTED : Environment.MEDIA_UNMOUNTED);
            String qq = getDirQQshare(a), img = getDirectoryImg(a), voices = getDirectoryFlyVoicesRecord_Dir(a);
            for (String dir : new String[]{qq, img, voices}) {
                assertTrue(dir, dir.endsWith(File.separator) && new File(dir).isDirectory());
            }
            // Expected paths are joined with "/", which is the separator on Android.
            assertEquals((mounted ? a.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) : a.getFilesDir())
                    + "/qqshare/", qq);
            assertEquals((mounted ? a.getExternalCacheDir() : a.getCacheDir()) + "/img/", img);
            // The voices folder stays in internal files in both states.
            assertEquals(a.getFilesDir() + "/flyvoices/", voices);
            assertEquals(voices + "flyvoice.wav", getDirectoryFlyVoicesRecord(a));
        }
    }

    @Test
    public void savesAPictureOnceIntoTheShareFolder() {
        Application a = app();
        Bitmap small = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Saves a 4×4 bitmap at quality 90; the returned path is the share folder plus the name.
        String path = saveImageToSD(a, "p.jpg", small, 90);
        assertEquals(getDirQQshare(a) + "p.jpg", path);
        // Saving again under the same name returns the same path but keeps the first picture, so
        // the width is still 4, not 64.
        assertEquals(path, saveImageToSD(a, "p.jpg", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), 100));
        assertEquals(4, BitmapFactory.decodeFile(path).getWidth());
        // A null bitmap gives "" from saveImageToSD but null from saveImageToSD_byCN, which
        // returns a File.
        assertEquals("", saveImageToSD(a, "q.jpg", null, 90));
        assertNull(saveImageToSD_byCN(a, "q.jpg", null, 90));
        File cn = saveImageToSD_byCN(a, "c.jpg", small, 90);
        assertEquals(new File(getDirQQshare(a), "c.jpg"), cn);
        assertEquals(4, BitmapFactory.decodeFile(cn.getPath()).getWidth());
    }

    @Test
    public void networkTypeFollowsTheActiveNetwork() {
        // Only connected networks count. No network or a disconnected wifi gives unknown, HSPA
        // maps to 3g and LTE to 4g, and a connected type that is neither wifi nor mobile gives
        // conn.
        Object[][] cases = {
                {null, "unknown"},
                {net(ConnectivityManager.TYPE_WIFI, "WIFI", 0, NetworkInfo.State.DISCONNECTED), "unknown"},
                {net(ConnectivityManager.TYPE_WIFI, "WIFI", 0, NetworkInfo.State.CONNECTED), "wifi"},
                {net(ConnectivityManager.TYPE_MOBILE, "MOBILE", TelephonyManager.NETWORK_TYPE_HSPA, NetworkInfo.State.CONNECTED), "3g"},
                {net(ConnectivityManager.TYPE_MOBILE, "MOBILE", TelephonyManager.NETWORK_TYPE_LTE, NetworkInfo.State.CONNECTED), "4g"},
                {net(ConnectivityManager.TYPE_ETHERNET, "ETHERNET", 0, NetworkInfo.State.CONNECTED), "conn"}};
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Object[] c : cases) {
            shadowOf(cm).setActiveNetworkInfo((NetworkInfo) c[0]);
            assertEquals(c[1], checkNetworkInfo(app()));
        }
    }

    /** As Android builds it: Robolectric's NetworkInfo has no type name unless given one. */
    private static NetworkInfo net(int type, String name, int subType, NetworkInfo.State state) {
        // The arguments are no detailed state, the type and subtype, available, and the given
        // state.
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, subType, true, state);
        // Sets the private type name so that getTypeName returns the given name.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    @Test
    public void broadcastsGoToThisAppWithTheirExtras() {
        Hashtable<String, String> param = new Hashtable<>();
        param.put("room", "8");
        SendBroadcastMsg(app(), "goodyy.one", "{\"a\":1}");
        SendBroadcastMsgNew(app(), "goodyy.two", "two", param);
        List<Intent> all = shadowOf(app()).getBroadcastIntents();
        // Only the last two broadcasts are checked, whatever was sent before them.
        List<Intent> sent = all.subList(all.size() - 2, all.size());
        for (Intent i : sent) {
            // Each broadcast is addressed to this app's package, so only this app receives it.
            assertEquals(app().getPackageName(), i.getPackage());
        }
        assertEquals("goodyy.one", sent.get(0).getAction());
        assertEquals("{\"a\":1}", sent.get(0).getStringExtra("msg"));
        assertEquals("goodyy.two", sent.get(1).getAction());
        assertEquals("two", sent.get(1).getStringExtra("msg"));
        // A Hashtable and a HashMap compare equal as maps when they hold the same entries.
        assertEquals(new HashMap<>(param), sent.get(1).getSerializableExtra("reqParam"));
    }

    @Test
    public void deviceIdAndMacStandInForEachOther() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifi = wm.getConnectionInfo();
        // With the MAC at "0", getMac answers with the device id, 86001.
        shadowOf(wifi).setMacAddress("0");
        shadowOf(wm).setConnectionInfo(wifi);
        shadowOf(tm).setDeviceId("86001");
        assertEquals("86001", getMac(app()));
        // With the device id empty, getImei answers with the MAC, "0".
        shadowOf(tm).setDeviceId("");
        assertEquals("0", getImei(app()));
        // On model SDK both return "0000", whatever the device id and MAC are.
        ShadowBuild.setModel("SDK");
        assertEquals("0000", getMac(app()));
        assertEquals("0000", getImei(app()));
    }

    @Test
    public void checkFormBoundaries() {
        // Eleven digits pass; ten and twelve fail.
        assertTrue(checkPhone("13800138000"));
        assertFalse(checkPhone("1380013800"));
        assertFalse(checkPhone("138001380001"));
        // "null" in either case counts as absent, just like null and "".
        for (String absent : new String[]{null, "", "null", "NULL"}) {
            assertFalse(isExistString(absent) || isExistStringJson(absent) || isExistStringLength(absent, 0, 9));
        }
        assertTrue(isExistString("[]"));
        // "[]" counts as a present string but as empty JSON. The JSON check compares text, since
        // "[ ]" with a space passes.
        assertFalse(isExistStringJson("[]") || isExistStringJson("{}"));
        assertTrue(isExistStringJson("[ ]"));
        // Both length bounds are inclusive: lengths 1 and 5 fail, while 2 and 4 pass.
        assertFalse(isExistStringLength("a", 2, 4) || isExistStringLength("abcde", 2, 4));
        assertTrue(isExistStringLength("ab", 2, 4) && isExistStringLength("abcd", 2, 4));
    }
}
