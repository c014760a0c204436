// Stand-in for the XianLiao SDK: a game-room invitation with a picture; the bitmap is turned
// into PNG bytes at construction, so the caller may recycle it right after.
package org.xianliao.im.sdk.modelmsg;

import android.content.Intent;
import android.graphics.Bitmap;

import org.xianliao.im.sdk.constants.SGConstants;

public class SGGameObject implements SGMediaMessage.IMediaObject {
    public String roomId;
    public String roomToken;
    public byte[] imageData;

    public SGGameObject(Bitmap bitmap) {
        imageData = SGMediaMessage.toBytes(bitmap);
    }

    @Override
    public void toIntent(Intent intent) {
        intent.putExtra(SGConstants.EXTRA_MEDIA_TYPE, SGConstants.MEDIA_GAME);
        intent.putExtra(SGConstants.EXTRA_ROOM_ID, roomId);
        intent.putExtra(SGConstants.EXTRA_ROOM_TOKEN, roomToken);
        if (imageData != null) {
            intent.putExtra(SGConstants.EXTRA_IMAGE_DATA, imageData);
        }
    }
}
