package com.evrirex.parentsmeeting.modules.studycenter.activity.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist.EvaluationEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist.ListEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist.SubNodeListEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * A section row bound as courses and then reused for the diagnosis shows the diagnosis alone.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class KnowledgeViewSectionAdapterTest {

    @Test
    public void rowReusedForDiagnosisDropsTheCourses() {
        SubNodeListEntity node = new SubNodeListEntity();
        node.setEvaluation(new EvaluationEntity());
        node.setList(Arrays.asList(new ListEntity(), new ListEntity()));
        KnowledgeViewSectionAdapter adapter = new KnowledgeViewSectionAdapter();
        adapter.setData(node, "k1", "p1", "");
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 0);

        RecyclerView rvItems = holder.itemView.findViewById(R.id.rv_items);
        assertEquals(1, rvItems.getAdapter().getItemCount());
    }
}
