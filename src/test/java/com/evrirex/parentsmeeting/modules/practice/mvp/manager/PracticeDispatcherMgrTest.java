package com.evrirex.parentsmeeting.modules.practice.mvp.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.practice.mvp.ui.PracticeActivity;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.QuestionResultActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The "practice" module's entry as the study centre starts a class's practice: status 2 continues the practice,
 * any other status opens the result page; the study centre's keys are handed on under the names the screens read.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PracticeDispatcherMgrTest {

    @Test
    public void statusTwoContinuesThePracticeOthersOpenTheResult() {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", "c1");
        bundle.putString("outLineId", "o1");
        bundle.putString("chatpterId", "p1");
        bundle.putInt("status", 2);
        Intent practice = dispatched(bundle);
        assertEquals(PracticeActivity.class.getName(), practice.getComponent().getClassName());
        // the practice and result screens read the outline under "outlineId"
        assertEquals("o1", practice.getStringExtra("outlineId"));
        assertEquals("p1", practice.getStringExtra("chatpterId"));

        bundle.putInt("status", 3);
        assertEquals(QuestionResultActivity.class.getName(), dispatched(bundle).getComponent().getClassName());
    }

    @Test
    public void jsonParamsAreRenamedForTheScreens() {
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"courseId\":\"c1\",\"stuCouId\":\"s1\",\"originPlanId\":\"op1\","
                + "\"outline\":\"o1\",\"planId\":\"p1\",\"rstatus\":\"2\"}");
        Intent practice = dispatched(bundle);
        assertEquals(PracticeActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("s1", practice.getStringExtra("stuCourseId"));
        assertEquals("op1", practice.getStringExtra("planid"));
        assertEquals("o1", practice.getStringExtra("outlineId"));
        assertEquals("p1", practice.getStringExtra("chatpterId"));
    }

    private static Intent dispatched(Bundle bundle) {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PracticeDispatcherMgr().dispatch(host, bundle, 0);
        return shadowOf(host).getNextStartedActivity();
    }
}
