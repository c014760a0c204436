/*
 * Plays the other app's answer back into the app. answer() builds the receiving activity directly
 * from a made-up result intent, and the tests check that it reaches the Lua handle registered by
 * the preceding share call. Each share must come before its answer because the answer goes to
 * whichever handle is waiting. A success answer sends "ok" or a code to the handle. Cancels and
 * errors only release the handle. Most receivers finish at once, but the login answer closes only
 * after a 500 ms delay.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;

import com.solmetro.goodyy.cxapi.CXEntryActivity;
import com.solmetro.goodyy.sgapi.SGEntryActivity;
import com.tencent.tauth.AuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/** QQ, XianLiao and LiaoBei answer to the Lua handle that the share call registered. */
@RunWith(RobolectricTestRunner.class)
public class ShareAnswersTest extends AppRun {

    @Test
    public void qqAnswersThroughAuthActivityToTheShare() {
        start();
        OtherSharesTest.install("com.tencent.mobileqq");
        AppActivity.gotoShareImgTxt_toQQ("T", "", "C", "http://l", "", "wx", 5);
        // RESULT_COMPLETE both finishes AuthActivity and sends "ok" to handle 5.
        assertTrue(answer(AuthActivity.class, qq(AuthActivity.RESULT_COMPLETE)).get().isFinishing());
        assertTrue(lua().contains(call(5, "ok")) && lua().contains(release(5)));
        AppActivity.gotoShareImgTxt_toQQ("T", "", "C", "http://l", "", "wx", 6);
        // A cancel releases handle 6 without sending "ok".
        answer(AuthActivity.class, qq(AuthActivity.RESULT_CANCEL));
        AppActivity.gotoShareImgTxt_toQQ("T", "", "C", "http://l", "", "wx", 7);
        // An unknown result code with an error message is treated like the cancel: handle 7 is
        // released with no "ok".
        answer(AuthActivity.class, qq(110406).putExtra(AuthActivity.EXTRA_ERROR_MESSAGE, "e"));
        assertTrue(lua().contains(release(6)) && lua().contains(release(7)));
        assertFalse(lua().contains(call(6, "ok")) || lua().contains(call(7, "ok")));
    }

    @Test
    public void xianLiaoGivesLoginCodeOrShareOkAndCloses() {
        start();
        OtherSharesTest.install("org.xianliao");
        AppActivity.gotoShareImg_toXL(OtherSharesTest.PIC, "localsAsset", "wx", 5);
        // A type 10002 answer passes its sg_code to the handle and releases it, but keeps the
        // activity open for now.
        Activity login = answer(SGEntryActivity.class, xl(10002, 0).putExtra("sg_code", "c0de")).get();
        assertTrue(lua().contains(call(5, "c0de")) && lua().contains(release(5)));
        assertFalse(login.isFinishing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // it closes 500 ms later
        assertTrue(login.isFinishing());

        AppActivity.gotoShareImg_toXL(OtherSharesTest.PIC, "localsAsset", "wx", 6);
        // A type 10001 answer with error 0 answers "ok" and finishes the activity during setup.
        assertTrue(answer(SGEntryActivity.class, xl(10001, 0)).get().isFinishing());
        assertTrue(lua().contains(call(6, "ok")) && lua().contains(release(6)));
        AppActivity.gotoShareImg_toXL(OtherSharesTest.PIC, "localsAsset", "wx", 7);
        // A non-zero sg_err_code still finishes the activity, but releases the handle without
        // "ok".
        assertTrue(answer(SGEntryActivity.class, xl(10001, -2)).get().isFinishing());
        assertTrue(lua().contains(release(7)) && !lua().contains(call(7, "ok")));
    }

    @Test
    public void liaoBeiGivesAuthCodeOrShareOkAndCloses() {
        start();
        OtherSharesTest.install("com.yunzhan.liaobei");
        AppActivity.gotoShareImg_toLB(OtherSharesTest.PIC, "localsAsset", "wx", 5);
        // LAUNCH_TYPE 0 carries an access code, which handle 5 receives in place of "ok".
        lb(lbAnswer(0, 0).putExtra("LAUNCH_ACCESS_CODE", "c0de"));
        assertTrue(lua().contains(call(5, "c0de")) && lua().contains(release(5)));
        AppActivity.gotoShareImg_toLB(OtherSharesTest.PIC, "localsAsset", "wx", 6);
        lb(lbAnswer(1, 0));
        assertTrue(lua().contains(call(6, "ok")) && lua().contains(release(6)));
        AppActivity.gotoShareImg_toLB(OtherSharesTest.PIC, "localsAsset", "wx", 7);
        // A non-zero LAUNCH_RESULT_CODE releases handle 7 without "ok".
        lb(lbAnswer(1, 40099));
        assertTrue(lua().contains(release(7)) && !lua().contains(call(7, "ok")));
    }

    static Intent qq(int result) {
        return new Intent().putExtra(AuthActivity.EXTRA_RESULT, result);
    }

    static Intent xl(int type, int errCode) {
        return new Intent().putExtra("sg_resp_type", type).putExtra("sg_err_code", errCode);
    }

    static Intent lbAnswer(int type, int resultCode) {
        return new Intent().putExtra("LAUNCH_TYPE", type).putExtra("LAUNCH_RESULT_CODE", resultCode);
    }

    static <T extends Activity> ActivityController<T> answer(Class<T> type, Intent intent) {
        // Points the intent at the given class and runs setup() (create, start, resume), as if the
        // other app had launched it.
        return Robolectric.buildActivity(type, intent.setClassName(app(), type.getName())).setup();
    }

    static void lb(Intent intent) {
        // The LiaoBei receiver is expected to finish during setup. It is destroyed afterwards so
        // that no activity is left behind.
        ActivityController<CXEntryActivity> cx = answer(CXEntryActivity.class, intent);
        assertTrue(cx.get().isFinishing());
        cx.destroy();
    }
}
