/*
 * Holds the URLs, ad placement ids, share texts and release and ad flags as mutable statics that
 * the rest of the app reads directly. Values read before LauncherActivity's root-config task
 * finishes are these defaults.
 */
package com.alberio.nitnem;

/**
 * App-wide settings. Not final: ConfigParser.ParseRootConfigs replaces most of them with the values
 * of the root configs fetched at start.
 */
public class Constants {
    /**
     * This URL is fetched before any tab exists, so replacing it from the root configs only
     * matters for later fetches.
     */
    public static String Configs_ROOT_URL = "https://configs.example/nitnem/rootconfigs.json";
    // Already holds a query string, because AppendMandatoryParamsToNetworkURL joins with "&".
    public static String SIKH_FEED_URL = "https://configs.example/nitnem/feed?type=all";
    /**
     * Passed by sikhfeedFragment to AdsManager when the feed tab loads its Facebook native ads.
     */
    public static String FB_FEED_NATIVE_AD_PLACEMENT_ID = "000000000000000_000000000000000";

    /**
     * Begins with two line breaks, leaving a blank line before the signature.
     */
    public static String APP_POST_SHARE_SIGNATURE = "\n\nShared from the Sikh Nitnem app";
    public static String APP_SHARE_MSG = "Read Nitnem banis and listen to Gurbani with the Sikh Nitnem app.";

    public static boolean ShowNativeAdsInFeed = true;
    public static String AdMobNativeAdUnit = "ca-app-pub-0000000000000000/0000000000";

    public static String Configs_Read_Gurbani_URL = "https://configs.example/nitnem/readgurbani.json";
    public static String Configs_Gurbani_Gurudwara_URL = "https://configs.example/nitnem/gurbanichannels.json";
    public static String Configs_SIKH_CHANNELS_URL = "https://configs.example/nitnem/sikhchannels.json";
    public static String Configs_KIDS_STORIES_URL = "https://configs.example/nitnem/kidsstories.json";
    public static String Configs_NEWSPAPERS_URL = "https://configs.example/nitnem/newspapers.json";
    public static String Configs_READ_HISTORY_URL = "https://configs.example/nitnem/readhistory.json";
    public static String Configs_READ_SAKHI_URL = "https://configs.example/nitnem/readsakhi.json";

    public static int CurrentReleaseVersion = 0;
    public static String CurrentReleaseMessage = "";
    public static boolean Configs_Show_Path_Page_Int_Ads = false;
}
