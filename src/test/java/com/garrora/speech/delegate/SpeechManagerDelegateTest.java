package com.garrora.speech.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;

import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A speech job as the recitation screen runs it through the delegate: started, then stopped, it ends in the engine's
 * own answer (its engines can't be had here, so a failure), and cancelling and releasing it as the screen does when it
 * is left end it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SpeechManagerDelegateTest {

    @Test
    public void stopAndCancelEndInTheEnginesAnswer() throws Exception {
        // the application the hot-fix stand-in handed over to, whose binds reach the app's own speech service
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        SpeechManagerDelegate speech = SpeechManagerDelegate.getInstance(RuntimeEnvironment.getApplication());
        speech.setUseNewSpeech(true);
        speech.initSpeechAssessOnline(new SpeechInitParam("ChineseRecite", false, false), null);
        SpeechParam param = new SpeechParam();
        param.setStrEvaluator("床前明月光");
        param.setLocalPath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "recite.mp3").getPath());
        param.setIsRct("1");
        param.setEnglish(false);
        param.setBusinessType("ChineseRecite");
        List<String> results = new ArrayList<>();
        speech.startSpeechLib(param, new EvaluatorDelegateListener() {
            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onResult(String result) {
                results.add(result);
            }

            @Override
            public void onVolumeUpdate(int volume) {
            }
        });
        speech.stop();
        assertTrue(Ui.waitFor(() -> !results.isEmpty()));
        ResultEntityDelegate result = JsonUtil.GsonToBean(results.get(0), ResultEntityDelegate.class);
        assertEquals(-100, result.getStatus());
        speech.cancel();
        speech.release();
    }
}
