package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.adapter;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The course cards of the creator page's header. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TeacherDetailCourseAdapterTest {

    @Test
    public void aPriceWithoutPrefixShowsTheAmountAndSuffix() {
        Ui.useHandedOverApplication();
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        TeacherDetailCourseAdapter adapter = new TeacherDetailCourseAdapter(page.get(), null);
        adapter.setData(Collections.singletonList(GSONUtil.fromJson("{\"courseId\":\"5101\",\"courseName\":\"数学思维\","
                + "\"price\":{\"resale\":\"99\",\"suffix\":\"元\"}}", CourseListItemEntity.class)));
        RecyclerView list = new RecyclerView(page.get());
        list.setLayoutManager(new LinearLayoutManager(page.get()));
        TeacherDetailCourseAdapter.ViewHolder card = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(card, 0);
        assertEquals("99元", card.tvKnownledgeBreakPrice1.getText().toString());
        page.pause().stop().destroy();
    }
}
