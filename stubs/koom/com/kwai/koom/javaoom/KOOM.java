// Stand-in for the KOOM (Kwai OOM monitor) class of the same name (not served by Maven Central).
package com.kwai.koom.javaoom;

import android.app.Application;

import com.kwai.koom.javaoom.common.KConfig;
import com.kwai.koom.javaoom.common.KLog;
import com.kwai.koom.javaoom.report.HprofUploader;

/**
 * Plain stand-in for the memory monitor: keeps its application, settings, logger, uploader and
 * listener; there is no heap dump/analysis engine here, so a manual trigger reports failure.
 */
public class KOOM {
    private static final String TAG = "KOOM";
    private static final KOOM INSTANCE = new KOOM();

    private Application application;
    private KConfig config;
    private HprofUploader hprofUploader;
    private KOOMProgressListener progressListener;

    public static void init(Application application) {
        INSTANCE.application = application;
    }

    public static KOOM getInstance() {
        return INSTANCE;
    }

    public void setKConfig(KConfig config) {
        this.config = config;
    }

    public void setLogger(KLog.KLogger logger) {
        KLog.init(logger);
    }

    public void setHprofUploader(HprofUploader uploader) {
        this.hprofUploader = uploader;
    }

    public void setProgressListener(KOOMProgressListener listener) {
        this.progressListener = listener;
    }

    public void manualTrigger() {
        KLog.e(TAG, "manualTrigger: no heap dump engine");
        if (progressListener != null) {
            progressListener.onProgress(KOOMProgressListener.Progress.HEAP_DUMP_FAILED);
        }
    }
}
