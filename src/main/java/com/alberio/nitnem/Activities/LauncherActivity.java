/*
 * Sets up the tabbed home screen. It stores the Firebase Analytics instance and the package's
 * versionCode in Helper statics and runs the app-rating check. It then fetches the root configs on
 * an AsyncTask, and only when that task finishes does it attach LauncherPagerAdapter to the pager.
 * A failed fetch is only logged, so the tabs still appear, built from whatever values Constants
 * already holds.
 */
package com.alberio.nitnem.Activities;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alberio.nitnem.Adapters.LauncherPagerAdapter;
import com.alberio.nitnem.Constants;
import com.alberio.nitnem.R;
import com.alberio.nitnem.util.AppRater;
import com.alberio.nitnem.util.ConfigParser;
import com.alberio.nitnem.util.Helper;
import com.alberio.nitnem.util.NetworkHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The tabbed home screen. The tabs are set up only once the root configs have been fetched, since
 * they tell the remote tabs where to load from.
 */
public class LauncherActivity extends AppCompatActivity {

    ViewPager vpPager;
    LauncherPagerAdapter adapterViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        Helper.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        try {
            // On NameNotFoundException, Helper.AppVersion keeps whatever it held before, and the
            // About tab shows that value.
            Helper.AppVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SikhNitnem", "LauncherActivity:: onCreate ErrorMsg: " + e.getMessage());
        }

        // Runs on every launcher creation, so each start counts as one launch for the rating
        // prompt.
        AppRater.app_launched(this);

        vpPager = (ViewPager) findViewById(R.id.vpPager);
        // The root configs URL arrives as params[0] in doInBackground.
        new LoadRootConfigsInBackground().execute(Constants.Configs_ROOT_URL);
    }

    private class LoadRootConfigsInBackground extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Every exception from the fetch or the parse lands in the catch below, so a
                // network failure never reaches onPostExecute as an error.
                ConfigParser.ParseRootConfigs(NetworkHelper.getJSONObjectFromUrl(params[0]));
            } catch (Exception ex) {
                Log.i("SikhNitnemLog", "LauncherActivity::LoadRootConfigsInBackground Error loading root configs.");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread after doInBackground returns, whether or not
            // parsing succeeded, so the tabs are built either way.
            adapterViewPager = new LauncherPagerAdapter(getSupportFragmentManager());
            vpPager.setAdapter(adapterViewPager);
        }
    }
}
