/*
 * Robolectric tests of the feed tab, a RecyclerView filled from a JSON array of posts served
 * locally. They check the request the app sends, the ad rows it inserts, each post's text, the
 * image and share taps, and that a malformed entry ends the list. setUp points Constants at the
 * server and empties AdsManager's static ad pools before starting the launcher, so ads left by an
 * earlier test cannot change which ad kind a row gets.
 */
package com.alberio.nitnem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alberio.nitnem.Activities.FullScreenImageActivity;
import com.alberio.nitnem.Activities.LauncherActivity;
import com.alberio.nitnem.Adapters.AdmobBannerAdviewHolder;
import com.alberio.nitnem.Adapters.FacebookNativeAdviewHolder;
import com.alberio.nitnem.Adapters.UnifiedNativeAdViewHolder;
import com.alberio.nitnem.util.AdsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SikhFeedTest {
    TestApp app;
    LauncherActivity launcher;

    @Before
    public void setUp() throws Exception {
        app = new TestApp();
        // Set before start() so the feed tab fetches from the local server; the app appends its
        // own parameters to this query.
        Constants.SIKH_FEED_URL = app.url("/feed?type=all");
        Constants.ShowNativeAdsInFeed = true;
        AdsManager.mNativeAds.clear();
        // Takes Facebook ads until none is left, emptying that pool.
        while (AdsManager.getFacebookNativeAd(null) != null) { }
        launcher = TestApp.start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * The counts follow the id: likes are 10 + id and views 100 + id, so post 0 shows "10 Likes
     * 100 Views   3 Shares".
     */
    String post(int id, String title) {
        return "{\"id\":" + id + ",\"type\":1,\"title\":\"" + title + "\",\"totalLikes\":" + (10 + id) + ",\"contentURL\":\""
                + app.url("/posts/" + id + ".jpg") + "\",\"totalShares\":3,\"totalLoves\":4,\"totalViews\":" + (100 + id)
                + ",\"PostedByUserName\":\"Singh " + id + "\",\"postedBy\":7}";
    }

    /**
     * Served under /feed because the server matches only the path and ignores the query; the test
     * then waits until the fetch has set the adapter.
     */
    RecyclerView openFeed(String... posts) {
        app.serve("/feed", "[" + String.join(",", posts) + "]");
        RecyclerView feed = (RecyclerView) TestApp.tab(launcher, 2).getView();
        TestApp.waitFor(() -> feed.getAdapter() != null);
        return feed;
    }

    /**
     * Scrolls and idles so the row is laid out and bound; findViewHolderForAdapterPosition gives
     * null for rows that are not on screen.
     */
    static RecyclerView.ViewHolder row(RecyclerView feed, int position) {
        feed.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return feed.findViewHolderForAdapterPosition(position);
    }

    static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void feedShowsThePostsWithAnAdEveryFifthRow() {
        String[] posts = new String[12];
        for (int i = 0; i < posts.length; i++) {
            posts[i] = post(i, i == 0 ? "ਵਾਹਿਗੁਰੂ" : "Post " + i);
        }
        RecyclerView feed = openFeed(posts);
        // The exact URL the server logged: the configured query followed by the device and version
        // parameters the app adds.
        assertTrue(app.requests.contains("/feed?type=all&deviceId=&deviceName=robolectric+robolectric+robolectric&appVersion=1&platformId=1"));
        // Twelve posts with an ad after every four make 15 rows. Posts 0 to 3 fill rows 0 to 3 and
        // row 4 is an ad, post 4 is row 5, and so on until post 11 lands on row 13, with a last ad
        // at row 14.
        assertEquals(15, feed.getAdapter().getItemCount());
        // Asked for together, before the AdMob ad taken for row 4 is replaced, the three ad rows
        // take an AdMob native ad, a Facebook native ad and a banner.
        assertEquals(1, feed.getAdapter().getItemViewType(4));
        assertEquals(2, feed.getAdapter().getItemViewType(9));
        assertEquals(3, feed.getAdapter().getItemViewType(14));

        RecyclerView.ViewHolder first = row(feed, 0);
        assertEquals("ਵਾਹਿਗੁਰੂ", text(first, R.id.txtFeedTitle));
        assertEquals("Singh 0", text(first, R.id.txtFeedPostedBy));
        assertEquals("10 Likes   100 Views   3 Shares", text(first, R.id.txtFeedCounts));
        assertEquals("Post 4", text(row(feed, 5), R.id.txtFeedTitle));
        assertEquals("Post 11", text(row(feed, 13), R.id.txtFeedTitle));

        // View types 1, 2 and 3 map to the AdMob native, Facebook native and banner holders.
        assertEquals(UnifiedNativeAdViewHolder.class, row(feed, 4).getClass());
        assertEquals(FacebookNativeAdviewHolder.class, row(feed, 9).getClass());
        assertEquals(AdmobBannerAdviewHolder.class, row(feed, 14).getClass());
    }

    @Test
    public void imageOpensFullScreenAndShareGoesToWhatsApp() {
        RecyclerView.ViewHolder first = row(openFeed(post(1, "ਸ਼ਬਦ")), 0);
        first.itemView.findViewById(R.id.imgFeed).performClick();
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), open.getComponent().getClassName());
        // Recreating the full-screen activity checks that the image URL, kept in a static field,
        // is still there afterwards.
        Robolectric.buildActivity(FullScreenImageActivity.class, open).setup().recreate();
        assertEquals(app.url("/posts/1.jpg"), FullScreenImageActivity.fullscreenImageViewUrl);

        first.itemView.findViewById(R.id.btnFeedShare).performClick();
        Intent share = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        // The share text is the title, a newline, the image URL and the signature.
        assertEquals("ਸ਼ਬਦ\n" + app.url("/posts/1.jpg") + Constants.APP_POST_SHARE_SIGNATURE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void malformedEntryKeepsThePostsBeforeIt() {
        // The third entry has no id, and parsing stops there. The fourth post is lost, and with
        // only two posts no ad row is added.
        RecyclerView feed = openFeed(post(1, "One"), post(2, "Two"), "{\"title\":\"no id\"}", post(4, "Four"));
        assertEquals(2, feed.getAdapter().getItemCount());
        assertEquals("Two", text(row(feed, 1), R.id.txtFeedTitle));
    }
}
