package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The option rows of a junior select question. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectOptionAdapterTest {

    @Test
    public void bindingARowAgainLeavesTheStoredOptionUnchanged() {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        MutuallyTextEntity text = new MutuallyTextEntity();
        text.setText("春天");
        text.setType(1);
        List<MutuallyTextEntity> option = new ArrayList<>(Collections.singletonList(text));
        List<List<MutuallyTextEntity>> options = new ArrayList<>();
        options.add(option);
        QuestionEntity question = new QuestionEntity();
        question.setOptions(options);
        SelectOptionAdapter adapter = new SelectOptionAdapter(page.get(), question, "A", null);
        RecyclerView list = new RecyclerView(page.get());
        list.setLayoutManager(new LinearLayoutManager(page.get()));
        SelectOptionAdapter.QuestionItemOptionHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(1, question.getOptions().get(0).size());
        page.pause().stop().destroy();
    }
}
