/*
 * A grid tab whose contents depend on its tab id. Tab "0" shows the banis through ImageAdapter,
 * and any other id shows a JSONArray of channels through LiveGridAdapter. The channels may come
 * through setAdapter before or after onCreateView; whichever runs second attaches the grid
 * adapter. Taps on banis select Helper.currentBani and open either the Sukhmani Sahib pager or the
 * plain text screen. Tab "4" passes the tapped item's JSON to ReadHistoryActivity, and other tabs
 * build a LiveChannelItem and open AudioPlayer.
 */
package com.alberio.nitnem.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.alberio.nitnem.Activities.PathText;
import com.alberio.nitnem.Activities.ReadHistoryActivity;
import com.alberio.nitnem.Activities.SukhmaniSahibPath;
import com.alberio.nitnem.Adapters.ImageAdapter;
import com.alberio.nitnem.Adapters.LiveGridAdapter;
import com.alberio.nitnem.AudioPlayer;
import com.alberio.nitnem.R;
import com.alberio.nitnem.entities.Bani;
import com.alberio.nitnem.entities.LiveChannelItem;
import com.alberio.nitnem.util.Helper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A grid tab: tab "0" lists the banis; the remote tabs list the channels that setAdapter hands in,
 * whether they arrive before or after the grid exists. Tab "4" items open a history page, the
 * others play in AudioPlayer.
 */
public class GurbaniFragment extends Fragment {

    /**
     * Set from the arguments in onCreateView and also by setAdapter, so whichever ran last decides
     * how taps are routed.
     */
    private String tabId;
    private JSONArray channels;
    private GridView gridview;

    public static GurbaniFragment newInstance(String tabId) {
        GurbaniFragment fragment = new GurbaniFragment();
        Bundle args = new Bundle();
        args.putString("tabId", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overwrites any tabId an earlier setAdapter call stored with the one from the arguments.
        tabId = getArguments().getString("tabId");
        gridview = (GridView) inflater.inflate(R.layout.fragment_gurbani, container, false);
        if ("0".equals(tabId)) {
            gridview.setAdapter(new ImageAdapter(getActivity()));
        } else if (channels != null) {
            gridview.setAdapter(new LiveGridAdapter(getActivity(), channels));
        }

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("0".equals(tabId))
                    OpenBani(position);
                else
                    OpenChannel(position);
            }
        });
        return gridview;
    }

    /**
     * Can be called before the view exists, in which case it only stores the data for onCreateView
     * to use.
     */
    public void setAdapter(JSONArray channels, String tabId) {
        this.channels = channels;
        this.tabId = tabId;
        // gridview is still null before onCreateView has run.
        if (gridview != null) {
            gridview.setAdapter(new LiveGridAdapter(getActivity(), channels));
        }
    }

    private void OpenBani(int position) {
        Helper.SelectedBani(position);
        // Compares references, so only the exact Sukhmani Sahib entry in Helper.banis opens the
        // pager screen.
        if (Helper.currentBani == Helper.banis.get(Bani.BANI_ID.SUKHMANI_SAHIB))
            startActivity(new Intent(getActivity(), SukhmaniSahibPath.class));
        else
            startActivity(new Intent(getActivity(), PathText.class));
    }

    private void OpenChannel(int position) {
        try {
            // The grid position indexes the array directly, so the grid order must match the array
            // order.
            JSONObject item = channels.getJSONObject(position);
            if ("4".equals(tabId)) {
                ReadHistoryActivity.ReadHistoryMetaData = item.toString();
                startActivity(new Intent(getActivity(), ReadHistoryActivity.class));
            } else {
                LiveChannelItem channel = new LiveChannelItem();
                // optString returns "" for a missing key, so an absent field shows as empty text
                // rather than failing.
                channel.GurudwaraName = item.optString("name");
                channel.GurudwaraLocation = item.optString("loc");
                channel.ChannelImage = item.optString("img");
                channel.ChannelURL = item.optString("url");
                // IsOffline is left unset on this new item before the player screen reads it.
                Helper.CurrentAudioPlayerItem = channel;
                startActivity(new Intent(getActivity(), AudioPlayer.class));
            }
        } catch (Exception ex) {
            // Null channels, a bad index or a JSON error only log, and no screen opens.
            Log.e("SikhNitnem", "GurbaniFragment:: OpenChannel ErrorMsg: " + ex.getMessage());
        }
    }
}
