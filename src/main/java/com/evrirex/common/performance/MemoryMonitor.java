/*
 * Collects memory and storage figures for this process and device from several sources: the Java
 * Runtime heap, Debug and ActivityManager memory info, the /proc/meminfo and /proc/[pid]/status
 * files, and StatFs on external storage. The ActivityManager is fetched from the first Context
 * passed in and cached in a static field that later calls reuse. The VSS and RSS readers each fill
 * one shared static result object and stop reading permanently after their first failure.
 * getTraceData merges the RAM figures from getRamInfoV2 with disk space and a network type into
 * one record.
 */
package com.evrirex.common.performance;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.monitor.xcrash.TraceData;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.xesmonitor.mem.HeapInfo;
import com.evrirex.lib.xesmonitor.mem.PssInfo;
import com.evrirex.lib.xesmonitor.mem.RamInfo;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

public class MemoryMonitor {

    /**
     * Cached device RAM total in kB from /proc/meminfo; 0 means not yet known, so a failed read
     * that returns 0 is retried on the next call.
     */
    private static AtomicLong sTotalMem   = new AtomicLong(0L);
    private static final  String                numRegEx      = "[^0-9]";
    /**
     * Matches any single non-digit, so replaceAll keeps only the digits of a status line, e.g.
     * "vmpeak:  123456 kb" becomes "123456".
     */
    private static final  Pattern               numPattern    = Pattern.compile(numRegEx);
    /**
     * These single instances are returned by every call of the VSS and RSS readers, so all callers
     * share one object that is refreshed in place.
     */
    private static final  VssInfo               vssInfo       = new VssInfo();
    private static final  RssInfo               rssInfo       = new RssInfo();
    /**
     * Set on the first exception in the matching reader; once true, that reader skips the file and
     * returns the last stored values, whatever pid is passed.
     */
    private static       boolean          vssFail       = false;
    private static       boolean          rssFail       = false;

    /**
     * Resolved lazily from whichever Context first reaches getAppPssInfo, getRamInfo or
     * getRamInfoV2, then reused.
     */
    private static ActivityManager sActivityManager;

    /**
     * 堆信息
     */
    public static HeapInfo getAppHeapInfo() {
        Runtime info = Runtime.getRuntime();
        HeapInfo heapInfo = new HeapInfo();
        heapInfo.freeMemKb = info.freeMemory() / 1024L;
        heapInfo.maxMemKb = Runtime.getRuntime().maxMemory() / 1024L;
        // Allocated heap is the heap reserved so far minus its free part; all three figures are
        // bytes divided by 1024 to give kB.
        heapInfo.allocatedKb =  (Runtime.getRuntime().totalMemory() - info.freeMemory()) / 1024L;
        return heapInfo;
    }

    /**
     * Debug Mem info
     */
    public static Debug.MemoryInfo getDebugMemInfo() {
        Debug.MemoryInfo info = new Debug.MemoryInfo();
        Debug.getMemoryInfo(info);
        return info;
    }

    /**
     * Pss Info
     */
    public static PssInfo getAppPssInfo( Context context ) {
        PssInfo pssInfo = new PssInfo();
        try {
            int pid = android.os.Process.myPid();
            if( sActivityManager == null ) {
                sActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            }

            // Only this process's pid is requested, so the first entry describes this process; any
            // exception, including a null context on first use, returns pssInfo as newly
            // constructed.
            Debug.MemoryInfo[] infos = sActivityManager.getProcessMemoryInfo(new int[]{pid});
            if( infos != null && infos.length >= 1 ) {
                Debug.MemoryInfo info = infos[0];
                pssInfo.totalPssKb = info.getTotalPss();
                pssInfo.dalvikPssKb = info.dalvikPss;
                pssInfo.nativePssKb = info.nativePss;
                pssInfo.otherPssKb = info.otherPss;
            }
        } catch( Exception e ) {

        }

        return pssInfo;
    }

    /**
     * Current Process Pss Info
     */
    public static long getPss() {
        return Debug.getPss();
    }


