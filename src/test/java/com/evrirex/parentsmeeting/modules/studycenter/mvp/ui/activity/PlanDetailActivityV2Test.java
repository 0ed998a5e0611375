package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plan detail as a study card's action opens it (the plan in "extrakey_jsonparam"): its header shows the plan's
 * number and name, the card title, the day and the teacher that the stand-in server answers for the plan.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PlanDetailActivityV2Test {

    @Test
    public void showsThePlanOfTheServer() throws Exception {
        Ui.useHandedOverApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanDetailActivityV2.class)
                .putExtra("extrakey_jsonparam", "{\"stuCouId\":\"c55\",\"planId\":\"7711\",\"code\":\"1\"}");
        PlanDetailActivityV2 plan = Robolectric.buildActivity(PlanDetailActivityV2.class, intent).setup().get();
        TextView title = plan.findViewById(R.id.tv_plandetail_title);

        assertTrue(Ui.waitFor(() -> "第5讲 分数的加减".contentEquals(title.getText())));
        assertEquals("课前预习", ((TextView) plan.findViewById(R.id.tv_task)).getText().toString());
        assertEquals("12月16日 19:00", ((TextView) plan.findViewById(R.id.tv_plandetail_tip)).getText().toString());
        assertEquals("王晓", ((TextView) plan.findViewById(R.id.tv_plandetail_teacher_name)).getText().toString());
    }
}
