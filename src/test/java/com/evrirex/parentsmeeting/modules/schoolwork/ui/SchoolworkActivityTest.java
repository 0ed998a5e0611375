package com.evrirex.parentsmeeting.modules.schoolwork.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.common.route.module.ModuleHandler;
import com.evrirex.common.route.module.entity.Module;
import com.evrirex.common.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.schoolwork.entity.SchoolworkEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The class-test page as the study centre opens the "schoolwork" module of a class: it lists the works of the
 * status answer (title and note), a work not yet handed in with its start button; works not yet linked or published
 * only say so when tapped, and works of unknown status are hidden.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SchoolworkActivityTest {

    @Test
    public void theStudyCentresModuleStartOpensThePageWhichListsTheWorks() {
        SchoolworkActivity page = opened(work("课堂巩固一", 0));
        ViewGroup rows = page.findViewById(R.id.ll_root);
        assertNotNull(Ui.text(rows, "课堂巩固一"));
        assertNotNull(Ui.text(rows, "今天截止"));
        assertNotNull(Ui.text(rows, "未提交"));
    }

    @Test
    public void aWorkNotYetHandedInOffersItsStartButton() {
        SchoolworkActivity page = opened(work("课堂巩固一", 0));
        TextView button = page.findViewById(R.id.ll_root).findViewById(R.id.tv_schoolwork_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("开始作答", button.getText().toString());
    }

    @Test
    public void unlinkedOrUnpublishedWorksOnlySaySoAndUnknownOnesAreHidden() {
        SchoolworkActivity page = opened(work("未关联", -2), work("未发布", -1), work("未知", 42));
        ViewGroup rows = page.findViewById(R.id.ll_root);
        Ui.click(rows, "未关联");
        assertEquals("课堂巩固未关联", ShadowToast.getTextOfLatestToast());
        Ui.click(rows, "未发布");
        assertEquals("课堂巩固未发布", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(View.GONE, rows.getChildAt(2).getVisibility());
    }

    private static SchoolworkActivity opened(SchoolworkEntity... works) {
        Ui.useHandedOverApplication();
        Activity studyCentre = Robolectric.buildActivity(Activity.class).setup().get();
        Module module = new Module();
        module.moduleName = "schoolwork";
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"stuCouId\":\"s1\",\"courseId\":\"c1\",\"planId\":\"p1\",\"originPlanId\":\"o1\"}");
        ModuleHandler.start(studyCentre, new ModuleData(module, bundle));
        Intent intent = shadowOf(studyCentre).getNextStartedActivity();
        assertEquals(SchoolworkActivity.class.getName(), intent.getComponent().getClassName());
        SchoolworkActivity page = Robolectric.buildActivity(SchoolworkActivity.class, intent).setup().get();
        // the works as the status request answers them
        page.onSchoolworkStatusSuccess(Arrays.asList(works));
        return page;
    }

    private static SchoolworkEntity work(String title, int status) {
        return GsonUtil.getGson().fromJson("{\"pageType\":\"homework\",\"isShow\":1,\"title\":\"" + title + "\",\"work_id\":51,"
                + "\"status\":" + status + ",\"status_name\":\"未提交\",\"msg\":\"今天截止\",\"commit_id\":\"c51\"}", SchoolworkEntity.class);
    }
}
