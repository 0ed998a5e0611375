package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.livecard;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.TaskHit;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plan card's task hits: each row (item_plan_list_v3_task_hits) is made and shows its task's title and count
 * in its title text (the row holder takes the title view as a TextView).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PlanListV3TaskHitsAdapterTest {

    @Test
    public void aRowShowsItsTaskTitleAndCount() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        PlanListV3TaskHitsAdapter adapter = new PlanListV3TaskHitsAdapter();
        adapter.setData(Arrays.asList(new TaskHit(null, null, 2, "口算练习", 1)));
        PlanListV3TaskHitsAdapter.TaskHitsViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("口算练习 x 2",
                ((TextView) row.itemView.findViewById(R.id.tvCourseStudyV3HitsTaskTitle)).getText().toString());
    }
}
