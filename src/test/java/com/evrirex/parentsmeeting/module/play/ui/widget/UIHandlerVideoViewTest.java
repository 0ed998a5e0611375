package com.evrirex.parentsmeeting.module.play.ui.widget;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleRegistry;

import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.playerwrapper.MediaControllerVideoView;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The creative video detail's player attaching its status cover: the cover is added over the video and follows the
 * screen's lifecycle.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class UIHandlerVideoViewTest {

    @Test
    public void theStatusCoverIsAddedAndObservesTheScreen() {
        Ui.useHandedOverApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MediaControllerVideoView video = new MediaControllerVideoView(activity);
        int observers = ((LifecycleRegistry) activity.getLifecycle()).getObserverCount();
        ((UIHandlerVideoView) video).addCover();
        assertEquals(observers + 1, ((LifecycleRegistry) activity.getLifecycle()).getObserverCount());
        assertEquals(video.playerCoverView.getView(), video.getChildAt(video.getChildCount() - 1));
    }
}
