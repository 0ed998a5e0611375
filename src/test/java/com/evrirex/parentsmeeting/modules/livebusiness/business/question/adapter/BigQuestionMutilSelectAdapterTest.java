package com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A big-class choice question in single-choice mode (BigQuestionMutilSelectPager's option list): the answer the
 * pager sends on each submit is the one option the student has chosen, also on a second submit after the choice
 * changed, as when a first submit failed and the student picked again.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BigQuestionMutilSelectAdapterTest {

    @Test
    public void aSecondSubmitSendsOnlyTheOptionChosenNow() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        List<Integer> heard = new ArrayList<>();
        BigQuestionMutilSelectAdapter adapter = new BigQuestionMutilSelectAdapter(true,
                new String[]{"A", "B", "C", "D"}, heard::add);
        RecyclerView options = new RecyclerView(activity);
        options.setLayoutManager(new LinearLayoutManager(activity));
        options.setAdapter(adapter);
        activity.setContentView(options);
        shadowOf(Looper.getMainLooper()).idle();
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        assertEquals(4, options.getChildCount());

        options.getChildAt(0).performClick();
        assertEquals(Collections.singletonList(0), new ArrayList<>(adapter.getSelected()));

        options.getChildAt(2).performClick();
        assertEquals(Arrays.asList(0, 2), heard);
        assertEquals(Collections.singletonList(2), new ArrayList<>(adapter.getSelected()));
        controller.pause().stop().destroy();
    }
}
