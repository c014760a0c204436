// Stand-in for iFlytek's SpeechRecognizer (cloud dictation). It records the microphone with
// Android's AudioRecord (16 kHz, mono, 16-bit PCM) on a background thread; stopListening saves
// the PCM as a WAV file when AUDIO_FORMAT is "wav" and ASR_AUDIO_PATH is set, then reports the
// end of speech and a last, empty result (the text would come from the cloud). Without the
// RECORD_AUDIO permission the microphone cannot be opened, as on a device. Listener callbacks are
// posted to the main looper.
package com.iflytek.cloud;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private static final int SAMPLE_RATE = 16000;
    private static final int BYTES_PER_SECOND = SAMPLE_RATE * 2;
    private static final int CHUNK_BYTES = 1280; // 40 ms of audio
    private static final int MAX_BYTES = 60 * BYTES_PER_SECOND;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<String, String>();
    private final Context context;

    private volatile boolean listening;
    private Thread recordThread;
    private ByteArrayOutputStream pcm;
    private RecognizerListener listener;

    private SpeechRecognizer(Context context) {
        this.context = context;
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer(context);
        if (initListener != null) {
            recognizer.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // onInit always receives SUCCESS in this stub, whereas the real SDK passes a
                    // non-zero code to onInit when initialisation fails.
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public boolean isListening() {
        return listening;
    }

    public int startListening(final RecognizerListener l) {
        if (listening) {
            endRecording(); // a new session replaces the running one
        }
        listener = l;
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return reportError(l, "AudioRecord could not be initialised: RECORD_AUDIO not granted");
        }
        final AudioRecord record;
        try {
            int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(min, CHUNK_BYTES * 4));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                return reportError(l, "AudioRecord could not be initialised");
            }
            record.startRecording();
        } catch (RuntimeException e) {
            return reportError(l, "AudioRecord could not be initialised: " + e);
        }

        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        pcm = out;
        listening = true;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop(record, out);
            }
        }, "SpeechRecognizer-record");
        recordThread.start();
        post(new Runnable() {
            @Override
            public void run() {
                l.onBeginOfSpeech();
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        if (recordThread == null) {
            return;
        }
        endRecording();
        if ("wav".equals(params.get(SpeechConstant.AUDIO_FORMAT))
                && params.get(SpeechConstant.ASR_AUDIO_PATH) != null) {
            writeWav(new File(params.get(SpeechConstant.ASR_AUDIO_PATH)), pcm.toByteArray());
        }
        final RecognizerListener l = listener;
        post(new Runnable() {
            @Override
            public void run() {
                l.onEndOfSpeech();
                l.onResult(new RecognizerResult(""), true);
            }
        });
    }

    // Reads in small chunks until listening is cleared, a read fails, or MAX_BYTES (60 s of
    // audio) is reached; the cap keeps a source that answers at once (a test double) from
    // filling memory.
    private void readLoop(AudioRecord record, ByteArrayOutputStream out) {
        byte[] buf = new byte[CHUNK_BYTES];
        try {
            while (listening && out.size() < MAX_BYTES) {
                int n = record.read(buf, 0, Math.min(buf.length, MAX_BYTES - out.size()));
                if (n < 0) {
                    break;
                }
                if (n == 0) {
                    Thread.sleep(10);
                }
                out.write(buf, 0, n);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            // the recording ends with what was read so far
        } finally {
            try {
                record.stop();
            } catch (RuntimeException ignored) {
                // already stopped
            }
            record.release();
        }
    }

    private void endRecording() {
        listening = false;
        Thread t = recordThread;
        recordThread = null;
        if (t != null) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private int reportError(final RecognizerListener l, final String description) {
        post(new Runnable() {
            @Override
            public void run() {
                l.onError(new SpeechError(ErrorCode.ERROR_AUDIO_RECORD, description));
            }
        });
        return ErrorCode.ERROR_AUDIO_RECORD;
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private static void writeWav(File file, byte[] data) {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        byte[] header = new byte[44];
        putAscii(header, 0, "RIFF");
        putInt(header, 4, 36 + data.length);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putInt(header, 16, 16);                 // fmt chunk size
        putShort(header, 20, 1);                // PCM
        putShort(header, 22, 1);                // mono
        putInt(header, 24, SAMPLE_RATE);
        putInt(header, 28, BYTES_PER_SECOND);   // byte rate
        putShort(header, 32, 2);                // block align
        putShort(header, 34, 16);               // bits per sample
        putAscii(header, 36, "data");
        putInt(header, 40, data.length);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(header);
            fos.write(data);
        } catch (IOException e) {
            System.err.println("SpeechRecognizer: could not write " + file + ": " + e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
    }

    private static void putAscii(byte[] b, int off, String s) {
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
        b[off + 2] = (byte) (v >> 16);
        b[off + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
    }
}
