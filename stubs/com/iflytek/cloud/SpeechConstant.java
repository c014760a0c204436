// Stand-in for iFlytek's SpeechConstant: the parameter keys SpeechRecognizer reads here.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String AUDIO_FORMAT = "audio_format";
    public static final String ASR_AUDIO_PATH = "asr_audio_path";
}
