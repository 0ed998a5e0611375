package com.evrirex.parentsmeeting.modules.contentcenter.home.grade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The content home's grade chooser as the home opens it: the first stage's title heads the list and the grades of
 * each stage follow their title, and without grades it reports empty data; and the home's grade request for a grade
 * the user picked answers with that grade chosen.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class GradeSwitchPagerTest {

    @Test
    public void showsTheFirstStagesTitle() {
        Ui.useHandedOverApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        XesGradeEntity primary = new XesGradeEntity("小学", "0");
        primary.setChildGradeList(List.of(new XesGradeEntity("一年级", "1"), new XesGradeEntity("二年级", "2")));
        XesGradeEntity junior = new XesGradeEntity("初中", "10");
        junior.setChildGradeList(List.of(new XesGradeEntity("初一", "11")));
        GradeSwitchPager chooser = new GradeSwitchPager(home);
        chooser.setData("选择年级", "", null, List.of(primary, junior));
        chooser.show(true, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Ui.text(chooser.getRootView(), "小学"));
        assertNotNull(Ui.text(chooser.getRootView(), "二年级"));
        assertNotNull(Ui.text(chooser.getRootView(), "初一"));
    }

    @Test
    public void showWithoutGradesReportsEmptyData() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        GradeSwitchPager chooser = new GradeSwitchPager(home.get());
        chooser.setData("选择年级", "", null, null);
        AtomicBoolean empty = new AtomicBoolean();
        chooser.show(true, false, () -> empty.set(true));
        assertTrue(empty.get());
        home.pause().stop().destroy();
    }

    @Test
    public void gradeRequestAnswersThePickedGrade() throws Exception {
        Ui.useHandedOverApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<XesGradeEntity> chosen = new AtomicReference<>();
        new HomeGradePresenter(home).getOnlineData("3", "1", new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                chosen.set((XesGradeEntity) objData[2]);
            }
        });
        assertTrue(Ui.waitFor(() -> chosen.get() != null));
        assertEquals("二年级", chosen.get().getName());
    }
}