    /**
     * Ram Info
     */
    public static RamInfo getRamInfo( Context context ) {
        RamInfo ramInfo = new RamInfo();
        try {
            if( sActivityManager == null ) {
                sActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            }
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            sActivityManager.getMemoryInfo(info);
            ramInfo.availMemKb = info.availMem / 1024L; // bytes -> kb
            ramInfo.isLowMemory = info.lowMemory;
            ramInfo.lowMemThresholdKb = info.threshold / 1024L; // bytes -> kb
            ramInfo.totalMemKb = getRamTotalMem(sActivityManager);
        } catch( Exception e ) {

        }

        return ramInfo;
    }


    /**
     * Fills a TraceData with free RAM, total RAM and their ratio as strings; an exception stops
     * filling at that point and the partly filled object is still returned.
     */
    public static TraceData getRamInfoV2(Context context){
        TraceData traceData=new TraceData();
        try {
            if( sActivityManager == null ) {
                sActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            }
           ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            sActivityManager.getMemoryInfo(info);
            // Integer division happens first: 3,456,789,012 bytes / 10000 = 345678, then / 100 =
            // 3456.78, so free memory is in units of 1,000,000 bytes truncated to two decimals.
            double fm=Double.valueOf(info.availMem/10000)/100;
            traceData.setFreeMem(fm+"");
            // Total is divided by 1,000,000 and rounded up, so 8,000,000,000 bytes becomes the
            // string "8000.0".
            double tm=Double.valueOf(info.totalMem)/1000000;
            traceData.setAppMem(Math.ceil(tm)+"");
            // With pattern "###.00" the ratio 3456.78 / 8000 = 0.432 formats as ".43", a fraction
            // without a leading zero rather than a percentage.
            DecimalFormat df = new DecimalFormat("###.00");
            traceData.setFreeMemPer(df.format(fm/tm));
        }catch (Exception e){

        }
        return traceData;
    }

    private static long getRamTotalMem( ActivityManager activityManager ) {
        // From API 16 the total is read from MemoryInfo.totalMem and converted to kB on every
        // call; only older releases use the cached /proc/meminfo value.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            return info.totalMem / 1024L;
        }

        if( sTotalMem.get() > 0 ) {
            return sTotalMem.get();
        }

