/*
 * Drives the file jobs that AppActivity exposes to Lua and checks the codes each one reports. The
 * download test runs against a local HttpServer with FileDownloader's service bound in-process.
 * The unzip tests build their zips on the fly, and the install and album tests inspect the started
 * intent, the toasts and the Lua output. As these tests read them, results are "code#percent" or
 * "code#number#total" texts: 20xxx codes for downloads and 10xxx for unzip, where x300 means
 * finished at 100, x200 means progress and x4xx means refused.
 */
package org.cocos2dx.lua;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService;
import com.sun.net.httpserver.HttpServer;
import com.zenvetro.hm.util.CCommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The file jobs: download, unzip, install, album path. */
@RunWith(RobolectricTestRunner.class)
public class FileJobsTest extends AppRun {
    /**
     * Seeded with 1, so every run serves and checks the same 300000 bytes.
     */
    private static final byte[] BODY = new byte[300000];

    static {
        new Random(1).nextBytes(BODY);
    }

    /** Runs the main looper (its clock following real time) until Lua got {@code text}. */
    private void await(String text) throws InterruptedException {
        // Polls every 10 ms for up to 20 s. Each round advances the main looper's clock by 10 ms,
        // so callbacks that worker threads posted get to run.
        for (long end = System.currentTimeMillis() + 20000; !lua().contains(text); Thread.sleep(10)) {
            assertTrue("no " + text, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Starts the app; the device has room, and binding FileDownloader's service brings it up. */
    private static void startWithDownloadService() {
        start();
        // Registers free blocks at the root, so storage queries made by the app see room.
        ShadowStatFs.registerStats("/", 1000, 1000, 1000);
        Intent intent = new Intent(app(), SeparateProcessService.class);
        // Robolectric does not start services on bindService, so the service is built here and its
        // binder is handed to any bind made with this intent.
        SeparateProcessService service = Robolectric.buildService(SeparateProcessService.class, intent).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app(), SeparateProcessService.class), service.onBind(intent));
    }

    /** Serves BODY at /game.zip in slices, answering Range requests as web servers do. */
    private static HttpServer serve() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.zip", x -> {
            // Cuts "bytes=" (6 characters) from the Range header. "bytes=0-" splits into one part,
            // so to becomes the last index, 299999.
            String[] range = x.getRequestHeaders().getFirst("Range").substring(6).split("-");
            int from = Integer.parseInt(range[0]), to = range.length > 1 ? Integer.parseInt(range[1]) : BODY.length - 1;
            x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + BODY.length);
            // Always answers 206 with the exact length, for example 300000 for a whole-file range.
            x.sendResponseHeaders(206, to - from + 1);
            try (OutputStream out = x.getResponseBody()) {
                // Sends 50000-byte slices with 50 ms pauses, six slices for the full body, so
                // progress is reported before completion.
                for (int i = from; i <= to; i += 50000) {
                    out.write(BODY, i, Math.min(50000, to + 1 - i));
                    out.flush();
                    Thread.sleep(50);
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        server.start();
        return server;
    }

    private static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** One app run (FileDownloader keeps its service and database for the life of the process). */
    @Test
    public void downloadsTheServedFileAndReportsFailures() throws Exception {
        HttpServer server = serve();
        try {
            startWithDownloadService();
            AppActivity.gotoDownZip(url(server, "/game.zip"), "game.zip", "sd", 7);
            // This waits for the finished report at 100. The pattern below then needs at least one
            // progress report whose total is 300000.
            await(call(7, "20300#100"));
            assertTrue(Pattern.compile("String\\(7, 20200#\\d+#300000\\)").matcher(lua()).find());
            // With "sd" the file lands in the share folder, where it must match BODY byte for
            // byte.
            assertArrayEquals(BODY, Files.readAllBytes(new File(CCommonUtil.getDirQQshare(app()) + "game.zip").toPath()));

            // Both an empty URL and the text "null" are refused with 20401.
            AppActivity.gotoDownZip("", "a.zip", "sd", 1);
            await(call(1, "20401#0"));
            AppActivity.gotoDownZip("null", "a.zip", "sd", 2);
            await(call(2, "20401#0"));
            File dest = new File(app().getCacheDir(), "b.zip");
            // Here the second argument is a full path in the cache folder. /missing.zip matches no
            // server context, so HttpServer answers 404; the job reports 20400 and leaves no file
            // behind.
            AppActivity.gotoDownZip(url(server, "/missing.zip"), dest.getPath(), "", 3);
            await(call(3, "20400#0"));
            assertFalse(dest.exists());
        } finally {
            server.stop(0);
        }
    }

    /** A zip as ZipOutputStream writes it: file entries only, no folder entries. */
    private static File zip(String... entries) throws Exception {
        // Each entry holds its own name as content, so a read can tell which entry landed where.
        File zip = File.createTempFile("game", ".zip", app().getCacheDir());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : entries) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes("UTF-8"));
            }
        }
        return zip;
    }

    @Test
    public void unzipsEveryEntryUnderDest() throws Exception {
        start();
        File dest = new File(app().getFilesDir(), "res");
        // The zip has no folder entries, so the unzip has to make src/app/views itself.
        AppActivity.gotoUnZip(zip("main.lua", "src/app/views/Game.lua").getPath(), dest.getPath(), 5);
        await(call(5, "10300#100"));
        assertTrue(Pattern.compile("String\\(5, 10200#\\d+#\\d+\\)").matcher(lua()).find());
        assertEquals("main.lua", new String(Files.readAllBytes(new File(dest, "main.lua").toPath()), "UTF-8"));
        assertEquals("src/app/views/Game.lua", new String(Files.readAllBytes(new File(dest, "src/app/views/Game.lua").toPath()), "UTF-8"));
    }

    @Test
    public void unzipRefusesBadInput() throws Exception {
        start();
        File dest = new File(app().getFilesDir(), "res");
        // An empty zip path gives 10401, and a zip that does not exist gives 10400.
        AppActivity.gotoUnZip("", dest.getPath(), 1);
        await(call(1, "10401#0"));
        AppActivity.gotoUnZip(new File(app().getFilesDir(), "none.zip").getPath(), dest.getPath(), 2);
        await(call(2, "10400#0"));
        // An entry named ../evil.lua would land beside dest. It is refused with 10400, and no such
        // file appears in the files folder.
        AppActivity.gotoUnZip(zip("../evil.lua").getPath(), dest.getPath(), 3);
        await(call(3, "10400#0"));
        assertFalse(new File(app().getFilesDir(), "evil.lua").exists());

        File folders = File.createTempFile("game", ".zip", app().getCacheDir()); // folder entries as zip tools store them
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(folders))) {
            for (String name : new String[]{"src/", "src/app/"}) {
                ZipEntry entry = new ZipEntry(name);
                // STORED entries need their size and CRC set before putNextEntry. An empty entry
                // has both at 0, since 0 is the CRC-32 of no bytes.
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(0);
                entry.setCrc(0);
                out.putNextEntry(entry);
            }
        }
        AppActivity.gotoUnZip(folders.getPath(), dest.getPath(), 4);
        // A zip that holds only folder entries gives 10403.
        await(call(4, "10403#0"));
    }

    @Test
    public void opensTheInstallerThroughTheFileProvider() throws Exception {
        start();
        File apk = new File(CCommonUtil.getDirQQshare(app()) + "game.apk");
        // Any content works here, because the test only reads it back through the provider.
        Files.write(apk.toPath(), BODY);
        AppActivity.gotoOpenApkSetup("game.apk", "sd", 3);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        Uri uri = intent.getData();
        assertEquals("content://com.kl.gamephz.sm.fileprovider", uri.getScheme() + "://" + uri.getAuthority());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the resolver returns BODY, which shows the provider maps this URI to
        // game.apk in the share folder.
        assertArrayEquals(BODY, app().getContentResolver().openInputStream(uri).readAllBytes());
    }

    @Test
    public void installToastsWhenThereIsNoApk() {
        start();
        AppActivity.gotoOpenApkSetup("none.apk", "sd", 3);
        // Under "sd", a name that is not an existing file gets the format toast, including "",
        // which names the folder itself. Only "" together with "" gets the not-found toast.
        assertEquals("安装包文件格式不符合", toast());
        AppActivity.gotoOpenApkSetup("", "sd", 3); // the folder itself
        assertEquals("安装包文件格式不符合", toast());
        AppActivity.gotoOpenApkSetup("", "", 3);
        assertEquals("安装包不存在", toast());
        // None of the three cases starts an activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void givesTheCameraAlbumFolder() {
        start();
        AppActivity.gotoDcimLocalPath("", 4);
        // Lua receives the absolute path of the public DCIM folder, and the handle is released
        // afterwards.
        String dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        assertTrue(dcim.endsWith("DCIM"));
        assertTrue(lua().contains(call(4, dcim)));
        assertTrue(lua().contains(release(4)));
    }
}
