/*
 * Turns an xCrash-style CrashInfo record into a PostInfo report and wraps it in an event map for
 * upload. setCrashInfo is the entry point: it fills the basic fields, then runs the Java stack
 * parser, the native signal and stack steps, and, for ANRs, the ANR steps, in that order. Later
 * steps overwrite the type, description and stack list set by earlier ones. Most values come from
 * the string map crashInfo.extras, plus static SDKInfo and UnifyLog state. Stack lines become
 * Stack entries whose colorStyle is "1" for lines naming the application id and "2" for error
 * lines.
 */
package com.evrirex.lib.monitor.xcrash;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.xesmonitor.mem.MemoryMonitor;
import com.evrirex.lib.xesmonitor.mem.RamInfo;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashUtils {

    /**
     * Fills info in place and returns a map with eventCode "-101", eventLevel "2" and the same
     * PostInfo object under businessInfo. Nearly all fields are set only when extras is present;
     * otherwise only crash id, log type and device identifier are filled.
     */
    public static Map<String, Object> setCrashInfo(CrashInfo crashInfo, PostInfo info) {

        //基础信息
        info.setCrashId(crashInfo.crashId);
        // Log type "2" marks an ANR in either case spelling and later selects the ANR branch;
        // every other crash type is "1".
        if ("anr".equals(crashInfo.crashType) || "ANR".equals(crashInfo.crashType)) {
            info.setLogType("2");
        } else {
            info.setLogType("1");
        }
        info.setDevIdentifier(UnifyLog.getSyslog().clientIdentifier);
        if (crashInfo != null && crashInfo.extras != null) {
            info.setIsFront("no".equals(crashInfo.foreground) ? "1" : "0");// happened in background
            info.setDm(crashInfo.extras.get("Model"));
            info.setChannel(SDKInfo.appChanel);
            info.setBundleId(crashInfo.extras.get("App ID"));
            info.setFaultAddr(crashInfo.extras.get("fault addr"));
            //启动时间
            long startTime = time(crashInfo.startTime);
            info.setLaunchTime(startTime + "");
            //用户id
            info.setUserId(UnifyLog.getSyslog().user_id);
            info.setAppVer(SDKInfo.VERSION_NAME);
            if (!TextUtils.isEmpty(SDKInfo.SUB_VERSION_NAME) && SDKInfo.SUB_VERSION_NAME.length() > 4) {
                String newVersion = SDKInfo.SUB_VERSION_NAME.substring(SDKInfo.SUB_VERSION_NAME.length() - 2);
                info.setAppVer(SDKInfo.VERSION_NAME + '.' + newVersion);
            }
            info.setAppBuild(SDKInfo.SUB_VERSION_NAME);
            //异常时间
            long crashTime = time(crashInfo.crashTime);
            info.setRecordTime(crashTime + "");
            // Whole seconds from launch to crash. When a time string is empty or fails to parse,
            // time() returns the current clock, so the gap can be wrong or negative.
            info.setDuration((crashTime - startTime) / 1000 + "");
            //寄存器
            info.setRegister(getRegisters(crashInfo));
            //系统版本号
            info.setSysOSV(crashInfo.extras.get("OS version"));
            //cpu平台
            info.setCpuArch(crashInfo.extras.get("ABI list"));
            String tname = crashInfo.threadName;
            if (!TextUtils.isEmpty(tname)) {
                tname = tname.trim();
            }
            info.setErrorProThread(tname);
            info.setErrorProcess(crashInfo.processName);
            info.setErrorThread(tname);
            // Set first from the Java stack. setNativeCrashInfo can replace it with signal and
            // code, and the ANR branch sets "ANR_EXCEPTION" last.
            info.setType(getCrashType(crashInfo.javaCrashStacktrace, crashInfo.crashType));
            // Only the exact value "No" gives "0", so a missing "Rooted" key is reported as "1".
            info.setIsJailbroken("No".equals(crashInfo.extras.get("Rooted")) ? "0" : "1");
            if (crashInfo.extras.get("ActivityName") != null) {
                info.setPageName(crashInfo.extras.get("ActivityName").replace("\n", ""));
            } else {
                info.setPageName("");
            }
            info.setCustomData(getCustomData(crashInfo));
            // The Java parser also sets reason and description. setNativeStack runs next and may
            // put native frames in front of these Java frames and overwrite the description.
            info.setStackList(crashInfo(info, crashInfo.javaCrashStacktrace, tname));
            setNativeCrashInfo(crashInfo, info);
            setNativeStack(crashInfo, info, tname);
            //判断anr exception
            if ("2".equals(info.getLogType())) {
                setAnrInfo(crashInfo, info);
                //anr 异常堆栈在这个extras中
                info.setStackList(setAnrStack(crashInfo.extras.get("other threads")));
                info.setType("ANR_EXCEPTION");
            }
            // Runs last and replaces extraMsg with a fresh object, so crashId is added after it.
            setCustomInfo(crashInfo.extras, info);
            if (info.getExtraMsg() != null) {
                info.getExtraMsg().put("crashId", crashInfo.crashId);
            }
        }
        Log.e("handleCrash", "handleCrash0330:" + JSONObject.toJSONString(info));
        Map<String, Object> map = new HashMap<>();
        map.put("eventCode", "-101");
        map.put("eventDesc", "");
        map.put("eventLevel", "2");
        map.put("businessInfo", info);
        return map;
    }

    /**
     * Copies memory, network and disk values already stored as strings in extras; none of them are
     * computed here. Missing keys give null fields.
     */
    private static void setCustomInfo(Map<String, String> extras, PostInfo info) {
        //当前总内存
        info.setAllMem(extras.get("allMem"));
        TraceData traceData = new TraceData();
        traceData.setNetType(extras.get("netType"));
        traceData.setFreeMem(extras.get("availMem"));
        traceData.setFreeMemPer(extras.get("availMemPer"));
        traceData.setFreeDiskSpace(extras.get("romSpace"));
        traceData.setFreeDiskSpacePer(extras.get("romSpacePer"));
        info.setTraceData(traceData);
        //额外信息
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("x5CrashInfo",extras.get("x5CrashInfo"));
            jsonObject.put("dataStorage",extras.get("dataStorage"));
            jsonObject.put("lastMonitorData",extras.get("lastMonitorData"));
            jsonObject.put("runningInfo",extras.get("runningInfo"));
            info.setExtraMsg(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Capacity in bytes of the external storage root: block size times block count.
     */
    public static long getTotalSize() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSizeLong();
        long totalBlocks = statFs.getBlockCountLong();
        return blockSize * totalBlocks;
    }

    /**
     * Free bytes available to the app on the external storage root: block size times available
     * blocks.
     */
    public static long getAvailableSize() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        return blockSize * availableBlocks;
    }

    /**
     * Returns one StackList titled "main" holding the main thread's lines from an ANR thread dump.
     * Collection starts at the first line containing both "main" and "tid=". That header is kept
     * because the stop check runs before the flag is set. It ends at the next line containing
     * "prio=", which is the next thread header. With no main header the list is empty, not null.
     */
    public static StackList[] setAnrStack(String javaStack) {
        if (null != javaStack) {
            String[] javaCrash = javaStack.split("\n");
            if (javaCrash != null && javaCrash.length > 0) {
                List<Stack> stacks = new ArrayList<>();
                String applicationId = SDKInfo.APPLICATION_ID;
                // A ".debug" suffix is removed so debug builds still match release package names
                // in frames.
                applicationId = applicationId.replace(".debug", "");
                boolean sign = false;
                for (int i = 0; i < javaCrash.length; i++) {
                    Original o = new Original();
                    String stack = javaCrash[i];
                    if (!TextUtils.isEmpty(stack)) {
                        if (sign && (stack.contains("prio=") || TextUtils.isEmpty(stack))) {
                            break;
                        }
                        if (stack.contains("main") && stack.contains("tid=")) {
                            sign = true;
                        }
                        if (sign) {
                            // "\\tat" is the literal text backslash-t-a-t, not a tab; trim then
                            // strips leading whitespace.
                            stack = stack.replace("\\tat", "").trim();
                            Stack s = new Stack();
                            if (stack.contains(applicationId)) {
                                s.setColorStyle("1");
                            }
                            // Checked after the app-id test, so a line that names both gets "2".
                            if (stack.contains("Exception") || stack.contains("Error") || stack.contains("Anr")) {
                                s.setColorStyle("2");
                            }
                            o.setSname(stack);
                            s.setAnalyed(o);
                            stacks.add(s);
                        }
                    }
                }
                StackList[] stackLists = new StackList[1];
                StackList stackList = new StackList();
                stackList.setStack(stacks);
                stackList.setTitle("main");
                stackLists[0] = stackList;
                return stackLists;
            }
        }
        return null;
    }

    /**
     * Reads the "AnrInfo" text: the line with "ANR in" gives the description without that prefix,
     * and the "Reason:" line is kept whole as the reason. The loop ends at the first non-empty
     * line after which neither value is set yet.
     */
    private static void setAnrInfo(CrashInfo crashInfo, PostInfo info) {
        //获取anr信息
        String anrCrash = crashInfo.extras.get("AnrInfo");
        if (TextUtils.isEmpty(anrCrash)) {
            return;
        }
        String anrInfoList[] = anrCrash.split("\n");
        if (null == anrInfoList) return;
        for (int i = 0; i < anrInfoList.length; i++) {
            String item = anrInfoList[i];
            if (TextUtils.isEmpty(item)) continue;
            if (item.contains("ANR in")) {
                info.setDesc(item.replace("ANR in", "").trim());
            }
            if (item.contains("Reason:")) {
                info.setReason(item.trim());
            }
            //跳出循环
            if (TextUtils.isEmpty(info.getReason()) && TextUtils.isEmpty(info.getDesc())) {
                break;
            }
        }

    }

    /**
     * Disk values are bytes divided by 1,000,000. For example, 1,500,000,000 free bytes of
     * 6,000,000,000 total give "1500.00/6000.00". The ratio 0.25 prints as ".25", because pattern
     * "###.00" requires no integer digit.
     */
    private static TraceData getTraceData(PostInfo info) {
        TraceData traceData = MemoryMonitor.getRamInfoV2(ContextManager.getContext());
        traceData.setNetType(UnifyLog.getSyslog().ac);
        //赋值给内存
        info.setAllMem(traceData.getAppMem());
        double total = Double.valueOf(getTotalSize()) / 1000000;
        double free = Double.valueOf(getAvailableSize()) / 1000000;
        DecimalFormat decimalFormat = new DecimalFormat("###.00");
        traceData.setFreeDiskSpace(decimalFormat.format(free) + "/" + decimalFormat.format(total));
        traceData.setFreeDiskSpacePer(decimalFormat.format(free / total));
        return traceData;
    }

    /**
     * Always yields buildTime and the 32/64 flag; "pattern" and "planId" from extras are added
     * only when non-empty, and keys[0] and keys[1] are not looked up.
     */
    private static List<CustomData> getCustomData(CrashInfo crashInfo) {
        String[] keys = new String[]{"buildTime", "32/64", "pattern", "planId"};
        List<CustomData> customDatas = new ArrayList<>();
        CustomData customData = new CustomData();
        customData.setTitle("buildTime");
        customData.setContent(XesTimerUtils.long2String(SDKInfo.buildTime, XesTimerUtils.dateFormatyyyyMMddHHmmss));
        customDatas.add(customData);
        customData = new CustomData();
        customData.setTitle("32/64");
        customData.setContent(SDKInfo.APK_TYPE == 1 ? "64" : "32");//区分64/32
        customDatas.add(customData);
        for (int i = 2; i < 4; i++) {
            String value = crashInfo.extras.get(keys[i]);
            if (!TextUtils.isEmpty(value)) {
                customData = new CustomData();
                customData.setContent(value);
                customData.setTitle(keys[i]);
                customDatas.add(customData);
            }
        }
        return customDatas;
    }

    /**
     * Builds a StackList from the native backtrace. The first line becomes the description,
     * replacing any Java one, and is marked "2".
     */
    private static void setNativeStack(CrashInfo crashInfo, PostInfo info, String tname) {
        if (!TextUtils.isEmpty(crashInfo.nativeCrashBacktrace)) {
            String[] javaCrash = crashInfo.nativeCrashBacktrace.split("\n");
            String applicationId = SDKInfo.APPLICATION_ID;
            applicationId = applicationId.replace(".debug", "");
            if (javaCrash != null && javaCrash.length > 0) {
                List<Stack> stacksNew = new ArrayList<>();
                // i counts raw lines, so if the first line is empty no line becomes the
                // description.
                for (int i = 0; i < javaCrash.length; i++) {
                    Original o = new Original();
                    String stack = javaCrash[i];
                    if (!TextUtils.isEmpty(stack)) {
                        stack = stack.replace("\\tat", "").trim();
                        Stack s = new Stack();
                        if (stack.contains(applicationId)) {
                            s.setColorStyle("1");
                        }
                        if (i == 0) {
                            info.setDesc(stack);
                            s.setColorStyle("2");
                        }

                        o.setSname(stack);
                        s.setAnalyed(o);
                        stacksNew.add(s);
                    }
                }
                StackList[] stackListsNew = new StackList[1];
                StackList stackList = new StackList();
                stackList.setStack(stacksNew);
                stackList.setTitle(tname);
                stackListsNew[0] = stackList;
                //合并stack
                if (null != info.getStackList() && info.getStackList().length > 0) {
                    StackList stackList1 = info.getStackList()[0];
                    if (stackList1 != null && stackList1.getStack() != null && stackList1.getStack().size() > 0) {
                        stacksNew.addAll(stackList1.getStack());
                        stackList1.setStack(stacksNew);
                    } else {
                        info.setStackList(stackListsNew);
                    }
                } else {
                    info.setStackList(stackListsNew);
                }
            }

        }
    }

    /**
     * Sets the description only if none is set yet, so a "Caused by" line chosen by crashInfo wins
     * over this fallback.
     */
    private static void getDesc(PostInfo info, String stack) {
        if (!TextUtils.isEmpty(info.getDesc()))
            return;
        if (!TextUtils.isEmpty(stack))
            info.setDesc(stack);
    }

    /**
     * Returns one string per register line, or null when extras has no "registers" text.
     */
    private static String[] getRegisters(CrashInfo crashInfo) {
        if (!TextUtils.isEmpty(crashInfo.extras.get("registers"))) {
            return crashInfo.extras.get("registers").split("\n");
        }
        return null;
    }

    /**
     * Joins the native signal and code with "|", e.g. a signal and a code give "signal|code" and
     * either one alone stands by itself. The crash type is replaced only when at least one is
     * non-empty.
     */
    private static void setNativeCrashInfo(CrashInfo crashInfo, PostInfo info) {
        String crashInfoS = "";
        if (!TextUtils.isEmpty(crashInfo.nativeCrashSignal)) {
            //记录 native crash 日志
            crashInfoS = crashInfo.nativeCrashSignal;
        }
        if (!TextUtils.isEmpty(crashInfo.nativeCrashCode)) {
            //记录 native crash 日志
            if (!TextUtils.isEmpty(crashInfoS)) {
                crashInfoS = crashInfoS + "|";
            }
            crashInfoS = crashInfoS + crashInfo.nativeCrashCode;
        }
        if (!TextUtils.isEmpty(crashInfoS)) {
            info.setType(crashInfoS);
        }
    }

    public static StackList[] crashInfo(PostInfo info, String javaCrashStacktrace, String threadName) {
        if (null != javaCrashStacktrace) {
            String[] javaCrash = javaCrashStacktrace.split("\n");
            if (javaCrash != null && javaCrash.length > 0) {
                List<Stack> stacks = new ArrayList<>();
                String applicationId = SDKInfo.APPLICATION_ID;
                applicationId = applicationId.replace(".debug", "");
                String firstStack = "";
                boolean cause = false;
                for (int i = 0; i < javaCrash.length; i++) {
                    Original o = new Original();
                    String stack = javaCrash[i];
                    if (!TextUtils.isEmpty(stack)) {
                        stack = stack.replace("\\tat", "").trim();
                        Stack s = new Stack();
                        if (stack.contains(applicationId)) {
                            //本地app代码
                            s.setColorStyle("1");
                        }
                        //标识crash error 具体信息
                        if (i == 0) {
                            setReason(info, stack);
                        }
                        // The flag carries over empty lines because they are skipped, so the next
                        // non-empty line after "Caused by" is used.
                        if (cause) {
                            cause = false;
                            info.setDesc(stack);
                            s.setColorStyle("2");
                        }
                        if (stack.contains("Caused by")) {
                            s.setColorStyle("2");
                            cause = true;
                        }
                        if (i == 1) {
                            //标识crash for 具体信息
                            firstStack = stack;
                        }
                        // Checked last, so exception and error lines end as "2" even when they
                        // also name app code.
                        if (stack.contains("Exception") || stack.contains("Error")) {
                            s.setColorStyle("2");
                        }
                        o.setSname(stack);
                        s.setAnalyed(o);
                        stacks.add(s);
                    }
                }
                getDesc(info, firstStack);
                StackList[] stackLists = new StackList[1];
                StackList stackList = new StackList();
                stackList.setStack(stacks);
                stackList.setTitle(threadName);
                stackLists[0] = stackList;
                return stackLists;
            }
        }
        return null;
    }

    /**
     * Keeps the text after the last colon. "java.lang.IllegalStateException: bad state" gives "bad
     * state", and a line with no colon is kept whole.
     */
    public static void setReason(PostInfo info, String reason) {
        if (TextUtils.isEmpty(reason)) return;
        String reasons[] = reason.split(":");
        if (reasons != null && reasons.length > 0) {
            info.setReason(reasons[reasons.length - 1].trim());
        }
    }

    /**
     * Parses strictly after turning every "T" into a space. parse(String) ignores text after the
     * seconds field. Empty or unparsable input falls back to the current time instead of failing.
     */
    public static long time(String time) {
        try {
            if (!TextUtils.isEmpty(time)) {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sf.setLenient(false);
                time = time.replace("T", " ");
                Date date = sf.parse(time);
                return date.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

    /**
     * With "Caused by", returns the class name before the first colon of the first cause:
     * "...Caused by: java.io.IOException: x" gives "java.io.IOException". For "java" crashes
     * without a cause, a colon-separated piece equal to the application id wins; otherwise the
     * first piece is returned. The result is "" in any other case.
     */
    public static String getCrashType(String javaStack, String crashType) {
        if (!TextUtils.isEmpty(javaStack) && javaStack.contains("Caused by")) {
            String causes[] = javaStack.split("Caused by:");
            if (causes != null && causes.length > 1) {
                String exceptions[] = causes[1].split(":");
                if (exceptions != null && exceptions.length > 0) {
                    return exceptions[0].trim();
                }
            } else if (causes != null && causes.length > 0) {
                String exceptions[] = causes[0].split(":");
                if (exceptions != null && exceptions.length > 0) {
                    return exceptions[0].trim();
                }
            }

        } else if (!TextUtils.isEmpty(javaStack) && "java".equals(crashType)) {
            String exceptions[] = javaStack.split(":");
            String applicationId = SDKInfo.APPLICATION_ID;
            applicationId = applicationId.replace(".debug", "");
            if (exceptions != null && exceptions.length > 0) {
                for (int i = 0; i < exceptions.length; i++) {
                    if (!TextUtils.isEmpty(exceptions[i]) && TextUtils.equals(exceptions[i].trim(), applicationId)) {
                        return exceptions[i].trim();
                    }

                }
                if (!TextUtils.isEmpty(exceptions[0])) {
                    return exceptions[0].trim();
                }
            }
        }
        return "";
    }

    /**
     * Reads only the fields declared by the object's own class, not inherited ones. An exception
     * stops the loop and returns the fields read so far.
     */
    public static Map<String, Object> object2Map(Object object) {
        Map<String, Object> map = new HashMap<>();
        if (null == object) {
            return map;
        }
        Class clazz = object.getClass();
        Field[] filds = clazz.getDeclaredFields();
        try {
            for (Field f : filds) {
                f.setAccessible(true);
                map.put(f.getName(), f.get(object));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    private static long getTotalMem() {
        RamInfo ramInfo = MemoryMonitor.getRamInfo(ContextManager.getContext());
        // Kilobytes divided twice by 1024 give whole gibibytes, truncated, e.g. 3,900,000 KB gives
        // 3; with no RamInfo the result is 0.
        return null != ramInfo ? ramInfo.totalMemKb / 1024 / 1024 : 0;
    }

    private static long getAvailMem() {
        RamInfo ramInfo = MemoryMonitor.getRamInfo(ContextManager.getContext());
        return null != ramInfo ? ramInfo.availMemKb / 1024 / 1024 : 0;
    }
}
