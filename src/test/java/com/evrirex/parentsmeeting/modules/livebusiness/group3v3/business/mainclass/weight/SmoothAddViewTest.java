package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.weight;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The 3v3 group speech page's energy counts: declared in its layout with no text, colour or size of
 * their own, they open and their text stands at the default 15 sp.
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "xxhdpi", shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SmoothAddViewTest {

    @Test
    public void theGroupSpeechPagesEnergyCountOpensAtFifteenSp() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        View page = LayoutInflater.from(activity).inflate(R.layout.page_group3v3_group_speech, null);
        SmoothAddView energy = page.findViewById(R.id.tv_group3v3_my_group_energy);

        float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(15 * scaledDensity, energy.getTextView().getTextSize(), 0.5f);
        controller.pause().stop().destroy();
    }
}
