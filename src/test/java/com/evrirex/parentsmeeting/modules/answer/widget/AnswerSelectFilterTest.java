package com.evrirex.parentsmeeting.modules.answer.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerGradeSubjectEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The grade and subject filter of the asked questions' list: a grade tapped and then cancelled is not kept, so the
 * filter opened again shows the choice last confirmed, and confirms that one.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AnswerSelectFilterTest {

    @Test
    public void aCancelledGradeIsNeitherShownNorConfirmedWhenTheFilterOpensAgain() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<AnswerGradeSubjectEntity> data = new ArrayList<>();
        // the list's own first entry, as AnswerQuestionListActivity puts it before the server's pairs
        data.add(entry(0, "全部", 0, "全部"));
        data.add(entry(1, "一年级", 1, "语文"));
        data.add(entry(2, "二年级", 2, "数学"));
        AnswerSelectFilter filter = new AnswerSelectFilter(host, data);
        List<String> confirmed = new ArrayList<>();
        filter.setOnFilterConfirm((grade, subject) ->
                confirmed.add(grade.getGrade_name() + "/" + subject.getSubject_name()));
        View root = filter.getView();

        filter.show();
        Ui.text(root.findViewById(R.id.flow_answer_grade_filter), "一年级").performClick();
        assertTrue(Ui.text(root.findViewById(R.id.flow_answer_grade_filter), "一年级").isSelected());
        root.findViewById(R.id.tv_answer_filter_cancel).performClick();

        filter.show();
        assertFalse(Ui.text(root.findViewById(R.id.flow_answer_grade_filter), "一年级").isSelected());
        assertTrue(Ui.text(root.findViewById(R.id.flow_answer_grade_filter), "全部").isSelected());
        root.findViewById(R.id.tv_answer_filter_commit).performClick();
        assertEquals(List.of("全部/全部"), confirmed);
    }

    private static AnswerGradeSubjectEntity entry(int gradeId, String grade, int subjectId, String subject) {
        AnswerGradeSubjectEntity entry = new AnswerGradeSubjectEntity();
        entry.setGrade_id(gradeId);
        entry.setGrade_name(grade);
        entry.setSubject_id(subjectId);
        entry.setSubject_name(subject);
        return entry;
    }
}
