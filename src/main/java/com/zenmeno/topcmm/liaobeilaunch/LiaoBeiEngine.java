/*
 * Launches the LiaoBei app for either authorization or sharing through an explicit Intent on the
 * liaobei launch URI. Both authorize and share first ask the PackageManager whether the app is
 * installed. They then send a LAUNCH_TYPE code, the caller's package name, the appId and the SHA1
 * hex digest of the caller's first signing certificate. For a share, the entity's bitmap is shrunk
 * below a raw pixel-size limit and JPEG-encoded; if the JPEG exceeds a second limit, the share
 * stops with a toast. The appId is held statically, and onDestroy clears the shared event
 * dispatcher.
 */
package com.zenmeno.topcmm.liaobeilaunch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.zenmeno.topcmm.liaobeilaunch.LbEntity.LiaoBeiForwardEntity;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class LiaoBeiEngine
{
    public enum LiaoBeiStatus
    {
        SUPPORT, //支持
        NOT_INSTALL,//未安装
        VERSION_LOW_ERROR,//版本过低
    }

    private enum LaunchType
    {
        /**
         * These codes go into the LAUNCH_TYPE extra; LiaoBeiHandlerActivity reads 0 as an auth
         * reply and 1 as a share.
         */
        AUTH(0), SHARE(1);
        private final int code;

        LaunchType(int code)
        {
            this.code = code;
        }

        public int getCode()
        {
            return code;
        }
    }

    private Context context;
    private final String targetPackage = "com.yunzhan.liaobei";
    private final String launchUri = "liaobei://liaobei.sdk/launch";
    /**
     * Limit on the bitmap's in-memory size, which scaleToLimit enforces before encoding.
     */
    private final int maxImageBytes = 10 * 1024 * 1024;// 10M
    /**
     * Limit on the JPEG bytes placed in the share Intent; a larger encoded image stops the share.
     */
    private final int maxShareBytes = 1024 * 1024;// 1M

    private static String appId;

    public LiaoBeiEngine(Context context, String appId)
    {
        if (appId == null) throw new IllegalArgumentException("appId is not lawful,please check");
        this.context = context;
        // Static, so each new engine replaces the appId that every existing engine sends.
        LiaoBeiEngine.appId = appId;
    }

    /**
     * Digests every certificate the package is signed with but returns only the first; an unknown
     * type yields the placeholder "error!" for each. If the package is not found, getSignatures
     * returns null, iterating it throws, the catch swallows the exception and the method returns
     * null.
     */
    private String getSignatureDigest(Context context, String pkgName, String type)
    {
        List<String> sigs = new ArrayList<>();
        try
        {
            for (Signature sig : getSignatures(context, pkgName))
            {
                String sigStr = "error!";
                if ("MD5".equals(type))
                {
                    sigStr = computeDigest(sig, "MD5");
                }
                else if ("SHA1".equals(type))
                {
                    sigStr = computeDigest(sig, "SHA1");
                }
                else if ("SHA256".equals(type))
                {
                    sigStr = computeDigest(sig, "SHA256");
                }

                sigs.add(sigStr);
            }
        }
        catch (Exception ignored)
        {
            ignored.printStackTrace();
        }
        if (sigs.size() > 0)
        {
            return sigs.get(0);
        }
        return null;
    }

    private String computeDigest(Signature sig, String type)
    {
        String hexString = "error!";
        byte[] rawCert = sig.toByteArray();

        try
        {
            MessageDigest md = MessageDigest.getInstance(type);
            if (null != md)
            {
                byte[] digest = md.digest(rawCert);
                StringBuilder sb = new StringBuilder();
                for (byte b : digest)
                {
                    // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps two with
                    // any leading zero: byte 0x0A becomes 0x10A, "10a", then "0a"; byte 0xF3
                    // becomes "1f3", then "f3".
                    sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                }
                hexString = sb.toString();
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            // For an algorithm name the provider does not know, the "error!" placeholder is
            // returned instead of a hex string.
            e.printStackTrace();
        }

        return hexString;

    }

    private byte[] toJpegBytes(Bitmap b)
    {
        byte[] bytes = null;
        if (b != null)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 keeps the most detail and so gives the largest JPEG; share compares that
            // length against maxShareBytes.
            b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            bytes = baos.toByteArray();
        }
        return bytes;
    }

    private Signature[] getSignatures(Context context, String packageName)
    {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try
        {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        if (packageInfo == null) return null;

        return packageInfo.signatures;
    }

    // Shrinks the bitmap in 10% steps until it fits the size limit or the scale reaches 0.1
    private Bitmap scaleToLimit(Bitmap input)
    {
        if (input == null) return null;
        Bitmap result = null;
        int size = sizeOf(input);
        // A bitmap already within the limit is returned as the same object.
        if (size <= maxImageBytes) return input;
        float scale = 1.0f;
        String message = "max size is " + maxImageBytes;
        while (true)
        {
            Log.w("keke", message);
            if (size <= maxImageBytes || !(scale > 0.1f)) return result;
            scale -= 0.1f;
            // Each step rescales from the original, not from the previous result. For example, at
            // 4 bytes per pixel, 2000x2000 is 16,000,000 bytes, over 10,485,760; scale 0.9 gives
            // about 12.96M, still over; 0.8 gives about 1600x1600, roughly 10.24M, which passes.
            // If the scale floor is reached first, the last result is returned even though it is
            // still over the limit.
            result = Bitmap.createScaledBitmap(input, (int) (input.getWidth() * scale), (int) (input.getHeight() * scale), true);
            size = sizeOf(result);
            message = "size is " + size;
        }
    }

    public void authorize()
    {
        // Only NOT_INSTALL stops the launch; VERSION_LOW_ERROR still goes ahead.
        if (checkInstallChaoXinStatus() == LiaoBeiStatus.NOT_INSTALL)
        {
            Toast.makeText(context, "not install liaobei", Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent();
        intent.setData(Uri.parse(launchUri));
        intent.setPackage(targetPackage);
        intent.putExtra("LAUNCH_TYPE", LaunchType.AUTH.getCode());

        intent.putExtra("PACKAGE_NAME", context.getPackageName());
        intent.putExtra("APP_ID", appId);
        intent.putExtra("SIGNATURE", getSignatureDigest(context, context.getPackageName(), "SHA1"));
        // The two flags are distinct bits, so adding them equals OR-ing them;
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public LiaoBeiStatus checkInstallChaoXinStatus()
    {
        try
        {
            PackageManager pm = context.getPackageManager();
            // A missing package makes this call throw NameNotFoundException, which the catch turns
            // into NOT_INSTALL.
            ApplicationInfo appInfo = pm.getApplicationInfo(targetPackage, PackageManager.GET_META_DATA);
            if (appInfo != null)
            {
                PackageInfo packageInfo = pm.getPackageInfo(targetPackage, 0);
                if (packageInfo.versionCode < 0)
                {
                    return LiaoBeiStatus.VERSION_LOW_ERROR;
                }
                else
                {
                    return LiaoBeiStatus.SUPPORT;
                }
            }
            else
            {
                return LiaoBeiStatus.NOT_INSTALL;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return LiaoBeiStatus.NOT_INSTALL;
    }

    /**
     * Static and acts on the shared dispatcher: all registered handlers are dropped, and the next
     * getInstance call builds a fresh instance.
     */
    public static void onDestroy()
    {
        LiaoBeiEventDispatcher.getInstance().reset();
    }

    public static int sizeOf(Bitmap data)
    {
        if (data == null) return 0;
        // getByteCount exists only from API 12 (HONEYCOMB_MR1), so older devices multiply bytes
        // per row by the row count.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            return data.getRowBytes() * data.getHeight();
        }
        else
        {
            return data.getByteCount();
        }
    }

    public void share(LiaoBeiForwardEntity forwardEntity)
    {
        if (checkInstallChaoXinStatus() == LiaoBeiStatus.NOT_INSTALL)
        {
            Toast.makeText(context, "not install liaobei", Toast.LENGTH_LONG).show();
            return;
        }

        Intent innerIntent = new Intent();
        innerIntent.setData(Uri.parse(launchUri));
        innerIntent.setPackage(targetPackage);
        innerIntent.putExtra("LAUNCH_TYPE", LaunchType.SHARE.getCode());


        innerIntent.putExtra("INTENT_OUT_INTENT_IMAGE", forwardEntity.getImageUri());
        // The bitmap is shrunk against the 10M raw limit and then encoded; a null bitmap gives
        // null bytes and skips the size check.
        byte[] imageByte = toJpegBytes(scaleToLimit(forwardEntity.getImageBitmap()));
        if (imageByte != null && imageByte.length > maxShareBytes)
        {
            Toast.makeText(context, "image too big", Toast.LENGTH_LONG).show();
            return;
        }
        innerIntent.putExtra("INTENT_OUT_INTENT_IMAGE_BITMAP", imageByte);
        innerIntent.putExtra("INTENT_OUT_INTENT_TEXT", forwardEntity.getTextContent());
        innerIntent.putExtra("INTENT_OUT_INTENT_TITLE", forwardEntity.getLinkTitle());
        innerIntent.putExtra("INTENT_OUT_INTENT_DESC", forwardEntity.getLinkDesc());
        innerIntent.putExtra("INTENT_OUT_INTENT_LINK_URL", forwardEntity.getLinkUrl());
        // The thumbnail is JPEG-encoded as it is, with no scaling and no size check.
        innerIntent.putExtra("INTENT_OUT_INTENT_THUMBNAIL_URL", toJpegBytes(forwardEntity.getThumbnailBitmap()));

        innerIntent.putExtra("PACKAGE_NAME", this.context.getPackageName());
        innerIntent.putExtra("APP_ID", LiaoBeiEngine.appId);
        innerIntent.putExtra("SIGNATURE", getSignatureDigest(context, this.context.getPackageName(), "SHA1"));
        innerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(innerIntent);
    }
}
