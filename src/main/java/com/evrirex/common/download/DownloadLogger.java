/*
 * Turns resource-download, unpacking, file-check and course-loading events into one-line text
 * messages and hands each to a single sink. In builds where AppConfig.isPulish is false, the text
 * goes to ResourcesPrinter. Otherwise it is sent as a one-entry map to
 * UmsAgentManager.umsAgentDebug under the LogerTag.DEBUG_DOWNLOAD_RESOURCES tag, and is dropped if
 * BaseApplication has no instance. The two user-data events use their own map key; every other
 * event goes through post_debug_log with the debug key. Two helpers turn string arrays and
 * exception stack traces into text for the messages, and no state is kept between calls.
 */
package com.evrirex.common.download;

import android.content.Context;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.common.resources.ResourcesPrinter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * Stateless collection of static reporting methods; each builds its message on the calling thread
 * and returns without a result.
 */
public class DownloadLogger {
    /**
     * Map key for every message sent through post_debug_log, so the analytics side files all of
     * them under this one name.
     */
    static final String resources_debug_data = "resources_debug_data_v6";
    /**
     * Map key used only by the two on_userdata_* events, which keeps them apart from the debug
     * messages.
     */
    static final String resources_users_data = "resources_users_data_v6";


    /**
     * Records a fixed marker text; the two isPulish checks below are exact opposites, so exactly
     * one of print or analytics runs per call.
     */
    public static void on_userdata_right(){
        if (!AppConfig.isPulish) {
            ResourcesPrinter.print("on_userdata_right");
        }
        //统计信息
        if (AppConfig.isPulish) {
            BaseApplication baseApplication = BaseApplication.getInstance();
            // With no application instance there is no Context for the analytics call, so the
            // event is skipped without any error.
            if(baseApplication != null) {
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put(resources_users_data, "on_userdata_right");
                UmsAgentManager.umsAgentDebug(baseApplication.getApplication(), LogerTag.DEBUG_DOWNLOAD_RESOURCES, stringStringHashMap);
            }
        }
    }

    /**
     * Same flow as on_userdata_right, differing only in the recorded value.
     */
    public static void on_userdata_fatal(){
        if (!AppConfig.isPulish) {
            ResourcesPrinter.print("on_userdata_fatal");
        }
        //统计信息
        if (AppConfig.isPulish) {
            BaseApplication baseApplication = BaseApplication.getInstance();
            if(baseApplication != null) {
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put(resources_users_data, "on_userdata_fatal");
                UmsAgentManager.umsAgentDebug(baseApplication.getApplication(), LogerTag.DEBUG_DOWNLOAD_RESOURCES, stringStringHashMap);
            }
        }
    }

    /**
     * Single sink for all debug messages: data is printed locally in non-publish builds, or sent
     * under resources_debug_data in publish builds.
     */
    private static void post_debug_log(String data) {
        if (!AppConfig.isPulish) {
            ResourcesPrinter.print(data);
        }
        //统计信息
        if (AppConfig.isPulish) {
            BaseApplication baseApplication = BaseApplication.getInstance();
            if(baseApplication != null) {
                // A new one-entry map is built on each call, so callers never share or change a
                // map between events.
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put(resources_debug_data, data);
                UmsAgentManager.umsAgentDebug(baseApplication.getApplication(), LogerTag.DEBUG_DOWNLOAD_RESOURCES, stringStringHashMap);
            }
        }
    }

    /**
     * 页面拿到的资源类不是替换后的资源（ReplaceResources）时记录：页面类名和资源类名
     */
    public static void notResplaceResouces(Context context) {
        // context must be non-null; the message holds the class name of the context and of the
        // Resources object it returns.
        post_debug_log("notResplaceResouces:" + context.getClass().getName()
                + ",resources=" + context.getResources().getClass().getName());
    }

