package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.driver.ext;

import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

/**
 * The vertical live room's operation page hears the room through its chat listeners: notices go to
 * window.nativeChatNoticeListener, changed topics to window.nativeChatTopicListener. What comes
 * before the page has loaded waits, in order, and is sent once it has.
 */
public class VerticalLiveHandler extends AbsTopicAndNoticeHandler {
    private String lastTopic;

    private final Queue<String> pendingCmds = new ConcurrentLinkedQueue<>();

    @Override
    public int[] getNoticeFilter() {
        return new int[]{524, 525, 101};
    }

    @Override
    public void onNotice(String sourceNick, String target, JSONObject data, int type) {
        logger.d(data.toString());
        send(generateJsCmd(Type.NOTICE, data.toString()));
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject jsonObject, boolean isInit) {
        String topic = jsonObject.toString();
        if (!topic.equals(lastTopic)) {
            lastTopic = topic;
            send(generateJsCmd(Type.TOPIC, topic));
        }
    }

    @Override
    public void onH5Loaded() {
        super.onH5Loaded();
        String cmd = pendingCmds.poll();
        while (cmd != null) {
            mPager.executeJsCmd(cmd);
            cmd = pendingCmds.poll();
        }
    }

    private void send(String cmd) {
        if (canSend()) {
            mPager.executeJsCmd(cmd);
        } else {
            pendingCmds.offer(cmd);
        }
    }
}
