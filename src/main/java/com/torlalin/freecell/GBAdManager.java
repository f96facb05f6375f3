/*
 * Manages the game's ads through the Google Mobile Ads SDK: the constructor initializes the SDK
 * and, by its two flags, sets up and loads banner and interstitial ads. The activity forwards
 * pause, resume and destroy, which pause, resume, reload or release the banner view. An
 * interstitial is loaded once and held in m_interstitialAd; showing it or failing to show it
 * clears the field and loads the next one. Shows are throttled by a last-show time kept in a
 * private file and a growing interval, and UI work is posted through runOnUiThread.
 */
package com.torlalin.freecell;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GBAdManager {

    /**
     * Base gap between interstitials in milliseconds, 600000; InterstitialInterval_A, 900000, is
     * added once per earlier show, counted up to three.
     */
    private static int InterstitialInterval = 10 * 60 * 1000;     // 10 Min
    private static int InterstitialInterval_A = 15 * 60 * 1000;    // 15 Min

    private static final String BannerAds_Id = "";
    private static String Interstitial_Id = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /**
     * With these defaults only the interstitial path runs; the banner methods return early while
     * m_adView is null.
     */
    private boolean mUseBannerAds = false;
    private boolean mUseInterstitialAds = true;

    private AdView m_adView = null;
    /**
     * Records whether the banner should be visible, so OnResume can hide it again after reloading.
     */
    private boolean m_bBarAdsDisplayed = true;
    private FrameLayout m_adContainerView;
    private InterstitialAd m_interstitialAd = null;

    public static GBAdManager instance = null;

    private Activity m_mainActivity;

    /**
     * Shows counted by this instance, capped at 3; it lives only in memory and restarts at 0 with
     * each new GBAdManager, while the last show time survives in a file.
     */
    private int m_nInterstitialDisplayCount = 0;

    public GBAdManager(Activity mainActivity)
    {
        // The static reference lets other code reach the manager; each construction replaces it.
        instance = this;

        m_mainActivity = mainActivity;

        MobileAds.initialize(mainActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        m_bBarAdsDisplayed = true;

        Log.i("GBAdManager","Start With Release Mode!");

        if(mUseBannerAds) InitBannerAds();
        if(mUseInterstitialAds)InitInterstitialAds();
        if(mUseBannerAds) LoadBannerAds();
        if(mUseInterstitialAds) LoadInterstitial();
    }


    public void OnPause()
    {
        if (m_adView != null)
            m_adView.pause();

        int height_in_pause = GetBannerHeight();
        Log.i("GBAdManager", "AdHeightInPause:" + height_in_pause);
    }

    public void LoadAds()
    {
        Log.i("GBAdManager", "LoadAds");
        if(mUseInterstitialAds) LoadInterstitial();
    }

    public void OnResume()
    {
        Log.i("GBAdManager","OnResume");

        if (m_adView != null){
            m_adView.resume();
            // After reloading, a banner that was hidden before the pause is set to GONE again, as
            // m_bBarAdsDisplayed says.
            LoadBannerAds();
            if (!m_bBarAdsDisplayed) m_adView.setVisibility(View.GONE);
        }

        int height_in_resume = GetBannerHeight();
        Log.i("GBAdManager", "AdHeightInResume:" + height_in_resume);
    }

    public void OnDestroy()
    {
        if (m_adView != null)
        {
            m_adView.destroy();
            m_adView = null;
        }
    }


    private boolean IsInUIThread()
    {
        // Looper.isCurrentThread exists only from API 23, so older versions compare the current
        // thread with the main looper's thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (Looper.getMainLooper().isCurrentThread())
            {
                return true;
            }
        } else
        {
            if (Thread.currentThread() == Looper.getMainLooper().getThread())
            {
                return true;
            }
        }
        return false;
    }


    private AdRequest.Builder GetRequestBuilder()
    {
        return new AdRequest.Builder();
    }



    private void InitBannerAds()
    {
        AdSize adSize = getAdSize();
        m_adView.setAdSize(adSize);

        m_adView.setAdListener(new AdListener() {

            @Override
            public void onAdOpened() {
                Log.i("GBAdManager", "BannerAds_onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                Log.i("GBAdManager", "BannerAds_onAdLoaded");
            }

            public void onAdLeftApplication() {
                Log.i("GBAdManager", "BannerAds_onAdLeftApplication");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                Log.i("GBAdManager", "BannerAds_onAdFailedToLoad_ErrorCode : " + errorCode);
            }

            @Override
            public void onAdClosed() {
                Log.i("GBAdManager", "BannerAds_onAdClosed");
            }
        });
    }


    private void LoadBannerAds()
    {
        if (m_adView == null) return;

        AdRequest adRequest = GetRequestBuilder().build();

        m_adView.loadAd(adRequest);
    }

    public void ShowBannerAds()
    {
        if (m_adView == null) return;

        // Visibility changes are posted to the UI thread so callers on any thread can use this;
        // the flag changes only when visibility actually changes.
        m_mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_adView != null && m_adView.getVisibility() == View.GONE)
                {
                    m_adView.setVisibility(View.VISIBLE);
                    m_bBarAdsDisplayed = true;
                }
            }
        });
    }

    public void HideBannerAds()
    {
        if (m_adView == null) return;

        m_mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_adView != null && m_adView.getVisibility() == View.VISIBLE)
                {
                    m_adView.setVisibility(View.GONE);
                    m_bBarAdsDisplayed = false;
                }
            }
        });
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = m_mainActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Adaptive banners take a width in dp: for example 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.

        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(m_mainActivity, adWidth);
    }

    public int GetBannerHeight()
    {
        // 0 means there is no banner view; otherwise the adaptive size is recomputed from the
        // current screen width.
        if (m_adView == null) return 0;
        Log.i("GBAdManager", "GetBannerHeight:" + getAdSize().getHeightInPixels(m_mainActivity));
        return getAdSize().getHeightInPixels(m_mainActivity);
    }


    //Interstitial
    private void InitInterstitialAds()
    {
        m_interstitialAd = null;
    }


    private void LoadInterstitial()
    {
        // A loaded, not yet shown ad is kept, so repeated calls, such as from LoadAds, do not
        // start a second load.
        if (m_interstitialAd != null) return;

        // The load starts on the UI thread; its result is stored in onAdLoaded, and a failed load
        // leaves the field null until LoadInterstitial is called again.
        m_mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = GetRequestBuilder().build();

                InterstitialAd.load(m_mainActivity, Interstitial_Id, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        m_interstitialAd = interstitialAd;
                        RegisterInterstitialCallback();
                        Log.i("GBAdManager", "Interstitial Ad Loaded!");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("GBAdManager", "Interstitial Ad Fail to Load!");
                    }
                });
            }
        });
    }

    public void RegisterInterstitialCallback()
    {
        if (m_interstitialAd == null)
        {
            Log.i("GBAManager", "Can not show interstitial ad!");
            return;
        }

        // Once shown or failed to show, an interstitial cannot be shown again, so both callbacks
        // clear it and start the next load; dismissal only logs because the reload began when it
        // showed.
        m_interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.i("GBAdManager", "Interstitial sismissed!");
                super.onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.i("GBAdManager", "Interstitial failed to show!");
                reLoadInterstitialAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.i("GBAdManager", "Interstitial showed!");
                reLoadInterstitialAd();
            }

            private void reLoadInterstitialAd()
            {
                m_interstitialAd = null;
                LoadInterstitial();
            }
        });
    }

    public void ShowInterstitialAds()
    {
        // Nothing happens until an ad has loaded.
        if (m_interstitialAd == null) return;

        m_mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long prevTime = GetPrevInterstitialShowTime();
                long curTime = System.currentTimeMillis();

                // The next show waits 600000 ms plus 900000 per earlier show: 10 minutes with
                // count 0, 25 with 1, 40 with 2 and 55 from 3 on. A stored time later than now
                // skips the wait and shows at once.
                if (prevTime <= curTime && (curTime - prevTime) < InterstitialInterval + m_nInterstitialDisplayCount * InterstitialInterval_A)
                {
                    Log.i("GBAdManager", "Don't show Interstitial because interval.");
                }
                else
                {
                    m_interstitialAd.show(m_mainActivity);
                    SetPrevInterstitialShowTime(curTime);

                    if (m_nInterstitialDisplayCount < 3) m_nInterstitialDisplayCount++;
                }
            }
        });
    }


    /**
     * Private file holding the last show time as one 8-byte long in DataOutputStream order.
     */
    final String saveFileName = "interstitial.dat";

    /**
     * Any read failure, not only a missing file, writes the current time back, so the first check
     * after install finds an elapsed time near 0 and waits the full base interval.
     */
    private long GetPrevInterstitialShowTime()
    {
        long prevTime = System.currentTimeMillis();
        DataInputStream in = null;

        try {
            in = new DataInputStream(m_mainActivity.openFileInput(saveFileName));
            prevTime = in.readLong();
        }
        catch(Exception e)
        {
            // No stored time yet: start the interval from now
            prevTime = System.currentTimeMillis();
            SetPrevInterstitialShowTime(prevTime);
        }
        finally {
            try{
                if (in != null){
                    in.close();
                }
            }catch(IOException e){
            }
        }
        return prevTime;
    }


    private void SetPrevInterstitialShowTime(long time)
    {
        DataOutputStream out = null;

        try {
            // MODE_PRIVATE truncates and rewrites the file each time; write and close errors are
            // silently dropped.
            out = new DataOutputStream(m_mainActivity.openFileOutput(saveFileName, Context.MODE_PRIVATE));
            out.writeLong(time);
        }
        catch(Exception e)
        {
        }
        finally
        {
            try{
                if (out != null)
                    out.close();

            }catch(IOException e){
            }
        }
    }
}
