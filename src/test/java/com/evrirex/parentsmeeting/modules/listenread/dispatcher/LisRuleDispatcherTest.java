package com.evrirex.parentsmeeting.modules.listenread.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.ui.LisAnswerPageActivity;
import com.evrirex.parentsmeeting.modules.listenread.ui.LisChoAnsPageActivity;
import com.evrirex.parentsmeeting.modules.listenread.ui.LisWriRepPageActivity;
import com.evrirex.parentsmeeting.modules.listenread.ui.PraRecPagerActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The paper rule dispatch: the paper type picks the answer screen, and a choose-answer paper is marked entered for
 * the student and paper.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LisRuleDispatcherTest {

    @Test
    public void paperTypePicksTheScreenAndMarksAChoosePaperEntered() {
        Ui.useHandedOverApplication();
        Intent choose = dispatched("1");
        assertEquals(LisChoAnsPageActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("34", choose.getStringExtra("paperId"));
        assertEquals(1, choose.getIntExtra("paperType", 0));
        assertTrue(ShareDataManager.getInstance().getBoolean(ListenReadConfig.IS_ENTER_LIS_CHO_ANS_PAGE
                + choose.getStringExtra("stuId") + "34" + "1", false, ShareDataManager.SHAREDATA_NOT_CLEAR));

        assertEquals(LisAnswerPageActivity.class.getName(), dispatched("2").getComponent().getClassName());
        assertEquals(LisWriRepPageActivity.class.getName(), dispatched("3").getComponent().getClassName());
        assertEquals(PraRecPagerActivity.class.getName(), dispatched("4").getComponent().getClassName());
    }

    private static Intent dispatched(String paperType) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"paperType\":\"" + paperType + "\",\"paperId\":\"34\",\"paperName\":\"p\","
                + "\"paperIdx\":\"1\",\"resultUrl\":\"https://h5.example/r\",\"detailSize\":2}");
        new LisRuleDispatcher().dispatch(host, bundle, 0);
        return shadowOf(host).getNextStartedActivity();
    }
}
