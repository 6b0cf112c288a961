/*
 * Pages through a numbered range of text assets for whichever bani is in Helper.currentBani.
 * getCount and getItem read Helper.currentBani on each call, so it must be set before this adapter
 * is attached. Each page fragment gets its asset path through its arguments Bundle, which lets
 * FragmentStatePagerAdapter recreate the page from saved state. The fragment reads the whole asset
 * as UTF-8 into a TextView at Helper.fontsize, wrapped in a ScrollView.
 */
package com.alberio.nitnem.Adapters;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alberio.nitnem.util.Helper;

import java.io.IOException;
import java.io.InputStream;

/**
 * One page per index from PathPageStartIndex to PathPageEndIndex of Helper.currentBani; page n
 * shows the asset PathPageURIIndex/n.txt.
 */
public class SSPPagerAdapter extends FragmentStatePagerAdapter {

    public SSPPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // The range is inclusive at both ends: start 1 and end 24 give 24 pages.
        return Helper.currentBani.PathPageEndIndex - Helper.currentBani.PathPageStartIndex + 1;
    }

    @Override
    public Fragment getItem(int position) {
        PageFragment page = new PageFragment();
        Bundle args = new Bundle();
        // Position 0 maps to the start index, so with start 1, position 3 loads
        // "<PathPageURIIndex>/4.txt".
        args.putString("asset", Helper.currentBani.PathPageURIIndex + "/" + (Helper.currentBani.PathPageStartIndex + position) + ".txt");
        page.setArguments(args);
        return page;
    }

    public static class PageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView txtPage = new TextView(getActivity());
            txtPage.setTextSize(Helper.fontsize);
            try {
                InputStream is = getActivity().getAssets().open(getArguments().getString("asset"));
                // The buffer is sized from available() and filled by a single read.
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                txtPage.setText(new String(buffer, "UTF-8"));
            } catch (IOException e) {
                Log.e("SikhNitnem", "SSPPagerAdapter:: PageFragment ErrorMsg: " + e.getMessage());
            }
            ScrollView scrollView = new ScrollView(getActivity());
            scrollView.addView(txtPage);
            return scrollView;
        }
    }
}