    public static void decodeImageFatal(File path) {
        // The MD5 is taken before the message is built; path must be non-null because
        // getAbsolutePath is called on it.
        String md5 = XesFileUtils.getFileMD5ToString(path);
        // path.length() is 0 when the file does not exist, so "len=0" together with the MD5 value
        // shows whether the file was missing or just undecodable.
        String debugData = new StringBuilder()
                .append("decodeImageFatal path=")
                .append(path.getAbsolutePath())
                .append(" md5=")
                .append(md5)
                .append(" len=")
                .append(path.length())
                .toString();
        post_debug_log(debugData);
    }

    public static void debug_configureFatal(Exception ex,String url,int retryCount) {
        // ex must be non-null; the stack text spans several lines, so the message does too, with
        // url and retry placed after the trace.
        String en = getExceptStack(ex);
        String debugData = new StringBuilder()
                .append("debug_configureFatal error=")
                .append(en)
                .append(" url=")
                .append(url)
                .append(" retry=")
                .append(retryCount)
                .toString();
        post_debug_log(debugData);
    }

    public static void debug_resInitFatal(Exception ex,String url,int retryCount) {
        // Same layout as debug_configureFatal under a different prefix, so entries from the two
        // init paths can be told apart by their first word.
        String en = getExceptStack(ex);
        String debugData = new StringBuilder()
                .append("debug_resInitFatal error=")
                .append(en)
                .append(" url=")
                .append(url)
                .append(" retry=")
                .append(retryCount)
                .toString();
        post_debug_log(debugData);
    }

    public static void debug_resInitRetry(String url,int retryCount) {
        // A null url is written as the text "null" by StringBuilder.append.
        String debugData = new StringBuilder()
                .append("debug_resInitRetry")
                .append(" url=")
                .append(url)
                .append(" retry=")
                .append(retryCount)
                .toString();
        post_debug_log(debugData);
    }

    public static void debug_courseInitFatal(Exception ex) {
        // Only the stack trace is recorded here; there is no url or retry field.
        String en = getExceptStack(ex);
        String debugData = new StringBuilder()
                .append("debug_courseInitFatal error=")
                .append(en)
                .toString();
        post_debug_log(debugData);
    }

    public static void debug_courseInitFaliure() {
        // Fixed text with no parameters, so every call produces an identical message.
        String debugData = new StringBuilder()
                .append("debug_courseInitFaliure")
                .toString();
        post_debug_log(debugData);
    }

    public static void debug_courseInitError() {
        // Fixed text with no parameters, matching debug_courseInitFaliure in form.
        String debugData = new StringBuilder()
                .append("debug_courseInitError")
                .toString();
        post_debug_log(debugData);
    }

    public static void debugFileHasLost(String lost){
        // lost is written as given after "error=".
        String debugData = new StringBuilder()
                .append("debugFileHasLost error=")
                .append(lost)
                .toString();
        post_debug_log(debugData);
    }

    public static void debugDownloads(String debugQueryId) {
        // Records only the query id passed in.
        String debugData = new StringBuilder()
                .append("debugDownloads debug=")
                .append(debugQueryId)
                .toString();
        post_debug_log(debugData);
    }

    public static void debugFileIsLost(String libname, String path) {
        // libname follows "error=" and the path comes after it.
        String debugData = new StringBuilder()
                .append("debugFileIsLost error=")
                .append(libname)
                .append(" path=")
                .append(path)
                .toString();
        post_debug_log(debugData);
    }

    public static void on_course_success(String coursedir){
        // coursedir is written as given; null becomes "null".
        String debugData = new StringBuilder()
                .append("on_course_success path=")
                .append(coursedir)
                .toString();
        post_debug_log(debugData);
    }

    public static void on_course_loading(String coursedir){
        // Same form as on_course_success with a different prefix.
        String debugData = new StringBuilder()
                .append("on_course_loading path=")
                .append(coursedir)
                .toString();
        post_debug_log(debugData);
    }

    /**
     * The id is written in hex without a prefix: 255 becomes "ff", and a negative id such as -1
     * becomes "ffffffff" (two's complement).
     */
    public static void appDebug_getLayout(String layout,int layoutid){
        String debugData = new StringBuilder()
                .append("appDebug_getLayout layout=")
                .append(layout)
                .append(" id=")
                .append(Integer.toHexString(layoutid))
                .toString();
        post_debug_log(debugData);
    }

