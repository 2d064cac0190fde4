/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not rebuilt here: the
 * listener of an ad's loading.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
