package com.evrirex.parentsmeeting.modules.contentcenter.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrirex.lib.framework.config.host.XesHostRule;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.teacher.config.GoodTeacherConfig;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The good-teacher page as its route opens it: it shows the title the server gives and one tab per subject, and its
 * back button closes it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class GoodTeacherActivityTest {

    @Test
    public void showsTheServersTitleAndATabPerSubject() throws Exception {
        Ui.useHandedOverApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/contentcenter/goodteacher/xrsmodule")
                .withString("extrakey_jsonparam", "{\"gradeId\":\"3\"}").navigation(home);
        assertTrue(Ui.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent routed = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodTeacherActivity.class.getName(), routed.getComponent().getClassName());

        // the list's address names an outside host; pointed at the stand-in server for the test
        String address = GoodTeacherConfig.INSTANCE.getGOOD_TEACHER_LIST();
        GoodTeacherConfig.INSTANCE.setGOOD_TEACHER_LIST(XesHostRule.BASE_HOST + "/mall/teacher/strong");
        try {
            GoodTeacherActivity page = Robolectric.buildActivity(GoodTeacherActivity.class, routed).setup().get();
            TextView title = page.findViewById(R.id.tv_comm_topic_title);
            assertTrue(Ui.waitFor(() -> "名师推荐".contentEquals(title.getText())));
            assertNotNull(Ui.text(page.findViewById(R.id.filter_teacher_section), "语文"));
            assertNotNull(Ui.text(page.findViewById(R.id.filter_teacher_section), "数学"));
            page.findViewById(R.id.iv_topic_back).performClick();
            assertTrue(page.isFinishing());
        } finally {
            GoodTeacherConfig.INSTANCE.setGOOD_TEACHER_LIST(address);
        }
    }
}
