// Stand-in for the DingTalk share SDK: a web-page link to share.
package com.android.dingtalk.share.ddsharemodule.message;

import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.ShareConstant;

public class DDWebpageMessage implements DDMediaMessage.IMediaObject {
    public String mUrl;

    @Override
    public void toIntent(Intent intent) {
        intent.putExtra(ShareConstant.EXTRA_MEDIA_TYPE, ShareConstant.MEDIA_WEBPAGE);
        intent.putExtra(ShareConstant.EXTRA_URL, mUrl);
    }
}
