package com.evrirex.parentsmeeting.modules.livevideo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.enter.VerticalLiveFragment;
import com.evrirex.parentsmeeting.modules.livevideo.activity.LiveVideoLoadActivity;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The vertical live room (VerticalLiveVideoActivity, whose page is the live business's
 * VerticalLiveFragment) entered with the room's info from the loading step: the room opens the
 * stream; without the info it shows the error with a retry.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class VerticalLiveVideoActivityTest {
    private String key;

    @After
    public void tearDown() {
        if (key != null) {
            LiveVideoLoadActivity.getInfos.remove(key);
        }
    }

    private VerticalLiveVideoActivity open(String section) {
        // the vertical room's guide (shown once per install, animating) has been seen
        return open(section, true);
    }

    private VerticalLiveVideoActivity open(String section, boolean guideSeen) {
        ShareDataManager.getInstance().put("VERTICAL_LIVE_GUIDE", guideSeen, ShareDataManager.SHAREDATA_NOT_CLEAR);
        Bundle bundle = new Bundle();
        bundle.putString("vSectionID", section);
        bundle.putInt("type", 2);
        Intent intent = new Intent().putExtras(bundle);
        return Robolectric.buildActivity(VerticalLiveVideoActivity.class, intent).setup().get();
    }

    @Test
    public void theRoomEntersWithItsInfo() {
        Ui.useHandedOverApplication();
        LiveGetInfo info = new LiveGetInfo();
        info.setId("S1");
        info.setMode("in-class");
        info.setName("第3讲 三角形");
        info.setMainTeacherVideoSD("stream_s1");
        key = "2-" + LiveAppUserInfo.getInstance().getStuId() + "-S1";
        LiveVideoLoadActivity.getInfos.put(key, info);

        VerticalLiveVideoActivity screen = open("S1");
        ShadowLooper.idleMainLooper();
        assertTrue(screen.liveVideoFragmentBase instanceof VerticalLiveFragment);
        LiveBll2 room = ProxUtil.getProxUtil().get(screen, LiveBll2.class);
        assertNotNull(room);
        assertEquals("S1", room.getLiveId());
        assertEquals("in-class", room.getMode());
        // the room's stream is being opened
        assertNotNull(Ui.text(screen.getWindow().getDecorView(), "加载中..."));
    }

    @Test
    public void withoutItsInfoTheRoomShowsTheError() {
        Ui.useHandedOverApplication();
        VerticalLiveVideoActivity screen = open("S2");
        ShadowLooper.idleMainLooper();
        assertNotNull(Ui.text(screen.getWindow().getDecorView(), "出了点错误，请重试"));
    }

    @Test
    public void onFirstEntryTheGuideShowsOnceAndASwipeClosesIt() {
        Ui.useHandedOverApplication();
        VerticalLiveVideoActivity screen = open("S3", false);
        ShadowLooper.idleMainLooper();
        View hand = screen.findViewById(R.id.iv_live_business_vertical_guide_hand);
        // the hand slides on while the guide waits for the swipe
        assertNotNull(hand.getAnimation());
        assertTrue(ShareDataManager.getInstance().getBoolean("VERTICAL_LIVE_GUIDE", false, ShareDataManager.SHAREDATA_NOT_CLEAR));
        View guide = (View) hand.getParent();
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 200, 300, 0));
        assertNull(guide.getParent());
    }
}
