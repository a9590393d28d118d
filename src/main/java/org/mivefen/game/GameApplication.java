package org.mivefen.game;

import android.app.Application;

import com.brasafen.plugin.appflyer.AFHelper;
import com.brasafen.plugins.bugtags.BugTagsHelper;

/**
 * Starts AppsFlyer and Bugtags before any activity exists.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before any activity's onCreate, so both SDKs start before the helpers init
        // with the activity.
        AFHelper.start(this);
        BugTagsHelper.start(this);
    }
}
