package com.evrirex.parentsmeeting.modules.creative.literacyclass.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.activity.CtLiteracyClassDetailActivity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.studycenter.dispatcher.RecordVideoDispatcher;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The literacy class as the study centre's recorded-course dispatcher opens it (variety 8, not a plan of type 1):
 * the module's dispatcher opens the class detail with the plan and course of the JSON; an empty or broken JSON only
 * says "数据异常", a bundle without it opens nothing.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiteracyClassDispatcherTest {

    @Test
    public void aRecordedLiteracyCourseOpensItsDetailWithItsPlanAndCourse() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new RecordVideoDispatcher().dispatch(host, json("{\"variety\":\"8\",\"planType\":\"2\",\"courseId\":\"c77\","
                + "\"planId\":\"p55\",\"stuCouId\":\"s33\"}"), 5);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(CtLiteracyClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        CtLiteracyJsonParam param = detail.getParcelableExtra("ct_literacy_json_param");
        assertEquals("p55", param.getPlanId());
        assertEquals(0, param.getCourseType());
        assertEquals("c77", param.getCourseId());
        assertEquals("s33", param.getStuCouId());
    }

    @Test
    public void emptyOrBrokenJsonSaysSoAndNoJsonOpensNothing() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (String broken : new String[]{"", "{planId:"}) {
            // the toast util keeps one Toast, whose text is the first it showed (another test's): start a new one
            ReflectionHelpers.setStaticField(XesToastUtils.class, "lastShowToastTime", 0L);
            ReflectionHelpers.setStaticField(XesToastUtils.class, "mToast", null);
            ShadowToast.reset();
            new LiteracyClassDispatcher().dispatch(host, json(broken), 1);
            assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        }
        new LiteracyClassDispatcher().dispatch(host, new Bundle(), 1);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    private static Bundle json(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", json);
        return bundle;
    }
}
