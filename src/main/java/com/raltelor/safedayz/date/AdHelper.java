package com.raltelor.safedayz.date;

import android.view.View;

import com.raltelor.safedayz.gate.AdFreeEntitlement;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public final class AdHelper {

    private static int interstitialCount;

    /**
     * The banner starts loading at once. Its visibility is chosen in the listener, where a null
     * entitlement counts as not entitled.
     */
    public static final void initAd(AdView adView, AdFreeEntitlement entitlement) {
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(
                        entitlement == null || !entitlement.getEntitled() ? View.VISIBLE : View.GONE
                );
            }
        });
    }

    // Shows the interstitial only on every third call, and only while ads are not disabled.
    public static final void showAd(InterstitialAd interstitialAd, AdFreeEntitlement entitlement) {
        // The counter is static, so every interstitial in the process shares it. Entitled users
        // reset it to 0 on each call.
        if (entitlement == null || !entitlement.getEntitled()) {
            interstitialCount++;
            // The counter is not reset on this early return, so once it passes 2 it keeps growing
            // until a call finds isLoaded() true.
            if (!interstitialAd.isLoaded() || interstitialCount <= 2) {
                return;
            }
            interstitialAd.show();
        }
        interstitialCount = 0;
    }

    public static final void initAd(InterstitialAd interstitialAd, String adUnitId) {
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }
}
