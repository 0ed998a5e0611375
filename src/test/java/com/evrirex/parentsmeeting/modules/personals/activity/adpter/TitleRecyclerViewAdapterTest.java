package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import static org.junit.Assert.assertEquals;


import com.evrirex.common.entity.GradeEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A new grade list handed to the adapter replaces the rows it shows.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TitleRecyclerViewAdapterTest {

    @Test
    public void setDateShowsTheNewGrades() {
        TitleRecyclerViewAdapter adapter = new TitleRecyclerViewAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<GradeEntity.Grade>());

        adapter.setDate(Arrays.asList(new GradeEntity.Grade(), new GradeEntity.Grade()));

        assertEquals(2, adapter.getItemCount());
    }
}
