/*
 * Shows the path of the link that launched this screen, read from the data URI of the starting
 * intent, in one text view. A launch with no URI or an empty path leaves the layout as it was
 * inflated.
 */
package com.alberio.nitnem.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alberio.nitnem.R;

public class DeeplinkRefererTest extends AppCompatActivity {

    /**
     * Stays empty unless onCreate finds a URI with a non-empty path.
     */
    String deeplinkData ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deeplink_referer_test);

        Intent appLinkIntent = getIntent();
        Uri appLinkData = appLinkIntent.getData();
        // A link with an empty path is skipped.
        if(appLinkData !=null && !"".equals(appLinkData.getPath())){
            deeplinkData = appLinkData.getPath();
            TextView txtView = (TextView)findViewById(R.id.twDeeplinkData);
            txtView.setText(deeplinkData);
        }
    }
}
