/*
 * Holds app-wide static state: a catalogue of Bani entries built when the class is instantiated,
 * the currently chosen Bani, and display settings read from private shared preferences. The
 * constructor fills the banis map through AddBani. SelectedBani and getEntry both depend on that
 * map existing and on its insertion order, so they only work after an instance has been created.
 * GetInt and SetInt are the single store behind font size and language, and 0 doubles as the
 * missing value. The remaining helpers build device strings for request URLs and share text
 * through an intent, with an app-link and then a web fallback.
 */
package com.alberio.nitnem.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alberio.nitnem.Constants;
import com.alberio.nitnem.R;
import com.alberio.nitnem.entities.Bani;
import com.alberio.nitnem.entities.Bani.BANI_ID;
import com.alberio.nitnem.entities.LiveChannelItem;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creating an instance is what fills the static map; every other member is static and reads or
 * writes shared class-level state.
 */
public class Helper extends MultiDexApplication {
    public static LiveChannelItem CurrentAudioPlayerItem;

    /**
     * Sent as the appVersion parameter on every URL built by
     * NetworkHelper.AppendMandatoryParamsToNetworkURL, and stays 0 until something assigns it.
     */
    public static int AppVersion;

    public static boolean isAdminModeEnabled = false;

    /**
     * Cache for getDeviceName; the empty string marks it as not yet built.
     */
    private static String DeviceName="";

    /**
     * Set only by SelectedBani, which leaves it unchanged for ids outside 0 to 12.
     */
    public static Bani currentBani;
    public static boolean interstitialAdShownInCurrentSession = false;

    /**
     * The insertion order from AddBani defines the list positions used by getEntry and the ids
     * used by SelectedBani; the field stays null until the constructor runs.
     */
    public static LinkedHashMap<Bani.BANI_ID, Bani> banis;

