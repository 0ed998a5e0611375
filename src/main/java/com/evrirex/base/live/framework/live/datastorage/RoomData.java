/*
 * Holds the per-room state of one live or playback session: current and previous mode, classroom
 * status, stream mode, pad or phone layout, teacher and counselor chat ids, gold count and a
 * server-time reference. init(Activity) sets the pad flag from the content area's aspect ratio,
 * which it gets from getDisplaySize. updateWithEnter copies the enter response into these fields
 * and builds the ServeTime that the three server-time getters read. Until updateWithEnter has run,
 * those getters fall back to the local clock and a zero offset. Other fields are plain values that
 * callers set and read.
 */
package com.evrirex.base.live.framework.live.datastorage;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.base.live.framework.http.bean.LiveStatus;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.live.constant.LiveConfiguration;
import com.evrirex.base.live.framework.live.entity.MedalEntity;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;

/**
 * 摘要 存储直播间的全局数据
 */
public class RoomData {
    /**
     * 直播当前的模式
     */
    private String mode;
    /**
     * 上一次直播的模式
     */
    private String oldMode = "";
    /***
     * 记录当前模式的时间戳
     */
    private long changeModeTime;
    /**
     * 0未开始,1上课,2下课,3休息
     */
    private int classroomStatus;

    private boolean isFullScreen = false;
    /**
     * Raw stream mode from the enter response; updateWithEnter maps value 1 to mode "in-class" and
     * any other value to "in-training".
     */
    private int streamMode;
    // "pag" 表示平板，"phone" 表示手机
    private String padMode;
    private boolean mIsPlayback;
    /**
     * 流畅模式
     */
    private boolean fluentMode = false;
    /**
     * 助教退出房间
     */
    private boolean isTeacherLeave = false;
    /**
     * 辅导退出房间
     */
    private boolean isCounselorLeave = false;
    /**
     * 是否接入陪读
     */
    private boolean  isAccompany;
    /**
     * 金币数量
     */
    private int goldCount;
    /**
     * 助教账户irc Id
     */
    private String teacherIrcId;
    /**
     * 辅导老师账户irc Id
     */
    private String counselorIrcId;
    /**
     * 服务时间信息
     */
    private ServeTime serveTime;
    /**
     * 课程类型(直播课程类型1:稿件流/录播流;2:摄像头流)
     */
    private String classMode;

    /**
     * 播放模式
     */
    private String playbackVideoMode;

    /**
     * 勋章数据
     */
    private MedalEntity medal;

    /**
     * @param isPlaybackFlag 是不是回放
     */
    public RoomData(boolean isPlaybackFlag) {
        mIsPlayback = isPlaybackFlag;
    }

    /**
     * 初始化页面参数信息
     *
     * @param act
     */
    public void init(Activity act) {
        View decorView = (View) act.findViewById(android.R.id.content).getParent();
        decorView.getWindowVisibleDisplayFrame(new Rect());

        Rect outRect = new Rect();
        // Worked example: a 2048x1536 content area gives a ratio of 1.33, below 1.5, so pad mode
        // is set. A 2340x1080 area gives 2.17, so phone layout applies unless the debug override
        // below asks for pad.
        RoomData.getDisplaySize(act, outRect);
        float ration = (float) outRect.width() / outRect.height();
        // 宽高比小于1.5视为平板
        if (ration < 1.5F) {
            setPadMode(true);
        } else if (AppConfig.DEBUG) {
            // Only in debug builds does a stored value of 1 force pad. Any other value leaves
            // padMode as it was, which is null by default, and isPadMode reads null as false.
            final int debugForcePad = ShareDataManager.getInstance().getInt(LiveConfiguration.DEBUG_FORCE_PAD_SP, 0, 2);
            if (debugForcePad == 1) {
                setPadMode(true);
            }
        }
    }

