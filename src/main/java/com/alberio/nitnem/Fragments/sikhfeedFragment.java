/*
 * Creates the Sikh Feed tab's RecyclerView in code and starts preloading AdMob and Facebook native
 * ads for SikhFeedAdapter to hand out per ad row. It then fetches the feed on an AsyncTask. The
 * adapter is attached only when the fetch completes, and any error yields an empty list and so an
 * empty feed.
 */
package com.alberio.nitnem.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.nitnem.Adapters.SikhFeedAdapter;
import com.alberio.nitnem.Constants;
import com.alberio.nitnem.entities.FeedItem;
import com.alberio.nitnem.util.AdsManager;
import com.alberio.nitnem.util.ConfigParser;
import com.alberio.nitnem.util.NetworkHelper;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The Sikh Feed tab: posts fetched in the background, with the native ads preloaded for the ad rows.
 */
public class sikhfeedFragment extends Fragment {

    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Both ad loads start before the feed request, so ads have the fetch time to arrive; an ad
        // row typed before any has arrived becomes a banner.
        AdsManager.loadAdmobNativeAds(getActivity());
        AdsManager.loadFacebookNativeAdsForFeed(getActivity(), Constants.FB_FEED_NATIVE_AD_PLACEMENT_ID);
        new LoadFeedInBackground().execute(NetworkHelper.AppendMandatoryParamsToNetworkURL(Constants.SIKH_FEED_URL, true));
        return recyclerView;
    }

    private class LoadFeedInBackground extends AsyncTask<String, Void, List<FeedItem>> {

        @Override
        protected List<FeedItem> doInBackground(String... params) {
            try {
                // The response must parse as a JSON array, otherwise the catch below returns an
                // empty list.
                return ConfigParser.ParseFeeds(new JSONArray(NetworkHelper.getJSONObjectFromUrl(params[0])));
            } catch (Exception ex) {
                Log.i("SikhNitnemLog", "sikhfeedFragment::LoadFeedInBackground Error loading feed.");
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(List<FeedItem> feedItems) {
            // The context comes from the RecyclerView itself, and the adapter is replaced
            // wholesale each time the task finishes.
            recyclerView.setAdapter(new SikhFeedAdapter(recyclerView.getContext(), feedItems));
        }
    }
}
