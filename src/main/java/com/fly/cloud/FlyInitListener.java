package com.fly.cloud;

import android.content.Context;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.util.CCommonUtil;

/**
 * The speech recognizer's init listener. setmIat sets the recognizer up so that each dictation is
 * saved as the wav file that CCommonUtil.getDirectoryFlyVoicesRecord names.
 */
public class FlyInitListener implements InitListener {
    private final Context context;
    private final CCustomToast mToast;

    public FlyInitListener(Context context, CCustomToast mToast) {
        this.context = context;
        this.mToast = mToast;
    }

    @Override
    public void onInit(int code) {
        System.out.println("--FlyInitListener--onInit----code:" + code);
        if (code != ErrorCode.SUCCESS) {
            mToast.show("语音初始化失败，错误码：" + code);
        }
    }

    public void setmIat(SpeechRecognizer mIat) {
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, CCommonUtil.getDirectoryFlyVoicesRecord(context));
    }
}
