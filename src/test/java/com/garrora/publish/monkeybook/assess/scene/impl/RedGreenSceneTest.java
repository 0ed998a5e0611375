package com.garrora.publish.monkeybook.assess.scene.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.garrora.imonkey.mkai.assess.bean.AssessResult;
import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The red-green reading scene merges the reads of a packet's history, keeping each word's best score. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RedGreenSceneTest {

    @Test
    public void anEarlierShorterReadIsMergedIntoTheNewest() {
        EvalSceneConfigBean config = new EvalSceneConfigBean();
        config.setStar(new EvalSceneConfigBean.StarBean());
        RedGreenScene scene = new RedGreenScene(config, null);
        AssessResult result = new AssessResult();
        // the first, partial read has one word; the newest read has both
        result.setAssessOriginal("{\"words\":["
                + "{\"details\":[{\"word\":\"a\",\"score\":80,\"is_oov\":0}]},"
                + "{\"details\":[{\"word\":\"a\",\"score\":50,\"is_oov\":0},{\"word\":\"b\",\"score\":60,\"is_oov\":0}]}]}");

        scene.onAssessingCall(result);

        assertEquals(2, result.getWords().size());
        assertEquals(80, result.getWords().get(0).getScore());
        assertEquals(60, result.getWords().get(1).getScore());
        assertEquals(70, result.getTotalScore());
    }
}
