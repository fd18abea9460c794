// Stand-in for the Mobile Ads SDK banner view: a local grey "Ad" placeholder bar, no ad network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = Math.round(50 * context.getResources().getDisplayMetrics().density);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.LTGRAY);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.CENTER));
        setMinimumHeight(height);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        // Ignores the request and always reports a load on a later main-thread turn, where the SDK
        // fetches over the network and may report failure.
        mainHandler.post(() -> {
            AdListener listener = adListener; // the listener current when the load completes
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
