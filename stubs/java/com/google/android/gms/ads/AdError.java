package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what GBAdManager uses. */
public class AdError {
}
