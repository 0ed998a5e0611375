package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.page.item;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrora.speech.speechrecognizer.PhoneScore;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The student taps their own read sentence to hear it again: each scored word is coloured by its
 * own score, a word said twice too.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RolePlayerSelfItemThreeTest {

    @Test
    public void replayColoursEachOfARepeatedWordByItsOwnScore() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        RolePlayerEntity.RolePlayerHead self = new RolePlayerEntity.RolePlayerHead();
        self.setSelfRole(true);
        self.setNickName("Tom");
        RolePlayerEntity.RolePlayerMessage sentence = new RolePlayerEntity.RolePlayerMessage(self, "GO GO", 5, "");
        sentence.setLstPhoneScore(Arrays.asList(new PhoneScore("GO", "80"), new PhoneScore("GO", "20")));
        sentence.setWebVoiceUrl(System.getProperty("evrirex.host") + "/roleplay/self.mp3");
        sentence.setMsgStatus(6);
        RolePlayerSelfItemThree item = new RolePlayerSelfItemThree(activity, null, null, 1, 1);
        View row = LayoutInflater.from(activity).inflate(item.getLayoutResId(), null);
        item.initViews(row);
        item.bindListener();
        item.updateViews(sentence, 0, null);

        row.findViewById(R.id.rl_live_roleplayer_message_voice_main).performClick();

        Spanned text = (Spanned) ((TextView) row.findViewById(R.id.tv_live_roleplayer_message_voice_content)).getText();
        assertEquals(activity.getResources().getColor(R.color.COLOR_19F164), colourAt(text, 0));
        assertEquals(activity.getResources().getColor(R.color.COLOR_FF4444), colourAt(text, 3));
        AudioPlayerManager.get(activity).releaseEveryThing();
        controller.pause().stop().destroy();
    }

    /** The colour of the last span laid over the character at index. */
    private static int colourAt(Spanned text, int index) {
        ForegroundColorSpan[] spans = text.getSpans(index, index + 1, ForegroundColorSpan.class);
        return spans.length == 0 ? 0 : spans[spans.length - 1].getForegroundColor();
    }
}
