/*
 * Handles Facebook login, account binding, event logging and page opening for a Lua-driven game.
 * init registers one login callback, and the shared STATUE field decides where a result goes: the
 * bind callback id or the login callback id. login and showAccountBindingEx store the Lua callback
 * ids and set STATUE before any SDK result arrives. The host activity must forward
 * onActivityResult so those callbacks fire. Results reach Lua as JSON strings through
 * Utils.callLuaFunctionWithString.
 */
package com.brasafen.plugin.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.mivefen.game.ApiResult;
import org.mivefen.game.TrackEventName;
import org.mivefen.game.Utils;

public class FBHelper {

	/**
	 * Lua function ids stored by login and showAccountBindingEx. They stay 0 until those methods
	 * set them.
	 */
	public static int login_callfunc = 0, logout_callfunc = 0, bind_account_callfunc = 0;
    
    public static Activity  mActivity = null;
    public static Context mContext = null;
    static CallbackManager callbackManager;
    
    /**
     * STATUE starts at -1, which matches neither mode, so a login result that arrives before login
     * or bind has been called is not sent to Lua.
     */
    public static int STATUE_BIND = 1, STATUE_LOGIN = 0, STATUE = -1;

    public static String TAG = "FBHelper";

	public static void init(Activity activity, Context context) {
        
        mActivity = activity;
        mContext = context;

        // Computes a SHA digest of each signing certificate and logs it in Base64. Both exceptions
        // are ignored, so init goes on to set up the SDK either way.
        try {
        PackageInfo info = mActivity.getPackageManager().getPackageInfo(
        mActivity.getPackageName(), 
        PackageManager.GET_SIGNATURES);
        for (Signature signature : info.signatures) {
        MessageDigest md = MessageDigest.getInstance("SHA");
        md.update(signature.toByteArray());
        Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
        }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
        
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(context);
        // callbackManager is created only here, so onActivityResult needs init to have run first.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, 
        new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

            	showToast("Login success"); 
            	AccessToken accessToken = loginResult.getAccessToken();
				// Success routes through _login, the same path used when a cached token is reused.
				_login(accessToken.getToken());
            }

            @Override
            public void onCancel() {
                
                showToast("Login cancel");
                // In cancel and error, the callback that receives the result depends on the mode
                // the most recent login or bind call set.
                if(STATUE == STATUE_BIND) {
    				Utils.callLuaFunctionWithString(bind_account_callfunc, ApiResult.json_cancel);
                } else if(STATUE == STATUE_LOGIN) {
    				Utils.callLuaFunctionWithString(login_callfunc, ApiResult.json_cancel);
                }
            }

            @Override
            public void onError(FacebookException exception) {

            	showToast("Login failure");
            	if(STATUE == STATUE_BIND) {
    				Utils.callLuaFunctionWithString(bind_account_callfunc, ApiResult.failure(exception.toString()));
                } else if(STATUE == STATUE_LOGIN) {
    				Utils.callLuaFunctionWithString(login_callfunc, ApiResult.failure(exception.toString()));
                }
            }
        });
    }
	
	/**
	 * The same token is sent under both input_token and access_token, next to the success result
	 * code.
	 */
	public static void _login(String access_token) {
		
		try {
			JSONObject playerInfoJsonObj = new JSONObject();
			playerInfoJsonObj.put("result", ApiResult.successed);
			playerInfoJsonObj.put("input_token", access_token);
			playerInfoJsonObj.put("access_token", access_token);
			if(STATUE == STATUE_BIND) {
				Utils.callLuaFunctionWithString(bind_account_callfunc, playerInfoJsonObj.toString());
			} else if(STATUE == STATUE_LOGIN) {
				Utils.callLuaFunctionWithString(login_callfunc, playerInfoJsonObj.toString());
			}
		} catch (JSONException e) {
            e.printStackTrace();
        }
	}
	
    /**
     * Passes the activity result to the SDK. Without this call, none of the login callbacks
     * registered in init fire.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    	callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    
    public static void logout() {
    	LoginManager.getInstance().logOut();
    	// Uses the logout callback id stored by the last login call.
    	Utils.callLuaFunctionWithString(logout_callfunc, ApiResult.json_successed);
	}
	
    public static void login(int login_callfunc, int logout_callfunc) {
    	login("" , login_callfunc, logout_callfunc);
    }
    
    public static void login(String params, int login_callfunc, int logout_callfunc) {

    	FBHelper.login_callfunc = login_callfunc;
    	FBHelper.logout_callfunc = logout_callfunc;
		
		STATUE = STATUE_LOGIN;
		
		// With empty params, no JSON parsing happens. Malformed JSON only prints a trace, so no
		// login starts and Lua gets no callback.
		if(params.isEmpty()) {
			_loginWithPermission("");
		} else {
			
			try {
				JSONObject json = new JSONObject(params);
				String permission = "";
				if(json.has("permission")){
					permission = json.getString("permission");
				}
				
				_loginWithPermission(permission);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	
    private static void _loginWithPermission(String permission) {
    	
    	AccessToken nowToken = AccessToken.getCurrentAccessToken();
		// A current non-empty token is reused without showing the login UI, and goes straight to
		// _login.
		if(nowToken == null || nowToken.getToken().isEmpty()) {
			
			List<String> permissions = new ArrayList<>();
			// Empty pieces are skipped, so "email,,user_friends" gives [email, user_friends] and
			// an empty string gives []. After that, public_profile is always appended.
			String[] names = permission.split(",");
			for(int i=0; i < names.length; i++) {
				if(!names[i].isEmpty()) {
					permissions.add(names[i]);
				}
			}
			
			permissions.add("public_profile");
			LoginManager.getInstance().logInWithReadPermissions(mActivity, permissions);
		} else {
			_login(nowToken.getToken());
		}
	}
    
    public static void showAccountBindingEx(String params, int bind_callfunc) {
		// Logging out first clears the cached token, so _loginWithPermission always opens the
		// login UI for binding.
		LoginManager.getInstance().logOut();
		bind_account_callfunc = bind_callfunc;
		STATUE = STATUE_BIND;
		try {
			JSONObject json = new JSONObject(params);
			String permission = "";
			if(json.has("permission")){
				permission = json.getString("permission");
			}
			
			_loginWithPermission(permission);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
    public static void trackEvent(String name, String json_data) {

    	// As in AFHelper, parse failures or missing keys drop the event with only a stack trace.
    	Log.e(TAG, "trackEvent:" + json_data);
		try {
			JSONObject data = new JSONObject(json_data);
			
			if(name.equals(TrackEventName.EVENTNAME_REGISTER)) {
				
				AppEventsLogger logger = AppEventsLogger.newLogger(mActivity);
				Bundle parameters = new Bundle();
				parameters.putString("fb_registration_method", data.getString("account_type"));
				logger.logEvent("fb_mobile_complete_registration", parameters);
				
			} else if(name.equals(TrackEventName.EVENTNAME_LOGIN)) {
				
				// Login events are not reported to Facebook.
				
			} else if(name.equals(TrackEventName.EVENTNAME_PURCHASE)) {
				
				String currency;
				String price;
				
				// If tracking_currency is present, both the currency and the price come from the
				// tracking_ pair. In that case tracking_price must also exist.
				if(data.has("tracking_currency")) {
					currency = data.getString("tracking_currency");
					price    = data.getString("tracking_price");
				} else {
					currency = data.getString("currency");
					price    = data.getString("price");
				}

				
				AppEventsLogger logger = AppEventsLogger.newLogger(mActivity);
				Bundle parameters = new Bundle();
				parameters.putString("fb_currency", currency);
				parameters.putString("fb_content_type", "product");
				parameters.putString("fb_content_id", data.getString("order_id"));
				parameters.putInt("fb_num_items", 1);			
				// The price is read as a string and then parsed. A non-numeric value throws
				// NumberFormatException, which the JSONException handler does not catch.
				logger.logEvent("fb_mobile_purchase", Double.parseDouble(price), parameters);
				
			} else if(name.equals(TrackEventName.EVENTNAME_FINISHTUTORIAL)) {
				
				AppEventsLogger logger = AppEventsLogger.newLogger(mActivity);
				Bundle parameters = new Bundle();  
				parameters.putString("fb_content_id", data.getString("id"));
				parameters.putInt("fb_success", 1);
				logger.logEvent("fb_mobile_tutorial_completion", parameters);
			}
				
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    private static void showToast(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
    
    public static void luaShowFacebookPage(String pageId) {
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("fb://page/" + pageId)));
        } catch (Exception e) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/"
                            + pageId)));
        }
        
    }
}
