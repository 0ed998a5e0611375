/*
 * Wraps a native library whose calls take a Surface, its hash code, a rectangle and a user id, and
 * keeps a Java-side VideoEvent record for each active render. The single instance holds records
 * keyed by the hash code of the surface or holder, and a list of UserCallBack listeners. Start
 * methods call native code, add a record if that hash code is new, then notify every listener.
 * Stop methods call native code, remove the record, hand it the stop status and counters, then
 * notify listeners. The static onWindowInit and onSwapBuffersError hop onto the main handler and
 * forward to the record with the matching hash code. Each method that calls native code does
 * nothing, or returns -1, when the library did not load.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.graphics.RectF;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.evrirex.lib.framework.utils.AppMainHandler;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class RtcCutVideo {
    private static String TAG = "RtcCutVideo";
    /**
     * Set only when both the library load and setSdk succeed. Every native-calling wrapper checks
     * it, because calling a native method of an unloaded library throws UnsatisfiedLinkError.
     */
    static boolean load;

    static {
        // Any Throwable, including UnsatisfiedLinkError from a missing library, is logged and not
        // rethrown, so class initialization still succeeds and the instance can be created.
        try {
            System.loadLibrary("cut_video");
            // Runs right after loading, so the native side gets the Android API level before any
            // instance method can run.
            setSdk(Build.VERSION.SDK_INT);
            load = true;
        } catch (Throwable e) {
            Log.e(TAG, "loadLibrary", e);
        }
    }

    /**
     * Static initializers run in textual order, so load is already decided when this instance is
     * built.
     */
    private static final RtcCutVideo ourInstance = new RtcCutVideo();

    public static RtcCutVideo getInstance() {
        return ourInstance;
    }

    private RtcCutVideo() {
    }

    /**
     * Listeners are notified in insertion order. A listener added twice is notified twice, and
     * removeCall drops only its first copy.
     */
    ArrayList<UserCallBack> callBacks = new ArrayList<>();

    public void addCall(UserCallBack callBack) {
        callBacks.add(callBack);
    }

    public void removeCall(UserCallBack callBack) {
        callBacks.remove(callBack);
    }

    /**
     * Active render records, at most one per hash code: videoStart skips a hash code already
     * present, and videoStop removes the match. Also read by the runnables posted to the main
     * handler.
     */
    ArrayList<VideoEvent> arrayList = new ArrayList<>();

    /**
     * Adds a record only for a hash code not yet listed. If one exists, its type, uid and rect are
     * left as they were and its onStart is not called again. Example: two javastart calls on the
     * same Surface with different uids keep the first uid's record.
     */
    private void videoStart(int type, int hashCode, float left, float top, float right, float bottom, long uid, int status, String from) {
        VideoEvent event = null;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getHashCode() == hashCode) {
                event = arrayList.get(i);
                break;
            }
        }
        if (event == null) {
            event = new VideoEvent();
            event.setType(type);
            event.setUid(uid);
            event.setHashCode(hashCode);
            event.setRect(new RectF(left, top, right, bottom));
            arrayList.add(event);
            event.onStart(status, hashCode, from);
        }
    }

    /**
     * Removes the first record with this hash code and passes it the native status and counters.
     * With no match, the call does nothing.
     */
    private void videoStop(int hashCode, int status, AtomicInteger useTime, AtomicInteger errorCount, String from) {
        VideoEvent event = null;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getHashCode() == hashCode) {
                event = arrayList.get(i);
                arrayList.remove(event);
                break;
            }
        }
        if (event != null) {
            event.onStop(status, hashCode, useTime, errorCount, from);
        }
    }

    /**
     * The key is the holder's own hash code, not its Surface's, so only javastop(SurfaceHolder)
     * with the same holder finds this record. Type 1 marks records from this plain start path.
     */
    public void javastart(final SurfaceHolder holder, float left, float top,
                          float right, float bottom, long uid, int isMirror) {
        if (load) {
            Log.d(TAG, "javastart:uid=" + uid + ",holder=" + holder.hashCode());
            int status = start(holder.getSurface(), holder.hashCode(), left, top, right, bottom, uid, isMirror);
            videoStart(1, holder.hashCode(), left, top, right, bottom, uid, status, "java");
            // Listeners hear of every start, even when videoStart kept an existing record, and
            // receive whatever status the native start returned.
            for (int i = 0; i < callBacks.size(); i++) {
                callBacks.get(i).onStart(uid, status, holder.hashCode());
            }
        }
    }

    public void javastart(final Surface surface, float left, float top,
                          float right, float bottom, long uid, int isMirror) {
        if (load) {
            Log.d(TAG, "javastart:uid=" + uid + ",holder=" + surface.hashCode());
            int status = start(surface, surface.hashCode(), left, top, right, bottom, uid, isMirror);
            videoStart(1, surface.hashCode(), left, top, right, bottom, uid, status, "java");
            for (int i = 0; i < callBacks.size(); i++) {
                callBacks.get(i).onStart(uid, status, surface.hashCode());
            }
        }
    }

    /**
     * Defaults the source tag to "java".
     */
    public void javaStartRtmp(final Surface s, float left, float top,
                              float right, float bottom, long uid, int isMirror) {
        javaStartRtmp(s, left,
                top,
                right,
                bottom,
                uid,
                isMirror, "java");
    }

    /**
     * The from tag goes both to the native startRtmp and to the record. Type 2 is shared with
     * javaStartUser, so records from the two paths are not told apart by type.
     */
    public void javaStartRtmp(final Surface s, float left, float top,
                              float right, float bottom, long uid, int isMirror, String from) {
        if (load) {
            Log.d(TAG, "javaStartRtmp:uid=" + uid + ",holder=" + s.hashCode());
            int status = startRtmp(s, s.hashCode(), left, top, right, bottom, uid, isMirror, from);
            videoStart(2, s.hashCode(), left, top, right, bottom, uid, status, from);
            for (int i = 0; i < callBacks.size(); i++) {
                callBacks.get(i).onStart(uid, status, s.hashCode());
            }
        }
    }

    /**
     * Records started here carry the fixed tag "startUser" and type 2.
     */
    public void javaStartUser(final Surface s, float left, float top,
                              float right, float bottom, long uid, int isMirror) {
        if (load) {
            Log.d(TAG, "javaStartUser:uid=" + uid + ",holder=" + s.hashCode());
            int status = startUser(s, s.hashCode(), left, top, right, bottom, uid, isMirror);
            videoStart(2, s.hashCode(), left, top, right, bottom, uid, status, "startUser");
            for (int i = 0; i < callBacks.size(); i++) {
                callBacks.get(i).onStart(uid, status, s.hashCode());
            }
        }
    }

    /**
     * Only the native side learns the new output size. The status is just logged; the record and
     * the listeners are left untouched.
     */
    public void javaChangeRtmp(final Surface s, long uid, int outputWidth, int outputHeight) {
        if (load) {
            int status = changeRtmp(s, s.hashCode(), uid, outputWidth, outputHeight);
            Log.d(TAG, "javaChangeRtmp:uid=" + uid + ",holder=" + s.hashCode() + ",status=" + status);
        }
    }

    /**
     * Passes the pointer value through as given; no record or listener is involved.
     */
    public void javaChangeRtmpUser(long ptr, long uid) {
        if (load) {
            changeRtmpUser(ptr, uid);
        }
    }

    public void javaRemoveRtmpUser(long ptr, String from) {
        if (load) {
            removeRtmpUser(ptr, from);
        }
    }

    /**
     * Forwards the RTCVideoData object to native code; nothing is recorded on the Java side.
     */
    public void javadidCapturedVideoData(RTCVideoData rtcVideoData) {
        if (load) {
            didCapturedVideoData(rtcVideoData);
        }
    }


    /**
     * Builds a new list on each call, so the caller may change it, but its elements are the live
     * records. An unknown uid gives an empty list.
     */
    public ArrayList<VideoEvent> getVideoEvents(long uid) {
        ArrayList<VideoEvent> videoEventArrayList = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            VideoEvent videoEvent = arrayList.get(i);
            if (videoEvent != null && videoEvent.getUid() == uid) {
                videoEventArrayList.add(videoEvent);
            }
        }
        return videoEventArrayList;
    }

    /**
     * Returns the native status when loaded, otherwise -1. The hash code is passed through and not
     * checked against the records.
     */
    public int javaCoverUser(long Uid, int hashCode, int width, int height, byte[] data) {
        if (load) {
            int status = coverUser(Uid, hashCode, width, height, data);
            {
                return status;
            }
        }
        return -1;
    }

    /**
     * 停止覆盖
     */
    public int javaStopCoverUser(long uid) {
        // Same -1 result as javaCoverUser when the library is not loaded.
        if (load) {
            return stopCoverUser(uid);
        }
        return -1;
    }

    /**
     * Defaults the source tag to "java".
     */
    public void javastop(final SurfaceHolder holder, long uid) {
        javastop(holder, uid, "java");
    }

    /**
     * Keys on the holder's hash code, matching javastart(SurfaceHolder), and hands the holder's
     * current Surface to the native stop.
     */
    public void javastop(final SurfaceHolder holder, long uid, String from) {
        if (load) {
            Log.d(TAG, "javastop: holder=" + holder.hashCode());
            // Fresh zeroed counters go to the native stop and then on to the record's onStop, so
            // any value written during the native call reaches the event. The other stop methods
            // do the same.
            AtomicInteger useTime = new AtomicInteger();
            AtomicInteger errorCount = new AtomicInteger();
            int status = stop(holder.getSurface(), holder.hashCode(), uid, useTime, errorCount);
            videoStop(holder.hashCode(), status, useTime, errorCount, from);
            for (int i = 0; i < callBacks.size(); i++) {
                callBacks.get(i).onStop(uid, holder.hashCode());
            }
        }
    }

    /**
     * Unlike the other stop methods, the callback updates are posted to the main handler, so they
     * run after this method returns. The event is dropped at once, and the posted callbacks are
     * skipped when the surface was started again in the meantime.
     */
    public void javastop(final Surface surface, long uid) {
        if (load) {
            Log.d(TAG, "javastop: holder=" + surface.hashCode());
            AtomicInteger useTime = new AtomicInteger();
            AtomicInteger errorCount = new AtomicInteger();
            final int status = stop(surface, surface.hashCode(), uid, useTime, errorCount);
            videoStop(surface.hashCode(), status, useTime, errorCount, "java");
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i).getHashCode() == surface.hashCode()) {
                            return;
                        }
                    }
                    for (int i = 0; i < callBacks.size(); i++) {
                        callBacks.get(i).onStop(uid, surface.hashCode());
                    }
                }
            });

        }
    }

    public void javaStopRtmp(final Surface surface, long uid) {
        javaStopRtmp(surface, uid, "java");
    }

    /**
     * from is passed both to the native stopRtmp and to the record's onStop.
     */
    public void javaStopRtmp(final Surface surface, long uid, String from) {
        if (load) {
            Log.d(TAG, "javaStopRtmp: holder=" + surface.hashCode());
            AtomicInteger useTime = new AtomicInteger();
            AtomicInteger errorCount = new AtomicInteger();
            int status = stopRtmp(surface, surface.hashCode(), uid, useTime, errorCount, from);
            videoStop(surface.hashCode(), status, useTime, errorCount, from);
            for (int i = 0; i < callBacks.size(); i++) {
                callBacks.get(i).onStop(uid, surface.hashCode());
            }
        }
    }

    /**
     * Pairs with javaStartUser; the record gets the fixed tag "stopUser".
     */
    public void javaStopUser(final Surface surface, long uid) {
        if (load) {
            Log.d(TAG, "javaStopUser: holder=" + surface.hashCode());
            AtomicInteger useTime = new AtomicInteger();
            AtomicInteger errorCount = new AtomicInteger();
            int status = stopUser(surface, surface.hashCode(), uid, useTime, errorCount);
            videoStop(surface.hashCode(), status, useTime, errorCount, "stopUser");
            for (int i = 0; i < callBacks.size(); i++) {
                callBacks.get(i).onStop(uid, surface.hashCode());
            }
        }
    }

    /**
     * Static, so it works without the instance. It copies its arguments into a runnable and does
     * the work on the main handler, so the record lookup happens after this call returns.
     */
    public static void onWindowInit(final long uid, final int hashCode, final int code,
                                    final int nwinw, final int nwinh, final int width, final int height,
                                    final int format, final int openerror, final long winSurfacePoint) {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onWindowInitRun(uid,
                        hashCode, code,
                        nwinw, nwinh, width, height,
                        format, openerror, winSurfacePoint);
            }
        });
    }

    /**
     * Any format other than the three known codes is named "0". Only when a record with this hash
     * code exists are its onWindowInit and the listeners' onWindow called, so a report for an
     * already stopped surface is dropped.
     */
    public static void onWindowInitRun(long uid, int hashCode, int code,
                                       int nwinw, int nwinh, int width, int height,
                                       int format, int openerror, long winSurfacePoint) {
        String formatStr = "";
        if (format == SDL_FCC_I420) {
            formatStr = "SDL_FCC_I420";
        } else if (format == SDL_FCC_RV32) {
            formatStr = "SDL_FCC_RV32";
        } else if (format == SDL_FCC__AMC) {
            formatStr = "SDL_FCC__AMC";
        } else {
            formatStr = "0";
        }
        Log.d(TAG, "onWindowInit:uid=" + uid + ",hashCode=" + hashCode + ",code=" + code + ",w=" + width + ",h=" + height + ",f=" + format + "," + formatStr + ",winsurfacePoint=" + winSurfacePoint);
        VideoEvent event = null;
        ArrayList<VideoEvent> arrayList = getInstance().arrayList;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getHashCode() == hashCode) {
                event = arrayList.get(i);
                break;
            }
        }
        if (event != null) {
            event.onWindowInit(code, format, nwinw, nwinh, width, height, formatStr, openerror, winSurfacePoint);
            ArrayList<UserCallBack> callBacks = getInstance().callBacks;
            for (int i = 0; i < callBacks.size(); i++) {
                callBacks.get(i).onWindow(uid, nwinw, nwinh, width, height);
            }
        }
    }

    /**
     * Like onWindowInit, it defers the work to the main handler.
     */
    public static void onSwapBuffersError(final long uid, final int hashCode, final int errorCount, final int drawtime) {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSwapBuffersErrorRun(uid,
                        hashCode, errorCount,
                        drawtime);
            }
        });
    }

    /**
     * Only the matching record hears of the error. Unlike onWindowInitRun, listeners are not
     * notified.
     */
    public static void onSwapBuffersErrorRun(long uid, int hashCode, int errorCount, int drawtime) {
        Log.d(TAG, "onSwapBuffersError:uid=" + uid + ",hashCode=" + hashCode + ",errorCount=" + errorCount + ",drawtime=" + drawtime);
        VideoEvent event = null;
        ArrayList<VideoEvent> arrayList = getInstance().arrayList;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getHashCode() == hashCode) {
                event = arrayList.get(i);
                break;
            }
        }
        if (event != null) {
            event.onSwapBuffersError(uid, hashCode, errorCount, drawtime);
        }
    }

    /**
     * Packs four characters into one int, with the first in the lowest byte. Example:
     * 'I','4','2','0' are 0x49, 0x34, 0x32, 0x30, which gives 0x30323449.
     */
    static int SDL_FOURCC(char a, char b, char c, char d) {
        return (((int) a) | (((int) b) << 8) | (((int) c) << 16) | (((int) d) << 24));
    }

    /**
     * Compared with the native format argument in onWindowInitRun.
     */
    private static final int SDL_FCC_I420 = SDL_FOURCC('I', '4', '2', '0');
    private static final int SDL_FCC_RV32 = SDL_FOURCC('R', 'V', '3', '2');
    private static final int SDL_FCC__AMC = SDL_FOURCC('_', 'A', 'M', 'C');

    /**
     * Called once, from the static block.
     */
    static native void setSdk(int sdk);

    /**
     * These instance natives are reached only through the public wrappers, each of which checks
     * load first.
     */
    private native int start(Surface holder, int hashCode, float left, float top, float right, float bottom, long uid, int isMirror);

    private native int startRtmp(Surface holder, int hashCode, float left, float top, float right, float bottom, long uid, int isMirror, String from);

    private native int startUser(Surface holder, int hashCode, float left, float top, float right, float bottom, long uid, int isMirror);

    private native int coverUser(long uid, int hashCode, int width, int height, byte[] bytes);

    private native int stopCoverUser(long uid);

    private native int changeRtmp(Surface holder, int hashCode, long uid, int outputWidth, int outputHeight);

    private native int stop(Surface holder, int hashCode, long uid, AtomicInteger useTime, AtomicInteger errorCount);

    private native int stopRtmp(Surface holder, int hashCode, long uid, AtomicInteger useTime, AtomicInteger errorCount, String from);

    private native int stopUser(Surface holder, int hashCode, long uid, AtomicInteger useTime, AtomicInteger errorCount);

    private native void changeRtmpUser(long ptr, long uid);

    private native void removeRtmpUser(long ptr, String from);

    private native void didCapturedVideoData(RTCVideoData rtcVideoData);

}
