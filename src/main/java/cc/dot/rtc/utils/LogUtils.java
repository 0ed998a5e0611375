/*
 * Static logging helper that sends each message to Android's Log, choosing the Log method from the
 * call's level and MYLOG_TYPE. While the file switch is on, it also appends the same message to a
 * per-day text file under an Xrtc folder on external storage. Every public w/e/d/i/v overload
 * funnels into log, which picks the Log method and then calls writeLogtoFile. delFile removes the
 * file dated SDCARD_LOG_FILE_SAVE_DAYS before today. writeLogtoFile and delFile are static
 * synchronized, so they share one class lock.
 */
package cc.dot.rtc.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LogUtils {

    public Context context;
    /**
     * Filter letter compared in log: 'v' lets every level through its own Log method, while a
     * level that is not admitted falls through to Log.v rather than being dropped.
     */
    private static char MYLOG_TYPE = 'v';//输入日志类型，w代表只输出告警信息等，v代表输出所有信息
    private static String MYLOGFILEName = "XrtcLog.txt";//本类输出的日志文件名称
    private static Boolean MYLOG_SWITCH = true;//日志文件总开关
    private static Boolean MYLOG_WRITE_TO_FILE = true;//日志写入文件开关
    private static String MYLOG_PATH_SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Xrtc" + File.separator;//日志文件在sdcard中的路径
    private static int SDCARD_LOG_FILE_SAVE_DAYS = 0;//sd卡中日志文件的最多保存天数
    /**
     * Both formatters are shared statics and are only used inside writeLogtoFile and delFile,
     * which hold the class lock.
     */
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//日期格式;
    private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");//日志文件格式

    /**
     * The Object overloads call toString first, so a null msg throws NullPointerException before
     * anything is logged.
     */
    public static void w(String tag, Object msg) { // 警告信息
        log(tag, msg.toString(), 'w');
    }

    public static void e(String tag, Object msg) { // 错误信息
        log(tag, msg.toString(), 'e');
    }

    public static void d(String tag, Object msg) {// 调试信息
        log(tag, msg.toString(), 'd');
    }

    public static void i(String tag, Object msg) {// 信息信息
        log(tag, msg.toString(), 'i');
    }

    public static void v(String tag, Object msg) {
        log(tag, msg.toString(), 'v');
    }

    public static void w(String tag, String msg) { // 警告信息
        log(tag, msg, 'w');
    }

    public static void e(String tag, String msg) { // 错误信息
        log(tag, msg, 'e');
    }

    public static void d(String tag, String msg) {// 调试信息
        log(tag, msg, 'd');
    }

    public static void i(String tag, String msg) {// 信息信息
        log(tag, msg, 'i');
    }

    public static void v(String tag, String msg) {
        log(tag, msg, 'v');
    }

    /**
     * 根据tag, msg和等级，输出日志
     *
     * @param tag
     * @param msg
     * @param level
     */
    private static void log(String tag, String msg, char level) {
        // The file gets every message regardless of which Log method was picked below.
        if (MYLOG_SWITCH) {
            if ('e' == level && ('e' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) { // 输出错误信息
                Log.e(tag, msg);
            } else if ('w' == level && ('w' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                Log.w(tag, msg);
            } else if ('d' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                Log.d(tag, msg);
            } else if ('i' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
            }
            if (MYLOG_WRITE_TO_FILE) {
                writeLogtoFile(String.valueOf(level), tag, msg);
            }
        }
    }

    /**
     * 打开日志文件并写入日志
     *
     * @param mylogtype
     * @param tag
     * @param text
     */
    private static synchronized void writeLogtoFile(String mylogtype, String tag, String text) {// 新建或打开日志文件
        // One Date feeds both the file name and the line prefix, so a message is always filed
        // under the day its timestamp shows.
        Date nowtime = new Date();
        String needWriteFiel = logfile.format(nowtime);
        // Line layout: full timestamp, level letter, tag and text separated by four spaces, ended
        // by newLine below.
        String needWriteMessage = myLogSdf.format(nowtime) + "    " + mylogtype
                + "    " + tag + "    " + text;
        Environment.getExternalStorageDirectory();
        File file = new File(MYLOG_PATH_SDCARD_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        File logFile = new File(file.toString(), needWriteFiel
                + MYLOGFILEName);
        // Creation failures are ignored here; FileWriter in append mode below creates the file if
        // it can, and its IOException is the one printed.
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (Exception e) {
            }
        }
        FileWriter filerWriter = null;
        BufferedWriter bufWriter = null;
        try {
            filerWriter = new FileWriter(logFile, true);
            bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufWriter != null) {
                try {
                    bufWriter.close();
                } catch (IOException e) {
                }
            }
            if (filerWriter != null) {
                try {
                    filerWriter.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static synchronized void delFile() {// 删除文件
        //删除过期log
        String needDelFiel = logfile.format(getDateBefore());
        File file = new File(MYLOG_PATH_SDCARD_DIR);// 日志文件目录
        File delFile = new File(file, needDelFiel + MYLOGFILEName);
        if (delFile.exists()) {
            delFile.delete();
        }
    }

    private static Date getDateBefore() {
        Date nowtime = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(nowtime);
        // Calendar is lenient by default, so going below the first of the month rolls into the
        // previous month, e.g. day 2 minus 3 becomes the second-to-last day of the prior month.
        now.set(Calendar.DATE, now.get(Calendar.DATE) - SDCARD_LOG_FILE_SAVE_DAYS);
        return now.getTime();
    }

}
