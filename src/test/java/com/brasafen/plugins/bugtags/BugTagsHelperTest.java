package com.brasafen.plugins.bugtags;

import static org.junit.Assert.assertEquals;
import static org.mivefen.game.RunGame.launch;
import static org.mivefen.game.RunGame.logged;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.bugtags.library.Bugtags;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mivefen.game.AppActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Checks that AppActivity's resume, pause and touches, and BugTagsHelper's user data, logs and Lua
 * exceptions reach Bugtags. Calls are read from the messages logged under Bugtags.TAG. launch logs
 * the start entry and then onResume, so the lifecycle test skips one entry and the others skip
 * two.
 */
@RunWith(RobolectricTestRunner.class)
public class BugTagsHelperTest {

    @Test
    public void activityLifecycleAndTouchesAreForwarded() {
        ActivityController<AppActivity> game = launch();
        AppActivity activity = game.get();
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1,1); the expected message ends with its action code 0.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Pausing through the controller runs AppActivity.onPause, which passes the pause on after
        // the superclass.
        game.pause();

        List<String> calls = logged(Bugtags.TAG);
        assertEquals(Arrays.asList("onResume " + activity, "onDispatchTouchEvent " + activity + " 0",
                "onPause " + activity), calls.subList(1, calls.size()));
    }

    @Test
    public void userDataStopsAtTheFirstMissingKey() {
        launch();
        // Keys are sent in the order server, device_id, id, name, language, version; name is
        // absent, so language is never sent.
        BugTagsHelper.setUserData("{\"server\":\"s1\",\"device_id\":\"d1\",\"id\":\"42\",\"language\":\"en\"}");

        List<String> calls = logged(Bugtags.TAG);
        assertEquals(Arrays.asList("setUserData server=s1", "setUserData device_id=d1", "setUserData id=42"),
                calls.subList(2, calls.size()));
    }

    @Test
    public void allUserDataLogsAndLuaExceptionsReachBugtags() {
        launch();
        BugTagsHelper.setUserData("{\"server\":\"s1\",\"device_id\":\"d1\",\"id\":\"42\",\"name\":\"Ann\","
                + "\"language\":\"en\",\"version\":\"1.0\"}");
        BugTagsHelper.lualog("entered shop");
        // The message and traceback reach Bugtags joined by a newline.
        BugTagsHelper.sendLuaException("attempt to call nil", "stack traceback: main.lua:3");

        List<String> calls = logged(Bugtags.TAG);
        assertEquals(Arrays.asList("setUserData server=s1", "setUserData device_id=d1", "setUserData id=42",
                "setUserData name=Ann", "setUserData language=en", "setUserData version=1.0",
                "log entered shop", "sendException attempt to call nil\nstack traceback: main.lua:3"),
                calls.subList(2, calls.size()));
    }
}
