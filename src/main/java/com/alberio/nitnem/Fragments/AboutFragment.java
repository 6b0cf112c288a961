/*
 * Builds the About tab in code as one centred TextView holding the app name and Helper.AppVersion,
 * which LauncherActivity sets from the package's versionCode before the tabs are created.
 */
package com.alberio.nitnem.Fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alberio.nitnem.R;
import com.alberio.nitnem.util.Helper;

/**
 * The About tab: the app's name and version.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView txtAbout = new TextView(getActivity());
        txtAbout.setGravity(Gravity.CENTER);
        txtAbout.setText(getString(R.string.app_name) + "\nVersion " + Helper.AppVersion);
        return txtAbout;
    }
}
