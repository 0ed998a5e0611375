package com.evrirex.parentsmeeting.modules.groupclass.business.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubGroupEntity;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubMemberEntity;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import com.garrora.speechonline.service.SpeechService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The group class's RTC screen in the live room: a voice test notice (packageAttr 7) shows the
 * word to read on the screen, and the teacher's end notice closes it; a later test without words
 * keeps none of the earlier test's; a test closed before a result is submitted as forced; a
 * teammate's tcp messages (gold, microphone) show on the team card, other senders' do not.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RTCVideoBllTest {

    private final List<TcpMessageAction> tcpActions = new ArrayList<>();
    private RelativeLayout content;

    /** The live room with its RTC part, as the room makes it: the info, the views, the screen. */
    private RTCVideoBll openRoom(LiveGetInfo info) {
        Ui.useHandedOverApplication();
        // the evaluation binds the app's own speech service: connect it with the binder that service hands out
        Intent bind = new Intent("START_SPEECH_RECOG_SERVICE");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SpeechService.class),
                Robolectric.buildService(SpeechService.class, bind).create().get().onBind(bind));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        info.setId("100");
        info.setStuCouId("5");
        info.setRecordStandliveEntity(new LiveGetInfo.RecordStandliveEntity());
        LiveBll2 room = new LiveBll2(activity, "100", 3, 0, info);
        ProxUtil.getProxUtil().put(activity, TcpMessageReg.class, new TcpMessageReg() {
            public void registTcpMessageAction(TcpMessageAction action) {
                tcpActions.add(action);
            }

            public void unregistTcpMessageAction(TcpMessageAction action) {
                tcpActions.remove(action);
            }

            public void onConnect(OnTcpConnect onTcpConnect) {
            }

            public void onTcpDisconnect(OnTcpDisconnect onTcpDisconnect) {
            }

            public void send(short type, int operation, String bodyStr) {
            }
        });
        content = new RelativeLayout(activity);
        activity.setContentView(content);
        RTCVideoBll bll = new RTCVideoBll(activity, room);
        bll.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(true), content);
        bll.onLiveInited(info);
        assertEquals(1, tcpActions.size());
        bll.show(false);
        ShadowLooper.idleMainLooper();
        return bll;
    }

    @Test
    public void voiceTestNoticeShowsWordAndEndNoticeClosesIt() throws Exception {
        RTCVideoBll bll = openRoom(new LiveGetInfo());
        bll.onNotice("t", "room", new JSONObject("{\"events\":{\"packageAttr\":\"7\",\"id\":\"I1\",\"packageId\":1,"
                + "\"courseWareId\":2,\"releaseInfos\":[{\"answer\":\"apple\",\"pageId\":3}]}}"), -10000);
        ShadowLooper.idleMainLooper();
        TextView word = Ui.text(content, "apple");
        assertTrue(word != null && word.getVisibility() == View.VISIBLE);
        assertEquals(3, bll.getEntity().getTestAnswerItem().get(0).getPageId());
        // Ready? Go! then the evaluation
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        bll.onNotice("t", "room", new JSONObject("{\"events\":{\"packageAttr\":\"7\",\"id\":\"I1\"}}"), -10001);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, word.getVisibility());
        assertEquals(1, bll.getEntity().getIsForce());
        assertEquals(1, bll.getEntity().getPlayMode());
    }

    @Test
    public void voiceTestWithoutReleaseInfosKeepsNoEarlierWord() throws Exception {
        RTCVideoBll bll = openRoom(new LiveGetInfo());
        bll.onNotice("t", "room", new JSONObject("{\"events\":{\"packageAttr\":\"7\",\"id\":\"I1\",\"packageId\":1,"
                + "\"courseWareId\":2,\"releaseInfos\":[{\"answer\":\"apple\",\"pageId\":3}]}}"), -10000);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        bll.onNotice("t", "room", new JSONObject("{\"events\":{\"packageAttr\":\"7\",\"id\":\"I1\"}}"), -10001);
        ShadowLooper.idleMainLooper();

        bll.onNotice("t", "room", new JSONObject("{\"events\":{\"packageAttr\":\"7\",\"id\":\"I2\",\"packageId\":1,"
                + "\"courseWareId\":2}}"), -10000);
        ShadowLooper.idleMainLooper();
        assertNull(bll.getEntity().getTestAnswerItem());
        assertNull(Ui.text(content, "apple"));
    }

    @Test
    public void teammateMessagesShowOnTeamCard() {
        LiveGetInfo info = new LiveGetInfo();
        SubGroupEntity group = new SubGroupEntity();
        group.setGroupId(7);
        SubMemberEntity me = new SubMemberEntity();
        me.setStuId(9);
        me.setMy(true);
        SubMemberEntity mate = new SubMemberEntity();
        mate.setStuId(11);
        group.getGroupList().add(me);
        group.getGroupList().add(mate);
        info.setSubGroupEntity(group);
        RTCVideoBll bll = openRoom(info);

        bll.onMessage((short) 0x0b, 0x12, "{\"id\":\"77\",\"type\":3,\"goldcount\":55}");
        bll.onMessage((short) 0x0b, 0x12, "{\"id\":\"11\",\"type\":3,\"goldcount\":40}");
        bll.onMessage((short) 0x0b, 0x12, "{\"id\":\"11\",\"type\":2,\"enable\":0}");
        ShadowLooper.idleMainLooper();
        assertNotNull(Ui.text(content, "40"));
        assertNull(Ui.text(content, "55"));
        assertNotNull(Ui.text(content, "麦克风：关"));
    }
}
