/*
 * Gathers the app's static helpers: level-gated logging, a double-click guard, storage paths with
 * JPEG saving, app-id and key lookups from string resources, package-limited broadcasts, and
 * device, screen and network queries. Most helpers catch their own exceptions and return a
 * fallback such as "", 0, false or null instead of throwing. The only mutable state kept here is
 * lastClickTime. Logging switches and folder names are read from the CVar singleton. Folder
 * getters create their folder as a side effect, so saveImageToSD can write into the path it gets
 * straight away.
 */
package com.zenvetro.hm.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.zenvetro.common.util.CCheckForm;
import com.kl.gamewmq.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;

public class CCommonUtil {

    /**
     * 打印系统日志
     *
     * @param TAG        日志标题
     * @param Level      日志级别
     * @param InfoString 日志内容
     */
    public static void printLog(String TAG, String Level, String InfoString)
    {
        // Each level letter is gated by its own CVar flag: "d" by print, "i" by printDESData, "w"
        // by printGetData and "e" by printTime. Any other letter logs nothing, and a null Level
        // throws.
        if (Level.equals("d") && CVar.getInstance().print)
        {
            Log.d(TAG, InfoString);
        } else if (Level.equals("i") && CVar.getInstance().printDESData)
        {
            Log.i(TAG, InfoString);
        } else if (Level.equals("w") && CVar.getInstance().printGetData)
        {
            Log.w(TAG, InfoString);
        } else if (Level.equals("e") && CVar.getInstance().printTime)
        {
            Log.e(TAG, InfoString);
        }
    }



    /**
     * Time in milliseconds of the last click that was judged not fast. It is static, so one value
     * is shared by every caller.
     */
    private static long lastClickTime = 0;
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click is fast when it lands 1 to 499 ms after the last accepted one. For example, with
        // a click accepted at 1000, a tap at 1300 gives 300 and returns true without moving
        // lastClickTime, so a tap at 1600 gives 600 and is accepted. A zero or negative gap counts
        // as not fast.
        if ( 0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /******************************************************************加载沙盒缓存数据*********************************************************/
    /**
     * 删除设备内部(沙盒)语音数据 返回结果
     * @return
     */
    public static boolean delFlyVoicesRecord(Context context) {
        boolean tag = false;
        try {
            // Only the single voice file is deleted, not its folder, and fetching the path creates
            // the folder. The result is false when the file is missing, not readable or writable,
            // or when anything throws.
            String dir = getDirectoryFlyVoicesRecord(context);
            //返回语音文件对象
            File file = new File(dir);
            //判断文件是否存在且可读写
            if (file.exists() && file.canRead() && file.canWrite()) {
                // The result of File.delete is returned as is, so a delete that the file system
                // refuses also gives false.
                tag = file.delete();
            }
        } catch (Exception e) {
        }
        return tag;
    }

    /******************************************************************加载SD卡缓存数据*********************************************************/

    /**
     * 判断是否有手机内部空间(SD卡)
     *
     * @param
     * @return boolean
     */
    public static boolean isHaveSdcardOn() {
        boolean tag;
        //判断SD卡是否成功加载
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            tag = true;
        } else {
            tag = false;
        }
        return tag;
    }

    //获取SDCard 可用空间(MB)大小 SDCard
    public static int freeSpaceSdcardOn(Context context)
    {
        StatFs stat;
        // Without mounted external storage, the free space of the internal cache folder is
        // measured instead.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            // Both block values are widened to double before multiplying, so a large volume cannot
            // overflow int arithmetic.
            stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        }
        else
        {
            stat = new StatFs(context.getCacheDir().getPath());
        }

