// Stand-in for Facebook Audience Network's InterstitialAd, an ad service that is not rebuilt here:
// loadAd() answers at once with onAdLoaded, show() logs that the ad shows, and destroy() lets
// go of the listener.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private AbstractAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once with onAdLoaded; the real class loads over the network and answers later.
     */
    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public void show() {
        Log.i("FacebookAds", "interstitial shows: " + placementId);
        listener.onInterstitialDisplayed(this);
    }

    public void destroy() {
        listener = null;
    }
}
