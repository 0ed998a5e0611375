package com.evrirex.parentsmeeting.modules.livebusiness.roleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.CoursewareQuestionEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The room builds the role play (plugin 64) by its class name; the teacher's open notice shows the
 * role play page on the room's view, and the dialogue of the question is read with the student in
 * the role the notice names.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RolePlayDriveTest {
    private static final String OPEN = "{\"status\":2,\"interactId\":\"R1\",\"coursewareId\":\"31\","
            + "\"packageId\":\"41\",\"pageIds\":\"9\",\"role\":\"B\",\"time\":120}";
    private RelativeLayout content;

    private RolePlayDrive enterRoom(String liveId) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LiveGetInfo info = new LiveGetInfo();
        info.setId(liveId);
        info.setStuId("11");
        info.setMode("in-class");
        LiveGetInfo.StudentLiveInfoEntity student = new LiveGetInfo.StudentLiveInfoEntity();
        student.setClassId("5");
        info.setStudentLiveInfo(student);
        LiveBll2 room = new LiveBll2(activity, liveId, 3, 0, info);
        String className = null;
        for (BllConfigEntity entity : BusinessConfig.getBusinessCfg()) {
            if (entity.pluginId == 64) {
                className = entity.className;
            }
        }
        RolePlayDrive driver = (RolePlayDrive) Class.forName(className)
                .getConstructor(Activity.class, LiveBll2.class).newInstance(activity, room);
        content = new RelativeLayout(activity);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(true), content);
        driver.onLiveInited(info);
        return driver;
    }

    @Test
    public void openNoticeShowsPageAndStudentReadsNamedRole() throws Exception {
        CoursewareQuestionEntity question = new CoursewareQuestionEntity();
        question.setTestId("6401_31_41");
        question.setPlanId("6401");
        question.setTestMsg("{\"name\":\"rp\",\"pageList\":[{\"id\":\"9\",\"coursewareInfo\":{\"answerList\":["
                + "{\"text\":\"Hello.\",\"role\":\"A\",\"singleTime\":5,\"audioUrl\":\"a.mp3\"},"
                + "{\"text\":\"Hi, Tom.\",\"role\":\"B\",\"singleTime\":6},"
                + "{\"text\":\"Bye.\",\"role\":\"A\",\"audioUrl\":\"c.mp3\"}]}}]}");
        QuestionManager.getInstance().saveQuestion(question);
        QuestionManager.getInstance().setOpenQuestionGet(true);
        RolePlayDrive driver = enterRoom("6401");

        driver.onNotice("t", "room", new JSONObject(OPEN), 117);
        ShadowLooper.idleMainLooper();
        assertEquals(1, content.getChildCount());
        RolePlayerEntity entity = driver.getRoleEntry();
        assertEquals(3, entity.getLstRolePlayerMessage().size());
        assertEquals(120, entity.getCountDownSecond());
        RolePlayerEntity.RolePlayerMessage line = entity.getLstRolePlayerMessage().get(1);
        assertTrue(line.getRolePlayer().isSelfRole());
        assertEquals(6, line.getMaxReadTime());
        assertEquals(1, entity.getSelfLastIndex());
        RolePlayerEntity.RolePlayerMessage robot = entity.getLstRolePlayerMessage().get(2);
        assertFalse(robot.getRolePlayer().isSelfRole());
        assertEquals("c.mp3", robot.getWebVoiceUrl());
        assertEquals(10, robot.getMaxReadTime());
        // the loaded question is kept past the 4 s wait; the heads, then the dialogue list show
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(1, content.getChildCount());
        ListView list = content.findViewById(R.id.lv_live_roleplayer_read_list);
        assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());
        QuestionManager.getInstance().setOpenQuestionGet(false);
        driver.onDestroy();
    }

    @Test
    public void questionWithoutDialogueClosesPage() throws Exception {
        CoursewareQuestionEntity question = new CoursewareQuestionEntity();
        question.setTestId("6402_31_41");
        question.setPlanId("6402");
        question.setTestMsg("{\"name\":\"rp\",\"pageList\":[{\"id\":\"9\",\"coursewareInfo\":{}}]}");
        QuestionManager.getInstance().saveQuestion(question);
        QuestionManager.getInstance().setOpenQuestionGet(true);
        RolePlayDrive driver = enterRoom("6402");

        driver.onNotice("t", "room", new JSONObject(OPEN), 117);
        ShadowLooper.idleMainLooper();
        assertNull(driver.getRoleEntry());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, content.getChildCount());
        QuestionManager.getInstance().setOpenQuestionGet(false);
        driver.onDestroy();
    }
}
