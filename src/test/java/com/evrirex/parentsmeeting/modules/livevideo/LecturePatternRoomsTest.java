package com.evrirex.parentsmeeting.modules.livevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrirex.common.resources.download.ResourceValues;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.activity.LiveVideoLoadActivity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.BigLiveVideoActivity;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.VerticalLiveBackVideoActivity;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.VerticalLiveVideoActivity;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.PlanDetailActivityV2;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.SignIn;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.speechonline.service.SpeechService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The half-body (pattern 6) and vertical (pattern 50) lectures' live and playback rooms open, signed in.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LecturePatternRoomsTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<File> made = new ArrayList<>();
    private final List<String> keys = new ArrayList<>();
    private final List<ServiceController<?>> bound = new ArrayList<>();

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        for (ServiceController<?> service : bound) {
            service.destroy();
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

    /** 第2讲 颜色 (pattern 6, English): the half-body chat shows a line typed in its input and sent. */
    @Test
    public void theHalfBodyLiveRoomShowsASentLine() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        liveModulesDownloaded();
        // the English chat's voice input binds the app's own speech service: connect it with the binder that service hands out
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("START_SPEECH_RECOG_SERVICE");
        ServiceController<SpeechService> speech = Robolectric.buildService(SpeechService.class, bind).create();
        bound.add(speech);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SpeechService.class),
                speech.get().onBind(bind));
        Activity centre = open(Robolectric.buildActivity(Activity.class));
        OtherModuleEnter.intentToLiveVideoActivity(centre, "705", "c705", "7052", 2);
        LiveVideoLoadActivity load = open(Robolectric.buildActivity(LiveVideoLoadActivity.class,
                shadowOf(centre).getNextStartedActivity()));
        keys.add("3-" + LiveAppUserInfo.getInstance().getStuId() + "-7052");
        assertTrue(Ui.waitFor(() -> shadowOf(load).peekNextStartedActivity() != null));
        Intent enter = shadowOf(load).getNextStartedActivity();
        assertEquals(BigLiveVideoActivity.class.getName(), enter.getComponent().getClassName());
        View room = open(Robolectric.buildActivity(BigLiveVideoActivity.class, enter)).getWindow().getDecorView();
        // the half-body chat is in, and the room's channel has opened it
        View chatKey = room.findViewById(R.id.bt_livevideo_message_open);
        assertTrue(Ui.waitFor(() -> room.findViewById(R.id.rcl_live_halfbody_msg) != null && chatKey.isEnabled()
                && chatKey.hasOnClickListeners()));

        // the bottom bar with the chat key hides a few seconds after the room opens; a finger's tap on the video shows
        // it again
        assertTrue(Ui.waitFor(() -> !chatKey.isShown()));
        long now = SystemClock.uptimeMillis();
        room.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                room.getWidth() / 2f, room.getHeight() / 2f, 0));
        room.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP,
                room.getWidth() / 2f, room.getHeight() / 2f, 0));
        assertTrue(Ui.waitFor(chatKey::isShown));
        chatKey.performClick();
        EditText field = room.findViewById(R.id.et_livevideo_message_content);
        assertTrue(Ui.waitFor(() -> field.isShown() && field.getWidth() > 0));
        field.setText("Red");
        room.findViewById(R.id.bt_livevideo_message_send).performClick();
        View chat = room.findViewById(R.id.rcl_live_halfbody_msg);
        assertTrue(Ui.waitFor(() -> Ui.text(chat, "我: Red") != null));
        assertTrue(Ui.waitFor(() -> Ui.text(chat, "小明: Red") != null));
        assertEquals("", field.getText().toString());
    }

    @Test
    public void theVerticalLiveRoomShowsASentLine() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        liveModulesDownloaded();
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

        // the first hot word, an emoji code, shows as its picture
        TextView word = room.findViewById(R.id.iv_livevideo_halbody_hotword);
        assertEquals(1, ((Spanned) word.getText()).getSpans(0, word.length(), ImageSpan.class).length);
        EditText field = room.findViewById(R.id.et_livebusiness_message_content);
        assertTrue(field.isShown());
        field.setText("你好老师");
        room.findViewById(R.id.tv_livebusiness_message_send).performClick();
        // shown as the user's own line, and as the line the channel hands back under the user's name
        assertTrue(Ui.waitFor(() -> Ui.text(chat, "我: 你好老师") != null && Ui.text(chat, "小明: 你好老师") != null));
        assertEquals("", field.getText().toString());
    }

    @Test
    public void theVerticalPlaybackRoomShowsTheLecturesBars() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PlanDetailActivityV2> plan = Robolectric.buildActivity(PlanDetailActivityV2.class,
                new Intent(app, PlanDetailActivityV2.class).putExtra("stuCouId", "706").putExtra("planId", "7061"));
        opened.add(plan);
        View page = plan.setup().get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "看回放") != null));
        shadowOf(app).clearNextStartedActivities();
        Ui.click(page, "看回放");

        Intent[] room = new Intent[1];
        assertTrue(Ui.waitFor(() -> (room[0] = shadowOf(app).peekNextStartedActivity()) != null));
        assertEquals(VerticalLiveBackVideoActivity.class.getName(), room[0].getComponent().getClassName());
        assertEquals(50, room[0].getIntExtra("pattern", 0));
        ActivityController<VerticalLiveBackVideoActivity> controller = Robolectric.buildActivity(
                VerticalLiveBackVideoActivity.class, room[0]);
        opened.add(controller);
        VerticalLiveBackVideoActivity back = controller.setup().get();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.evrirex.parentsmeeting.R.id.tv_vcdialog_verify) != null));
        ShadowDialog.getLatestDialog().findViewById(com.evrirex.parentsmeeting.R.id.tv_vcdialog_verify).performClick();
        View roomView = back.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(roomView, "第1讲 找不同") != null));
        // a tap on the video shows the bottom bar with its keys
        View play = roomView.findViewById(R.id.iv_video_mediacontroller_controls_playpause);
        assertNotNull(play);
        long now = SystemClock.uptimeMillis();
        float x = roomView.getWidth() / 2f;
        float y = roomView.getHeight() / 2f;
        roomView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        roomView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(Ui.waitFor(play::isShown));
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    /**
     * A finished half-body lecture's 看回放 → 继续观看 opens the playback room with the lecture's name in its top bar; a
     * tap on the video shows the half-body bottom bar, whose 倍速 key opens the speeds and 主讲回放 key the lecture's video;
     * back leaves the room.
     */
    @Test
    public void theHalfBodyPlaybackRoomShowsTheLecturesBars() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PlanDetailActivityV2> plan = Robolectric.buildActivity(PlanDetailActivityV2.class,
                new Intent(app, PlanDetailActivityV2.class).putExtra("stuCouId", "705").putExtra("planId", "7051"));
        opened.add(plan);
        View page = plan.setup().get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "看回放") != null));
        shadowOf(app).clearNextStartedActivities();
        Ui.click(page, "看回放");

        Intent[] room = new Intent[1];
        assertTrue(Ui.waitFor(() -> (room[0] = shadowOf(app).peekNextStartedActivity()) != null));
        assertEquals(6, room[0].getIntExtra("pattern", 0));
        ActivityController<VerticalLiveBackVideoActivity> controller = Robolectric.buildActivity(
                VerticalLiveBackVideoActivity.class, room[0]);
        opened.add(controller);
        VerticalLiveBackVideoActivity back = controller.setup().get();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.evrirex.parentsmeeting.R.id.tv_vcdialog_verify) != null));
        ShadowDialog.getLatestDialog().findViewById(com.evrirex.parentsmeeting.R.id.tv_vcdialog_verify).performClick();
        View roomView = back.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(roomView.findViewById(R.id.live_business_rl_playback_top_toolbar_container),
                "第1讲 Hello 你好") != null));

        // a finger's tap in the middle of the video
        long now = SystemClock.uptimeMillis();
        roomView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                roomView.getWidth() / 2f, roomView.getHeight() / 2f, 0));
        roomView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP,
                roomView.getWidth() / 2f, roomView.getHeight() / 2f, 0));
        TextView speed = roomView.findViewById(R.id.tv_video_mediacontroller_controls_speed);
        assertTrue(Ui.waitFor(speed::isShown));
        assertEquals("倍速", speed.getText().toString());
        assertTrue(roomView.findViewById(R.id.iv_video_mediacontroller_controls_playpause).isShown());
        assertTrue(Ui.text(roomView, "主讲回放").isShown());

        speed.performClick();
        PopupWindow speeds = shadowOf(app).getLatestPopupWindow();
        assertTrue(speeds.isShowing());
        assertTrue(Ui.waitFor(() -> Ui.text(speeds.getContentView(), "1.25×") != null));
        // 主讲回放 lists the lecture's video
        Ui.text(roomView, "主讲回放").performClick();
        assertTrue(Ui.waitFor(() -> Ui.text(shadowOf(app).getLatestPopupWindow().getContentView(), "主讲回放") != null));

        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    /** The live modules' downloaded resources, which the start of a room waits for (AppInterceptor). */
    private void liveModulesDownloaded() {
        for (String name : new String[]{"livevideo", "groupclass", "livebusiness"}) {
            File module = new File(ResourceValues.getModuleDir(ResourceValues.getAppVersion(), name)).getAbsoluteFile();
            for (File dir = module; dir != null && !dir.exists(); dir = dir.getParentFile()) {
                made.add(dir);
            }
            assertTrue(module.mkdirs() || module.isDirectory());
        }
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }
}
