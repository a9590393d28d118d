// Stand-in for the Cocos2d-x engine's activity (a host engine, not rebuilt here): it gives the game
// the frame that the engine would render into, and no renderer.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    public FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }
}
