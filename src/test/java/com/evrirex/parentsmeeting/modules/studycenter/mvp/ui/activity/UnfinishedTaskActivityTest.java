package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.dispatcher.UnfinishedTaskDispatcher;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The unfinished-task list as its route opens it: the dispatcher hands the task choice on, and the screen shows its
 * course and task filters above the list.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class UnfinishedTaskActivityTest {

    @Test
    public void opensWithTheCourseAndTaskFilters() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"taskName\":\"预习\",\"taskId\":\"3\"}");
        new UnfinishedTaskDispatcher().dispatch(host, bundle, 0);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(UnfinishedTaskActivity.class.getName(), opened.getComponent().getClassName());

        UnfinishedTaskActivity tasks = Robolectric.buildActivity(UnfinishedTaskActivity.class, opened).setup().get();
        TextView course = tasks.findViewById(R.id.cfp_course_filter).findViewById(R.id.tv_menu_name);
        TextView task = tasks.findViewById(R.id.cfp_task_filter).findViewById(R.id.tv_menu_name);
        assertEquals("课程", course.getText().toString());
        // the chosen task, once the list is answered
        assertTrue(Ui.waitFor(() -> "预习".equals(task.getText().toString())));
    }
}
