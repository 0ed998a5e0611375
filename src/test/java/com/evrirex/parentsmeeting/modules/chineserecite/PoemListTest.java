package com.evrirex.parentsmeeting.modules.chineserecite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.chineserecite.activity.ChineseRecitePoemListActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A unit's poem list as the unit row opens it: title and progress from the unit, the poems request (on the recite
 * host; the stand-in server has no document for it and answers nothing) failing into the retry view, and the back
 * icon closing the screen.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PoemListTest {

    @Test
    public void showsTheUnitProgressAndFailsIntoTheRetryView() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChineseRecitePoemListActivity.open(host, "第一单元", "", 2, 5, "set-1", "3");
        ChineseRecitePoemListActivity list = Robolectric.buildActivity(ChineseRecitePoemListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("第一单元", ((TextView) list.findViewById(R.id.tv_chinese_recite_poem_list_title)).getText().toString());
        assertEquals("2/5", ((TextView) list.findViewById(R.id.tv_chinese_recite_poem_list_progress)).getText().toString());
        assertTrue(Ui.waitFor(() -> list.findViewById(R.id.btn_error_refresh) != null));

        list.findViewById(R.id.iv_chinese_recite_poem_list_back).performClick();
        assertTrue(list.isFinishing());
    }
}
