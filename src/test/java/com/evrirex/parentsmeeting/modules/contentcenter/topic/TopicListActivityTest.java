package com.evrirex.parentsmeeting.modules.contentcenter.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A topic page as its route opens it with the topic of its parameter: it shows the topic's name and description
 * from the server's answer at the top of the screen, and the items of its sections below.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TopicListActivityTest {

    @Test
    public void showsTheNameAndDescriptionOfTheTopic() throws Exception {
        Ui.useHandedOverApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/contentcenter/topicdetail/xrsmodule")
                .withString("extrakey_jsonparam", "{\"topicId\":\"t88\"}").navigation(home);
        assertTrue(Ui.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent routed = shadowOf(home).getNextStartedActivity();
        assertEquals(TopicListActivity.class.getName(), routed.getComponent().getClassName());

        TopicListActivity page = Robolectric.buildActivity(TopicListActivity.class, routed).setup().get();
        TextView name = page.findViewById(R.id.cc_topic_list_title);
        assertTrue(Ui.waitFor(() -> "春日读诗".contentEquals(name.getText())));
        assertTrue(Ui.text(page.getWindow().getDecorView(), "十首写春天的诗") != null);
        // the topic's items in its list
        assertTrue(Ui.waitFor(() -> Ui.text(page.getWindow().getDecorView(), "春晓：春眠不觉晓") != null));
        // on the screen, not pushed below it by the header (empty until the topic's image loads)
        int[] at = new int[2];
        name.getLocationInWindow(at);
        assertTrue(at[1] < page.getWindow().getDecorView().getHeight());
    }
}
