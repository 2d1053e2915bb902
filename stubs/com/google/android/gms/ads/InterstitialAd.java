// Stand-in for Google Mobile Ads' InterstitialAd: the app only declares a field of this type.
package com.google.android.gms.ads;

/**
 * Empty here, unlike the real class, which loads and shows ads.
 */
public class InterstitialAd {
}
