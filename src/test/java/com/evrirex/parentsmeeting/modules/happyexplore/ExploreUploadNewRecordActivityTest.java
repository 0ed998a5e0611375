package com.evrirex.parentsmeeting.modules.happyexplore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The explore upload page as its route opens it: the description box grows while it is being edited (with a blank
 * spacer below so the input can scroll to the top) and shrinks back, trimmed, when the input block takes the focus
 * back (as hiding the keyboard does).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ExploreUploadNewRecordActivityTest {

    @Test
    public void theDescriptionGrowsWhileEdited() throws Exception {
        Ui.useHandedOverApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/happyexplore/exploreNewRecordUpload/xrsmodule")
                .withString("extrakey_jsonparam", "{\"courseId\":\"7\",\"planId\":\"8\",\"classId\":\"9\",\"stuCouId\":\"10\"}")
                .navigation(home);
        assertTrue(Ui.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent routed = shadowOf(home).getNextStartedActivity();
        assertEquals(ExploreUploadNewRecordActivity.class.getName(), routed.getComponent().getClassName());

        ExploreUploadNewRecordActivity page = Robolectric.buildActivity(ExploreUploadNewRecordActivity.class, routed).setup().get();
        float density = page.getResources().getDisplayMetrics().density;
        EditText description = page.findViewById(R.id.et_des);
        assertEquals(Math.round(94 * density), description.getLayoutParams().height);

        description.requestFocus();
        description.setText("  a red leaf  ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Math.round(272 * density), description.getLayoutParams().height);
        assertEquals(Math.round(500 * density), page.findViewById(R.id.view_blank).getLayoutParams().height);

        page.findViewById(R.id.cl_input).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Math.round(94 * density), description.getLayoutParams().height);
        assertEquals(0, page.findViewById(R.id.view_blank).getLayoutParams().height);
        assertEquals("a red leaf", description.getText().toString());
    }
}
