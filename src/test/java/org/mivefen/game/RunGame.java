package org.mivefen.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric, which stands in for the device: prints the app's log, launches
 * AppActivity and prints what luaNativeInit returns. Run it with `mvn -q test -Dtest=RunGame`.
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {

    /**
     * Gives the installed package a signing certificate, as a device has, and launches the game.
     */
    public static ActivityController<AppActivity> launch() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // This must be set before buildActivity, so the certificate is in place when the activity
        // starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).signatures =
                new Signature[] {new Signature("30820122300d06092a864886f70d0101")};
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** The messages logged under a tag, oldest first. */
    public static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void run() {
        // Prints what was logged before this point, then streams everything after it, so no line
        // is printed twice.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        AppActivity activity = launch().get();
        // Checked before luaNativeInit, which removes the splash and clears mView.
        System.out.println("splash shown: " + (GameActivity.mView != null
                && GameActivity.mView.getParent() == activity.mFrameLayout));
        System.out.println("luaNativeInit: " + GameActivity.luaNativeInit());
    }
}