    public static int selectedLanguage;
    public static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Builds the name once from three Build fields joined by single spaces and reuses it on later
     * calls; if building fails, the empty cache value is returned.
     */
    public static String getDeviceName(){
        try {
            if(DeviceName == "")
            {
                DeviceName = Build.MANUFACTURER + " " + Build.DEVICE + " "
                        + Build.MODEL;
            }
        }
        catch(Exception ex)
        {
            //Do nothing here
        }

        return DeviceName;
    }
    /**
     * Form-encodes as UTF-8, so "a b&c" becomes "a+b%26c"; any failure yields an empty string
     * instead of an exception.
     */
    public static String getUrlEncodedString(String value)
    {
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static void GetFontSize(Context context)
    {
        // GetInt returns 0 both for a missing key and on a read error, so 0 is treated as unset
        // and replaced by 28; as a result, a stored 0 is never kept.
        fontsize = GetInt(context, "PATHFONTSIZE");
        if(fontsize == 0) fontsize = 28;
    }

    public static void GetSelectedLanguage(Context context)
    {
        // A missing key and a read failure both give 0.
        selectedLanguage = GetInt(context, "SELECTEDLANGUAGE");
    }
    public Helper()
    {
        // Each instantiation creates a fresh map that replaces whatever the static field held,
        // then refills it.
        banis = new LinkedHashMap<Bani.BANI_ID, Bani>();
        AddBani();
    }
    /**
     * Filled by GetFontSize from the PATHFONTSIZE key.
     */
    public static int fontsize;

    /**
     * Maps a zero-based id to a BANI_ID in the same order AddBani inserts them, so SelectedBani(n)
     * picks the entry that getEntry(n) returns for n from 0 to 12; for example, 4 selects the
     * CHAUPAI_SAHIB entry, the fifth one inserted.
     */
    public static void SelectedBani(int id)
    {
        switch (id)
        {
            case 0:
                currentBani = banis.get(BANI_ID.JAPJI_SAHIB);
                break;

            case 1:
                currentBani = banis.get(BANI_ID.JAAP_SAHIB);
                break;

            case 2:
                currentBani = banis.get(BANI_ID.TAV_PRASAD_SAVAIYE);
                break;

            case 3:
                currentBani = banis.get(BANI_ID.SHABAD_HAZAARAI);
                break;

            case 4:
                currentBani = banis.get(BANI_ID.CHAUPAI_SAHIB);
                break;

            case 5:
                currentBani = banis.get(BANI_ID.REHRAS_SAHIB);
                break;

            case 6:
                currentBani = banis.get(BANI_ID.ANAND_SAHIB);
                break;
            case 7:
                currentBani = banis.get(BANI_ID.KIRTAN_SOHILA);
                break;
            case 8:
                currentBani = banis.get(BANI_ID.ARDAS);
                break;
            case 9:
                currentBani = banis.get(BANI_ID.SUKHMANI_SAHIB);
                break;
            case 10:
                currentBani = banis.get(BANI_ID.AARTI_SAHIB);
                break;
            case 11:
                currentBani = banis.get(BANI_ID.BAAREH_MAAHA);
                break;
            case 12:
                currentBani = banis.get(BANI_ID.BASANT_KI_VAAR);
                break;

            // Unknown ids leave currentBani as it was instead of clearing it.
            default:
                break;
        }
    }

    /**
     * Walks the map in insertion order and counts entries until it reaches position, so the cost
     * grows with position. For example, getEntry(2) passes Japji Sahib and Jaap Sahib and returns
     * Tav Prasad Savaiye. Negative positions and positions of 13 or more return null.
     */
    public static Bani getEntry(int position) {
        int index = 0;
        for (Map.Entry<BANI_ID, Bani> entry : Helper.banis.entrySet()) {
            Bani bani = entry.getValue();
            if (index == position) {
                return bani;
            }
            index++;
        }
        return null;
    }

    /**
     * Inserts thirteen entries in a fixed order that SelectedBani and getEntry rely on, so adding,
     * removing or reordering puts here requires the matching switch case to change as well.
     * Putting an existing key again would replace its value but keep its original position in the
     * LinkedHashMap.
     */
    void AddBani()
    {
        Bani baniJapjiSahib = new Bani();
        baniJapjiSahib.BaniName = "Japji Sahib";
        baniJapjiSahib.BaniHindiName = "जपुजी साहिब";
        baniJapjiSahib.PathPageURIIndex =  "japjisahib";
        baniJapjiSahib.PathPageStartIndex = 1;
        baniJapjiSahib.PathPageEndIndex = 36;
        baniJapjiSahib.BaniFileLocation = "JapjiSahib.txt";
        baniJapjiSahib.BaniHindiFileLocation = "JapjiSahib_hindi.txt";
        baniJapjiSahib.BaniComposedBy = "Composed by: Guru Nanak Dev Ji";
        baniJapjiSahib.BaniPunjabiName = "ਜਪੁਜੀ ਸਾਹਿਬ";
        baniJapjiSahib.ImageResourceId = R.drawable.japjisahib;
        baniJapjiSahib.AudioFileDownloadURL = "https://media.example/audio/japjisahib.mp3";
        baniJapjiSahib.ImageURL = "https://media.example/images/JapjiSahib.jpg";
        banis.put(BANI_ID.JAPJI_SAHIB, baniJapjiSahib);


        Bani baniJaapSahib = new Bani();
        baniJaapSahib.BaniName = "Jaap Sahib";
        baniJaapSahib.BaniHindiName = "जापु साहिब";
        baniJaapSahib.PathPageURIIndex = "jaapsahib";
        baniJaapSahib.PathPageStartIndex = 1;
        baniJaapSahib.PathPageEndIndex = 36;
        baniJaapSahib.BaniFileLocation = "JaapSahib.txt";
        baniJaapSahib.BaniHindiFileLocation = "JaapSahib_hindi.txt";
        baniJaapSahib.BaniComposedBy = "Composed by: Guru Gobind Singh Ji";
        baniJaapSahib.BaniPunjabiName = "ਜਾਪ ਸਾਹਿਬ";
        baniJaapSahib.ImageResourceId = R.drawable.jaapsahib;
        baniJaapSahib.AudioFileDownloadURL = "https://media.example/audio/jaapsahib.mp3";
        baniJaapSahib.ImageURL = "https://media.example/images/JaapSahib.png";
        banis.put(BANI_ID.JAAP_SAHIB, baniJaapSahib);


        Bani baniTavPrasadSavaiye = new Bani();
        baniTavPrasadSavaiye.BaniName = "Tav Prasad Savaiye";
        baniTavPrasadSavaiye.BaniHindiName = "त्व प्रसादि सवये";
        baniTavPrasadSavaiye.PathPageURIIndex = "tvaprasadsavaiye";
        baniTavPrasadSavaiye.PathPageStartIndex = 1;
        baniTavPrasadSavaiye.PathPageEndIndex = 7;
        baniTavPrasadSavaiye.BaniFileLocation = "TavPrasadSavaiye.txt";
        baniTavPrasadSavaiye.BaniHindiFileLocation = "TavPrasadSavaiye_hindi.txt";
        baniTavPrasadSavaiye.BaniComposedBy = "Composed by: Guru Gobind Singh Ji";
        baniTavPrasadSavaiye.BaniPunjabiName = "ਤ੍ਵਪ੍ਰਸਾਦਿ ਸ੍ਵਯੇ";
        baniTavPrasadSavaiye.ImageResourceId = R.drawable.tavprasadsavaiye;
        baniTavPrasadSavaiye.AudioFileDownloadURL = "https://media.example/audio/tavprasadsavaiye.mp3";
        baniTavPrasadSavaiye.ImageURL = "https://media.example/images/TavPrasadSavaiye.jpg";
        banis.put(BANI_ID.TAV_PRASAD_SAVAIYE, baniTavPrasadSavaiye);


        Bani baniShabadHazaarai = new Bani();
        baniShabadHazaarai.BaniName = "Shabad Hazaarai";
        baniShabadHazaarai.BaniHindiName = "\u0936\u092c\u0926 \u0939\u095b\u093e\u0930\u0947";
        baniShabadHazaarai.PathPageURIIndex = "shabadhazare";
        baniShabadHazaarai.PathPageStartIndex = 1;
        baniShabadHazaarai.PathPageEndIndex = 14;
        baniShabadHazaarai.BaniFileLocation = "ShabadHazaarai.txt";
        baniShabadHazaarai.BaniHindiFileLocation = "ShabadHazaarai_hindi.txt";
        baniShabadHazaarai.BaniComposedBy = "Composed by: Guru Arjan Dev Ji";
        baniShabadHazaarai.BaniPunjabiName = "\u0a38\u0a3c\u0a2c\u0a26 \u0a39\u0a1c\u0a3c\u0a3e\u0a30\u0a47";
        baniShabadHazaarai.ImageResourceId = R.drawable.shabadhazaarai;
        baniShabadHazaarai.AudioFileDownloadURL = "https://media.example/audio/ShabadHazaare.mp3";
        baniShabadHazaarai.ImageURL = "https://media.example/images/ShabadHazaarai.jpg";
        banis.put(BANI_ID.SHABAD_HAZAARAI, baniShabadHazaarai);


        Bani baniChoupaiSahib = new Bani();
        baniChoupaiSahib.BaniName = "Choupai Sahib";
        baniChoupaiSahib.BaniHindiName = "चौपई साहिब";
        baniChoupaiSahib.PathPageURIIndex =  "choupaisahib";
        baniChoupaiSahib.PathPageStartIndex = 1;
        baniChoupaiSahib.PathPageEndIndex = 12;
        baniChoupaiSahib.BaniFileLocation = "ChoupaiSahib.txt";
        baniChoupaiSahib.BaniHindiFileLocation = "ChoupaiSahib_hindi.txt";
        baniChoupaiSahib.BaniComposedBy = "Composed by: Guru Gobind Singh Ji";
        baniChoupaiSahib.BaniPunjabiName = "ਚੌਪਈ ਸਾਹਿਬ";
        baniChoupaiSahib.ImageResourceId = R.drawable.chaupaisahib;
        baniChoupaiSahib.AudioFileDownloadURL = "https://media.example/audio/ChaupaiSahib.mp3";
        baniChoupaiSahib.ImageURL = "https://media.example/images/ChaupaiSahib.jpg";
        banis.put(BANI_ID.CHAUPAI_SAHIB, baniChoupaiSahib);



        Bani baniRehrasSahib = new Bani();
        baniRehrasSahib.BaniName = "Rehras Sahib";
        baniRehrasSahib.BaniHindiName = "रहरासि साहिब";
        baniRehrasSahib.PathPageURIIndex =  "rehrassahib";
        baniRehrasSahib.PathPageStartIndex = 1;
        baniRehrasSahib.PathPageEndIndex = 34;
        baniRehrasSahib.BaniFileLocation = "RehrasSahib.txt";
        baniRehrasSahib.BaniHindiFileLocation = "RehrasSahib_hindi.txt";
        baniRehrasSahib.BaniComposedBy = "Composed by: 5 Gurus";
        baniRehrasSahib.BaniPunjabiName = "ਰਹਿਰਾਸ ਸਾਹਿਬ";
        baniRehrasSahib.ImageResourceId = R.drawable.rehrassahib;
        baniRehrasSahib.AudioFileDownloadURL = "https://media.example/audio/RehraasSahib.mp3";
        baniRehrasSahib.ImageURL = "https://media.example/images/RehrasSahib.jpg";
        banis.put(BANI_ID.REHRAS_SAHIB, baniRehrasSahib);


        Bani baniAnandSahib = new Bani();
        baniAnandSahib.BaniName = "Anand Sahib";
        baniAnandSahib.BaniHindiName = "अनंदु साहिब";
        baniAnandSahib.PathPageURIIndex =  "anandsahib";
        baniAnandSahib.PathPageStartIndex = 1;
        baniAnandSahib.PathPageEndIndex = 24;
        baniAnandSahib.BaniFileLocation = "AnandSahib.txt";
        baniAnandSahib.BaniHindiFileLocation = "AnandSahib_hindi.txt";
        baniAnandSahib.BaniComposedBy = "Composed by: Guru Amar Das Ji";
        baniAnandSahib.BaniPunjabiName = "\u0a05\u0a28\u0a70\u0a26 \u0a38\u0a3e\u0a39\u0a3f\u0a2c";
        baniAnandSahib.ImageResourceId =R.drawable.anandsahib;
        baniAnandSahib.AudioFileDownloadURL = "https://media.example/audio/anandsahib.mp3";
        baniAnandSahib.ImageURL = "https://media.example/images/AnandSahib.jpg";
        banis.put(BANI_ID.ANAND_SAHIB, baniAnandSahib);


        Bani baniKirtanSohila = new Bani();
        baniKirtanSohila.BaniName = "Kirtan Sohila";
        baniKirtanSohila.BaniHindiName = "कीर्तन सोहिला";
        baniKirtanSohila.PathPageURIIndex =  "kirtansohila";
        baniKirtanSohila.PathPageStartIndex = 1;
        baniKirtanSohila.PathPageEndIndex = 7;
        baniKirtanSohila.BaniFileLocation = "KirtanSohilla.txt";
        baniKirtanSohila.BaniHindiFileLocation = "KirtanSohilla_hindi.txt";
        baniKirtanSohila.BaniComposedBy = "Composed by: 3 Gurus";
        baniKirtanSohila.BaniPunjabiName = "ਕੀਰਤਨ ਸੋਹਿਲਾ";
        baniKirtanSohila.ImageResourceId = R.drawable.kirtansohila;
        baniKirtanSohila.AudioFileDownloadURL = "https://media.example/audio/KirtanSohila.mp3";
        baniKirtanSohila.ImageURL = "https://media.example/images/KirtanSohila.jpg";
        banis.put(BANI_ID.KIRTAN_SOHILA, baniKirtanSohila);


        Bani baniArdas = new Bani();
        baniArdas.BaniName = "Ardas";
        baniArdas.BaniHindiName = "अरदास";
        baniArdas.PathPageURIIndex =  "ardaas";
        baniArdas.PathPageStartIndex = 1;
        baniArdas.PathPageEndIndex = 5;
        baniArdas.BaniFileLocation = "Ardas.txt";
        baniArdas.BaniHindiFileLocation = "Ardas_hindi.txt";
        // Empty composer text; Baareh Maahaa below is the only other entry with an empty
        // BaniComposedBy.
        baniArdas.BaniComposedBy = "";
        baniArdas.BaniPunjabiName = "ਅਰਦਾਸ";
        baniArdas.ImageResourceId = R.drawable.ardaas;
        baniArdas.AudioFileDownloadURL = "https://media.example/audio/Ardas.mp3";
        baniArdas.ImageURL = "https://media.example/images/Ardaas.png";
        banis.put(BANI_ID.ARDAS, baniArdas);


        Bani baniSukhmaniSahib = new Bani();
        baniSukhmaniSahib.BaniName = "Sukhmani Sahib";
        // Unlike most entries, this one gets an empty Hindi name and no BaniHindiFileLocation, so
        // that field keeps whatever default Bani gives it. The Aarti and Basant Ki Vaar entries
        // below also skip BaniHindiFileLocation.
        baniSukhmaniSahib.BaniHindiName = "";
        baniSukhmaniSahib.PathPageURIIndex = "sukhmanisahib";
        baniSukhmaniSahib.PathPageStartIndex = 1;
        baniSukhmaniSahib.PathPageEndIndex = 144;
        baniSukhmaniSahib.BaniFileLocation = "SukhmaniSahib.txt";
        baniSukhmaniSahib.BaniComposedBy = "Composed by: Guru Arjan Dev Ji";
        baniSukhmaniSahib.BaniPunjabiName = "ਸੁਖਮਨੀ ਸਾਹਿਬ";
        baniSukhmaniSahib.ImageResourceId = R.drawable.sukhmanisahib;
        baniSukhmaniSahib.AudioFileDownloadURL = "https://media.example/audio/SukhmaniSahib.mp3";
        baniSukhmaniSahib.ImageURL = "https://media.example/images/SukhmaniSahib.png";
        banis.put(BANI_ID.SUKHMANI_SAHIB, baniSukhmaniSahib);

        Bani baniArti = new Bani();
        baniArti.BaniName = "Aarti";
        baniArti.BaniHindiName = "";
        // Here PathPageURIIndex is empty, and the end index 0 is below the start index 1, so the
        // indexes do not form an ascending range; Baareh Maahaa below is set the same way.
        baniArti.PathPageURIIndex = "";
        baniArti.PathPageStartIndex = 1;
        baniArti.PathPageEndIndex = 0;
        baniArti.BaniFileLocation = "Aarti.txt";
        baniArti.BaniComposedBy = "Composed by: Guru Nanak Dev Ji";
        baniArti.BaniPunjabiName = "ਆਰਤੀ";
        baniArti.ImageResourceId = R.drawable.aarti;
        baniArti.AudioFileDownloadURL = "https://media.example/audio/Aarti.mp3";
        baniArti.ImageURL = "https://media.example/images/Aarti.jpg";
        banis.put(BANI_ID.AARTI_SAHIB, baniArti);

        Bani baniBaarehMaaha = new Bani();
        baniBaarehMaaha.BaniName = "Baareh Maahaa";
        baniBaarehMaaha.BaniHindiName = "बारह माहा";
        baniBaarehMaaha.PathPageURIIndex = "";
        baniBaarehMaaha.PathPageStartIndex = 1;
        baniBaarehMaaha.PathPageEndIndex = 0;
        baniBaarehMaaha.BaniFileLocation = "BaarehMaaha.txt";
        baniBaarehMaaha.BaniHindiFileLocation = "BaarehMaaha_hindi.txt";
        baniBaarehMaaha.BaniComposedBy = "";
        baniBaarehMaaha.BaniPunjabiName = "ਬਾਰਹ ਮਾਹਾ";
        baniBaarehMaaha.ImageResourceId = R.drawable.baarehmaaha;
        baniBaarehMaaha.AudioFileDownloadURL = "https://media.example/audio/BarahMaha.mp3";
        baniBaarehMaaha.ImageURL = "https://media.example/images/BaarehMaaha.jpg";
        banis.put(BANI_ID.BAAREH_MAAHA, baniBaarehMaaha);

        Bani baniBasantKiVaar = new Bani();
        baniBasantKiVaar.BaniName = "Basant Ki Vaar";
        baniBasantKiVaar.BaniHindiName = "";
        baniBasantKiVaar.PathPageURIIndex = "";
        // Both indexes are 0 here, unlike every other entry, whose start index is 1.
        baniBasantKiVaar.PathPageStartIndex = 0;
        baniBasantKiVaar.PathPageEndIndex = 0;
        baniBasantKiVaar.BaniFileLocation = "BasantKiVaar.txt";
        baniBasantKiVaar.BaniComposedBy = "Composed by: Guru Arjan Dev Ji";
        baniBasantKiVaar.BaniPunjabiName = "\u0a2c\u0a38\u0a70\u0a24 \u0a15\u0a40 \u0a35\u0a3e\u0a30";
        baniBasantKiVaar.ImageResourceId = R.drawable.basantkivaar;
        baniBasantKiVaar.AudioFileDownloadURL = "https://media.example/audio/BasantKiVaar.mp3";
        baniBasantKiVaar.ImageURL = "https://media.example/images/BasantKiVaar.jpeg";
        banis.put(BANI_ID.BASANT_KI_VAAR, baniBasantKiVaar);

    }

    /**
     * Writes to the same private preferences file that GetInt reads. commit writes synchronously
     * before returning. Any exception, such as one from a null context, is swallowed, so the call
     * never fails visibly.
     */
    public static void SetInt(Context context, String key, int value)
    {
        try
        {
            SharedPreferences sharedpreferences = context.getSharedPreferences("PathTextSharedPreferences", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt(key, value);
            editor.commit();

        }
        catch (Exception ex)
        {}
    }
    /**
     * Returns 0 for a missing key and also on failure, after logging the exception message, so
     * callers cannot tell the two cases apart.
     */
    public static int GetInt(Context context, String key)
    {
        try
        {
            SharedPreferences sharedpreferences = context.getSharedPreferences("PathTextSharedPreferences", MODE_PRIVATE);
            return sharedpreferences.getInt(key, 0);
        }
        catch (Exception ex)
        {
            Log.v("SikhNitnem", ex.getMessage());
        }
        return 0;


    }

    /**
     * Tries three routes in order. First it sends a plain-text intent locked to one package. If
     * starting that throws, it opens an app link for the page once getPackageInfo confirms a
     * second package is installed. If that lookup or launch throws, it opens the same page as a
     * web address with ACTION_VIEW.
     */
    public static void ShareTextMessageOnWhatsApp(Context context, String message)
    {

        try
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The text sent is the message with the share signature appended by
            // GetFinalShareMessage.
            intent.putExtra(Intent.EXTRA_TEXT, Helper.GetFinalShareMessage(message));
            // setPackage limits resolution to that single app, so startActivity throws when the
            // app is not installed, and that exception triggers the fallback.
            intent.setPackage("com.whatsapp");

            intent.setType("text/plain");
            context.startActivity(intent);
        }
        catch (Exception ex)
        {
            try
            {
                // Check if we have FB app
                PackageManager packageManager = context.getPackageManager();
                // The result is unused; the call matters only because it throws when the package
                // is absent, which sends control to the web link.
                PackageInfo packageInfo = packageManager.getPackageInfo("com.facebook.katana", 0);
                Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/SikhNitnem"));
                context.startActivity(fbIntent);
            }
            catch (Exception exx)
            {
                // No app ..
                Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/SikhNitnem"));
                // This last launch sits outside any try block, so a failure here propagates to the
                // caller.
                context.startActivity(fbIntent);
            }

        }

    }
    public static String GetFinalShareMessage(String message)
    {
        // Appends Constants.APP_POST_SHARE_SIGNATURE directly after the message; no separator is
        // added here.
        return message + Constants.APP_POST_SHARE_SIGNATURE;
    }
}
