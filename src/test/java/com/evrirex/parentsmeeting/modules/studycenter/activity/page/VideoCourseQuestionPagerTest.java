package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A question of a course video as the video screen shows it: the answer given goes back to the screen. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class VideoCourseQuestionPagerTest {

    @Test
    public void theNextQuestionHandsItsShownAnswerToTheScreen() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity video = screen.get();
        VideoCourseQuestionPager earlier = question(video);
        earlier.addOnSubmitListener(new VideoCourseQuestionPager.OnSubmitListener() {
            @Override
            public void onSubmit(String answer) {
            }
        });
        earlier.getRootView().findViewById(R.id.tv_page_course_question_select_record_answer_c).performClick();

        VideoCourseQuestionPager next = question(video);
        final List<String> answers = new ArrayList<>();
        next.addOnSubmitListener(new VideoCourseQuestionPager.OnSubmitListener() {
            @Override
            public void onSubmit(String answer) {
                answers.add(answer);
            }
        });
        next.getRootView().findViewById(R.id.btn_page_course_question_select_record_submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // Button A shows as selected, and its answer is the pager's default "A".
        assertEquals(Collections.singletonList("A"), answers);
        screen.pause().stop().destroy();
    }

    private static VideoCourseQuestionPager question(Activity video) {
        VideoQuestionEntity question = new VideoQuestionEntity();
        question.setvQuestionAnswer("A");
        return new VideoCourseQuestionPager(video, question, new VideoSectionEntity());
    }
}
