package com.evrirex.parentsmeeting.modules.englishmorningread.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctHelpEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.speechonline.service.SpeechService;
import com.garrora.photo.logic.widget.RoundImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The recite page as the recite help page's "start" button opens it (the help entity in "rct_help_entity"): the
 * text's title shows and the record button waits for a tap (status 1, its tip shown); without an entity the host
 * closes.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class EnMorRctMainActivityTest {

    @Test
    public void recitePageOpensReadyToRecord() {
        Ui.useHandedOverApplication();
        // the page's speech engine binds the app's own speech service: connect it with the binder that service hands out
        Intent bind = new Intent("START_SPEECH_RECOG_SERVICE");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SpeechService.class),
                Robolectric.buildService(SpeechService.class, bind).create().get().onBind(bind));
        EnglishReadRctHelpEntity entity = new EnglishReadRctHelpEntity();
        entity.setTaskId("2");
        entity.setTextId("3");
        entity.setTitle("Lesson 1");
        entity.setOriginalBody("I like apples. You like [red pears].");
        EnMorRctMainActivity screen = Robolectric.buildActivity(EnMorRctMainActivity.class, recite(entity)).setup().get();
        assertFalse(screen.isFinishing());
        assertEquals("Lesson 1", ((TextView) screen.findViewById(R.id.tv_en_mor_read_rct_kw_title)).getText().toString());
        RoundImageView button = screen.findViewById(R.id.riv_include_en_mor_read_rct_page);
        assertEquals(1, button.getCurStatus());
        assertFalse(button.isSelected());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_include_en_mor_read_rct_page_tip).getVisibility());
    }

    @Test
    public void withoutTheHelpEntityTheHostCloses() {
        Ui.useHandedOverApplication();
        EnMorRctMainActivity screen = Robolectric.buildActivity(EnMorRctMainActivity.class, recite(null)).setup().get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aHintOnAnEmptyTextShowsNoWord() {
        EnglishReadRctHelpEntity entity = new EnglishReadRctHelpEntity();
        entity.setTaskId("2");
        entity.setTextId("3");
        entity.setTitle("Lesson 1");
        entity.setOriginalBody("");
        ServiceController<SpeechService> speech = bindSpeech();
        ActivityController<EnMorRctMainActivity> screen = Robolectric.buildActivity(EnMorRctMainActivity.class, recite(entity)).setup();
        screen.get().findViewById(R.id.riv_include_en_mor_read_rct_page).performClick(); // starts an attempt
        screen.get().findViewById(R.id.tv_en_mor_read_rct_page_tips).performClick(); // asks for a word: there is none
        TextView content = screen.get().findViewById(R.id.tv_activity_en_mor_read_rct_content);
        assertEquals("", content.getText().toString());
        assertFalse(screen.get().isFinishing());
        screen.pause().stop().destroy();
        speech.destroy();
    }

    @Test
    public void aHintAfterAFailedAttemptShowsNoWord() throws Exception {
        EnglishReadRctHelpEntity entity = new EnglishReadRctHelpEntity();
        entity.setTaskId("2");
        entity.setTextId("3");
        entity.setTitle("Lesson 1");
        entity.setOriginalBody("I like apples.");
        ServiceController<SpeechService> speech = bindSpeech();
        ActivityController<EnMorRctMainActivity> screen = Robolectric.buildActivity(EnMorRctMainActivity.class, recite(entity)).setup();
        RoundImageView button = screen.get().findViewById(R.id.riv_include_en_mor_read_rct_page);
        button.performClick(); // starts an attempt
        assertEquals(5, button.getCurStatus());
        // the stand-in server has no scoring socket: the engine's failure ends the attempt and the button waits again
        assertTrue(Ui.waitFor(() -> button.getCurStatus() == 1));
        screen.get().findViewById(R.id.tv_en_mor_read_rct_page_tips).performClick(); // asks for a word between attempts
        TextView content = screen.get().findViewById(R.id.tv_activity_en_mor_read_rct_content);
        assertEquals("", content.getText().toString());
        screen.pause().stop().destroy();
        speech.destroy();
    }

    /** Binds the app's speech service as the page's engine does, with the microphone and storage allowed. */
    private static ServiceController<SpeechService> bindSpeech() {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the recording goes to the page's folder there
        Intent bind = new Intent("START_SPEECH_RECOG_SERVICE");
        ServiceController<SpeechService> speech = Robolectric.buildService(SpeechService.class, bind).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SpeechService.class), speech.get().onBind(bind));
        return speech;
    }

    private static Intent recite(EnglishReadRctHelpEntity entity) {
        return new Intent(RuntimeEnvironment.getApplication(), EnMorRctMainActivity.class).putExtra("rct_help_entity", entity);
    }
}
