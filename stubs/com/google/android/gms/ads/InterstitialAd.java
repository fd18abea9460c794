// Stand-in for the Mobile Ads SDK full-screen ad: loads instantly and locally, logs each show.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(() -> {
            loaded = true;
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /**
     * Shows nothing and reports closed at once, where the SDK shows a full-screen ad and reports
     * closing on user dismissal.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        Log.i("InterstitialAd", "show " + adUnitId);
        loaded = false;
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }
}
