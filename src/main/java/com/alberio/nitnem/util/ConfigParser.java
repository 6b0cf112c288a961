/*
 * Turns JSON from the remote config into app state. ParseRootConfigs copies fields of the root
 * object into static Constants values, including the AdMob unit id and the feed-ad flag that
 * AdsManager checks. ParseFeeds maps a JSON array onto FeedItem objects. Both methods catch every
 * exception and only log it, so bad input gives a partial result rather than a failure.
 */
package com.alberio.nitnem.util;

import android.util.Log;

import com.alberio.nitnem.Constants;
import com.alberio.nitnem.entities.FeedItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigParser {

    public static void ParseRootConfigs(String readOrinalResponse) {

        // A null response leaves every Constants value as it was.
        if (readOrinalResponse == null) {
            return;
        }

        try {

            Log.i("SikhNitnemLog", "ConfigParser::ParserRootConfigs Setting the Config Parser.");
            // now we need to parse the configs and set the variables
            JSONObject configObject = new JSONObject(readOrinalResponse);
            // Keys are read in order, and each getter throws on a missing key or a wrong type.
            // Values before the failing key are already replaced, while those after it keep their
            // old values. For example, a response without ShowPtPgIntAd updates the five URLs and
            // the release data but none of the settings after it.
            Constants.Configs_Read_Gurbani_URL = configObject.getString("ReadGurbaniCfgUrl");
            Constants.Configs_Gurbani_Gurudwara_URL = configObject.getString("GurbaniChannelsCfgUrl");
            Constants.Configs_SIKH_CHANNELS_URL = configObject.getString("SikhChannelsCfgUrl");
            Constants.Configs_KIDS_STORIES_URL = configObject.getString("KidsStoriesCfgUrl");
            Constants.Configs_NEWSPAPERS_URL = configObject.getString("NewsPapersCfgUrl");
            Constants.CurrentReleaseVersion = configObject.getInt("currelver");
            Constants.CurrentReleaseMessage = configObject.getString("relmsg");

            Constants.Configs_Show_Path_Page_Int_Ads = configObject.getBoolean("ShowPtPgIntAd");
            Constants.Configs_READ_HISTORY_URL = configObject.getString("ReadHistoryCfgUrl");
            Constants.Configs_READ_SAKHI_URL = configObject.getString("ReadSakhiCfgUrl");

            Constants.AdMobNativeAdUnit = configObject.getString("FeedAdmobNativeAdUnitId");
            Constants.ShowNativeAdsInFeed = configObject.getBoolean("ShowNativeAdsInFeed");

            Log.i("SikhNitnemLog", "ConfigParser:: configs successfully parsed and variables are set with new configs.");

        } catch (Exception e) {
            Log.i("SikhNitnemLog", "ConfigParser:: Error in parsing configs");
        }
    }

    public static List<FeedItem> ParseFeeds(JSONArray feedsArray) {
        List<FeedItem> feedItems = new ArrayList<>();

        // A null array throws on its first length check, and the catch below returns an empty
        // list. A bad entry stops the loop, so only the entries before it are returned.
        try {

            // parse each feed entry into a FeedItem
            for (int i = 0; i < feedsArray.length(); ++i) {
                JSONObject feedObject = feedsArray.getJSONObject(i);
                FeedItem newFeed = new FeedItem();
                newFeed.id = feedObject.getInt("id");
                newFeed.type = feedObject.getInt("type");
                newFeed.title = feedObject.getString("title");
                newFeed.totalLikes = feedObject.getInt("totalLikes");
                newFeed.contentURL = feedObject.getString("contentURL");
                newFeed.totalShares = feedObject.getInt("totalShares");
                newFeed.totalLoves = feedObject.getInt("totalLoves");
                newFeed.totalViews = feedObject.getInt("totalViews");
                // JSON keys are case-sensitive, so this key must arrive capitalized, unlike the
                // others.
                newFeed.postedByUserName = feedObject.getString("PostedByUserName");
                newFeed.postedBy = feedObject.getInt("postedBy");
                // Every item gets this same fixed value rather than one from the JSON.
                newFeed.UserProfileImageURL = "applicationicon.png";

                feedItems.add(newFeed);
            }

        } catch (Exception e) {
            Log.i("SikhNitnemLog", "COnfigsParser::ParseFeeds Error: " + e.getMessage());
        }

        return feedItems;

    }
}
