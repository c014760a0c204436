// Stand-in for the DingTalk share SDK: a message (title, text, thumbnail) wrapping one media
// object (web page or image). The thumbnail bitmap is kept as PNG bytes.
package com.android.dingtalk.share.ddsharemodule.message;

import android.content.Intent;
import android.graphics.Bitmap;

import com.android.dingtalk.share.ddsharemodule.ShareConstant;

import java.io.ByteArrayOutputStream;

public class DDMediaMessage {
    public IMediaObject mMediaObject;
    public String mTitle;
    public String mContent;
    public String mThumbUrl;
    public byte[] mThumbData;

    public interface IMediaObject {
        void toIntent(Intent intent);
    }

    public void setThumbImage(Bitmap bitmap) {
        mThumbData = toBytes(bitmap);
    }

    void toIntent(Intent intent) {
        intent.putExtra(ShareConstant.EXTRA_TITLE, mTitle);
        intent.putExtra(ShareConstant.EXTRA_CONTENT, mContent);
        intent.putExtra(ShareConstant.EXTRA_THUMB_URL, mThumbUrl);
        intent.putExtra(ShareConstant.EXTRA_THUMB_DATA, mThumbData);
        if (mMediaObject != null) {
            mMediaObject.toIntent(intent);
        }
    }

    static byte[] toBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
