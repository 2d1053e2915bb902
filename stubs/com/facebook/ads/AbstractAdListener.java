// Stand-in for Facebook Audience Network's AbstractAdListener: every callback does nothing.
package com.facebook.ads;

public abstract class AbstractAdListener {
    public void onAdClicked(Ad ad) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onInterstitialDisplayed(Ad ad) {
    }
}
