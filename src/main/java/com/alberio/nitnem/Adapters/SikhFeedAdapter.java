/*
 * Interleaves feed posts with ad rows in a RecyclerView. getItemViewType picks the ad for an ad
 * row the first time it is asked about that row and caches it in rowAds. That way
 * onCreateViewHolder and onBindViewHolder see the same ad type for the row every later time.
 * onBindViewHolder maps a post row back to its list index by subtracting the ad rows above it.
 * Post rows load their image with Picasso, open it full screen on tap through a static field, and
 * share the title and link to WhatsApp.
 */
package com.alberio.nitnem.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alberio.nitnem.Activities.FullScreenImageActivity;
import com.alberio.nitnem.R;
import com.alberio.nitnem.entities.FeedItem;
import com.alberio.nitnem.util.AdsManager;
import com.alberio.nitnem.util.Helper;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Feed rows: every 5th row is an ad, the next AdMob native ad, else the next Facebook native ad,
 * else an AdMob banner; the other rows are the posts in order.
 */
public class SikhFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Zero-based positions 4, 9, 14 and so on are ad rows, because (position + 1) % 5 is 0 there.
     */
    private static final int AD_EVERY = 5;
    private static final int POST = 0;
    private static final int ADMOB_NATIVE_AD = 1;
    private static final int FACEBOOK_NATIVE_AD = 2;
    private static final int ADMOB_BANNER_AD = 3;

    private Context mContext;
    private List<FeedItem> feedItems;
    // The ad each ad row took when first shown (null for a banner); AdsManager hands each ad out
    // once, so a row keeps its own.
    private SparseArray<Object> rowAds = new SparseArray<>();

    public SikhFeedAdapter(Context context, List<FeedItem> feedItems) {
        mContext = context;
        this.feedItems = feedItems;
    }

    @Override
    public int getItemCount() {
        // One ad row is added per 4 posts. For example, 8 posts give 8 + 2 = 10 rows with ads at 4
        // and 9, 3 posts give 3 rows with no ad, and an empty list gives 0.
        return feedItems.size() + feedItems.size() / (AD_EVERY - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if ((position + 1) % AD_EVERY != 0)
            return POST;

        // A stored null for a banner still counts as a present key, so indexOfKey only returns a
        // negative value for rows not yet decided. A banner row therefore never asks AdsManager
        // again.
        if (rowAds.indexOfKey(position) < 0) {
            Object ad = AdsManager.getAdmobNativeAd(mContext);
            if (ad == null)
                ad = AdsManager.getFacebookNativeAd(mContext);
            rowAds.put(position, ad);
        }
        Object ad = rowAds.get(position);
        if (ad instanceof UnifiedNativeAd)
            return ADMOB_NATIVE_AD;
        if (ad instanceof NativeAd)
            return FACEBOOK_NATIVE_AD;
        // A null entry means neither ad network had an ad ready when the row was first typed.
        return ADMOB_BANNER_AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ADMOB_NATIVE_AD:
                return new UnifiedNativeAdViewHolder(inflater.inflate(R.layout.ad_unified_native, parent, false));
            case FACEBOOK_NATIVE_AD:
                return new FacebookNativeAdviewHolder((NativeAdLayout) inflater.inflate(R.layout.ad_facebook_native, parent, false));
            case ADMOB_BANNER_AD:
                return new AdmobBannerAdviewHolder(inflater.inflate(R.layout.ad_admob_banner, parent, false));
            default:
                return new PostViewHolder(inflater.inflate(R.layout.feed_post_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type rather than recomputing it, so the cast always
        // matches the layout chosen in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case ADMOB_NATIVE_AD:
                ((UnifiedNativeAdViewHolder) holder).getAdView().setNativeAd((UnifiedNativeAd) rowAds.get(position));
                break;
            case FACEBOOK_NATIVE_AD:
                FacebookNativeAdviewHolder fbHolder = (FacebookNativeAdviewHolder) holder;
                ((NativeAd) rowAds.get(position)).registerViewForInteraction(fbHolder.nativeAdLayout, fbHolder.mvAdMedia, fbHolder.ivAdIcon);
                break;
            case ADMOB_BANNER_AD:
                ((AdmobBannerAdviewHolder) holder).getAdView().loadAd(new AdRequest.Builder().build());
                break;
            default:
                // Skips the ad rows above this position: row 6 gives 6 - 7/5 = 5, row 11 gives 11
                // - 12/5 = 9.
                BindPost((PostViewHolder) holder, feedItems.get(position - (position + 1) / AD_EVERY));
        }
    }

    private void BindPost(PostViewHolder holder, final FeedItem feedItem) {
        holder.txtTitle.setText(feedItem.title);
        holder.txtPostedBy.setText(feedItem.postedByUserName);
        holder.txtCounts.setText(feedItem.totalLikes + " Likes   " + feedItem.totalViews + " Views   " + feedItem.totalShares + " Shares");
        try {
            // Any Picasso failure is swallowed, and the image view keeps whatever it last showed.
            Picasso.with(mContext).load(feedItem.contentURL).into(holder.imgContent);
        } catch (Exception ex) { }

        holder.imgContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is handed to FullScreenImageActivity through a static field, so it must
                // be set before startActivity.
                FullScreenImageActivity.fullscreenImageViewUrl = feedItem.contentURL;
                mContext.startActivity(new Intent(mContext, FullScreenImageActivity.class));
            }
        });
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title and the image URL go on separate lines of one message.
                Helper.ShareTextMessageOnWhatsApp(mContext, feedItem.title + "\n" + feedItem.contentURL);
            }
        });
    }

    /**
     * Looks up the post's views once per holder so that rebinding only sets their content.
     */
    static class PostViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtPostedBy;
        TextView txtCounts;
        ImageView imgContent;
        Button btnShare;

        PostViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txtFeedTitle);
            txtPostedBy = (TextView) view.findViewById(R.id.txtFeedPostedBy);
            txtCounts = (TextView) view.findViewById(R.id.txtFeedCounts);
            imgContent = (ImageView) view.findViewById(R.id.imgFeed);
            btnShare = (Button) view.findViewById(R.id.btnFeedShare);
        }
    }
}
