/*
 * Plain stand-in for the ad service's listener; the stand-in InterstitialAd never calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
