package com.garrora.speechonline.recognizer2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The oral evaluation source: how the server's English progress codes are read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXPassOnlineDataSourceOralVoiceEvaluationTest {

    @Test
    public void englishThirdProgressCodeIsProgressNotAFinalResult() {
        Map<String, String> params = new HashMap<>();
        params.put("isEnglish", "1");
        WXPassOnlineDataSourceOralVoiceEvaluation source = new WXPassOnlineDataSourceOralVoiceEvaluation(params);

        assertEquals(1, source.parseJson("{\"code\":\"3003202003\",\"msg\":\"\"}", false).getStatus());
    }
}