    public static void appDebug_libIsNull(String libname){
        // Only the library name is recorded.
        String debugData = new StringBuilder()
                .append("appDebug_libIsNull libname=")
                .append(libname)
                .toString();
        post_debug_log(debugData);
    }
    public static void appDebug_httpError(String module, String fileUrl, Exception ex) {
        // ex must be non-null for getExceptStack; the trace is the last field of the message.
        String en = getExceptStack(ex);
        String debugData = new StringBuilder()
                .append("appDebug_httpError module=")
                .append(module)
                .append(" fileUrl=")
                .append(fileUrl)
                .append(" stack=")
                .append(en)
                .toString();
        post_debug_log(debugData);
    }

    public static void appDebug_fileError(String mFileUrl, String fileMD5ToString1, String fileMD5ToString2) {
        // The two hashes are written in the order given, and the URL comes last.
        String debugData = new StringBuilder()
                .append("appDebug_fileError md51=")
                .append(fileMD5ToString1)
                .append(" md52=")
                .append(fileMD5ToString2)
                .append(" file=")
                .append(mFileUrl)
                .toString();
        post_debug_log(debugData);
    }

    public static void appDebug_checkFatal(String module, String fileUrl, String fileMD5ToString1, String fileMD5ToString2, long length, boolean noWifiSwitchSuccess) {
        // length and noWifiSwitchSuccess are appended as a number and as true/false; fields appear
        // in parameter order.
        String debugData = new StringBuilder()
                .append("appDebug_checkFatal module=")
                .append(module)
                .append(" url=")
                .append(fileUrl)
                .append(" md51=")
                .append(fileMD5ToString1)
                .append(" md52=")
                .append(fileMD5ToString2)
                .append(" filelen=")
                .append(length)
                .append(" switchUrl=")
                .append(noWifiSwitchSuccess)
                .toString();
        post_debug_log(debugData);
    }
    public static void appDebug_downRight(String module) {
        // Only the module name is recorded.
        String debugData = new StringBuilder()
                .append("appDebug_downRight module=")
                .append(module)
                .toString();
        post_debug_log(debugData);
    }

    public static void appDebug_downFatal(String module) {
        // Counterpart of appDebug_downRight with a different prefix.
        String debugData = new StringBuilder()
                .append("appDebug_downFatal module=")
                .append(module)
                .toString();
        post_debug_log(debugData);
    }
    public static void appDebug_uncompress(String module,  String fileUrl,File srcFile,File desFile, Exception ex) {
        // srcFile, desFile and ex must all be non-null, since each is read while building the
        // message.
        String en = getExceptStack(ex);
        String debugData = new StringBuilder()
                .append("appDebug_uncompress module=")
                .append(module)
                .append(" fileUrl=")
                .append(fileUrl)
                .append(" srcFile=")
                .append(srcFile.getAbsolutePath())
                .append(" dirFile=")
                .append(desFile.getAbsolutePath())
                .append(" stack=")
                .append(en)
                .toString();
        post_debug_log(debugData);
    }

    public static void appDebug_initSubFile(String module,Exception ex) {
        // Records the module and the stack trace of ex.
        String en = getExceptStack(ex);
        String debugData = new StringBuilder()
                .append("appDebug_initSubFile module=")
                .append(module)
                .append(" stack=")
                .append(en)
                .toString();
        post_debug_log(debugData);
    }

    public static void appDebug_fileHasLost(String module,Exception ex) {
        // This overload takes an Exception and records its trace under "stack="; the String
        // overload below records text under "lost=".
        String en = getExceptStack(ex);
        String debugData = new StringBuilder()
                .append("appDebug_fileHasLost module=")
                .append(module)
                .append(" stack=")
                .append(en)
                .toString();
        post_debug_log(debugData);
    }

    public static void appDebug_fileHasLost(String module,String lost) {
        // Same prefix as the Exception overload; the "lost=" label is what tells the two forms
        // apart.
        String debugData = new StringBuilder()
                .append("appDebug_fileHasLost module=")
                .append(module)
                .append(" lost=")
                .append(lost)
                .toString();
        post_debug_log(debugData);
    }

