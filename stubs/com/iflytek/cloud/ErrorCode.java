// Stand-in for iFlytek's ErrorCode constants: success, and the code this stand-in reports when
// the microphone (AudioRecord) cannot be opened.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_AUDIO_RECORD = 20006;
}
