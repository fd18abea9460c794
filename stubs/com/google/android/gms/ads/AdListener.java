// Stand-in for the Mobile Ads SDK ad event callbacks; every callback does nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

}
