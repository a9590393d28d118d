// Stand-in for the Cocos2d-x Lua bridge (the engine's Lua side is not here): it logs the function id
// and the value as Lua would receive them.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, luaFunctionId + " " + value);
    }
}
