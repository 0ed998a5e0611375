package com.garrora.publish.monkeybook.mobiaids.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The chapter's courseware list (a chapter without units): a source whose resource list came empty is shown as a
 * row of its own, the list does not break on it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MobiAidsCoursewareChapterAdapterTest {

    @Test
    public void aSourceWithAnEmptyResourceListIsShown() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = page.get();
        MkBookChapterResourceListBean.SourceListX source = new MkBookChapterResourceListBean().new SourceListX();
        source.type = "GTVD";
        source.title = "第一课";
        source.resource_list = new ArrayList<>();
        List<MkBookChapterResourceListBean.SourceListX> sources = new ArrayList<>();
        sources.add(source);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MobiAidsCoursewareChapterAdapter(sources));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getChildCount());
        page.pause().stop().destroy();
    }
}
