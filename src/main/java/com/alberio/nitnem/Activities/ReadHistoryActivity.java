/*
 * Shows a web page named in a JSON string that the caller puts in the static ReadHistoryMetaData
 * before opening the screen. The "title" becomes the screen title, the "url" is loaded in a
 * JavaScript-enabled WebView, and then a banner ad is requested. A separate interstitial path
 * loads an ad and shows it as soon as the ad reports loaded.
 */
package com.alberio.nitnem.Activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;
import com.alberio.nitnem.R;

import org.json.JSONObject;

public class ReadHistoryActivity extends AppCompatActivity {
    /**
     * Expected to hold JSON with string fields "title" and "url". Being static, it keeps the last
     * value set until a caller replaces it.
     */
    public static String ReadHistoryMetaData;
    String url = "";
    String title ="";
    WebView webView;
    private InterstitialAd admobinterstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_history);
        try {
            // If the JSON is bad or has no "title" or "url", everything from here on is skipped,
            // the error is logged and the screen stays blank.
            JSONObject jsonObject = new JSONObject(ReadHistoryMetaData);
            title = jsonObject.getString("title");
            url = jsonObject.getString("url");

            getSupportActionBar().setDisplayShowTitleEnabled(true);
            setTitle(title);

            webView = (WebView) this.findViewById(R.id.wvReadHistoryPage);
            webView.getSettings().setJavaScriptEnabled(true);
            // Setting a WebViewClient makes links open inside this WebView instead of being handed
            // to a browser. The page-finished hook does nothing.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });

            webView.loadUrl(url);
            // WebView content debugging exists from API 19, hence the check. The call turns it on
            // for every WebView in the app process.
            if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
            }
            LoadAdmobAd();

        } catch(Exception x)
        {
            Log.e("SikhNitnem","ReadHistoryActivity:: onCreate ErrorMsg: "+x.getMessage());
        }

    }

    private void LoadAdmobAd()
    {
        com.google.android.gms.ads.AdView adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adViewReadGurbani);// loading banner ad on the screen
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                 .addTestDevice("AF19D8E101C76BF7E36CB9101AABCC11")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        System.out.println("***********************************************B3EEABB8EE11C2BE770B684D95219ECB");
        adView.loadAd(adRequest);
    }

    /**
     * The listener shows the ad from onAdLoaded, so it appears as soon as loading ends.
     */
    private void LoadAdmobInterstitial()
    {
        admobinterstitial = new InterstitialAd(this);
        admobinterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .addTestDevice("AF19D8E101C76BF7E36CB9101AABCC11")
                .addTestDevice("8A64FA6B7A3E3AEE6BE921A517532028")
                .build();


        admobinterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdLoaded(){
                displayInterstitial();
            }
        });

        admobinterstitial.loadAd(adRequest);
    }

    /**
     * Does nothing unless an ad has loaded. admobinterstitial must first be created by
     * LoadAdmobInterstitial.
     */
    public void displayInterstitial() {
        if (admobinterstitial.isLoaded()) {
            admobinterstitial.show();
        }
    }
}
