package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what GBAdManager uses. */
public class AdView extends FrameLayout {
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    /** The stand-in lays out no ad, so the size is not kept. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /** Loads at once, with no network. */
    public void loadAd(AdRequest request) {
        if (mAdListener != null) mAdListener.onAdLoaded();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
