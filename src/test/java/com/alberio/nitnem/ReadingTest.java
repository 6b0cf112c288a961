/*
 * Robolectric tests that open banis from the grid on the launcher's first tab and check the
 * reading screens. They cover the text and title shown, the font size and Hindi choice carried
 * into the next open, Sukhmani Sahib's pages, the WhatsApp share intent and restoring after
 * process death. Each test gets a fresh local server and launcher in setUp, but the app's own
 * state between opens, such as the language choice, is what several checks rely on.
 */
package com.alberio.nitnem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alberio.nitnem.Activities.LauncherActivity;
import com.alberio.nitnem.Activities.PathText;
import com.alberio.nitnem.Activities.SukhmaniSahibPath;
import com.alberio.nitnem.util.Helper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    /**
     * Adapter positions in the tab 0 grid, passed to performItemClick by tapBani, so they follow
     * the order of that grid's list.
     */
    static final int JAPJI_SAHIB = 0;
    static final int SUKHMANI_SAHIB = 9;
    static final int AARTI = 10;

    TestApp app;
    LauncherActivity launcher;

    @Before
    public void setUp() throws Exception {
        app = new TestApp();
        launcher = TestApp.start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Clicks a grid row and starts the activity the launcher asked for through TestApp.open. It
     * then idles the main looper so work posted while the screen was set up has run before the
     * test reads it.
     */
    Activity tapBani(int position) {
        GridView banis = (GridView) TestApp.tab(launcher, 0).getView();
        banis.performItemClick(null, position, 0);
        Activity screen = TestApp.open(launcher);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static String text(Activity screen) {
        return ((TextView) screen.findViewById(R.id.patth)).getText().toString();
    }

    /**
     * Depth-first search for the first Button in the window; null means the screen offers no
     * language toggle, which the tests assert for Aarti and Sukhmani Sahib.
     */
    static Button languageButton(Activity screen) {
        return TestApp.find(screen.getWindow().getDecorView(), Button.class);
    }

    @Test
    public void japjiSahibOpensWithItsPunjabiText() {
        Activity screen = tapBani(JAPJI_SAHIB);
        assertEquals(PathText.class, screen.getClass());
        assertEquals("Japji Sahib", screen.getTitle().toString());
        assertEquals("ਜਪੁਜੀ ਸਾਹਿਬ\n", text(screen));
    }

    @Test
    public void fontSizeIsKeptForTheNextOpen() {
        Activity screen = tapBani(JAPJI_SAHIB);
        Spinner sizes = TestApp.find(screen.getWindow().getDecorView(), Spinner.class);
        // Position 2 is the starting size; choosing position 4 must show 36 sp on the next open.
        assertEquals(2, sizes.getSelectedItemPosition());
        sizes.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        screen.finish();

        Activity reopened = tapBani(JAPJI_SAHIB);
        // getTextSize is in pixels, so dividing by scaledDensity turns it back to sp for the 36 sp
        // check, with 0.01 tolerance for float rounding.
        assertEquals(36f, ((TextView) reopened.findViewById(R.id.patth)).getTextSize() / reopened.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(4, TestApp.find(reopened.getWindow().getDecorView(), Spinner.class).getSelectedItemPosition());
    }

    @Test
    public void hindiToggleLoadsHindiAndIsKeptWhereThereIsHindi() {
        Activity screen = tapBani(JAPJI_SAHIB);
        assertEquals("अ", languageButton(screen).getText().toString());
        languageButton(screen).performClick();
        assertEquals("जपुजी साहिब\n", text(screen));
        assertEquals("\u0a13\u0a02", languageButton(screen).getText().toString());

        // A fresh open of Japji Sahib comes up in Hindi, while Aarti stays in Punjabi and neither
        // Aarti nor Sukhmani Sahib shows a toggle.
        assertEquals("जपुजी साहिब\n", text(tapBani(JAPJI_SAHIB)));
        Activity aarti = tapBani(AARTI);
        assertEquals("ਆਰਤੀ\n", text(aarti));
        assertNull(languageButton(aarti));
        assertNull(languageButton(tapBani(SUKHMANI_SAHIB)));
    }

    @Test
    public void sukhmaniSahibShowsItsPages() {
        Activity screen = tapBani(SUKHMANI_SAHIB);
        assertEquals(SukhmaniSahibPath.class, screen.getClass());
        ViewPager pages = screen.findViewById(R.id.vpSukhmaniSahib);
        // The first TextView found under the pager right after opening is page 1 of the 144.
        assertEquals(144, pages.getAdapter().getCount());
        assertEquals("ਸੁਖਮਨੀ ਸਾਹਿਬ 1\n", TestApp.find(pages, TextView.class).getText().toString());

        // After a jump to the last index, 143, the pager holds only nearby pages as children, so
        // every child's text is collected and page 144 must be among them; the list is the failure
        // message.
        pages.setCurrentItem(143);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            shown.add(TestApp.find(pages.getChildAt(i), TextView.class).getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("ਸੁਖਮਨੀ ਸਾਹਿਬ 144\n"));
    }

    @Test
    public void shareSendsTheBaniNameToWhatsApp() {
        for (int bani : new int[] {JAPJI_SAHIB, SUKHMANI_SAHIB}) {
            Activity screen = tapBani(bani);
            // The share item goes straight to onOptionsItemSelected as a RoboMenuItem, with no
            // inflated menu.
            screen.onOptionsItemSelected(new RoboMenuItem(R.id.ic_action_share));
            Intent share = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("com.whatsapp", share.getPackage());
            // The expected text is built from the static Helper.currentBani plus the share
            // signature, not from a literal.
            assertEquals(Helper.currentBani.BaniName + Constants.APP_POST_SHARE_SIGNATURE, share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void pathTextComesBackAfterProcessDeathInTheSavedLanguage() {
        languageButton(tapBani(JAPJI_SAHIB)).performClick();

        // Japji Sahib comes back in Hindi even though restartProcessAndRestore reset
        // Helper.selectedLanguage to 0.
        assertEquals("जपुजी साहिब\n", text(restartProcessAndRestore(JAPJI_SAHIB)));
        PathText aarti = restartProcessAndRestore(AARTI);
        assertEquals("ਆਰਤੀ\n", text(aarti));
        assertNull(languageButton(aarti));
    }

    /**
     * Opens the bani normally, then builds a PathText with a bare intent and saves its state
     * through a Parcel, as a real process death would. It destroys that activity, clears the
     * Helper statics and builds a new PathText from the restored Bundle.
     */
    PathText restartProcessAndRestore(int bani) {
        tapBani(bani).finish();
        Intent intent = new Intent(launcher, PathText.class);
        ActivityController<PathText> before = Robolectric.buildActivity(PathText.class, intent).setup();
        Bundle saved = new Bundle();
        before.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads the Bundle from its start rather than past
        // the written data.
        parcel.setDataPosition(0);
        before.pause().stop().destroy();

        Helper.currentBani = null;
        Helper.mFirebaseAnalytics = null;
        Helper.selectedLanguage = 0;
        // setup(Bundle) hands the restored state to the new activity's create and restore steps.
        PathText after = Robolectric.buildActivity(PathText.class, intent).setup(Bundle.CREATOR.createFromParcel(parcel)).get();
        shadowOf(Looper.getMainLooper()).idle();
        return after;
    }
}
