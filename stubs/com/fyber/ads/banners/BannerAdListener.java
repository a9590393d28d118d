// Stand-in for the Fyber SDK's banner listener (an ad service).
package com.fyber.ads.banners;

public interface BannerAdListener {
    void onAdError(BannerAd banner, String error);

    void onAdLoaded(BannerAd banner);

    void onAdClicked(BannerAd banner);

    void onAdLeftApplication(BannerAd banner);
}
