/*
 * Records analytics ("bury") events and writes them to the unified bury log. Each public entry
 * point queues a runnable on ThreadPool.execSingle, which calls realInnelBaseBury. That method
 * builds a BuryEntity from level ids, business parameters, public parameters and links to the
 * previous page and action, and writeLog turns it into a UnifyLogEntity for UnifyLog.writeBuryLog.
 * A start (opera 1) is held in buryMap by id until the matching end (opera -1) removes it and uses
 * it to compute durations. Lifecycle callbacks registered by init track the current and paused
 * page names that page views (type 0) use as ids, and init must run first because sBuryManager is
 * used without a null check.
 */
package com.synevex.bury;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synevex.bury.utils.Utils;
import com.synevex.bury.xrsbury.BuryDebugLog;
import com.synevex.bury.xrsbury.BuryJsonFormatException;
import com.synevex.bury.xrsbury.BuryPublicParam;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.unifylog.UnifyLogEntity;
import com.evrirex.lib.unifylog.UnifyLogUtil;
import com.evrirex.xslog.XsLog;
import com.evrirex.xslog.XslogSendLogRunnable;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class BaseBury {

    /**
     * System.nanoTime 得到的是纳秒单位的值，除以 den 换算成毫秒。
     */
    private static long den = (long) 1e6;
    /**
     * End events whose businessinfo$json is missing or empty, keyed by event id. realInnelBaseBury
     * holds them back so that a later end for the same id that has parameters can replace them,
     * and it writes them out once an event with another id arrives.
     */
    private static Map<String, BuryEntity> mEmptyParamsCache = new ConcurrentHashMap<>();
    /**
     * 存储map
     */
    private static Map<String, BuryEntity> buryMap = new HashMap<>();

    /**
     * Set by init. Every event path dereferences it, so no event may be recorded before init has
     * run.
     */
    private static BuryManager sBuryManager;
    /**
     * Running counter copied into publicParam.logIndexId. It is incremented before it is copied,
     * so the first recorded event gets 1, then 2, 3 and so on.
     */
    public static long index = 0;
    /**
     * 是否打印Log
     */
    public static boolean isDebug = false;
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    /**
     * Optional listener that onListenerLogWriteStatus forwards protocol status to. While it is
     * null, status reports are dropped.
     */
    private static OnBuryProtocolStatus sOnBuryProtocolStatus;
    /**
     * Runnable handed to XsLog by sendBury. It stays null unless the four-argument init is used.
     */
    private static XslogSendLogRunnable sSendLogRunnable;

    private static String LOGFILEPATH_LOGIN = "/storage/emulated/0/Android/data/XX/files/bury/";

    /**
     * Stores the BuryManager built from buryConfig and registers lifecycle callbacks that track
     * page names. Each call registers another set of callbacks on the application.
     */
    public static void init(Application application, BuryConfig buryConfig, boolean isDebug) {
        sBuryManager = BuryManager.instance(buryConfig);
        registActivityLifecycleCallbacks(application);
        BaseBury.isDebug = isDebug;
    }

    /**
     * As {@link #init(Application, BuryConfig, boolean)}; the bury log is sent through sendLogRunnable
     * ({@link #sendBury()}).
     */
    public static void init(Application application, BuryConfig buryConfig, XslogSendLogRunnable sendLogRunnable,
                            boolean isDebug) {
        init(application, buryConfig, isDebug);
        sSendLogRunnable = sendLogRunnable;
    }

    /**
     * 是否打印埋点
     */
    public static void setDebug(boolean isDebug) {
        BaseBury.isDebug = isDebug;
    }

    public static void setOnBuryProtocolStatus(OnBuryProtocolStatus onBuryProtocolStatus) {
        // Replaces any earlier listener. Passing null stops forwarding.
        sOnBuryProtocolStatus = onBuryProtocolStatus;
    }

    /**
     * Sends today's log, which the bury events are written to (UnifyLog.writeBuryLog), through the runnable given to
     * init; nothing is sent without one.
     */
    public static void sendBury() {
        // The date is formatted with the default time zone, so XsLog receives a one-element array
        // naming the local day's log.
        XsLog.s(new String[]{new SimpleDateFormat("yyyy-MM-dd").format(new Date())}, sSendLogRunnable);
    }

    /**
     * @param pageName  埋点id
     * @param otherPara 其它参数
     * @param flag      1进入 -1 出
     */
    @Deprecated
    public static void baseBury(final String pageName, final String otherPara, final int opera, final int flag, final boolean isNow) {
        // Older pairing path. A start (flag 1) stores a new entity in buryMap under pageName, and
        // an end (flag -1) reads it back, fills the end time and durations, and writes it. Any
        // other flag writes a new entity at once. The end uses get, not remove, so the start entry
        // stays in buryMap.
        ThreadPool.execSingle(new Runnable() {
            @Override
            public void run() {
                // When BuryManager.permission is false, the event is dropped before anything is
                // built.
                if (!BuryManager.permission) return;
                String param = otherPara;
                BuryEntity buryEntity = new BuryEntity();
                buryEntity.t = opera;
                buryEntity.i = pageName;
                if (flag == 1) {
                    buryEntity.start = System.currentTimeMillis();
                    buryEntity.nano_start = System.nanoTime();
                } else if (flag == -1) {
                    buryEntity = buryMap.get(pageName);//获取开始时候的数据
                    if (buryEntity == null) {
                        //没有配对上
                        buryEntity = new BuryEntity();
                    } else {
                        buryEntity.end = System.currentTimeMillis();
                        buryEntity.nano_end = System.nanoTime();
                        long d1 = buryEntity.end - buryEntity.start;
                        buryEntity.old_d = d1;

                        long d2 = buryEntity.nano_end - buryEntity.nano_start;
                        // d is the monotonic duration in whole milliseconds, truncated. For
                        // example, nano_start 5,000,000,000 and nano_end 5,250,999,999 give
                        // 250,999,999 / 1,000,000 = 250. old_d is the wall-clock difference, which
                        // can jump if the system clock is changed.
                        buryEntity.d = d2 / den;

                    }
                    BuryDebugLog.d(buryEntity.toString());
                }
                buryEntity.p = param;
                Gson gson = new Gson();
                BuryPublicParam publicParam = sBuryManager.getUpParamInterface();
                if (publicParam != null) {
                    BaseBury.index++;
                    publicParam.logIndexId = BaseBury.index;
                    publicParam.processId = android.os.Process.myPid();
                    param = gson.toJson(publicParam);
                    buryEntity.pp = param;
                }
                /**上一个的页面名字和事件名字*/
                if (sBuryManager.mPreBuryEntity != null) {
                    if (sBuryManager.mPreBuryEntity.t == 0) {
                        buryEntity.ppi = sBuryManager.mPreBuryEntity.ppi;
                    }
                    buryEntity.pi = sBuryManager.mPreBuryEntity.i;
                }
                // Only starts are held back. Every other event is written and becomes the previous
                // event whose id fills the next event's pi.
                if (flag == 1) {
                    buryMap.put(pageName, buryEntity);
                } else {
                    String jsonStr = new Gson().toJson(buryEntity);
                    Log.e("@BaseBury", "==无参数==NOT_PV_TYPE_END-PV_TYPE=" + opera + ",entity==" + buryEntity.toString());
                    writeLog(buryEntity, 1, isNow);
                    sBuryManager.mPreBuryEntity = buryEntity;
                }
            }
        });

    }


    /**
     * @param type    埋点类型
     * @param opera   1 start，-1 end
     * @param jsonStr 格式化模板，由 params 填充
     */
    public static void oldPvBury(final int type, final boolean isNow, final int opera, final String jsonStr, final Object... params) {
        // Template variant. realInnelBaseBury fills jsonStr with params through String.format on
        // the worker, and no pageName is passed, so the id comes from the template's buryId unless
        // type is 0.
        ThreadPool.execSingle(new Runnable() {
            @Override
            public void run() {
                onBury(type, opera, jsonStr, params);
            }
        });
    }

    /**
     * @param type    埋点类型
     * @param opera   1 start，-1 end
     * @param jsonStr 格式化模板，由 params 填充
     */
    public static void baseBury(final int type, final boolean isNow, final int opera, final String jsonStr, final Object... params) {
        // jsonStr must become a JSON object after formatting. For example,
        // {"buryId":"%s","levelone":"%s"} with params "btn" and "home" becomes
        // {"buryId":"btn","levelone":"home"}.
        ThreadPool.execSingle(new Runnable() {
            @Override
            public void run() {
                onBury(type, opera, jsonStr, params);
            }
        });
    }

    /**
     * @param pageName 埋点id
     * @param type     埋点类型
     * @param opera    1 start，-1 end
     * @param jsonStr  业务参数
     */
    public static void baseShowAndClickBury(final Class<?> activity, final String pageName, final int type, final int opera, final Object jsonStr) {
        // Records an event keyed by pageName with jsonStr as business parameters. Unlike
        // basePvBury, it does not change the tracked page names first.
        ThreadPool.execSingle(new Runnable() {
            @Override
            public void run() {
                onBury(pageName, type, opera, jsonStr);
            }
        });
    }

    /**
     * @param activity 页面 class，其简单类名作为页面名称
     * @param pageName 埋点id
     * @param type     埋点类型
     * @param opera    1 start，-1 end
     * @param jsonStr  业务参数
     */
    public static void basePvBury(final Class<?> activity, final String pageName, final int type, final int opera, final Object jsonStr) {
        // Updates the tracked page name from the class's simple name, on the same worker and just
        // before recording, so a type-0 event built right after reads it. A start sets the current
        // page and an end sets the paused page. A null activity leaves both names as they are.
        ThreadPool.execSingle(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    if (opera == 1) {
                        setmCurrentPageName(activity.getSimpleName(), "outclass");
                    } else if (opera == -1) {
                        setmDestoryPageName(activity.getSimpleName(), "outclass");
                    }
                }
                onBury(pageName, type, opera, jsonStr);
            }
        });
    }

    /**
     * @param pvTag   标记自定义曝光页标记
     * @param type    埋点类型
     * @param opera   1 start，-1 end
     * @param jsonStr 业务参数
     */
    public static void basePvBurybyTag(final String pvTag, final int type, final int opera, final Object jsonStr) {
        // Sets mCurrentPvTag so that the type-0 branch of realInnelBaseBury uses the tag instead
        // of the tracked page name and then clears it. A null or empty tag skips only the name
        // update, and the event still goes through.
        ThreadPool.execSingle(new Runnable() {
            @Override
            public void run() {
                if (null != pvTag && !TextUtils.isEmpty(pvTag)) {
                    if (opera == 1) {
                        mCurrentPvTag = pvTag;
                        setmCurrentPageName(mCurrentPvTag, "--basePvBurybyTag");
                    } else if (opera == -1) {
                        mCurrentPvTag = pvTag;
                        setmDestoryPageName(mCurrentPvTag, "--basePvBurybyTag");
                    }
                }
                onBury(pvTag, type, opera, jsonStr);
            }
        });
    }

    private static void onBury(String pageName, int type, int opera, Object otherPara) {
        // Parameter-object path. businessinfo is null, so realInnelBaseBury derives the levels
        // from pageName, and the trailing new Object() only fills the varargs.
        realInnelBaseBury(pageName, type, opera, otherPara, null, new Object());
    }

    private static void onBury(int type, int opera, String businessinfo, Object... args) {
        // Template path. pageName is null, so realInnelBaseBury formats businessinfo with args.
        realInnelBaseBury(null, type, opera, null, businessinfo, args);
    }


    /**
     * 在业务参数中追加 user_type、user_role
     */
    private static String wrapOtherBusinessInfo(Object json, String user_type, int user_role) {

        // Adds user_type and user_role to the business parameters and returns the result as JSON
        // text. For example, '{"a":1}' with "vip" and 2 gives
        // {"a":1,"user_type":"vip","user_role":"2"}. A string that does not parse is returned
        // unchanged.
        if (json instanceof String) {
            JSONObject jsonObject = null;
            try {
                if (TextUtils.isEmpty((String) json)) {
                    jsonObject = new JSONObject();
                } else {
                    jsonObject = new JSONObject((String) json);
                }
                jsonObject.put("user_type", user_type);
                jsonObject.put("user_role", user_role + "");
                return jsonObject.toString();
            } catch (Exception e) {
                if (BaseBury.isDebug)
                    e.printStackTrace();
                return (String) json;
            }
        } else if (json instanceof Map) {
            // A Map is changed in place. If the map rejects put, the exception is caught and the
            // map is serialized without the two keys.
            try {
                ((Map) json).put("user_type", user_type);
                ((Map) json).put("user_role", user_role + "");
            } catch (Exception e) {
                if (BaseBury.isDebug)
                    e.printStackTrace();
            }
            return BuryLibUtils.toJson(json);
        } else if (json instanceof JSONObject) {
            // For JSONObject input, and also for JsonObject input below, user_role goes in as a
            // number rather than the string used for String and Map input. The object passed in is
            // changed in place.
            try {
                ((JSONObject) json).put("user_type", user_type);
                ((JSONObject) json).put("user_role", user_role);
            } catch (Exception e) {
                if (BaseBury.isDebug)
                    e.printStackTrace();
            }
            return json.toString();
        } else if (json instanceof JsonObject) {
            try {
                ((JsonObject) json).addProperty("user_type", user_type);
                ((JsonObject) json).addProperty("user_role", user_role);
            } catch (Exception e) {
                if (BaseBury.isDebug)
                    e.printStackTrace();
            }
            return json.toString();
        } else if (json != null) {
            //获取json字符串
            return BuryLibUtils.toJson(json);
        }
        // Reached only for null input.
        return "{}";
    }

    /**
     * 生成埋点实体并写入日志；pageName 为空时用 args 填充 businessinfo 模板
     */
    public synchronized static void realInnelBaseBury(String pageName, int type, int opera, Object otherPara, String businessinfo, Object... args) {
        // Builds and routes one event. The method is synchronized, so buryMap, the held-back cache
        // and the previous-event fields on sBuryManager change for one call at a time. It collects
        // levels and parameters into tmpParamMap, picks the id, links to the previous action and
        // page, and records times. It then holds a start, or writes an end or plain event and
        // flushes held-back ends.
        Log.e("realInnelBaseBury", "start");
        BuryEntity buryEntity = new BuryEntity();
        buryEntity.t = type;
        // Checked after the entity is created but before any shared state changes, so a dropped
        // event leaves buryMap and the previous-event fields untouched.
        if (!BuryManager.permission) return;
        String param = "";
        Map<String, Object> tmpParamMap = new HashMap<>();
        XesBuryEntity xesBuryEntity = new XesBuryEntity();
        BuryPublicParam publicParam = sBuryManager.getUpParamInterface();

        // When there is no pageName, the formatted template must be a JSON object with levelone,
        // leveltwo, levelthree, buryId and optionally businessinfo$json. Missing keys become empty
        // strings through optString.
        if (TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(businessinfo)) {
            try {
                JSONObject unfillJson;
                // For example, {"buryId":"%s"} with the arg "pay_click" formats to
                // {"buryId":"pay_click"} before it is parsed.
                String fillInJsonStr = String.format(businessinfo, args);
                unfillJson = new JSONObject(fillInJsonStr);
                xesBuryEntity.levelone = unfillJson.optString("levelone");
                xesBuryEntity.leveltwo = unfillJson.optString("leveltwo");
                xesBuryEntity.levelthree = unfillJson.optString("levelthree");
                xesBuryEntity.buryId = unfillJson.optString("buryId");
                tmpParamMap.put("levelone", unfillJson.optString("levelone"));
                tmpParamMap.put("leveltwo", unfillJson.optString("leveltwo"));
                tmpParamMap.put("levelthree", unfillJson.optString("levelthree"));
                if (unfillJson.has("businessinfo$json")) {
                    JSONObject businessinfo$json = unfillJson.getJSONObject("businessinfo$json");
                    if (publicParam != null) {
                        // The nested object gets user_type and user_role, and getBussObj turns it
                        // into a Gson JsonObject so it serializes as an object rather than a
                        // string. Without public parameters, the template's businessinfo$json is
                        // not copied at all.
                        Object buss = wrapOtherBusinessInfo(businessinfo$json, publicParam.getUserType(), publicParam.getUserRole());
                        tmpParamMap.put("businessinfo$json", getBussObj((String) buss));
                    }
                } else if (publicParam != null) {
                    putDefaultValue(tmpParamMap, publicParam.getUserType(), publicParam.getUserRole());
                }
            } catch (Exception e) {
                if (BaseBury.isDebug)
                    throw new BuryJsonFormatException(e.getMessage() + pageName);
            }

        } else {
            xesBuryEntity.buryId = pageName;
            // The levels come from BuryLibUtils.getBuryIdLeve, and indexes 0 to 2 are read below,
            // so it must return at least three entries.
            String[] levels = BuryLibUtils.getBuryIdLeve(pageName);
            if (publicParam != null) {
                // wrapOtherBusinessInfo always returns a String, which is what the cast below
                // relies on.
                if (otherPara != null) {
                    otherPara = wrapOtherBusinessInfo(otherPara, publicParam.getUserType(), publicParam.getUserRole());
                    tmpParamMap.put("businessinfo$json", getBussObj((String) otherPara));
                } else {
                    putDefaultValue(tmpParamMap, publicParam.getUserType(), publicParam.getUserRole());
                }
            }
            xesBuryEntity.levelone = levels[0];
            xesBuryEntity.leveltwo = levels[1];
            xesBuryEntity.levelthree = levels[2];
            tmpParamMap.put("levelone", xesBuryEntity.levelone);
            tmpParamMap.put("leveltwo", xesBuryEntity.leveltwo);
            tmpParamMap.put("levelthree", xesBuryEntity.levelthree);
        }
        // Page views (type 0) replace the id with a page name. A pending pv tag is used first and
        // then cleared; otherwise the id is the current page on a start or the paused page on any
        // other opera. For example, after onActivityPaused for MainActivity, an ending page view
        // gets the id MainActivity whatever pageName was passed.
        if (type == 0) {
            if (opera == 1) {
                if (TextUtils.isEmpty(mCurrentPvTag)) {
                    xesBuryEntity.buryId = mCurrentPageName;
                } else {
                    xesBuryEntity.buryId = mCurrentPvTag;
                    mCurrentPvTag = "";
                }
            } else {
                if (TextUtils.isEmpty(mCurrentPvTag)) {
                    xesBuryEntity.buryId = mDestoryPageName;
                } else {
                    xesBuryEntity.buryId = mCurrentPvTag;
                    mCurrentPvTag = "";
                }
            }
            // Page views record the last action as their predecessor but do not replace it.
            if (sBuryManager.mrPeActionBuryEntity != null) {
                tmpParamMap.put("preActionId", sBuryManager.mrPeActionBuryEntity.i);
                tmpParamMap.put("preActionLogId", sBuryManager.mrPeActionBuryEntity.loguniId);
            }
        } else if (1 == type || 2 == type) {
            if (sBuryManager.mrPeActionBuryEntity != null) {
                tmpParamMap.put("preActionId", sBuryManager.mrPeActionBuryEntity.i);
                tmpParamMap.put("preActionLogId", sBuryManager.mrPeActionBuryEntity.loguniId);
            }
            sBuryManager.mrPeActionBuryEntity = buryEntity;
        }

        // Any start, of any type, becomes the current page entity that cpi is read from.
        if (opera == 1) {
            buryEntity.start = System.currentTimeMillis();
            buryEntity.nano_start = System.nanoTime();
            sBuryManager.mCurrentPageBuryEntity = buryEntity;
        }

        if (sBuryManager.mCurrentPageBuryEntity != null) {
            if (type == 0) {
                buryEntity.cpi = mDestoryPageName;
            } else {
                buryEntity.cpi = sBuryManager.mCurrentPageBuryEntity.i;
            }
        }
        // Unique id for this event. After a type 1 or 2 event, it is exposed to the next event as
        // preActionLogId.
        buryEntity.loguniId = Utils.getLoguniId();
        buryEntity.p = tmpParamMap;
        buryEntity.i = xesBuryEntity.buryId;
        if (publicParam != null) {
            // logIndexId is shared with buryStart, so values follow the order of events across
            // both methods.
            publicParam.logIndexId = ++index;
            publicParam.processId = android.os.Process.myPid();
            param = BuryLibUtils.toJson(publicParam);
            buryEntity.pp = param;
        }
        /**上一个的页面名字和事件名字*/

        if (sBuryManager != null && sBuryManager.mPrePageBuryEntity != null) {
            buryEntity.ppi = sBuryManager.mPrePageBuryEntity.ppi;
        } else {
            buryEntity.ppi = mDestoryPageName;
        }
        // pi is the id of the last event written by the non-start, non-end branch, by buryEnd or
        // by the deprecated path.
        if (sBuryManager.mPreBuryEntity != null) {
            buryEntity.pi = sBuryManager.mPreBuryEntity.i;
        }
        /**页面结束，计算时长*/
        if (opera == -1) {
            // The entry is removed, so each start pairs with only one end. The end keeps its own
            // end times and copies the start's times; without a stored start, no duration is
            // computed. For example, a start at nano 1,000,000,000 and an end at 1,420,000,000
            // give d = 420.
            BuryEntity oldBuryEntity = buryMap.remove(xesBuryEntity.buryId);
            buryEntity.end = System.currentTimeMillis();
            buryEntity.nano_end = System.nanoTime();
            if (oldBuryEntity != null) {
                buryEntity.start = oldBuryEntity.start;
                long d1 = buryEntity.end - oldBuryEntity.start;
                buryEntity.old_d = d1;

                buryEntity.nano_start = oldBuryEntity.nano_start;
                long d2 = buryEntity.nano_end - oldBuryEntity.nano_start;
                buryEntity.d = d2 / den;
            }
            // Every end, paired or not, becomes the previous page entity used for the next event's
            // ppi.
            sBuryManager.mPrePageBuryEntity = buryEntity;
        }
        if (opera == 1) {
            // The first start for an id wins. A second start before the end leaves the stored
            // entity and its start time in place.
            BuryEntity oldBuryEntity = buryMap.get(xesBuryEntity.buryId);
            if (oldBuryEntity == null) {
                buryMap.put(xesBuryEntity.buryId, buryEntity);
            }
        } else {
            if (opera == -1) {
                // Ends whose business parameters are missing, empty or {} are held back, so that a
                // later end for the same id with parameters can replace them. An end without an id
                // is written at once.
                Object obj = tmpParamMap.get("businessinfo$json");

                /**没有页面名称时直接输出*/
                if (TextUtils.isEmpty(buryEntity.i)) {
                    printBury(buryEntity);
                } else {
                    if (obj == null || TextUtils.isEmpty(obj.toString()) || "{}".equals(obj.toString())) {
                        mEmptyParamsCache.put(buryEntity.i, buryEntity);
                    } else {
                        mEmptyParamsCache.remove(buryEntity.i);
                        printBury(buryEntity);
                    }
                }
                Log.e("@BaseBury", "PV_TYPE_END-PV_TYPE=" + type + ",entity==" + buryEntity.toString());
            } else {
                Log.e("@BaseBury", "NOT_PV_TYPE_END-PV_TYPE=" + type + ",entity==" + buryEntity.toString());
                printBury(buryEntity);
                sBuryManager.mPreBuryEntity = buryEntity;
            }

            // Flush rule: a single held entry is written once an event with a different id reaches
            // this point, and two or more held entries are all written. For example, an empty end
            // for A is held, and a later end for A with data removes it and writes the new one,
            // while a plain event B would write the held A instead. Removing during the loop is
            // allowed because ConcurrentHashMap iterators are weakly consistent.
            if (mEmptyParamsCache.size() >= 1) {
                if (mEmptyParamsCache.size() == 1) {
                    for (String key : mEmptyParamsCache.keySet()) {
                        BuryEntity teBuryEntity = mEmptyParamsCache.get(key);
                        if (!TextUtils.equals(teBuryEntity.i, buryEntity.i)) {
                            BuryEntity cacheEntity = mEmptyParamsCache.remove(key);
                            printBury(cacheEntity);
                        }
                    }
                } else {
                    for (String key : mEmptyParamsCache.keySet()) {
                        BuryEntity cacheEntity = mEmptyParamsCache.remove(key);
                        printBury(cacheEntity);
                    }
                }
            }
        }
        Log.e("realInnelBaseBury", "end");
    }

    /**
     * Parses JSON text into a Gson JsonObject so the value nests as an object. Text that is
     * invalid or is not a JSON object is returned as the string itself.
     */
    private static Object getBussObj(String param) {
        try {
            return JsonParser.parseString(param).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Default businessinfo$json holding only user_type and user_role, with the role as a string,
     * used when the caller gave no business parameters.
     */
    private static void putDefaultValue(Map<String, Object> paramMap, String user_type, int user_role) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_type", user_type);
            jsonObject.addProperty("user_role", user_role + "");
            paramMap.put("businessinfo$json", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 写入埋点日志，调试时打印数据
     */
    private static void printBury(BuryEntity buryEntity) {
        // In debug mode, the entity is also printed as JSON after it is written.
        writeLog(buryEntity, 1, false);
        if (BaseBury.isDebug) {
            String jsonStr = new Gson().toJson(buryEntity);
            BuryDebugLog.d(jsonStr);
        }
    }

    /**
     * Manual start. It reuses a stored entity for pageName if one exists, stamps it with fresh
     * start times and public parameters, and stores it. Nothing is written until buryEnd.
     */
    public synchronized static void buryStart(String pageName, int type) {
        BuryEntity buryEntity = buryMap.get(pageName);
        if (buryEntity == null) {
            buryEntity = new BuryEntity();
        }
        buryEntity.i = pageName;
        buryEntity.t = type;
        String param = "";
        Gson gson = new Gson();
        BuryPublicParam publicParam = sBuryManager.getUpParamInterface();
        if (publicParam != null) {
            publicParam.logIndexId = ++index;
            publicParam.processId = android.os.Process.myPid();
            param = gson.toJson(publicParam);
            buryEntity.pp = param;
        }
        /**上一个的页面名字和事件名字*/

        if (sBuryManager.mPrePageBuryEntity != null) {
            buryEntity.ppi = sBuryManager.mPrePageBuryEntity.ppi;
        }
        if (sBuryManager.mPreBuryEntity != null) {
            buryEntity.pi = sBuryManager.mPreBuryEntity.i;
        }
        buryEntity.start = System.currentTimeMillis();
        buryEntity.nano_start = System.nanoTime();
        buryMap.put(pageName, buryEntity);

    }

    /**
     * Manual end. It needs a prior buryStart for pageName and does nothing without one. The entry
     * is put back rather than removed, so a second buryEnd measures again from the same start. For
     * example, a start at 10,000 ms and an end at 10,750 ms give old_d 750.
     */
    public synchronized static void buryEnd(String pageName) {
        if (!BuryManager.permission) return;
        BuryEntity buryEntity = buryMap.get(pageName);
        if (buryEntity != null) {
            buryEntity.end = System.currentTimeMillis();
            buryEntity.nano_end = System.nanoTime();
            long d1 = buryEntity.end - buryEntity.start;
            buryEntity.old_d = d1;

            long d2 = buryEntity.nano_end - buryEntity.nano_start;
            buryEntity.d = d2 / den;
            buryMap.put(pageName, buryEntity);
            writeLog(buryEntity, 1, false);
            // Becomes the previous event whose id fills the next event's pi.
            sBuryManager.mPreBuryEntity = buryEntity;
        }
    }

    /**
     * Forwards a file name and status to the listener, and does nothing until a listener is set.
     */
    static void onListenerLogWriteStatus(String fileName, int status) {
        if (sOnBuryProtocolStatus != null) {
            sOnBuryProtocolStatus.loganProtocolStatus(fileName, status);
        }
    }

    private static void writeTxtToFile(String strcontent, String filePath, String fileName) {
        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        RandomAccessFile raf = null;
        try {
            makeFilePath(filePath, fileName);
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strContent.getBytes());
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 生成文件
    private static File makeFilePath(String filePath, String fileName) {
        File file = null;
        //创建跟目录
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    // 生成文件夹
    private static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }


    private static void registActivityLifecycleCallbacks(Application application) {

        // The callbacks register fragment listeners on each new activity and otherwise only record
        // page names, which the events read later.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                //专门为Fragment页面曝光准备的fragment生命周期监听器
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0 及以上才能监听 android.app 的 fragment
                    // Passing true also registers for nested child fragments. Only fragments whose
                    // class name contains the fixed marker and whose user-visible hint is set
                    // count as pages: resume sets the current page and pause sets the paused page.
                    activity.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                        public void onFragmentResumed(FragmentManager fm, Fragment f) {
                            String clazzName = f.getClass().getName();
                            if (!TextUtils.isEmpty(clazzName) && clazzName.contains("evrirex")) {
                                if (f.getUserVisibleHint()) {
                                    setmCurrentPageName(f.getClass().getSimpleName(), "onFragmentResumed");
                                }
                            }
                        }

                        public void onFragmentPaused(FragmentManager fm, Fragment f) {
                            String clazzName = f.getClass().getName();
                            if (!TextUtils.isEmpty(clazzName) && clazzName.contains("evrirex")) {
                                if (f.getUserVisibleHint()) {
                                    setmDestoryPageName(f.getClass().getSimpleName(), "onFragmentPaused");
                                }
                            }
                        }

                        public void onFragmentStarted(FragmentManager fm, Fragment f) {

                        }

                        public void onFragmentStopped(FragmentManager fm, Fragment f) {

                        }
                    }, true);
                }

                // Support-library fragments follow the same rule through the androidx fragment
                // manager.
                if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                        public void onFragmentResumed(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment f) {
                            String clazzName = f.getClass().getName();
                            if (!TextUtils.isEmpty(clazzName) && clazzName.contains("evrirex")) {
                                if (f.getUserVisibleHint()) {
                                    setmCurrentPageName(f.getClass().getSimpleName(), "FragmentActivity-onFragmentResumed-" + f.getUserVisibleHint());
                                }
                            }
                        }

                        public void onFragmentPaused(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment f) {
                            String clazzName = f.getClass().getName();
                            if (!TextUtils.isEmpty(clazzName) && clazzName.contains("evrirex")) {
                                if (f.getUserVisibleHint()) {
                                    setmDestoryPageName(f.getClass().getSimpleName(), "FragmentActivity-onFragmentPaused-" + f.isVisible());
                                }
                            }
                        }

                        public void onFragmentStarted(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment f) {
                        }

                        public void onFragmentStopped(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment f) {

                        }
                    }, true);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Activities count as pages only when their fully qualified class name contains
                // the marker. Resume makes the activity the current page, and pause makes it the
                // paused page.
                String clazzName = activity.getClass().getName();
                if (!TextUtils.isEmpty(clazzName) && clazzName.contains("evrirex")) {
                    setmCurrentPageName(activity.getClass().getSimpleName(), "onActivityResumed");
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                String clazzName = activity.getClass().getName();
                if (!TextUtils.isEmpty(clazzName) && clazzName.contains("evrirex")) {
                    setmDestoryPageName(activity.getClass().getSimpleName(), "onActivityPaused");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    /**
     * Page names are written by the lifecycle callbacks on the main thread and by the pv helpers,
     * and read by the type-0 branch on the worker. volatile makes those writes visible across
     * threads.
     */
    private static volatile String mCurrentPageName = "";
    private static volatile String mDestoryPageName = "";
    /**
     * Set by basePvBurybyTag and cleared by the next page view that uses it.
     */
    private static volatile String mCurrentPvTag = "";

    /**
     * 获取当前正在前台可见的页面名称
     */
    public static String getmCurrentPageName() {
        return mCurrentPageName;
    }

    /**
     * 设置当前正在前台可见的页面名称
     */
    public static void setmCurrentPageName(String mCurrentPageName, String tag) {
        // The tag only labels the log line to show which caller set the name.
        Log.e("@ati", "setmCurrentPageName" + "-tag-" + tag + ",mCurrentPageName=" + mCurrentPageName);
        BaseBury.mCurrentPageName = mCurrentPageName;
    }

    public static String getmDestoryPageName() {
        return mDestoryPageName;
    }

    public static void setmDestoryPageName(String mDestoryPageName, String tag) {
        Log.e("@ati", "setmDestoryPageName" + "-tag-" + tag + ",mDestoryPageName=" + mDestoryPageName);
        BaseBury.mDestoryPageName = mDestoryPageName;
    }


    /**
     * 写埋点log
     *
     * @param mEntity log实体
     */
    private static void writeLog(BuryEntity mEntity, int type, boolean isInstantW) {
        try {
            // Maps the entity to a UnifyLogEntity. sys is a copy of the shared sys log with the
            // type taken from the entity type and with the entity's loguniId. Ids and timings go
            // into bus.extras as strings, and p goes into bus.data. Any exception, such as a p
            // string that is not a JSON object, is printed, and the event is not written.
            UnifyLogEntity unifyLogEntity = new UnifyLogEntity();
            unifyLogEntity.sys = UnifyLog.getSyslog().copy();
            unifyLogEntity.sys.type = UnifyLogUtil.getBuryType(mEntity.t);
            //使用当前页面id作为eventid
            unifyLogEntity.bus.eventid = mEntity.i;
            unifyLogEntity.eventid = unifyLogEntity.bus.eventid;
            unifyLogEntity.bus.extras.put("i", mEntity.i);
            /*log 字段取自公共参数*/
            unifyLogEntity.bus.extras.put("log", BuryManager.getUpParamInterface() ==null?"": BuryManager.getUpParamInterface().log);
            unifyLogEntity.sys.loguniId = mEntity.loguniId;
            unifyLogEntity.bus.extras.put("pi", mEntity.pi);
            unifyLogEntity.bus.extras.put("ppi", mEntity.ppi);
            unifyLogEntity.bus.extras.put("cpi", mEntity.cpi);
            unifyLogEntity.bus.extras.put("start", mEntity.start + "");
            unifyLogEntity.bus.extras.put("end", mEntity.end + "");
            unifyLogEntity.bus.extras.put("d", mEntity.d + "");
            // String parameters are parsed first so that addOtherData receives a mutable
            // JSONObject.
            if (mEntity.p instanceof String) {
                String p1 = (String) mEntity.p;
                JSONObject jsonObject = new JSONObject(p1);
                unifyLogEntity.bus.data = jsonObject;
                addOtherData(unifyLogEntity.bus.data);
            } else {
                unifyLogEntity.bus.data = mEntity.p;
                addOtherData(unifyLogEntity.bus.data);
            }
            /*lt 写入 sys 字段*/
            unifyLogEntity.sys.lt = mEntity.lt + "";
            UnifyLog.writeBuryLog(unifyLogEntity, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a businessinfo$json holding user_type and user_role when the data's text does not
     * already contain that key. The return value of wrapOtherBusinessInfo is discarded, so only
     * Map, JSONObject and JsonObject data are changed.
     */
    private static void addOtherData(Object data) {
        if (data == null) {
            return;
        }
        try {
            BuryPublicParam otherParam = BuryManager.getUpParamInterface();
            if (otherParam == null || BuryManager.getUpParamInterface() == null) {
                return;
            }
            if (data.toString().contains("businessinfo$json")) {
                /**说明已经添加了方案*/
            } else {
                JsonObject jsonObj = new JsonObject();
                jsonObj.addProperty("user_type", otherParam.getUserType());
                jsonObj.addProperty("user_role", otherParam.getUserRole() + "");
                wrapOtherBusinessInfo(data, jsonObj);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nests jsonObject under businessinfo$json. For example, a Map {a=1} becomes {a=1,
     * businessinfo$json={user_type, user_role}}. A Gson JsonObject gets the nested value as a JSON
     * string rather than an object, and null input yields an empty string.
     */
    private static String wrapOtherBusinessInfo(Object json, JsonObject jsonObject) {
        if (json instanceof String) {
            JSONObject jsonObj = null;
            try {
                if (TextUtils.isEmpty((String) json)) {
                    jsonObj = new JSONObject();
                } else {
                    jsonObj = new JSONObject((String) json);
                }
                jsonObj.put("businessinfo$json", jsonObject);
                return jsonObj.toString();
            } catch (Exception e) {
                if (BaseBury.isDebug)
                    e.printStackTrace();
                return (String) json;
            }
        } else if (json instanceof Map) {
            try {
                ((Map) json).put("businessinfo$json", jsonObject);
            } catch (Exception e) {
                if (BaseBury.isDebug)
                    e.printStackTrace();
            }
            return BuryLibUtils.toJson(json);
        } else if (json instanceof JSONObject) {
            try {
                ((JSONObject) json).put("businessinfo$json", jsonObject);
            } catch (Exception e) {
                if (BaseBury.isDebug)
                    e.printStackTrace();
            }
            return json.toString();
        } else if (json instanceof JsonObject) {
            try {
                ((JsonObject) json).addProperty("businessinfo$json", jsonObject.toString());
            } catch (Exception e) {
                if (BaseBury.isDebug)
                    e.printStackTrace();
            }
            return json.toString();
        }
        else if (json != null) {
            //获取json字符串
            return BuryLibUtils.toJson(json);
        }
        return "";
    }
}
