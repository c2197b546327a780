// Stand-in for the real Google Mobile Ads SDK, written for this project.
package com.google.android.gms.ads;

/** Banner callbacks; empty, to be overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
