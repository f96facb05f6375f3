package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what GBAdManager uses. */
public class InterstitialAd {
    private FullScreenContentCallback mCallback;

    /** Hands the callback a new ad at once, with no network. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    /** Reports the ad shown, then dismissed. */
    public void show(Activity activity) {
        if (mCallback == null) return;
        mCallback.onAdShowedFullScreenContent();
        mCallback.onAdDismissedFullScreenContent();
    }
}
