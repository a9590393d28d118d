// Stand-in for the Fyber SDK's banner view (an ad service, not reached from here): a plain bar that
// shows, whose listener hears onAdLoaded once it is attached, and that destroy hides.
package com.fyber.ads.banners;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.fyber.mediation.admob.banner.AdMobNetworkBannerSizes;

public class BannerAdView extends TextView implements BannerAd {
    public static final String TAG = "BannerAdView";
    private BannerAdListener listener;
    private boolean loadOnAttach = false;

    public BannerAdView(Activity activity) {
        super(activity);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(0xF0, 0xE0, 0x90));
        setPadding(0, 24, 0, 24);
    }

    public BannerAdView withListener(BannerAdListener listener) {
        this.listener = listener;
        return this;
    }

    public BannerAdView withNetworkSize(AdMobNetworkBannerSizes size) {
        Log.i(TAG, "withNetworkSize " + size);
        return this;
    }

    public BannerAdView loadOnAttach() {
        loadOnAttach = true;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loadOnAttach && listener != null) {
            Log.i(TAG, "loaded");
            listener.onAdLoaded(this);
        }
    }

    public void destroy() {
        Log.i(TAG, "destroy");
        setVisibility(GONE);
    }
}
