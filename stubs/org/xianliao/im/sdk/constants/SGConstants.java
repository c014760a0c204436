// Stand-in for the XianLiao SDK: every package name, action, type and Intent extra key used
// to send requests to XianLiao and to read the Intents it answers with.
package org.xianliao.im.sdk.constants;

public final class SGConstants {
    public static final String SG_PACKAGE = "org.xianliao";
    public static final String ACTION_SEND = SG_PACKAGE + ".SHARE";

    /** Response types. */
    public static final int TYPE_SHARE = 10001;
    public static final int TYPE_LOGIN = 10002;

    /** Extras of a sent request. */
    public static final String EXTRA_APP_ID = "sg_app_id";
    public static final String EXTRA_TRANSACTION = "sg_transaction";
    public static final String EXTRA_SCENE = "sg_scene";
    public static final String EXTRA_TITLE = "sg_title";
    public static final String EXTRA_DESCRIPTION = "sg_description";
    /** "game" or "image"; see MEDIA_GAME / MEDIA_IMAGE. */
    public static final String EXTRA_MEDIA_TYPE = "sg_media_type";
    public static final String EXTRA_ROOM_ID = "sg_room_id";
    public static final String EXTRA_ROOM_TOKEN = "sg_room_token";
    /** PNG bytes of the bitmap, absent for a null bitmap. */
    public static final String EXTRA_IMAGE_DATA = "sg_image_data";

    public static final String MEDIA_GAME = "game";
    public static final String MEDIA_IMAGE = "image";

    /** Extras of an answer Intent: int type, int errCode, login code, optional transaction. */
    public static final String EXTRA_RESP_TYPE = "sg_resp_type";
    public static final String EXTRA_ERR_CODE = "sg_err_code";
    public static final String EXTRA_CODE = "sg_code";
    public static final String EXTRA_RESP_TRANSACTION = "sg_resp_transaction";

    private SGConstants() {
    }
}
