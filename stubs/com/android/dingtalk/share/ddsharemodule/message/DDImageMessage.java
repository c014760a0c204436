// Stand-in for the DingTalk share SDK: a picture to share, either as a URL or as PNG bytes
// taken from a bitmap at construction.
package com.android.dingtalk.share.ddsharemodule.message;

import android.content.Intent;
import android.graphics.Bitmap;

import com.android.dingtalk.share.ddsharemodule.ShareConstant;

public class DDImageMessage implements DDMediaMessage.IMediaObject {
    public String mImageUrl;
    public byte[] mImageData;

    public DDImageMessage() {
    }

    public DDImageMessage(Bitmap bitmap) {
        mImageData = DDMediaMessage.toBytes(bitmap);
    }

    @Override
    public void toIntent(Intent intent) {
        intent.putExtra(ShareConstant.EXTRA_MEDIA_TYPE, ShareConstant.MEDIA_IMAGE);
        intent.putExtra(ShareConstant.EXTRA_IMAGE_URL, mImageUrl);
        intent.putExtra(ShareConstant.EXTRA_IMAGE_DATA, mImageData);
    }
}
