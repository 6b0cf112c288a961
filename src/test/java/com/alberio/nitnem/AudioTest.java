/*
 * Robolectric tests of the bani audio flow. Each test serves a WAV from a TestApp server, starts
 * the launcher, opens a bani from the first tab and points its download URL at the served file.
 * The test then uses the play menu and the download dialog. It checks three paths: online
 * streaming through the media cache with replay making no new requests, playing an already
 * downloaded file offline, and the Download Now request and its completion toast. It also checks
 * the toasts shown when there is no network.
 */
package com.alberio.nitnem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alberio.nitnem.Activities.LauncherActivity;
import com.alberio.nitnem.util.Helper;
import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    TestApp app;
    LauncherActivity launcher;
    String audioUrl;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test keeps request counts separate; tearDown stops it.
        app = new TestApp();
        app.files.put("/japjisahib.wav", TestApp.wav());
        audioUrl = app.url("/japjisahib.wav");
        launcher = TestApp.start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * The URL override must come after the screen opens, because the grid click is what sets
     * Helper.currentBani.
     */
    Activity openBani(int position) {
        ((GridView) TestApp.tab(launcher, 0).getView()).performItemClick(null, position, 0);
        Activity screen = TestApp.open(launcher);
        Helper.currentBani.AudioFileDownloadURL = audioUrl;
        return screen;
    }

    static void pressPlay(Activity screen) {
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_play));
        // Idling the main looper lets the dialog or any posted work run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the download dialog. */
    static void choose(String button) {
        // Matches the first touchable TextView whose text equals the label, and throws
        // AssertionError if none matches.
        for (View view : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(button)) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    static ActivityController<AudioPlayer> playing(Activity from) {
        // Builds the player from the intent the given screen started; setup runs it through
        // create, start and resume, then the test waits until audio is actually playing.
        ActivityController<AudioPlayer> player = Robolectric.buildActivity(AudioPlayer.class, shadowOf(from).getNextStartedActivity()).setup();
        TestApp.waitFor(() -> player.get().player.isPlaying());
        return player;
    }

    @Test
    public void playOnlineStreamsThroughTheCacheAndPlaysAgainFromIt() throws Exception {
        Activity japji = openBani(ReadingTest.JAPJI_SAHIB);
        pressPlay(japji);
        choose("Play Online");
        ActivityController<AudioPlayer> controller = playing(japji);
        AudioPlayer first = controller.get();
        assertEquals("Japji Sahib", ((TextView) first.findViewById(R.id.txtChannelName)).getText().toString());
        assertEquals("ਜਪੁਜੀ ਸਾਹਿਬ", ((TextView) first.findViewById(R.id.txtChannelLocation)).getText().toString());
        // Waiting until the whole file is buffered ensures it is completely cached before checking
        // for .exo files under cacheDir/media.
        TestApp.waitFor(() -> first.player.getBufferedPosition() >= first.player.getDuration());
        assertTrue(Files.walk(new File(first.getCacheDir(), "media").toPath()).anyMatch(file -> file.toString().endsWith(".exo")));

        first.findViewById(R.id.btnPlayPause).performClick();
        assertFalse(first.player.getPlayWhenReady());
        assertEquals("Play", ((TextView) first.findViewById(R.id.btnPlayPause)).getText().toString());
        // Counts server requests before the replay, so the final assertion proves the second play
        // came from the cache.
        int requests = app.requests.size();
        // Destroying the activity triggers onDestroy's release, which is why the player reports
        // STATE_IDLE.
        controller.pause().stop().destroy();
        assertEquals(Player.STATE_IDLE, first.player.getPlaybackState());

        pressPlay(japji);
        choose("Play Online");
        playing(japji);
        // The request list is the failure message, showing which extra fetch broke the cache
        // replay.
        assertEquals(app.requests.toString(), requests, app.requests.size());
    }

    @Test
    public void downloadedAudioPlaysOfflineFromItsFile() throws Exception {
        Activity japji = openBani(ReadingTest.JAPJI_SAHIB);
        // Writes the file where the bani screen looks for downloaded audio, so pressing Play skips
        // the dialog and plays offline.
        File file = new File(japji.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "japjisahib.mp3");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), TestApp.wav());

        pressPlay(japji);
        playing(japji);
        assertEquals(file.getPath(), Helper.CurrentAudioPlayerItem.ChannelURL);
        assertTrue(Helper.CurrentAudioPlayerItem.IsOffline);
        // No server path beginning with the audio's name was requested.
        assertFalse(app.requests.stream().anyMatch(request -> request.startsWith("/japjisahib")));
    }

    @Test
    public void downloadNowSavesToTheMusicFolderAndToastsWhenDone() {
        Activity japji = openBani(ReadingTest.JAPJI_SAHIB);
        pressPlay(japji);
        choose("Download Now");

        DownloadManager downloads = (DownloadManager) japji.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download was enqueued for the Download Now choice.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(audioUrl, shadowOf(request).getUri().toString());
        assertEquals(new File(japji.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "japjisahib.mp3"),
                new File(shadowOf(request).getDestination().getPath()));

        // Marks the download successful and broadcasts its completion with id 0, so the app's
        // receiver finds it and toasts.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        japji.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Japji Sahib downloaded successfully. Please click Play to listen offline.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkPlayAndDownloadOnlyToast() {
        Activity japji = openBani(ReadingTest.JAPJI_SAHIB);
        ConnectivityManager connectivity = (ConnectivityManager) japji.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        pressPlay(japji);
        choose("Download Now");
        assertEquals("Internet connection is required to download the audio...!", ShadowToast.getTextOfLatestToast());
        pressPlay(japji);
        choose("Play Online");
        assertEquals("Internet connection is required to play the audio online...!", ShadowToast.getTextOfLatestToast());
        // Neither choice may start the player when offline.
        assertEquals(null, shadowOf(japji).getNextStartedActivity());
        japji.finish();

        // For Sukhmani Sahib, pressing Play shows a different toast directly and starts nothing.
        Activity sukhmani = openBani(ReadingTest.SUKHMANI_SAHIB);
        pressPlay(sukhmani);
        assertEquals("No network available. Please make sure you're connected to internet.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(sukhmani).getNextStartedActivity());
    }
}
