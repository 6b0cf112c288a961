/*
 * Robolectric tests of the launcher tabs whose lists come from the network. A local server answers
 * the root config with list URLs, and the tests check that each tab's grid shows its first entry
 * and that taps start the audio player or the history page with that entry's data. They also check
 * that a failed fetch leaves a tab without an adapter.
 */
package com.alberio.nitnem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alberio.nitnem.Activities.LauncherActivity;
import com.alberio.nitnem.Activities.ReadHistoryActivity;
import com.alberio.nitnem.util.Helper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemoteTabsTest {
    TestApp app;

    @Before
    public void setUp() throws Exception {
        app = new TestApp();
        // The root config points tab 1 at live.json, tab 3 at stories.json, tab 4 at history.json
        // and tab 5 at channels.json, as the first test's assertions pair them.
        app.serve("/rootconfigs.json", "{\"ReadGurbaniCfgUrl\":\"\",\"GurbaniChannelsCfgUrl\":\"" + app.url("/live.json")
                + "\",\"SikhChannelsCfgUrl\":\"" + app.url("/channels.json") + "\",\"KidsStoriesCfgUrl\":\"" + app.url("/stories.json")
                + "\",\"NewsPapersCfgUrl\":\"\",\"currelver\":1,\"relmsg\":\"\",\"ShowPtPgIntAd\":false,\"ReadHistoryCfgUrl\":\""
                + app.url("/history.json") + "\",\"ReadSakhiCfgUrl\":\"\",\"FeedAdmobNativeAdUnitId\":\"unit\",\"ShowNativeAdsInFeed\":true}");
        // A Gurmukhi name checks that the UTF-8 bytes written by serve survive parsing and
        // display.
        app.serve("/live.json", channels("ਦਰਬਾਰ ਸਾਹਿਬ", "Amritsar", "/live/kirtan.mp3"));
        app.serve("/stories.json", channels("Sakhi One", "Stories", "/stories/1.mp3"));
        app.serve("/channels.json", channels("Channel One", "Online", "/channels/1.mp3"));
        // History entries carry a title and a page URL instead of an audio stream.
        app.serve("/history.json", "{\"channels\":[{\"name\":\"Saka\",\"loc\":\"1705\",\"img\":\"\",\"title\":\"Saka Sirhind\",\"url\":\""
                + app.url("/history/saka.html") + "\"}]}");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Builds a one-entry channel list; the arguments go into the JSON unescaped, so they must hold
     * no quotes or backslashes.
     */
    String channels(String name, String loc, String audio) {
        return "{\"channels\":[{\"name\":\"" + name + "\",\"loc\":\"" + loc + "\",\"img\":\"" + app.url("/img.png")
                + "\",\"url\":\"" + app.url(audio) + "\"}]}";
    }

    /**
     * Switches the launcher to the tab and runs the main looper until the list fetch has set an
     * adapter, failing after TestApp.waitFor's 15 seconds.
     */
    static GridView loadedTab(LauncherActivity launcher, int position) {
        GridView grid = (GridView) TestApp.tab(launcher, position).getView();
        TestApp.waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    /**
     * Asks the adapter for row 0 directly, with no convertView, so the check does not depend on
     * the grid having laid out children.
     */
    static String firstName(GridView grid) {
        return ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.txtName)).getText().toString();
    }

    @Test
    public void rootConfigsPointEachTabAtItsListWithGurmukhiIntact() {
        LauncherActivity launcher = TestApp.start();
        assertEquals(app.url("/stories.json"), Constants.Configs_KIDS_STORIES_URL);
        assertEquals("ਦਰਬਾਰ ਸਾਹਿਬ", firstName(loadedTab(launcher, 1)));
        assertEquals("Sakhi One", firstName(loadedTab(launcher, 3)));
        assertEquals("Saka", firstName(loadedTab(launcher, 4)));
        assertEquals("Channel One", firstName(loadedTab(launcher, 5)));
        // Tab 1's grid was dropped while away and is made again from the list it already has.
        assertEquals("ਦਰਬਾਰ ਸਾਹਿਬ", firstName((GridView) TestApp.tab(launcher, 1).getView()));
    }

    @Test
    public void tapPlaysAChannelOrOpensAHistoryPage() {
        LauncherActivity launcher = TestApp.start();
        loadedTab(launcher, 1).performItemClick(null, 0, 0);
        // The live channel tap starts AudioPlayer and leaves the tapped entry's fields in
        // Helper.CurrentAudioPlayerItem.
        assertEquals(AudioPlayer.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ਦਰਬਾਰ ਸਾਹਿਬ", Helper.CurrentAudioPlayerItem.GurudwaraName);
        assertEquals("Amritsar", Helper.CurrentAudioPlayerItem.GurudwaraLocation);
        assertEquals(app.url("/img.png"), Helper.CurrentAudioPlayerItem.ChannelImage);
        assertEquals(app.url("/live/kirtan.mp3"), Helper.CurrentAudioPlayerItem.ChannelURL);

        loadedTab(launcher, 4).performItemClick(null, 0, 0);
        // The history tap starts ReadHistoryActivity instead, titled with the entry's title and
        // loading its URL in the WebView.
        Activity history = TestApp.open(launcher);
        assertEquals(ReadHistoryActivity.class, history.getClass());
        assertEquals("Saka Sirhind", history.getTitle().toString());
        WebView page = history.findViewById(R.id.wvReadHistoryPage);
        assertEquals(app.url("/history/saka.html"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void failedFetchLeavesTheTabEmpty() {
        // With this path gone, the server answers 404 for the channel list.
        app.files.remove("/channels.json");
        LauncherActivity launcher = TestApp.start();
        loadedTab(launcher, 3);
        GridView channels = (GridView) TestApp.tab(launcher, 5).getView();
        // A failed fetch sets no adapter to wait on. The test therefore waits for the app's log
        // line saying tab 5's task reached onPostExecute, then checks that the grid still has no
        // adapter.
        TestApp.waitFor(() -> ShadowLog.getLogsForTag("nitnemdev").stream()
                .anyMatch(log -> log.msg.equals("coming to onPostExecute tabid:5")));
        assertNull(channels.getAdapter());
    }
}
