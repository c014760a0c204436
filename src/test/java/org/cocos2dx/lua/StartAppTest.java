/*
 * Starts AppActivity and checks that the application class and the keep-screen-on window flag are
 * in place. It then reads the permission dialog shown at start, compares its texts with the string
 * resources, and prints one line describing the screen. Clicking the positive button must close
 * the dialog and request four permissions in the order asserted.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.kl.gamewmq.R;
import com.zenvetro.common.app.CApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * README's start: the app starts from its manifest and shows the permission dialog; the run prints
 * what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest extends AppRun {

    @Test
    public void startsAndAsksForThePermissions() {
        AppActivity activity = start().get();
        assertTrue(activity.getApplication() instanceof CApplication);
        // The flag is tested as a bit because other window flags may be set as well.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        String message = text(dialog, R.id.c_message);
        String cancel = text(dialog, R.id.c_negativeButton);
        String ok = text(dialog, R.id.c_positiveButton);
        // Only printed, never asserted; the title is not compared against any resource.
        System.out.println("Screen: " + activity.getString(R.string.app_name) + " - dialog \""
                + text(dialog, R.id.c_dialog_title) + "\": " + message + " [" + cancel + "] [" + ok + "]");
        assertEquals(activity.getString(R.string.hms_quanxian), message);
        assertEquals(activity.getString(R.string.hms_cancel), cancel);
        assertEquals(activity.getString(R.string.hms_ok), ok);

        // The click must both close the dialog and trigger exactly this permission request, in
        // this order.
        dialog.findViewById(R.id.c_positiveButton).performClick();
        assertTrue(!dialog.isShowing());
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    private static String text(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        // Throws if the id is missing from the dialog or the view is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
