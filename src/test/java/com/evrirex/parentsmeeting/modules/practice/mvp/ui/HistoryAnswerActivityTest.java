package com.evrirex.parentsmeeting.modules.practice.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.History;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.Serializable;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A practice question's earlier answers, as the question pages' "history" row opens them: choice questions (types
 * 1 and 2) show the chosen options joined by commas, other types the answer as given; a row without time or answer
 * hides them.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HistoryAnswerActivityTest {

    private static final String CHOICES = "{\"userAnswerContent\":[{\"text\":\"A\"},{\"text\":\"C\"}]}";

    @Test
    public void choiceAnswersAreJoinedAndEmptyPartsHidden() throws Exception {
        RecyclerView rows = opened("1", history("2026-12-01 10:00", CHOICES), history("", ""));
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("A,C", answer(first).getText().toString());
        assertEquals("2026-12-01 10:00", ((TextView) first.findViewById(R.id.tv_practice_history_answer_time)).getText().toString());
        View second = rows.getLayoutManager().findViewByPosition(1);
        assertEquals(View.GONE, answer(second).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_practice_history_answer_time).getVisibility());
    }

    @Test
    public void otherTypesShowTheAnswerAsGiven() throws Exception {
        RecyclerView rows = opened("3", history("2026-12-02 09:00", "x=3"));
        assertEquals("x=3", answer(rows.getLayoutManager().findViewByPosition(0)).getText().toString());
    }

    private static RecyclerView opened(String type, History... answers) throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<History> list = new ArrayList<>(java.util.List.of(answers));
        HistoryAnswerActivity.start(host, (Serializable) list, type);
        HistoryAnswerActivity page = Robolectric.buildActivity(HistoryAnswerActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        assertNotNull(Ui.text(page.getWindow().getDecorView(), "历史作答"));
        RecyclerView rows = page.findViewById(R.id.rv_practice_history_answer_content);
        Ui.waitFor(() -> rows.getLayoutManager().findViewByPosition(0) != null);
        return rows;
    }

    private static History history(String time, String answer) {
        History history = new History();
        history.setAnswerTime(time);
        history.setStuAnswer(answer);
        return history;
    }

    private static TextView answer(View row) {
        return row.findViewById(R.id.tv_practice_history_answer_answer);
    }
}
