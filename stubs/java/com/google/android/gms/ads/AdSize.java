package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what GBAdManager uses. */
public class AdSize {
    private final int mHeight;

    private AdSize(int height) {
        mHeight = height;
    }

    /** A banner as wide as asked: only its height, a sixth of the width within 50 to 90 dp, is kept. */
    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(Math.max(50, Math.min(90, width / 6)));
    }

    public int getHeightInPixels(Context context) {
        return Math.round(mHeight * context.getResources().getDisplayMetrics().density);
    }
}
