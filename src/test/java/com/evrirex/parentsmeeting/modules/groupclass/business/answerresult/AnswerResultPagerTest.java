package com.evrirex.parentsmeeting.modules.groupclass.business.answerresult;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livevideo.entity.AnswerResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.GroupClassAnswerResultEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The group class answer result: a 1v2 game result whose ranking animation is not on the device
 * shows the student's completion and gold as text and closes itself after AUTO_CLOSE_MS; a result
 * that could not be read closes at once.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AnswerResultPagerTest {

    @Test
    public void gameResultShowsTextThenClosesItself() {
        Ui.useHandedOverApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroupClassAnswerResultEntity entity = new GroupClassAnswerResultEntity();
        entity.setType(300);
        GroupClassAnswerResultEntity.Answer my = new GroupClassAnswerResultEntity.Answer();
        my.setGold(3);
        my.setCompletePercentage(50);
        entity.setMyAnswer(my);
        entity.setTeamAnswer(new GroupClassAnswerResultEntity.Answer());
        AnswerResultPager pager = new AnswerResultPager(activity, entity);
        int[] closed = new int[1];
        pager.setOnPagerClose(basePager -> closed[0]++);

        TextView text = (TextView) ((FrameLayout) pager.getRootView()).getChildAt(1);
        assertEquals("完成 50%\n+3 金币", text.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AnswerResultPager.AUTO_CLOSE_MS - 1));
        assertEquals(0, closed[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, closed[0]);
        pager.getRootView().performClick();
        assertEquals(1, closed[0]);
    }

    @Test
    public void unreadableResultClosesAtOnce() {
        Ui.useHandedOverApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnswerResultPager pager = new AnswerResultPager(activity, (AnswerResultEntity) null);
        int[] closed = new int[1];
        pager.setOnPagerClose(basePager -> closed[0]++);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closed[0]);
    }
}
