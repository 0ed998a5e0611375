package com.garrora.speechonline.recognizer2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrirex.lib.framework.are.ContextManager;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The evaluation source: what it reads from the server's final message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXPassOnlineDataSourceVoiceEvaluationTest {

    @Test
    public void theSpeechDurationKeepsItsFractionOfASecond() {
        ContextManager.initContext(RuntimeEnvironment.getApplication());
        Map<String, String> param = new HashMap<>();
        param.put("isEnglish", "1");
        WXPassOnlineDataSourceVoiceEvaluation source = new WXPassOnlineDataSourceVoiceEvaluation(param);

        ResultOnlineEntity result = source.parseJson(
                "{\"code\":20000,\"action\":\"finish\",\"data\":{\"total_score\":80,\"speech_duration\":2500}}", true);

        assertEquals(2.5, result.getSpeechDuration(), 0.0);
    }
}
