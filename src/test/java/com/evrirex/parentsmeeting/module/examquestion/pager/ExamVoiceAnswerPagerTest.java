package com.evrirex.parentsmeeting.module.examquestion.pager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.garrora.speech.speechrecognizer.PhoneScore;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.evrirex.parentsmeeting.share.business.practice.entity.AudioAnswer;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The voice answer of a fill-in question: each blank the student says takes its reference content, and the answer
 * is recorded right only when every blank that has a reference matches.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ExamVoiceAnswerPagerTest {

    @Test
    public void aWrongBlankAfterOneWithoutReferenceIsRecordedWrong() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        AudioAnswer.Option first = new AudioAnswer.Option();
        first.setContent(new ArrayList<>());
        AudioAnswer.Option second = new AudioAnswer.Option();
        second.setContent(Collections.singletonList("apple"));
        AudioAnswer audioAnswer = new AudioAnswer();
        audioAnswer.setType("2");
        audioAnswer.setOptions(Arrays.asList(first, second));
        TestInfo question = new TestInfo();
        question.setAudioAnswer(audioAnswer);
        ExamVoiceAnswerPager pager = new ExamVoiceAnswerPager(screen.get(),
                new ArrayList<>(Collections.singletonList(question)), false, null);
        ResultEntity result = new ResultEntity();
        result.setLstPhonemeScore(Arrays.asList(new PhoneScore("", "0"), new PhoneScore("apple", "0")));

        ReflectionHelpers.callInstanceMethod(pager, "onEvaluatorSuccess", ClassParameter.from(ResultEntity.class, result));

        assertEquals("1", pager.mAnswerEntity.getResult());
        pager.onDestroy();
        screen.pause().stop().destroy();
    }
}