    /**
     * 获取屏幕分辨率
     *
     * @param act
     * @param out
     */
    public static void getDisplaySize(Activity act, Rect out) {
        // Returns without touching out when either argument is null.
        if (out == null) {
            return;
        }
        if (act == null) {
            return;
        }
        int width = 0;
        int height = 0;

        // The content view's parent reads the window's visible frame into out, and out is then
        // overwritten at the end with the chosen size.
        View decorView = act.findViewById(android.R.id.content);
        ((View) decorView.getParent()).getWindowVisibleDisplayFrame(out);
        // Above Android Q the content view's own width is preferred, but it is 0 before layout, so
        // the visible-frame width is the fallback. On Q and below only the visible-frame width is
        // used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            width = decorView.getWidth();
            if (width == 0) {
                width = out.right - out.left;
            }
        } else {
            width = out.right - out.left;
        }
        // Height always comes from the content view and falls back to the screen-height helper
        // while the view is still unmeasured.
        height = decorView.getHeight();
        if (height == 0) {
            height = XesScreenUtils.getScreenHeight();
        }
        // The result is reset to an origin-based rect, so callers should read only width() and
        // height().
        out.set(0, 0, width, height);
    }

    public String getMode() {
        return mode;
    }

    /**
     * Setting the same value, including null twice, does nothing, so oldMode keeps the mode from
     * before the last real change. A non-empty value moves the current mode into oldMode; an empty
     * or null value clears mode but leaves oldMode alone. For example, null to "in-training" to
     * "in-class" to "" ends with mode "" and oldMode "in-training". changeModeTime is not touched
     * here.
     */
    public void setMode(String mode) {
        if (TextUtils.equals(this.mode, mode)) {
            return;
        }
        if (!TextUtils.isEmpty(mode)) {
            oldMode = this.mode;
        }
        this.mode = mode;
    }

    public void setChangeModeTime(long changeModeTime) {
        this.changeModeTime = changeModeTime;
    }

    public long getChangeModeTime() {
        return changeModeTime;
    }

    public int getClassroomStatus() {
        return classroomStatus;
    }

    public void setClassroomStatus(int classroomStatus) {
        this.classroomStatus = classroomStatus;
    }

    public int getStreamMode() {
        return streamMode;
    }

    public void setStreamMode(int streamMode) {
        this.streamMode = streamMode;
    }

    public boolean isPlayback() {
        return mIsPlayback;
    }

    public void setIsPlayback(boolean isPlayback) {
        mIsPlayback = isPlayback;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    /**
     * 更新服务时间
     *
     * @param liveBase
     * @param requestDuration
     */
    public void updateWithEnter(EnterEntity liveBase, long requestDuration) {
        // A null response leaves every field unchanged, including any earlier serveTime.
        if (liveBase == null) {
            return;
        }
        // Each call replaces the ServeTime, seeding it with the server's nowTime and the passed
        // request duration; all three server-time getters read this object.
        serveTime = new ServeTime(liveBase.nowTime);
        serveTime.setRequestTimeOffset(requestDuration);

        LiveStatus liveStatus = liveBase.getLiveStatus();
        if (liveStatus != null) {
            // Going through setMode keeps oldMode in step. Stream mode 1 gives "in-class", and for
            // example 2 gives "in-training".
            setMode(liveStatus.getStreamMode() == 1 ?
                    "in-class" : "in-training");
            setClassroomStatus(liveStatus.getClassroomStatus());
            setAccompany(liveStatus.isAccompany());
            setStreamMode(liveStatus.getStreamMode());
        }
        // Configs and student info may be absent from the response; when they are, the previous
        // chat ids and gold count are kept.
        if (liveBase.getConfigs() != null) {
            setTeacherIrcId(liveBase.getConfigs().getTeacherIrcId());
            setCounselorIrcId(liveBase.getConfigs().getCounselorIrcId());
        }
        if (liveBase.getStuInfo() != null) {
            setGoldCount(liveBase.getStuInfo().getGoldNum());
        }
        if (liveBase.getLiveStatus() != null) {
            setAccompany(liveBase.getLiveStatus().isAccompany());
        }
    }

    /**
     * 获取服务器时间，单位s
     *
     * @return
     */
    public long getServeNowTime() {
        // Falls back to device time in seconds until updateWithEnter has stored a ServeTime.
        if (serveTime != null) {
            return serveTime.getServeNowTime();
        } else {
            return System.currentTimeMillis() / 1000;
        }
    }

    /**
     * 获取服务器时间，单位ms
     *
     * @return
     */
    public long getServeNowTimeMS() {
        // Same fallback as the seconds variant, but in milliseconds.
        if (serveTime != null) {
            return serveTime.getServerNowTimeMs();
        } else {
            return System.currentTimeMillis();
        }
    }

    /**
     * 获取服务器时间 的时间差，单位：ms
     *
     * @return
     */
    public long getTimeOffset() {
        // Zero before a ServeTime exists, which matches the local-clock fallbacks above.
        if (serveTime != null) {
            return serveTime.getTimeOffset();
        } else {
            return 0L;
        }
    }

    public String getPlaybackVideoMode() {
        return playbackVideoMode;
    }

    public void setPlaybackVideoMode(String playbackVideoMode) {
        this.playbackVideoMode = playbackVideoMode;
    }

    public String getOldMode() {
        return oldMode;
    }

    public void setOldMode(String oldMode) {
        this.oldMode = oldMode;
    }

    public boolean isAccompany() {
        return isAccompany;
    }

    public void setAccompany(boolean accompany) {
        isAccompany = accompany;
    }

    public int getGoldCount() {
        return goldCount;
    }

    public void setGoldCount(int goldCount) {
        this.goldCount = goldCount;
    }

    /**
     * Only the exact string "pag" counts as pad. Null, empty (setPadMode never called) and "phone"
     * all read false.
     */
    public boolean isPadMode() {
        if (TextUtils.isEmpty(padMode)) {
            return false;
        }
        return padMode.equals("pag") ? true : false;
    }

    /**
     * Stored as a string rather than a boolean; isPadMode is the reader that turns it back into a
     * flag.
     */
    public void setPadMode(boolean isPad) {
        this.padMode = isPad ? "pag" : "phone";
    }

    public boolean isFluentMode() {
        return fluentMode;
    }

    public void setFluentMode(boolean fluentMode) {
        this.fluentMode = fluentMode;
    }

    public String getTeacherIrcId() {
        return teacherIrcId;
    }

    public void setTeacherIrcId(String teacherIrcId) {
        this.teacherIrcId = teacherIrcId;
    }

    public boolean isTeacherLeave() {
        return isTeacherLeave;
    }

    public void setTeacherLeave(boolean teacherLeave) {
        isTeacherLeave = teacherLeave;
    }

    public String getCounselorIrcId() {
        return counselorIrcId;
    }

    public void setCounselorIrcId(String counselorIrcId) {
        this.counselorIrcId = counselorIrcId;
    }

    public boolean isCounselorLeave() {
        return isCounselorLeave;
    }

    public void setCounselorLeave(boolean counselorLeave) {
        isCounselorLeave = counselorLeave;
    }


    public String getClassMode() {
        return classMode;
    }

    public void setClassMode(String classMode) {
        this.classMode = classMode;
    }

    public MedalEntity getMedal() {
        return medal;
    }

    public void setMedal(MedalEntity medal) {
        this.medal = medal;
    }
}
