/*
 * Plays one sound at a time through a single MediaPlayer, from a file path or an asset, either
 * once or looping. The four public play methods all go through play, which releases any earlier
 * player before starting the new one, so a new call cuts off the old sound. The Lua handle is
 * stored only once a play has started, and onPlayEnd hands it "ok" when a non-looping sound
 * finishes. Pause, resume and stop act on the current player and share pausePosition and isPaused.
 */
package com.fly.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.zenvetro.hm.util.CVar;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * One MediaPlayer per instance. A play that ends by itself tells its Lua handle "ok" and releases
 * it; a looping play (background music) never ends by itself, and its paused position is kept in
 * CVar.bgm_seekto_position for AppActivity.onResume and gotoBgmPlayAgain.
 */
public class FlyPlay {
    private final Context context;
    private MediaPlayer mediaPlayer;
    /**
     * -1 means there is no Lua handle to notify.
     */
    private int luaFunc = -1;
    private boolean isLoop = false;
    private boolean isPaused = false;
    /**
     * Milliseconds to resume from; a stop sets it to 0.
     */
    private int pausePosition = 0;

    public FlyPlay(Context context) {
        this.context = context;
    }

    //--------播放文件
    public void VoicePlay(Context context, String filePath, int luaFunc) {
        play(context, filePath, false, false, luaFunc);
    }

    //--------播放 assets 里的文件
    public void VoicePlay_Res(Context context, String fileName, int luaFunc) {
        play(context, fileName, true, false, luaFunc);
    }

    public void VoicePlay_Loop(Context context, String filePath, int luaFunc) {
        play(context, filePath, false, true, luaFunc);
    }

    public void VoicePlay_Res_Loop(Context context, String fileName, int luaFunc) {
        play(context, fileName, true, true, luaFunc);
    }

    //--------暂停并记住位置
    public void VoicePause() {
        // Does nothing unless sound is actually playing, so a second pause keeps the first
        // position.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            isPaused = true;
            if (isLoop) {
                CVar.getInstance().bgm_seekto_position = pausePosition;
            }
        }
    }

    //--------从暂停处继续
    public void VoicePlayAgain() {
        if (mediaPlayer != null && isPaused) {
            // Seeking first matters after VoiceStop_NoNotice, which leaves pausePosition at 0, so
            // the sound restarts from its beginning.
            mediaPlayer.seekTo(pausePosition);
            mediaPlayer.start();
            isPaused = false;
        }
    }

    public int Voice_GetCurrentPosition() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return mediaPlayer.getCurrentPosition();
        }
        // A paused or absent player reports 0, not the paused position.
        return 0;
    }

    //--------停止 不通知lua; VoicePlayAgain starts it again from the beginning
    public void VoiceStop_NoNotice() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            pausePosition = 0;
            isPaused = true;
        }
        // With the handle gone, the end of a play resumed later releases the player without
        // calling Lua.
        luaFunc = -1;
    }

    private void play(Context ctx, String path, boolean isAsset, boolean loop, int func) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPaused = false;
        MediaPlayer mp = new MediaPlayer();
        try {
            if (isAsset) {
                // An asset may sit inside the package, so its descriptor comes with a start offset
                // and a length; a null ctx falls back to the constructor's context.
                AssetFileDescriptor afd = (ctx != null ? ctx : context).getAssets().openFd(path);
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            } else {
                mp.setDataSource(path);
            }
            mp.setLooping(loop);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    onPlayEnd(player);
                }
            });
            // prepare blocks until the source is ready, and any failure before start lands in the
            // catch.
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            System.out.println("--FlyPlay--play----error:" + path + " " + e);
            mp.release();
            // The earlier player was already released, so after a failure nothing plays and Lua is
            // not called.
            return;
        }
        mediaPlayer = mp;
        luaFunc = func;
        isLoop = loop;
    }

    private void onPlayEnd(MediaPlayer player) {
        // Ignores a completion from a player that play has since replaced.
        if (player != mediaPlayer) {
            return;
        }
        mediaPlayer.release();
        mediaPlayer = null;
        if (luaFunc != -1) {
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "ok");
            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
            luaFunc = -1;
        }
    }
}
