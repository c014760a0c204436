// Stand-in for the XianLiao SDK: a picture to share; the bitmap is turned into PNG bytes at
// construction, so the caller may recycle it right after.
package org.xianliao.im.sdk.modelmsg;

import android.content.Intent;
import android.graphics.Bitmap;

import org.xianliao.im.sdk.constants.SGConstants;

public class SGImageObject implements SGMediaMessage.IMediaObject {
    public byte[] imageData;

    public SGImageObject(Bitmap bitmap) {
        imageData = SGMediaMessage.toBytes(bitmap);
    }

    @Override
    public void toIntent(Intent intent) {
        intent.putExtra(SGConstants.EXTRA_MEDIA_TYPE, SGConstants.MEDIA_IMAGE);
        if (imageData != null) {
            intent.putExtra(SGConstants.EXTRA_IMAGE_DATA, imageData);
        }
    }
}
