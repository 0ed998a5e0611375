package com.evrirex.parentsmeeting.modules.contentcenter.subject.fragment;

import static org.junit.Assert.assertEquals;

import com.evrirex.parentsmeeting.modules.contentcenter.template.adapter.MultiTemplateAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZoneController;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The free zone hands its pause on to the audio card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FreeZoneFragmentTest {

    @Test
    public void pausingTheFragmentPausesTheAudioCard() throws Exception {
        final List<String> calls = new ArrayList<>();
        final AudioZoneController audio = new AudioZoneController(RuntimeEnvironment.getApplication()) {
            @Override
            public void onPause() {
                super.onPause();
                calls.add("pause");
            }

            @Override
            public void onResume() {
                super.onResume();
                calls.add("resume");
            }
        };
        try {
            FreeZoneFragment fragment = new FreeZoneFragment();
            Field field = FreeZoneFragment.class.getDeclaredField("adapter");
            field.setAccessible(true);
            field.set(fragment, new MultiTemplateAdapter() {
                @Override
                public AudioZoneController getAudioZoneController() {
                    return audio;
                }
            });
            fragment.onPause();
            assertEquals("[pause]", calls.toString());
        } finally {
            EventBus.getDefault().unregister(audio);
        }
    }
}
