package com.garrora.publish.video.exo.control;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.google.android.exoplayer2.Player;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.listener.BookAuControlListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The Disney audio controls in list loop: next on the last track goes on to the first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookDisneyAuControlHorizontalViewTest {

    @Test
    public void nextOnTheLastTrackInListLoopGoesToTheFirst() {
        Application before = ContextManager.getApplication();
        ContextManager.initContext(RuntimeEnvironment.getApplication());
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            BookDisneyAuControlHorizontalView view = new BookDisneyAuControlHorizontalView(host.get());
            host.get().setContentView(view);
            LastTrackOnWifi player = new LastTrackOnWifi();
            view.setBookAuControlListener(player);
            // as the audio screens set their modes and the manager applies the first one
            view.setRepeatMode(Player.REPEAT_MODE_ALL, Player.REPEAT_MODE_ONE);
            view.updateRepeatMode(view.getRepeatModes().get(0));

            view.findViewById(R.id.audio_vertical_item_forward_iv).performClick();

            assertEquals("first", player.moved);
        } finally {
            host.destroy();
            ReflectionHelpers.setStaticField(ContextManager.class, "sApplication", before);
        }
    }

    /** The player's side of the controls while the last track of the list plays on Wi-Fi. */
    private static class LastTrackOnWifi implements BookAuControlListener {
        String moved;

        @Override public boolean isAgree4G() { return false; }
        @Override public boolean is4GConnected() { return false; }
        @Override public boolean isFirstMediaItem() { return false; }
        @Override public boolean isLastMediaItem() { return true; }
        @Override public void viewSeekToPrevious() { moved = "previous"; }
        @Override public void viewSeekToNext() { moved = "next"; }
        @Override public void viewPlayPauseClick() { }
        @Override public void viewSeekFirst() { moved = "first"; }
        @Override public void viewSeekLast() { moved = "last"; }
        @Override public void viewSeekForward() { }
        @Override public void viewSeekBack() { }
        @Override public void viewSeekProgressStart(int progress) { }
        @Override public void viewSeekProgressChanged(int progress) { }
        @Override public void viewSeekProgressEnd(int progress) { }
        @Override public void viewRepeatClick() { }
    }
}
