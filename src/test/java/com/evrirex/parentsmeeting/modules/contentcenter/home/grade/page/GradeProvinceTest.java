package com.evrirex.parentsmeeting.modules.contentcenter.home.grade.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$contentcenter;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.evrirex.common.business.grade.XesGradeUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The grade picker as its route opens it: the server's grade list shows by school level, confirm waits for a pick,
 * and a logged-out confirm keeps the picked grade; "skip" keeps the server's default grade instead.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class GradeProvinceTest {

    @Test
    public void confirmKeepsThePickedGrade() throws Exception {
        GradeProvinceActivity page = opened();
        View confirm = page.findViewById(R.id.btn_confirm);
        assertFalse(confirm.isEnabled());
        Ui.click(page.findViewById(R.id.rv_grade), "初二");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals("9", XesGradeUtils.getSelectGradeId());
        assertTrue(Ui.waitFor(page::isFinishing));
    }

    @Test
    public void skipKeepsTheServerDefaultGrade() throws Exception {
        GradeProvinceActivity page = opened();
        Ui.click(page.findViewById(R.id.rv_grade), "高一");
        page.findViewById(R.id.tv_grade_jump).performClick();
        assertEquals("8", XesGradeUtils.getSelectGradeId());
        assertTrue(Ui.waitFor(page::isFinishing));
    }

    private static GradeProvinceActivity opened() throws Exception {
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$contentcenter().loadInto(atlas);
        RouteMeta route = atlas.get("/contentcenter/gradeSwitch");
        assertEquals(GradeProvinceActivity.class, route.getDestination());
        GradeProvinceActivity page = Robolectric.buildActivity(GradeProvinceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), route.getDestination())).setup().get();
        assertTrue(Ui.waitFor(() -> Ui.scrollTo(page.findViewById(R.id.rv_grade), "初二") != null));
        assertTrue(Ui.text(page.findViewById(R.id.rv_grade), "初中") != null);
        return page;
    }
}
