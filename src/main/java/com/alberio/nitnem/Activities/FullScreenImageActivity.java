package com.alberio.nitnem.Activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.alberio.nitnem.R;

/**
 * Shows one image full screen from a URL set in the static field before start, with a banner ad
 * below it.
 */
public class FullScreenImageActivity extends AppCompatActivity {
    /**
     * Set by the caller before this activity starts; cleared in onDestroy once the screen
     * finishes, so the next open does not reuse an old URL and a re-created screen keeps it.
     */
    public static String fullscreenImageViewUrl = "";
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        getSupportActionBar().setDisplayShowTitleEnabled (true );
        // An unset (null or empty) URL skips loading.
        if (android.text.TextUtils.isEmpty(fullscreenImageViewUrl))
            Log.v("SikhNitnem","Set the full screen Image value");
        else
        {
        ImageView imgView = (ImageView) findViewById(R.id.imgFullScreen);
        try {
            // An error from the load call is logged, and the ad still loads after it.
            com.squareup.picasso.Picasso.with(this).load(fullscreenImageViewUrl).into(imgView);
        }catch (Exception e) {
            Log.e("SikhNitnem","FullScreenImageActivity:: onCreate ErrorMsg: "+e.getMessage());
        }
            LoadAdmobAd();
        }
    }

    private void LoadAdmobAd()
    {
        adView = (AdView) findViewById(R.id.adviewimgFullScreen);// loading banner ad on the screen
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .addTestDevice("D40AF2A23E376B1FA414F24BD4120828")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        System.out.println("***********************************************B3EEABB8EE11C2BE770B684D95219ECB");
        adView.loadAd(adRequest);
    }

    /**
     * Destroying the AdView here lets it stop its work and release the activity it holds.
     */
    protected void onDestroy()
    {
        super.onDestroy();
        if (isFinishing())
            fullscreenImageViewUrl = "";
        if (adView != null) {
            adView.destroy(); //Destroy ADMOB adview
        }
    }
}
