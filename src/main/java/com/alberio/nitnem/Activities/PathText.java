/*
 * Shows the text of the bani held in the static Helper.currentBani, read from an asset file in a
 * Punjabi or a Hindi version, and lets the user change font size and language from the action bar.
 * onCreate rebuilds the bani from the saved bundle when the process was restarted, calls the
 * Helper font-size and language getters, then LoadPath picks one of the two loaders. The play
 * action plays an MP3 already in the app's external Music folder, or opens a dialog to download it
 * through DownloadManager or stream it. Both playback paths hand a LiveChannelItem to the
 * AudioPlayer screen through Helper.CurrentAudioPlayerItem. A broadcast receiver is registered
 * before the first enqueue and removed in onStop, and it reports a finished download with a toast.
 */
package com.alberio.nitnem.Activities;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;

import com.alberio.nitnem.AudioPlayer;
import com.alberio.nitnem.R;
import com.alberio.nitnem.entities.Bani;
import com.alberio.nitnem.entities.LiveChannelItem;
import com.alberio.nitnem.util.Helper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class PathText extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener {

    ScrollView scrollview ;

    AppCompatActivity activity = this;
    /**
     * Download service handle, set in DownloadAudioFile before the enqueue. The receiver queries
     * through it, so it is null until the first download request is made.
     */
    private DownloadManager downloadManager;
    /**
     * Id from the last enqueue. The receiver checks only this id, so starting a second download
     * before the first ends makes the first one's completion go unreported.
     */
    private long enqueue;
    /**
     * Null whenever no receiver is registered. AttachDownloadManager relies on this to register
     * only once, and onStop sets it back to null.
     */
    BroadcastReceiver broadcastReceiver;
    /**
     * Static, so it is shared by every instance of this screen. It is set true after an asset is
     * read and false after an IOException.
     */
    private static boolean isPathLoaded =false;
    int scrollX;
    int scrollY;
    Button btnLanguageSelection;
    /**
     * Created from the font asset on each Punjabi load.
     */
    Typeface punjabi ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the process restarts the statics are empty: the bani comes back from the saved
        // state before it is shown.
        if (savedInstanceState != null && Helper.currentBani == null) {
            // The analytics instance is also a static lost with the process. Both loaders log
            // through it, so it must exist before LoadPath runs.
            Helper.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Called directly here so the bani exists before the title is set. When the system
            // calls it again after onStart, currentBani is no longer null, so that second call
            // changes nothing.
            onRestoreInstanceState(savedInstanceState);
        }
        // Any failure is logged and leaves a blank screen instead of a crash.
        try {
            setContentView(R.layout.activity_patth_);
            getSupportActionBar().setDisplayShowTitleEnabled(true);

            // A null currentBani at this point throws, and the catch below handles it.
            getSupportActionBar().setTitle(Helper.currentBani.BaniName);
            setTitle(Helper.currentBani.BaniName);

            Log.v("SikhNitnemLog","Path Opened: "+Helper.currentBani.BaniName);

            // These run before LoadPath because LoadPath branches on Helper.selectedLanguage and
            // both loaders use Helper.fontsize.
            Helper.GetFontSize(this);
            Helper.GetSelectedLanguage(this);
            LoadPath();
        }
        catch ( Exception e)
        {
            Log.e("SikhNitnem:","Bingo! handled the exception: PathText:: onCreate ErrorMsg:"+e.getMessage().toString());
        }
    }

    @Override
    public void onStart() {
    super.onStart();
      }


    @Override
    public void onStop() {
        // The receiver is only set once a download starts, so it can be null here. It is
        // unregistered when the screen stops, so a download that ends while the screen is hidden
        // shows no toast; the next download registers a new one.
        try
        {
            if(broadcastReceiver !=null) {
                unregisterReceiver(broadcastReceiver);
                broadcastReceiver = null;
            }
        } catch (Exception e1)
            {
                Log.e("SikhNitnem","PathText:onStop ErrorMsg: "+e1.getMessage().toString());
            }

        // The receiver is removed before the superclass stops the activity.
        super.onStop();
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        System.out.println("onresume");
        super.onResume();
    }

    /**
     * Language 1 selects the Hindi text. An empty BaniHindiName marks a bani with no Hindi file,
     * so it falls back to Punjabi. For example, selectedLanguage 1 with BaniHindiName "" loads
     * Punjabi, and any value other than 1 also loads Punjabi.
     */
    void LoadPath()
    {
        if(Helper.selectedLanguage == 1)
        {
            if("".equals(Helper.currentBani.BaniHindiName))
                LoadPunjabiPath();
            else
               LoadHindiPath();
        }
        else
        LoadPunjabiPath();
    }

    /**
     * Logs two events, a general one and one with the bani name appended. It then sets the size
     * from Helper.fontsize, applies the Gurmukhi font and changes the locale before reading the
     * asset into the text view.
     */
    private void LoadPunjabiPath()
    {
        Helper.mFirebaseAnalytics.logEvent("path_punjabi", null);
        Helper.mFirebaseAnalytics.logEvent("path_punjabi_"+Helper.currentBani.BaniName, null);

        TextView TextContent = (TextView)findViewById(R.id.patth);
        TextContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        TextContent.setTextSize(Helper.fontsize);
        scrollview = ((ScrollView) findViewById(R.id.scrollText));

        punjabi = Typeface.createFromAsset(getAssets(),"fonts/GURAKH_H.otf");  //this set your font to textboxes
        // Locale.setDefault changes the default for the whole process, not just this screen.
        // updateConfiguration then applies it to the base context's resources.
        Locale myLocale = new Locale("pj", "rIN");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        TextContent.setTypeface(punjabi);

        try {
            // The asset is read into a buffer sized by available() and decoded with the platform
            // default charset. On IOException the text view keeps whatever it showed before.
            InputStream is = getAssets().open(Helper.currentBani.BaniFileLocation);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            String output = new String(buffer);
            TextContent.setText(output);
            is.close();
            isPathLoaded = true;

        } catch (IOException e) {
            e.printStackTrace();
            isPathLoaded = false;
        }
    }
    /**
     * Same steps as the Punjabi loader, but it reads BaniHindiFileLocation and leaves the typeface
     * and locale as they are.
     */
    private void LoadHindiPath()
    {
        Helper.mFirebaseAnalytics.logEvent("path_hindi", null);
        Helper.mFirebaseAnalytics.logEvent("path_hindi_"+Helper.currentBani.BaniName, null);
        TextView TextContent = (TextView)findViewById(R.id.patth);
        TextContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        TextContent.setTextSize(Helper.fontsize);
        scrollview = ((ScrollView) findViewById(R.id.scrollText));

        try {
            InputStream is = getAssets().open(Helper.currentBani.BaniHindiFileLocation);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            String output = new String(buffer);
            TextContent.setText(output);
            is.close();
            isPathLoaded = true;

        } catch (IOException e) {
            e.printStackTrace();
            isPathLoaded = false;
        }
    }

    /**
     * Rebuilds currentBani from the saved bundle only when the static was lost, as after process
     * death; a live value is kept. onCreate calls it before LoadPath, so the restored bani shows.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        if (Helper.currentBani ==null)
        {
            Helper.currentBani = new Bani();
            Helper.currentBani.AudioFileDownloadURL = savedInstanceState.getString("AudioFileDownloadURL");
            Helper.currentBani.BaniComposedBy = savedInstanceState.getString("BaniComposedBy");
            Helper.currentBani.BaniFileLocation = savedInstanceState.getString("BaniFileLocation");
            Helper.currentBani.BaniHindiFileLocation = savedInstanceState.getString("BaniHindiFileLocation");
            Helper.currentBani.BaniHindiName = savedInstanceState.getString("BaniHindiName");
            Helper.currentBani.BaniName = savedInstanceState.getString("BaniName");
            Helper.currentBani.BaniPunjabiName = savedInstanceState.getString("BaniPunjabiName");
            Helper.currentBani.ImageURL = savedInstanceState.getString("ImageURL");
            Helper.currentBani.PathPageURIIndex = savedInstanceState.getString("PathPageURIIndex");
            // Bundle.getInt returns 0 for a missing key and getString returns null, so a bundle
            // saved without a bani yields a Bani of nulls and zeros.
            Helper.currentBani.ImageResourceId = savedInstanceState.getInt("ImageResourceId");
            Helper.currentBani.PathPageEndIndex = savedInstanceState.getInt("PathPageEndIndex");
            Helper.currentBani.PathPageStartIndex= savedInstanceState.getInt("PathPageStartIndex");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // The keys match the ones read in onRestoreInstanceState. When no bani is set, nothing is
        // written.
        if (Helper.currentBani !=null)
        {
            outState.putString("AudioFileDownloadURL",Helper.currentBani.AudioFileDownloadURL);
            outState.putString("BaniComposedBy",Helper.currentBani.BaniComposedBy);
            outState.putString("BaniFileLocation",Helper.currentBani.BaniFileLocation);
            outState.putString("BaniHindiFileLocation",Helper.currentBani.BaniHindiFileLocation);
            outState.putString("BaniHindiName",Helper.currentBani.BaniHindiName);
            outState.putString("BaniName",Helper.currentBani.BaniName);
            outState.putString("BaniPunjabiName",Helper.currentBani.BaniPunjabiName);
            outState.putString("ImageURL",Helper.currentBani.ImageURL);
            outState.putString("PathPageURIIndex",Helper.currentBani.PathPageURIIndex);
            outState.putInt("ImageResourceId",Helper.currentBani.ImageResourceId);
            outState.putInt("PathPageEndIndex",Helper.currentBani.PathPageEndIndex);
            outState.putInt("PathPageStartIndex",Helper.currentBani.PathPageStartIndex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.path_text, menu);

        // The font-size spinner lives in the action bar as the menu item's action view, filled
        // from the pathFontSize array.
        Spinner spinner = (Spinner) MenuItemCompat.getActionView(menu.findItem(R.id.spinner));

        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(
                getSupportActionBar().getThemedContext(),
                R.array.pathFontSize, android.R.layout.simple_spinner_dropdown_item
        );
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(this);
        // Maps the stored size to its spinner index, the reverse of onItemSelected: 20→0, 24→1,
        // 28→2, 32→3, 36→4. Any other stored size, such as 22, selects index 2, which stands for
        // 28.
        switch (Helper.fontsize) {
            case 20:
                spinner.setSelection(0);//
                break;
            case 24:
                spinner.setSelection(1);//
                break;
            case 28:
                spinner.setSelection(2);//
                break;
            case 32:
                spinner.setSelection(3);//
                break;
            case 36:
                spinner.setSelection(4);//
                break;
            default:
                spinner.setSelection(2);//
        }

        // setup Language Selection button
        btnLanguageSelection = (Button) MenuItemCompat.getActionView(menu.findItem(R.id.action_language));
        btnLanguageSelection.setWidth(15);
        btnLanguageSelection.setHeight(15);
        btnLanguageSelection.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TogglePathLanguage(v);
            }
        });

        // Removes the toggle when there is no Hindi text.
        if (Helper.currentBani ==null || "".equals(Helper.currentBani.BaniHindiName))
            menu.removeItem(R.id.action_language);
        else
        {
            // Uses the same labels TogglePathLanguage sets for each language, so the menu and
            // later toggles stay in step.
            if (Helper.selectedLanguage==1)
                btnLanguageSelection.setText("\u0a13\u0a02");
            else
                btnLanguageSelection.setText("अ");
        }
        return true;
    }

    /**
     * Flips selectedLanguage between 0 and 1, with any value other than 0 becoming 0. It then
     * relabels the button, reloads the text and saves the choice under SELECTEDLANGUAGE. It does
     * not check BaniHindiName itself; it relies on the button being removed from the menu when
     * that name is empty.
     */
    public void TogglePathLanguage(View view) {

        Log.d("SikhNitnem::","TogglePathLanguage: selected Lang: "+Helper.selectedLanguage);
        Button btn = ((Button) view);
        if (Helper.selectedLanguage==0)
        {Helper.selectedLanguage = 1;
            btn.setText("\u0a13\u0a02");
            LoadHindiPath();
        }
        else
        {Helper.selectedLanguage = 0;
            btn.setText("अ");
            LoadPunjabiPath();
        }
        Helper.SetInt(this, "SELECTEDLANGUAGE", Helper.selectedLanguage);

        Log.d("SikhNitnem::","TogglePathLanguage: resetting selecting language: "+Helper.selectedLanguage);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // Maps spinner position to size, for example position 3 gives 32; a position outside 0–4
        // gives 24. The size is applied at once, saved under PATHFONTSIZE, and kept in
        // Helper.fontsize so later loads and menu rebuilds use it.
        int fontsize=0;
        TextView TextContent = (TextView)findViewById(R.id.patth);
        switch(position)
        {
            case 0:
                fontsize = 20;
                break;
            case 1:
                fontsize = 24;
                break;
            case 2:
                fontsize = 28;
                break;
            case 3:
                fontsize = 32;
                break;
            case 4:
                fontsize = 36;
                break;
            default:
                fontsize = 24;
        }
        TextContent.setTextSize(fontsize);
        Helper.SetInt(this,"PATHFONTSIZE", fontsize);
        Helper.fontsize = fontsize;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.action_play:
                Log.v("SikhNitnemLog","Play Action Invoked.");
                // The local file is <external files dir>/Music/<PathPageURIIndex>.mp3, the same
                // place DownloadAudioFile writes to through DIRECTORY_MUSIC. For example, index
                // "5" gives Music/5.mp3.
                File file = new File(getExternalFilesDir(null), "/Music/"+Helper.currentBani.PathPageURIIndex+".mp3");
                if (file == null || !file.exists()) {
                    Log.v("SikhNitnemLog","Displaying download dialog...");
                    showDownloadDialog(activity, Helper.currentBani.BaniName);
                } else {
                    String FileLocation = file.getPath();
                    Log.v("SikhNitnemLog","Playing from file: "+FileLocation);
                    // true marks the item as offline playback of the local file.
                    LaunchAudioPlayer(FileLocation,true);
                }
                return true;
            case R.id.ic_action_share:
                Helper.ShareTextMessageOnWhatsApp(this, Helper.currentBani.BaniName);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the dialog in code as a vertical list: message, spacer, Download Now, spacer, Play
     * Online. Each button cancels the dialog first and then checks connectivity, showing a toast
     * instead of acting when offline.
     */
    public void showDownloadDialog(Context context, String baniName){
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Download '"+baniName+"' Audio");

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);

    TextView tv = new TextView(context);
    tv.setText("Waheguru Ji, would you like to make one-time audio download for "+baniName+" path to play it offline in future?");
    tv.setTextSize(16);
    tv.setPadding(10, 10, 10, 10);
    ll.addView(tv);

        TextView tvSpace1 = new TextView(context);
        tvSpace1.setText("                               ");
        tvSpace1.setTextSize(15);
        tvSpace1.setWidth(300);
        tvSpace1.setPadding(5, 5, 5, 5);
        ll.addView(tvSpace1);

        Button b2 = new Button(context);
    b2.setText("Download Now");
    b2.setBackgroundColor(Color.parseColor("#4DA64D"));
        b2.setTextColor(Color.WHITE);
        b2.setTextSize(18);

    b2.setOnClickListener(new View.OnClickListener()
    {
        public void onClick(View v)
        {
            dialog.cancel();

            if (!isNetworkAvailable()) {
                Toast.makeText(getBaseContext(), "Internet connection is required to download the audio...!", Toast.LENGTH_SHORT).show();
            } else {
                // The receiver must be registered before the enqueue so the completion broadcast
                // is not missed. Later taps reuse the registered one, which onStop unregisters.
                AttachDownloadManager();
                DownloadAudioFile();
            }
            }
    });
    ll.addView(b2);

        TextView tvSpace2 = new TextView(context);
        tvSpace2.setText("                               ");
        tvSpace2.setTextSize(15);
        tvSpace2.setWidth(300);
        tvSpace2.setPadding(5, 5, 5, 5);
        ll.addView(tvSpace2);

    Button b1 = new Button(context);
    b1.setText("Play Online");
    b1.setBackgroundColor(Color.parseColor("#4DA64D"));
    b1.setTextColor(Color.WHITE);
    b1.setTextSize(15);
    b1.setMaxWidth(150);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    b1.setOnClickListener(new View.OnClickListener()
    {
        public void onClick(View v)
        {
            //Close the Dialog box
            dialog.cancel();
            // Streams straight from AudioFileDownloadURL, with IsOffline false.
            if (isNetworkAvailable()) {
                Log.v("SikhNitnemLog","PathText: Launching Audio Player. URL: "+Helper.currentBani.AudioFileDownloadURL);
                LaunchAudioPlayer(Helper.currentBani.AudioFileDownloadURL,false);
            }
            else {
                Toast.makeText(getBaseContext(), "Internet connection is required to play the audio online...!", Toast.LENGTH_SHORT).show();
            }
        }
    });

    ll.addView(b1);



    dialog.setContentView(ll);
    dialog.show();
}

    /**
     * Returns whether fileName exists under the app's external files directory.
     */
    boolean hasExternalStoragePrivateFile(String fileName) {
    // Get path for the file on external storage.  If external
    // storage is not currently mounted this will fail.
    File file = new File(getExternalFilesDir(null), fileName);
    if (file != null) {
        return file.exists();
    }
    return false;
}

    private void AttachDownloadManager()
    {
        // On completion it checks the status of the last enqueued id (the field, not the id in the
        // broadcast) and shows a toast only if it succeeded, so one receiver serves every download.
        if (broadcastReceiver != null)
            return;
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String action = intent.getAction();
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                        // The status lookup below filters by the enqueue field instead of this id.
                        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(enqueue);
                        Cursor c = downloadManager.query(query);
                        // Only the first row for that id is checked. A failed or missing download
                        // shows no message.
                        if (c.moveToFirst()) {

                            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                                // The title read here is the bani name that DownloadAudioFile set
                                // on the request.
                                String title = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE))+ " downloaded successfully. Please click Play to listen offline.";
                                Toast.makeText(getBaseContext(), title, Toast.LENGTH_SHORT).show();
                            }
                        }
                        c.close();
                    }
                }
                catch ( Exception e)
                {
                    Log.e("SikhNitnem","PathText:: AttachDownloadManager ErrorMsg: "+e.getMessage().toString());
                }
            }
        };
        // Registered on this activity's context, so it only receives broadcasts while registered,
        // from AttachDownloadManager until onStop.
        registerReceiver(broadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Enqueues the current bani's audio URL with the bani name as title and description. The file
     * is saved as <PathPageURIIndex>.mp3 in the app's external Music folder, where the play action
     * looks for it.
     */
    private void DownloadAudioFile()
    {

        try {
            String url = Helper.currentBani.AudioFileDownloadURL;
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(url));
            request.setDescription(Helper.currentBani.BaniName);
            request.setTitle(Helper.currentBani.BaniName);
            // Media scanning and the completion notification are only set on API 11 and later.
            if (Build.VERSION.SDK_INT >= 11) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            }
            request.setDestinationInExternalFilesDir(this,
                    Environment.DIRECTORY_MUSIC, Helper.currentBani.PathPageURIIndex+".mp3");

            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

            // Keeps the id so the receiver can query the status. Any error, such as a bad URL, is
            // shown in a toast.
            enqueue = downloadManager.enqueue(request);
        }
        catch ( Exception e)
        {
            Toast.makeText(getBaseContext(), "Unable to download the audio...!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The intent carries no extras; the track goes through the static
     * Helper.CurrentAudioPlayerItem. The bani's name, composer, image URL and Punjabi name fill
     * the item's fields. Nothing happens when no bani is set, and any exception is ignored.
     */
    private void LaunchAudioPlayer(String audioURL, Boolean IsOffline)
    {

        if (Helper.currentBani != null)
        {
            try {
                Log.v("SikhNitnemLog","PathText:: LaunchAudioPlayer Launching Audio Player. URL: "+audioURL);
                LiveChannelItem objaudioitem = new LiveChannelItem();

                objaudioitem.GurudwaraName = Helper.currentBani.BaniName;
                objaudioitem.ChannelDescription = Helper.currentBani.BaniComposedBy;
                objaudioitem.ChannelImage = Helper.currentBani.ImageURL;
                objaudioitem.ChannelURL = audioURL;
                objaudioitem.IsOffline = IsOffline;
                objaudioitem.GurudwaraLocation = Helper.currentBani.BaniPunjabiName;

                Helper.CurrentAudioPlayerItem = objaudioitem;
                Intent objIntent = new Intent(this, AudioPlayer.class);
                startActivity(objIntent);

            } catch (Exception ex)
            {
            }

        }
    }

    /**
     * Returns true when an active network is connected or connecting. A null active network counts
     * as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
