package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrirex.parentsmeeting.modules.aievaluation.R;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.IntelligentRecognitionActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The module's dispatcher opens the read-aloud screen on the record it is given: the screen shows
 * the text of the record's material from the server, and the no-network view when the server has
 * no material for it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class EvaluationDispatcherTest {

    private Activity open(String materialId) {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("liveId", "L1");
        bundle.putString("materialId", materialId);
        bundle.putString("isPlayBack", "0");
        new EvaluationDispatcher().dispatch(from, bundle, -1);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(IntelligentRecognitionActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(IntelligentRecognitionActivity.class, started).setup().get();
    }

    @Test
    public void theScreenShowsTheTextOfTheRecordsMaterial() throws Exception {
        Activity screen = open("m1");
        View content = screen.findViewById(android.R.id.content);
        assertTrue(Ui.waitFor(() -> Ui.text(content, "I like apples.") != null));
        assertEquals(View.GONE, screen.findViewById(R.id.item_layout_livevideo_intelligent_recognition_no_network).getVisibility());
    }

    @Test
    public void withoutMaterialTheNoNetworkViewShows() throws Exception {
        Activity screen = open("m2");
        View noNetwork = screen.findViewById(R.id.item_layout_livevideo_intelligent_recognition_no_network);
        assertTrue(Ui.waitFor(() -> noNetwork.getVisibility() == View.VISIBLE));
    }
}
