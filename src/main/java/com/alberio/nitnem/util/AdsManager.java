/*
 * Keeps two static pools of preloaded native ads, one from AdMob and one from Facebook. Load
 * methods fill the pools from asynchronous callbacks, and get methods drain them oldest first.
 * Both load methods do nothing while Constants.ShowNativeAdsInFeed is false;
 * ConfigParser.ParseRootConfigs sets that flag from the remote config, along with the AdMob unit
 * id. The AdMob pool refills itself: a load runs only when the pool is empty, and taking the last
 * ad starts the next load. The Facebook pool grows by one ad per successful load call and is never
 * refilled by a take.
 */
package com.alberio.nitnem.util;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.alberio.nitnem.Constants;

import java.util.ArrayList;
import java.util.List;

public class AdsManager {

    /**
     * Passed to loadAds, so each AdMob load asks for this many ads in one request.
     */
    public static final int NUMBER_OF_ADS = 2;
    /**
     * Held statically so the load callbacks can reach the loader; each AdMob load replaces it.
     */
    private static AdLoader adLoader;
    public static List<UnifiedNativeAd> mNativeAds = new ArrayList<>();


    public static int getAdmobNativeAdCount() {
        return mNativeAds.size();
    }

    // these are for admob
    public static void loadAdmobNativeAds(final Context context) {

        if (!Constants.ShowNativeAdsInFeed) {
            Log.v("SikhNitnem", "AdsManager.loadAdmobNativeAds:: Not loading Native Ads for feed because it's disabled in configs");
            return;
        }

        // Ads still in the pool are served first; a new request is made only when the pool has run
        // dry.
        if (mNativeAds.size() > 0) {
            return;
        }

        adLoader = new AdLoader.Builder(context, Constants.AdMobNativeAdUnit)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Log.v("SikhNitnemAdsManager", "Native Ad loaded");
                        // A native ad loaded successfully, add it to the list.
                        mNativeAds.add(unifiedNativeAd);
                        if (!adLoader.isLoading()) {
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.v("SikhNitnemAdsManager", "Native Ad loaded failed to load");
                        if (!adLoader.isLoading()) {
                        }
                    }
                }).build();

        // Load the native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), AdsManager.NUMBER_OF_ADS);
    }

    public static UnifiedNativeAd getAdmobNativeAd(final Context context) {

        UnifiedNativeAd nativeAd = null;

        if (mNativeAds.size() > 0) {
            // Takes the oldest ad. For example, with two ads pooled the first call returns one and
            // leaves one, and the second returns the last and starts a fresh load. A call made
            // before that load's callbacks arrive gets null.
            nativeAd = mNativeAds.remove(0);

            if (mNativeAds.size() == 0) {
                loadAdmobNativeAds(context);
            }

        }


        return nativeAd;
    }

    // these are for facebook
    private static List<NativeAd> fbNativeAds = new ArrayList<>();
    public static int getFacebookNativeAdCount() {
        return fbNativeAds.size();
    }

    public static NativeAd getFacebookNativeAd(final Context context) {

        NativeAd nativeAd = null;

        if (fbNativeAds.size() > 0) {
            nativeAd = fbNativeAds.remove(0);
        }


        return nativeAd;
    }

    // these are for facebook
    public static void loadFacebookNativeAdsForFeed(final Context context, String placementId) {

        if (!Constants.ShowNativeAdsInFeed) {
            Log.v("SikhNitnem", "AdsManager.loadFacebookNativeAdsForFeed:: Not loading Native Ads for feed because it's disabled in configs");
            return;
        }

        Log.v("SikhNitnem", "AdsManager.loadFacebookNativeAdsForFeed:: Loading Facebook Native Ads for placement id: " + placementId);
        // Final so that the listener below can add this same object to the pool once it loads.
        final NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("SikhNitnem", "AdsManager: loadFacebookNativeAds Native ad finished downloading all assets.");
            }

            // On failure nothing is added, so the pool size stays as it was and
            // getFacebookNativeAd keeps returning null while the pool is empty.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("SikhNitnem", "loadFacebookNativeAdsForFeed: Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("SikhNitnem", "loadFacebookNativeAdsForFeed:: Native ad is loaded and ready to be displayed!");
                // Each successful load call adds exactly one ad; getFacebookNativeAd returns null
                // until at least one has arrived.
                fbNativeAds.add(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("SikhNitnem", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("SikhNitnem", "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }
}
