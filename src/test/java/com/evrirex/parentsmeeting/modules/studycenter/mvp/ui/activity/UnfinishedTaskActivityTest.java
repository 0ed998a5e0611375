package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.dispatcher.UnfinishedTaskDispatcher;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.UnfinishedTaskAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.UnfinishedTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The unfinished-task list as its route opens it: the dispatcher hands the task choice on, and the screen shows its
 * course and task filters above the list; a card the list takes again for another plan shows that plan's tasks alone.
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

    @Test
    public void aCardTakenForAPlanWithoutTasksShowsNoTaskOfThePlanBefore() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity host = screen.get();
        // two plans as the task list's server answers them: one with a task left, one with none
        UnfinishedTask.PlanBean withTask = GsonUtil.fromJson("{\"planId\":\"7011\",\"planNum\":\"第1讲\",\"planName\":\"自我介绍\","
                + "\"subjectName\":\"数学\",\"courseName\":\"一年级数学寒假班\",\"day\":\"1月20日\",\"task\":[{\"code\":\"3\","
                + "\"name\":\"口算练习\",\"status\":\"2\",\"statusName\":\"未完成\",\"buttonText\":\"去完成\",\"support\":\"1\"}]}",
                UnfinishedTask.PlanBean.class);
        UnfinishedTask.PlanBean noTask = GsonUtil.fromJson("{\"planId\":\"7012\",\"planNum\":\"第2讲\",\"planName\":\"数一数\","
                + "\"subjectName\":\"数学\",\"courseName\":\"一年级数学寒假班\",\"day\":\"1月21日\",\"task\":[]}",
                UnfinishedTask.PlanBean.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        UnfinishedTaskAdapter adapter = new UnfinishedTaskAdapter(host, Arrays.asList(withTask, noTask), null);
        RecyclerView.ViewHolder card = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(card, 0);
        assertNotNull(Ui.text(card.itemView, "口算练习"));
        // the card scrolled away and taken again for the next plan, as the list recycles it
        adapter.onBindViewHolder(card, 1);
        assertNotNull(Ui.text(card.itemView, "数一数"));
        assertNull(Ui.text(card.itemView, "口算练习"));
        screen.pause().stop().destroy();
    }
}
