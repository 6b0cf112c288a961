/*
 * Drives the seven-tab launcher pager. getItem creates each tab's fragment, and for tabs 1, 3, 4
 * and 5 it keeps the GurbaniFragment in a field. It also starts a LoadDataInBackground task that
 * fetches that tab's JSON from its Constants URL. When the task finishes, onPostExecute on the
 * main thread uses the tab id to choose the stored fragment and passes it the "channels" array.
 * The fragment is therefore returned empty and filled later.
 */
package com.alberio.nitnem.Adapters;

import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alberio.nitnem.Constants;
import com.alberio.nitnem.Fragments.AboutFragment;
import com.alberio.nitnem.Fragments.GurbaniFragment;
import com.alberio.nitnem.Fragments.sikhfeedFragment;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class LauncherPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must match the positions handled in getItem and getPageTitle, which are 0 to 6.
     */
    private static int NUM_ITEMS = 7;
    /**
     * These fields link each started task back to its fragment. If getItem runs again for a
     * position, the field is replaced, and a pending task fills whichever fragment the field holds
     * when that task completes.
     */
    GurbaniFragment gurbaniFragment;

    sikhfeedFragment _sikhFeedFragment;
    GurbaniFragment kidsStoriesFragment;
    GurbaniFragment sikhChannelsFragment;
    GurbaniFragment readHistoryFragment;
    public LauncherPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    // returns the number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // returns the fragment for the current page
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                // The tab id string given to the fragment matches the one given to the task, so
                // both refer to the same tab.
                gurbaniFragment = GurbaniFragment.newInstance("1");
                new LoadDataInBackground().execute(Constants.Configs_Gurbani_Gurudwara_URL, "1");
                return gurbaniFragment;
            case 2:
                _sikhFeedFragment = new sikhfeedFragment();
                return _sikhFeedFragment;
            case 3:
                kidsStoriesFragment = GurbaniFragment.newInstance("3");
                new LoadDataInBackground().execute(Constants.Configs_KIDS_STORIES_URL, "3");
                return kidsStoriesFragment;
            case 4:
                readHistoryFragment = GurbaniFragment.newInstance("4");
                new LoadDataInBackground().execute(Constants.Configs_READ_HISTORY_URL, "4");
                return readHistoryFragment;
            case 5:
                sikhChannelsFragment = GurbaniFragment.newInstance("5");
                new LoadDataInBackground().execute(Constants.Configs_SIKH_CHANNELS_URL, "5");
                return sikhChannelsFragment;
            case 6:
                // Tabs 6 and 2 start no background load.
                return new AboutFragment();
            default:
                // Position 0 falls here and gets a GurbaniFragment with id "0" without a remote
                // load.
                return GurbaniFragment.newInstance("0");
        }
    }

    // returns the tab title of the page.
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Gurbani";
            case 1:
                return "Live Gurbani";
            case 2:
                return "Sikh Feed";
            case 3:
                return "Audio Stories";
            case 4:
                return "Read History";
            case 5:
                return "Audio Channels";
            case 6:
                return "About";

            default:
                return "Gurbani";
        }
    }

    /**
     * Any failure inside the try, whether from the network, I/O or JSON parsing, is caught and
     * logged, and the method returns null. Callers therefore receive null rather than an
     * exception.
     */
    private JSONObject getJSONObjectFromUrl(String url) throws IOException, JSONException {
        BufferedInputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        JSONObject jObj = null;

        try {
            Log.i("SikhNitnemLog", "LauncherPagerAdapter::getJSONObjectFromUrl Getting configs from URL: " + url);
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = urlConnection.getInputStream();
            inputStream = new BufferedInputStream(in);
            ByteArrayOutputStream sb = new ByteArrayOutputStream();

            int ei ;
            // Bytes are collected and decoded together as UTF-8, so multi-byte characters such as
            // Gurmukhi arrive intact.
            while((ei=inputStream.read())!=-1){
                // The response is copied one byte at a time into memory before decoding.
                sb.write(ei);
            }

            String result = sb.toString("UTF-8");
            Log.i("SikhNitnemLog", "LauncherPagerAdapter::getJSONObjectFromUrl Configs received from URL: " + url + " . Final configs: " + result);

            jObj = new JSONObject(result);
        }
        catch(Exception ex) {
            Log.i("SikhNitnemLog", "LauncherPagerAdapter::getJSONObjectFromUrl Error loading configs");
        }
        finally {
            // The connection is disconnected before the stream is closed. Both checks guard
            // against failures that occur before either object exists.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return jObj;
    }

    /**
     * Runs the fetch off the main thread. The parsed object, or null, arrives in onPostExecute on
     * the main thread.
     */
    private class LoadDataInBackground extends AsyncTask<String, Void, JSONObject> {
        /**
         * Set in doInBackground and read in onPostExecute, so it carries the tab id from the
         * worker thread to the result step.
         */
        String tabId;

        @Override
        protected JSONObject doInBackground(String... param) {
            try {
                JSONObject jObj = null;
                // The parameters are positional: index 0 is the URL and index 1 is the tab id, as
                // passed by getItem.
                String url = param[0];
                tabId = param[1];

                Log.i("SikhNitnemLog", "LauncherPagerAdapter::LoadDataInBackground Loading Configs for tab: " + tabId + " from URL: "+ url);
                // A failed fetch already comes back as null, so the catch blocks below mostly see
                // errors raised outside this call.
                jObj = getJSONObjectFromUrl(url);

                return jObj;
            }
            catch(IOException ioEx) {
                Log.i("SikhNitnemLog", "LauncherPagerAdapter::LoadDataInBackground IOException: Error loading configs.");
                return null;
            }
            catch(JSONException jsonEx) {
                Log.i("SikhNitnemLog", "LauncherPagerAdapter::LoadDataInBackground JSONException: Error loading configs.");
                return null;
            }
            catch(Exception ex) {
                Log.i("SikhNitnemLog", "LauncherPagerAdapter::LoadDataInBackground Exception: Error loading configs.");
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject jObject) {
            Log.e("nitnemdev", "coming to onPostExecute tabid:" + tabId);
            // Only tabs "1", "3", "4" and "5" load remote data, and each expects a "channels" array.
            // A null result, a missing array or an unset fragment throws and is only logged, leaving
            // that fragment as it was.
            switch (tabId) {
                case "1":
                    try {
                        gurbaniFragment.setAdapter(jObject.getJSONArray("channels"),tabId);
                    }
                    catch(Exception ex) {
                        Log.e("nitnemdev","exception at onPostExcute while calling setAdapter");
                    }

                    break;
                case "3":
                    try {
                        kidsStoriesFragment.setAdapter(jObject.getJSONArray("channels"),tabId);
                    }
                    catch(Exception ex) {
                        Log.e("nitnemdev","exception at onPostExcute while calling setAdapter");
                    }
                    break;
                case "4":
                    try {
                        readHistoryFragment.setAdapter(jObject.getJSONArray("channels"),tabId);
                    }
                    catch(Exception ex) {
                        Log.e("nitnemdev","exception at onPostExcute while calling setAdapter");
                    }
                    break;
                case "5":
                    try {
                        sikhChannelsFragment.setAdapter(jObject.getJSONArray("channels"),tabId);
                    }
                    catch(Exception ex) {
                        Log.e("nitnemdev","exception at onPostExcute while calling setAdapter");
                    }
                    break;
                // Tab ids "0", "2" and "6" never reach here, because getItem starts tasks only for
                // 1, 3, 4 and 5.
                default:
                    break;
            }
        }
    }

}
