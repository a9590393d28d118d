/*
 * Static helpers that answer Lua's questions about the app and device through the activity
 * registered with setGameActivity. Most getters dereference that activity, so registration has to
 * come first. Metadata and package lookups that fail fall back to "unknown", 0 or null instead of
 * throwing. The locale getters and makeException need no activity. callLuaFunctionWithString hands
 * a string result to a Lua callback id through the Cocos2d-x bridge.
 */
package org.mivefen.game;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Static helpers for the game activity and the bridges: the app's identity, the locale, this
 * device's address, and the way back to Lua.
 */
public class Utils {
    private static final String TAG = "Utils";

    /**
     * Null until setGameActivity runs; getAppName, getApplicationId and the metadata and version
     * getters throw NullPointerException before then.
     */
    private static GameActivity sGameActivity = null;

    /**
     * This device's IPv4 address, read from its network interfaces when the activity registers.
     */
    public static String hostIPAdress = "";

    public static void setGameActivity(GameActivity activity) {
        sGameActivity = activity;
        // Read once here and never refreshed, so a later network change leaves the old address.
        hostIPAdress = readHostIPAdress();
    }

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, value);
    }

    public static String getAppName() {
        return sGameActivity.getApplicationInfo().loadLabel(sGameActivity.getPackageManager()).toString();
    }

    public static String getFlavorName() {
        return getMetaData("APP_FLAVOR_NAME");
    }

    public static String getChannelName() {
        return getMetaData("APP_CHANNEL_NAME");
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        // A failed lookup gives "unknown" here and 0 for the version code, rather than an
        // exception reaching Lua.
        return info == null ? "unknown" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getApplicationId() {
        return sGameActivity.getPackageName();
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Lua's error message and traceback as one exception, for the crash reporter.
     */
    public static Exception makeException(String message, String traceback) {
        return new Exception(message + "\n" + traceback);
    }

    private static String getMetaData(String key) {
        try {
            Bundle metaData = sGameActivity.getPackageManager().getApplicationInfo(
                    sGameActivity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing metadata bundle and a missing key both yield "unknown", so Lua never gets
            // null for the flavor or channel.
            return metaData == null ? "unknown" : metaData.getString(key, "unknown");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    private static PackageInfo getPackageInfo() {
        try {
            return sGameActivity.getPackageManager().getPackageInfo(sGameActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String readHostIPAdress() {
        try {
            // Returns the first non-loopback IPv4 address in enumeration order; IPv6 addresses are
            // skipped, and with no match, or when listing interfaces fails, the result is the
            // empty string.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(TAG, "no network interfaces", e);
        }
        return "";
    }
}
