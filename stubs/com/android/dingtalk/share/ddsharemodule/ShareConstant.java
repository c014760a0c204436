// Stand-in for the DingTalk share SDK: the package, action and Intent extra keys used when
// a share is handed to the DingTalk app.
package com.android.dingtalk.share.ddsharemodule;

public final class ShareConstant {
    public static final String DD_PACKAGE = "com.alibaba.android.rimet";
    public static final String ACTION_SHARE = DD_PACKAGE + ".SHARE";

    public static final String EXTRA_APP_ID = "dd_app_id";
    /** "webpage" or "image"; see MEDIA_WEBPAGE / MEDIA_IMAGE. */
    public static final String EXTRA_MEDIA_TYPE = "dd_media_type";
    public static final String EXTRA_TITLE = "dd_title";
    public static final String EXTRA_CONTENT = "dd_content";
    public static final String EXTRA_THUMB_URL = "dd_thumb_url";
    public static final String EXTRA_THUMB_DATA = "dd_thumb_data";
    public static final String EXTRA_URL = "dd_url";
    public static final String EXTRA_IMAGE_URL = "dd_image_url";
    public static final String EXTRA_IMAGE_DATA = "dd_image_data";

    public static final String MEDIA_WEBPAGE = "webpage";
    public static final String MEDIA_IMAGE = "image";

    private ShareConstant() {
    }
}
