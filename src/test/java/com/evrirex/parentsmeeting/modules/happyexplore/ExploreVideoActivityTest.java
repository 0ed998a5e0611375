package com.evrirex.parentsmeeting.modules.happyexplore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.ViewModelProviders;

import com.evrirex.parentsmeeting.modules.happyexplore.model.ExploreVideoViewModel;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The explore video page as its route opens it, for a cube whose video info the stand-in server does not answer. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ExploreVideoActivityTest {

    @Test
    public void backLeavesThePageWithoutItsVideoInfo() throws Exception {
        Ui.useHandedOverApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreVideoActivity.class)
                .putExtra("extrakey_jsonparam", "{\"courseId\":\"31\",\"planId\":\"7701\",\"cubeId\":\"9901\"}");
        ActivityController<ExploreVideoActivity> controller = Robolectric.buildActivity(ExploreVideoActivity.class, intent).setup();
        ExploreVideoActivity page = controller.get();
        ExploreVideoViewModel model = ViewModelProviders.of(page).get(ExploreVideoViewModel.class);
        assertTrue(Ui.waitFor(() -> Integer.valueOf(ExploreVideoViewModel.REQUEST_FAILED)
                .equals(model.getScientificInquiryStatusLiveData().getValue())));
        assertFalse(page.isFinishing());

        page.onBackPressed();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
    }
}