        // Reached only below API 16; a 0 result is stored but fails the > 0 check, so the file is
        // read again next time.
        long total = getRamTotalMemByFile();
        sTotalMem.set(total);
        return total;
    }

    /**
     * 通过文件获取手机总内存，单位为KB
     */
    private static long getRamTotalMemByFile(){
        // Reads only the first line, keeps the text from "MemTotal:" onwards and strips every
        // non-digit, so "MemTotal:  3809036 kB" gives 3809036, already in kB; only IOException is
        // caught here, so a first line without "MemTotal:" or with a number too large for int
        // throws to the caller, where getRamInfo's catch absorbs it.
        String memInfoPath = "/proc/meminfo";
        String line;
        long initialMemory = 0;

        try{
            FileReader localFileReader = new FileReader(memInfoPath);
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 2048);
            line = localBufferedReader.readLine();//meminfo
            line = line.substring(line.indexOf("MemTotal:"));
            localBufferedReader.close();
            initialMemory = Integer.parseInt(line.replaceAll("\\D+", ""));
        }catch (IOException e){
            e.printStackTrace();
        }
        return initialMemory;

    }

    /***
     * 从 /proc/[pid]/status 读取 VmPeak 与 VmSize，换算为字节；读取失败后不再重试
     */

    public static VssInfo getVssMemByFile(int pid){
        if(!vssFail){
            // Both values start at -1 and keep it when the file has no matching line.
            long vmPeak=-1;
            long vmSize=-1;
            String vszHex="-1";
            FileInputStream is = null;
            BufferedReader br = null;
            try {
                is = new FileInputStream("/proc/" + pid + "/status");
                br = new BufferedReader(new InputStreamReader(is));
                String line = null;
                // Lines are lowercased before matching, and the vmsize line ends the loop, so
                // VmPeak is only captured if it comes first; kB values become bytes, e.g. 123456
                // kB gives 126,418,944.
                while ((line = br.readLine()) != null) {
                    line = line.toLowerCase();
                    if (line.contains("vmpeak")) {
                        vszHex = numPattern.matcher(line).replaceAll("")
                                .trim();
                        vmPeak = Long.parseLong(vszHex) * 1024;
                    }
                    if (line.contains("vmsize")) {
                        vszHex = numPattern.matcher(line).replaceAll("")
                                .trim();
                        vmSize = Long.parseLong(vszHex) * 1024;
                        break;
                    }
                }
                // The timestamp moves only when the whole read succeeds, but the two values below
                // are written even after a failure, so a failed read can store -1 or a partly read
                // pair.
                vssInfo.lastUpdateTime=System.currentTimeMillis();
            }catch (Exception ex){
                ex.printStackTrace();
                // After this, no later call reads the status file again for any pid.
                vssFail=true;
            } finally {
                closeQuietly(br);
                closeQuietly(is);
            }
            vssInfo.vmPeak=vmPeak;
            vssInfo.vmSize=vmSize;

        }
        return vssInfo;
    }

    /***
     * rss实际使用物理内存（包含共享库占用的内存）
     * @param pid
     */
    public static RssInfo getRssMemByPid(int pid){
        if(!rssFail){
           long processRss=-1;
           long vmSize=-1;
            FileInputStream is = null;
            BufferedReader br = null;
            try {
                is = new FileInputStream("/proc/" + pid + "/status");
                br = new BufferedReader(new InputStreamReader(is));
                String line = null;
                String valueHex = null;
                // Unlike getVssMemByFile, both values stay in kB as read; the loop expects VmSize
                // before VmRSS and stops at the vmrss line.
                while ((line = br.readLine()) != null) {
                    line = line.toLowerCase();
                    if (line.contains("vmsize")) {
                        valueHex = numPattern.matcher(line).replaceAll("")
                                .trim();
                        vmSize= Long.parseLong(valueHex);
                    }
                    if (line.contains("vmrss")) {
                        valueHex = numPattern.matcher(line).replaceAll("")
                                .trim();
                        processRss = Long.parseLong(valueHex);
                        break;
                    }
                }
                rssInfo.lastUpdateTime=System.currentTimeMillis();
            }catch (Exception ex){
                ex.printStackTrace();
                // From now on every call returns the stored rssInfo without reading.
                rssFail=true;
            } finally {
                closeQuietly(br);
                closeQuietly(is);
            }
            rssInfo.processRssKb=processRss;
            rssInfo.vmSize=vmSize;
        }
        return rssInfo;
    }

    /**
     * Null-safe close that ignores a failing close, letting the finally blocks release reader and
     * stream without replacing the read result.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static long getTotalSize() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs statFs = new StatFs(path);

        // Capacity in bytes of the external storage volume: block size times block count, e.g.
        // 4096 × 15,625,000 = 64,000,000,000.
        return statFs.getBlockSizeLong() * statFs.getBlockCountLong();
    }

    public static long getAvailableSize() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs statFs = new StatFs(path);

        // Counts only the blocks available to applications, which can be fewer than all free
        // blocks.
        return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();

    }

    /**
     * Disk sizes are divided by 1,000,000 and formatted with "###.00", so 12,345,678,901 free of
     * 64,000,000,000 gives "12345.68/64000.00" and a ratio of ".19"; the network type is copied
     * from the syslog's ac field.
     */
    public static TraceData getTraceData(){
        TraceData traceData=getRamInfoV2(ContextManager.getContext());
        traceData.setNetType(UnifyLog.getSyslog().ac);
        double total= Double.valueOf(getTotalSize())/1000000;
        double free= Double.valueOf(getAvailableSize())/1000000;
        DecimalFormat df = new DecimalFormat("###.00");
        traceData.setFreeDiskSpace(df.format(free)+"/"+df.format(total));
        traceData.setFreeDiskSpacePer(df.format(free/total));
        return traceData;
    }
}