    public static void appDebug_buildConfig(String module,File dirFile, Exception e) {
        String en = getExceptStack(e);
        // The prefix ends in a space and the next field starts with one, so the message holds two
        // spaces before "module=".
        String debugData = new StringBuilder()
                .append("appDebug_buildConfig ")
                .append(" module=")
                .append(module)
                .append(" dirFile=")
                .append(dirFile.getAbsolutePath())
                .append(" stack=")
                .append(en)
                .toString();
        post_debug_log(debugData);
    }

    public static void appDebug_renameFile(File downloadFile, File destFile) {
        // destFile must have a parent path, because exists() is called on the result.
        File parentFile = destFile.getParentFile();
        // b1 to b3 are read before the text is built; srcFile and dstFile call exists() again, so
        // a change in between makes the pairs differ.
        boolean b1 = downloadFile.exists();
        boolean b2 = destFile.exists();
        boolean b3 = parentFile.exists();

        String debugData = new StringBuilder()
                .append("appAttach_renameFile")
                .append(" srcFile=")
                .append(downloadFile.exists())
                .append(" dstFile=")
                .append(destFile.exists())
                .append(" b1=")
                .append(b1)
                .append(" b2=")
                .append(b2)
                .append(" b3=")
                .append(b3)
                .toString();
        post_debug_log(debugData);
    }

    public static void appDebug_deleteFile(File file, Exception e) {
        // file and e must be non-null; the path is taken with getAbsolutePath.
        String en = getExceptStack(e);
        String debugData = new StringBuilder()
                .append("appAttach_deleteFile")
                .append(" file=")
                .append(file.getAbsolutePath())
                .append(" stack=")
                .append(en)
                .toString();
        post_debug_log(debugData);
    }

    public static void appDebug_streamSize(String module, String url, long stream) {
        // Bytes are turned into mebibytes: 73,400,320 bytes / 1024 / 1024 = 70.0, written as
        // "70.00".
        float m = (float) (stream / 1024.0 / 1024.0);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String warn = "0";
        // Warn level "2" from 100 MiB up, "1" from 50 to just under 100, "0" below 50; for
        // example, 104,857,600 bytes is 100.0 and gives "2".
        if(m >= 100){
            warn = "2";
        }else if(m >= 50){
            warn = "1";
        }
        String data = new StringBuilder()
                .append("appDebug_streamSize")
                .append(" module=")
                .append(module)
                .append(" url=")
                .append(url)
                .append(" stream=")
                .append(decimalFormat.format(m))
                .append(" warn=")
                .append(warn)
                .toString();
        post_debug_log(data);
    }

    public static void appAttach_taldownload(String url, String stack) {
        // The message starts with the appAttach_download prefix; stack is already text and is
        // appended as given.
        String debugData = new StringBuilder()
                .append("appAttach_download fail=")
                .append(url)
                .append(" exception=")
                .append(stack)
                .toString();
        post_debug_log(debugData);
    }

    public static void appAttach_download(String  debugQueryId,String[] urls) {
        // urls goes through array_to_string and is written under the "modules=" label.
        String debugData = new StringBuilder()
                .append("appAttach_download debugQueryId=")
                .append(debugQueryId)
                .append(" modules=")
                .append(array_to_string(urls))
                .toString();
        post_debug_log(debugData);
    }

    public static void appAttach_noconfig(String url, String[] modules) {
        // url is written under the "debugQueryId=" label; modules is flattened by array_to_string.
        String debugData = new StringBuilder()
                .append("appAttach_noconfig debugQueryId=")
                .append(url)
                .append(" modules=")
                .append(array_to_string(modules))
                .toString();
        post_debug_log(debugData);
    }
    public static void appAttach_seriveDie(String curGradeurl,String[] modules) {
        // curGradeurl is written under the "debugQueryId=" label, the same as in
        // appAttach_noconfig.
        String debugData = new StringBuilder()
                .append("appAttach_seriveDie debugQueryId=")
                .append(curGradeurl)
                .append(" modules=")
                .append(array_to_string(modules))
                .toString();
        post_debug_log(debugData);
    }
    public static void appAttach_clientErr(String curGradeurl, String[] modules) {
        // This overload takes a module array; the int overload below records a numeric code
        // instead.
        String debugData = new StringBuilder()
                .append("appAttach_clientErr debugQueryId=")
                .append(curGradeurl)
                .append(" modules=")
                .append(array_to_string(modules))
                .toString();
        post_debug_log(debugData);
    }

