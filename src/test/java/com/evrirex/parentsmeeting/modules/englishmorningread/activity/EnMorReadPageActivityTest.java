package com.evrirex.parentsmeeting.modules.englishmorningread.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.bussiness.EnglishMorningReadBll;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.photo.logic.widget.RoundImageView;
import com.garrora.speechonline.service.SpeechService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The reading page as the morning-reading screen's follow-read item opens it: titled "follow me", waiting for the
 * task's materials with its record button and list in place; its record key records, stops and gets the speech
 * engine's answer.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class EnMorReadPageActivityTest {

    @Test
    public void opensForTheTask() {
        EnMorReadPageActivity page = open().setup().get();
        assertNotNull(Ui.text(page.getWindow().getDecorView(), page.getString(R.string.follow_me)));
        assertNotNull(page.findViewById(R.id.riv_include_english_morning_read_page));
        assertNotNull(page.findViewById(R.id.lv_activity_morning_read_page));
        assertFalse(page.isFinishing());
    }

    @Test
    public void aTapRecordsASecondStopsAndTheEnginesFailureComesBack() throws Exception {
        ActivityController<EnMorReadPageActivity> screen = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the recording goes to the page's folder there
        EnMorReadPageActivity page = screen.setup().get();
        assertTrue(Ui.waitFor(() -> Ui.text(page.getWindow().getDecorView(), "Good morning!") != null));
        // the sentence's words are in its card (which the code makes the screen's height less 270dp), not below it
        View word = Ui.text(page.getWindow().getDecorView(), "Good morning!");
        View card = page.findViewById(R.id.ll_item_english_morning_sentence);
        assertTrue(Ui.waitFor(() -> card.getHeight() > 0));
        int[] wordAt = new int[2], cardAt = new int[2];
        word.getLocationOnScreen(wordAt);
        card.getLocationOnScreen(cardAt);
        assertTrue(wordAt[1] < cardAt[1] + card.getHeight());
        RoundImageView key = page.findViewById(R.id.riv_include_english_morning_read_page);
        for (int attempt = 0; attempt < 2; attempt++) { // the failure's message asks to read again
            key.performClick(); // starts recording
            assertEquals(4, key.getCurStatus());
            key.performClick(); // stops it: the page waits for the engine's answer
            assertEquals(3, key.getCurStatus());
            // the stand-in server has no scoring socket: the engine's failure comes back, the key is ready again and
            // no score shows
            assertTrue(Ui.waitFor(() -> key.getCurStatus() == 2));
            assertEquals(View.GONE, page.findViewById(R.id.view_pingfen).getVisibility());
        }
        page.onBackPressed();
        screen.pause().stop().destroy();
    }

    @Test
    public void aPlaceSavedPastTheTasksMaterialsOpensOnItsLast() throws Exception {
        ActivityController<EnMorReadPageActivity> screen = open();
        // the student's own store, as signing in opens it: the page was last left at the task's fourth material, and
        // the task now has one
        ShareDataManager.getInstance().initUserSP("42");
        try {
            new EnglishMorningReadBll(RuntimeEnvironment.getApplication()).saveVoiceIndex("5", "6", "8", 3);
            EnMorReadPageActivity page = screen.setup().get();
            assertTrue(Ui.waitFor(() -> Ui.text(page.getWindow().getDecorView(), "Good morning!") != null));
            // it is set up to be read: its recording can be played, and there is no moving on before reading it
            assertTrue(Ui.waitFor(() -> page.findViewById(R.id.iv_item_english_word_sentence_laba).isShown()));
            assertFalse(page.findViewById(R.id.tv_english_morning_read_page_next).isShown());
            screen.pause().stop().destroy();
        } finally {
            ShareDataManager.getInstance().clearUser_sharedata();
        }
    }

    private static ActivityController<EnMorReadPageActivity> open() {
        Ui.useHandedOverApplication();
        // the page's speech engine binds the app's own speech service: connect it with the binder that service hands out
        Intent bind = new Intent("START_SPEECH_RECOG_SERVICE");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SpeechService.class),
                Robolectric.buildService(SpeechService.class, bind).create().get().onBind(bind));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnMorReadPageActivity.class)
                .putExtra("courseId", "5").putExtra("planId", "6").putExtra("stuId", "42").putExtra("taskId", "8")
                .putExtra("stuCourseId", "7").putExtra("teacherId", "9");
        return Robolectric.buildActivity(EnMorReadPageActivity.class, intent);
    }
}
