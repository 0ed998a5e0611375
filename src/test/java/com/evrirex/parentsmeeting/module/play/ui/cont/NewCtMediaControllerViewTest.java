package com.evrirex.parentsmeeting.module.play.ui.cont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.player.CommunityVideoPlayerView;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The community feed's video player attaching its controller, as the feed's rotation pager does: the controller is
 * built from its layout, with the panel that shows the volume and brightness.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class NewCtMediaControllerViewTest {

    @Test
    public void theCommunityPlayerGetsItsController() {
        Ui.useHandedOverApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityVideoPlayerView video = new CommunityVideoPlayerView(activity, null);
        video.attachMediaController();
        assertTrue(video.findViewById(R.id.icde_video_mediacontroller_operation_volume_brightness) instanceof ViewGroup);
    }

    @Test
    public void oneVolumeKeyPressMovesTheVolumeOneStep() {
        Ui.useHandedOverApplication();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = screen.get();
        CommunityVideoPlayerView video = new CommunityVideoPlayerView(activity, null);
        video.attachMediaController();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        NewCtMediaControllerView controller = video.getmMediaController();
        controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(6, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        screen.pause().stop().destroy();
    }
}
