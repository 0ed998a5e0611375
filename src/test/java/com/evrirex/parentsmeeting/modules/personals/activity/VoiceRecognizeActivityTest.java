package com.evrirex.parentsmeeting.modules.personals.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The voiceprint recording screen as the voiceprint status page opens it: it starts on the first of five sentences
 * and shows its loading layer while the recogniser gets ready.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class VoiceRecognizeActivityTest {

    @Test
    public void startsOnTheFirstOfFiveSentencesWhileLoading() {
        Ui.useHandedOverApplication();
        Activity status = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceRecognizeActivity.openVoiceRecognizeActivity(status, null);
        Intent opened = shadowOf(status).getNextStartedActivity();
        assertEquals(VoiceRecognizeActivity.class.getName(), opened.getComponent().getClassName());

        VoiceRecognizeActivity voice = Robolectric.buildActivity(VoiceRecognizeActivity.class, opened).setup().get();
        assertEquals("1/5", ((TextView) voice.findViewById(R.id.tv_voice_recognize_title_bar_content)).getText().toString());
        assertEquals("正在初始化", ((TextView) voice.findViewById(R.id.tv_voice_recognize_loading_text)).getText().toString());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.rl_voice_recognize_loading).getVisibility());
    }
}
