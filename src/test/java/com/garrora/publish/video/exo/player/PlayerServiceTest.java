package com.garrora.publish.video.exo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import com.garrora.publish.video.exo.player.model.Album;
import com.garrora.publish.video.exo.player.model.AlbumMusic;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The book audio player's service, once the book SDK has started: it runs in the foreground with its notification and queues an album's tracks. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PlayerServiceTest {

    @Test
    public void runsInForegroundAndQueuesTheAlbum() {
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        ServiceController<PlayerService> controller = Robolectric.buildService(PlayerService.class).create();
        PlayerService service = controller.get();
        assertTrue(PlayerService.isStarted);
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        Album album = new Album();
        album.title = "album";
        album.musics.add(new AlbumMusic("first", "http://127.0.0.1/1.mp3", ""));
        album.musics.add(new AlbumMusic("second", "http://127.0.0.1/2.mp3", ""));
        service.setAlbum(album);
        assertEquals("second", service.getTitle(1));
        assertEquals("", service.getTitle(2));

        controller.destroy();
        assertFalse(PlayerService.isStarted);
    }

    @Test
    public void theNotificationOffersPauseOncePlaybackPlays() {
        // the launcher's consent to the privacy terms starts the book SDK
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        launch.get().youngerListener.onConfirm(0);
        ServiceController<PlayerService> controller = Robolectric.buildService(PlayerService.class).create();
        PlayerService service = controller.get();

        service.getPlayerState().isPause.setValue(false);
        Notification.Action play = shadowOf(service).getLastForegroundNotification().actions[1];
        assertEquals("暂停", play.title.toString());

        controller.destroy();
        launch.destroy();
    }
}