    public static void appAttach_clientErr(String debugQueryId, int what) {
        // what is appended as a decimal number.
        String debugData = new StringBuilder()
                .append("appAttach_clientErr debugQueryId=")
                .append(debugQueryId)
                .append(" what=")
                .append(what)
                .toString();
        post_debug_log(debugData);
    }
    public static void appAttach_CourseV2Task(String exceptionDec,String curGradeurl) {
        // exceptionDec is taken as text, so no stack is captured here.
        String debugData = new StringBuilder()
                .append("appAttach_CourseV2Task exceptionDec=")
                .append(exceptionDec)
                .append(" url=")
                .append(curGradeurl)
                .toString();
        post_debug_log(debugData);
    }
    public static void appAttach_success(String debugQueryId, String[] modules) {
        // Same layout as appAttach_failure, differing only in prefix.
        String debugData = new StringBuilder()
                .append("appAttach_success debugQueryId=")
                .append(debugQueryId)
                .append(" modules=")
                .append(array_to_string(modules))
                .toString();
        post_debug_log(debugData);
    }

    public static void appAttach_failure(String debugQueryId, String[] modules) {
        // An empty or null modules array is written as "null" by array_to_string.
        String debugData = new StringBuilder()
                .append("appAttach_failure debugQueryId=")
                .append(debugQueryId)
                .append(" modules=")
                .append(array_to_string(modules))
                .toString();
        post_debug_log(debugData);
    }

    public static void appAttach_downloaded(String debugQueryId, String module) {
        // Records a single module name, not an array.
        String debugData = new StringBuilder()
                .append("appAttach_downloaded debugQueryId=")
                .append(debugQueryId)
                .append(" module=")
                .append(module)
                .toString();
        post_debug_log(debugData);
    }

    public static void appAttach_httpError(String debugQueryId, String module, String fileUrl, Exception ex) {
        // ex must be non-null; fields follow parameter order, with the stack last.
        String en = getExceptStack(ex);
        String debugData = new StringBuilder()
                .append("appAttach_httpError debugQueryId=")
                .append(debugQueryId)
                .append(" module=")
                .append(module)
                .append(" fileUrl=")
                .append(fileUrl)
                .append(" stack=")
                .append(en)
                .toString();
        post_debug_log(debugData);
    }
    public static void appAttach_downRight(String debugQueryId,String module) {
        // Query id and module, the counterpart of appAttach_downFatal.
        String debugData = new StringBuilder()
                .append("appAttach_downRight debugQueryId=")
                .append(debugQueryId)
                .append(" module=")
                .append(module)
                .toString();
        post_debug_log(debugData);
    }
    public static void appAttach_downFatal(String debugQueryId,String module) {
        // Same layout as appAttach_downRight with the fatal prefix.
        String debugData = new StringBuilder()
                .append("appAttach_downFatal debugQueryId=")
                .append(debugQueryId)
                .append(" module=")
                .append(module)
                .toString();
        post_debug_log(debugData);
    }

    public static void appAttach_downloadRetry(boolean isFailureRetry, int mRetryCount) {
        // Records the retry flag and count as true/false and a decimal number.
        String debugData = new StringBuilder()
                .append("appAttach_downloadRetry")
                .append(" isRetry=")
                .append(isFailureRetry)
                .append(" retryCount=")
                .append(mRetryCount)
                .toString();
        post_debug_log(debugData);
    }

