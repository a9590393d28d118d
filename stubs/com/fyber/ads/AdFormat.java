// Stand-in for the Fyber SDK's ad formats (an ad service).
package com.fyber.ads;

public enum AdFormat {
    REWARDED_VIDEO, INTERSTITIAL
}
