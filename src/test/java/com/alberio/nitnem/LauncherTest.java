package com.alberio.nitnem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alberio.nitnem.Activities.DeeplinkRefererTest;
import com.alberio.nitnem.Activities.LauncherActivity;
import com.alberio.nitnem.util.AppRater;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    TestApp app;

    @Before
    public void setUp() throws Exception {
        // Starts a TestApp server before each test; tearDown stops it.
        app = new TestApp();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Also the README's start command: prints what the launcher shows. */
    @Test
    public void startShowsTabsBanisAndAbout() {
        LauncherActivity launcher = TestApp.start();
        PagerAdapter tabs = ((ViewPager) launcher.findViewById(R.id.vpPager)).getAdapter();
        String[] titles = new String[tabs.getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.getPageTitle(i).toString();
        }
        // Seven tabs in pager order, so index 0 is the bani grid and index 6 is About.
        assertEquals(Arrays.asList("Gurbani", "Live Gurbani", "Sikh Feed", "Audio Stories", "Read History",
                "Audio Channels", "About"), Arrays.asList(titles));

        GridView banis = (GridView) TestApp.tab(launcher, 0).getView();
        // Thirteen banis, so index 12 is the last one, checked below.
        assertEquals(13, banis.getAdapter().getCount());
        System.out.println("Launcher tabs: " + String.join(" | ", titles));
        for (int i = 0; i < banis.getAdapter().getCount(); i++) {
            TextView name = banis.getAdapter().getView(i, null, banis).findViewById(R.id.txtName);
            System.out.println("Gurbani tab, bani " + i + ": " + name.getText());
        }
        assertEquals("Basant Ki Vaar", ((TextView) banis.getAdapter().getView(12, null, banis)
                .findViewById(R.id.txtName)).getText().toString());

        TextView about = (TextView) TestApp.tab(launcher, 6).getView();
        // The version shown comes from the package's versionCode read in
        // LauncherActivity.onCreate.
        assertEquals("Sikh Nitnem\nVersion 1", about.getText().toString());
        System.out.println("About tab: " + about.getText().toString().replace('\n', ' '));
    }

    @Test
    public void appRaterAsksToRateOnFourthLaunchThenToShareOnTenthRatedLaunch() {
        // TestApp.start already counts one launch through onCreate, so the next two calls make
        // three launches and show no dialog, and the third call makes four and asks to rate.
        LauncherActivity launcher = TestApp.start();
        AppRater.app_launched(launcher);
        AppRater.app_launched(launcher);
        assertNull(ShadowDialog.getLatestDialog());

        AppRater.app_launched(launcher);
        assertEquals("Rate this App", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rate Now").performClick();
        // Rate Now opens the store's details page for this package.
        assertEquals(Uri.parse("market://details?id=com.alberio.nitnem"), shadowOf(launcher).getNextStartedActivity().getData());

        // Nine more launches still show the rate dialog last; the one after them asks to share.
        for (int i = 1; i < 10; i++) {
            AppRater.app_launched(launcher);
        }
        assertEquals("Rate this App", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        AppRater.app_launched(launcher);
        assertEquals("Share this App", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void rateNowWithoutAnAppStoreClosesThePrompt() {
        LauncherActivity launcher = TestApp.start();
        for (int i = 0; i < 3; i++) {
            AppRater.app_launched(launcher);
        }
        // With checkActivities on, starting an activity that nothing resolves throws, as on a
        // device without an app store.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        button(rate.getWindow().getDecorView(), "Rate Now").performClick();
        assertFalse(rate.isShowing());
    }

    static Button button(android.view.View root, String text) {
        // Takes the first Button under the root and asserts its label, so a reordered dialog fails
        // here.
        Button button = TestApp.find(root, Button.class);
        assertEquals(text, button.getText().toString());
        return button;
    }

    @Test
    public void deepLinkOpensAndShowsItsPath() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("nitnem://open/japjisahib"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // The manifest must route this browsable link to DeeplinkRefererTest.
        assertEquals(DeeplinkRefererTest.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        DeeplinkRefererTest screen = Robolectric.buildActivity(DeeplinkRefererTest.class, link).setup().get();
        // The screen shows the link's path without the host.
        assertEquals("/japjisahib", ((TextView) screen.findViewById(R.id.twDeeplinkData)).getText().toString());
    }

    @Test
    public void installReferrerLogsItsUtmContent() {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage("com.alberio.nitnem")
                .putExtra("referrer", "utm_source=store&utm_content=banner1&utm_content=later");
        RuntimeEnvironment.getApplication().sendBroadcast(referrer);
        // Idling delivers the broadcast to the receiver before the logs are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("SikhNitnemApp").stream()
                .anyMatch(log -> log.msg.equals("Referrer utm_content: banner1")));
    }
}
