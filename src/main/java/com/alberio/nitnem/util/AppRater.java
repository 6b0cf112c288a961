/*
 * Decides on each app launch whether to ask the user to rate the app or, once it is rated, to
 * share it, keeping counts and flags in the private "apprater" SharedPreferences. app_launched is
 * meant to run once per launch. It raises the counters through one editor, may call showRateDialog
 * or showShareDialog, and commits at its end. The dialogs are built in code. Each button writes
 * its own change through a fresh editor when clicked: either a flag that ends the prompt for good
 * or a counter reset that delays it.
 */
package com.alberio.nitnem.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberio.nitnem.Constants;
import com.alberio.nitnem.R;

public class AppRater {
    private final static String APP_TITLE = "Sikh Nitnem";
    private final static String APP_PNAME = "com.alberio.nitnem";// Package name
    /**
     * Advances only on launches after rating and before sharing, so the share delay starts
     * counting from the rating.
     */
    private final static String AppSharedLaunchCount = "SHARED_LAUNCH_COUNT";
    private final static String AppRatedKey = "ISAPPRATED";
    private final static String AppSharedKey = "ISAPPSHARED";

    private final static int DAYS_UNTIL_PROMPT = 0;
    /**
     * With the stored count at 0, launches one to three stay silent and the fourth shows the rate
     * dialog. The dialog then returns on every launch until Rate Now or Remind me later is
     * pressed.
     */
    private final static int LAUNCHES_UNTIL_PROMPT = 4;
    /**
     * The same counting applies to the share dialog, which first appears on the tenth launch after
     * rating.
     */
    private final static int SHARED_LAUNCHES_UNTIL_PROMPT = 10;

    private Intent shareIntent;
    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Defaults to false when the key was never written, as on a first launch.
        boolean AppRated = prefs.getBoolean(AppRatedKey, false);
        Boolean AppShared = prefs.getBoolean(AppSharedKey, false);
        Log.v("","appshared key value:"+AppShared);


