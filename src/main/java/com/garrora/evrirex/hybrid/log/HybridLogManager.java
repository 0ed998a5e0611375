/*
 * Acts as the static front door for logging, events and statistics. Each static call fetches the
 * lazily created singleton and delegates to one of three context objects. Each context holds at
 * most one callback, which the setup methods replace. Calls made before a callback is set are
 * silently dropped. setupLocal only points the file writer at its path and registers no callback.
 */
package com.garrora.evrirex.hybrid.log;

import com.garrora.evrirex.hybrid.api.log.TalLogCallback;
import com.garrora.evrirex.hybrid.api.log.TalLogType;
import com.garrora.evrirex.hybrid.api.log.event.TalEventCallback;
import com.garrora.evrirex.hybrid.api.log.event.TalEventEntity;
import com.garrora.evrirex.hybrid.api.log.statistics.TalSTCallback;
import com.garrora.evrirex.hybrid.api.log.statistics.TalStaticsReqData;
import com.garrora.evrirex.hybrid.api.log.statistics.TalStaticsUnzipData;
import com.garrora.evrirex.hybrid.api.log.statistics.TalStaticsZipDownloadData;
import com.garrora.evrirex.hybrid.api.log.statistics.TalStatisticsWebPageLoadData;
import com.garrora.evrirex.hybrid.config.HybridGlobalData;

/**
 * 外部日志管理器
 *
 */
public class HybridLogManager {


    /**
     * These are instance fields despite their constant-style names. They live as long as the
     * singleton and are never replaced; only their callbacks change.
     */
    private HybridLogContext DEF_LOG_IMPL = new HybridLogContext();
    private HybridSTContext DEF_ST_IMPL = new HybridSTContext();
    private HybridEventContext DEF_EVENT_IMPL = new HybridEventContext();


    /**
     * Every level prefixes the message with "Hybrid => "; debug messages are still formatted here
     * but are then dropped by HybridLogContext.
     */
    public static void d(String msg) {
        HybridLogManager.get().DEF_LOG_IMPL.print(TalLogType.D, String.format("Hybrid => %s", msg));
    }

    public static void i(String msg) {
        HybridLogManager.get().DEF_LOG_IMPL.print(TalLogType.I, String.format("Hybrid => %s", msg));
    }

    public static void w(String msg) {
        HybridLogManager.get().DEF_LOG_IMPL.print(TalLogType.W, String.format("Hybrid => %s", msg));
    }

    public static void e(String msg) {
        HybridLogManager.get().DEF_LOG_IMPL.print(TalLogType.E, String.format("Hybrid => %s", msg));
    }


    public static void event(TalEventEntity entity) {
        HybridLogManager.get().DEF_EVENT_IMPL.callEvent(entity);
    }


    public static void stReqData(TalStaticsReqData entity) {
        HybridLogManager.get().DEF_ST_IMPL.stReqData(entity);
    }

    public static void stZipDownLoadData(TalStaticsZipDownloadData entity) {
        HybridLogManager.get().DEF_ST_IMPL.stZipDownLoadData(entity);
    }

    public static void stUnZipData(TalStaticsUnzipData entity) {
        HybridLogManager.get().DEF_ST_IMPL.stUnZipData(entity);
    }

    public static void stWebPageLoadData(TalStatisticsWebPageLoadData entity) {
        HybridLogManager.get().DEF_ST_IMPL.stWebPageLoadData(entity);
    }

    /**
     * Replaces any earlier log callback; passing null turns forwarding off.
     */
    public static void setupLog(TalLogCallback callback) {
        HybridLogManager.get().DEF_LOG_IMPL.set(callback);
    }

    public static void setupST(TalSTCallback callback) {
        HybridLogManager.get().DEF_ST_IMPL.set(callback);
    }

    /**
     * Reads the app context from HybridGlobalData at call time, so call it once that context is
     * available.
     */
    public static void setupLocal() {
        HybridFileWriter.init(HybridGlobalData.get().getAppContext());
    }

    public static void setupEvent(TalEventCallback callback) {
        HybridLogManager.get().DEF_EVENT_IMPL.set(callback);
    }

    /**
     * Uses the holder idiom: the JVM creates INSTANCE once, on the first call to get.
     */
    private static class Holder {
        private static final HybridLogManager INSTANCE = new HybridLogManager();
    }

    private static HybridLogManager get() {
        return HybridLogManager.Holder.INSTANCE;
    }

    private HybridLogManager() {
    }


}
