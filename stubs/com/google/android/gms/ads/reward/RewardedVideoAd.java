// Stand-in for the real Google Mobile Ads SDK, written for this project: no network.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * loadAd reports loaded at once. show() after a load plays a full view through the listener
 * (opened, started, completed, rewarded, closed); with nothing loaded it does nothing.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener l) {
        listener = l;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
        if (listener != null) listener.onRewardedVideoAdLoaded();
    }

    public void show() {
        if (!loaded) return;
        loaded = false; // cleared first: onRewardedVideoAdClosed may load again
        RewardedVideoAdListener l = listener;
        if (l == null) return;
        l.onRewardedVideoAdOpened();
        l.onRewardedVideoStarted();
        l.onRewardedVideoCompleted();
        l.onRewarded(new RewardItem());
        l.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
