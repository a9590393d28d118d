// Stand-in for the Fyber SDK's banner (an ad service): what a banner listener is told about.
package com.fyber.ads.banners;

public interface BannerAd {
}
