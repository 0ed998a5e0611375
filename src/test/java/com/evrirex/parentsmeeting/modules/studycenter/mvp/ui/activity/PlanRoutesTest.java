package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.PlanTaskListDetailAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The plan list and plan detail routes that the course shop and the study centre open; a task row of the plan list
 * that the list takes again for another task shows that task's state alone.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PlanRoutesTest {

    @Test
    public void theShopsPlanListRouteOpensThePlanList() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("stuCouId", "7");
        bundle.putString("code", "1");
        Intent intent = open("/study/planList/xrsmodule", bundle);
        assertEquals(PlanActivityV2.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("stuCouId"));
        assertFalse(Robolectric.buildActivity(PlanActivityV2.class, intent).setup().get().isFinishing());
    }

    @Test
    public void aPlansDetailRouteOpensThePlanDetail() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("stuCouId", "7");
        bundle.putString("planId", "5");
        bundle.putString("code", "1");
        Intent intent = open("/studycenter/PlanDetailActivity/xrsmodule", bundle);
        assertEquals(PlanDetailActivityV2.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("planId"));
        assertFalse(Robolectric.buildActivity(PlanDetailActivityV2.class, intent).setup().get().isFinishing());
    }

    @Test
    public void aTaskRowTakenForATaskToWatchBackNoLongerShowsTheFinishedLabel() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity host = screen.get();
        // a live plan's class tasks as the plan list's server answers them: one learnt, then one to watch back
        PlanDetailInfo plan = GsonUtil.fromJson("{\"planId\":\"7012\",\"type\":\"1\",\"tasks\":{\"liveTask\":{\"list\":["
                + "{\"code\":\"2\",\"name\":\"直播课\",\"status\":\"3\",\"rstatus\":\"5\",\"buttonText\":\"已学完\"},"
                + "{\"code\":\"2\",\"name\":\"直播课\",\"status\":\"3\",\"rstatus\":\"4\",\"buttonText\":\"看回放\"}]}}}",
                PlanDetailInfo.class);
        List<StudyTask> tasks = plan.getTasks().getLiveTask().getList();
        for (StudyTask task : tasks) {
            task.setItemType(10); // as the plan list's presenter marks a live task
        }
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        PlanTaskListDetailAdapter adapter = new PlanTaskListDetailAdapter(tasks, plan, host);
        BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.getView(R.id.tv_status_finished).getVisibility());
        // the row scrolled away and taken again for the next task, as the list recycles it
        adapter.onBindViewHolder(row, 1);
        assertEquals("看回放", ((TextView) row.getView(R.id.tv_study_status)).getText().toString());
        assertNotEquals(View.VISIBLE, row.getView(R.id.tv_status_finished).getVisibility());
        screen.pause().stop().destroy();
    }

    private static Intent open(String path, Bundle bundle) throws Exception {
        Ui.useHandedOverApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EvriRexRouter.startModule(caller, path, bundle);
        assertTrue(Ui.waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null));
        return shadowOf(caller).getNextStartedActivity();
    }
}
