/*
 * Covers dictation, one-shot sounds, background music and volume through the static AppActivity
 * calls. The tests read the players held by CApplication, and every position is measured in steps
 * of the main looper's fake clock. Before each test, media() maps every asset file descriptor to
 * the single source "asset" and registers it. Any file played must also pass through known() so
 * the shadow player accepts it. Dictation reads a fixed byte pattern from a shadow AudioRecord
 * source, which lets the saved file be compared byte for byte.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.media.AudioManager;
import android.os.Looper;

import com.fly.util.FlyPlay;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.hm.util.CCommonUtil;
import com.zenvetro.hm.util.CVar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dictation, sounds and background music (each track lasts 1000 ms on the test clock). */
@RunWith(RobolectricTestRunner.class)
public class VoiceSoundTest extends AppRun {
    private static final String ASSET = "click.wav";

    @Before
    public void media() {
        // Every asset opened through a file descriptor becomes the same source "asset", so one
        // registration covers all packaged sounds.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset");
        known("asset");
    }

    @Test
    public void dictationIsSavedAsWavTold99AndPlayedOnTwoPlayers() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        byte[] voice = new byte[3200];
        // A repeating byte pattern (i * 7 wrapped to a byte) that the saved file must match
        // exactly.
        for (int i = 0; i < voice.length; i++) voice[i] = (byte) (i * 7);
        CountDownLatch fed = new CountDownLatch(1);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int at;

