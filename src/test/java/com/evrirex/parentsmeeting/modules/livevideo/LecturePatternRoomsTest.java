package com.evrirex.parentsmeeting.modules.livevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evrirex.common.resources.download.ResourceValues;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.activity.LiveVideoLoadActivity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.VerticalLiveVideoActivity;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.SignIn;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The half-body (pattern 6) and vertical (pattern 50) lectures' live and playback rooms open.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LecturePatternRoomsTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<File> made = new ArrayList<>();
    private final List<String> keys = new ArrayList<>();

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        for (String key : keys) {
            LiveVideoLoadActivity.getInfos.remove(key);
        }
        made.sort((a, b) -> b.getPath().length() - a.getPath().length());
        for (File dir : made) {
            dir.delete();
        }
        SignIn.out();
    }

    @Test
    public void theVerticalLiveRoomShowsASentLine() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        // the live modules' downloaded resources, which the start of the room waits for (AppInterceptor)
        for (String name : new String[]{"livevideo", "groupclass", "livebusiness"}) {
            File module = new File(ResourceValues.getModuleDir(ResourceValues.getAppVersion(), name)).getAbsoluteFile();
            for (File dir = module; dir != null && !dir.exists(); dir = dir.getParentFile()) {
                made.add(dir);
            }
            assertTrue(module.mkdirs() || module.isDirectory());
        }
        Activity centre = open(Robolectric.buildActivity(Activity.class));
        OtherModuleEnter.intentToLiveVideoActivity(centre, "706", "c706", "7062", 2);
        LiveVideoLoadActivity load = open(Robolectric.buildActivity(LiveVideoLoadActivity.class,
                shadowOf(centre).getNextStartedActivity()));
        keys.add("3-" + LiveAppUserInfo.getInstance().getStuId() + "-7062");
        assertTrue(Ui.waitFor(() -> shadowOf(load).peekNextStartedActivity() != null));
        Intent enter = shadowOf(load).getNextStartedActivity();
        assertEquals(VerticalLiveVideoActivity.class.getName(), enter.getComponent().getClassName());
        View room = open(Robolectric.buildActivity(VerticalLiveVideoActivity.class, enter)).getWindow().getDecorView();
        // the room has joined its channel: its chat greets the user
        View chat = room.findViewById(R.id.rv_livebusiness_vertical_msg);
        assertTrue(Ui.waitFor(() -> Ui.text(chat, "欢迎小明来到直播间") != null));

        EditText field = room.findViewById(R.id.et_livebusiness_message_content);
        assertTrue(field.isShown());
        field.setText("你好老师");
        room.findViewById(R.id.tv_livebusiness_message_send).performClick();
        // shown as the user's own line, and as the line the channel hands back under the user's name
        assertTrue(Ui.waitFor(() -> Ui.text(chat, "我: 你好老师") != null && Ui.text(chat, "小明: 你好老师") != null));
        assertEquals("", field.getText().toString());
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }
}
