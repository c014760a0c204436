/*
 * Drives the static AppActivity bridge calls and checks two things: the Android side effect
 * (clipboard, started intent, location listeners) and the text that reached lua(). Each bridge
 * call takes a numeric handle. The assertions look for call(handle, value), often joined by a
 * newline to release(handle), so the release must follow the answer directly. Each test starts its
 * own activity. The navigation bar test has to set up the display before start().
 */
package org.cocos2dx.lua;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.Display;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The small bridge jobs: clipboard, navigation bar, H5, links and location. */
@RunWith(RobolectricTestRunner.class)
public class MiscBridgeTest extends AppRun {

    @Test
    public void copiesToAndReadsTheClipboard() {
        start();
        // Reading an empty clipboard still answers handle 1 with "" and releases it.
        AppActivity.getCopyContent("", 1);
        // When the message is empty, handle 2 gets the fixed reply checked below instead of the
        // message.
        AppActivity.gotoCopyContent("abc", "", 2);
        AppActivity.gotoCopyContent("房间 8", "好了", 3);
        AppActivity.getCopyContent("", 4);
        // The clipboard holds only the last copy, so "abc" has been replaced.
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("房间 8", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(lua(), lua().contains(call(1, "") + "\n" + release(1)));
        assertTrue(lua().contains(call(2, "已复制") + "\n" + release(2)));
        assertTrue(lua().contains(call(3, "好了")));
        assertTrue(lua().contains(call(4, "房间 8")));
    }

    @Test
    public void givesTheNavigationBarMeasuredAtStart() {
        // Everything here is set before start() because the height answered later is the one
        // measured while starting. With density 3, a real width of 2340 and a usable width of
        // 2208, handle 5 expects "88.0".
        ShadowSystemProperties.override("qemu.hw.mainkeys", "0");
        Display display = ((WindowManager) app().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        ShadowDisplay sd = shadowOf(display);
        sd.setDensity(3f);
        sd.setRealWidth(2340);
        sd.setWidth(2208);
        start();
        AppActivity.getNarBarHeight("", 5);
        assertTrue(lua(), lua().contains(call(5, "88.0") + "\n" + release(5)));
    }

    @Test
    public void opensH5InTheBrowser() {
        AppActivity activity = start().get();
        AppActivity.gotoH5("https://example.com/h5?a=1", 1);
        // An empty address starts no activity, which the null check below relies on, yet handle 2
        // is still answered "ok" and released.
        AppActivity.gotoH5("", 2);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/h5?a=1", browser.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(lua().contains(call(1, "ok") + "\n" + release(1)));
        assertTrue(lua().contains(call(2, "ok") + "\n" + release(2)));
    }

    @Test
    public void linkQueryWaitsForLuaAndLaterLinksFollow() {
        Intent first = link("room=7");
        // Proves that the manifest routes this link scheme to AppActivity before the activity is
        // started with the link.
        assertEquals(AppActivity.class.getName(),
                app().getPackageManager().resolveActivity(first, 0).activityInfo.name);
        ActivityController<AppActivity> controller = start(first.setClass(app(), AppActivity.class));
        AppActivity.getNeedLinkOpen("", 6);
        assertTrue(lua(), lua().contains(call(6, "room=7")));
        // A later link arriving through onNewIntent is answered on the same handle 6, which was
        // not released after its first answer.
        controller.pause().newIntent(link("room=8")).resume();
        assertTrue(lua(), lua().contains(call(6, "room=8")));
        AppActivity.getNeedLinkOpen("", 9);
        // A new query first releases handle 6, then answers handle 9 with "" because no link is
        // waiting.
        assertTrue(lua().contains(release(6) + "\n" + call(9, "")));
    }

    @Test
    public void firstFixReachesLuaAndUpdatesStop() {
        ActivityController<AppActivity> controller = start();
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        AppActivity.getLgeLat("", 7);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(112.5);
        fix.setLatitude(28.25);
        shadowOf(lm).simulateLocation(fix);
        idle();
        // The first fix is answered as "longitude,latitude", and the handle is released right
        // after.
        assertTrue(lua(), lua().contains(call(7, "112.5,28.25") + "\n" + release(7)));
        // Updates are removed as soon as that single fix has been answered.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());

        AppActivity.getLgeLat("", 8);
        assertTrue(!shadowOf(lm).getLocationUpdateListeners().isEmpty());
        // A request still waiting for a fix loses its listener when the activity is destroyed.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    private static Intent link(String query) {
        // Builds a VIEW intent on the app's own link scheme, with the given query after the
        // question mark.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("goodyy://open?" + query));
    }
}
