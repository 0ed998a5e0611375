package com.garrora.speech.offline;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.ResultEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The offline evaluator's start: a start that fails to set up reports its error and leaves the next start open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TalOfflineSpeechTest {

    @Test
    public void aStartThatCannotOpenItsFileDoesNotBlockTheNextStart() throws Exception {
        TalOfflineSpeech speech = new TalOfflineSpeech(RuntimeEnvironment.getApplication());
        File unopenable = new File(RuntimeEnvironment.getApplication().getCacheDir(), "no-such-dir/eval.mp3");
        speech.setParameter("audio_path", unopenable.getPath());
        List<Integer> errors = new ArrayList<>();
        EvaluatorListener listener = new EvaluatorListener() {
            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onResult(ResultEntity result) {
                if (result.getStatus() == -100) {
                    errors.add(result.getErrorNo());
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
            }
        };

        speech.start(listener);
        speech.start(listener);

        assertEquals(2, errors.size());
        assertEquals(errors.get(0), errors.get(1));
    }
}