    public static void appAttach_fileError(String debugQueryId, String mFileUrl, String fileMD5ToString1, String fileMD5ToString2) {
        // The message uses the appDebug_fileError prefix, so it shares its first word with
        // appDebug_fileError and is told apart by the debugQueryId field.
        String debugData = new StringBuilder()
                .append("appDebug_fileError debugQueryId=")
                .append(debugQueryId)
                .append(" md51=")
                .append(fileMD5ToString1)
                .append(" md52=")
                .append(fileMD5ToString2)
                .append(" file=")
                .append(mFileUrl)
                .toString();
        post_debug_log(debugData);
    }
    public static void appAttach_checkFatal(String debugQueryId, String module, String fileMD5ToString1, String fileMD5ToString2, long length, String fileUrl, boolean noWifiSwitchSuccess) {
        // Field order differs from appDebug_checkFatal: here fileUrl comes after filelen and not
        // after module.
        String debugData = new StringBuilder()
                .append("appAttach_checkFatal debugQueryId=")
                .append(debugQueryId)
                .append(" module=")
                .append(module)
                .append(" md51=")
                .append(fileMD5ToString1)
                .append(" md52=")
                .append(fileMD5ToString2)
                .append(" filelen=")
                .append(length)
                .append(" fileUrl=")
                .append(fileUrl)
                .append(" switchUrl=")
                .append(noWifiSwitchSuccess)
                .toString();
        post_debug_log(debugData);
    }
    public static void appAttach_uncompress(String debugQueryId,String module,  String fileUrl,File srcFile,File desFile, Exception ex) {
        // srcFile, desFile and ex must be non-null; otherwise this matches appDebug_uncompress
        // with a query id in front.
        String en = getExceptStack(ex);
        String debugData = new StringBuilder()
                .append("appAttach_uncompress debugQueryId=")
                .append(debugQueryId)
                .append(" module=")
                .append(module)
                .append(" fileUrl=")
                .append(fileUrl)
                .append(" srcFile=")
                .append(srcFile.getAbsolutePath())
                .append(" dirFile=")
                .append(desFile.getAbsolutePath())
                .append(" stack=")
                .append(en)
                .toString();
        post_debug_log(debugData);
    }

    public static void appAttach_initSubFile(String debugQueryId,String module,Exception ex) {
        // Adds the query id to the appDebug_initSubFile layout.
        String en = getExceptStack(ex);
        String debugData = new StringBuilder()
                .append("appAttach_initSubFile debugQueryId=")
                .append(debugQueryId)
                .append(" module=")
                .append(module)
                .append(" stack=")
                .append(en)
                .toString();
        post_debug_log(debugData);
    }

    public static void appAttach_fileHasLost(String debugQueryId,String module,Exception ex) {
        // Exception overload; the String overload below writes "lost=" in place of "stack=".
        String en = getExceptStack(ex);
        String debugData = new StringBuilder()
                .append("appAttach_fileHasLost debugQueryId=")
                .append(debugQueryId)
                .append(" module=")
                .append(module)
                .append(" stack=")
                .append(en)
                .toString();
        post_debug_log(debugData);
    }

    public static void appAttach_fileHasLost(String debugQueryId,String module,String lost) {
        // lost is written as given; null becomes "null".
        String debugData = new StringBuilder()
                .append("appAttach_fileHasLost debugQueryId=")
                .append(debugQueryId)
                .append(" module=")
                .append(module)
                .append(" lost=")
                .append(lost)
                .toString();
        post_debug_log(debugData);
    }

    public static void appAttach_buildConfig(String debugQueryId,String module,File dirFile, Exception e) {
        // dirFile and e must be non-null.
        String en = getExceptStack(e);
        String debugData = new StringBuilder()
                .append("appAttach_buildConfig debugQueryId=")
                .append(debugQueryId)
                .append(" module=")
                .append(module)
                .append(" dirFile=")
                .append(dirFile.getAbsolutePath())
                .append(" stack=")
                .append(en)
                .toString();
        post_debug_log(debugData);
    }

