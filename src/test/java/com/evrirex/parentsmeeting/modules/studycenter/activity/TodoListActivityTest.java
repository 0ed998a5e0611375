package com.evrirex.parentsmeeting.modules.studycenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterMainEntity;
import com.evrirex.parentsmeeting.modules.studycenter.widget.CourseListTaskHeaderView;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The unfinished-task list as the course list's task header opens it: its type names the page. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TodoListActivityTest {

    @Test
    public void consolidationTasksOpenUnderTheirTitle() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TodoListActivity.openTodoListActivity(host, "未完成课堂巩固", 3);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        ActivityController<TodoListActivity> screen = Robolectric.buildActivity(TodoListActivity.class, intent).setup();
        assertFalse(screen.get().isFinishing());
        assertEquals("课堂巩固", ((TextView) screen.get().findViewById(R.id.tv_title_bar_content)).getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void aReviewItemAfterALiveItemOpensTheReviewList() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseListTaskHeaderView header = new CourseListTaskHeaderView(host);
        // only live and review tasks are left: the header shows 直播(1), then 复习(3)
        StudyCenterMainEntity.UnCompleteTask live = new StudyCenterMainEntity.UnCompleteTask();
        live.type = 2;
        live.num = 1;
        StudyCenterMainEntity.UnCompleteTask review = new StudyCenterMainEntity.UnCompleteTask();
        review.type = 4;
        review.num = 3;
        header.fillUncompleteGroup(Arrays.asList(live, review), 1);
        Ui.click(header, "复习(3)");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        ActivityController<TodoListActivity> screen = Robolectric.buildActivity(TodoListActivity.class, intent).setup();
        assertEquals("复习", ((TextView) screen.get().findViewById(R.id.tv_title_bar_content)).getText().toString());
        screen.pause().stop().destroy();
    }
}