            @Override
            public int readInByteArray(byte[] b, int off, int len, boolean blocking) {
                // Feeds the voice in chunks of the requested size. At the end it returns -1 and
                // opens the latch, so stopping after the wait keeps every byte.
                int n = Math.min(len, voice.length - at);
                if (n == 0) fed.countDown();
                System.arraycopy(voice, at, b, off, n);
                at += n;
                return n == 0 ? -1 : n;
            }
        });
        start();
        String wav = known(CCommonUtil.getDirectoryFlyVoicesRecord(app()));
        AppActivity.gotoDictate("", 1);
        // The wait is bounded to 10 seconds so that a recorder that never reads fails the test
        // instead of hanging it.
        assertTrue(fed.await(10, TimeUnit.SECONDS));
        AppActivity.gotoDictateStop("", 2);
        idle();
        // Stopping answers handle 2 with "99" and releases it.
        assertTrue(answered(2, "99"));
        byte[] saved = Files.readAllBytes(new File(wav).toPath());
        assertEquals("RIFF", new String(saved, 0, 4, "US-ASCII"));
        // After the 44-byte header that starts with "RIFF", the file must hold exactly the fed
        // voice bytes.
        assertArrayEquals(voice, Arrays.copyOfRange(saved, 44, saved.length));

        AppActivity.gotoDictatePlay(wav, 3);
        AppActivity.gotoDictatePlay_Me(wav, 4);
        idleFor(400);
        assertEquals(400, players().getFlyPlay().Voice_GetCurrentPosition());
        assertEquals(400, players().getFlyPlay_Me().Voice_GetCurrentPosition());
        AppActivity.gotoDictate("", 5); // stops the voice player, not the other one
        // The Me player reaches 1100 ms, past the 1000 ms track, so it finishes and answers "ok".
        // The stopped voice player never answers handle 3.
        idleFor(700);
        assertTrue(answered(4, "ok"));
        assertFalse(lua().contains(call(3, "ok")));

        AppActivity.gotoDel();
        // gotoDel removes the recording that was just played.
        assertFalse(new File(wav).exists());
    }

    @Test
    public void recognizerErrorIsToastedAndTheVoicePlayerRestarts() {
        start(); // RECORD_AUDIO not granted: the microphone cannot be opened
        FlyPlay voice = players().getFlyPlay();
        AppActivity.gotoDictatePlay(known(CCommonUtil.getDirectoryFlyVoicesRecord(app())), 1);
        idleFor(300);
        AppActivity.gotoDictate("", 2);
        // Starting dictation stops the voice player at once, so it reads 0.
        assertEquals(0, voice.Voice_GetCurrentPosition());
        idle();
        assertEquals("AudioRecord could not be initialised: RECORD_AUDIO not granted", toast());
        idleFor(200);
        // After the error, the voice player starts again from the beginning: 200 ms in, not the
        // 500 ms it would show had it continued.
        assertEquals(200, voice.Voice_GetCurrentPosition());
    }

    @Test
    public void soundsPlayHotFilesOrAssetsAndAnswerOk() throws Exception {
        start();
        int h = 1;
        // The hot file is passed with the "hot" flag and the packaged asset with null. Both must
        // play the same way.
        for (String[] p : new String[][]{{hotFile(), "hot"}, {ASSET, null}}) {
            AppActivity.gotoSoundPlay(p[0], h, p[1]);
            AppActivity.gotoWordsPlay(p[0], h + 1, p[1]);
            assertTrue(answered(h, "ok"));
            assertTrue(answered(h + 1, "ok"));
            idleFor(100);
            assertEquals(100, players().getSoundPlay().Voice_GetCurrentPosition());
            assertEquals(100, players().getWordsPlay().Voice_GetCurrentPosition());
            h += 2;
        }
    }

    @Test
    public void noRacePlaysTakePlayersOneToFiveInTurnWithTheirOwnCounters() throws Exception {
        start();
        CApplication a = players();
        FlyPlay[] sounds = {a.getSoundPlay1(), a.getSoundPlay2(), a.getSoundPlay3(), a.getSoundPlay4(), a.getSoundPlay5()};
        FlyPlay[] words = {a.getWordsPlay1(), a.getWordsPlay2(), a.getWordsPlay3(), a.getWordsPlay4(), a.getWordsPlay5()};
        for (String[] p : new String[][]{{ASSET, null}, {hotFile(), "hot"}}) {
            for (int i = 0; i < 5; i++) {
                AppActivity.gotoSoundPlayNoRace(p[0], 1, p[1]);
                AppActivity.gotoWordsPlayNoRace(p[0], 2, p[1]);
                idleFor(100);
            }
            for (int i = 0; i < 5; i++) {
                // Player i was started at i * 100 ms out of 500 ms in total, so player 0 reads 500
                // and player 4 reads 100. The second round restarts each player from zero.
                assertEquals(500 - 100 * i, sounds[i].Voice_GetCurrentPosition());
                assertEquals(500 - 100 * i, words[i].Voice_GetCurrentPosition());
            }
        }
    }

    @Test
    public void bgmLoopsAndItsMuteOutlastsLeavingTheApp() throws Exception {
        ActivityController<AppActivity> activity = start();
        FlyPlay bgm = players().getBgmPlay();
        AppActivity.gotoBgmPlay(ASSET, 1, null);
        // 1500 ms on a 1000 ms looping track puts it at 500. Asking again for the same track adds
        // only time, giving 600.
        idleFor(1500);
        AppActivity.gotoBgmPlay(ASSET, 2, null); // the same track goes on
        idleFor(100);
        assertEquals(600, bgm.Voice_GetCurrentPosition());

        activity.pause(); // not muted: pauses and resumes with the app
        idleFor(100);
        // While the app is paused, the player reads 0. On resume it goes on from 600 to 700.
        assertEquals(0, bgm.Voice_GetCurrentPosition());
        activity.resume();
        idleFor(100);
        assertEquals(700, bgm.Voice_GetCurrentPosition());

        AppActivity.gotoBgmPause("bgPause", 3);
        // Once muted with gotoBgmPause, pausing and resuming the app leaves the music stopped.
        activity.pause();
        activity.resume();
        idleFor(100);
        assertEquals(0, bgm.Voice_GetCurrentPosition());
        AppActivity.gotoBgmPlayAgain(ASSET, 4, null); // resumes where it was paused
        idleFor(100);
        // It picks up at 700 and reads 800 after 100 ms.
        assertEquals(800, bgm.Voice_GetCurrentPosition());

        String hot = hotFile();
        AppActivity.gotoBgmPlayAgain(hot, 5, "hot"); // another track starts from its beginning
        idleFor(100);
        assertEquals(100, bgm.Voice_GetCurrentPosition());
        assertEquals(hot, CVar.getInstance().bgm_url);

        // The text "null" stops the music and clears bgm_url.
        AppActivity.gotoBgmPlay("null", 6, null);
        idleFor(100);
        assertEquals(0, bgm.Voice_GetCurrentPosition());
        assertEquals("", CVar.getInstance().bgm_url);
    }

    @Test
    public void volumeIsItsShareOf300OfTheStreamOfTheAudioMode() {
        start();
        AudioManager am = app().getSystemService(AudioManager.class);
        AppActivity.gotoSoundVolume(100);
        // The audio mode decides which stream each later call sets: music in the normal mode, ring
        // in ringtone mode, voice call in a call.
        am.setMode(AudioManager.MODE_RINGTONE);
        AppActivity.gotoSoundVolume(150);
        am.setMode(AudioManager.MODE_IN_CALL);
        AppActivity.gotoSoundVolume(200);
        assertEquals(5, am.getStreamVolume(AudioManager.STREAM_MUSIC)); // 100 * 15 / 300
        // 150 * 7 / 300 = 3.5.
        assertEquals(3, am.getStreamVolume(AudioManager.STREAM_RING)); // half of 7, rounded down
        assertEquals(4, am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)); // 200 * 7 / 300
    }

    /** Lua's handle got the value and was released. */
    private boolean answered(int handle, String value) {
        return lua().contains(call(handle, value)) && lua().contains(release(handle));
    }

    private static CApplication players() {
        // The players live on the application object, so the same instances survive across bridge
        // calls.
        return (CApplication) app();
    }

    private static void idleFor(long ms) {
        // Advances the main looper's fake clock by the given time and runs every task due in
        // between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A data source the media player can play (assets all map to "asset"). */
    private static String known(String source) {
        // Registers the source with a 1000 ms duration and no preparation delay. Without this, the
        // shadow player rejects the source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return source;
    }

    /** A hot-updated sound: the packaged wav copied into the files folder. */
    private static String hotFile() throws Exception {
        // Each call overwrites the same file in the files folder and registers its path as a
        // playable source.
        File file = new File(app().getFilesDir(), "hot.wav");
        try (InputStream in = app().getAssets().open(ASSET)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return known(file.getPath());
    }
}
