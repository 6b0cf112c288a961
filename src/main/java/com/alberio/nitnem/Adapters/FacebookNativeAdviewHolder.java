/*
 * Caches the views of one native-ad row in a RecyclerView so that binding code can fill them
 * directly through public fields. The root passed in is the NativeAdLayout itself, and each child
 * view is looked up once in the constructor rather than on every bind.
 */
package com.alberio.nitnem.Adapters;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.alberio.nitnem.R;

public class FacebookNativeAdviewHolder extends RecyclerView.ViewHolder {
    public NativeAdLayout nativeAdLayout;
    public MediaView ivAdIcon;
    public TextView tvAdTitle;
    public TextView tvAdBody;
    public TextView tvAdSocialContext;
    public TextView tvAdSponsoredLabel;
    public Button btnAdCallToAction;
    public MediaView mvAdMedia;

    public LinearLayout adChoicesContainer;


    /**
     * Each lookup casts to the expected widget type. An id missing from the layout leaves that
     * field null. An id bound to a different widget type throws ClassCastException when the holder
     * is built.
     */
    public FacebookNativeAdviewHolder(NativeAdLayout nativeAdLayout) {
        super(nativeAdLayout);
        this.nativeAdLayout = nativeAdLayout;

        mvAdMedia = (MediaView) nativeAdLayout.findViewById(R.id.native_ad_media);
        tvAdTitle = (TextView) nativeAdLayout.findViewById(R.id.native_ad_title);
        tvAdBody = (TextView) nativeAdLayout.findViewById(R.id.native_ad_body);
        tvAdSocialContext = (TextView) nativeAdLayout.findViewById(R.id.native_ad_social_context);
        tvAdSponsoredLabel = (TextView) nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        btnAdCallToAction = (Button) nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        // The icon slot is a MediaView, not an ImageView, despite its prefix.
        ivAdIcon = (MediaView) nativeAdLayout.findViewById(R.id.native_ad_icon);
        adChoicesContainer = (LinearLayout) nativeAdLayout.findViewById(R.id.ad_choices_container);
    }
}
