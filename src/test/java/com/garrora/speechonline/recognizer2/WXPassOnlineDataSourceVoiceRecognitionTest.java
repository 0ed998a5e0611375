package com.garrora.speechonline.recognizer2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The single-engine recognition source: how it reads the server's messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXPassOnlineDataSourceVoiceRecognitionTest {

    @Test
    public void anUnlistedTenDigitErrorCodeIsReportedAsAFailure() {
        Map<String, String> param = new HashMap<>();
        param.put("isEnglish", "1");
        WXPassOnlineDataSourceVoiceRecognition source = new WXPassOnlineDataSourceVoiceRecognition(param);

        ResultOnlineEntity result = source.parseJson("{\"code\":\"3006016001\",\"action\":\"error\"}", false);

        assertEquals(-100, result.getStatus());
        assertEquals(1135, result.getErrorNo());
    }
}
