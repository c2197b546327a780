// Stand-in for the real Google Mobile Ads SDK, written for this project.
package com.google.android.gms.ads.reward;

/** The reward handed to onRewarded; the app reads nothing from it. */
public class RewardItem {
}
