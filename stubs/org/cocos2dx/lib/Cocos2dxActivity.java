// Stand-in for the Cocos2d-x engine's Cocos2dxActivity. There is no GL view or game loop here:
// GL-thread work runs at once on the calling thread, and keep-screen-on sets the window flag.
package org.cocos2dx.lib;

import android.app.Activity;
import android.view.WindowManager;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable r) {
        r.run();
    }

    public void setKeepScreenOn(boolean on) {
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
