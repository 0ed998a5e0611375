package com.garrora.publish.course.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.StudyContentResourceListBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The playing list's rows under a lesson: an item the server sends without a resource list is shown with its title,
 * not playing, rather than left half bound (its title empty) by an exception in the binding.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class VideoPlayListInfoAdapterTest {

    @Test
    public void anItemWithoutResourcesShowsAsNotPlaying() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            Activity activity = controller.get();
            StudyContentResourceListBean.SourceListX item = new StudyContentResourceListBean().new SourceListX();
            item.title = "《天地人》课文朗读";
            ArrayList<StudyContentResourceListBean.SourceListX> items = new ArrayList<>();
            items.add(item);
            VideoPlayListInfoAdapter adapter = new VideoPlayListInfoAdapter("r9101111", activity, false);
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(adapter);
            adapter.setList(items);
            adapter.notifyDataSetChanged();
            activity.setContentView(list);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);

            assertEquals(1, list.getChildCount());
            View row = list.getChildAt(0);
            assertEquals("《天地人》课文朗读", ((TextView) row.findViewById(R.id.title_key)).getText().toString());
            assertEquals(View.GONE, row.findViewById(R.id.playing_icon).getVisibility());
        } finally {
            controller.destroy();
        }
    }
}
