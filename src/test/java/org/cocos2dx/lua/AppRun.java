/*
 * Base for the Robolectric tests. Each test starts with a fresh CVar, and System.out is copied
 * into a buffer because the app's calls to Cocos2dxLuaJavaBridge show up in that output.
 * Subclasses start AppActivity from the launcher intent, run posted work with idle, and compare
 * lua() against the texts that call and release build.
 */
package org.cocos2dx.lua;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kl.gamewmq.R;
import com.zenvetro.hm.util.CVar;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would (manifest, CApplication, the launcher entry) and keeps what the
 * Lua game receives through the engine's bridge (its stand-in prints each call).
 */
public abstract class AppRun {
    private final PrintStream out = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void captureBridge() throws Exception {
        // CVar is a process-wide singleton, so clearing its private field lets getInstance make a
        // new one. Without this, handles and positions would carry over between tests.
        Field instance = CVar.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Autoflush puts each println into the buffer at once, and UTF-8 matches how lua() decodes
        // it, so Chinese text survives the round trip.
        System.setOut(new PrintStream(new TeeStream(out, printed), true, "UTF-8"));
    }

    @After
    public void restoreOut() {
        // The next test reads its out field from System.out when it is constructed, so without
        // this it would chain onto this test's tee.
        System.setOut(out);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher Intent of the manifest, resolved by the package manager. */
    protected static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    protected static ActivityController<AppActivity> start(Intent intent) {
        // setup runs create, start, postCreate, resume and visible, in that order.
        return Robolectric.buildActivity(AppActivity.class, intent).setup();
    }

    protected static ActivityController<AppActivity> start() {
        return start(launcher());
    }

    /** Runs what was posted to the main thread. */
    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Everything the Lua side received so far. */
    protected String lua() {
        try {
            return printed.toString("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the latest toast (CCustomToast's c_toastTitle). */
    protected static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(R.id.c_toastTitle)).getText().toString();
    }

    protected static String call(int handle, String value) {
        // For example, call(7, "20300#100") gives
        // "Cocos2dxLuaJavaBridge.callLuaFunctionWithString(7, 20300#100)", with the value
        // unquoted.
        return "Cocos2dxLuaJavaBridge.callLuaFunctionWithString(" + handle + ", " + value + ")";
    }

    protected static String release(int handle) {
        return "Cocos2dxLuaJavaBridge.releaseLuaFunction(" + handle + ")";
    }

    private static final class TeeStream extends java.io.OutputStream {
        private final java.io.OutputStream a, b;

        TeeStream(java.io.OutputStream a, java.io.OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws java.io.IOException {
            // Each byte goes to the real stream first, then to the buffer.
            a.write(c);
            b.write(c);
        }

        @Override
        public void write(byte[] buf, int off, int len) throws java.io.IOException {
            a.write(buf, off, len);
            b.write(buf, off, len);
        }
    }
}
