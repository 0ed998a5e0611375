package com.garrora.publish.monkeybook.readtree.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.monkeybook.databinding.RtClassroomNativeStudyCompletedBinding;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The read-tree classroom's study-complete overlay as the classroom shows it after the last section of a scanned book. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RTClassroomNativeStudyCompletedTest {

    @Test
    public void theRelabelledReturnOfTheLastSectionLeavesThePage() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> classroom = Robolectric.buildActivity(Activity.class).setup();
        RtClassroomNativeStudyCompletedBinding complete =
                RtClassroomNativeStudyCompletedBinding.inflate(LayoutInflater.from(classroom.get()));
        classroom.get().setContentView(complete.getRoot());
        List<String> calls = new ArrayList<>();
        complete.clCompleteLayout.setStudyCompleteCallback(new RTClassroomNativeStudyCompleted.StudyCompleteCallback() {
            @Override
            public void reStudy() {
                calls.add("reStudy");
            }

            @Override
            public void nextSection() {
                calls.add("nextSection");
            }

            @Override
            public void finishPage() {
                calls.add("finishPage");
            }
        });
        // type 2 is the last section; a book opened by scan labels its return "返回书架"
        complete.clCompleteLayout.showStudyCompleteLayout(classroom.get(), 2, "返回书架");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("返回书架", complete.btnContinueStudy.getText().toString());

        complete.btnContinueStudy.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Collections.singletonList("finishPage"), calls);
        classroom.pause().stop().destroy();
    }
}