        // The result is blocks times block size, divided down to MB and truncated. For example,
        // 250,000 blocks of 4,096 bytes is 1,024,000,000 bytes, about 976.56 MB, returned as 976.
        double sdFreeMB = ((double) stat.getAvailableBlocks() * (double) stat.getBlockSize()) / 1024 / 1024;
        return ((int) sdFreeMB );
    }
    /**
     * 获取QQ分享缓存目录 自动判断是存在手机内部(SD卡) ; 内部(沙盒)空间
     *
     */
    public static String getDirQQshare(Context context) {
        String dir = null;
        try {
            String temp_dir;
            //判断SD卡是否已加载
            if (isHaveSdcardOn()) {
                temp_dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + CVar.getInstance().QQshareDir;
            } else {
                temp_dir = context.getFilesDir() + CVar.getInstance().QQshareDir;
            }
            // dir is set before the folder is created, and makeRootDirectory swallows its own
            // errors. So the path is returned even if creation failed, and the result is null only
            // when building the path throws.
            dir = temp_dir;
            makeRootDirectory(temp_dir);
        } catch (Exception e) {
        }
        return dir;
    }
    /**
     * 保存带下载的图片
     */
    public static String saveImageToSD(Context ctx, String filePath, Bitmap bitmap, int quality) {
        // Returns the full file path, or "" when bitmap is null or writing fails.
        String retString = "";
        if (bitmap != null) {
            try {
                String _dir = CCommonUtil.getDirQQshare(ctx);
                // filePath is joined to the share folder with no separator added.
                String fileName = _dir + filePath;

                File file = new File(fileName);
                // An existing file of that name is returned as is and never overwritten. Saving a
                // different bitmap under a used name therefore leaves the old image in place.
                if (file.exists()) {
                    retString = fileName;
                } else {
                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileName))) {
                        // Always written as JPEG; quality goes straight to Bitmap.compress, which
                        // takes 0 to 100.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                        bos.flush();
                    } catch (IOException e) {
                        // A partial file would be returned as is by the next save of this name.
                        file.delete();
                        // Rethrown so the outer catch leaves retString as "".
                        throw e;
                    }
                    retString = fileName;
                }
            } catch (IOException e) {
            }
        }
        return retString;
    }
    /**
     * 保存带下载的图片,获得文件(第三方合作用
     */
    public static File saveImageToSD_byCN (Context ctx, String filePath, Bitmap bitmap, int quality) {
        // Null only when the bitmap is null. After an IOException the File object is still
        // returned, its partial file deleted, so callers must check exists() before use.
        File file = null;
        if (bitmap != null) {
            try {
                String _dir = CCommonUtil.getDirQQshare(ctx);
                String fileName = _dir + filePath;

                file = new File(fileName);
                // Same reuse rule as saveImageToSD: an existing file of this name is kept, and its
                // File is returned without writing.
                if (!file.exists()) {
                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileName))) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                        bos.flush();
                    } catch (IOException e) {
                        file.delete();
                        throw e;
                    }
                }
            } catch (IOException e) {
            }
        }
        return file;
    }
    /**
     * 获取 缓存文件夹 内部(沙盒)
     *
     * @return
     */
    public static String getDirectoryFlyVoicesRecord_Dir(Context context) {
        String dir = null;
        try {
            // The CVar folder name is appended to the internal files path with no separator added,
            // so that name supplies its own separators.
            String temp_dir = context.getFilesDir() + CVar.getInstance().FlyVoicesRecord_cache;
            dir = temp_dir;
            makeRootDirectory(temp_dir);
        } catch (Exception e) {
        }

        return dir;
    }

    /**
     * 获取路径下的文件名
     *
     * @return
     */
    public static String getDirectoryFlyVoicesRecord(Context context) {
        String dir = null;
        try {
            String temp_dir = context.getFilesDir() + CVar.getInstance().FlyVoicesRecord_cache;
            // The path is the same folder that getDirectoryFlyVoicesRecord_Dir returns, plus
            // "flyvoice" and the Wav suffix from CEnum. Only the folder is created here, never the
            // file.
            dir = temp_dir + "flyvoice" + CEnum.TypeSuffix.Wav.getCode();
            makeRootDirectory(temp_dir);
        } catch (Exception e) {
        }

        return dir;
    }
    /**
     * 判断内部(沙盒)语音文件是否存在且可读写
     *
     * @param
     * @return boolean
     */
    public static boolean isReadFlyVoicesRecord(Context context) {
        // Uses the same existence and read/write test as delFlyVoicesRecord, but deletes nothing.
        boolean tag = false;
        try {
            String dir = getDirectoryFlyVoicesRecord(context);
            //返回语音文件对象
            File file = new File(dir);
            //判断文件是否存在且可读写

            if (file.exists() && file.canRead() && file.canWrite()) {
                tag = true;
            }
        } catch (Exception e) {
        }
        return tag;
    }
    /**
     * 讯飞appid
     *
     * @return
     */
    public static String getFlyAppId(Context context)
    {
        // The "appid=" prefix builds the parameter string that CApplication.onCreate passes to
        // SpeechUtility.createUtility. If the resource lookup throws, only "appid=" is returned.
        String str = "appid=";
        try
        {
            str += context.getString(R.string.FLY_APPID);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return str;

    }
    /**
     * 微信appid
     * @return
     */
    public static String getTencentWXAppId(Context context)
    {
        // This getter and every id or secret getter below read one string resource. Each returns
        // "" with a printed stack trace if the lookup throws, so callers get an empty string
        // rather than an exception.
        String str = "";
        try
        {
            str = context.getString(R.string.Tencent_WX_APPID);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return str;
    }
    /**
     * 微信密钥
     * @return
     */
    public static String getTencentWXAppSecret(Context context)
    {
        String str = "";
        try
        {
            str = context.getString(R.string.Tencent_WX_APP_Secret);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return str;
    }
    /**
     * QQappid
     * @return
     */
    public static String getTencentQQAppId(Context context)
    {
        String str = "";
        try
        {
            str = context.getString(R.string.Tencent_QQ_APPID);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return str;
    }
    /**
     * QQ密钥
     * @return
     */
    public static String getTencentQQAppSecret(Context context)
    {
        String str = "";
        try
        {
            str = context.getString(R.string.Tencent_QQ_APP_Secret);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return str;
    }
    /**
     * DD appid
     *
     * @return
     */
    public static String getDDAppId(Context context)
    {
        String str = "";
        try
        {
            str = context.getString(R.string.DD_APPID);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return str;
    }

    /**
     * DD密钥
     *
     * @return
     */
    public static String getDDAppSecret(Context context)
    {
        String str = "";
        try
        {
            str = context.getString(R.string.DD_APP_Secret);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return str;
    }
    /**
     * 吹牛appid
     * @return
     */
    public static String getCNAppId(Context context)
    {
        String str = "";
        try
        {
            str = context.getString(R.string.CN_APPID);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return str;
    }

    public static String getCNAppSecret(Context context)
    {
        String str = "";
        try
        {
            str = context.getString(R.string.CN_APP_Secret);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return str;
    }
    /**
     * 闲聊appid
     * @return
     */
    public static String getXLAppId(Context context)
    {
        String str = "";
        try
        {
            str = context.getString(R.string.XL_APPID);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return str;
    }

    public static String getXLAppSecret(Context context)
    {
        String str = "";
        try
        {
            str = context.getString(R.string.XL_APP_Secret);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return str;
    }
    /**
     * 聊呗appid
     * @return
     */
    public static String getLBAppId(Context context)
    {
        String str = "";
        try
        {
            str = context.getString(R.string.LB_APPID);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return str;
    }
    public static String getLBAppSecret(Context context)
    {
        String str = "";
        try
        {
            str = context.getString(R.string.LB_APP_Secret);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return str;
    }
    /******************************************************************处理图片信息*********************************************************/
    /**
     * 获取 图片缓存文件夹
     *
     * @return
     */
    public static String getDirectoryImg(Context context) {
        String dir = null;
        try {
            // Null only when getDiskCacheDir throws; that call also creates the folder.
            dir = getDiskCacheDir(context, CVar.getInstance().ImgDir);
        } catch (Exception e) {
        }

        return dir;
    }
    public static String getDiskCacheDir(Context context, String uniqueName) {
        String cachePath = null;
        // The external cache is used only when storage is mounted and the app's external cache
        // folder is available.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                cachePath = cacheDir.getPath();
            }
        }
        // Falls back to the internal cache folder, which is taken only if it exists.
        if (cachePath == null) {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                cachePath = cacheDir.getPath();
            }
        }
        makeRootDirectory(cachePath + File.separator + uniqueName);

        // The result always ends with a separator, so a file name can be appended directly. For
        // example, a cache path "/data/cache" and the name "img" give "/data/cache/img/".
        return cachePath + File.separator + uniqueName + File.separator;
    }

    /**
     * 自由创建目录
     *
     * @param filePath
     */
    public static void makeRootDirectory(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                // mkdirs also creates missing parents; its result is ignored, so a failed creation
                // passes silently.
                file.mkdirs();
            }
        } catch (Exception e) {
        }
    }


    /**
     * 给当前APP发送广播消息
     *
     * @param context      当前对象
     * @param actionName   广播字段
     * @param jsonStr      数据（目前传文本）
     */
    public static void SendBroadcastMsg(Context context, String actionName, String jsonStr) {
        Intent intent = new Intent();
        //**确定广播接收人
        intent.setPackage(getThisAppPackageName(context));
        //**广播字段
        intent.setAction(actionName);
        //**需传递的数据
        intent.putExtra(CBroadCast.IntentKey.MSG.getIntentKey(), jsonStr);
        //**发送广播

        context.sendBroadcast(intent);
    }

    public static void SendBroadcastMsgNew(Context context, String actionName, String  jsonStr, Hashtable<String,String> reqParam) {
        Intent intent = new Intent();
        //**确定广播接收人
        intent.setPackage(getThisAppPackageName(context));
        //**广播字段
        intent.setAction(actionName);

        //**需传递的数据
        intent.putExtra(CBroadCast.IntentKey.MSG.getIntentKey(), jsonStr);

        // The parameters are copied into a HashMap and sent as a Serializable extra under the
        // ReqParam key; reqParam must not be null.
        HashMap<String,String> map = new HashMap<>();
        map.putAll(reqParam);

        intent.putExtra(CBroadCast.IntentKey.ReqParam.getIntentKey(), map);
        //**发送广播

        context.sendBroadcast(intent);
    }
    /**
     * 获取当前运行app的包名
     */
    public static String getThisAppPackageName(Context context) {
        return context.getPackageName();
    }
    /**
     * 获取当前运行app的版本号
     */
    public static int getThisAppVersionCode(Context context) {
        // Stays 0 when the package lookup fails.
        int thisAppVersionCode = 0;
        try {
            String thisAppPackageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();

            PackageInfo pi = pm.getPackageInfo(thisAppPackageName, 0);
            thisAppVersionCode = pi.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return thisAppVersionCode;
    }

    /**
     * 获取当前运行app的版本名称
     */
    public static String getThisAppVersionName(Context context) {
        String thisAppVersionName = "";
        try {
            String thisAppPackageName = context.getPackageName();

            // Stays "" when the package lookup fails.
            thisAppVersionName = context.getPackageManager().getPackageInfo(thisAppPackageName, 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return thisAppVersionName;
    }
    /**
     * 获取像素密度
     */
    public static float getOsDensity(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        // density is dots per inch divided by 160, so a 320 dpi screen gives 2.0.
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.density;// 获取屏幕密度
    }

    /**
     * 获取手机屏幕宽度
     *
     * @return String
     */
    public static String getOsWidthPixels(Context context) {
        String str = "";
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // The String and _int variants read the same metrics; on failure they give "" and 0.
            str = String.valueOf(dm.widthPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static int getOsWidthPixels_int(Context context) {
        int WidthPixels = 0;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WidthPixels = dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return WidthPixels;
    }

    /**
     * 获取手机屏幕高度
     *
     * @param context
     * @return
     */
    public static String getOsHeightPixels(Context context) {
        String str = "";
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            str = String.valueOf(dm.heightPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static int getOsHeightPixels_int(Context context) {
        int HeightPixels = 0;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            HeightPixels = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return HeightPixels;
    }

    /**
     * 获取ROM Version
     *
     * @return String
     */
    public static String getOsv(Context context) {
        try {
            return Build.VERSION.RELEASE;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获取SDK版本
     *
     * @return String
     */
    public static String getOsvSDK(Context context) {
        try {
            // Build.VERSION.SDK is the API level as text; getOsvSDKInt returns it as an int.
            return Build.VERSION.SDK;
        } catch (Exception e) {
        }
        return "";
    }
    public static int getOsvSDKInt(Context context) {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Exception e) {

        }
        return 0;
    }
    /**
     * Tries the Wi-Fi MAC first, then the telephony device id when the MAC is "", null, the text
     * "null" or "0". On an emulator whose model is "sdk", the result is forced to "0000". getImei
     * tries the same sources in the reverse order.
     */
    public static String getMac(Context activity) {
        String str = "";
        try {
            WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = null;
            if (wifi != null)
                info = wifi.getConnectionInfo();
            if (wifi != null)
                str = info.getMacAddress();
            if (!CCheckForm.isExistString(str) || "0".equals(str)) {
                TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    str = tm.getDeviceId();
                }
            }
            String issimulator = android.os.Build.MODEL;
            if (CCheckForm.isExistString(issimulator) && issimulator.equalsIgnoreCase("sdk")) {
                str = "0000";
            }
        } catch (Exception e) {

        }
        // The exception is caught without resetting str, so the last value assigned to it is
        // returned.
        return str;
    }


    /**
     * 获取IMEI
     *
     * @return String
     */
    public static String getImei(Context activity) {
        String str = "";
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Takes the device id first, falling back to the Wi-Fi MAC under the same
                // emptiness test as getMac.
                str = tm.getDeviceId();
            }
            if (!CCheckForm.isExistString(str) || "0".equals(str)) {
                WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = null;
                if (wifi != null)
                    info = wifi.getConnectionInfo();
                if (wifi != null)
                    str = info.getMacAddress();
            }
            String issimulator = android.os.Build.MODEL;
            if (CCheckForm.isExistString(issimulator) && issimulator.equalsIgnoreCase("sdk")) {
                str = "0000";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike getMac, any exception here yields "".
            str = "";
        }
        return str;
    }

    /**
     * 获取 IMSI
     *
     * @return String
     */
    public static String getImsi(Context activity) {
        // Always returns "", whatever the device.
        return "";
    }



    /**
     * 获取手机厂商
     *
     * @return String
     */
    public static String getOsBrand() {
        try {
            return Build.BRAND;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获取手机型号
     *
     * @return String
     */
    public static String getOsModel() {
        try {
            return Build.MODEL;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 判断当前网络可用？
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service means no network.
        if (conMan == null)
            return false;
        NetworkInfo[] info = conMan.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0, len = info.length; i < len; i++) {
                // Returns true as soon as any network reports CONNECTED, not only the active one.
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断当前网络类型
     *
     * @param context
     * @return
     */
    public static String checkNetworkInfo(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMan.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            // No active network, or one not yet connected, reports _UNKOWN.
            return CEnum.TypeNetWork._UNKOWN.getCode();
        }
        // 判断网络类型
        int netSubType = networkInfo.getSubtype();
        // Wi-Fi is matched first. LTE maps to _4G, the listed 3G subtypes to _3G, and every
        // other mobile subtype to _2G. Other connected types give _CONN.
        if ("WIFI".equalsIgnoreCase(networkInfo.getTypeName())) {
            return CEnum.TypeNetWork._WIFI.getCode();
        } else if ("MOBILE".equalsIgnoreCase(networkInfo.getTypeName())) {
            switch (netSubType) {
                // For example, an HSPA connection returns _3G, while an EDGE connection falls to
                // default and returns _2G.
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return  CEnum.TypeNetWork._3G.getCode();
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return  CEnum.TypeNetWork._4G.getCode();
                default:
                    return  CEnum.TypeNetWork._2G.getCode();
            }
        }
        // A connected network that is neither Wi-Fi nor mobile, such as Ethernet, reports _CONN.
        return CEnum.TypeNetWork._CONN.getCode();
    }


    /**
     * 接入点
     *
     * @return String
     */
    public static String getAc(Context context) {
        // Gives the same result as checkNetworkInfo.
        return CCommonUtil.checkNetworkInfo(context);
    }

    /**
     * 获取CA标签
     *
     * @return String
     */
    public static String getCa(Context activity) {
        String str = "";
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Holds the subscriber id as the telephony manager returns it; any exception
                // yields "".
                str = tm.getSubscriberId();//获取手机IMSI号
            }
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }
    /**
     * 获取当前渠道号id
     *
     * @return String
     */
    public static String getChannelid(Context context) {
        String str = "";
        try {
            // GET_META_DATA is needed for metaData to be filled in; without it the Bundle is null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(getThisAppPackageName(context), PackageManager.GET_META_DATA);
            if (info != null) {
                Bundle value = info.metaData;
                if (value != null) {
                    // The int meta-data value is appended to "", so 1001 becomes "1001". A missing
                    // key reads as 0 and gives "0", while missing meta-data gives "".
                    str += value.getInt("TX_Channel_ID");
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return str;
    }



}
