package com.evrirex.parentsmeeting.modules.studycenter.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.studycenter.activity.DatumActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** A plan's "studyresourse" task as the plan detail starts it: the module's dispatcher opens the course's materials. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DatumDispatcherTest {

    @Test
    public void theTaskOpensTheCoursesMaterials() {
        Ui.useHandedOverApplication();
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        Action task = new Action();
        task.setAct("1");
        task.setTarget("studyresourse");
        JsonParamAction param = new JsonParamAction();
        param.setCourseId("c41");
        param.setStuCouId("s42");
        param.setCourseType("3");
        MoudleActionMgr.start(task, plan, GsonUtil.getGson().toJson(param));

        Intent intent = shadowOf(plan).getNextStartedActivity();
        assertEquals(DatumActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c41", intent.getStringExtra("courseId"));
        assertEquals("s42", intent.getStringExtra("stuCouId"));
        assertEquals(3, intent.getIntExtra("type", 0));
    }
}
