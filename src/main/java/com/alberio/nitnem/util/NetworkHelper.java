/*
 * Fetches a URL's response body as a UTF-8 string and builds request URLs that carry device and
 * app parameters taken from Helper. MakeNetworkRequest chains the two: it appends the parameters,
 * then hands the URL to an AsyncTask whose worker thread calls getJSONObjectFromUrl.
 */
package com.alberio.nitnem.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

public class NetworkHelper {

    /**
     * Every failure inside the try is caught and logged, so the result is an empty string on
     * error. response is assigned only after the whole body has been read, so a failure midway
     * never returns partial text.
     */
    public static String getJSONObjectFromUrl(String urlStr) throws IOException, JSONException {
        HttpURLConnection urlConnection = null;
        BufferedInputStream in = null;
        String response = "";
        try
        {
            URL url = new URL(urlStr);
            urlConnection = (HttpURLConnection) url.openConnection();
            InputStream inputStream = urlConnection.getInputStream();
            in = new BufferedInputStream(inputStream);
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            // Reads byte by byte and decodes the whole body as UTF-8, so multi-byte characters
            // come through intact.
            for (int ch; (ch = in.read()) != -1; ) {
                sb.write(ch);
            }
            response = sb.toString("UTF-8");
            Log.i("SikhNitnemLog", "NetworkHelper::getJSONObjectFromUrl: new json received from URL: "+ urlStr+"  json: "+ response);
        }
        catch (Exception ex)
        {
            Log.v("SikhNitnemLog", "NetworkHelper::getJSONObjectFromUrl:  Error fetching json");
        }
        finally {
            // The finally block runs on both paths, disconnecting and then closing the stream;
            // each step is guarded because an early failure leaves its variable null.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return response;

    }

    /**
     * Expects feedUrl to already contain a query string, since the parameters are joined with '&'
     * only. For example, "x?id=5" with AppVersion 3 becomes "x?id=5&deviceId=&deviceName=<encoded
     * name>&appVersion=3&platformId=1". Passing false leaves deviceName empty.
     */
    public static String AppendMandatoryParamsToNetworkURL(String feedUrl, Boolean includeDeviceName)
    {
        String deviceName = (includeDeviceName == true) ? Helper.getUrlEncodedString(Helper.getDeviceName()):"";
        String deviceId = "";
        feedUrl = feedUrl + "&deviceId=" + deviceId + "&deviceName=" + deviceName + "&appVersion=" + Helper.AppVersion + "&platformId=1";
        Log.v("SikhNitnemFeedUrl", "Final Request URL: "+feedUrl);
        return feedUrl;
    }

    public void MakeNetworkRequest(String request)
    {
        request =AppendMandatoryParamsToNetworkURL(request, true);
        LoadDataInBackground loadTask =  new LoadDataInBackground();
        loadTask.execute(request);
    }

    /**
     * AsyncTask runs doInBackground on a worker thread and passes its return value to
     * onPostExecute on the main thread.
     */
    private class LoadDataInBackground extends AsyncTask<String, Void, String> {

        String tabId;

        @Override
        protected String doInBackground(String... params) {
            try {
                Log.v("SikhNitnemLog", "NetworkHelper:: LoadDataInBackground getting configs from URL: "+ params[0]);
                // Only params[0] is used; any extra URLs passed to execute are ignored.
                return getJSONObjectFromUrl(params[0]);
            } catch (IOException | JSONException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {

        }

    }
}
