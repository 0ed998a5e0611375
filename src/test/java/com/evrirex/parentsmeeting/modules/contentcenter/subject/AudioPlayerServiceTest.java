package com.evrirex.parentsmeeting.modules.contentcenter.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioPlayerAudioInfoBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZoneCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.AudioPlayerUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The audio zone's player service, bound as the subject pages bind it: a play list plays in order and tells the page each new audio. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AudioPlayerServiceTest {

    @Test
    public void aPlayListPlaysInOrderAndTellsThePage() {
        Ui.useHandedOverApplication();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), AudioPlayerService.class);
        AudioPlayerService service = ((AudioPlayerService.AudioPlayerBinder) Robolectric.buildService(AudioPlayerService.class, bind)
                .create().get().onBind(bind)).getService(page);
        List<String> told = new ArrayList<>();
        service.addPlayerCallBack(new AudioPlayerService.PlayerCallbackEx() {
            @Override
            public void onAudioInfoUpdate(AudioPlayerAudioInfoBean info) {
                told.add(info == null ? null : info.getId());
            }
        });
        List<AudioZoneCardEntity.AudioEntity> list = new ArrayList<>();
        for (String id : new String[]{"a1", "a2"}) {
            AudioZoneCardEntity.AudioEntity audio = new AudioZoneCardEntity.AudioEntity();
            audio.setId(id);
            audio.setTitle("audio " + id);
            audio.setUrl("http://127.0.0.1:1/" + id + ".mp3");
            audio.setAlbumId(9);
            list.add(audio);
        }
        service.setPlayList(list);
        assertFalse(service.playNext());
        service.startPlay(AudioPlayerUtil.convertToAudioInfo(list.get(0)));
        assertTrue(service.hasNext());
        assertTrue(service.playNext());
        assertEquals(1, service.getCurrentAudioIndex());
        assertFalse(service.hasNext());
        assertEquals(Arrays.asList(null, "a1", "a2"), told);
    }
}
