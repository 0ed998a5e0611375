/*
 * Records one video playback session's identity, status and window details, and reports its
 * lifecycle as string maps sent to analytics. onStart stores the status and the start time, and
 * onWindowInit stores the window code and sizes. onStop reports the status stored earlier
 * alongside the new one. Each "time" value is measured from the start time set in onStart; before
 * onStart that base is 0, so "time" equals time since boot. Error cases (errorCount above 0, a
 * window code other than 1, swap-buffer errors) go to UnifyLog.writeLiveBusLog with the event id
 * added to the map, and all others go to umsAgentDebug.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.graphics.RectF;
import android.os.SystemClock;
import android.util.Log;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoEvent {
    private String TAG = "VideoEvent";
    private int type;
    private long uid;
    private int hashCode;
    private int nwinw;
    private int nwinh;
    private int width;
    private int height;
    private int status;
    /**
     * Set only by onWindowInit and reported again by onStop; it stays 0 if no window init was
     * seen.
     */
    private int windcode;
    private RectF rect;
    /**
     * SystemClock.elapsedRealtime() at the last onStart, used as the base for every "time" entry.
     */
    private long starttime;
    /**
     * Passed as the event id to umsAgentDebug and put into the map under "eventid" on the UnifyLog
     * path.
     */
    private String eventid = "video_event_v5";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getHashCode() {
        return hashCode;
    }

    public void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }

    public int getNwinw() {
        return nwinw;
    }

    public int getNwinh() {
        return nwinh;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public RectF getRect() {
        return rect;
    }

    public void setRect(RectF rect) {
        this.rect = rect;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Overwrites the stored status, so a later onStop reports this value as "last_status"; the
     * hashCode logged is the parameter, not the field.
     */
    public void onStart(int status, int hashCode, String tag) {
        this.status = status;
        this.starttime = SystemClock.elapsedRealtime();
        XesLog.dt(TAG, "onStart:uid=" + uid + ",status=" + status);
        Map<String, String> head = new HashMap<>();
        head.put("logtype", "start");
        head.put("tag", tag + "");
        head.put("type", type + "");
        head.put("uid", uid + "");
        // String concatenation turns a null rect into "null" instead of throwing.
        head.put("rect", rect + "");
        head.put("status", status + "");
        head.put("hashCode", hashCode + "");
        // A negative status attaches the current call stack, taken from a new Exception that is
        // never thrown, so the report shows which caller passed it.
        if (status < 0) {
            head.put("stackTrace", Log.getStackTraceString(new Exception()) + "");
        }
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), eventid, head);
    }

    /**
     * Leaves status and starttime unchanged, so later events still measure from the same onStart;
     * errorCount is read once for the map and again to choose the channel.
     */
    public void onStop(int status, int hashCode, AtomicInteger drawTime, AtomicInteger errorCount, String tag) {
        XesLog.dt(TAG, "onStop:uid=" + uid + ",status=" + this.status + ",thisStatus=" + status);
        Map<String, String> head = new HashMap<>();
        head.put("logtype", "stop");
        head.put("tag", tag);
        head.put("type", type + "");
        head.put("uid", uid + "");
        head.put("rect", rect + "");
        head.put("last_status", this.status + "");
        head.put("this_status", status + "");
        head.put("windcode", windcode + "");
        head.put("hashCode", hashCode + "");
        head.put("drawTime", drawTime.get() + "");
        head.put("errorCount", errorCount.get() + "");
        // Elapsed milliseconds since onStart, for example a start at 10000 and a stop at 12500
        // give "2500".
        head.put("time", (SystemClock.elapsedRealtime() - starttime) + "");
        if (errorCount.get() > 0) {
            head.put("eventid", eventid);
            UnifyLog.writeLiveBusLog(-1, head, "1001829", true);
        } else {
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), eventid, head);
        }
    }

    public void onPlaying(int result) {
        XesLog.dt(TAG, "onPlaying:code=" + result);
    }

    /**
     * Caches the window code and the four sizes so the getters and onStop can return them later.
     */
    public void onWindowInit(int windcode, int result, int nwinw, int nwinh, int width, int height, String formatStr, int openerror, long winsurfacePoint) {
        this.windcode = windcode;
        this.nwinw = nwinw;
        this.nwinh = nwinh;
        this.width = width;
        this.height = height;
        Map<String, String> head = new HashMap<>();
        head.put("logtype", "onWindowInit");
        head.put("type", type + "");
        head.put("uid", uid + "");
        head.put("rect", rect + "");
        head.put("status", status + "");
        head.put("windcode", windcode + "");
        // Hex form of openerror, for example 255 gives "0xff" and -1 gives "0xffffffff" because
        // Integer.toHexString treats the value as unsigned.
        head.put("openerror", "0x" + Integer.toHexString(openerror));
        // The result argument is stored under the key "format", and formatStr is stored
        // separately.
        head.put("format", result + "");
        head.put("nwinw", nwinw + "");
        head.put("nwinh", nwinh + "");
        head.put("width", width + "");
        head.put("height", height + "");
        head.put("formatStr", formatStr + "");
        head.put("winsurfacePoint", winsurfacePoint + "");
        head.put("time", (SystemClock.elapsedRealtime() - starttime) + "");
        // Only windcode 1 goes to the debug channel; every other code, 0 included, is sent through
        // UnifyLog.
        if (windcode == 1) {
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), eventid, head);
        } else {
            head.put("eventid", eventid);
            UnifyLog.writeLiveBusLog(-1, head, "1001829", true);
        }
    }

    /**
     * Uses the uid and hashCode passed in rather than the stored fields, and always writes through
     * UnifyLog.
     */
    public void onSwapBuffersError(long uid, int hashCode, int errorCount, int drawtime) {
        Map<String, String> head = new HashMap<>();
        head.put("logtype", "onSwapBuffersError");
        head.put("type", type + "");
        head.put("uid", uid + "");
        head.put("hashCode", hashCode + "");
        head.put("errorCount", errorCount + "");
        head.put("drawtime", drawtime + "");
        head.put("time", (SystemClock.elapsedRealtime() - starttime) + "");
        head.put("eventid", eventid);
        UnifyLog.writeLiveBusLog(-1, head, "1001829", true);
    }
}
