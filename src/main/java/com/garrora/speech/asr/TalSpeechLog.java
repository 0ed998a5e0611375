package com.garrora.speech.asr;

/**
 * 评测SDK的日志出口：由宿主通过 setOutLog 接入自己的日志，未设置时不输出
 */
public class TalSpeechLog {

    public interface OutLog {
        void d(String tag, String msg);

        void i(String tag, String msg);

        void e(String tag, String msg, Exception ex);
    }

    private static volatile OutLog sOutLog;

    public static void setOutLog(OutLog outLog) {
        sOutLog = outLog;
    }

    public static void d(String tag, String msg) {
        OutLog outLog = sOutLog;
        if (outLog != null) {
            outLog.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        OutLog outLog = sOutLog;
        if (outLog != null) {
            outLog.i(tag, msg);
        }
    }
}
