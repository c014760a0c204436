// Stand-in for the XianLiao SDK: a message (title, description) wrapping one media object
// (game invitation or image).
package org.xianliao.im.sdk.modelmsg;

import android.content.Intent;
import android.graphics.Bitmap;

import org.xianliao.im.sdk.constants.SGConstants;

import java.io.ByteArrayOutputStream;

public class SGMediaMessage {
    public IMediaObject mediaObject;
    public String title;
    public String description;

    public interface IMediaObject {
        void toIntent(Intent intent);
    }

    void toIntent(Intent intent) {
        intent.putExtra(SGConstants.EXTRA_TITLE, title);
        intent.putExtra(SGConstants.EXTRA_DESCRIPTION, description);
        if (mediaObject != null) {
            mediaObject.toIntent(intent);
        }
    }

    /** PNG bytes of the bitmap, or null for a null bitmap. */
    static byte[] toBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
