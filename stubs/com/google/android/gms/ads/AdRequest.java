// Stand-in for the Mobile Ads SDK ad request (carries nothing; no ad network is contacted).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Options are absent here, unlike the SDK's builder.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
