/*
 * Shows the bani held in Helper.currentBani as swipeable pages in a ViewPager backed by
 * SSPPagerAdapter, with the bani name as the toolbar title. The options menu offers sharing and
 * audio playback. For playback, connectivity is checked first. The bani's name, composer, image
 * and audio URL are then copied into a LiveChannelItem, stored in Helper.CurrentAudioPlayerItem,
 * and AudioPlayer is started. Helper.currentBani is shared static state and has to be set before
 * this activity is created.
 */
package com.alberio.nitnem.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alberio.nitnem.Adapters.SSPPagerAdapter;
import com.alberio.nitnem.AudioPlayer;
import com.alberio.nitnem.R;
import com.alberio.nitnem.entities.LiveChannelItem;
import com.alberio.nitnem.util.Helper;

public class SukhmaniSahibPath extends AppCompatActivity {

    /**
     * Built once in onCreate from the activity's support FragmentManager and then attached to the
     * pager.
     */
    SSPPagerAdapter adapterViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sukhmani_sahib_path);

        // All setup steps share one try. If Helper.currentBani is null or the theme provides no
        // action bar, the exception is logged and every later step is skipped, including attaching
        // the adapter, which leaves an empty pager on screen.
        try {
            // Set Title and Subtitle for the toolbar
            setTitle(Helper.currentBani.BaniName);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(Helper.currentBani.BaniName);

            // Get the Font Sizes
            Helper.GetFontSize(this);

            // Create the viewpager
            ViewPager sukhmaniSahibViewPager = (ViewPager) findViewById(R.id.vpSukhmaniSahib);

            adapterViewPager = new SSPPagerAdapter(getSupportFragmentManager());

            // All three callbacks are empty, so page changes cause no extra work here.
            sukhmaniSahibViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The adapter is attached last, after the listener is registered and the font sizes
            // have been read.
            sukhmaniSahibViewPager.setAdapter(adapterViewPager);

        }
        catch(Exception ex)
        {
            Log.e("SikhNitnem","SukhmaniSahibPath:: onCreate ErrorMsg: "+ex.getMessage());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.path_text, menu);

        // The language entry inflated from path_text is removed so that it never appears on this
        // screen.
        menu.findItem(R.id.action_language);
        menu.removeItem(R.id.action_language);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.ic_action_share) {
            // Only the bani name is shared, not the text of the current page.
            Helper.ShareTextMessageOnWhatsApp(this, Helper.currentBani.BaniName);
            return true;
        }
        else if (id == R.id.action_play) {
            // Playback goes through LaunchAudioPlayer, which can return early without starting
            // anything.
            LaunchAudioPlayer();
            return true;
        }

        // Items not handled above, including Home/Up, go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void LaunchAudioPlayer()
    {
        try {

            // Connectivity is checked before the bani, so an offline user gets a toast and no
            // activity starts even when a bani is set.
            if (isNetworkAvailable() == false) {
                Toast.makeText(getBaseContext(), "No network available. Please make sure you're connected to internet.", Toast.LENGTH_SHORT).show();
                return;
            }

            if (Helper.currentBani == null) {
                return;
            }
            try {
                // Bani fields are mapped onto channel fields: the name becomes GurudwaraName, the
                // composer ChannelDescription, and the Punjabi name GurudwaraLocation.
                LiveChannelItem lci = new LiveChannelItem();
                lci.GurudwaraName = Helper.currentBani.BaniName;
                lci.ChannelDescription = Helper.currentBani.BaniComposedBy;
                lci.ChannelImage = Helper.currentBani.ImageURL;
                lci.ChannelURL = Helper.currentBani.AudioFileDownloadURL;
                lci.GurudwaraLocation = Helper.currentBani.BaniPunjabiName;

                // The item is handed over through this static field rather than through Intent
                // extras, so it is assigned before the activity is started.
                Helper.CurrentAudioPlayerItem = lci;

                Intent baniIntent = new Intent(this, AudioPlayer.class);
                startActivity(baniIntent);
            } catch (Exception ex) {
            }

        }
catch (Exception ex)
        {
            Log.e("SikhNitnem","SukhmaniSahibPath:: LaunchAudioPlayer ErrorMessage: " + ex.getMessage().toString());
        }
    }

    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network. A network that
            // is still connecting also counts as available.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

        }
        catch(Exception ex)
        {

            // A failure while querying the service shows a toast and falls through to return
            // false.
            Toast.makeText(getBaseContext(), "Some error has occurred, please try after sometime.", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

}
