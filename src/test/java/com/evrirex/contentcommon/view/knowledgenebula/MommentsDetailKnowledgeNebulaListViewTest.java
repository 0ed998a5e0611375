package com.evrirex.contentcommon.view.knowledgenebula;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.view.knowledgenebula.bean.KnowledgeNebulaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The first tap on the expand row unfolds the list; a short list with several headers shows them all. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MommentsDetailKnowledgeNebulaListViewTest {

    private static final String ITEM = "{\"title\":\"t\"}";

    private MommentsDetailKnowledgeNebulaListView show(int... sizes) {
        StringBuilder json = new StringBuilder("{\"lesson_title\":\"L\",\"lists\":[");
        for (int i = 0; i < sizes.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"header_title\":\"h").append(i).append("\",\"items\":[");
            for (int j = 0; j < sizes[i]; j++) {
                json.append(j > 0 ? "," : "").append(ITEM);
            }
            json.append("]}");
        }
        MommentsDetailKnowledgeNebulaListView view = new MommentsDetailKnowledgeNebulaListView(RuntimeEnvironment.getApplication());
        view.setContent(GSONUtil.GsonToBean(json + "]}", KnowledgeNebulaBean.class), null);
        return view;
    }

    @Test
    public void firstTapUnfolds() {
        MommentsDetailKnowledgeNebulaListView view = show(3, 3);
        view.findViewById(R.id.ll_list_moment_knowledge_nebula_more).performClick();
        assertEquals("收起", ((TextView) view.findViewById(R.id.tv_list_moment_knowledge_nebula_more)).getText().toString());
    }

    @Test
    public void shortListShowsEveryHeader() {
        MommentsDetailKnowledgeNebulaListView view = show(1, 1, 1);
        RecyclerView list = view.findViewById(R.id.rv_list_moment_knowledge_nebula_list);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
