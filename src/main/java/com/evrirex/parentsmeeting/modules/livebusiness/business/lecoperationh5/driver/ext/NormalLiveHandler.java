/*
 * Forwards three notice codes and every topic payload to the attached pager. Until canSend is
 * true, transmissionAction buffers the content in a concurrent queue. onH5Loaded marks the base
 * class ready and then drains that queue, in arrival order, straight to the pager. onAttachPager
 * must therefore run before onH5Loaded.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.driver.ext;

import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NormalLiveHandler extends AbsTopicAndNoticeHandler {
    /**
     * String form of the last activity_publish object that was forwarded, used to drop identical
     * repeats.
     */
    private String lastTopic;

    private Queue<String> tempTopicAndNotice = new ConcurrentLinkedQueue<>();

    @Override
    public int[] getNoticeFilter() {
        // These are the same codes that onNotice forwards; it ignores all other codes.
        return new int[]{524, 525, 101};
    }

    @Override
    public void onNotice(String s, String s1, JSONObject jsonObject, int i) {
        logger.d(jsonObject.toString());
        switch (i) {
            case 524:
            case 525:
            case 101:
                transmissionAction(jsonObject.toString());
                break;

            default:
                break;
        }
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject jsonObject, boolean b) {
        try {
            // The full topic JSON is forwarded first, before any of the checks below can return.
            transmissionAction(jsonObject.toString());
            if (jsonObject.has("activity_publish")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("activity_publish");
                JSONArray jsonArray = jsonObject1.getJSONArray("active");
                if (jsonArray == null || jsonArray.length() == 0) {
                    return;
                }
                String status = jsonArray.getJSONObject(0).getString("status");
                if (StringUtils.isEmpty(status)) {
                    return;
                }
                // Example: two topics carrying an identical activity_publish send the full topic
                // twice but the inner object only once.
                if (lastTopic == null || !lastTopic.equals(jsonObject1.toString())) {
                    lastTopic = jsonObject1.toString();
                    transmissionAction(jsonObject1.toString());
                }
            }
        } catch (JSONException e) {
            // A missing active array or status key ends up here, after the full topic has already
            // been sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onH5Loaded() {
        // super runs first, so canSend is already true while the queue drains and new content goes
        // straight to the pager.
        super.onH5Loaded();
        String cmd = tempTopicAndNotice.poll();
        while (cmd != null) {
            mPager.transmissionAction(cmd);
            cmd = tempTopicAndNotice.poll();
        }
    }

    private void transmissionAction(String content) {
        if (canSend()) {
            mPager.transmissionAction(content);
        } else {
            tempTopicAndNotice.offer(content);
        }
    }
}