            // Raised on every launch, rated or not; the new value is staged here and saved only by
            // the commit at the end.
            long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);


        // At most one of the two prompts can show on a launch: rating comes first, and sharing is
        // asked only after it.
        if(!AppRated) {

            if (launch_count >= LAUNCHES_UNTIL_PROMPT) {

                showRateDialog(mContext, editor);
            }
        }else
        {
            Log.v("","COMING IN IS APP SHARED PORTION");
            if (!AppShared) {
                long launch_count_shared = prefs.getLong(AppSharedLaunchCount, 0) + 1;
                editor.putLong(AppSharedLaunchCount, launch_count_shared);
                Log.v("","shared launch count"+launch_count_shared);
                if (launch_count_shared >= SHARED_LAUNCHES_UNTIL_PROMPT) {
                    Log.v("","Displaying shared dialog");
                    showShareDialog(mContext, editor);
                }
            }

        }
         // Saves both counters in one write. Dialog.show does not block, so any button click runs
         // after this commit, and the click's reset or flag is not overwritten by it.
         editor.commit();
    }

    /**
     * Builds a vertical layout of message, spacer, Rate Now, spacer and Remind me later, then
     * shows it; each button commits its change through its own editor.
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate this App");

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);


        TextView tv = new TextView(mContext);
        tv.setText("Waheguru ji, If you like using Sikh Nitnem app, please take a moment to rate it. \n\n           5 stars will be very helpful. \n\n!!!...Waheguru ji ka Khalsa, Waheguru ji ki Fateh...!!!");
        tv.setTextSize(16);
        tv.setPadding(10, 10, 10, 10);
        ll.addView(tv);


        // A blank, padded text view that only spaces the buttons apart.
        TextView tv_spaces = new TextView(mContext);
        tv_spaces.setText("                               ");
        tv_spaces.setTextSize(15);
        tv_spaces.setWidth(300);

        tv_spaces.setPadding(5, 5, 5, 5);
        ll.addView(tv_spaces);



        Button b1 = new Button(mContext);
        b1.setText("Rate Now");
        b1.setBackgroundColor(Color.parseColor("#4DA64D"));
        b1.setTextColor(Color.WHITE);
        b1.setTextSize(18);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences prefs = mContext.getSharedPreferences("apprater",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Rated is saved before the store opens, so the prompt stops even if the store
                // page fails to launch, as on a device with no app store.
                editor.putBoolean(AppRatedKey, true);
                editor.commit();
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + APP_PNAME)));
                } catch (ActivityNotFoundException e) {
                    Log.e("SikhNitnem","AppRater:: no app store to rate in: "+e.getMessage());
                }
                dialog.dismiss();
            }
        });
        ll.addView(b1);

        TextView tv_spaces1 = new TextView(mContext);
        tv_spaces1.setText("                               ");
        tv_spaces1.setTextSize(15);
        tv_spaces1.setWidth(300);

        tv_spaces1.setPadding(5, 5, 5, 5);
        ll.addView(tv_spaces1);

        Button b2 = new Button(mContext);
        b2.setText("Remind me later");
        b2.setBackgroundColor(Color.parseColor("#4DA64D"));
        b2.setTextColor(Color.WHITE);
        b2.setTextSize(15);
        b2.setMaxWidth(150);
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences prefs = mContext.getSharedPreferences("apprater",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Sets the counter back to 0 without marking the app rated, so the dialog returns
                // on the fourth launch after this one.
                editor.putLong("launch_count", 0);
                editor.commit();
                dialog.dismiss();
            }
        });
        ll.addView(b2);
        dialog.setContentView(ll);
        dialog.show();
    }


    /**
     * Uses the same layout as the rate dialog, but its first button records sharing and opens the
     * share sheet, while its second resets only the share counter.
     */
    public static void showShareDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Share this App");

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText("!!!...Waheguru ji ka Khalsa, Waheguru ji ki Fateh...!!!\n\nWaheguru ji, would you like to share Sikh Nitnem app with your friends/family on WhatsApp Groups so that they can also bring GURBANI to their lives.\nThanks\n\n!!!...Waheguru ji ka Khalsa, Waheguru ji ki Fateh...!!!");
        tv.setTextSize(16);
        tv.setPadding(10, 10, 10, 10);
        ll.addView(tv);


        TextView tv_spaces = new TextView(mContext);
        tv_spaces.setText("                               ");
        tv_spaces.setTextSize(15);
        tv_spaces.setWidth(300);

        tv_spaces.setPadding(5, 5, 5, 5);
        ll.addView(tv_spaces);



        Button b1 = new Button(mContext);
        b1.setText("Share this app Now");
        b1.setBackgroundColor(Color.parseColor("#4DA64D"));
        b1.setTextColor(Color.WHITE);
        b1.setTextSize(18);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences prefs = mContext.getSharedPreferences("apprater",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Marked shared before the share sheet opens, so the prompt stops even if the user
                // then cancels sharing.
                editor.putBoolean(AppSharedKey, true);
                editor.commit();
                CallShareIntent(mContext);


                dialog.dismiss();
            }
        });
        ll.addView(b1);

        TextView tv_spaces1 = new TextView(mContext);
        tv_spaces1.setText("                               ");
        tv_spaces1.setTextSize(15);
        tv_spaces1.setWidth(300);

        tv_spaces1.setPadding(5, 5, 5, 5);
        ll.addView(tv_spaces1);

        Button b2 = new Button(mContext);
        b2.setText("Remind me later");
        b2.setBackgroundColor(Color.parseColor("#4DA64D"));
        b2.setTextColor(Color.WHITE);
        b2.setTextSize(15);
        b2.setMaxWidth(150);
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences prefs = mContext.getSharedPreferences("apprater",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Back to 0, so the share dialog next shows on the tenth launch after this one.
                editor.putLong(AppSharedLaunchCount, 0);
                editor.commit();
                dialog.dismiss();
            }
        });
        ll.addView(b2);


        dialog.setContentView(ll);
        dialog.show();
    }

    /**
     * Sends Constants.APP_SHARE_MSG as plain text through an ACTION_SEND intent limited to the
     * WhatsApp package, wrapped in a chooser titled with the action_share string.
     */
    private static void  CallShareIntent(Context mContext)
    {
        final Intent shareIntent=new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra(Intent.EXTRA_TEXT, Constants.APP_SHARE_MSG);
        shareIntent.setType("text/plain");
        mContext.startActivity(Intent.createChooser(shareIntent,mContext.getResources().getText(R.string.action_share)));
    }
}
