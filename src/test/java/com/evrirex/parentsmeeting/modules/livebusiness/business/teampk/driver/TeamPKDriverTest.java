package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.bll.ITeamPKAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.bll.TeamPKBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.config.TeamPKConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The room builds team PK (plugin 100) by its class name; the grouping pushed over the room's TCP
 * message names my team and the rival, and the class-open notice then shows the in-class PK page
 * with the rival card, once per live.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TeamPKDriverTest {

    private static final String GROUPS = "{\"pkId\":9,\"groupId\":22,\"groups\":["
            + "{\"groupId\":21,\"groupName\":\"猎豹队\",\"groupNameIcon\":\"\"},"
            + "{\"groupId\":22,\"groupName\":\"飞鹰队\",\"groupNameIcon\":\"\"}]}";
    private Activity activity;
    private RelativeLayout content;

    /** The room for live id, class starting in secondsToClass, with plugin 100 built by name. */
    private TeamPKDriver enterRoom(String liveId, long secondsToClass) throws Exception {
        ShareDataManager.getInstance().initUserSP("11");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGetInfo info = new LiveGetInfo();
        info.setId(liveId);
        info.setStuId("11");
        info.setStuCouId("31");
        info.setMode("in-class");
        info.setBigLivePrimarySchool(true);
        info.setIsAllowTeamPk("1");
        info.setNowTime(1000);
        info.setsTime(1000 + secondsToClass);
        info.seteTime(1000 + secondsToClass + 3600);
        LiveGetInfo.StudentLiveInfoEntity student = new LiveGetInfo.StudentLiveInfoEntity();
        student.setClassId("5");
        student.setTeamId("3");
        info.setStudentLiveInfo(student);
        LiveBll2 room = new LiveBll2(activity, liveId, 3, 0, info);
        String className = null;
        for (BllConfigEntity entity : BusinessConfig.getBusinessCfg()) {
            if (entity.pluginId == 100) {
                className = entity.className;
            }
        }
        TeamPKDriver driver = (TeamPKDriver) Class.forName(className)
                .getConstructor(Activity.class, LiveBll2.class).newInstance(activity, room);
        content = new RelativeLayout(activity);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(true), content);
        driver.onLiveInited(info);
        return driver;
    }

    @After
    public void closeTheUserStore() {
        // the app's stores are static: later tests start with no user's store open, as when nobody has signed in
        ShareDataManager.getInstance().clearUser_sharedata();
    }

    @Test
    public void groupingTimePointPlaysCeremonyThatEndsOnce() throws Exception {
        // grouping time point: 180 s (the default grouping time) before class, 1 s from now
        TeamPKDriver driver = enterRoom("7302", 181);
        ViewGroup pkContent = content.findViewById(R.id.fl_teampk_content);
        driver.onMessage((short) 15, 3, GROUPS);
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, pkContent.getChildCount());
        String endKey = TeamPKConfig.SP_LIVE_TEAMPK_GROUP_END + "7302";
        long until = System.currentTimeMillis() + 20000;
        while (!ShareDataManager.getInstance().getBoolean(endKey, false, ShareDataManager.SHAREDATA_USER)
                && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue(ShareDataManager.getInstance().getBoolean(endKey, false, ShareDataManager.SHAREDATA_USER));
        assertEquals(0, pkContent.getChildCount());
        driver.onDestroy();
    }

    @Test
    public void groupingMessageThenOpenNoticeShowsRivalCard() throws Exception {
        TeamPKDriver driver = enterRoom("7301", 3600);
        TeamPKBll bll = (TeamPKBll) ProxUtil.getProvide(activity, ITeamPKAction.class);
        ViewGroup pkContent = content.findViewById(R.id.fl_teampk_content);
        assertEquals(0, pkContent.getChildCount());

        driver.onMessage((short) 15, 3, GROUPS);
        ShadowLooper.idleMainLooper();
        assertEquals("飞鹰队", bll.getGroups().getMyGroup().getGroupName());
        assertEquals("猎豹队", bll.getGroups().getOpponentGroup().getGroupName());
        assertEquals(1, bll.getGroups().getIndex());

        driver.onNotice("t", "room", new JSONObject("{\"open\":true}"), 101);
        ShadowLooper.idleMainLooper();
        assertEquals(1, pkContent.getChildCount());
        assertTrue(ShareDataManager.getInstance().getBoolean(
                TeamPKConfig.SP_LIVE_TEAMPK_PKADVERSARY_SHOW + "7301", false, ShareDataManager.SHAREDATA_USER));
        driver.onDestroy();
    }
}
