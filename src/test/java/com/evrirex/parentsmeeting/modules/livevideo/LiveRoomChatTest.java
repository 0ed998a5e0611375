package com.evrirex.parentsmeeting.modules.livevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrirex.common.resources.download.ResourceValues;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.activity.LiveVideoLoadActivity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.BigLiveVideoActivity;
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
 * The live room's chat, signed in: a line typed in the chat's input and sent goes to the room's channel, which hands it
 * to its members, and shows in the chat list under the user's name; the chat panel, sized from the video's place, shows
 * the sent line within the window.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveRoomChatTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<File> made = new ArrayList<>();
    private String key;

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        if (key != null) {
            LiveVideoLoadActivity.getInfos.remove(key);
        }
        made.sort((a, b) -> b.getPath().length() - a.getPath().length());
        for (File dir : made) {
            dir.delete();
        }
        SignIn.out();
    }

    @Test
    public void aSentLineShowsUnderTheUsersName() throws Exception {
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
        OtherModuleEnter.intentToLiveVideoActivity(centre, "701", "c701", "7011", 2);
        LiveVideoLoadActivity load = open(Robolectric.buildActivity(LiveVideoLoadActivity.class,
                shadowOf(centre).getNextStartedActivity()));
        key = "3-" + LiveAppUserInfo.getInstance().getStuId() + "-7011";
        assertTrue(Ui.waitFor(() -> shadowOf(load).peekNextStartedActivity() != null));
        Intent enter = shadowOf(load).getNextStartedActivity();
        assertEquals(BigLiveVideoActivity.class.getName(), enter.getComponent().getClassName());
        View room = open(Robolectric.buildActivity(BigLiveVideoActivity.class, enter)).getWindow().getDecorView();
        // the room has joined its channel, whose state opens the chat
        assertTrue(Ui.waitFor(() -> Ui.text(room, "请输入内容") != null));

        room.findViewById(R.id.live_business_tv_msg_input).performClick();
        EditText field = room.findViewById(R.id.et_livevideo_message_content);
        assertTrue(Ui.waitFor(() -> field.isShown() && field.getWidth() > 0));
        field.setText("你好老师");
        room.findViewById(R.id.bt_livevideo_message_send).performClick();
        assertTrue(Ui.waitFor(() -> Ui.text(room.findViewById(R.id.lv_livevideo_message), "小明: 你好老师") != null));
        assertEquals("", field.getText().toString());
        // the chat panel has the width of the video's place: the sent line shows whole within the window
        Rect shown = new Rect();
        assertTrue(Ui.waitFor(() -> {
            TextView sent = Ui.text(room.findViewById(R.id.lv_livevideo_message), "我: 你好老师");
            return sent != null && sent.getGlobalVisibleRect(shown) && shown.width() == sent.getWidth()
                    && shown.height() == sent.getHeight();
        }));
        // under the list, the input line and the teacher-only switch show whole within the window
        for (int id : new int[]{R.id.live_business_tv_msg_input, R.id.live_business_cb_teachermsg}) {
            View view = room.findViewById(id);
            assertTrue(view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth()
                    && shown.height() == view.getHeight());
        }
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }
}
