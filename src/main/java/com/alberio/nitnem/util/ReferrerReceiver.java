/*
 * Handles the Play Store install-referrer broadcast by logging the raw referrer string, then
 * logging the value of its first utm_content pair.
 */
package com.alberio.nitnem.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class ReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Any other action, or a broadcast with no action, is ignored.
        if (action != null && TextUtils.equals(action, "com.android.vending.INSTALL_REFERRER")) {
            try {
                // Get the referrer string from the intent (for example: "a=foo&b=bar").
                String referrerString = intent.getStringExtra("referrer");
                Log.i("SikhNitnemApp", ": Referrer string: " + referrerString);

                // A missing referrer extra makes split throw, and the catch prints the stack
                // trace.
                String[] referrerStringArr = referrerString.split("&");
                for (String st : referrerStringArr) {
                    if (st.startsWith("utm_content=")) {
                        // For "utm_content=abc", skipping the 12-character prefix leaves "abc".
                        String utmContentStr = st.substring("utm_content=".length());
                        Log.i("SikhNitnemApp", "Referrer utm_content: " + utmContentStr);
                        // Later duplicate utm_content pairs are ignored.
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
