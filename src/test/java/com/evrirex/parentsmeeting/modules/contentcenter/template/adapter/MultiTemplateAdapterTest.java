package com.evrirex.parentsmeeting.modules.contentcenter.template.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Rows of the template list as the adapter reports them to its list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiTemplateAdapterTest {

    @Test
    public void oneAddedEntryIsInsertedAfterTheHeadersAndEntries() {
        MultiTemplateAdapter adapter = new MultiTemplateAdapter();
        adapter.addHeaderView(new View(RuntimeEnvironment.getApplication()));
        TemplateEntity first = new TemplateEntity();
        first.setTemplateId(1);
        List<TemplateEntity> list = new ArrayList<>();
        list.add(first);
        adapter.setNewData(list);
        final List<String> events = new ArrayList<>();
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                events.add("changed " + positionStart + "+" + itemCount);
            }
        };
        adapter.registerAdapterDataObserver(observer);
        try {
            TemplateEntity second = new TemplateEntity();
            second.setTemplateId(1);
            adapter.addData(second);
            assertEquals("[inserted 2+1]", events.toString());
        } finally {
            adapter.unregisterAdapterDataObserver(observer);
        }
    }
}
