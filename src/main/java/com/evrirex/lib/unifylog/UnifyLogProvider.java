/*
 * Uses a ContentProvider as a channel for log bookkeeping, so calls from any process are handled
 * inside the provider's process. The static record and checkWrite methods pack a "what" key and
 * numbers into ContentValues and call update on the resolver. update dispatches them either to
 * recordLogCount, which keeps running counters in the "unifylog" preferences, or to checkSendUp,
 * which decides when to trigger UnifyLog.send. Both handlers synchronize on the provider instance,
 * which also owns the in-memory count map and the send timer.
 */
package com.evrirex.lib.unifylog;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.evrirex.lib.cache.sharePrefrence.SharePrefrenceCache;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnifyLogProvider extends ContentProvider {

    /**
     * Created lazily under the lock on the first recordLogCount call, because it needs the
     * provider's context.
     */
    private SharePrefrenceCache sharePrefrenceCache;

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * In-memory copy of each counter, so preferences are read only once per key for the life of
     * this instance.
     */
    private HashMap<String, Integer> mapCount = new HashMap<String, Integer>();

    /**
     * Reports one new log entry so the provider can decide whether to start an upload; any failure
     * to reach the provider is only printed.
     */
    public static void checkWrite() {
        try {
            ContentValues values = new ContentValues();
            values.put("what", "check");
            values.put("num", 1);
            ContextManager.getApplication().getContentResolver().update(UnifyLogConstants.getUnifyUri(), values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void record(int trackType, int action, int num) {
        try {
            ContentValues values = new ContentValues();
            values.put("what", "record");
            values.put("type", trackType);
            values.put("action", action);
            values.put("num", num);
            ContextManager.getApplication().getContentResolver().update(UnifyLogConstants.getUnifyUri(), values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String s, String[] strings) {
        String what = values.getAsString("what");
        if ("record".equals(what)) {
            int trackType = values.getAsInteger("type");
            int num = values.getAsInteger("num");
            int action = values.getAsInteger("action");
            recordLogCount(trackType, action, num);
        } else if ("check".equals(what)) {
            int num = values.getAsInteger("num");
            checkSendUp(num);
        }
        return 0;
    }

    /**
     * 此方法用来统计上报日志数量
     *
     * @param type   5为监控日志  -1为日志错误数量  其余为非监控日志
     * @param action 1:新增(记录的时候)  2：上传  3：上传成功
     * @param num    每次增加的数量
     */
    void recordLogCount(final int type, final int action, final int num) {
        try {
            synchronized (this) {
                if (sharePrefrenceCache == null) {
                    sharePrefrenceCache = new SharePrefrenceCache(getContext(), "unifylog", 0);
                }
                String sourceStr = "";

                // Monitor uploads (type 5, action 3) append a time_num entry to the detail list
                // but bump no counter, because sourceStr stays empty. Non-monitor action 3 does
                // both. Type -1 uses the error counter whatever the action is.
                if (type == 5) {
                    if (action == 1) {
                        //监控日志新增数量
                        sourceStr = "sp_last_session_log_count_monitor";
                    } else if (action == 2) {
                        sourceStr = "sp_last_session_log_upload_count_monitor";
                    } else if (action == 3) {//监控日志上传成功的明细
                        String dataString = sharePrefrenceCache.getString("sp_last_session_monitor_detail");
                        List<String> dataList;
                        if (!TextUtils.isEmpty(dataString)) {
                            dataList = JsonUtil.fromJsonList(dataString, String.class);
                        } else {
                            dataList = new ArrayList<>();
                        }
                        // The whole JSON list is read, extended by one entry and written back, so
                        // it grows by one entry on each successful upload.
                        dataList.add(UnifyLogUtil.getFormatTimeNoDate(System.currentTimeMillis()) + "_" + num);
                        sharePrefrenceCache.putString("sp_last_session_monitor_detail", JsonUtil.toJson(dataList));
                    }
                } else if (type == -1) {//日志错误数量存储
                    sourceStr = "sp_last_session_log_error_count";
                } else {
                    if (action == 1) {//非监控日志新增数量
                        sourceStr = "sp_last_session_log_count_other";
                    } else if (action == 2) {//非监控日志上传数量
                        sourceStr = "sp_last_session_log_upload_count_other";
                    } else if (action == 3) {//非监控日志上传成功后数量
                        sourceStr = "sp_last_session_log_upsuccess_other";
                        String dataString = sharePrefrenceCache.getString("sp_last_session_log_detail");
                        List<String> dataList;
                        if (!TextUtils.isEmpty(dataString)) {
                            dataList = JsonUtil.fromJsonList(dataString, String.class);
                        } else {
                            dataList = new ArrayList<>();
                        }
                        dataList.add(UnifyLogUtil.getFormatTimeNoDate(System.currentTimeMillis()) + "_" + num);
                        sharePrefrenceCache.putString("sp_last_session_log_detail", JsonUtil.toJson(dataList));
                    }
                }
                if (!TextUtils.isEmpty(sourceStr)) {
                    int realNum;
                    // The first use of a key starts from the saved value, and later uses start
                    // from the in-memory value. For example, a saved value of 10 plus num 3 stores
                    // 13 in both places, and a following num 2 gives 15 without reading
                    // preferences.
                    if (!mapCount.containsKey(sourceStr)) {
                        int saveCount = sharePrefrenceCache.getInt(sourceStr);
                        realNum = saveCount + num;
                        sharePrefrenceCache.putInt(sourceStr, realNum, true);
                        mapCount.put(sourceStr, realNum);
                    } else {
                        int exist = mapCount.get(sourceStr);
                        realNum = exist + num;
                        sharePrefrenceCache.putInt(sourceStr, realNum, true);
                        mapCount.put(sourceStr, realNum);
                    }
                }
            }
        } catch (Exception e) {
            // A failure is reported as a system log instead of being thrown back through the
            // content resolver.
            Map<String, String> simpleParams = new HashMap<String, String>();
            simpleParams.put("exception", e.toString());
            UnifyLog.simpleSysLog("record_log", simpleParams);
        }
    }

    private int logCount = 0;
    private long mLastSendTime = 0;

    public void checkSendUp(int num) {
        synchronized (this) {
            // Sends once max_upload_time has passed since the last send. Otherwise it accumulates
            // num and sends at 30 entries in release, for example after 12 and then 18. In debug
            // the threshold is 0, so any non-negative num sends at once.
            if (System.currentTimeMillis() - mLastSendTime >= UnifyLogConstants.max_upload_time) {
                send();
            } else {
                logCount += num;
                if (logCount >= (UnifyLog.isDebug ? 0 : 30)) {
                    send();
                }
            }
        }
    }

    private void send() {
        // The timer is set before the send and the count is reset after it, so calls that arrive
        // next start a fresh interval and count.
        mLastSendTime = System.currentTimeMillis();
        UnifyLog.send(false);
        logCount = 0;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

}
