/*
 * Holds the banner AdView of one RecyclerView row, looked up once when the holder is created.
 */
package com.alberio.nitnem.Adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.alberio.nitnem.R;

/**
 * Small helper class to manage view holder pattern
 */
public class AdmobBannerAdviewHolder  extends RecyclerView.ViewHolder{
    private AdView adView;

    public AdView getAdView() {
        return adView;
    }
    public AdmobBannerAdviewHolder(View view) {
        super(view);

        // The row layout must contain an AdView with id ad_view.
        adView = (AdView) view.findViewById(R.id.ad_view);
    }
}
