// Stand-in for the Facebook Audience Network SDK (not served here): a native ad that loads blank (no
// creative), answering its listener on the main thread as the SDK does.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {
    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        adListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdLoaded(NativeAd.this);
                adListener.onMediaDownloaded(NativeAd.this);
            }
        });
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView) {
    }
}
