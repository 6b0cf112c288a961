/*
 * Shows a channel's details and plays its audio with ExoPlayer. Everything comes from
 * Helper.CurrentAudioPlayerItem, which callers set before starting this activity; a null item
 * fails at setTitle. Online items go through CacheDataSourceFactory, so replaying a fully buffered
 * stream can come from the disk cache. Offline items use the plain MediaItem. Playback starts as
 * soon as the player is prepared, the button toggles play-when-ready, and the player is released
 * in onDestroy.
 */
package com.alberio.nitnem;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alberio.nitnem.entities.LiveChannelItem;
import com.alberio.nitnem.util.CacheDataSourceFactory;
import com.alberio.nitnem.util.Helper;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.squareup.picasso.Picasso;

/**
 * Plays Helper.CurrentAudioPlayerItem: a stream through the media cache, or an offline item from
 * its local file.
 */
public class AudioPlayer extends AppCompatActivity {

    SimpleExoPlayer player;
    Button btnPlayPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);

        LiveChannelItem item = Helper.CurrentAudioPlayerItem;
        setTitle(item.GurudwaraName);
        ((TextView) findViewById(R.id.txtChannelName)).setText(item.GurudwaraName);
        ((TextView) findViewById(R.id.txtChannelLocation)).setText(item.GurudwaraLocation);
        ((TextView) findViewById(R.id.txtChannelDescription)).setText(item.ChannelDescription);
        try {
            Picasso.with(this).load(item.ChannelImage).into((ImageView) findViewById(R.id.imgChannel));
        } catch (Exception ex) { }

        player = new SimpleExoPlayer.Builder(this).build();
        // A path without a scheme is read as a local file.
        MediaItem mediaItem = MediaItem.fromUri(item.ChannelURL);
        // The choice rests only on IsOffline, not on the form of ChannelURL.
        if (item.IsOffline)
            player.setMediaItem(mediaItem);
        else
            player.setMediaSource(new ProgressiveMediaSource.Factory(
                    new CacheDataSourceFactory(this, 100 * 1024 * 1024, 5 * 1024 * 1024)).createMediaSource(mediaItem));
        // prepare must follow setting the media, and setPlayWhenReady(true) makes playback begin
        // without a tap.
        player.prepare();
        player.setPlayWhenReady(true);

        btnPlayPause = (Button) findViewById(R.id.btnPlayPause);
        btnPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
                // The label is read after toggling, so it names what the next tap does: "Play"
                // once paused, "Pause" while playing.
                btnPlayPause.setText(player.getPlayWhenReady() ? "Pause" : "Play");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the player returns it to the idle state and stops any download into the cache.
        player.release();
    }
}