    public static void appAttach_renameFile(String debugQueryId,File downloadFile, File destFile) {
        // destFile must have a parent path; b1 to b3 are read before the text is built, and
        // srcFile and dstFile check existence a second time.
        File parentFile = destFile.getParentFile();
        boolean b1 = downloadFile.exists();
        boolean b2 = destFile.exists();
        boolean b3 = parentFile.exists();

        String debugData = new StringBuilder()
                .append("appAttach_renameFile debugQueryId=")
                .append(debugQueryId)
                .append(" srcFile=")
                .append(downloadFile.exists())
                .append(" dstFile=")
                .append(destFile.exists())
                .append(" b1=")
                .append(b1)
                .append(" b2=")
                .append(b2)
                .append(" b3=")
                .append(b3)
                .toString();
        post_debug_log(debugData);
    }

    public static void appAttach_deleteFile(String debugQueryId,File file, Exception e) {
        // file and e must be non-null; the trace comes last.
        String en = getExceptStack(e);
        String debugData = new StringBuilder()
                .append("appAttach_deleteFile debugQueryId=")
                .append(debugQueryId)
                .append(" file=")
                .append(file.getAbsolutePath())
                .append(" stack=")
                .append(en)
                .toString();
        post_debug_log(debugData);
    }

    public static void appAttach_tooFrequent(String debugQueryId, String lastStarter, String thisStarter) {
        // Records the previous and the current starter side by side under the query id.
        String debugData = new StringBuilder()
                .append("appAttach_tooFrequent debugQueryId=")
                .append(debugQueryId)
                .append(" lastStarter=")
                .append(lastStarter)
                .append(" thisStarter=")
                .append(thisStarter)
                .toString();
        post_debug_log(debugData);
    }

    /**
     * Returns "null" for a null or empty array; otherwise it returns each element followed by one
     * space, so {"a","b"} gives "a b " with a trailing space, and a null element shows as "null".
     */
    public static String array_to_string(String[] modules) {
        String modulesstr = "null";
        if (modules != null && modules.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String module : modules) {
                stringBuilder.append(module).append(" ");
            }
            modulesstr = stringBuilder.toString();
        }
        return modulesstr;
    }

    /**
     * 获取错误的堆栈信息
     */
    static public String getExceptStack(Exception e) {
        // e must be non-null; printStackTrace writes the full trace, including any cause chain,
        // into the StringWriter.
        String ret = "";
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // 将出错的栈信息输出到printWriter中
        e.printStackTrace(pw);
        // Flushing before reading the buffer makes sure everything written through the PrintWriter
        // is in the text that is returned.
        pw.flush();
        sw.flush();
        ret = sw.getBuffer().toString();
        return ret;
    }

    public static void debugVersionIO(String error) {
        // Plain concatenation, so a null error appears as "null".
        post_debug_log("debugVersionIO error=" + error);
    }

    public static void debugHttpError(String error) {
        post_debug_log("debugHttpError error=" + error);
    }

    public static void zip_md5_error(String url, String targetMd5, String fileMd5, long fileLength) {
        // Records the expected and actual MD5 together with the file length; any null value
        // becomes "null".
        post_debug_log("zip_md5_error url=" + url + " targetMd5=" + targetMd5 + " fileMd5=" + fileMd5 + " len=" + fileLength);
    }

    public static void download_right(String taskName) {
        // Task-level counterpart of download_fatal.
        post_debug_log("download_right task=" + taskName);
    }

    public static void download_fatal(String taskName) {
        post_debug_log("download_fatal task=" + taskName);
    }

    public static void debugRenameFatal(File srcFile, File destFile) {
        // Each File is written through its toString path, and exists() is checked at the moment of
        // logging.
        post_debug_log("debugRenameFatal src=" + srcFile + " exists=" + srcFile.exists()
                + " dest=" + destFile + " exists=" + destFile.exists());
    }

    public static void debugUncompress(String error) {
        // error is written as given after "error=".
        post_debug_log("debugUncompress error=" + error);
    }

    public static void sub_md5_error(String file, String fileMd5, String targetMd5) {
        // Here fileMd5 comes before targetMd5, the reverse of the order in zip_md5_error.
        post_debug_log("sub_md5_error file=" + file + " fileMd5=" + fileMd5 + " targetMd5=" + targetMd5);
    }

}
