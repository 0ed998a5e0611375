package com.evrirex.parentsmeeting.modules.happyexplore.aispeech;

import static org.junit.Assert.assertNull;

import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreBaseConfig;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The online evaluation reuses its parameters from one start to the next.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AISpeechFacadeTest {

    @Test
    public void aStartWithoutTopicKeepsNoEarlierQuestion() {
        Ui.useHandedOverApplication();
        AISpeechFacade facade = new AISpeechFacade(RuntimeEnvironment.getApplication(), "SPEECH_SHOW", "1001");
        AISpeechFacade.OnAISpeechCallback callback = new AISpeechFacade.OnAISpeechCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onResult(int rankId, ResultOnlineEntity entity) {
            }
        };
        Gson gson = new Gson();
        facade.startSpeechLib("春", "a.pcm", gson.fromJson("{\"aiTopic\":\"春天\"}", ExploreBaseConfig.AiInfo.class), callback);
        facade.startSpeechLib("秋", "b.pcm", gson.fromJson("{\"aiTopic\":\"\"}", ExploreBaseConfig.AiInfo.class), callback);
        SpeechOnlineParamEntity param = ReflectionHelpers.getField(facade, "paramOnline");
        assertNull(param.getOral_eval_question());
        facade.destroy();
    }
}
