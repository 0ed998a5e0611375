package com.garrora.publish.monkeybook.eval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$mk;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.leap.chapterlist.activity.LeapBookChapterListActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * A Leap book's chapter list, opened by its route: the accuracy button routes to the accuracy page with the
 * LBQM theme, and there tapping the "advanced" stage selects it alone among the four stages and shows its hint.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class EvalAccuracySetTest {

    @Test
    public void theAccuracyButtonOpensTheSettingWhereAStageIsPicked() throws Exception {
        Ui.useHandedOverApplication();
        // the launcher asks for consent only while none is stored, and its consent starts the book SDK
        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 0, 2);
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$mk().loadInto(atlas);
        Class<?> dest = atlas.get("/mk/LeapBookChapterListActivity").getDestination();
        assertEquals(LeapBookChapterListActivity.class, dest);
        LeapBookChapterListActivity list = Robolectric.buildActivity(LeapBookChapterListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), dest).putExtra("key_level_id", "u1")).setup().get();

        list.findViewById(R.id.fl_accuracy).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(EvalAccuracySetActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("page_type", -1));

        EvalAccuracySetActivity page = Robolectric.buildActivity(EvalAccuracySetActivity.class, opened).setup().get();
        page.findViewById(R.id.iv_type3).performClick();
        assertTrue(page.findViewById(R.id.iv_type3).isSelected());
        assertFalse(page.findViewById(R.id.iv_type1).isSelected());
        assertEquals("进阶阶段每调整1个单位读词要求的准确度就会提高很多哦",
                ((TextView) page.findViewById(R.id.tv_msg)).getText().toString());
    }
}
