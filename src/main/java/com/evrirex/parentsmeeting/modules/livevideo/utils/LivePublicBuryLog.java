/*
 * Keeps one event-logging helper per Context, holding the current live session's ids and type
 * codes, and forwards each show or click event to LivePublicBuryStrLog with those stored values
 * plus the caller's arguments. getDefault finds or creates the shared instance through ProxUtil,
 * and setLiveGetInfo and the setters fill its state. Every event method returns without logging
 * until setLiveGetInfo has been called, so the session must be set before any event is recorded.
 * Until the setters run, videotype is "4", con_type is "3" and liveroom_type is "1".
 */
package com.evrirex.parentsmeeting.modules.livevideo.utils;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

/**
 * 展示/点击,日志上传管理类
 * <p>
 * 以直播为维度
 */
public class LivePublicBuryLog {

    private String plan_id = "";
    private String stu_id = "";
    private String liveroom_type = "1";
    private String videotype = "4";
    private String source_id = "";
    private String con_type = "3";
    private String item_id = "";
    /**
     * Non-null only after setLiveGetInfo; each event method checks it as the sign that item_id and
     * stu_id have been filled.
     */
    private LiveGetInfo liveGetInfo;

    /**
     * Looks up the instance stored under this context and class; on a miss it creates one and
     * stores it, so later calls with the same context share its fields.
     */
    public static LivePublicBuryLog getDefault(Context context) {
        LivePublicBuryLog instance = ProxUtil.getProxUtil().get(context, LivePublicBuryLog.class);
        if (instance == null) {
            instance = new LivePublicBuryLog();
            ProxUtil.getProxUtil().put(context, LivePublicBuryLog.class, instance);
        }
        return instance;
    }

    /**
     * Both values stay in effect for every later event from this instance until they are set
     * again.
     */
    public void setVideoType(String videotype, String con_type) {
        this.videotype = videotype;
        this.con_type = con_type;
    }

    public void setLiveroomType(String liveroom_type) {
        this.liveroom_type = liveroom_type;
    }

    /**
     * A null getInfo throws here before any field changes; plan_id and item_id both take the
     * session id.
     */
    public void setLiveGetInfo(LiveGetInfo getInfo) {
        this.liveGetInfo = getInfo;
        plan_id = getInfo.getId();
        item_id = getInfo.getId();
        stu_id = getInfo.getStuId();
    }

    /**
     * The source_id parameter shadows the field of the same name, so the caller's value is the one
     * that gets logged.
     */
    public void click_08_11_001(String content, String source_id) {
        if (liveGetInfo == null) {
            return;
        }
        LivePublicBuryStrLog.click_08_11_001(item_id, source_id, videotype, content, liveroom_type);
    }

    public void click_08_11_002(String content) {
        if (liveGetInfo == null) {
            return;
        }
        LivePublicBuryStrLog.click_08_11_002(item_id, content, videotype, liveroom_type);
    }
    public void click_08_12_001(String source, String source_id, String content) {
        if (liveGetInfo == null) {
            return;
        }
        LivePublicBuryStrLog.click_08_12_001(item_id, content, videotype, liveroom_type, source, source_id);
    }

    public void show_08_10_001(String source_id) {
        if (liveGetInfo == null) {
            return;
        }
        LivePublicBuryStrLog.show_08_10_001(item_id, source_id, videotype, liveroom_type, con_type);
    }

    public void click_08_10_002(String source_id) {
        if (liveGetInfo == null) {
            return;
        }
        LivePublicBuryStrLog.click_08_10_002(item_id, source_id, videotype, liveroom_type, con_type);
    }

    public void show_08_10_003(String source_id) {
        if (liveGetInfo == null) {
            return;
        }
        LivePublicBuryStrLog.show_08_10_003(item_id, source_id, videotype, liveroom_type, con_type);
    }

    public void show_08_10_006(String source, String source_id) {
        if (liveGetInfo == null) {
            return;
        }
        LivePublicBuryStrLog.show_08_10_006(item_id, source_id, videotype, source, liveroom_type);
    }

	public void show_08_10_007(String source, String source_id) {
		if (liveGetInfo == null) {
			return;
		}
		LivePublicBuryStrLog.show_08_10_007(item_id, source_id, videotype, source, liveroom_type);
	}

    public void click_08_10_008() {
        if (liveGetInfo == null) {
            return;
        }
        // These three events send an empty content string along with the session id and room type.
        LivePublicBuryStrLog.click_08_10_008(item_id, "", liveroom_type);
    }

    public void click_08_10_009() {
        if (liveGetInfo == null) {
            return;
        }
        LivePublicBuryStrLog.click_08_10_009(item_id, "", liveroom_type);
    }

    public void show_08_10_008() {
        if (liveGetInfo == null) {
            return;
        }
        LivePublicBuryStrLog.show_08_10_008(item_id, "", liveroom_type);
    }

    public void click_08_10_025() {
        if (liveGetInfo == null) {
            return;
        }
        // Unlike the other events, this one also sends the student id.
        LivePublicBuryStrLog.click_08_10_025(liveroom_type, con_type, stu_id, item_id);
    }
}
