/*
 * Launcher activity for the game. onCreate first lets GameActivity show the normal splash for
 * SPLASH_DURATION. If the superclass is finishing this instance, it stops there; otherwise it
 * binds the four helpers to this activity. Later callbacks run the superclass first, then pass
 * activity results to the Facebook and Fyber helpers, resume to Bugtags and Fyber, pause to
 * Bugtags, and every touch to Bugtags.
 */
package org.mivefen.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.brasafen.plugin.appflyer.AFHelper;
import com.brasafen.plugin.facebook.FBHelper;
import com.brasafen.plugin.fyber.FyberHelper;
import com.brasafen.plugins.bugtags.BugTagsHelper;

/**
 * The game's launcher activity: shows the splash, inits the bridges that Lua calls and hands them
 * the activity's results and lifecycle.
 */
public class AppActivity extends GameActivity {
    /**
     * The splash duration in milliseconds given to the superclass; GameActivityTest uses it to
     * check how long luaNativeInit waited.
     */
    static final long SPLASH_DURATION = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, SplashEnum.Normal, SPLASH_DURATION);
        // A duplicate instance brought to front is finished by the superclass, and this return
        // keeps every helper bound to the first activity.
        if (isFinishing()) {
            return;
        }
        AFHelper.init(this, this);
        FBHelper.init(this, this);
        FyberHelper.init(this, this);
        BugTagsHelper.init(this, this);
    }

    @Override
    public boolean isLandScape() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FBHelper.onActivityResult(requestCode, resultCode, data);
        FyberHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BugTagsHelper.onResume();
        FyberHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BugTagsHelper.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Bugtags sees the touch before super dispatches it, so it gets touches the game consumes
        // too.
        BugTagsHelper.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
