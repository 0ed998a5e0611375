package com.garrora.publish.video.exo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$exo;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.monkeybook.listener.MkAlbumDataListener;
import com.garrora.publish.video.exo.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The album player as a book's chapter list opens it through its route for a recommended album: the album request
 * (on the book host; the stand-in server has no document for it and answers 404) ends in the error view with the
 * back button shown, which closes the player.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PlayerServiceActivityTest {

    @Test
    public void aFailedAlbumShowsTheErrorAndTheBackButton() throws Exception {
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        // the book's chapter list hands the player its album source before opening it
        AlbumPlayer.INSTANCE.setAlbumDataListener(new MkAlbumDataListener());
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$exo().loadInto(atlas);
        RouteMeta route = atlas.get("/exo/PlayerServiceActivity");
        assertEquals(PlayerServiceActivity.class, route.getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination())
                .putExtra("key_level_id", "level-2").putExtra("xt_player_view_type", 1)
                .putExtra("mk_is_child_book", true).putExtra("key_lecture_id", "lecture-5");
        PlayerServiceActivity player = Robolectric.buildActivity(PlayerServiceActivity.class, intent).setup().get();

        assertTrue(Ui.waitFor(() -> player.findViewById(R.id.retryBtn) != null && player.findViewById(R.id.retryBtn).isShown()));
        View back = player.findViewById(R.id.iv_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(player.isFinishing());
    }
}
