/*
 * Hosts Mp3PlayerFragment in a bare support activity, with a file length registered on the
 * MediaPlayer shadow beforehand. Looper idling drives playback progress. The first test ties the
 * volume bar to AudioManager's music stream in both directions, checks the length label and
 * progress, and then checks the player's shadow state across pause and leaving. The second test
 * detaches and re-attaches the fragment to show that the player owned by a destroyed view is
 * released.
 */
package com.baidu.rigel.lxb.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.rigel.lxb.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The player screen in a support FragmentActivity: volume bar, play, pause, and stop on leaving. */
@RunWith(RobolectricTestRunner.class)
public class Mp3PlayerFragmentTest {

    @Test
    public void volumeFollowsDragsAndPlayShowsLengthMovesPausesAndStopsOnLeaving() {
        // The path must match the fragment's file exactly, or the shadow does not find the
        // registered length.
        String path = Environment.getExternalStorageDirectory() + File.separator + "test.mp3";
        // 3725000 ms is 3725 s, or 62 minutes 5 seconds, which the allTime label shows as 62:05
        // without wrapping minutes into hours.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3725000, 0));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        AudioManager am = (AudioManager) host.get().getSystemService(Context.AUDIO_SERVICE);
        // Starting the stream at 4 lets the test see the initial text and then a one-step rise to
        // 5.
        shadowOf(am).setStreamVolume(4);
        Mp3PlayerFragment f = new Mp3PlayerFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar sound = (SeekBar) f.getView().findViewById(R.id.soundBar);
        // The bar's maximum is the stream maximum, so one bar step is one volume step.
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), sound.getMax());
        assertEquals("4", f.volumeView.getText().toString());
        // A key press on the bar is a user change, as a drag is.
        sound.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(5, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("5", f.volumeView.getText().toString());

        f.getView().findViewById(R.id.btnStart).performClick();
        // Two seconds of looper time must move the progress bar to at least 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("62:05", ((TextView) f.getView().findViewById(R.id.allTime)).getText().toString());
        assertTrue(f.processBar.getProgress() >= 1000);
        f.getView().findViewById(R.id.btnStart).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(f.mediaPlayer).getState());
        // Pausing and stopping the host puts the player in STOPPED, even though it was already
        // paused.
        host.pause().stop();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(f.mediaPlayer).getState());
    }

    @Test
    public void aViewMadeAgainReleasesThePlayerOfTheOldOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Mp3PlayerFragment f = new Mp3PlayerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // Kept so the test can check it after detach and re-attach, which destroy and rebuild the
        // fragment's view.
        MediaPlayer first = f.mediaPlayer;
        host.getSupportFragmentManager().beginTransaction().detach(f).commit();
        shadowOf(Looper.getMainLooper()).idle();
        host.getSupportFragmentManager().beginTransaction().attach(f).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // END is the shadow state after release(), so the old view's player was released rather
        // than reused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }
}
