/*
 * Reports game events to the AppsFlyer analytics SDK. start only needs the Application and reads
 * the app key from a string resource. init stores the context that trackEvent later passes with
 * every event, so init must run before any trackEvent call. trackEvent parses the JSON payload and
 * maps each known event name to an AppsFlyer event name and its parameters.
 */
package com.brasafen.plugin.appflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.mivefen.game.TrackEventName;

public class AFHelper {

	public static Activity  mActivity = null;
	/**
	 * Stays null until init runs, and trackEvent hands this value to the SDK on every call.
	 */
	public static Context mContext = null;
	private static String TAG = "AFHelper";
	
	/**
	 * Does not depend on init, because it takes its context from the Application argument.
	 */
	public static void start(Application application) {
		String appkey = application.getString(R.string.af_app_key);
		Log.d(TAG, "[start] appkey:" + appkey);
		AppsFlyerLib.getInstance().startTracking(application, appkey);
	}
	
	public static void init(Activity activity, Context context) {
		mActivity = activity;
		mContext = context;
	}
	
	/**
	 * The payload is parsed before the name is checked, so even a login or tutorial event with
	 * malformed JSON is dropped. Names that match none of the branches send nothing.
	 */
	public static void trackEvent(String name, String json_data) {
		Log.d(TAG, "[trackEvent] name:" + name + " json_data:" + json_data);
		try {
			JSONObject data = new JSONObject(json_data);

			if(name.equals(TrackEventName.EVENTNAME_REGISTER)) {
				
		        // A payload without account_type throws JSONException, so no registration event is
		        // sent.
		        String account_type = data.getString("account_type");

		        Map<String, Object> eventValue = new HashMap<String, Object>();
		        eventValue.put("af_registration_method", account_type);
		        AppsFlyerLib.getInstance().trackEvent(mContext, "af_complete_registration", eventValue);
		        
			} else if(name.equals(TrackEventName.EVENTNAME_LOGIN)) {
				
			    Map<String, Object> eventValue = new HashMap<String, Object>();
			    AppsFlyerLib.getInstance().trackEvent(mContext, "af_login", eventValue);
			    
			} else if(name.equals(TrackEventName.EVENTNAME_PURCHASE)) {
			    
				Map<String, Object> eventValue = new HashMap<String, Object>();
		        // getDouble accepts a JSON number or a numeric string, for example "4.99" becomes
		        // 4.99.
		        eventValue.put("af_revenue", data.getDouble("price"));
		        eventValue.put("af_content_id", data.getString("recharge_id"));
		        eventValue.put("af_content_type", data.getString("recharge_type"));
		        eventValue.put("af_currency", data.getString("currency"));
		        AppsFlyerLib.getInstance().trackEvent(mContext, "af_purchase", eventValue);
		        
			} else if(name.equals(TrackEventName.EVENTNAME_FINISHTUTORIAL)) {
				
				Map<String, Object> eventValue = new HashMap<String, Object>();
		        AppsFlyerLib.getInstance().trackEvent(mContext, "af_tutorial_completion", eventValue);
			
			}
				
		} catch (JSONException e) {
			// Any missing key or bad JSON only prints a stack trace, and the caller gets no
			// signal.
			e.printStackTrace();
		}
	}
}
