// Stand-in for the real Google Mobile Ads SDK, written for this project: no ad network, a banner never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner view (measures 0x0 when wrapped); loadAd never fills it. */
public class AdView extends FrameLayout {
    private AdListener listener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(AdListener l) {
        listener = l;
    }

    /** No network here: reports a failed load (error code 3, no fill) to a listener set beforehand. */
    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAdFailedToLoad(3);
    }
}
