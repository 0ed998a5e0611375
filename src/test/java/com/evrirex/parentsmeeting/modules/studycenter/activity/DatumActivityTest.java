package com.evrirex.parentsmeeting.modules.studycenter.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A course's study materials as the course detail opens them (course, student course and kind): the page opens on
 * the materials' root folder.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DatumActivityTest {

    @Test
    public void opensOnTheMaterialsRoot() {
        Ui.useHandedOverApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatumActivity.class)
                .putExtra("courseId", "c1").putExtra("type", 1).putExtra("stuCouId", "s1");
        DatumActivity materials = Robolectric.buildActivity(DatumActivity.class, intent).setup().get();
        assertEquals("学习资料", ((TextView) materials.findViewById(R.id.tv_title_bar_content)).getText().toString());
    }
}
