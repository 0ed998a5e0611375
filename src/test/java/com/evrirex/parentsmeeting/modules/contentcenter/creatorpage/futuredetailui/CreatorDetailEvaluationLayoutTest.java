package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailEvaluationEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The creator page's evaluation card as the introduction fills it with the creator's evaluations. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CreatorDetailEvaluationLayoutTest {

    @Test
    public void anEvaluationWithoutTagsShowsItsText() {
        Ui.useHandedOverApplication();
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        CreatorDetailEvaluationLayout card = new CreatorDetailEvaluationLayout(page.get());
        card.setEvaluation(GSONUtil.fromJson("{\"title\":\"家长评价\",\"list\":[{\"name\":\"小明妈妈\","
                + "\"time\":\"2024-03-01\",\"content\":\"讲得很清楚\"}]}", CreatorDetailEvaluationEntity.class));
        assertNotNull(Ui.text(card, "讲得很清楚"));
        page.pause().stop().destroy();
    }
}
